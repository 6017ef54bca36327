package com.fenretor.utils.livedata

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DebounceLiveDataTest {

    @Test
    fun debouncedEventsAreClearedAfterDeliveryAndSkipGoesStraightThrough() {
        val events = DebounceLiveData<String?>(50)
        val seen = mutableListOf<String?>()
        events.observeForever { seen += it }

        listOf("a", "b", "c").forEach { events.send(it) }
        val end = System.currentTimeMillis() + 5_000
        while (seen.size < 4 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("a", null, "c", null), seen)

        events.skipDebounce("d")
        assertEquals("d", seen.last())
    }
}
