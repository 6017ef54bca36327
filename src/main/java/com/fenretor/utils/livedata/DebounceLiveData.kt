/*
 * Delivers values sent through a channel to observers, passing them through the channel's debounce
 * extension on the main dispatcher while the LiveData is active. onActive starts the consumer;
 * onInactive cancels it and swaps in a fresh channel, so values sent while inactive wait there for
 * the next activation. skipDebounce sets the value directly, bypassing the channel.
 */
package com.fenretor.utils.livedata

import androidx.lifecycle.LiveData
import com.fenretor.utils.extensions.debounce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.warn
import kotlin.coroutines.CoroutineContext

/**
 * This LiveData handles the debounce events
 */
class DebounceLiveData<T>(private val debounce: Long = 750) : LiveData<T>(), CoroutineScope {

    /**
     * A SupervisorJob lets cancelChildren stop the consumer while the scope stays usable for later
     * launches.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private var channel = createChannel()

    override fun onActive() {
        super.onActive()

        launch {
            channel.debounce(debounce).consumeEach {
                // Observers receive each item followed by a null, so they must ignore nulls.
                value = it // push debounced successful event
                value = null // clear value internally
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Stopping the consumer cancels the channel it reads, so the next onActive reads a new one.
        job.cancelChildren()
        channel = createChannel()
    }

    fun send(value: T) {
        if (value != null) {
            Timber.warn { "Sending $value" }
        }

        // The result is ignored; an unlimited channel refuses only when closed.
        channel.trySend(value)
    }

    fun skipDebounce(value: T) {
        if (value != null) {
            Timber.warn { "Sending $value by Skip" }
        }

        this.value = value
    }

    private fun createChannel() = Channel<T>(capacity = Channel.UNLIMITED)
}
