/*
 * Dialog callback that asks the purchase fragment to load active tickets, whichever dialog fires
 * it.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.MaterialDialog

internal class LoadActiveTicketsAction(private val fragment: PurchaseFragment) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.loadActiveTickets()
    }
}
