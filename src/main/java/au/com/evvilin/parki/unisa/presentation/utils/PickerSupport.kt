/*
 * Shows two kinds of picker dialog: a platform date picker trimmed to month and year, and a custom
 * hours-and-minutes dialog. Neither keeps state. Results go back through the listener passed in,
 * and the interfaces declared here give the callback shapes.
 */
package au.com.evvilin.parki.unisa.presentation.utils

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker

import au.com.evvilin.parki.unisa.R

import java.util.Calendar

object PickerSupport {

    fun showMonthPicker(context: Context, listener: DatePickerDialog.OnDateSetListener) {
        val calendar = Calendar.getInstance()

        // The dialog starts on today's date. The listener still receives a day of month, because
        // hiding the day spinner does not remove the day from the result.
        val dpd = DatePickerDialog(
            context,
            listener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DATE]
        )
        // Hide the day spinner through reflection so only month and year can be picked
        try {
            // The lookup reads private fields by name, first from the dialog class and then from
            // the declared type of its date picker field. If either name is absent, nothing is
            // hidden, and any reflection error is swallowed, so the dialog still opens with the
            // full date picker.
            val datePickerDialogFields = dpd.javaClass.declaredFields
            for (datePickerDialogField in datePickerDialogFields) {
                if ("mDatePicker" == datePickerDialogField.name) {
                    datePickerDialogField.isAccessible = true
                    val datePicker =
                        datePickerDialogField[dpd] as DatePicker
                    val datePickerFields = datePickerDialogField.type.declaredFields
                    for (datePickerField in datePickerFields) {
                        Log.i("test", datePickerField.name)
                        if ("mDaySpinner" == datePickerField.name) {
                            datePickerField.isAccessible = true
                            val dayPicker = datePickerField[datePicker]
                            (dayPicker as View).visibility = View.GONE
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
        }

        dpd.show()

    }

    /**
     * Both pickers start at the selected hours and minutes, from 0 up to maxHours and maxMinutes. Wrapping
     * is disabled so that scrolling stops at the limits.
     */
    fun showDurationPicker(context: Context, maxHours: Int, maxMinutes: Int, selectedHours: Int, selectedMinutes: Int, listener: PickerSupport.OnDurationChangeListener) {
        val mBuilder = AlertDialog.Builder(context)
        val pickerView: View =
            LayoutInflater.from(context).inflate(R.layout.duration_picker_view, null)
        val hoursPicker =
            pickerView.findViewById<NumberPicker>(R.id.hours_spinner)
        val minutespicker =
            pickerView.findViewById<NumberPicker>(R.id.minutes_spinner)
        hoursPicker.minValue = 0
        hoursPicker.maxValue = maxHours
        // Wrapping is switched off before the value is set, so an out-of-range selected value is
        // clamped to the range rather than wrapped around.
        hoursPicker.wrapSelectorWheel = false
        hoursPicker.value = selectedHours
        minutespicker.minValue = 0
        minutespicker.maxValue = maxMinutes
        minutespicker.wrapSelectorWheel = false
        minutespicker.value = selectedMinutes
        // Because the dialog is not cancelable, back presses and outside taps do nothing. Cancel
        // closes it without calling the listener.
        mBuilder.setView(pickerView)
            .setCancelable(false)
            .setNegativeButton(
                "Cancel"
            ) { dialog, which -> dialog.cancel() }
            .setPositiveButton(
                "Ok"
            ) { dialog, which ->
                dialog.dismiss()
                listener.pickerChanged(hoursPicker.value, minutespicker.value)
            }
            .setNeutralButton("Maximum") { dialog, which ->
                dialog.dismiss()
                // Reports maxHours with zero minutes, and only when maxMinutes is above zero. For
                // example, maxHours 3 and maxMinutes 59 give pickerChanged(3, 0), while maxMinutes
                // 0 closes the dialog with no callback.
                if (maxMinutes > 0) listener.pickerChanged(maxHours, 0)
            }.create().show()
    }

    interface OnPickerChangeListener {
        fun pickerChanged(position: Int, value: String)
    }


    interface OnTimeChangeListener {
        fun pickerChanged(hours: Int, minutes: Int, ampm: Int)
    }


    /**
     * Declared as a fun interface so callers can pass a Kotlin lambda as the listener.
     */
    fun interface OnDurationChangeListener {
        fun pickerChanged(hours: Int, minutes: Int)
    }

}
