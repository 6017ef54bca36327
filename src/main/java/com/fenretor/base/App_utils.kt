/*
 * Helpers that reach resources and system services through App.context, so they work only after
 * App.onCreate has run.
 */
package com.fenretor.base

import android.graphics.drawable.Drawable
import android.net.ConnectivityManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

fun isOnline(): Boolean {
    val connMgr = ContextCompat.getSystemService(App.context, ConnectivityManager::class.java)
    val networkInfo = connMgr?.activeNetworkInfo
    // Returns false when the service or the active network is missing, and true only when an
    // active network is connected.
    return networkInfo != null && networkInfo.isConnected
}

/**
 * get String by ID helper
 * receiver: String resource id
 * @return string result
 */
fun Int.getString(): String = App.context.getString(this)

fun Int.getDrawable(): Drawable? = AppCompatResources.getDrawable(App.context, this)
