package au.com.evvilin.parki.unisa.presentation.nav.ui.custom

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.MonthYearPickerBinding
import java.text.DateFormatSymbols

/**
 * Picks a month and a year, such as a card's expiry, from two NumberPickers. Months are zero-based
 * like Calendar.MONTH, and the years run from the given year to MAX_YEARS_AHEAD after it. OK
 * reports the choice to the listener; Cancel reports nothing.
 */
class MonthYearPickerDialogFragment : DialogFragment() {

    private var onDateSetListener: ((year: Int, month: Int) -> Unit)? = null

    /**
     * May be set after show(), since it is only called when OK is pressed. It is not kept when
     * the dialog is recreated after a configuration change.
     */
    fun setOnDateSetListener(onDateSetListener: (year: Int, month: Int) -> Unit) {
        this.onDateSetListener = onDateSetListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = MonthYearPickerBinding.inflate(requireActivity().layoutInflater)
        // requireArguments throws when the fragment was built without getInstance. A missing key
        // reads as 0.
        val month = requireArguments().getInt(ARG_MONTH)
        val year = requireArguments().getInt(ARG_YEAR)

        // The range is set before the names, since NumberPicker needs at least as many names as
        // values.
        binding.mypMonth.minValue = 0
        binding.mypMonth.maxValue = 11
        // shortMonths can hold 13 entries (the last one empty), so only the first 12 are kept to
        // match values 0 to 11.
        binding.mypMonth.displayedValues = DateFormatSymbols.getInstance().shortMonths.copyOfRange(0, 12)
        binding.mypMonth.value = month

        binding.mypYear.minValue = year
        // With MAX_YEARS_AHEAD at 20, a start year Y offers Y through Y + 20, which is 21 years.
        binding.mypYear.maxValue = year + MAX_YEARS_AHEAD
        binding.mypYear.value = year
        // Without wrapping, scrolling past the last year stops there instead of jumping back to
        // the first.
        binding.mypYear.wrapSelectorWheel = false

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .setPositiveButton(R.string.msg_btn_ok) { _, _ ->
                onDateSetListener?.invoke(binding.mypYear.value, binding.mypMonth.value)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_MONTH = "month"
        private const val ARG_YEAR = "year"
        private const val MAX_YEARS_AHEAD = 20

        /**
         * month is zero-based (0 = January) and is preselected together with year, which is also
         * the first year offered.
         */
        fun getInstance(month: Int, year: Int): MonthYearPickerDialogFragment {
            val fragment = MonthYearPickerDialogFragment()
            val args = Bundle()
            args.putInt(ARG_MONTH, month)
            args.putInt(ARG_YEAR, year)
            fragment.arguments = args
            return fragment
        }
    }
}
