/*
 * Checks that md5 lowercases its input before hashing and returns the digest as 32 uppercase hex
 * digits. It uses the digests of "abc" and the empty string, and equal results for "abc" and "ABC"
 * show the lowercasing.
 */
package com.fenretor.core_network.api

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Md5Test {

    @Test
    fun md5IsUppercaseHexOfTheLowercasedText() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", "abc".md5())
        assertEquals("abc".md5(), "ABC".md5())
        // MD5("") holds the bytes 0x00, 0x04 and 0x09, each kept two characters wide.
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", "".md5())
    }
}
