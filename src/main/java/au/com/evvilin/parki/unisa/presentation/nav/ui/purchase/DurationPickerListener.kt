/*
 * Logs every duration picker change and forwards the hours and minutes, without range checks, to
 * the purchase fragment.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import au.com.evvilin.parki.unisa.presentation.utils.PickerSupport

import timber.log.Timber

internal class DurationPickerListener(private val fragment: PurchaseFragment) :
	PickerSupport.OnDurationChangeListener {

	override fun pickerChanged(hours: Int, minutes: Int) {
		Timber.d("showDurationPicker %s : %s", hours, minutes)
		fragment.updateSelectedDuration(hours, minutes)
	}
}
