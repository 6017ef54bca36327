/*
 * Single shared Action instance that adds no state or behavior.
 */
package com.fenretor.base

object OpenHelp : Action()
