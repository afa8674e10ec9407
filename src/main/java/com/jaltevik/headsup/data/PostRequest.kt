/*
 * Groups app, device, country, push-token, message and user strings into one immutable data value.
 */
package com.jaltevik.headsup.data

data class PostRequest(
    val info: String,
    val app_name:String,
    val app_version: String,
    val device_type: String,
    val os_version: String,
    val country: String,
    val PN_Token : String,
    val message: String,
    val user_id: String
)
