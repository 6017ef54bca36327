/*
 * Stateless singleton Action, so every reference is the same instance.
 */
package com.fenretor.base

object Empty : Action()
