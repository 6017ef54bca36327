/*
 * Sealed Signal branch that dispatchSignal sends to navigation rather than actions.
 */
package com.fenretor.base

sealed class NavigationSignal : Signal()
