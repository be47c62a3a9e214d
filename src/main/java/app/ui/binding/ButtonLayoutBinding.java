/*
 * Binds the alert layout. inflate builds the layout without a parent and checks that each required
 * child exists, in a fixed order. It then returns a binding that exposes the root and the close
 * button. A missing child aborts the call with an exception naming that child's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.welnofen.greenhouse.R;

public final class ButtonLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton actionButton;
    /**
     * Only rootView and btnAction are stored as fields; the remaining arguments are not kept.
     */
    public ButtonLayoutBinding(
            ConstraintLayout rootView,
            ImageButton btnAction,
            LinearLayoutCompat layout1,
            LinearLayoutCompat layout2,
            TextView txtTitle
    ) {
        this.rootView = rootView;
        this.actionButton = btnAction;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_alert and looks up each required child by id, throwing with the
     * name of the first one that is missing.
     */
    public static ButtonLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own top view,
        // which is cast to ConstraintLayout further down.
        View rootView = inflater.inflate(R.layout.activity_alert, null, false);
        int id;
        // Each lookup stores its id before searching, so breaking out of this labeled block leaves
        // id pointing at the view that was not found.
        missingId:
        {
            id = R.id.btnCloseAlert;
            ImageButton btnCloseAlert = rootView.findViewById(id);
            if (btnCloseAlert == null) {
                break missingId;
            }
            id = R.id.rootAlertTitle;
            LinearLayoutCompat rootAlertTitle = rootView.findViewById(id);
            if (rootAlertTitle == null) {
                break missingId;
            }
            id = R.id.rootAlertMessage;
            LinearLayoutCompat rootAlertMessage = rootView.findViewById(id);
            if (rootAlertMessage == null) {
                break missingId;
            }
            id = R.id.txtAlertTitle;
            TextView txtAlertTitle = rootView.findViewById(id);
            if (txtAlertTitle == null) {
                break missingId;
            }
            return new ButtonLayoutBinding((ConstraintLayout) rootView, btnCloseAlert, rootAlertTitle,
                    rootAlertMessage, txtAlertTitle);
        }

        // getResourceName turns the failing id into its full package:type/name form for the
        // message, for example one ending in id/btnCloseAlert.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
