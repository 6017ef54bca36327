/*
 * Holds the errors list parsed from a failure response and reduces it to a message for display.
 * Only the first error is read: its message gives the raw text and is matched to a string
 * resource.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonClass
import com.fenretor.core_network.R
import com.fenretor.utils.ErrorMsg

@JsonClass(generateAdapter = true)
data class Failure(
    val errors: List<Error> = arrayListOf()
) {
    companion object {
        /**
         * A ready-made Failure holding one default Error.
         */
        val ERROR = Failure(listOf(Error()))
    }

    /**
     * An empty list gives the fixed English fallback.
     */
    val raw: String
        get() = errors.firstOrNull()?.message ?: "Something went wrong, try again"


    /**
     * The match is exact and case-sensitive on the whole text, so "link expired" falls to
     * error_fallback while "Link expired" gives error_link. Two different messages both map to
     * error_max_devices.
     */
    val localizedMsg: Int
        get() = when (errors.firstOrNull()?.message) {
            "Authentication code already in use" -> R.string.error_auth_code_used
            "Cannot login to another device" -> R.string.error_max_devices
            "Maximum number of devices (3) already being used" ->R.string.error_max_devices
            "This code is not assigned to your account" ->R.string.error_auth_code_assigned
            "This code has been deactivated" ->R.string.error_auth_code_inactive
            "This is not valid email address." ->R.string.error_email
            "Authentication code not valid" ->R.string.error_auth_code_validation
            "Wrong email or password" ->R.string.error_login
            "Your old password is incorrect" ->R.string.error_password_old
            "Your password is incorrect" ->R.string.error_password
            "Access token expired" ->R.string.error_token
            "User not found" ->R.string.error_user
            "Link expired" ->R.string.error_link
            "You have already added this type of product" ->R.string.error_product_added
            "Access Denied" ->R.string.error_access
            else -> R.string.error_fallback
        }

    /**
     * Pairs the resource id with the raw text, so the server's wording is kept next to the
     * localized one.
     */
    fun toErrorMsg() = ErrorMsg(localizedMsg, raw)

}
