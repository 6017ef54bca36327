/*
 * Tests the LiveData extensions by observing each result forever and recording every value it
 * emits. The first test covers map, switch, getDistinct and update on one source. The others cover
 * combineAll over an array of sources and join over a pair.
 */
package com.fenretor.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LivedataTest {

    /**
     * Observing forever makes the LiveData active without a lifecycle. The function returns the
     * list of every value delivered, in order.
     */
    private fun <T> LiveData<T>.record() = mutableListOf<T?>().also { seen -> observeForever { seen += it } }

    @Test
    fun mapSwitchDistinctAndUpdate() {
        val source = liveDataOf(2)
        val doubled = source.map { it * 2 }.record()
        val other = liveDataOf("b")
        val switched = source.switch { if (it > 2) other else liveDataOf("a") }.record()
        val distinct = source.getDistinct().record()

        // update turns 2 into 3, and setting 3 again repeats the value. So map emits 4, 6, 6,
        // getDistinct drops the repeat, and switch moves to other once the value is above 2.
        source.update { this + 1 }
        source.value = 3
        other.value = "c"
        assertEquals(listOf(4, 6, 6), doubled)
        assertEquals(listOf("a", "b", "c"), switched)
        assertEquals(listOf(2, 3), distinct)

        val empty = liveDataOf<Int>(null)
        // On a LiveData that holds no value, update does nothing and the value stays null.
        empty.update { this + 1 }
        assertNull(empty.value)
    }

    @Test
    fun combineAllWaitsForEverySourceAndDropsNulls() {
        val a = MutableLiveData<Int?>()
        val b = MutableLiveData<Int?>()
        val sums = combineAll<Int?, Int>(arrayOf<LiveData<out Int?>>(a, b)) { it.size * 100 + it.sumOf { v -> v ?: 0 } }.record()

        a.value = 1
        assertEquals(emptyList<Int>(), sums)
        // combineAll emits nothing until both sources have been set. With 2 values summing to 3 it
        // gives 203. After b becomes null, the null is dropped, leaving one value and giving 101.
        b.value = 2
        b.value = null
        assertEquals(listOf(203, 101), sums)
    }

    @Test
    fun combineLastSkipsWhileEitherIsNull() {
        val a = MutableLiveData<Int?>()
        val b = MutableLiveData<String?>()
        val joined = (a to b).join { x, y -> "$y$x" }.record()

        a.value = 1
        b.value = "x"
        a.value = null
        a.value = 2
        b.value = "y"
        // A null in either source is skipped: x1 once both are set, nothing while a is null, then
        // x2 and y2.
        assertEquals(listOf("x1", "x2", "y2"), joined)
    }
}
