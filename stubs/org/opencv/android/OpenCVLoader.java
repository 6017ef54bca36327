// Stand-in for org.opencv.android.OpenCVLoader (Android builds of OpenCV only): initDebug loads
// the natives of the served desktop OpenCV (org.openpnp:opencv) for this machine.
package org.opencv.android;

import nu.pattern.OpenCV;

public class OpenCVLoader {

    /**
     * Loads the OpenCV natives; true when they are loaded.
     */
    public static boolean initDebug() {
        try {
            OpenCV.loadLocally();
            return true;
        } catch (Throwable t) {
            android.util.Log.e("OpenCVLoader", "OpenCV natives not loaded", t);
            return false;
        }
    }
}
