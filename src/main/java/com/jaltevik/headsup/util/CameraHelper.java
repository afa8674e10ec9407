package com.jaltevik.headsup.util;

import android.hardware.Camera;
import android.os.Environment;

import com.jaltevik.headsup.PushApp;

import java.io.File;
import java.util.List;

public class CameraHelper {

    /** The size nearest the wanted one, by aspect ratio first and then by height. */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size optimal = null;
        for (Camera.Size size : sizes) {
            if (optimal == null || distance(size, width, height) < distance(optimal, width, height)) {
                optimal = size;
            }
        }
        return optimal;
    }

    /** Aspect ratios more than 0.1 apart weigh more than any difference in height. */
    private static double distance(Camera.Size size, int width, int height) {
        boolean otherRatio = Math.abs((double) size.width / size.height - (double) width / height) > 0.1;
        return (otherRatio ? Integer.MAX_VALUE : 0) + Math.abs(size.height - height);
    }

    /** Type 2 is a video: VID_timestamp.mp4 in the app's movies folder. Other types give null. */
    public static File getOutputMediaFile(String timestamp, int type) {
        if (type != 2) {
            return null;
        }
        File dir = PushApp.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        return new File(dir, "VID_" + timestamp + ".mp4");
    }
}
