/*
 * Stateless singleton Action, delivered to observers like any other action.
 */
package com.fenretor.base

object HandleXiaomi:Action()
