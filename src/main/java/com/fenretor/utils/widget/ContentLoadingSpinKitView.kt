package com.fenretor.utils.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.ContentLoadingProgressBar

/**
 * Loading spinner whose show and hide wait a short delay before changing visibility, so a quick
 * load does not flash it; the waiting comes from ContentLoadingProgressBar.
 */
class ContentLoadingSpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ContentLoadingProgressBar(context, attrs)
