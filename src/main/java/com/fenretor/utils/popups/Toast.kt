/*
 * Builds and shows a short toast whose view is a centred, white-text TextView on a rounded, filled
 * background, with sizes scaled by the display density.
 */
package com.fenretor.utils.popups

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * Shows message in a short toast with its own rounded dark view, so the caller can reach and turn
 * toast.view; returns the toast that is showing.
 */
fun customToast(context: Context, message: String): Toast {
    val density = context.resources.displayMetrics.density
    // Example: at density 2.0 the side padding is 32 px, the top and bottom padding 16 px, and the
    // corner radius 40 px.
    val padding = (16 * density).toInt()
    val text = TextView(context).apply {
        this.text = message
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(padding, padding / 2, padding, padding / 2)
        background = GradientDrawable().apply {
            cornerRadius = 20 * density
            setColor(0xDD212121.toInt())
        }
    }
    return Toast(context).apply {
        @Suppress("DEPRECATION")
        view = text
        duration = Toast.LENGTH_SHORT
        show()
    }
}
