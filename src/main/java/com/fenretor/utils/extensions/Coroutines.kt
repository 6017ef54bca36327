/*
 * Helpers that launch coroutines on, or switch a block to, the IO or Main dispatcher, logging a
 * warning before running the block, plus a channel debounce operator and a guarded continuation
 * resume. The launchers return the Job, while onMain and onIo suspend and return the block's
 * result.
 */
package com.fenretor.utils.extensions

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import timber.log.Timber

@ExperimentalCoroutinesApi
fun CoroutineScope.io(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.IO) {
        Timber.w("IO task invoked!")
        block()
    }

@ExperimentalCoroutinesApi
fun CoroutineScope.ui(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main) {
        Timber.w("UI task invoked!")
        block()
    }

@ExperimentalCoroutinesApi
suspend inline fun <T> onMain(noinline block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main) {
        Timber.w("Jumped to UI")
        block()
    }

@ExperimentalCoroutinesApi
suspend inline fun <T> onIo(noinline block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO) {
        Timber.w("Jumped to IO")
        block()
    }


/**
 * Emits the latest received value at most once per [wait] milliseconds;
 * values arriving inside the window are delivered after it ends.
 */
@ExperimentalCoroutinesApi
fun <T> ReceiveChannel<T>.debounce(wait: Long = 300L, context: CoroutineContext = Dispatchers.Default): ReceiveChannel<T> =
    CoroutineScope(context).produce {

        // nextTime marks the end of the current window; starting at zero lets the first value pass
        // at once.
        var nextTime = 0L
        var lastVal: T? = null
        var job: Job? = null

        consumeEach {
            lastVal = it

            // While a delayed send is pending, new values only replace lastVal, so that job later
            // sends the newest one.
            if (job == null) {
                val curTime = System.currentTimeMillis()

                if (curTime >= nextTime) {
                    nextTime = curTime + wait
                    @Suppress("UNCHECKED_CAST")
                    send(lastVal as T)

                } else {
                    // With wait 300, a value sent at 1000 sets nextTime to 1300; a value at 1100
                    // schedules a send at 1300, which moves nextTime to 1600.
                    job = launch {
                        delay(nextTime - curTime)
                        nextTime += wait
                        job = null
                        @Suppress("UNCHECKED_CAST")
                        send(lastVal as T)
                    }
                }
            }
        }
        // Waits for any pending delayed send before the producer finishes.
        job?.join()
    }


inline fun <T>CancellableContinuation<T>.safeResume(value:T){
    // Skips resuming a continuation that is cancelled or already completed.
    if(this.isActive) this.resume(value)
}
