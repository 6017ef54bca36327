/*
 * Chroma-keys the incoming frame on the GPU by blending green areas toward a fixed bitmap
 * background. The vertex shader spreads nine sample coordinates around each texel. The fragment
 * shader blurs the foreground over those samples to decide how much background shows through, then
 * mixes the two images. setup uploads the bitmap into a texture once, onDraw sends the blur
 * uniforms and binds that texture each frame, and release deletes it. setup must run before
 * onDraw, because onDraw binds textures[0], which only setup fills.
 */
package com.fenretor.ic_gpu.filter

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/**
 * rawBitmap is only read when setup uploads it, so its pixels must still be valid at that point.
 */
class GlChromaKeyBlendFilter(rawBitmap: Bitmap) :
    GlFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    companion object {

        /**
         * These names are pasted into the shader source and also passed to getHandle, so one edit
         * keeps both in step; V_COORD_1 must also match the varying that the vertex shader writes
         * by its literal name.
         */
        private const val SAMPLER_1 = "sTexture"
        private const val SAMPLER_2 = "inputImageTexture2"
        private const val V_COORD_1 = "vTextureCoord"
        private const val ENABLED = "chromaEnabled"

        /**
         * With chromaEnabled 0 the foreground passes through unchanged. Otherwise the nine blur
         * weights sum to 1.0, and blendValue measures how far blurred green exceeds the larger of
         * red and blue. For example, blur (0.3, 0.35, 0.2) gives maxrb 0.3 and scale 5/0.5 = 10,
         * so blend = clamp(0.05*10) = 0.5; green 0.8 over maxrb 0.3 gives 0.5*6.25, clamped to 1,
         * which is full background. The foreground's green is capped at max(r, b) and rescaled to
         * its original length to cut green spill.
         */
        private const val FRAGMENT_SHADER = """
 precision mediump float;                                                           
 const lowp int GAUSSIAN_SAMPLES = 9;                                               
 varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];                              
                                                                                    
 varying highp vec2 $V_COORD_1;                                                      
                                                                                    
 uniform lowp sampler2D $SAMPLER_1;                                                 
 uniform mediump sampler2D $SAMPLER_2;                                              
                                                                                    
 uniform int $ENABLED;                                                              
                                                                                    
 void main()                                                                        
 {                                                                                  
     lowp vec4 fg = texture2D($SAMPLER_1, $V_COORD_1);                               
     lowp vec4 bg = texture2D($SAMPLER_2, $V_COORD_1);                               
     float blendValue = 0.0;                                                        
     float scaleValue = 0.0;                                                        
                                                                                    
                                                                                    
     if ( $ENABLED == 0 ) { gl_FragColor = texture2D($SAMPLER_1, $V_COORD_1); }      
     else{                                                                          
         lowp vec4 blur = vec4(0.0);         blur += texture2D($SAMPLER_1, blurCoordinates[0]) * 0.05;                     
         blur += texture2D($SAMPLER_1, blurCoordinates[1]) * 0.09;                     
         blur += texture2D($SAMPLER_1, blurCoordinates[2]) * 0.12;                     
         blur += texture2D($SAMPLER_1, blurCoordinates[3]) * 0.15;                     
         blur += texture2D($SAMPLER_1, blurCoordinates[4]) * 0.18;                     
         blur += texture2D($SAMPLER_1, blurCoordinates[5]) * 0.15;                     
         blur += texture2D($SAMPLER_1, blurCoordinates[6]) * 0.12;                     
         blur += texture2D($SAMPLER_1, blurCoordinates[7]) * 0.09;                     
         blur += texture2D($SAMPLER_1, blurCoordinates[8]) * 0.05;                     
                                                                                    
         float maxrb = max( blur.r, blur.b );                                           
         scaleValue = clamp( blur.g, 0.5, 1.0 );                                      
         scaleValue = ( 5.0/scaleValue );                                           
         blendValue = clamp( (blur.g-maxrb) * scaleValue, 0.0, 1.0 );                 
         maxrb = max( fg.r, fg.b );                                                 
         float ll = length( fg );                                                   
         fg.g = min( fg.g, maxrb );                                                 
         fg = ll*normalize(fg);                                                     
         gl_FragColor = mix(fg, bg, blendValue);                                    
    }                                                                               
 }"""

        /**
         * multiplier runs from -4 to 4, so the samples lie on one line through the texel. With the
         * defaults each step is 0.01*0.02 = 0.0002 on both axes, which gives a diagonal spread of
         * ±0.0008 in texture coordinates.
         */
        private val VERTEX_SHADER = """attribute vec4 aPosition;attribute vec4 aTextureCoord;const lowp int GAUSSIAN_SAMPLES = 9;varying highp vec2 vTextureCoord;
uniform highp float texelWidthOffset;uniform highp float texelHeightOffset;uniform highp float blurSize;varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];void main() {   gl_Position = aPosition;   vTextureCoord = aTextureCoord.xy;   int multiplier = 0;   highp vec2 blurStep;   highp vec2 singleStepOffset = vec2(texelHeightOffset, texelWidthOffset) * blurSize;   for (lowp int i = 0; i < GAUSSIAN_SAMPLES; i++) {   multiplier = (i - ((GAUSSIAN_SAMPLES - 1) / 2));   blurStep = float(multiplier) * singleStepOffset;   blurCoordinates[i] = vTextureCoord.xy + blurStep;}}""".trimIndent()

    }

    private val bitmap: Bitmap = rawBitmap

    /**
     * Starts true, and setup pushes the value to the shader.
     */
    private var enabled: Boolean = true
    /**
     * The blur step per sample is the texel offset times blurSize; onDraw re-sends all three
     * values on every frame.
     */
    private var texelWidthOffset = 0.01f
    private var texelHeightOffset = 0.01f
    private var blurSize = 0.02f

    /**
     * Holds the single GL texture name that glGenTextures creates in setup and glDeleteTextures
     * frees in release.
     */
    private val textures = IntArray(1)


    override fun setup() {
        super.setup()

        /**
         * Upload the bitmap into a texture used as the blend background.
         */
        GLES20.glGenTextures(
            /* n = */
            1,
            /* textures = */
            textures,
            /* offset = */
            0
        )

        // The texture must be bound before the parameter and upload calls that follow, because
        // they act on the currently bound 2D texture.
        GLES20.glBindTexture(
            /* target = */
            GLES20.GL_TEXTURE_2D,
            /* texture = */
            textures[0]
        )

        // No mipmaps are built, so a non-mipmap minification filter is needed for the texture to
        // be complete.
        GLES20.glTexParameteri(
            /* target = */
            GLES20.GL_TEXTURE_2D,
            /* pname = */
            GLES20.GL_TEXTURE_MIN_FILTER,
            /* param = */
            GLES20.GL_LINEAR
        )

        GLES20.glTexParameteri(
            /* target = */
            GLES20.GL_TEXTURE_2D,
            /* pname = */
            GLES20.GL_TEXTURE_MAG_FILTER,
            /* param = */
            GLES20.GL_LINEAR
        )

        // Clamp-to-edge wrapping is also what OpenGL ES 2.0 requires for non-power-of-two bitmaps.
        GLES20.glTexParameteri(
            /* target = */
            GLES20.GL_TEXTURE_2D,
            /* pname = */
            GLES20.GL_TEXTURE_WRAP_S,
            /* param = */
            GLES20.GL_CLAMP_TO_EDGE
        )

        GLES20.glTexParameteri(
            /* target = */
            GLES20.GL_TEXTURE_2D,
            /* pname = */
            GLES20.GL_TEXTURE_WRAP_T,
            /* param = */
            GLES20.GL_CLAMP_TO_EDGE
        )

        // Uploads mip level 0 only, taking its format and size from the bitmap.
        GLUtils.texImage2D(
            /* target = */
            GLES20.GL_TEXTURE_2D,
            /* level = */
            0,
            /* bitmap = */
            bitmap,
            /* border = */
            0
        )

        // Sends the stored flag so the shader uniform matches the field right after setup.
        setEnabled(enabled)
    }

    /**
     * Called per draw, so changes to the offset fields would take effect on the next frame.
     */
    override fun onDraw() {

        GLES20.glUniform1f(getHandle("texelWidthOffset"), texelWidthOffset)
        GLES20.glUniform1f(getHandle("texelHeightOffset"), texelHeightOffset)
        GLES20.glUniform1f(getHandle("blurSize"), blurSize)

        /**
         * Binds the bitmap texture to texture unit 3 as the second input image.
         */

        val sBlendTexture = getHandle(SAMPLER_2)

        // Unit 3 holds the background, and the sampler value 3 set below must match this unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(
            /* target = */
            GLES20.GL_TEXTURE_2D,
            /* texture = */
            textures[0]
        )

        GLES20.glUniform1i(
            /* location = */
            sBlendTexture,
            /* x = */
            3
        )
    }

    override fun release() {
        // The background texture made in setup goes with the filter.
        GLES20.glDeleteTextures(1, textures, 0)
        // The texture is deleted before the parent releases its own resources.
        super.release()
    }

    fun getBitmap(): Bitmap {
        return bitmap
    }

    /**
     * A value of 0 selects the shader's passthrough branch, and any other value applies the key.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        setInteger(getHandle(ENABLED), if (enabled) 1 else 0)
    }

}
