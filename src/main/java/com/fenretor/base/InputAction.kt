/*
 * Sealed Action base whose subclasses may set clear, which defaults to false.
 */
package com.fenretor.base

sealed class InputAction(val clear: Boolean = false) : Action()
