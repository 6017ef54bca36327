/*
 * Open action that carries a boolean result when an alert closes, compared by value.
 */
package com.fenretor.base

data class AlertClose(val result: Boolean) : OpenAction()
