/*
 * Stateless singleton Action, so equality is identity because it is an object.
 */
package com.fenretor.base

object OnBack : Action()
