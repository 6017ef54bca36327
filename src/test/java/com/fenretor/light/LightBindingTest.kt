/*
 * Drives LightActivity under Robolectric to check that its controls write into LightVM and that
 * LightVM's LiveData reaches the views. The setup grants the three permissions, adds an
 * accelerometer and clears LightEffect's shared result. It then starts the activity, waits out the
 * debounced startup actions and forces PREVIEW. LightVM sends actions through a debounce on
 * another thread, so waits alternate main-looper idling with real sleeps. Direct view writes such
 * as SeekBar progress reach LiveData at once. The click helper idles the looper after each click,
 * so observers have run before the next assertion.
 */
package com.fenretor.light

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

/**
 * The light screen's bindings: every control of light_main / light_result reaches LightVM, and
 * LightVM's LiveData shows on screen.
 */
@RunWith(RobolectricTestRunner::class)
class LightBindingTest {

    /**
     * Built again before every test; activity and vm are getters that always read through it.
     */
    private lateinit var controller: ActivityController<LightActivity>
    private val activity get() = controller.get()
    private val vm get() = activity.vm

    @Before
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The accelerometer exists before the activity starts, so
        // orientationChangeTurnsTheControls can send events to whatever listener the activity
        // registered.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // resultBitmap lives on the shared LightEffect, so it is cleared before launch;
        // resultShowsWithItsButtons depends on it being null.
        LightEffect.resultBitmap = null
        controller = Robolectric.buildActivity(LightActivity::class.java).setup()
        // The permission requests and the camera's opening (no camera here: an error message)
        // send actions; LightVM's debounce keeps only the last of those within 500 ms.
        waitFor(1_000) { false }
        // The camera's opening sets PREVIEW; here the state is set directly.
        vm.state.value = LightState.PREVIEW
        idle()
    }

    /**
     * Runs the main-looper tasks that fall due within the next millis of simulated time; with the
     * default 0, only tasks already due run.
     */
    private fun idle(millis: Long = 0) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /** Waits for the actions that LightVM sends through its debounce (on another thread). */
    private fun waitFor(millis: Long = 5_000, condition: () -> Boolean) {
        // Wall-clock time is used rather than the looper's clock because the debounce runs on a
        // real thread. The loop returns silently on timeout, so callers assert afterwards.
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(10)
        }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    private fun checked(id: Int) = view<CompoundButton>(id).isChecked

    @Test
    fun panelsOpenOneAtATime() {
        assertFalse(shown(R.id.segContainer) || shown(R.id.durationGroup) || shown(R.id.clCountDown))

        click(R.id.btnSettings)
        // This first panel is waited for; the later panel switches in this test are asserted right
        // after the click's idle.
        waitFor { shown(R.id.segContainer) }
        assertTrue(vm.viewState.value!!.settings)
        assertTrue(shown(R.id.segContainer))

        click(R.id.btnDuration)
        assertFalse(shown(R.id.segContainer))
        assertTrue(shown(R.id.durationGroup))

        click(R.id.btnTimer)
        assertFalse(shown(R.id.durationGroup))
        assertTrue(shown(R.id.clCountDown))

        click(R.id.btnTimer)
        assertFalse(shown(R.id.clCountDown))
    }

    @Test
    fun timerButtonsSetTheCountDown() {
        click(R.id.btnTimer)
        // The list is indexed by seconds: position 0 is tvOff and position n is tvn, so
        // buttons[seconds] is the button for that count.
        val buttons = listOf(R.id.tvOff, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5,
                R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10)
        assertEquals("10", view<TextView>(R.id.tv10).text.toString())
        // Each step moves the check away from a different earlier button; for example, 0 after 10
        // must uncheck tv10 and check tvOff.
        for (seconds in listOf(3, 10, 0, 1)) {
            click(buttons[seconds])
            assertEquals(seconds, vm.viewState.value!!.timerTime)
            // Exactly the chosen button stays checked.
            assertEquals(listOf(buttons[seconds]), buttons.filter { checked(it) })
        }
    }

    @Test
    fun autoManualSegmentSwitchesTheExposureMode() {
        click(R.id.btnSettings)
        waitFor { shown(R.id.segContainer) }
        assertTrue(checked(R.id.segAuto))
        assertFalse(shown(R.id.rotateSeekbar))

        click(R.id.segManual)
        assertFalse(vm.viewState.value!!.auto)
        assertTrue(checked(R.id.segManual))
        assertFalse(checked(R.id.segAuto))
        assertTrue(shown(R.id.rotateSeekbar))

        // Clicking the checked segment keeps it checked.
        click(R.id.segManual)
        assertTrue(checked(R.id.segManual))

        click(R.id.segAuto)
        // Unlike the switch to manual, the return to auto is waited for rather than asserted right
        // after the click.
        waitFor { vm.viewState.value!!.auto }
        assertTrue(vm.viewState.value!!.auto)
        assertFalse(checked(R.id.segManual))
        assertFalse(shown(R.id.rotateSeekbar))
    }

    @Test
    fun slidersAreWrittenBackAndLiveDataShows() {
        vm.max.value = 400
        vm.exposure.value = 200
        // One idle delivers both LiveData values to the exposure SeekBar.
        idle()
        val exposure = view<SeekBar>(R.id.seekExposure)
        assertEquals(400, exposure.max)
        assertEquals(200, exposure.progress)

        // Setting progress from code still reaches the bar's change listener, so the LiveData
        // updates without any idle.
        exposure.progress = 150
        assertEquals(150, vm.exposure.value)

        view<SeekBar>(R.id.seekDuration).progress = 12
        assertEquals(12, vm.durationTime.value)
        idle()
        assertEquals("12", view<TextView>(R.id.tvDurationValue).text.toString())

        vm.counter.value = 3
        idle()
        assertTrue(shown(R.id.tvCountDown))
        assertEquals("3", view<TextView>(R.id.tvCountDown).text.toString())
        // A counter of 0 hides the count-down text instead of showing "0".
        vm.counter.value = 0
        idle()
        assertFalse(shown(R.id.tvCountDown))
    }

    @Test
    fun liveDataWaitsWhileTheScreenIsStopped() {
        // Below STARTED, the LiveData observers bound to the activity are inactive, so the new
        // counter value is held until start delivers it.
        controller.pause().stop()
        vm.counter.value = 5
        idle()
        assertFalse(shown(R.id.tvCountDown))

        controller.start()
        idle()
        assertEquals("5", view<TextView>(R.id.tvCountDown).text.toString())
        assertTrue(shown(R.id.tvCountDown))
    }

    @Test
    fun resultShowsWithItsButtons() {
        assertFalse(shown(R.id.resultGroup))
        vm.state.value = LightState.RESULT
        idle()
        assertTrue(shown(R.id.resultGroup))
        assertFalse(shown(R.id.btnface))

        // No result painted yet: saving reports the failure.
        click(R.id.btnSave)
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        // The toast's text is read from its TextView; the save runs through the debounced path, so
        // it is polled for.
        val saved = { toasts.any { (it.view as? TextView)?.text == "Failed to save photo!" } }
        waitFor(condition = saved)
        assertTrue(saved())

        click(R.id.btnCancel)
        idle(1000)
        assertEquals(LightState.PREVIEW, vm.state.value)
        assertFalse(shown(R.id.resultGroup))
    }

    @Test
    fun orientationChangeTurnsTheControls() {
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Gravity along the x axis: the device lies on its side (orientation 90 degrees).
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(-9.8f, 0f, 0f)).build())
        idle(1000)

        // For orientation 90 the controls turn by -90, while the result image inside RotateLayout
        // turns by 270, the same angle measured the other way.
        assertEquals(-90f, view<View>(R.id.btnCapture).rotation)
        assertEquals(-90f, view<View>(R.id.tv5).rotation)
        assertEquals(-90f, view<View>(R.id.saveText).rotation)
        val result = view<RotateLayout>(R.id.rotateResult)
        // RotateLayout is measured and laid out by hand at 200 x 300 so its child's size can be
        // read without a window layout pass.
        result.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        result.layout(0, 0, 200, 300)
        val image = view<View>(R.id.result)
        assertEquals(270f, image.rotation)
        // Turned sideways, the image is laid out 300 x 200 so it fills the 200 x 300 layout.
        assertEquals(300, image.width)
        assertEquals(200, image.height)
    }
}
