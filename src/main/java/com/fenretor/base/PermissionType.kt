/*
 * Ties each of three permission kinds to display text, an Android manifest permission string and
 * an integer code, and finds kinds again from either value. fromName and fromCode invert
 * permissionName and code, so a round trip gives back the same constant.
 */
package com.fenretor.base

import android.Manifest

enum class PermissionType {
    Camera,
    Storage,
    Audio;

    /**
     * Custom getter, so the resource string is fetched again on every read.
     */
    val title: String get() = when (this) {
        Camera -> R.string.permission_camera_title
        Storage -> R.string.permission_storage_title
        Audio -> R.string.permission_audio_title
    }.getString()

    val content: String get() = when (this) {
        Camera -> R.string.permission_camera_content
        Storage -> R.string.permission_storage_content
        Audio -> R.string.permission_audio_content
    }.getString()

    val permissionName: String get() = when (this) {
        Camera -> Manifest.permission.CAMERA
        // Storage maps to the write permission, so fromName accepts only that string for Storage.
        Storage -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        Audio -> Manifest.permission.RECORD_AUDIO
    }

    val code: Int get() = when (this) {
        Camera -> CAMERA_CODE
        Storage -> STORAGE_CODE
        Audio -> AUDIO_CODE
    }

    companion object {
        private const val CAMERA_CODE = 1111
        private const val STORAGE_CODE = 2222
        private const val AUDIO_CODE = 3333

        /**
         * Any other name throws IllegalArgumentException.
         */
        fun fromName(name: String): PermissionType = when (name) {
            Manifest.permission.CAMERA -> Camera
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> Storage
            Manifest.permission.RECORD_AUDIO -> Audio
            else -> throw IllegalArgumentException("Invalid permission name!")
        }

        /**
         * Unknown codes such as 4444 give null instead of throwing.
         */
        fun fromCode(code: Int): PermissionType? = when (code) {
            CAMERA_CODE -> Camera
            STORAGE_CODE -> Storage
            AUDIO_CODE -> Audio
            else -> null

        }
    }
}
