/*
 * Supplies five tutorial pages, created up front for page numbers 1 to 5, so position 0 shows page
 * 1. Only the visible page is resumed.
 */
package com.fenretor.light.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TutorialAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = (1..5).map { TutorialFragment.get(it) }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
