package com.fenretor.ic_camera.recorder

/**
 * Base class to manage video recording.
 *
 * Subclasses must fill in the [mResult] object
 * with options like audio, codec, size, path, duration, location,
 * maxSize, etc.
 */
abstract class VideoRecorder(var mResult: VideoResult?, protected val mListener: VideoResultListener) {

    internal abstract fun start()

    internal abstract fun stop()

    /**
     * Posts the current result to the listener.
     */
    protected fun dispatchResult() {
        // The listener gets mResult as it stands, possibly null, so subclasses should finish
        // filling it before calling this.
        mListener.onVideoResult(mResult)
    }

    /**
     * A listener for recorder results.
     *
     * Notice that the opening callback is called onVideoStart
     */
    interface VideoResultListener {
        fun onVideoResult(result: VideoResult?)
        fun onVideoStart()
    }
}
