/*
 * Maps the dialog's buttons to AlertClose signals: positive gives true and negative gives false.
 */
package com.fenretor.base

class WowAlertVM : BaseDialogVM() {
    override fun positive() {
        dispatchAction { AlertClose(true) }
    }

    override fun negative() {
        dispatchAction { AlertClose(false) }
    }
}
