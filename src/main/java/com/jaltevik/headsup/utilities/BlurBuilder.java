/*
 * The two-argument blur shrinks the image to 0.4 of each side and copies it. It then box-blurs the
 * copy in place with radius 8. The three-argument blur sets that result as a view's background.
 * boxBlur reads the pixels into an int array and runs blurRows twice. The first pass blurs across
 * rows and writes into turned, transposed. The second pass blurs turned's rows, which are the
 * original columns, and transposes back. The result lands in pixels in its original layout.
 */
package com.jaltevik.headsup.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Blurs a bitmap with a box blur on a copy scaled down to BITMAP_SCALE, in plain Java.
 */
public class BlurBuilder {
    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 8;

    public static Bitmap blur(Context context, Bitmap image) {
        // The floor of 1 keeps tiny images valid: 1 px times 0.4 rounds to 0, so it becomes 1.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        // The copy is made mutable because boxBlur's setPixels writes into it.
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        boxBlur(output, BLUR_RADIUS);
        return output;
    }

    /** Box-blurs a mutable bitmap in place: each pixel averaged within radius, across then down. */
    public static void boxBlur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        blurRows(pixels, turned, width, height, radius);
        blurRows(turned, pixels, height, width, radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static void blur(Context context, Bitmap image, View view) {
        view.setBackground(new BitmapDrawable(context.getResources(), blur(context, image)));
    }

    /** Averages each pixel with its row neighbours and writes the result transposed. */
    private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The window is clipped at the edges rather than padded: with radius 8, x=3 spans
                // 0..11, so n=12.
                int from = Math.max(0, x - radius), to = Math.min(width - 1, x + radius);
                int[] sum = new int[4];
                for (int i = from; i <= to; i++) {
                    for (int s = 0; s < 4; s++) {
                        // Each of the four 8-bit channels of the packed colour int is summed
                        // separately.
                        sum[s] += (in[y * width + i] >>> (8 * s)) & 0xFF;
                    }
                }
                int n = to - from + 1, pixel = 0;
                for (int s = 0; s < 4; s++) {
                    // Each average is at most 255, so the shifted channels never overlap.
                    pixel |= (sum[s] / n) << (8 * s);
                }
                out[x * height + y] = pixel;
            }
        }
    }
}
