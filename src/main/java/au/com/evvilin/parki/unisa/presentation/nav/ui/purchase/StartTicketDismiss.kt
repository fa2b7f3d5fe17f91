/*
 * Dialog callback that dismisses the dialog given at construction and ignores its argument.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.MaterialDialog

internal class StartTicketDismiss(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
