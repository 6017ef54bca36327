package com.fenretor.base

/**
 * msg stays -1 when only stringMsg is given.
 */
data class Message(val msg: Int = -1, val stringMsg: String = "") : Action()
