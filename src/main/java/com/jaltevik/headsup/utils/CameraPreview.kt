/*
 * Shows a live camera feed on a SurfaceView, driven by the surface holder callbacks it registers
 * on itself. On creation the camera is rotated 90 degrees, bound to the surface, given a preview
 * size matching the screen's aspect ratio and started. Each surface change stops and restarts the
 * preview through refreshCamera. The flash mode is reapplied on every parameter update, and
 * destroying the surface releases the camera and drops the reference.
 */
package com.jaltevik.headsup.utils

import android.content.Context
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.IOException

// A basic Camera preview class
class CameraPreview(private val mContext: Context, private var mCamera: Camera?) : SurfaceView(mContext), SurfaceHolder.Callback {
    private val TAG = "CameraPreview"

    private var mHolder: SurfaceHolder? = this.holder
    private var flashMode = Camera.Parameters.FLASH_MODE_OFF

    init {
        mHolder?.addCallback(this)
        // Push-buffer surface type matters only on old platform versions; newer ones set it
        // automatically.
        mHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            mCamera?.setDisplayOrientation(90)
            mCamera?.setPreviewDisplay(holder)
            // The preview size and flash mode must be set before startPreview, so this runs
            // between binding and starting.
            optimizeCameraDimens(mCamera)
            mCamera?.startPreview()
        } catch (e: IOException) {
            Log.d(TAG, "Error setting camera preview: ${e.message}")
        }
    }

    fun refreshCamera(camera: Camera?) {

        if (camera == null) {
            return
        }
        // Nothing to draw on until the surface exists
        if (mHolder?.surface == null) {
            return
        }
        try {
            // The preview may not be running yet, so any failure to stop it is ignored.
            camera.stopPreview()
        } catch (e: Exception) {
        }

        camera.setDisplayOrientation(90)
        val params = camera.parameters
        val size = getOptimalPreviewSize(params.supportedPreviewSizes, Screens.getScreenWidth(mContext), Screens.getScreenHeight(mContext))
        params.setPreviewSize(size.width, size.height)
        params.flashMode = flashMode
        camera.parameters = params

        try {
            camera.setPreviewDisplay(mHolder)
            camera.startPreview()
        } catch (e: Exception) {
            Log.d(TAG, "Error starting camera preview: ${e.message}")
        }

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        refreshCamera(mCamera)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
       // After release the held reference is null, so later surfaceChanged calls reach
       // refreshCamera with null and return at once.
       mCamera?.release()
        mCamera = null
    }
    private fun optimizeCameraDimens(mCamera: Camera?) {


        if (mCamera == null)
            return;
        val screenWidth = Screens.getScreenWidth(mContext);
        val screenHeight = Screens.getScreenHeight(mContext);

        val sizes = mCamera.parameters.supportedPreviewSizes;

        val optimalSize = getOptimalPreviewSize(sizes, screenWidth, screenHeight);

        val layoutWidth = screenWidth
        // The height scales the screen width by the long-to-short side ratio of the chosen size.
        // For example, width 1080 and size 1920x1080 give 1080 × 1.778 = 1920.
        val layoutHeight = (screenWidth * (
                if (optimalSize.height >= optimalSize.width) optimalSize.height.toFloat() /
                        optimalSize.width else optimalSize.width.toFloat() /
                        optimalSize.height)).toInt();

        setMeasuredDimension(layoutWidth, layoutHeight);

        // Initialize your preview sizes
        val params = mCamera.parameters
        params.setPreviewSize(optimalSize.width, optimalSize.height);
        params.flashMode = flashMode;
        mCamera.parameters = params
    }

    private fun getOptimalPreviewSize(sizes: List<Camera.Size>, w: Int, h: Int): Camera.Size {
        val ASPECT_TOLERANCE = 0.1;
        // The ratio is always long side over short side. A 1080x1920 screen gives 1.778; a size
        // qualifies when width/height is within 0.1 of it, and the height closest to h wins.
        // There, 1920x1080 (diff 840) beats 1280x720 (diff 1200).
        val targetRatio = (if (w > h) w.toDouble() else h.toDouble()) / (if (w > h) h.toDouble() else w.toDouble())

        var optimalSize: Camera.Size? = null;
        var minDiff = java.lang.Double.MAX_VALUE;

        val targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (size in sizes) {
            val ratio = size.width.toDouble() / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight).toDouble();
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // With no ratio match the last listed size is used, so sizes must not be empty.
            optimalSize = sizes[sizes.size -1];
        }
        return optimalSize!!;
    }
    /**
     * Only stores the mode; it is applied at the next surface creation or refreshCamera call.
     */
    fun setFlashMode(mode: String) {
        this.flashMode = mode
    }
}
