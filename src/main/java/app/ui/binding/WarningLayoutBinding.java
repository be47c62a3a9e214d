/*
 * Binds a warning view whose root is a ConstraintLayout holding a guideline, an image and a
 * warning text. bind works on an already inflated root and looks up the three children with nested
 * checks. It returns a binding, or throws naming the first missing id; there is no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ir.welnofen.greenhouse.R;

public final class WarningLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootWarning;
    public final TextView txtWarning;

    public WarningLayoutBinding(
            ConstraintLayout rootView,
            Guideline guideLine,
            ImageView imageView,
            ConstraintLayout layoutWarning,
            TextView txtWarning

    )
    {
        this.rootView = rootView;
        this.rootWarning = layoutWarning;
        this.txtWarning = txtWarning;
    }


    @Override
    public View getRoot()
    {
        return rootView;
    }


    public static WarningLayoutBinding bind(View rootView)
    {
        int id;
        id = R.id.guideline8;
        Guideline guideLine = rootView.findViewById(id);
        if (guideLine != null)
        {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView != null)
            {
                // The root is cast once and used for both rootView and rootWarning, so the two
                // fields refer to the same view; a root of another type throws ClassCastException
                // here.
                ConstraintLayout layoutWarning = (ConstraintLayout) rootView;
                id = R.id.txtWarning;
                TextView txtWarning = rootView.findViewById(id);
                if (txtWarning != null)
                {
                    return new WarningLayoutBinding(
                            layoutWarning,
                            guideLine,
                            imageView,
                            layoutWarning,
                            txtWarning
                    );
                }
            }
        }

        // id holds whichever lookup ran last, for example R.id.txtWarning when only the text is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
