package com.fenretor.ic_camera.utils

import java.io.File

/**
 * An interface to represent a callback that receives
 * a generated file.
 */
interface FileCallback {
    /**
     * Called with the file once it has been generated, or with null when that failed.
     */
    fun onFileReady(file: File?)
}
