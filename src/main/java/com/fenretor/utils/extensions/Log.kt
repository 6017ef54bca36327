/*
 * Timber warning-level loggers that return their receiver, so they fit inside call chains.
 */
package com.fenretor.utils.extensions

import timber.log.Timber

fun <T> T.log(): T = Timber.w(toString()).let { this }

inline fun <T : Throwable> T.log(msg: String = ""): T = Timber.w(this, msg).let { this }
