/*
 * Produces the hashed email value that Auth sends. A successful digest has 16 bytes, so the result
 * is 32 hex characters.
 */
package com.fenretor.core_network.api

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// MD5 of the lowercased string, as uppercase hex
fun String.md5(): String {
    return try {
        val md = MessageDigest.getInstance("MD5")
        val messageDigest = md.digest(this.lowercase().toByteArray())
        val hexString = StringBuffer()
        for (i in messageDigest.indices) {
            // Masking with 0xFF maps a negative byte to 0..255, and the padding loop makes byte
            // 0x0A give "0a", which is uppercased later to "0A".
            var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
            while (h.length < 2) {
                h = "0$h"
            }
            hexString.append(h)
        }
        hexString.toString().uppercase()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        ""
    }
}
