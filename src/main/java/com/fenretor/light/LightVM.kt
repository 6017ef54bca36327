/*
 * Drives a camera screen's exposure slider, optional countdown, timed capture and result flow as
 * LiveData on top of BaseCameraVM2. The state LiveData starts OFF and becomes PREVIEW when the
 * camera opens. From PREVIEW it moves through COUNTDOWN (only when a countdown value is set) to
 * CAPTURE and then RESULT, and cancel() returns it to PREVIEW; capture() and onBackPressed()
 * advance or abort whichever step is active. Two one-second ticker channels share the timing:
 * counterDown lowers counter before capture, and ticker lowers timer during capture until it calls
 * capture() again. viewState holds the settings, duration and timer panels, and opening one closes
 * the others.
 */
package com.fenretor.light

import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.controls.Facing
import com.fenretor.base.Finish
import com.fenretor.base.HandleXiaomi
import com.fenretor.base.Message
import com.fenretor.base.OpenHelp
import com.fenretor.base.isMiUi
import com.fenretor.sub_camera.BaseCameraVM2
import com.fenretor.sub_camera.CountDownStart
import com.fenretor.sub_camera.LockCamera
import com.fenretor.sub_camera.SavePhoto
import com.fenretor.sub_camera.SharePhoto
import com.fenretor.sub_camera.TakePhoto
import com.fenretor.sub_camera.Tick
import com.fenretor.sub_camera.TickEnd
import com.fenretor.sub_camera.ToggleCamera
import com.fenretor.sub_camera.ToggleTorch
import com.fenretor.sub_camera.Tutorial
import com.fenretor.utils.extensions.combineLast
import com.fenretor.utils.extensions.map
import com.fenretor.utils.extensions.ui
import java.text.DecimalFormat
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.roundToInt

class LightVM : BaseCameraVM2() {

    /**
     * Maps the camera's exposure-correction range onto an integer slider that runs from 0 to max,
     * where each slider step is 0.01 of correction.
     */
    override val callback: CameraListener = object : CameraListener() {

        override fun onCameraOpened(options: CameraOptions) {
            val max = options.exposureCorrectionMaxValue
            val min = options.exposureCorrectionMinValue

            labelMin.postValue(
                DecimalFormat("0.0")
                    .format(options.exposureCorrectionMinValue)
            )
            labelMax.postValue(
                DecimalFormat("0.0")
                    .format(options.exposureCorrectionMaxValue)
            )

            disabledSettings.postValue(!options.isExposureCorrectionSupported)

            // For example, min -2 and max 2 give diff 4, so max becomes 400 and exposure becomes
            // 200, which onProgress turns back into a correction of 0.
            val diff = max - min

            Timber.w { "$max - $min -> $diff" }

            this@LightVM.max.postValue((diff * 100).toInt())
            exposure.postValue(abs((min * 100).roundToInt()))

            // Reopening the camera while a result is shown keeps RESULT instead of jumping back to
            // preview.
            if (state.value != LightState.RESULT) {
                state.postValue(LightState.PREVIEW)
            }
        }

        override fun onCameraError(exception: CameraException) {
            when {
                // A failed connection on MIUI below API 23 shows the vendor-specific handling and
                // help. Every other error only shows the generic message.
                exception.reason == CameraException.REASON_FAILED_TO_CONNECT &&
                        isMiUi() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                    dispatchAction { HandleXiaomi }
                    dispatchAction { OpenHelp }
                }
                else -> {
                    dispatchAction { Message(R.string.error_msg) }
                }
            }
        }

        override fun onCameraClosed() {
        }
    }

    /**
     * Both channels live on coroutineContext and are cancelled here, or in onStop, to end their
     * consumeEach loops.
     */
    private var ticker: ReceiveChannel<Unit>? = null
    private var counterDown: ReceiveChannel<Unit>? = null

    /**
     * Holds the panel flags (settings, duration, timer), the torch and auto flags, and timerTime,
     * the countdown length read by checkForCountDown.
     */
    val viewState = MutableLiveData<LightViewState>().apply {
        value = LightViewState()
    }

    val state = MutableLiveData<LightState>().apply {
        value = LightState.OFF
    }

    private val facing = MutableLiveData<Facing>().apply { value = Facing.BACK }

    /**
     * True only in PREVIEW, so top actions are hidden during countdown, capture and result.
     */
    val hasTopAction: LiveData<Boolean> = state.map { it == LightState.PREVIEW }

    val isResult: LiveData<Boolean> = state.map { it == LightState.RESULT }

    val labelMax = MutableLiveData<String>().apply { value = "0.0" }

    val labelMin = MutableLiveData<String>().apply { value = "0.0" }

    val isLoading = MutableLiveData<Boolean>().apply { value = false }

    val exposure = MutableLiveData<Int>().apply { value = 0 }

    val disabledSettings = MutableLiveData<Boolean>().apply { value = false }

    val disabled: LiveData<Boolean> = facing.map { it == Facing.FRONT }

    val max = MutableLiveData<Int>().apply { value = 0 }

    val durationTime = MutableLiveData<Int>().apply { value = 0 }
    /**
     * True when the duration is unset or non-zero, or while the duration panel is open.
     */
    val durationEnabled: LiveData<Boolean> = combineLast(durationTime, viewState) { time, view -> time == null || time != 0 || view.duration }

    val timer = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Stays -1 until a countdown starts; aborting a countdown sets it to 0.
     */
    val counter = MutableLiveData<Int>().apply { value = -1 }

    /**
     * Turns a slider position back into a correction: with min -2, progress 250 gives 2.5 - 2 =
     * 0.5.
     */
    fun onProgress(progress: Int) {
        dispatchAction {
            CameraParam {
                val min = cameraOptions?.exposureCorrectionMinValue ?: 0F
                exposureCorrection = progress / 100F + min
            }
        }
    }

    fun showTutorial() {
        dispatchAction { Tutorial }
    }

    /**
     * Any exception from switching the light effect off is swallowed, so the facing still flips
     * and ToggleCamera is still sent.
     */
    fun toggleFacing() {
        runCatching {
            LightEffect.toggleState(this, LightState.OFF)
        }
        facing.value = when (facing.value) {
            Facing.BACK -> Facing.FRONT
            Facing.FRONT -> Facing.BACK
            else -> null
        }
        dispatchAction { ToggleCamera }
    }

    /**
     * Acts as a single shutter button whose effect depends on state: start, abort a countdown, or
     * finish a capture and show the result. In OFF and RESULT it does nothing.
     */
    fun capture() {
        when (state.value) {
            LightState.PREVIEW -> checkForCountDown()
            LightState.COUNTDOWN -> {
                state.postValue(LightState.PREVIEW)
                counter.postValue(0)
                counterDown?.cancel()
            }
            LightState.CAPTURE -> {
                stopTicker()
                dispatchActions(LockCamera, TakePhoto)
                state.postValue(LightState.RESULT)
            }
            else -> {
            }
        }
    }

    /**
     * Before opening the panel, the slider is resynced from the current correction, for example
     * 0.5 with min -2 gives 250. The duration and timer panels are closed.
     */
    fun showSettings() {
        if (disabledSettings.value == true) {
            return
        }

        dispatchAction {
            CameraParam {
                val min = cameraOptions?.exposureCorrectionMinValue ?: 0F
                exposure.postValue(((exposureCorrection - min) * 100).roundToInt())
                viewState.value = viewState.value?.let { view -> view.copy(settings = !view.settings, duration = false, timer = false) }
            }
        }
    }

    /**
     * Back first aborts a countdown or finishes a capture, then leaves a result, and only finishes
     * the screen from the other states.
     */
    fun onBackPressed() {
        when (state.value) {
            LightState.COUNTDOWN, LightState.CAPTURE -> {
                capture()
                return
            }
            LightState.RESULT -> {
                cancel()
                return
            }
            else -> {
            }
        }
        dispatchSignal { Finish }
    }

    /**
     * Keeps a two-button segment with exactly one checked. Checking one unchecks the other, and
     * tapping the already-checked one re-checks it. Auto also resets the slider to the
     * zero-correction position.
     */
    fun toggleMode(button: View, anotherButton: AppCompatToggleButton) {
        if (button !is AppCompatToggleButton) {
            return
        }
        if (button.isChecked) {
            anotherButton.toggle()
            when (button.id) {
                R.id.segAuto -> {
                    dispatchAction {
                        CameraParam {
                            val min = cameraOptions?.exposureCorrectionMinValue ?: 0F
                            exposure.postValue(abs((min * 100).roundToInt()))
                            viewState.value = viewState.value?.copy(auto = true)
                        }
                    }
                }
                R.id.segManual -> viewState.value = viewState.value?.copy(auto = false)
            }
        } else {
            button.toggle()
        }
    }

    /**
     * Only the back camera gets the torch, so the flag is flipped only when ToggleTorch is sent.
     */
    fun toggleLight() {
        if (facing.value == Facing.BACK) {
            dispatchAction { ToggleTorch }
            viewState.value = viewState.value?.let { it.copy(torch = !it.torch) }
        }
    }

    fun stopTicker() {
        ticker?.cancel()
        timer.value = 0
    }

    /**
     * Restarts the capture timer from durationTime. The first tick arrives after one second, and
     * each tick runs timerTick on the UI coroutine.
     */
    fun startTicker() {
        ticker?.cancel()

        val time = durationTime.value ?: 0
        timer.value = time
        ticker = ticker(delayMillis = 1000, context = coroutineContext)

        ui {
            ticker?.let { channel ->
                channel.consumeEach {
                    timerTick()
                }
            }
        }
    }

    /**
     * Stops both tickers so no tick changes state or dispatches actions while the screen is
     * stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        stopTicker()
        counterDown?.cancel()
    }

    /**
     * Capture ends on the tick that lowers timer from 1 to 0. With durationTime 3, timer reads 2,
     * 1 and 0 after one, two and three seconds, and capture() runs at three seconds.
     */
    private fun timerTick() {
        val time = timer.value ?: 0

        timer.value = timer.value?.let { time - 1 }

        if (time == 1) {
            capture()
        }
    }

    /**
     * The duration panel can only be toggled in PREVIEW, and it closes the other two panels.
     */
    fun toggleDuration() {
        when (state.value) {
            LightState.PREVIEW -> {
                viewState.value = viewState.value?.let { view -> view.copy(settings = false, duration = !view.duration, timer = false) }
            }
            else -> {
            }
        }
    }

    /**
     * A value of 0 means capture starts with no countdown.
     */
    fun setCountDownValue(value: Int) {
        viewState.value = viewState.value?.copy(timerTime = value)
    }

    fun toggleCountDown() {
        when (state.value) {
            LightState.PREVIEW -> {
                viewState.value = viewState.value?.let { view -> view.copy(settings = false, duration = false, timer = !view.timer) }
            }
            else -> {
            }
        }
    }

    /**
     * With timerTime 3, counter shows 3 with CountDownStart and Tick, then 2 and 1 with a Tick
     * after each second, then 0 with TickEnd. checkForDuration runs one second later.
     */
    private fun checkForCountDown() {
        viewState.value = viewState.value?.copy(settings = false, duration = false, timer = false)

        val value = viewState.value?.timerTime ?: 0
        if (value != 0) {
            ui {
                state.value = LightState.COUNTDOWN
                counterDown = ticker(delayMillis = 1000, context = coroutineContext)
                counter.value = value
                dispatchActions(CountDownStart(value), Tick)
                counterDown?.let { channel ->
                    channel.consumeEach {
                        Timber.w { "Tick" }
                        val count = counter.value?.let { it - 1 } ?: 0
                        counter.value = count
                        if (count <= 0) {
                            counterDown?.cancel()
                            dispatchAction { TickEnd }
                            // Leaves a one-second pause after TickEnd before capture begins.
                            delay(1000)
                            checkForDuration()
                        } else {
                            dispatchAction { Tick }
                        }
                    }
                }
            }
        } else {
            checkForDuration()
        }
    }

    /**
     * With durationTime 0 no ticker starts, so CAPTURE lasts until capture() is called by the user
     * or by back.
     */
    private fun checkForDuration() {
        val time = durationTime.value
        if (time == null || time != 0) {
            startTicker()
        }
        state.postValue(LightState.CAPTURE)
        dispatchActions(LockCamera, TakePhoto)
    }

    fun save() {
        dispatchAction { SavePhoto }
    }

    fun share() {
        dispatchAction { SharePhoto }
    }

    /**
     * Sends the same LockCamera and TakePhoto pair as a capture, then returns to preview without
     * saving or sharing.
     */
    fun cancel() {
        dispatchActions(LockCamera, TakePhoto)
        state.postValue(LightState.PREVIEW)
    }

}
