/*
 * Wraps one string value in an immutable data class with generated equals, hashCode and copy.
 */
package com.jaltevik.headsup.data

data class RawData(
    val data: String
)
