/*
 * Action carrying a loading flag to observers on the action stream.
 */
package com.fenretor.base

data class Loading(val isLoading: Boolean) : Action()
