// Stand-in for org.opencv.android.Utils (its JNI exists only in Android builds of OpenCV):
// matToBitmap, done with the desktop OpenCV Java API and Bitmap.copyPixelsFromBuffer.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import java.nio.ByteBuffer;

public class Utils {

    /**
     * Copies an 8-bit gray, RGB or RGBA Mat into an ARGB_8888 bitmap of the same size.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        if (mat.cols() != bitmap.getWidth() || mat.rows() != bitmap.getHeight()) {
            throw new IllegalArgumentException("Mat " + mat.cols() + "x" + mat.rows()
                    + " does not match bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("Bitmap must be ARGB_8888");
        }
        Mat rgba = new Mat();
        switch (mat.type()) {
            case CvType.CV_8UC1:
                Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
                break;
            case CvType.CV_8UC3:
                Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
                break;
            case CvType.CV_8UC4:
                mat.copyTo(rgba);
                break;
            default:
                rgba.release();
                throw new IllegalArgumentException("Unsupported Mat type " + CvType.typeToString(mat.type()));
        }
        // ARGB_8888 keeps its pixels as R, G, B, A bytes, the order of an RGBA Mat.
        byte[] pixels = new byte[(int) (rgba.total() * rgba.channels())];
        rgba.get(0, 0, pixels);
        rgba.release();
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
    }
}
