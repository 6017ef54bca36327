/*
 * Robolectric tests that fix the contract of LCE. The transforms map, then, or and mapError change
 * only the case they target, and any other case comes back as the same instance. get unwraps a
 * success or a loading value and throws UnwrapException on an error. The tests also cover how
 * toUnit, during and equality treat each case.
 */
package com.fenretor.utils

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LCETest {

    private val loading = LCE.Loading(true)

    @Test
    fun onlySuccessIsTransformedAndGetThrowsOnError() = runBlocking {
        val error = LCE.error("bad")
        assertEquals(LCE.success(3), LCE.success(2).map { it + 1 })
        assertSame(error, error.map { 1 })
        assertSame(loading, loading.then { 1 })
        // The expected value comes from the error's message: "bad" has length 3, and 3 plus 1
        // gives error(4).
        assertEquals(LCE.error(4), error.or { it.length + 1 })
        assertEquals(LCE.error(3), error.mapError { it.length })
        assertEquals(LCE.success(2), LCE.success(2).or { 0 })

        assertEquals(LCE.success("1"), LCE.success(1).get { it.toString() })
        assertSame(loading, loading.get { 1 })
        val thrown = runCatching { error.get { 1 } }.exceptionOrNull()
        assertEquals(UnwrapException::class, thrown!!::class)
    }

    @Test
    fun toUnitDuringAndEquality() = runBlocking {
        assertEquals(LCE.success(), LCE.success(5).toUnit())
        assertEquals(LCE.error(), LCE.error("x").toUnit())
        assertSame(loading, loading.toUnit())

        var calls = 0
        // Of one success, one error and one loading value, exactly one runs the during block, so
        // the count must end at 1.
        listOf(LCE.success(1), LCE.error(1), loading).forEach { it.during { calls++ } }
        assertEquals(1, calls)

        assertNotEquals(LCE.Loading(true), LCE.Loading(false))
        assertNotEquals(LCE.success(1) as LCE<Int, Int>, LCE.error(1))
        // A success that holds null is expected to hash to 0.
        assertEquals(0, LCE.success(null).hashCode())
    }
}
