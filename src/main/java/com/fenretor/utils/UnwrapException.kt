/*
 * Thrown by LCE.get when an Error value is unwrapped.
 */
package com.fenretor.utils

class UnwrapException(message: String) : Exception(message)
