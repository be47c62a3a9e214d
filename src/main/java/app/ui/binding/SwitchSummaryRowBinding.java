/*
 * Keeps typed references to a row with a title, subtitle, SwitchCompat and summary text, and
 * returns the root LinearLayout from getRoot. The constructor takes eight views and stores five.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SwitchSummaryRowBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final SwitchCompat switchToggle;
    public final TextView titleText;

    /**
     * The title LinearLayout, hint text and note text are dropped, and summaryText comes from the
     * seventh argument.
     */
    public SwitchSummaryRowBinding(LinearLayout newRoot, TextView newTitleText, TextView newSubtitleText, LinearLayout newTitleLayout, SwitchCompat newSwitchToggle, TextView newHintText, TextView newSummaryText, TextView newNoteText) {
        super();
        this.root = newRoot;
        this.titleText = newTitleText;
        this.subtitleText = newSubtitleText;
        this.switchToggle = newSwitchToggle;
        this.summaryText = newSummaryText;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
