/*
 * Checks the base screen classes end to end. A BaseFragment hosted in a BaseActivity binds its
 * layout to its view model in both directions. A Message action from the view model appears as a
 * toast, and a Finish signal finishes the activity. The main looper is pumped because actions and
 * signals reach the screen asynchronously.
 */
package com.fenretor.base

import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.fenretor.base.databinding.DialogInputBinding
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.viewModels as fragmentViewModels

class ScreenVM : BaseViewModel()

class ScreenActivity : BaseActivity<ScreenVM, ViewDataBinding>(BaseActivity.NONE) {
    override val vm: ScreenVM by viewModels()
}

class InputFragment : BaseFragment<WowInputVM, DialogInputBinding>() {
    override val layoutId = R.layout.dialog_input
    override val vm: WowInputVM by fragmentViewModels()
}

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    /**
     * Advances the main looper in 50 ms steps, sleeping 5 ms between steps, until done holds or
     * five seconds pass. It does not fail on a timeout, so the assertion that follows reports it.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    @Test
    fun fragmentBindsItsLayoutToTheViewModelAndRoutesActionsAndNavigationToTheActivity() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val fragment = InputFragment()
        // commitNow attaches the fragment at once, so its binding exists before the view model is
        // used.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.vm.setData(WowInputDialog.Type.REMOVE, "X1")
        // Idling lets the bound values reach the title and share-code views.
        ShadowLooper.idleMainLooper()
        assertEquals("Remove product", fragment.binding.tvDialogTitle.text.toString())
        assertEquals("Code: X1", fragment.binding.btnShareCode.text.toString())
        fragment.binding.etEmail.setText("pw")
        // Typing into the field changes vm.input, which shows the input binding writes back to the
        // view model.
        assertEquals("pw", fragment.vm.input.value)

        fragment.vm.dispatchAction { Message(stringMsg = "Saved") }
        pumpUntil { ShadowToast.getLatestToast() != null }
        @Suppress("DEPRECATION")
        assertEquals("Saved", (ShadowToast.getLatestToast().view as TextView).text.toString())

        fragment.vm.dispatchSignal { Finish }
        pumpUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
