/*
 * Shows the tutorial as swipeable pages. The pager gets its pages from TutorialAdapter, the dots
 * indicator follows that pager, and the close button finishes the activity.
 */
package com.fenretor.light.tutorial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.fenretor.light.R

class TutorialActivity : AppCompatActivity(R.layout.tutorial_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = findViewById<ViewPager>(R.id.tutViewPager)
        pager.adapter = TutorialAdapter(supportFragmentManager)
        val dots = findViewById<DotsIndicator>(R.id.dots_indicator)
        // The adapter is attached before the dots are linked, so the pager already has its pages.
        dots.setViewPager(pager)

        findViewById<MaterialButton>(R.id.closeButton).setOnClickListener { finish() }
    }
}
