/*
 * Clicks the tutorial button on the light screen and collects every activity it starts until one
 * names TutorialActivity, then launches that intent. The tutorial must have five pager pages and
 * five dots. Each page's text and icon colour must match the tut_1 to tut_5 resources in order,
 * and the close button must finish the activity.
 */
package com.fenretor.light.tutorial

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.fenretor.light.LightActivity
import com.fenretor.light.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {

    /**
     * Matched against the component class name of each started intent.
     */
    private val TUTORIAL = TutorialActivity::class.java.name

    @Test
    fun tutorialButtonOpensFivePagesAndCloseFinishes() {
        val light = Robolectric.buildActivity(LightActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        light.findViewById<View>(R.id.btnTutorial).performClick()
        // Actions reach the activity through the view model's debounced LiveData; the camera
        // permission request is started on the way too.
        val started = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + 5_000
        while (started.none { it.component?.className == TUTORIAL } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            // generateSequence stops at the first null, so each round drains every intent started
            // so far. The permission request and the tutorial may come in either order, so all are
            // kept and searched.
            generateSequence { shadowOf(light).nextStartedActivity }.toCollection(started)
        }
        // single also fails if the tutorial was started more than once.
        val opened = started.single { it.component?.className == TUTORIAL }

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, opened).setup().get()
        val pager = tutorial.findViewById<ViewPager>(R.id.tutViewPager)
        val texts = listOf(R.string.tut_1, R.string.tut_2, R.string.tut_3, R.string.tut_4, R.string.tut_5)
        val colors = listOf(R.color.tut_1, R.color.tut_2, R.color.tut_3, R.color.tut_4, R.color.tut_5)
        assertEquals(5, pager.adapter!!.count)
        // The dots are counted from the indicator's first child, the ViewGroup holding one view
        // per dot.
        val dots = tutorial.findViewById<DotsIndicator>(R.id.dots_indicator).getChildAt(0) as ViewGroup
        assertEquals(5, dots.childCount)

        for (position in 0 until 5) {
            pager.currentItem = position
            ShadowLooper.idleMainLooper()
            // requireView throws unless the fragment returned by getItem already has a view, so
            // this needs the adapter to return the page the pager created.
            val page = (pager.adapter as TutorialAdapter).getItem(position).requireView()
            assertEquals(tutorial.getString(texts[position]), page.findViewById<AppCompatTextView>(R.id.content).text.toString())
            val icon = page.findViewById<AppCompatImageView>(R.id.tutIcon).drawable as GradientDrawable
            // The icon's colour is a state list; its default colour must equal the page's colour
            // resource.
            assertEquals(ContextCompat.getColor(tutorial, colors[position]), icon.color!!.defaultColor)
        }

        tutorial.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(tutorial.isFinishing)
    }
}
