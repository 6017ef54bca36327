package com.fenretor.ic_camera.options

/**
 * Defines the session mode: [Mode.PICTURE] or [Mode.VIDEO].
 */
enum class Mode(private val value: Int) : Control {

    /**
     * Picture mode. Allows to take pictures and snapshots.
     */
    PICTURE(0x00),

    /**
     * Video mode. Allows to record videos.
     */
    VIDEO(0x01);

    internal fun value(): Int {
        return value
    }

    companion object {

        internal val DEFAULT = PICTURE

        /**
         * Any value without a matching entry falls back to PICTURE instead of throwing, so an
         * unknown stored value still gives a usable mode.
         */
        internal fun fromValue(value: Int): Mode {
            for (mode in Mode.values()) {
                if (mode.value() == value) {
                    return mode
                }
            }
            return DEFAULT
        }
    }
}
