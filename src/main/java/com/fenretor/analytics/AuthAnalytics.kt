/*
 * Records analytics events for the login, password reset, signup and add-product screens. Each
 * method sends one event named in Auth.Events through the inherited analytics.event, optionally
 * with a block that fills the event's parameter Bundle. Screen methods send a bare event, and
 * success methods attach a method or a product code. Each failure method sends its flow's failure
 * event with one reason from Auth.Reasons, plus the caller's message for API failures. The methods
 * keep no state of their own and can be called in any order.
 */
package com.fenretor.analytics

import android.app.Activity

class AuthAnalytics(authActivity: Activity) : Analytics(authActivity) {

    fun loginScreen() = analytics.event(Auth.Events.LOGIN_SCREEN)

    /**
     * HAS_PRODUCT is logged as the text "true" or "false", because every parameter here is put in
     * as a string.
     */
    fun login(hasProduct: Boolean) = analytics.event(Auth.Events.LOGIN) {
        putString(Auth.Params.METHOD, "email_address")
        putString(Auth.Params.HAS_PRODUCT, hasProduct.toString())
    }

    /**
     * The caller's message is logged unchanged under MSG. Only the API failure methods carry a
     * message; the offline and validation ones log a reason alone.
     */
    fun loginFailureApi(msg: String) = analytics.event(Auth.Events.LOGIN_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.API)
        putString(Auth.Params.MSG, msg)
    }

    fun loginFailureOffline() = analytics.event(Auth.Events.LOGIN_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.OFFLINE)
    }

    fun loginFailureValidation() = analytics.event(Auth.Events.LOGIN_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.VALIDATION)
    }

    fun resetScreen() = analytics.event(Auth.Events.RESET_SCREEN)

    fun reset() = analytics.event(Auth.Events.RESET) {
        putString(Auth.Params.METHOD, "email_address")
    }

    fun resetFailureApi(msg: String) = analytics.event(Auth.Events.RESET_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.API)
        putString(Auth.Params.MSG, msg)
    }
    fun resetFailureOffline() = analytics.event(Auth.Events.RESET_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.OFFLINE)
    }

    fun resetFailureValidation() = analytics.event(Auth.Events.RESET_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.VALIDATION)
    }

    fun signUpScreen() = analytics.event(Auth.Events.SIGN_UP_SCREEN)

    fun signUpProductScreen() = analytics.event(Auth.Events.SIGN_UP_PRODUCT_SCREEN)

    /**
     * The code goes under PRODUCT_ID, the same key that add uses, so signup and later product
     * additions report the product the same way.
     */
    fun signUp(code: String) = analytics.event(Auth.Events.SIGN_UP) {
        putString(Auth.Params.METHOD, "email_address")
        putString(Auth.Params.PRODUCT_ID, code)
    }

    fun signUpFailureApi(msg: String) = analytics.event(Auth.Events.SIGN_UP_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.API)
        putString(Auth.Params.MSG, msg)
    }

    fun signUpFailureOffline() = analytics.event(Auth.Events.SIGN_UP_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.OFFLINE)
    }

    fun signUpFailureValidation() = analytics.event(Auth.Events.SIGN_UP_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.VALIDATION)
    }

    /**
     * Only the signup flow has an EMAIL reason; the other flows report API, offline or validation
     * failures.
     */
    fun signUpFailureEmail() = analytics.event(Auth.Events.SIGN_UP_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.EMAIL)
    }

    fun addScreen() = analytics.event(Auth.Events.ADD_SCREEN)

    /**
     * Unlike login, reset and signUp, this event carries no METHOD parameter.
     */
    fun add(code: String) = analytics.event(Auth.Events.ADD_PRODUCT) {
        putString(Auth.Params.PRODUCT_ID, code)
    }

    fun addFailureApi(msg: String) = analytics.event(Auth.Events.ADD_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.API)
        putString(Auth.Params.MSG, msg)
    }

    fun addFailureOffline() = analytics.event(Auth.Events.ADD_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.OFFLINE)
    }

    fun addFailureValidation() = analytics.event(Auth.Events.ADD_FAILURE) {
        putString(Auth.Params.REASON, Auth.Reasons.VALIDATION)
    }
}
