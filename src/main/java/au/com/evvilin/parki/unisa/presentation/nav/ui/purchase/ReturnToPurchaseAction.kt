/*
 * Dialog callback that resets the purchase fragment to its plain purchase screen with the PAYG
 * title and no fee, expiry or stop-parking flag, reloads zones, then dismisses the captured
 * dialog.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.MaterialDialog

internal class ReturnToPurchaseAction(private val fragment: PurchaseFragment, private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.titleListener.changeNavTitle("PAYG")
        fragment.showPurchaseScreenOnly()
        fragment.clearFeeAndExpiry()
        fragment.stopParkingActive = false
        fragment.loadAllZones()
        dialog.dismiss()
    }
}
