/*
 * Pairs each checkable field with its empty-input error string, and validates a TextInputLayout by
 * showing or clearing that error in place.
 */
package com.fenretor.utils.validation

import androidx.annotation.StringRes
import com.fenretor.utils.R
import com.google.android.material.textfield.TextInputLayout

/**
 * The kinds of input a TextInputLayout can be checked as; each names the error shown when it is
 * left empty.
 */
enum class Field(@StringRes val emptyError: Int) {
    Code(R.string.error_code_empty),
    Password(R.string.error_password_empty)
}

/**
 * Checks the text in til's edit text as the given field. A bad value shows its error on til and
 * gives false; a good one clears the error and gives true.
 */
fun validate(til: TextInputLayout, field: Field): Boolean {
    // A missing edit text reads as empty, so it fails the same way as blank input.
    val value = til.editText?.text?.toString().orEmpty()
    // Only blankness is checked: whitespace-only text fails, and any other text passes.
    val error = if (value.isBlank()) field.emptyError else null
    til.error = error?.let { til.context.getString(it) }
    return error == null
}
