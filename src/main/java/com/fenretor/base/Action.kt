/*
 * Root type for the action signals that activities receive through actionRouter.
 */
package com.fenretor.base

sealed class Action : Signal()
