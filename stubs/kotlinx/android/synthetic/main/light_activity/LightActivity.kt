// Stand-in for the view properties that the Kotlin Android Extensions compiler plugin (gone from
// current Kotlin) generated for layout light_activity and the layouts it includes: each property
// finds its view in the activity by id.
package kotlinx.android.synthetic.main.light_activity

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import com.fenretor.light.R
import com.fenretor.light.RotateLayout

/**
 * Each of these looks its view up on every read and throws on a missing id, whereas the plugin's
 * properties cached each view after the first lookup and returned null when it was missing.
 */
val Activity.img: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.img)

val Activity.btnTutorial: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnTutorial)

val Activity.btnface: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnface)

val Activity.btnCapture: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnCapture)

val Activity.btnDuration: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnDuration)

val Activity.btnTimer: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnTimer)

val Activity.btnTorch: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnTorch)

val Activity.btnSettings: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnSettings)

val Activity.tvOff: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tvOff)

val Activity.tv1: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv1)

val Activity.tv2: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv2)

val Activity.tv3: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv3)

val Activity.tv4: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv4)

val Activity.tv5: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv5)

val Activity.tv6: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv6)

val Activity.tv7: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv7)

val Activity.tv8: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv8)

val Activity.tv9: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv9)

val Activity.tv10: AppCompatToggleButton get() = findViewById<AppCompatToggleButton>(R.id.tv10)

val Activity.tvDurationValue: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.tvDurationValue)

val Activity.tvDurationSec: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.tvDurationSec)

val Activity.rotateResult: RotateLayout get() = findViewById<RotateLayout>(R.id.rotateResult)

val Activity.result: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.result)

val Activity.btnCancel: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnCancel)

val Activity.btnSave: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnSave)

val Activity.btnShare: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.btnShare)

val Activity.cancelText: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.cancelText)

val Activity.saveText: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.saveText)

val Activity.shareText: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.shareText)
