/*
 * Holds the root LinearLayout and two TextViews of a title and value item. Of the five views the
 * constructor receives it keeps the first three, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleValueBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView fillTop;
    public final TextView fillBottom;

    public ItemTitleValueBinding(LinearLayout newRoot, TextView newFillTop, TextView newFillBottom, TextView newItemTextView, TextView newPresetText) {
        super();
        this.root = newRoot;
        this.fillTop = newFillTop;
        this.fillBottom = newFillBottom;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
