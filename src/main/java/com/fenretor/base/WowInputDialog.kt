/*
 * Shows a full-screen dialog that cannot be cancelled. In ADD mode it asks for a product id; in
 * REMOVE mode it shows a product code and asks for a password. The companion stores the mode and
 * code in arguments. onViewCreated passes them to the view model and sets the text field's
 * keyboard and masking to match the mode. The view model answers with either AlertCloseString,
 * which closes the dialog with the entered text or null, or CodeAction, which opens a share
 * chooser for the code.
 */
package com.fenretor.base

import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.fenretor.base.databinding.DialogInputBinding
import kotlinx.android.synthetic.main.dialog_input.*
import timber.log.Timber
import timber.log.warn

class WowInputDialog : BaseDialog<String, DialogInputBinding, WowInputVM>() {

    enum class Type {
        ADD, REMOVE
    }

    companion object {
        const val TYPE = "TYPE"
        const val CODE = "CODE"

        suspend fun showAdd(fm: FragmentManager): String? {
            return show(Type.ADD, fm)
        }

        suspend fun showRemove(code: String, fm: FragmentManager): String? {
            return show(Type.REMOVE, fm, code)
        }

        /**
         * ADD passes no code, so CODE maps to null and onViewCreated falls back to an empty
         * string.
         */
        suspend private fun show(type: Type, fm: FragmentManager, code: String? = null): String? {
            return WowInputDialog().also {
                it.arguments = bundleOf(TYPE to type, CODE to code)
            }.show(fm)
        }
    }

    override val vm: WowInputVM by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.dialog_input
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getSerializable(TYPE) as? Type)?.let { type ->
            vm.setData(type, arguments?.getString(CODE) ?: "")
            // The phone class brings up a numeric-style keypad for product ids. REMOVE uses the
            // text password variation.
            etEmail.inputType = when (type) {
                Type.ADD -> InputType.TYPE_CLASS_PHONE
                Type.REMOVE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            // The icon and the transformation method change together. ADD shows plain text with no
            // end icon. REMOVE masks the characters and adds a toggle that reveals them.
            tilEmail.endIconMode = if(type == Type.ADD) {
                etEmail.transformationMethod = HideReturnsTransformationMethod.getInstance()
                TextInputLayout.END_ICON_NONE
            } else {
                etEmail.transformationMethod = PasswordTransformationMethod.getInstance()
                TextInputLayout.END_ICON_PASSWORD_TOGGLE
            }
            setCancelable(false)
            
            // Done only drops focus. Returning false leaves the default editor action handling in
            // place.
            etEmail.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus()
                }
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the whole screen and resizes it when the keyboard opens, so the
        // field stays visible.
        dialog?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } ?: run {
            Timber.warn { "No dialog!" }
        }
    }

    /**
     * Only removes focus from the field; it never closes the dialog.
     */
    fun onBack() {
        if (etEmail.hasFocus()) {
            etEmail.clearFocus()
        }
    }

    override fun onActions(action: Signal) {
        Timber.warn { "Dialog $action" }
        when (action) {
            is AlertCloseString -> closeDialog(action.result)
            is CodeAction -> {
                // Shares the code as plain text through a system chooser. The dialog stays open.
                ShareCompat.IntentBuilder.from(requireActivity())
                        .setChooserTitle(R.string.share_product_code)
                        .setType("text/plain")
                        .setText(action.code)
                        .startChooser()
            }
            else -> super.onActions(action)
        }
    }
}
