/*
 * Maps raw orientation degrees to quarter-turn rotations and passes each new rotation to block as
 * a Float. As a lifecycle observer it enables sensor events on start and disables them on stop.
 */
package com.fenretor.light

import android.view.OrientationEventListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OrientationListener(context: AppCompatActivity, val block: (Float) -> Unit) : OrientationEventListener(context), DefaultLifecycleObserver {

    var current = 0

    override fun onOrientationChanged(orientation: Int) {
        // Snap to a quarter turn; -1 marks angles between the sectors
        val rotation = when (orientation) {
            in 60..120 -> -90
            in 150..210 -> 180
            in 240..300 -> 90
            in 330..360, in 0..30 -> 0
            else -> -1
        }

        // Readings in the gaps are ignored, and repeats are dropped. For example, 100 then 110
        // calls block(-90) only once. Because current starts at 0, a first reading near 0 calls
        // nothing.
        if (rotation != -1 && current != rotation) {
            current = rotation
            block(rotation.toFloat())
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        enable()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        disable()
    }
}
