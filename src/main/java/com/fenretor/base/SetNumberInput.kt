package com.fenretor.base

/**
 * An InputAction for numbers that passes clear, which defaults to false.
 */
class SetNumberInput(clear: Boolean = false) : InputAction(clear)
