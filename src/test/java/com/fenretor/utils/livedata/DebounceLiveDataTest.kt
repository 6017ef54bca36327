/*
 * Tests DebounceLiveData with a 50 ms window. A burst of three sends is expected to deliver the
 * first and the last value, each followed by null because the value is cleared after delivery.
 * skipDebounce delivers at once. An observer that is added and removed several times still sees
 * the same sequence.
 */
package com.fenretor.utils.livedata

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DebounceLiveDataTest {

    /**
     * Sends a burst, then runs main-looper tasks until four values arrive or 5 seconds pass.
     */
    private fun DebounceLiveData<String?>.burst(seen: List<String?>) {
        listOf("a", "b", "c").forEach { send(it) }
        val end = System.currentTimeMillis() + 5_000
        while (seen.size < 4 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // Late extra deliveries would show here.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun debouncedEventsAreClearedAfterDeliveryAndSkipGoesStraightThrough() {
        val events = DebounceLiveData<String?>(50)
        val seen = mutableListOf<String?>()
        events.observeForever { seen += it }

        events.burst(seen)
        assertEquals(listOf("a", null, "c", null), seen)

        // skipDebounce is delivered synchronously, before any looper run.
        events.skipDebounce("d")
        assertEquals("d", seen.last())
    }

    @Test
    fun observerThatComesBackGetsOneDebounce() {
        val events = DebounceLiveData<String?>(50)
        val seen = mutableListOf<String?>()
        val observer = androidx.lifecycle.Observer<String?> { seen += it }
        repeat(3) {
            events.observeForever(observer)
            ShadowLooper.idleMainLooper()
            events.removeObserver(observer)
        }
        events.observeForever(observer)
        events.burst(seen)
        assertEquals(listOf("a", null, "c", null), seen)
    }
}
