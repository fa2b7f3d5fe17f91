/*
 * Dialog callback that dismisses the dialog captured at construction and ignores the dialog passed
 * to invoke.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.MaterialDialog

internal class ErrorMessagePromptDismiss(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
