/*
 * Shows an alert that cannot be cancelled. Its title, message and two button labels arrive as
 * fragment arguments and go to the view model as one bundle. The dialog closes with true or false
 * when the view model signals AlertClose.
 */
package com.fenretor.base

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.fenretor.base.databinding.DialogAlertBinding
import timber.log.Timber
import timber.log.warn

class WowAlertDialog : BaseDialog<Boolean, DialogAlertBinding, WowAlertVM>() {

    companion object {
        const val TITLE = "TITLE"
        const val MSG = "MSG"
        const val NEG = "NEG"
        const val POS = "POS"

        /**
         * Suspends while the dialog is shown. Any of the four texts may be null and is stored
         * under the companion keys, so they travel together in arguments.
         */
        suspend fun show(title: String?, msg: String?, negative: String?, positive: String?, fm: FragmentManager): Boolean? {
            return WowAlertDialog().also {
                it.arguments = bundleOf(
                        TITLE to title,
                        MSG to msg,
                        NEG to negative,
                        POS to positive)
            }.show(fm)
        }
    }

    override val vm: WowAlertVM by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.dialog_alert
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.setData(arguments)
        // Back presses and outside touches no longer dismiss the dialog, so the user has to answer
        // through a button.
        setCancelable(false)
    }

    override fun onActions(action: Signal) {
        Timber.warn { "Dialog $action" }
        // AlertClose carries the chosen button's boolean. Other signals fall through to the base
        // handler.
        when (action) {
            is AlertClose -> closeDialog(action.result)
            else -> super.onActions(action)
        }
    }
}
