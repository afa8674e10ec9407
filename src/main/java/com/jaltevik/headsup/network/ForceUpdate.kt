/*
 * Update prompt settings; version code and minimum SDK are kept as strings.
 */
package com.jaltevik.headsup.network

data class ForceUpdate(
    val versionCode:String,
    val versionName: String,
    val dismissable: Boolean,
    val minSdkVersion: String
)
