/*
 * Binds the application settings layout, a ConstraintLayout with a back button, a switch, a title
 * and a label. inflate builds it without a parent and checks the four children in order. It
 * returns a binding, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.welnofen.greenhouse.R;

public final class SwitchLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final SwitchCompat switchView;

    public final TextView labelView;

    /**
     * Parameters are bound by name, so the fourth argument, titleView, is not kept and the fifth
     * becomes labelView; inflate passes txtTitle fourth and txtAlarmLabel fifth.
     */
    public SwitchLayoutBinding(
            ConstraintLayout rootView,
            ImageButton backButton,
            SwitchCompat switchView,
            TextView titleView,
            TextView labelView
    ) {
        this.rootView = rootView;
        this.backButton = backButton;

        this.switchView = switchView;

        this.labelView = labelView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_application_settings and looks up each required child by id,
     * throwing with the name of the first one that is missing.
     */
    public static SwitchLayoutBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_application_settings, null, false);
        int id;
        // The labeled block lets a failed lookup break straight to the throw with id still set to
        // that view's id.
        missingId:
        {
            id = R.id.btnBack;
            ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.switchAlarm;
            SwitchCompat switchAlarm = rootView.findViewById(id);
            if (switchAlarm == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.txtAlarmLabel;
            TextView txtAlarmLabel = rootView.findViewById(id);
            if (txtAlarmLabel == null) {
                break missingId;
            }
            return new SwitchLayoutBinding((ConstraintLayout) rootView, btnBack, switchAlarm, txtTitle,
                    txtAlarmLabel);
        }

        // For example, if switchAlarm is missing, btnBack was found and the message ends with
        // id/switchAlarm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
