// Stand-in for org.opencv.android.Utils (its JNI exists only in Android builds of OpenCV):
// matToBitmap, done with the desktop OpenCV Java API and Bitmap.setPixels.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {

    /**
     * Copies an 8-bit gray, RGB or RGBA Mat into an ARGB_8888 bitmap of the same size.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        if (mat.cols() != bitmap.getWidth() || mat.rows() != bitmap.getHeight()) {
            throw new IllegalArgumentException("Mat " + mat.cols() + "x" + mat.rows()
                    + " does not match bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        // RGB_565 bitmaps are refused here, though OpenCV's Android matToBitmap also writes into
        // them.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("Bitmap must be ARGB_8888");
        }
        Mat rgba = new Mat();
        int type = mat.type();
        if (type == CvType.CV_8UC1) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
        } else if (type == CvType.CV_8UC3) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
        } else if (type == CvType.CV_8UC4) {
            mat.copyTo(rgba);
        } else {
            rgba.release();
            throw new IllegalArgumentException("Unsupported Mat type " + CvType.typeToString(type));
        }
        byte[] rgbaBytes = new byte[(int) (rgba.total() * rgba.channels())];
        rgba.get(0, 0, rgbaBytes);
        rgba.release();
        int[] colors = new int[rgbaBytes.length / 4];
        for (int i = 0; i < colors.length; i++) {
            int r = rgbaBytes[i * 4] & 0xff;
            int g = rgbaBytes[i * 4 + 1] & 0xff;
            int b = rgbaBytes[i * 4 + 2] & 0xff;
            int a = rgbaBytes[i * 4 + 3] & 0xff;
            colors[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(colors, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
