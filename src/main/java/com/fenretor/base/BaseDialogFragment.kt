/*
 * Base for data-bound dialogs that show as a floating window stretched to the screen on tablets
 * and as ordinary fragment content elsewhere. onCreate picks the theme and showsDialog from the
 * tablet resource. onCreateView registers the view model on the lifecycle, routes its actions and
 * navigation signals, then inflates the binding with the view model set on it. onStart stretches
 * the tablet window, and onDestroyView removes the observers. Actions and navigation go to the
 * host activity when it is a BaseActivity, and are dropped otherwise.
 */
package com.fenretor.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

abstract class BaseDialogFragment<VM: BaseViewModel, T: ViewDataBinding>: DialogFragment() {

    abstract val vm: VM
    protected abstract val layoutId: Int

    /**
     * Assigned in performDataBinding during onCreateView; reading it before then throws because it
     * is lateinit.
     */
    lateinit var binding: T

    protected val appName: String by lazy { R.string.app_name.getString() }
    protected val isTablet by lazy { resources.getBoolean(R.bool.tablet) }

    protected open fun getBindingVariable() = BR.vm
    inline fun <reified A : FragmentActivity> getParent(): A? = activity as? A

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = if (isTablet) R.style.AppDialogTheme2 else R.style.AppTheme
        setStyle(STYLE_NO_FRAME, theme)
        // With showsDialog false, the view goes into the host's container like any fragment rather
        // than into a dialog window.
        showsDialog = isTablet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is added here and removed in onDestroyView, so each view creation is
        // paired with one removal.
        lifecycle.addObserver(vm)

        vm.observeActions(this, ::actionRouter)
        vm.observeNavigation(this, ::navigator)

        return performDataBinding(container)
    }

    private fun performDataBinding(parent: ViewGroup?) = DataBindingUtil.inflate<T>(LayoutInflater.from(context), layoutId, parent, false).also { binding = it }.apply {
        lifecycleOwner = this@BaseDialogFragment
        setVariable(getBindingVariable(), vm)
        executePendingBindings()
    }.root

    override fun onStart() {
        super.onStart()
        // When showsDialog is false the dialog is null, so non-tablet layouts skip this.
        if(isTablet && dialog != null) {
            dialog?.window?.let {
                it.setBackgroundDrawable(ColorDrawable(0x99000000.toInt()))
                val lp = WindowManager.LayoutParams()
                // Copying the current attributes keeps the other window settings; only width and
                // height are changed.
                lp.copyFrom(it.attributes)
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes = lp
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.removeObservers(this)
        lifecycle.removeObserver(vm)
    }

    open fun navigator(signal: NavigationSignal) {
        (activity as? BaseActivity<*, *>)?.navigator?.let { it(signal) }
    }

    /**
     * Yields Unit when the host is not a BaseActivity, so the action is ignored.
     */
    open fun actionRouter(action: Action) = (activity as? BaseActivity<*, *>)?.actionRouter(action) ?: Unit
}
