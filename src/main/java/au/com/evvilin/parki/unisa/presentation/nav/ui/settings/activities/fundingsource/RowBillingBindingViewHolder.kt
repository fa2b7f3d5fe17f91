/*
 * Binds one saved payment card to a billing row. The card number text goes straight into its view,
 * the expiry string is reformatted for display, and the card type picks the brand icon. Every view
 * is set again on each setViews call, so a recycled holder shows nothing left over from the card
 * it held before.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource

import android.widget.ImageView
import android.widget.TextView

import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.RowBillingBinding
import au.com.evvilin.parki.unisa.domain.model.FundingSource
import au.com.evvilin.parki.unisa.presentation.adapter.BaseViewHolder

import java.text.SimpleDateFormat

class RowBillingBindingViewHolder(viewBinding: RowBillingBinding) :
    BaseViewHolder<FundingSource, RowBillingBinding>(viewBinding) {
    private val cardNumber: TextView = viewBinding.cardNumber
    private val expiry: TextView = viewBinding.expiry
    private val cardTypeIcon: ImageView = viewBinding.cardTypeIcon

    override fun setViews(fundingSource: FundingSource) {
        super.setViews(fundingSource)
        cardNumber.text = fundingSource.obfuscatedCardNumber

        try {
            // The stored expiry is expected as yyyy-MM-dd and is shown as MM/yy, so 2027-03-31
            // becomes 03/27. If parsing fails, the expiry view is cleared.
            val date = SimpleDateFormat("yyyy-MM-dd").parse(fundingSource.expiryDate)
            val format = SimpleDateFormat("MM/yy")
            expiry.text = format.format(date)
        } catch (e: Exception) {
            expiry.text = ""
            e.printStackTrace()
        }

        // Matching is exact and case-sensitive. Only "VISA" and "MASTERCARD" get their own icons,
        // and any other value, including null or "visa", falls through to the American Express
        // icon.
        if ("VISA" == fundingSource.cardType) {
            cardTypeIcon.setImageResource(R.drawable.visa_curved)
        } else if ("MASTERCARD" == fundingSource.cardType) {
            cardTypeIcon.setImageResource(R.drawable.mastercard_curved)
        } else {
            cardTypeIcon.setImageResource(R.drawable.american_express_curved)
        }
    }
}
