// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// the view that shows a player, with a playback controller shown on demand and hidden after
// controllerShowTimeoutMs (never when it is 0 or less).
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    /**
     * A plain empty view, unlike ExoPlayer's PlayerControlView with its playback buttons.
     */
    private val controller = View(context).apply { visibility = View.GONE }
    private val hideController = Runnable { controller.visibility = View.GONE }

    /**
     * Only stored here; ExoPlayer's PlayerView also routes the player's video to its surface.
     */
    var player: ExoPlayer? = null

    /**
     * Whether the controller may show by itself; nothing plays here, so only showController shows it.
     */
    var controllerAutoShow = true

    var controllerShowTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS

    val isControllerVisible: Boolean get() = controller.visibility == View.VISIBLE

    init {
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showController() {
        controller.visibility = View.VISIBLE
        removeCallbacks(hideController)
        if (controllerShowTimeoutMs > 0) postDelayed(hideController, controllerShowTimeoutMs.toLong())
    }

    companion object {
        const val DEFAULT_SHOW_TIMEOUT_MS = 5000
    }
}
