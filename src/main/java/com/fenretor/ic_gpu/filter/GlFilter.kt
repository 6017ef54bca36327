/*
 * Draws a texture onto a full-screen quad with one GLES 2.0 program, through four GL names: the
 * program, two shaders and a vertex buffer. setup must come before draw, since all four are 0
 * until then. draw binds the buffer and texture unit 0, lets onDraw add uniforms, and issues a
 * four-vertex strip. Locations are cached per name and dropped whenever the program is.
 */
package com.fenretor.ic_gpu.filter

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A GLES 2.0 program that draws a texture over a full-screen quad. [setup] compiles and links the
 * shaders, [draw] renders a texture, [release] frees the GL objects. Subclasses give their own
 * shaders and set their extra uniforms in [onDraw]. Every call must run on the GL thread.
 */
open class GlFilter(private val vertexShaderSource: String, private val fragmentShaderSource: String) {

    /**
     * The default shaders pass positions through and sample sTexture at the interpolated
     * coordinate, so the texture is drawn unchanged.
     */
    constructor() : this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER)

    /**
     * Each GL name is 0 while not created; release relies on this to skip deleting.
     */
    private var program = 0
    private var vertexShader = 0
    private var fragmentShader = 0
    private var vertexBuffer = 0

    /**
     * Cached locations are valid only for the current program, so release clears them.
     */
    private val handleMap = HashMap<String, Int>()

    /**
     * Compiles and links the shaders and uploads the quad. A second call rebuilds everything.
     */
    open fun setup() {
        // Releasing first means a repeated setup deletes the old objects and cached locations
        // instead of keeping them alongside the new ones.
        release()
        vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource)
        fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource)
        program = createProgram(vertexShader, fragmentShader)
        vertexBuffer = createBuffer(VERTICES_DATA)
    }

    /**
     * Draws the GL_TEXTURE_2D texture texName through this program into the current frame buffer.
     */
    fun draw(texName: Int) {
        GLES20.glUseProgram(program)

        // While a GL_ARRAY_BUFFER is bound, the attribute pointer offsets below are byte offsets
        // into that buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer)
        val position = getHandle("aPosition")
        val textureCoord = getHandle("aTextureCoord")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, VERTICES_DATA_POS_SIZE, GLES20.GL_FLOAT, false,
                VERTICES_DATA_STRIDE_BYTES, VERTICES_DATA_POS_OFFSET)
        GLES20.glEnableVertexAttribArray(textureCoord)
        GLES20.glVertexAttribPointer(textureCoord, VERTICES_DATA_UV_SIZE, GLES20.GL_FLOAT, false,
                VERTICES_DATA_STRIDE_BYTES, VERTICES_DATA_UV_OFFSET)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName)
        // The sampler reads unit 0, where texName was just bound.
        GLES20.glUniform1i(getHandle("sTexture"), 0)

        onDraw()

        // Four vertices in a triangle strip form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Unbinding afterwards leaves no attribute arrays, buffer or texture bound for other
        // drawing on this context.
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(textureCoord)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * Called by [draw] with the program in use and the input texture bound, right before the quad
     * is drawn; subclasses set their own uniforms and textures here.
     */
    open fun onDraw() {}

    /**
     * Frees the program, the shaders and the quad buffer.
     */
    open fun release() {
        // Names are 0 when never created or already released, so calling release twice, or before
        // setup, deletes nothing.
        if (program != 0) GLES20.glDeleteProgram(program)
        if (vertexShader != 0) GLES20.glDeleteShader(vertexShader)
        if (fragmentShader != 0) GLES20.glDeleteShader(fragmentShader)
        if (vertexBuffer != 0) GLES20.glDeleteBuffers(1, intArrayOf(vertexBuffer), 0)
        program = 0
        vertexShader = 0
        fragmentShader = 0
        vertexBuffer = 0
        handleMap.clear()
    }

    /**
     * Location of the attribute or, failing that, the uniform called name in the linked program;
     * -1 when the program has neither. Found locations are cached until [release].
     */
    fun getHandle(name: String): Int {
        // Hits skip the GL query; a -1 result is never cached, so a missing name is queried again
        // on every call.
        handleMap[name]?.let { return it }
        var location = GLES20.glGetAttribLocation(program, name)
        // The uniform lookup runs only when no attribute has this name.
        if (location == -1) location = GLES20.glGetUniformLocation(program, name)
        if (location != -1) handleMap[name] = location
        return location
    }

    /**
     * Sets the int uniform at location in this program.
     */
    fun setInteger(location: Int, value: Int) {
        // A uniform is set on the program in use, so the program is made current first, and it
        // stays in use afterwards.
        GLES20.glUseProgram(program)
        GLES20.glUniform1i(location, value)
    }

    companion object {

        private const val DEFAULT_VERTEX_SHADER = """
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying highp vec2 vTextureCoord;
void main() {
    gl_Position = aPosition;
    vTextureCoord = aTextureCoord.xy;
}"""

        private const val DEFAULT_FRAGMENT_SHADER = """
precision mediump float;
varying vec2 vTextureCoord;
uniform lowp sampler2D sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTextureCoord);
}"""

        /**
         * Triangle strip over the whole viewport: x, y, z, then u, v for each corner.
         */
        private val VERTICES_DATA = floatArrayOf(
                -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
                1.0f, 1.0f, 0.0f, 1.0f, 1.0f,
                -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
                1.0f, -1.0f, 0.0f, 1.0f, 0.0f
        )

        private const val FLOAT_SIZE_BYTES = 4
        private const val VERTICES_DATA_POS_SIZE = 3
        private const val VERTICES_DATA_UV_SIZE = 2
        /**
         * Example: (3 + 2) * 4 = 20 bytes per vertex, and texture coordinates start at 3 * 4 = 12
         * bytes.
         */
        private const val VERTICES_DATA_STRIDE_BYTES = (VERTICES_DATA_POS_SIZE + VERTICES_DATA_UV_SIZE) * FLOAT_SIZE_BYTES
        private const val VERTICES_DATA_POS_OFFSET = 0
        private const val VERTICES_DATA_UV_OFFSET = VERTICES_DATA_POS_SIZE * FLOAT_SIZE_BYTES

        private fun loadShader(type: Int, source: String): Int {
            // On a failed compile, the shader is deleted before the exception carries the compiler
            // log.
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            if (compiled[0] == 0) {
                val log = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw IllegalStateException("Could not compile shader $type: $log")
            }
            return shader
        }

        private fun createProgram(vertexShader: Int, fragmentShader: Int): Int {
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            val linked = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0)
            // A failed link deletes the program and throws with the link log. The shaders stay in
            // setup's fields for release to delete.
            if (linked[0] != GLES20.GL_TRUE) {
                val log = GLES20.glGetProgramInfoLog(program)
                GLES20.glDeleteProgram(program)
                throw IllegalStateException("Could not link program: $log")
            }
            return program
        }

        private fun createBuffer(data: FloatArray): Int {
            // GL reads from native memory, so the floats go into a direct buffer in the platform's
            // byte order.
            val buffer = ByteBuffer.allocateDirect(data.size * FLOAT_SIZE_BYTES)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
            // put leaves the position at the end; resetting it to 0 makes glBufferData read from
            // the start.
            buffer.put(data).position(0)
            val buffers = IntArray(1)
            GLES20.glGenBuffers(1, buffers, 0)
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0])
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.size * FLOAT_SIZE_BYTES, buffer, GLES20.GL_STATIC_DRAW)
            // Unbinds so the upload leaves no buffer bound.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
            return buffers[0]
        }
    }
}
