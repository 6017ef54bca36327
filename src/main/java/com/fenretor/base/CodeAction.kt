/*
 * Action subtype carrying a code string, dispatched as an OpenAction.
 */
package com.fenretor.base

data class CodeAction(val code: String) : OpenAction()
