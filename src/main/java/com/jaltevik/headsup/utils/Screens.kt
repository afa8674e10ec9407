/*
 * Reads the display's width or height in pixels from the context's resources.
 */
package com.jaltevik.headsup.utils

import android.content.Context

object Screens {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
