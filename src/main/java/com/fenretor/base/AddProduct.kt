/*
 * Action without data; as a singleton, every emission is the same instance.
 */
package com.fenretor.base

object AddProduct : Action()
