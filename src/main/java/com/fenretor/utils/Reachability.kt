/*
 * Read-only online flag; implementations decide how connectivity is determined.
 */
package com.fenretor.utils

interface Reachability {
    val isOnline: Boolean
}
