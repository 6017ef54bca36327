/*
 * Turns a data-bound DialogFragment into a suspending call. show adds the fragment and suspends
 * until closeDialog resumes the stored continuation with a result or null. The view model is bound
 * into the layout and observes the fragment lifecycle. Its actions go to onActions, where Finish
 * closes the dialog. Stop, cancel and dismiss all route to closeDialog, so the waiting caller is
 * resumed however the dialog goes away.
 */
package com.fenretor.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.crashlytics.android.Crashlytics
import com.fenretor.utils.extensions.ui
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * C is the result type given to the caller suspended in show; T is the generated binding and VM
 * the view model set on it.
 */
abstract class BaseDialog<C, T : ViewDataBinding, VM : BaseViewModel> : DialogFragment() {

    abstract val vm: VM
    protected abstract fun getLayoutId(): Int
    /**
     * Only one waiting caller is kept: a newer show cancels an older pending one, and closeDialog
     * clears it after resuming.
     */
    private var continuation: CancellableContinuation<C?>? = null

    protected open fun getBindingVariable() = BR.vm

    protected val isLand: Boolean by lazy { resources.getBoolean(R.bool.land) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is not attached to container; its root is returned to the fragment framework
        // instead.
        val binding = DataBindingUtil.inflate<T>(inflater, getLayoutId(), container, false).apply {
            lifecycleOwner = this@BaseDialog
            this@BaseDialog.lifecycle.addObserver(vm)
            setVariable(getBindingVariable(), vm)
            executePendingBindings()
        }

        return binding.root.also { vm.observeActions(this, ::onActions) }
    }

    open fun onActions(action: Signal) {
        Timber.w("$action")
        if (action is Finish) closeDialog()
    }

    /**
     * A failed show is logged and returns null at once, as a dialog closed without data.
     */
    protected suspend fun show(fragmentManager: FragmentManager): C? {
        try {
            show(fragmentManager, "Dialog")
        } catch (e: Exception) {
            Crashlytics.logException(e)
            return null
        }

        // Suspension starts only after show has been requested, so the caller waits until
        // closeDialog resumes it.
        return suspendCancellableCoroutine {
            continuation?.cancel()
            continuation = it
        }
    }

    override fun onStop() {
        super.onStop()
        closeDialog()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeDialog()
    }

    protected fun closeDialog(data: C? = null) {
        Timber.w("closeDialog")

        // The work runs through the ui extension on GlobalScope, so it is not tied to this
        // fragment's lifecycle; if dismiss or executing the pending transactions throws, dismissal
        // is retried with state loss allowed.
        GlobalScope.ui {
            try {
                dismiss()
                activity?.supportFragmentManager?.executePendingTransactions()
            } catch (e: Exception) {
                e.printStackTrace()
                dismissAllowingStateLoss()
            }

            // After 300 ms, any continuation still held receives data. Clearing it afterwards
            // means later calls from onStop, onCancel or onDismiss find nothing left to resume.
            delay(300)
            continuation?.resume(data)
            continuation?.cancel()
            continuation = null
        }
    }
}
