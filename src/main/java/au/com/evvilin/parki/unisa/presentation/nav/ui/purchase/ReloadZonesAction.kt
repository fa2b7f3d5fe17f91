/*
 * Dialog callback that calls loadAllZones on the PurchaseFragment it holds and ignores the dialog
 * passed in.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.MaterialDialog

internal class ReloadZonesAction(private val fragment: PurchaseFragment) :
    Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        fragment.loadAllZones()
    }
}
