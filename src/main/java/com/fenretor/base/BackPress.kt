package com.fenretor.base

/**
 * Navigation signal that makes BaseActivity's navigator call onBackPressed.
 */
object BackPress : NavigationSignal()
