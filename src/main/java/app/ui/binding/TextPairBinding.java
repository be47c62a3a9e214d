package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a pair of texts whose root view is itself a TextView.
 */
public final class TextPairBinding implements ViewBinding {

    public final TextView rootText;
    public final TextView txtExpiredData;

    public TextPairBinding(TextView newRootText, TextView newValueText) {
        super();
        this.rootText = newRootText;
        this.txtExpiredData = newValueText;
    }

    /**
     * The root is the first text, not a layout, so there is no container around the two views.
     */
    @Override
    public View getRoot() {
        return rootText;
    }

    /**
     * The layout is a single TextView (include_expire), so the root is both texts. The root must
     * not be null.
     */
    public static TextPairBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView txtExpiredData = (TextView) rootView;
        return new TextPairBinding(txtExpiredData, txtExpiredData);
    }

}
