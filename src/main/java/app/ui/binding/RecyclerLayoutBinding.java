/*
 * Holder for a ConstraintLayout root, a RecyclerView and two text views, built through its
 * constructor rather than by inflating a layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
    public  final ConstraintLayout rootView;

    public  final RecyclerView recyclerView;

    /**
     * The listSecures argument becomes recyclerView; the two text views are not stored.
     */
    public RecyclerLayoutBinding(
            ConstraintLayout rootView,
            AppCompatTextView txtIsEmpty,
            RecyclerView listSecures,
            TextView rvItemTag
    ) {
        this.rootView = rootView;
        this.recyclerView = listSecures;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
