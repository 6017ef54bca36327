package com.fenretor.ic_camera.options

/**
 * Audio values indicate whether a video recording has sound: [Audio.OFF] or [Audio.ON].
 */
enum class Audio : Control {

    /**
     * No audio.
     */
    OFF,

    /**
     * With audio.
     */
    ON
}
