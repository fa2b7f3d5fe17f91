/*
 * Handles a pick from a vehicle list dialog by comparing the picked text, ignoring case, with each
 * registration in the fragment's vehicle list.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.MaterialDialog

// Selects every vehicle whose registration matches the picked list item.
internal class VehicleInputSelector(private val fragment: PurchaseFragment) :
	(MaterialDialog, Int, CharSequence) -> Unit {
	override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
		for (count in fragment.mVehicleList!!.indices) {
			val reg: String = fragment.mVehicleList!![count].registration!!
			// A registration listed twice calls updateSelectedVehicle once per match, and text
			// with no match makes no call.
			if (reg.equals(text as String, ignoreCase = true)) {
				fragment.updateSelectedVehicle(fragment.mVehicleList!![count])
			}
		}
	}
}
