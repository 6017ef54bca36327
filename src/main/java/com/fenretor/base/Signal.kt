package com.fenretor.base

/**
 * A sealed base type that declares no members of its own.
 */
sealed class Signal {
}
