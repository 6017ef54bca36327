/*
 * Base activity that ties a view model to a data-binding layout and turns the view model's signals
 * into toasts, back presses and finishing. In onCreate the view model becomes a lifecycle
 * observer, and its actions go to actionRouter and its navigation signals to navigator. Only after
 * that is the layout bound, unless layoutId is NONE. The activity is also a coroutine scope on the
 * main thread, and its children are cancelled in onDestroy.
 */
package com.fenretor.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.crashlytics.android.Crashlytics
import com.fenretor.utils.popups.customToast

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import timber.log.Timber
import timber.log.debug
import timber.log.error
import timber.log.warn

abstract class BaseActivity<VM : BaseViewModel, T : ViewDataBinding>(
        @LayoutRes private val layoutId: Int
) : AppCompatActivity(), CoroutineScope {

    /**
     * Указатель на единственное toast-сообщение.
     * Установка нового toast-сообщения автоматически отменяет предыдущее,
     * цель в том что бы предотвратить наложения сообщений друг на друга.
     */
    var toast: Toast? = null
        /**
         * Cancelling the old toast before replacing it keeps at most one on screen, and assigning
         * null just cancels the current one.
         */
        protected set(value) {
            field?.cancel()
            field = value
        }

    private val appName by lazy { R.string.app_name.getString() }

    /**
     * With a supervisor job, a failing child goes to handler instead of cancelling the scope and
     * its sibling coroutines.
     */
    private val job: CompletableJob = SupervisorJob()

    // ----
    // CoroutineScope

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + handler

    private val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Reads vm, so the subclass's view model must be ready before any coroutine fails.
            Timber.tagged("Handler $context").error(exception) { vm.javaClass.simpleName }
        }
    }

    private fun performDataBinding() {
        // Setting the lifecycle owner lets LiveData bindings update only while the activity is
        // active.
        val mBinding: T = DataBindingUtil.setContentView(this, layoutId)

        mBinding.setLifecycleOwner(this)
        mBinding.setVariable(getBindingVariable(), vm)

        // используется что бы вызвать переопределение всех данных для их обновления
        mBinding.executePendingBindings()
    }

    abstract val vm : VM

    /**
     * Subclasses override this when their layout names the view model variable differently.
     */
    protected open fun getBindingVariable(): Int {
        return BR.vm
    }

    protected fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes

        if (on) {
            // Example: with flags 0b0110 and bits 0b0010, "on" leaves 0b0110, and "off" gives
            // 0b0110 and 0b...1101, which is 0b0100.
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }

        // Assigning the attributes back is what applies the changed flags to the window.
        win.attributes = winParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Crashlytics.log(javaClass.simpleName + " onCreate")

        Timber.tagged(javaClass.simpleName).warn { "onCreate" }
        // Registered here and removed in onDestroy, so the view model gets lifecycle events for
        // the activity's lifetime.
        lifecycle.addObserver(vm)

        vm.observeActions(this, ::actionRouter)
        vm.observeNavigation(this, navigator)

        // NONE skips binding, which leaves the content view to the subclass.
        if (layoutId == NONE)
            return

        performDataBinding()

    }

    open fun actionRouter(action: Action){
        // When msg is NONE the text comes from stringMsg, otherwise msg is resolved as a string
        // resource. Other actions are ignored unless a subclass overrides this.
        when (action) {
            is Message ->  toast = customToast(this, if (action.msg == NONE) action.stringMsg else action.msg.getString())
            else -> Unit
        }
    }

    /**
     * Signals other than BackPress and Finish are only logged.
     */
    val navigator: (NavigationSignal) -> Unit = {
        Timber.debug { it.toString() }
        when (it) {
            BackPress -> onBackPressed()
            Finish -> finish()
        }
    }

    open fun setTransparentStatusBar() {
        val decorView = window.decorView
        // Lets the layout draw behind the status bar. The translucent flag is cleared so that the
        // transparent statusBarColor takes effect.
        val options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = options
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    //region ActivityLifecycle

    override fun onStop() {
        super.onStop()
        Crashlytics.log(javaClass.simpleName + " onStop")
        Timber.tagged(javaClass.simpleName).warn { "onStop " }
    }

    override fun onResume() {
        super.onResume()
        Crashlytics.log(javaClass.simpleName + " onResume")
        Timber.tagged(javaClass.simpleName).warn { "onResume " }
    }

    /**
     * Another activity is taking focus
     */
    override fun onPause() {
        super.onPause()
        Crashlytics.log(javaClass.simpleName + " onPause")
        Timber.tagged(javaClass.simpleName).warn { "onPause " }
    }

    /**
     * Activity that is being destroyed release resources
     */
    override fun onDestroy() {
        super.onDestroy()
        Crashlytics.log(javaClass.simpleName + " onDestroy")
        Timber.tagged(javaClass.simpleName).warn { "onDestroy" }

        // Cancels running coroutines but leaves the job itself active.
        job.cancelChildren()
        lifecycle.removeObserver(vm)
    }

    //endregion

    override fun onStart() {
        super.onStart()
        // The status bar setup is applied again on every start.
        setTransparentStatusBar()
        Timber.tagged(javaClass.simpleName).warn { "onStart " }
    }

    fun hideSoftInput(){
        // Hides the keyboard for the decor view's window and does nothing if the service is
        // unavailable.
        ContextCompat.getSystemService(this, InputMethodManager::class.java)?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Marks both "no layout" and "no message resource".
     */
    companion object { const val NONE = -1 }
}
