package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the user list screen: submit button, checkbox, add and remove buttons, the included
 * toolbar binding, the list and the empty-state text.
 */
public final class MainContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button submitButton;

    public final CheckBox checkBox;

    public final FloatingActionButton addButton;

    public final FloatingActionButton removeButton;

    public final TextPairBinding toolbarInclude;

    public final ProgressBar progressBar;

    public final RecyclerView userList;

    public final TextView emptyText;

    public MainContentBinding(
            ConstraintLayout rootView,
            AppCompatTextView textView,
            Button btnAction,
            CheckBox chkBoxShow,
            FloatingActionButton fab,
            FloatingActionButton fab2,
            ImageView imageView,
            TextPairBinding pairRowBinding,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            NestedScrollView scrollView,
            ConstraintLayout toolbar,
            Space space,
            TextView txtTitle,
            TextView rvItemIcon,
            TextView txtIsEmpty
    ) {
        // Only the views used later are kept; the scroll view, spacer, image and the extra text
        // views are dropped.
        this.rootView = rootView;

        this.submitButton = btnAction;
        this.checkBox = chkBoxShow;
        this.addButton = fab;
        this.removeButton = fab2;

        this.toolbarInclude = pairRowBinding;
        this.progressBar = progressBar;
        this.userList = recyclerView;
        this.emptyText = txtIsEmpty;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
