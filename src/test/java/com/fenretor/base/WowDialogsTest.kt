/*
 * Tests WowAlertDialog and WowInputDialog through the activity's fragment manager. open starts the
 * suspending show call in a main-dispatcher coroutine and waits until the fragment tagged "Dialog"
 * has a view. after then clicks a button and waits for the returned value. The alert returns true
 * or false, and the input dialogs return the typed text or null. Showing a dialog after the
 * activity has saved its state returns null.
 */
package com.fenretor.base

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WowDialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * A getter, so each use reads the activity's current fragment manager.
     */
    private val fm get() = activity.supportFragmentManager

    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /**
     * Returns both the pending result and the dialog's root view, so a test can read the texts and
     * press buttons.
     */
    private fun <T> open(show: suspend () -> T): Pair<Deferred<T>, View> {
        val result = GlobalScope.async(Dispatchers.Main) { show() }
        pumpUntil { fm.findFragmentByTag("Dialog")?.view != null }
        return result to fm.findFragmentByTag("Dialog")!!.requireView()
    }

    private fun <T> Deferred<T>.after(click: View): T {
        click.performClick()
        pumpUntil { isCompleted }
        // Asserting completion here makes a timeout fail at this point, before getCompleted would
        // throw on a pending value.
        assertTrue(isCompleted)
        return getCompleted()
    }

    @Test
    fun alertShowsItsTextsAndReturnsTrueForEnableAndFalseForCancel() {
        val (enable, view) = open { WowAlertDialog.show("Camera", "Needed", "Cancel", "Enable", fm) }
        assertEquals("Camera", view.requireViewById<TextView>(R.id.tvDialogTitle).text.toString())
        assertEquals("Needed", view.requireViewById<TextView>(R.id.tvDialogContent).text.toString())
        assertEquals("Cancel", view.requireViewById<TextView>(R.id.btnNegative).text.toString())
        assertEquals(true, enable.after(view.requireViewById(R.id.btnPositive)))
        // The second open looks up the same tag, so the first dialog must be removed first.
        pumpUntil { fm.findFragmentByTag("Dialog") == null }

        val (cancel, again) = open { WowAlertDialog.show("Camera", "Needed", "Cancel", "Enable", fm) }
        assertEquals(false, cancel.after(again.requireViewById(R.id.btnNegative)))
    }

    @Test
    fun addRefusesAnEmptyCodeThenReturnsTheTypedOneAndCancelReturnsNull() {
        val (add, view) = open { WowInputDialog.showAdd(fm) }
        val til = view.requireViewById<TextInputLayout>(R.id.tilEmail)
        assertEquals("Add product", view.requireViewById<TextView>(R.id.tvDialogTitle).text.toString())
        // The add variant hides the share-code button.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.btnShareCode).visibility)

        view.requireViewById<View>(R.id.btnPositive).performClick()
        assertEquals("Please enter the product code.", til.error.toString())
        // A full second of looper time shows that an empty code keeps the dialog open and does not
        // resolve later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(add.isCompleted)

        til.editText!!.setText("48151623")
        assertEquals("48151623", add.after(view.requireViewById(R.id.btnPositive)))
        // The error message is cleared once a non-empty code is accepted.
        assertNull(til.error)
        pumpUntil { fm.findFragmentByTag("Dialog") == null }

        val (cancel, again) = open { WowInputDialog.showAdd(fm) }
        assertNull(cancel.after(again.requireViewById(R.id.btnNegative)))
    }

    @Test
    fun removeSharesTheCodeAndReturnsThePassword() {
        val (remove, view) = open { WowInputDialog.showRemove("AB12", fm) }
        val share = view.requireViewById<TextView>(R.id.btnShareCode)
        assertEquals("Code: AB12", share.text.toString())

        share.performClick()
        // Sharing starts a chooser asynchronously. The chooser wraps a send intent whose text
        // matches the button's label.
        pumpUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Code: AB12", send.getStringExtra(Intent.EXTRA_TEXT))

        view.requireViewById<TextInputLayout>(R.id.tilEmail).editText!!.setText("secret")
        assertEquals("secret", remove.after(view.requireViewById(R.id.btnPositive)))
    }

    @Test
    fun showAfterTheActivitySavedItsStateReturnsNull() {
        // The activity is paused, stopped and has saved its state, after which FragmentManager
        // refuses commits. show must then return null instead of showing a dialog.
        val stopped = Robolectric.buildActivity(AppCompatActivity::class.java).setup().pause().stop()
                .saveInstanceState(android.os.Bundle()).get()
        val result = GlobalScope.async(Dispatchers.Main) {
            WowAlertDialog.show("Camera", "Needed", "Cancel", "Enable", stopped.supportFragmentManager)
        }
        pumpUntil { result.isCompleted }
        assertNull(result.getCompleted())
    }
}
