package com.fenretor.ic_camera.options

/**
 * Facing value, so the camera can be set to [Facing.BACK] or [Facing.FRONT].
 */
enum class Facing : Control {

    /**
     * Back-facing camera sensor.
     */
    BACK,

    /**
     * Front-facing camera sensor.
     */
    FRONT
}
