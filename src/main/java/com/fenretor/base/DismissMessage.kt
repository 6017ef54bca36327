/*
 * Action that dismisses a message; both flags default to false.
 */
package com.fenretor.base

data class DismissMessage(val rightNow: Boolean = false, val keepAnim: Boolean = false) : Action()
