/*
 * Parsed config whose only setting is the force-update block.
 */
package com.jaltevik.headsup.network

data class DecryptedConfig(
    val forceUpdate: ForceUpdate
)
