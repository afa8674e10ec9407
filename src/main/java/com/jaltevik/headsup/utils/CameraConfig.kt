/*
 * Holds mutable, app-wide limits for recording duration and recorded file size.
 */
package com.jaltevik.headsup.utils

object CameraConfig {

    var MAX_DURATION_RECORD: Int = 600000
    var MAX_FILE_SIZE_RECORD: Int = 50000000
}
