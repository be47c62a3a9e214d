/*
 * Numeric PIN pad view: inflating numpad_password fills the button and field references, which are
 * then styled from the extraAttrs attributes. Digit and backspace clicks go to onClick, which
 * rebuilds the password field text. The confirm button gets a PinSubmitClickListener, a
 * PinTextWatcher watches the field, savePassword shows or hides confirm, and passwordLength caps
 * the field's length.
 */
package ir.welnofen.greenhouse.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.greenhouse.ui.StyleableIds
import app.ui.widgets.PinSubmitClickListener
import app.ui.widgets.PinTextWatcher
import app.ui.widgets.callback.OnNumpadPasswordListener
import ir.welnofen.greenhouse.R

class PinLockView(context:Context,val attributeSet: AttributeSet?):ConstraintLayout(context,attributeSet,0),View.OnClickListener {

    lateinit var num0Button:Button
    lateinit var num1Button:Button
    lateinit var num2Button:Button
    lateinit var num3Button:Button
    lateinit var num4Button:Button
    lateinit var num5Button:Button
    lateinit var num6Button:Button
    lateinit var num7Button:Button
    lateinit var num8Button:Button
    lateinit var num9Button:Button
    lateinit var backspaceButton:ImageButton
    lateinit var passwordField:EditText
    lateinit var confirmButton:ImageButton

    init{
        // Inflation must come before initialize, since every lateinit reference is looked up among
        // the inflated children.
        ViewGroup.inflate(context, R.layout.numpad_password,this)
        initialize()
    }


    private fun initialize(){
        num0Button = findViewById(R.id.num0)
        num1Button = findViewById(R.id.num1)
        num2Button = findViewById(R.id.num2)
        num3Button = findViewById(R.id.num3)
        num4Button = findViewById(R.id.num4)
        num5Button = findViewById(R.id.num5)
        num6Button = findViewById(R.id.num6)
        num7Button = findViewById(R.id.num7)
        num8Button = findViewById(R.id.num8)
        num9Button = findViewById(R.id.num9)
        backspaceButton = findViewById(R.id.backspace)
        passwordField = findViewById(R.id.edtPass)
        confirmButton = findViewById(R.id.confirm_button)


        // Indices are positions in StyleableIds.extraAttrs: 0 digit color, 1 digit size, 2 field
        // text and hint color, 3 field size, with white and 30 as fallbacks.
        val ta = context.obtainStyledAttributes(this.attributeSet,StyleableIds.extraAttrs)

        num0Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num1Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num2Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num3Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num4Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num5Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num6Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num7Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num8Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        num9Button.setTextColor(ta.getColor(0, Color.parseColor("#ffffff")))
        
        num0Button.textSize = ta.getDimension(1,30f)
        num1Button.textSize = ta.getDimension(1,30f)
        num2Button.textSize = ta.getDimension(1,30f)
        num3Button.textSize = ta.getDimension(1,30f)
        num4Button.textSize = ta.getDimension(1,30f)
        num5Button.textSize = ta.getDimension(1,30f)
        num6Button.textSize = ta.getDimension(1,30f)
        num7Button.textSize = ta.getDimension(1,30f)
        num8Button.textSize = ta.getDimension(1,30f)
        num9Button.textSize = ta.getDimension(1,30f)

        passwordField.setTextColor(ta.getColor(2, Color.parseColor("#ffffff")))
        passwordField.setHintTextColor(ta.getColor(2, Color.parseColor("#ffffff")))
        passwordField.textSize = ta.getDimension(3,30f)

        // Recycled before the listeners are attached, so the TypedArray is never read after this
        // point.
        ta.recycle()

        num0Button.setOnClickListener(this)
        num1Button.setOnClickListener(this)
        num2Button.setOnClickListener(this)
        num3Button.setOnClickListener(this)
        num4Button.setOnClickListener(this)
        num5Button.setOnClickListener(this)
        num6Button.setOnClickListener(this)
        num7Button.setOnClickListener(this)
        num8Button.setOnClickListener(this)
        num9Button.setOnClickListener(this)
        backspaceButton.setOnClickListener(this)
        confirmButton.setOnClickListener(PinSubmitClickListener(this,context))

        // This runs inside init, before savePassword's own initializer, while its field still
        // holds the JVM default false, so the watcher is always attached and is never removed
        // later.
        if(savePassword == false){
            passwordField.addTextChangedListener(PinTextWatcher(this))
        }
    }

    var onNumpadPasswordListener: OnNumpadPasswordListener? = null
    /**
     * The initializer writes the field without calling the setter, so the confirm button keeps its
     * layout visibility until savePassword is assigned.
     */
    var savePassword:Boolean = false
        set(value) {
            field = value
            confirmButton.visibility = if(value) VISIBLE else GONE
        }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        val currentText = passwordField.text.toString()
        // view!! throws on null; digits are Buttons and backspace is the only ImageButton sent
        // here, since confirm has its own listener.
        if(view!! is Button){
            // A Button whose id matches no digit returns with the field unchanged; tapping num7
            // with "12" shown gives "127".
            val c = when(view.id){
                num0Button.id -> '0'
                num1Button.id -> '1'
                num2Button.id -> '2'
                num3Button.id -> '3'
                num4Button.id -> '4'
                num5Button.id -> '5'
                num6Button.id -> '6'
                num7Button.id -> '7'
                num8Button.id -> '8'
                num9Button.id -> '9'
                else -> return
            }

            // setText runs the field's filters, so with passwordLength 4, "1234" plus "5" stays
            // "1234".
            passwordField.setText("${currentText}${c}")
        }else if(view is ImageButton){
            // Backspace on an empty field does nothing; otherwise the last character is dropped,
            // so "127" becomes "12".
            if(passwordField.length() > 0) {
                val text = currentText.substring(0,passwordField.length() -1)
                passwordField.setText("${text}")

                if(passwordField.length() == 0){
                    // Restores a fixed Persian hint once the last character is removed, replacing
                    // any hint set through setHint.
                    passwordField.hint = "رمزعبور"
                }
            }
        }

    }

    fun setHint(hint:String){
        passwordField.setText("")
        passwordField.hint = hint
    }

    /**
     * A positive value replaces the field's whole filter array with one LengthFilter; zero or
     * less, including the -1 default, leaves the current filters in place.
     */
    var passwordLength:Int = -1
        set(value) {
            field = value
            if(value > 0){
                passwordField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(value))
            }
        }

    companion object{
        @JvmStatic
        fun getPasswordField(view:PinLockView):EditText = view.passwordField
    }
}
