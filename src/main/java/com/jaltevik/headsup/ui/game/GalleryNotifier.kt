/*
 * Writes raw bytes to a named file in the public Movies directory, then asks the media scanner to
 * index that file.
 */
package com.jaltevik.headsup.ui.game

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object GalleryNotifier {

    fun saveImageToGallery(context: Context, imageData: ByteArray, fileName: String) {
        val file = File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES), fileName)

        // A failed write is only printed, and the scan still runs afterwards.
        try {
            // An existing file with the same name is replaced, and use closes the stream even if
            // the write throws.
            FileOutputStream(file).use { it.write(imageData) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        addToGallery(context, file)
    }

    fun addToGallery(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf<String>(file.getAbsolutePath()), null
        ) { path, uri ->
            println("Scanned " + path + ":")
            println("-> uri=" + uri)
        }
    }
}
