/*
 * Singleton NavigationSignal that dispatchSignal sends to the navigation stream.
 */
package com.fenretor.base

object Finish : NavigationSignal()
