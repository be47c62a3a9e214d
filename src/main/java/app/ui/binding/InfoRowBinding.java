/*
 * Holds typed references to an information row. The constructor takes nine views in fixed order
 * and stores the root LinearLayout and four TextViews, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView interactionTwo;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Only the first, second, third, fifth and seventh arguments are kept. The summary,
     * interactionOne, footer and note views are dropped.
     */
    public InfoRowBinding(LinearLayout newRoot, TextView newSubtitleText, TextView newTitleText, TextView newSummaryText, TextView newValueText, TextView newInteractionOne, TextView newInteractionTwo, TextView newFooterText, TextView newNoteText) {
        super();
        this.root = newRoot;
        this.subtitleText = newSubtitleText;
        this.titleText = newTitleText;
        this.valueText = newValueText;
        this.interactionTwo = newInteractionTwo;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
