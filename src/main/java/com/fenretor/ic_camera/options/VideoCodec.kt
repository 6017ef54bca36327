package com.fenretor.ic_camera.options

/**
 * Defines the codec for video recordings: [VideoCodec.DEVICE_DEFAULT], [VideoCodec.H_263] or [VideoCodec.H_264].
 */
enum class VideoCodec(private val value: Int) : Control {
    /**
     * Uses default codec of the current device.
     */
    DEVICE_DEFAULT(0x00),
    /**
     * Uses H.263 codec.
     */
    H_263(0x01),
    /**
     * Uses H.264 codec.
     */
    H_264(0x02);

    internal fun value(): Int {
        return value
    }

    companion object {

        internal val DEFAULT = DEVICE_DEFAULT

        /**
         * An unmatched value returns DEVICE_DEFAULT, so the device's own codec is used for any
         * unknown stored value.
         */
        internal fun fromValue(value: Int): VideoCodec {
            for (codec in VideoCodec.values()) {
                if (codec.value() == value) {
                    return codec
                }
            }
            return DEFAULT
        }
    }
}
