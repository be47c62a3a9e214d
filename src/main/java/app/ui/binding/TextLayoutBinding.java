/*
 * Holder for a LinearLayout root and a single text view, built through its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView timePickerDevice;

    /**
     * The textView argument is stored as timePickerDevice.
     */
    public TextLayoutBinding(
            LinearLayout rootView,
            TextView textView
    ) {
        this.rootView = rootView;
        this.timePickerDevice = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
