/*
 * Base fragment that inflates a data-binding layout, binds its view model to it and connects the
 * view model's action and navigation streams to handlers that pass them on to a BaseActivity host
 * by default. onCreateView registers the view model as a lifecycle observer and subscribes to its
 * streams before inflating, and onDestroyView undoes both, so the two must stay paired. Each
 * lifecycle callback also writes a Crashlytics breadcrumb under the subclass's name.
 */
package com.fenretor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.crashlytics.android.Crashlytics

abstract class BaseFragment<VM : BaseViewModel, T : ViewDataBinding> : Fragment() {

    /**
     * Assigned only in performDataBinding, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    @get:LayoutRes
    protected abstract val layoutId: Int
    protected val appName by lazy { R.string.app_name.getString() }
    /**
     * Lazy because resources need an attached context; the first read must come after attach, and
     * the value is then cached.
     */
    protected val isTablet by lazy { resources.getBoolean(R.bool.tablet) }

    abstract val vm: VM

    /**
     * The layout must declare a variable with this id; otherwise setVariable returns false and the
     * view model is silently left unbound.
     */
    protected open fun getBindingVariable() = BR.vm

    /**
     * Returns null when the fragment has no activity or the host is not an A.
     */
    inline fun <reified A : FragmentActivity> getParent() = activity as? A

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Paired with removeObserver in onDestroyView so repeated view create and destroy cycles
        // stay balanced.
        lifecycle.addObserver(vm)
        // These observers are tied to the fragment itself and are removed explicitly in
        // onDestroyView.
        vm.observeActions(this, ::actionRouter)
        vm.observeNavigation(this, ::navigator)
        Crashlytics.log("${javaClass.simpleName} onCreateView")
        return performDataBinding(container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Crashlytics.log("${javaClass.simpleName} onViewCreated")
    }

    private fun performDataBinding(parent: ViewGroup?): View =
        DataBindingUtil.inflate<T>(LayoutInflater.from(context), layoutId, parent, false).let {
            binding = it
            binding.apply {
                lifecycleOwner = this@BaseFragment
                // lifecycleOwner lets LiveData expressions in the layout update while the fragment
                // is active, and executePendingBindings applies the values at once so the returned
                // view is already filled in.
                setVariable(getBindingVariable(), vm)
            }.executePendingBindings()
            return binding.root
        }


    override fun onStop() {
        super.onStop()
        Crashlytics.log("${javaClass.simpleName} onStop")
    }

    override fun onStart() {
        super.onStart()
        Crashlytics.log("${javaClass.simpleName} onStart")
    }

    override fun onPause() {
        super.onPause()
        Crashlytics.log("${javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        Crashlytics.log("${javaClass.simpleName} onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Crashlytics.log("${javaClass.simpleName} onDestroyView")
        // Stream observers are detached first, then the view model stops getting lifecycle
        // callbacks.
        vm.removeObservers(this)
        lifecycle.removeObserver(vm)
    }

    /**
     * With a host that is not a BaseActivity the signal is dropped silently; override this to
     * handle it in the fragment.
     */
    open fun navigator(signal: NavigationSignal) {
        (activity as? BaseActivity<*, *>)?.navigator?.invoke(signal)
    }

    /**
     * Same forwarding rule as navigator: no BaseActivity host means the action is ignored.
     */
    open fun actionRouter(action: Action) {
        (activity as? BaseActivity<*, *>)?.actionRouter(action)
    }
}
