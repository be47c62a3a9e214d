/*
 * Shows a non-cancellable dialog for picking either an integer or a decimal number. Callers set
 * the public fields (range, start value, step, title, unit tag, wrap, listener) before the
 * dialog's view is created. onCreateView inflates the layout and builds the binding, onViewCreated
 * configures one of the two pickers from those fields, and onResume sizes the window. Confirm is
 * handled by a listener object that receives this dialog, and Cancel only dismisses it.
 */
package app.dialog

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.NumberPickerDialogBinding
import app.ui.callback.ValueListener
import ir.welnofen.greenhouse.R
import ir.welnofen.greenhouse.customviews.HorizontalNumberPicker
import ir.welnofen.greenhouse.customviews.HorizontalNumpickerDouble
import androidx.fragment.app.DialogFragment

class NumberPickerDialog : DialogFragment() {
    /**
     * Copied to the chosen picker's circular property, so stepping past one end continues from the
     * other.
     */
    var wrap: Boolean = true
    var unitTag: String = ""
    /**
     * These four fields are typed Any? so that they can hold either Int or Double; onViewCreated
     * casts every one of them to the type chosen by value, so they must all share that type.
     */
    var maxValue: Any? = 0
    var minValue: Any? = 0
    var value: Any? = 0
    var step: Any? = 1
    var title: String = ""
    @JvmField
    var viewModel: ValueListener? = null

    /**
     * Assigned only in onCreateView; reading it through mBinding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NumberPickerDialogBinding
    private val mBinding: NumberPickerDialogBinding get() = binding

    fun setTag(tag: String) {
        unitTag = tag
    }

    fun setWrapSelector(wrapSelector: Boolean) {
        wrap = wrapSelector
    }

    fun setListener(listener: ValueListener) {
        viewModel = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With cancelling disabled, back presses and outside touches do nothing, so the two
        // buttons are the only way to close the dialog.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_number_picker, container, false)
        // Each required view is looked up in turn, and the first one that is missing throws with
        // its resource name, so every view ID must exist in the layout.
        val btnCancel: Button? = view.findViewById(R.id.btnCancel)
        if (btnCancel != null) {
            val btnConfirm: Button? = view.findViewById(R.id.btnConfirm)
            if (btnConfirm != null) {
                val hnpDouble: HorizontalNumpickerDouble? = view.findViewById(R.id.hnpDouble)
                if (hnpDouble != null) {
                    val hnpInt: HorizontalNumberPicker? = view.findViewById(R.id.hnpInt)
                    if (hnpInt != null) {
                        val hnpTitle: TextView? = view.findViewById(R.id.hnpTitle)
                        if (hnpTitle != null) {
                            // The layout's root must be a LinearLayoutCompat for this cast to
                            // succeed.
                            binding = NumberPickerDialogBinding(view as LinearLayoutCompat, btnCancel, btnConfirm, hnpDouble, hnpInt, hnpTitle)
                            return mBinding.root
                        }
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hnpTitle)}")
                    }
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hnpInt)}")
                }
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hnpDouble)}")
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnConfirm)}")
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnCancel)}")
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val size = Point()
        val display = window?.windowManager?.defaultDisplay
        // The width is the display width in pixels, and the dialog takes 80 percent of it: on a
        // 1080-pixel display the width is 864.
        display?.getSize(size)
        val width = size.x
        window?.setLayout((width * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background lets the layout's own background and shape show through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (title != "") {
            mBinding.hnpTitle.text = title
        } else {
            mBinding.hnpTitle.visibility = View.GONE
        }
        // The runtime type of value picks the picker: Int uses the integer picker, and anything
        // else, including null, falls into the decimal branch, whose casts require Double.
        if (value is Int) {
            mBinding.hnpInt.visibility = View.VISIBLE
            mBinding.hnpInt.max = maxValue as Int
            mBinding.hnpInt.min = minValue as Int
            mBinding.hnpInt.setTag(unitTag)
            mBinding.hnpInt.setDiffrentValueToIncreaseOrDecrease(step as Int)
            // clamp the initial value into [min, max]
            val valuePicker = when {
                (value as Int) < (minValue as Int) -> minValue
                (value as Int) > (maxValue as Int) -> maxValue
                else -> value
            }
            // For example, with min 10, max 30 and value 45, the picker starts at 30, and with
            // value 5 it starts at 10.
            mBinding.hnpInt.setValue(valuePicker as Int)
            mBinding.hnpInt.circular = wrap
            mBinding.hnpInt.postInvalidate()
            // The listener is given this dialog, so it can read the picker and the viewModel when
            // Confirm is pressed.
            mBinding.btnConfirm.setOnClickListener(IntNumberClickListener(this))
        } else {
            mBinding.hnpDouble.visibility = View.VISIBLE
            mBinding.hnpDouble.max = maxValue as Double
            mBinding.hnpDouble.min = minValue as Double
            // clamp the initial value into [min, max]
            val valuePicker = when {
                (value as Double) < (minValue as Double) -> minValue
                (value as Double) > (maxValue as Double) -> maxValue
                else -> value
            }
            // For example, with min 0.5, max 2.0 and value 2.5, the picker starts at 2.0.
            mBinding.hnpDouble.setValue(valuePicker as Double)
            mBinding.hnpDouble.setTag(unitTag)
            mBinding.hnpDouble.setDiffrentValueToIncreaseOrDecrease(step as Double)
            mBinding.hnpDouble.circular = wrap
            mBinding.hnpDouble.postInvalidate()
            mBinding.btnConfirm.setOnClickListener(DoubleNumberClickListener(this))
        }
        // Cancel closes the dialog without passing any value to viewModel.
        mBinding.btnCancel.setOnClickListener { dismiss() }
    }
}
