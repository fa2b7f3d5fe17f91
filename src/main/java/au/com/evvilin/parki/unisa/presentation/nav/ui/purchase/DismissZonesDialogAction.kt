/*
 * Dialog callback that dismisses the dialog it was constructed with and ignores the dialog passed
 * to invoke.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.MaterialDialog

internal class DismissZonesDialogAction(private val dialog: MaterialDialog) :
    Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        this.dialog.dismiss()
    }
}
