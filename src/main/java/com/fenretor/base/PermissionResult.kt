/*
 * Plain three-value enum with no fields or behavior of its own.
 */
package com.fenretor.base

enum class PermissionResult {
    Granted,
    Denied,
    Settings
}
