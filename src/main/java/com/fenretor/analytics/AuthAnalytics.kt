package com.fenretor.analytics

import android.app.Activity

class AuthAnalytics(authActivity: Activity) : Analytics(authActivity) {

    fun loginScreen() = analytics.event("login_screen")

    /**
     * has_product is sent as the string "true" or "false", not as a boolean.
     */
    fun login(hasProduct: Boolean) = analytics.event("login") {
        putString("method", "email_address")
        putString("has_product", hasProduct.toString())
    }

    /**
     * Every login failure shares one event name and only the "reason" value tells them apart; msg
     * is sent as given.
     */
    fun loginFailureApi(msg: String) = analytics.event("login_failure") {
        putString("reason", "api")
        putString("message", msg)
    }

    fun loginFailureOffline() = analytics.event("login_failure") {
        putString("reason", "offline")
    }

    fun loginFailureValidation() = analytics.event("login_failure") {
        putString("reason", "validation")
    }

    fun resetScreen() = analytics.event("reset_screen")

    fun reset() = analytics.event("reset") {
        putString("method", "email_address")
    }

    fun resetFailureApi(msg: String) = analytics.event("reset_failure") {
        putString("reason", "api")
        putString("message", msg)
    }
    fun resetFailureOffline() = analytics.event("reset_failure") {
        putString("reason", "offline")
    }

    fun resetFailureValidation() = analytics.event("reset_failure") {
        putString("reason", "validation")
    }

    fun signUpScreen() = analytics.event("sign_up_screen")

    fun signUpProductScreen() = analytics.event("sign_up_product_screen")

    fun signUp(code: String) = analytics.event("sign_up") {
        putString("method", "email_address")
        putString("product_id", code)
    }

    fun signUpFailureApi(msg: String) = analytics.event("sign_up_failure") {
        putString("reason", "api")
        putString("message", msg)
    }

    fun signUpFailureOffline() = analytics.event("sign_up_failure") {
        putString("reason", "offline")
    }

    fun signUpFailureValidation() = analytics.event("sign_up_failure") {
        putString("reason", "validation")
    }

    /**
     * The reason "email" is used only here and has no constant in Main.Reasons.
     */
    fun signUpFailureEmail() = analytics.event("sign_up_failure") {
        putString("reason", "email")
    }

    fun addScreen() = analytics.event("add_screen")

    /**
     * These event names and the product_id key match Main.Events.ADD_PRODUCT, ADD_FAILURE and
     * Main.Params.PRODUCT_ID but are written as literals, so change both together.
     */
    fun add(code: String) = analytics.event("add_product") {
        putString("product_id", code)
    }

    fun addFailureApi(msg: String) = analytics.event("add_failure") {
        putString("reason", "api")
        putString("message", msg)
    }

    fun addFailureOffline() = analytics.event("add_failure") {
        putString("reason", "offline")
    }

    fun addFailureValidation() = analytics.event("add_failure") {
        putString("reason", "validation")
    }
}
