/*
 * Base for actions whose toString is just the runtime class's simple name.
 */
package com.fenretor.base

open class OpenAction : Action() {
    override fun toString(): String {
        return this.javaClass.simpleName
    }
}
