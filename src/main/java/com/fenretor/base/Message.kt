package com.fenretor.base

/**
 * msg stays NONE when only stringMsg is given.
 */
data class Message(val msg: Int = BaseActivity.NONE, val stringMsg: String = "") : Action()
