/*
 * Gson target for the config endpoint, a single string payload.
 */
package com.jaltevik.headsup.network

data class ConfigResponse(
    val data: String
)
