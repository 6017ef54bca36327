/*
 * Holds the texts shown by the input dialog and turns button presses into close or share signals.
 * setData must run before positive, because type is lateinit and decides which validation field
 * applies.
 */
package com.fenretor.base

import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputLayout
import com.fenretor.utils.validation.Field
import com.fenretor.utils.validation.validate

class WowInputVM : BaseDialogVM() {

    lateinit var type: WowInputDialog.Type
    val hint = MutableLiveData<String>().apply { value = "" }
    val code = MutableLiveData<String>().apply { value = "" }
    val input = MutableLiveData<String>().apply { value = "" }

    fun setData(type: WowInputDialog.Type, code: String) {
        this.type = type
        when (type) {
            WowInputDialog.Type.ADD -> {
                title.value = R.string.add_product.getString()
                content.value = ""
                negative.value = R.string.cancel.getString()
                positive.value = R.string.add.getString()
                hint.value = R.string.enter_product_id.getString()
            }
            WowInputDialog.Type.REMOVE -> {
                title.value = R.string.remove_product.getString()
                content.value = R.string.remove_msg.getString()
                // Only REMOVE fills code, so sharing after ADD sends an empty string.
                this.code.value = "Code: $code"
                negative.value = R.string.cancel.getString()
                positive.value = R.string.remove.getString()
                hint.value = R.string.password.getString()
            }
        }
    }

    /**
     * A failed validation dispatches nothing and the dialog stays open. A passing one closes the
     * dialog with the input, or with an empty string if the input is null.
     */
    fun positive(til: TextInputLayout) {
        if(validate(til, if(type == WowInputDialog.Type.ADD) Field.Code else Field.Password))
            dispatchAction { AlertCloseString(input.value ?: "") }
    }

    fun share() {
        dispatchAction { CodeAction(code.value ?: "") }
    }

    override fun negative() {
        // Closes with a null result, which marks a cancel.
        dispatchAction { AlertCloseString(null) }
    }

    /**
     * Always validates as a password, whatever the type. It then calls the inherited no-argument
     * positive, not the TextInputLayout overload above.
     */
    fun remove(til: TextInputLayout) {
        if(validate(til, Field.Password))
            positive()
    }
}
