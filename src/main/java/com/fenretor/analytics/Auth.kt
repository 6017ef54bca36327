/*
 * Holds compile-time string constants for the sign-up, add, login and reset flows, split into
 * nested objects for event names, parameter keys and reason values; being const val, each is
 * inlined wherever it is used.
 */
package com.fenretor.analytics

object Auth {
    /**
     * Each flow has a screen event, a success event and a failure event; sign-up also has a
     * product screen event.
     */
    object Events {
        const val SIGN_UP_SCREEN = "sign_up_screen"
        const val SIGN_UP = "sign_up"
        const val SIGN_UP_FAILURE = "sign_up_failure"
        const val SIGN_UP_PRODUCT_SCREEN = "sign_up_product_screen"
        const val ADD_SCREEN = "add_screen"
        const val ADD_PRODUCT = "add_product"
        const val ADD_FAILURE = "add_failure"
        const val LOGIN_SCREEN = "login_screen"
        const val LOGIN = "login"
        const val LOGIN_FAILURE = "login_failure"
        const val RESET_SCREEN = "reset_screen"
        const val RESET = "reset"
        const val RESET_FAILURE = "reset_failure"
    }
    object Params {
        const val REASON = "reason"
        const val MSG = "message"
        const val HAS_PRODUCT = "has_product"
        const val METHOD = "method"
        const val PRODUCT_ID = "product_id"
    }
    object Reasons {
        const val VALIDATION = "validation"
        const val API = "api"
        const val EMAIL = "email"
        const val OFFLINE = "offline"
    }
}
