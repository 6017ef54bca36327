/*
 * Lays out only its first child, at the child's own measured size and centred, and turns it
 * through View.rotation by the angle given to setAngle. When the angle is sideways, the measure
 * specs are passed swapped, so the turned child's footprint matches this layout.
 */
package com.fenretor.light

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Holds one child and turns it by a quarter-turn angle; at 90 and 270 degrees the child is
 * measured with width and height swapped, so it fills the layout once turned.
 */
class RotateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * The angle in degrees, kept in 0 until 360 (-90 is stored as 270).
     */
    private var degrees = 0

    fun setAngle(angle: Int) {
        // Example: -90 % 360 is -90, plus 360 gives 270, and % 360 keeps 270; 450 gives 90.
        val normalized = (angle % 360 + 360) % 360
        // An angle equal after normalising triggers no new layout pass.
        if (degrees != normalized) {
            degrees = normalized
            requestLayout()
            invalidate()
        }
    }

    private val isSideways: Boolean
        get() = degrees % 180 != 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0)
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (isSideways) {
            // The child gets this layout's height spec as its width and the reverse; its measured
            // size is then reported swapped back.
            measureChild(child, heightMeasureSpec, widthMeasureSpec)
            setMeasuredDimension(
                resolveSize(child.measuredHeight, widthMeasureSpec),
                resolveSize(child.measuredWidth, heightMeasureSpec)
            )
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(
                resolveSize(child.measuredWidth, widthMeasureSpec),
                resolveSize(child.measuredHeight, heightMeasureSpec)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0) ?: return
        // The child is laid out unturned around the centre and turned about its own centre.
        val width = child.measuredWidth
        val height = child.measuredHeight
        // Example: a layout 1080 wide holding a sideways child measured 1920 wide gives left (1080
        // - 1920) / 2 = -420, so the unturned child overhangs until its rotation stands it
        // upright.
        val left = (r - l - width) / 2
        val top = (b - t - height) / 2
        child.layout(left, top, left + width, top + height)
        child.pivotX = width / 2f
        child.pivotY = height / 2f
        child.rotation = degrees.toFloat()
    }
}
