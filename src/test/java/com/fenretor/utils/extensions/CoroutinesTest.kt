/*
 * Tests two coroutine helpers. Channel.debounce must pass the first element at once, pass only the
 * latest element of a burst after the 200 ms window, and close its output when the input closes.
 * safeResume must let a second resume of the same continuation pass without effect, so the first
 * value wins.
 */
package com.fenretor.utils.extensions

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {

    @Test
    fun debounceSendsTheFirstAtOnceAndTheLatestAfterTheWindow() = runBlocking {
        val input = Channel<Int>(Channel.UNLIMITED)
        val output = input.debounce(200)
        input.send(1)
        val first = output.receive()
        val start = System.currentTimeMillis()
        input.send(2)
        // 2 is replaced by 3 inside the window, so only 3 is expected as the second value.
        input.send(3)
        input.close()
        val second = output.receive()

        assertEquals(1 to 3, first to second)
        // The lower bound of 150 ms sits below the 200 ms window.
        assertTrue(System.currentTimeMillis() - start >= 150)
        assertTrue(output.receiveCatching().isClosed)
    }

    @Test
    fun safeResumeIgnoresASecondResume() = runBlocking {
        val value = suspendCancellableCoroutine<Int> {
            it.safeResume(1)
            it.safeResume(2)
        }
        assertEquals(1, value)
    }
}
