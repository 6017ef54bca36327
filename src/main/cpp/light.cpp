// liblight: the native half of com.fenretor.light.LightEffect.
// compare(src, dst) merges the current frame into the capture: per channel the brighter value
// wins and is written into dst. Only cv::Mat's inline members are used, so the library links no
// OpenCV of its own and works on the Mat objects of the OpenCV already loaded in the process.
#include <jni.h>
#include <algorithm>
#include <opencv2/core/mat.hpp>

extern "C" JNIEXPORT void JNICALL
Java_com_fenretor_light_LightEffect_compare(JNIEnv *, jobject, jlong src, jlong dst) {
    const cv::Mat &srcMat = *reinterpret_cast<cv::Mat *>(src);
    cv::Mat &dstMat = *reinterpret_cast<cv::Mat *>(dst);

    // Both are 8-bit frames of the same layout; a row is cols * channels bytes.
    const int rows = std::min(srcMat.rows, dstMat.rows);
    const size_t rowBytes = std::min(srcMat.cols * srcMat.elemSize(), dstMat.cols * dstMat.elemSize());
    for (int y = 0; y < rows; y++) {
        const uchar *s = srcMat.ptr<uchar>(y);
        uchar *d = dstMat.ptr<uchar>(y);
        for (size_t x = 0; x < rowBytes; x++) {
            if (s[x] > d[x]) d[x] = s[x];
        }
    }
}
