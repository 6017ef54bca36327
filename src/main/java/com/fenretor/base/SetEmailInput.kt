package com.fenretor.base

/**
 * An InputAction for email that passes clear, which defaults to false.
 */
class SetEmailInput(clear: Boolean = false) : InputAction(clear)
