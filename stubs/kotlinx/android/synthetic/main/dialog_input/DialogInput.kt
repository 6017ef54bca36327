// Stand-in for the Kotlin Android Extensions synthetic properties of layout dialog_input (the
// compiler plugin that generated them is gone from current Kotlin): the views WowInputDialog
// reads, looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.dialog_input

import androidx.fragment.app.Fragment
import com.fenretor.base.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Throws when the view or id is absent, where the synthetic property gave null.
 */
val Fragment.etEmail: TextInputEditText
    get() = requireView().requireViewById(R.id.etEmail)

val Fragment.tilEmail: TextInputLayout
    get() = requireView().requireViewById(R.id.tilEmail)
