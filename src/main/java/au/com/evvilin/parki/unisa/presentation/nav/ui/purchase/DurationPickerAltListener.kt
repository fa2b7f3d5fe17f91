/*
 * Logs each duration picker change, then passes the hours and minutes unchanged to the purchase
 * fragment's updateSelectedDuration.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import au.com.evvilin.parki.unisa.presentation.utils.PickerSupport

import timber.log.Timber

internal class DurationPickerAltListener(private val fragment: PurchaseFragment) :
	PickerSupport.OnDurationChangeListener {

	override fun pickerChanged(hours: Int, minutes: Int) {
		Timber.d("showDurationPicker %s : %s", hours, minutes)
		fragment.updateSelectedDuration(hours, minutes)
	}
}
