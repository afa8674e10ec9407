/*
 * Reports whether the app currently holds notification, camera, microphone or external-storage
 * write permission. Each check is a thin wrapper over one private comparison of
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED.
 */
package com.jaltevik.headsup.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionHandler {
    fun hasNotificationPermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
    }

    fun hasCameraPermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.CAMERA)
    }

    fun hasAudioPermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.RECORD_AUDIO)
    }
    fun hasExternalStoragePermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    /**
     * Only checks the grant state and never requests a permission, so callers must request it
     * themselves when this returns false.
     */
    private fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
