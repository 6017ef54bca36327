/*
 * Data binding adapters that turn layout attributes into view state: grid span count, visibility,
 * fades, text colour or alpha, toggle labels, a mm:ss timer, picker values and images loaded with
 * Glide. They live in an object with @JvmStatic so the generated binding classes can call them as
 * static methods. Most take nullable views and values: a null view is ignored or logged with
 * Timber, and a null value falls back to hidden, false, zero or no change. One lazily built
 * formatter is shared by the timer adapter.
 */
package com.fenretor.utils.extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.shawnlin.numberpicker.NumberPicker
import com.fenretor.utils.R
import com.fenretor.utils.widget.ContentLoadingSpinKitView
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object Binding {

    /**
     * UTC stops the local offset from shifting the time. For example, 75 seconds becomes 75000 ms
     * and formats as "01:15". Hours are not printed, so 3661 seconds shows as "01:01".
     */
    private val FORMAT: SimpleDateFormat by lazy { SimpleDateFormat("mm:ss", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") } }

    /**
     * Acts only when the RecyclerView has a GridLayoutManager. A null view or any other layout
     * manager only logs a warning.
     */
    @JvmStatic
    @BindingAdapter("spanCount")
    fun setSpan(
        recyclerView: RecyclerView?,
        span: Int
    ) = let {
        (recyclerView?.layoutManager as? GridLayoutManager)?.run {
            // Zero or negative spans become 1, so the grid always keeps at least one column.
            spanCount = if (span > 0) span else 1
            recyclerView.layoutManager = this
        } ?: Timber.w("Invalid view or layout manager")
    }

    @JvmStatic
    @BindingAdapter("isActive")
    fun setActiveColor(
        view: View,
        isActive: Boolean
    ) = if (view is TextView) {
        // Text views switch their text colour. Any other view is dimmed to 0.6 alpha instead.
        if (isActive) view.setTextColor(ContextCompat.getColor(view.context, R.color.grey_pinkish))
        else view.setTextColor(ContextCompat.getColor(view.context, R.color.white_10))
    } else {
        view.alpha = if (isActive) 1f else 0.6f
    }

    /**
     * Sentinel value for drawableOrHide that hides the image. Any other value is used as a
     * drawable resource id.
     */
    const val HIDE = -100

    @JvmStatic
    @BindingAdapter("drawableOrHide")
    fun drawableOrHide(
        imageView: ImageView?,
        res: Int?
    ) = res?.let {
        // A null res also hides the view, through the run block at the end.
        if (res != HIDE) {
            imageView?.isVisible = true
            imageView?.setImageResource(res)
        } else {
            imageView?.isVisible = false
        }
    } ?: run { imageView?.isVisible = false }

    @JvmStatic
    @BindingAdapter("fadeShowIf")
    fun fadeInOff(
        view: View?,
        condition: Boolean?
    ) = Timber.w("FadeShowIf  = $condition").let {
        view?.let {
            // A null or false condition fades the view out.
            ViewCompat.animate(it)
                .alpha(if (condition == true) 1F else 0F)
                .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                    override fun onAnimationEnd(view: View?) {
                        super.onAnimationEnd(view)
                        // Visibility changes only after the animation ends and follows the final
                        // alpha. A faded-out view becomes GONE. A GONE view that is faded in
                        // appears only once the alpha reaches 1.
                        view?.let { animated -> animated.isVisible = animated.alpha == 1f }
                    }
                })
                .start()
        } ?: Timber.w("view is null in `fadeShowIf")
    }

    @JvmStatic
    @BindingAdapter("showIf")
    fun showIf(view: View?, condition: Boolean?) =
        if (view is ContentLoadingSpinKitView) {
            // The spinner uses its own show and hide. Other views become GONE unless the condition
            // is true, and null counts as false.
            if (condition == true) view.show() else view.hide()
        } else {
            view?.isVisible = condition == true
        }


    @JvmStatic
    @BindingAdapter("hideIf")
    fun hideIf(view: View?, condition: Boolean?) =
        if (view is ContentLoadingSpinKitView) {
            // Inverse of showIf. Here the view becomes INVISIBLE, so it keeps its layout space.
            if (condition == true) view.hide() else view.show()
        } else {
            view?.isInvisible = condition == true
        }

    /**
     * Sets textOn and textOff as well, so checking the toggle does not replace the bound text with
     * its state labels.
     */
    @JvmStatic
    @BindingAdapter("android:text")
    fun toggleText(
        toggle: AppCompatToggleButton?,
        content: String?
    ) = let {
        toggle?.run {
            textOn = content
            textOff = content
            text = content
        }
    }

    /**
     * The value is taken as seconds and multiplied into milliseconds. Null shows "00:00".
     */
    @JvmStatic
    @BindingAdapter("timer")
    fun timerText(
        textView: AppCompatTextView?,
        value: Int?
    ) = let { textView?.text = FORMAT.format(value?.let { it * 1000L } ?: 0L) }

    @JvmStatic
    @BindingAdapter("value")
    fun setNumberValue(
        picker: NumberPicker?,
        value: Int?
    ) = let {
        picker?.value = value ?: 0
    }

    @JvmStatic
    @BindingAdapter("photoFromPath")
    fun setImageFromUrl(view: ImageView, path: String?) {
        // A null path leaves whatever image the view already shows.
        path?.let {
            Glide.with(view)
                .load(it)
                .dontAnimate()
                .centerCrop()
                .placeholder(view.context.getDrawable(R.drawable.ic_product_placeholder))
                .into(view)
        }
    }
}
