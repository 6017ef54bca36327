/*
 * Open action that carries a nullable text result when an alert closes, compared by value.
 */
package com.fenretor.base

data class AlertCloseString(val result: String?) : OpenAction()
