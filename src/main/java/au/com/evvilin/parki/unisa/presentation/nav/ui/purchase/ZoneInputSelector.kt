package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.MaterialDialog

// Selects every zone in the region whose id matches the picked list item.
internal class ZoneInputSelector(private val fragment: PurchaseFragment) :
	(MaterialDialog, Int, CharSequence) -> Unit {
	/**
	 * Every match is applied, so if two zone ids differ only by case, the last match wins. Throws
	 * if the zone list or any zone id is null.
	 */
	override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
		for (count in fragment.zonesInRegion!!.indices) {
			val id: String = fragment.zonesInRegion!![count].zone!!.zoneId!!
			if (id.equals(text as String, ignoreCase = true)) {
				fragment.updateSelectedZone(fragment.zonesInRegion!![count])
			}
		}
	}
}
