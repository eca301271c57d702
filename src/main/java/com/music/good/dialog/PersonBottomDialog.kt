/*
 * A bottom-anchored picker dialog that edits one of three profile values, chosen by type before it
 * is shown. Callers set type and the starting value on the public fields (sex, constellation, or
 * year/month/day). onViewCreated then shows the matching layout, fills the NumberPickers and hands
 * the fragment to a confirm listener. onStart sizes the window to full width and a fixed height at
 * the bottom. For birthdays, the year and month pickers both call setDayRange, so the day picker's
 * upper bound follows the selected month.
 */
package com.music.good.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dialog.ConstellationConfirmClickListener
import app.dialog.PersonBottomConfirmClickListener
import app.dialog.PersonBottomSelectListener
import app.dialog.PickerChangeLogger
import app.dialog.SaveClickListener
import com.music.good.R
import com.music.good.databinding.DialogPersonBottomBinding
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar
import java.util.GregorianCalendar

class PersonBottomDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: DialogPersonBottomBinding

    /**
     * Captured once when the fragment is constructed, so the default year, month and day come from
     * construction time, not from when the dialog is shown.
     */
    val calendar = Calendar.getInstance()

    /**
     * A zero in year, month or day means unset; the birthday branch replaces a zero year or month
     * with the current one, and a zero day with today's day of month.
     */
    @JvmField
    var year = 0
    @JvmField
    var month = 0
    @JvmField
    var day = 0
    /**
     * Used directly as the picker value over the range 0..1, so only 0 or 1 fits.
     */
    @JvmField
    var sex = 0
    @JvmField
    var onTextSelected: ((String) -> Unit)? = null
    /**
     * Matched by exact string against the twelve picker labels; an empty or unknown value leaves
     * the picker at index 0.
     */
    var constellation: String = ""
    // 0: sex, 1: constellation, 2: birthday
    @JvmField
    var type: Int = 0
    @JvmField
    var onIntegerSelected: ((Int) -> Unit)? = null
    @JvmField
    var onStringSelected: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPersonBottomBinding.bind(layoutInflater.inflate(R.layout.dialog_person_bottom, null, false))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(0))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, requireContext().resources.getDimension(R.dimen.dp345).toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Types 0 and 1 share the first layout and only type 2 uses the second; any other type
        // hides both and sets up no picker.
        binding.firstLayout.visibility = if (type == 0 || type == 1) View.VISIBLE else View.GONE
        binding.secondLayout.visibility = if (type == 2) View.VISIBLE else View.GONE

        if (type == 0) {
            binding.secondTextView.text = "选择性别"
            binding.thirdPicker.minValue = 0
            binding.thirdPicker.maxValue = 1
            val data = arrayOf("男", "女")
            binding.thirdPicker.displayedValues = data
            binding.thirdPicker.value = sex
            binding.thirdPicker.setOnValueChangedListener(PickerChangeLogger.instance)
            binding.firstTextView.setOnClickListener(PersonBottomSelectListener(this))
        } else if (type == 1) {
            binding.firstDivider.layoutParams.width = resources.getDimension(R.dimen.dp173).toInt()
            binding.secondTextView.text = "选择星座"
            binding.thirdPicker.minValue = 0
            binding.thirdPicker.maxValue = 11
            val data = arrayOf("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座")
            binding.thirdPicker.displayedValues = data
            var index = 0
            // With distinct labels this finds the index of constellation; if nothing matches,
            // index stays 0.
            for ((i, d) in data.withIndex()) {
                if (d == constellation) index = i
            }
            binding.thirdPicker.value = index
            binding.thirdPicker.setOnValueChangedListener(PickerChangeLogger.instance)
            // The label array is passed along with the fragment, so the listener has the same
            // labels the picker shows.
            binding.firstTextView.setOnClickListener(ConstellationConfirmClickListener(this, data))
        } else if (type == 2) {
            binding.secondTextView.text = "选择生日"
            var currentYear = calendar.get(Calendar.YEAR)
            if (year == 0) {
                year = currentYear
            }
            var data = Array(100) { "" }
            // The window spans the 100 years up to the current one. With current year Y the picker
            // covers Y-99..Y, and data[0] shows Y-99.
            var startYear = currentYear - 99
            var endYear = currentYear
            // Picker values are the years themselves rather than indexes, and the 100 labels match
            // the max - min + 1 = 100 values in the range.
            binding.fourthPicker.maxValue = endYear
            binding.fourthPicker.minValue = startYear
            for (i in 0..99) {
                data[i] = (startYear++).toString()
            }
            // Because values are real years, the stored or defaulted year can be assigned
            // directly.
            binding.fourthPicker.value = year
            binding.fourthPicker.displayedValues = data

            // Calendar.MONTH is zero-based, so adding 1 gives 1..12 to match the month picker's
            // range.
            var currentMonth = calendar.get(Calendar.MONTH) + 1
            if (month == 0) month = currentMonth
            data = Array(12) { "" }
            for (i in 0..11) {
                data[i] = (i + 1).toString()
            }
            binding.secondPicker.minValue = 1
            binding.secondPicker.maxValue = 12
            binding.secondPicker.displayedValues = data
            binding.secondPicker.value = month

            binding.firstPicker.minValue = 1
            // The labels cover the longest month. The day count follows the selected year and
            // month, and changes with them.
            var daysInMonth = calendar.getMaximum(Calendar.DAY_OF_MONTH)
            data = Array(daysInMonth) { "" }
            for (i in 0 until daysInMonth) {
                data[i] = (i + 1).toString()
            }
            // Runs after the year and month pickers hold their values, so the first day range fits
            // the stored or current date; for example, month 2 of a leap year gives a maximum of
            // 29.
            setDayRange()
            val dayRange = NumberPicker.OnValueChangeListener { _, _, _ -> setDayRange() }
            binding.fourthPicker.setOnValueChangedListener(dayRange)
            binding.secondPicker.setOnValueChangedListener(dayRange)
            binding.firstPicker.displayedValues = data
            // The day is set only after setDayRange has bounded the picker for the chosen month.
            binding.firstPicker.value = if (day != 0) day else calendar.get(Calendar.DAY_OF_MONTH)
            binding.firstTextView.setOnClickListener(PersonBottomConfirmClickListener(this))
        }
        // Registered for every type, including a type that sets up no picker.
        binding.secondDivider.setOnClickListener(SaveClickListener(this))
    }

    // The day picker ends at the last day of the year and month the other two pickers show.
    fun setDayRange() {
        // GregorianCalendar months are zero-based, hence value - 1; the first of the month is
        // enough to ask for that month's actual length, so month 4 gives 30.
        binding.firstPicker.maxValue = GregorianCalendar(binding.fourthPicker.value, binding.secondPicker.value - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
