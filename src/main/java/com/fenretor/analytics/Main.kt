/*
 * Groups analytics string constants into event names, parameter keys and failure reasons. Because
 * they are const vals, their values are inlined where they are used.
 */
package com.fenretor.analytics

object Main {
    /**
     * Event names are lowercase snake_case, which fits Firebase Analytics event naming: letters,
     * digits and underscores, starting with a letter.
     */
    object Events {
        const val VIDEO_TUTORIAL = "video_tutorial"
        const val REMOVE_PRODUCT = "remove_product"
        const val REMOVE_DIALOG = "remove_dialog"
        const val REMOVE_FAILURE = "remove_failure"
        const val LOGOUT = "logout"
        const val MOVEMENT_DETECTED = "movement_detected"
        const val CAMERA_OPEN = "camera_open"
        const val CAMERA_CLOSED = "camera_closed"
        /**
         * The constant's name leaves out the "_changed" suffix of its value, so searching logs for
         * the event will not find this name.
         */
        const val CAMERA_FACING = "camera_facing_changed"
        const val COUNT_DOWN = "count_down"
        const val DURATION = "duration"
        const val START_VIDEO = "start_video"
        const val PLAY_VIDEO = "play_video"
        const val PAUSE_VIDEO = "pause_video"
        const val STOP_VIDEO = "stop_video"
        const val TAKE_PHOTO = "take_photo"
        const val SAVE_PHOTO = "save_photo"
        const val DISCARD_PHOTO = "discard_photo"
        const val SAVE_VIDEO = "save_video"
        const val DISCARD_VIDEO = "discard_video"
        const val TAKE_OVERLAY = "take_overlay"
        const val OPEN_SETTINGS = "open_settings"
        const val CLOSE_SETTINGS = "close_settings"
        const val ADD_PRODUCT = "add_product"
        const val ADD_FAILURE = "add_failure"
    }

    object Params {
        const val MAX_DURATION = "max_duration"
        const val RESOLUTION = "resolution"
        const val FACING = "facing"
        const val ORIENTATION = "orientation"
        const val SIZE = "size"
        const val PRODUCT_ID = "product_id"
        const val VALUE = "value"
    }

    /**
     * These reasons go with failure events such as REMOVE_FAILURE and ADD_FAILURE. There is no
     * EMAIL reason, unlike the auth reasons used for signup failures.
     */
    object Reasons {
        const val API = "api"
        const val OFFLINE = "offline"
        const val VALIDATION = "validation"
    }
}
