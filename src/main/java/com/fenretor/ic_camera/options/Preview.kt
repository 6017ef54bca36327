package com.fenretor.ic_camera.options

/**
 * Defines the internal mechanism used by the engine to display the camera preview.
 */
enum class Preview(private val value: Int) : Control {
    /**
     * Uses [SurfaceView].
     */
    SURFACE(0x00),
    /**
     * Uses [TextureView].
     */
    TEXTURE(0x01),
    /**
     * Uses a GL surface view.
     */
    GL_SURFACE(0x02);

    internal fun value(): Int {
        return value
    }

    companion object {

        internal val DEFAULT = GL_SURFACE

        /**
         * A value with no matching entry, such as 3 or -1, returns GL_SURFACE rather than failing.
         */
        internal fun fromValue(value: Int): Preview {
            for (preview in Preview.values()) {
                if (preview.value() == value) {
                    return preview
                }
            }
            return DEFAULT
        }
    }
}
