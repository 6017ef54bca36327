/*
 * Displays one tutorial page, choosing its image and text from the page number that get stores in
 * the fragment's arguments.
 */
package com.fenretor.light.tutorial

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.fenretor.base.getDrawable
import com.fenretor.light.R

class TutorialFragment : Fragment(R.layout.tutorial_fragment) {

    /**
     * This is read lazily, after the arguments are set. Missing arguments give 0, which falls to
     * the fifth page just as any number above 4 does.
     */
    private val page by lazy { arguments?.getInt("page") ?: 0 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.tutIcon).setImageDrawable(
            (
                when (page) {
                    1 -> R.drawable.tutorial_1
                    2 -> R.drawable.tutorial_2
                    3 -> R.drawable.tutorial_3
                    4 -> R.drawable.tutorial_4
                    else -> R.drawable.tutorial_5
                }
            ).getDrawable()
        )

        requireView().findViewById<AppCompatTextView>(R.id.content).setText(
            when (page) {
                1 -> R.string.tut_1
                2 -> R.string.tut_2
                3 -> R.string.tut_3
                4 -> R.string.tut_4
                else -> R.string.tut_5
            }
        )
    }

    companion object {
        /**
         * Stores the page in an arguments bundle rather than a field, so the number survives when
         * the framework recreates the fragment.
         */
        fun get(page: Int): TutorialFragment {
            val fragment = TutorialFragment()
            fragment.arguments = Bundle().apply {
                putInt("page", page)
            }
            return fragment
        }
    }
}
