/*
 * Base view model that offers two event streams, one for navigation signals and one for actions,
 * plus a coroutine scope on the main thread. Signals come in through dispatchSignal,
 * dispatchAction or dispatchActions and reach the handler a fragment registered with
 * observeNavigation or observeActions, and null values are filtered out before any handler runs.
 * The view model is also a lifecycle observer, so when the owner it observes is destroyed, its
 * running coroutines are cancelled.
 */
package com.fenretor.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.fenretor.core_repository.WowRepository
import com.fenretor.utils.livedata.DebounceLiveData
import timber.log.Timber
import timber.log.warn
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver, CoroutineScope {

    private val navigation = DebounceLiveData<NavigationSignal>()
    /**
     * Built with 500 while navigation uses the default; nullable so dispatchActions can send a
     * null that observers drop.
     */
    private val actions = DebounceLiveData<Action?>(500)

    /**
     * Read from App on each access and never stored.
     */
    val repo: WowRepository get() = App.repo()

    private fun navigateTo(to: () -> NavigationSignal) = navigation.send(to())

    open fun dispatchAction(action: () -> Action) = actions.send(action())

    open fun dispatchActions(vararg action: Action) {
        // Each action goes through skipDebounce, then a trailing null is sent, which
        // observeActions filters out before the handler.
        action.forEach { actions.skipDebounce(it) }
        actions.send(null)
    }

    fun dispatchSignal(signal: () -> Signal) {
        // A Signal that is neither a NavigationSignal nor an Action matches no branch and is
        // dropped.
        signal().let { s ->
            when (s) {
                is NavigationSignal -> navigateTo { s }
                is Action -> dispatchAction { s }
            }
        }
    }

    fun observeNavigation(lifecycleOwner: LifecycleOwner, block: (NavigationSignal) -> Unit) {
        navigation.observe(lifecycleOwner, Observer {
            it?.let { block.invoke(it) }
        })
    }

    fun observeActions(lifecycleOwner: LifecycleOwner, block: (Action) -> Unit) {
        actions.observe(lifecycleOwner, Observer {
            it?.let { block.invoke(it) }
        })
    }

    fun removeObservers(lifecycleOwner: LifecycleOwner) {
        actions.removeObservers(lifecycleOwner)
        navigation.removeObservers(lifecycleOwner)
    }

    /**
     * Because it is a SupervisorJob, one failing coroutine does not cancel its siblings or the
     * scope.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Uses a new handler on each access, and uncaught failures from launched coroutines are logged
     * as warnings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + CoroutineExceptionHandler { _, th ->
            Timber.warn(th) { "CoroutineExceptionHandler" }
        }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // cancelChildren stops running coroutines but leaves job active, so later launches still
        // work.
        coroutineContext.cancelChildren()
    }

}
