/*
 * Array adapter that shows each label with an icon drawn at its end. It applies the same setup to
 * the closed view and to every drop-down row.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class IconLabelAdapter(mContext: Context, resId: Int, private val mArray: Array<String>, private val imageArray: Array<Int>) :
    ArrayAdapter<String>(mContext, resId, mArray) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, convertView, parent).apply {
            setResult(this, position)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            setResult(this, position)
        }
    }

    /**
     * The row layout's root must be a TextView, and imageArray needs an entry for each label. The
     * drawable padding of 8 is in pixels.
     */
    private fun setResult(view: View, position: Int){
        (view as TextView).apply {
            text = mArray[position]
            setCompoundDrawablesWithIntrinsicBounds(0,0,imageArray[position],0)
            compoundDrawablePadding = 8
        }
    }
}
