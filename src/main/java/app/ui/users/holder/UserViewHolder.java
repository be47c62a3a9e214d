/*
 * Caches a user row's text view and delete image, so the adapter can fill them without searching
 * the row on each bind.
 */
package app.ui.users.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welnofen.greenhouse.R;

import kotlin.jvm.internal.Intrinsics;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView deleteButton;

    public UserViewHolder(View v) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        // Both lookups must succeed: a missing id throws here, and a view of another type throws
        // on the cast.
        View userView = v.findViewById(R.id.user);
        Intrinsics.checkNotNullExpressionValue(userView, "v.findViewById(R.id.user)");
        this.nameView = (TextView) userView;
        View deleteView = v.findViewById(R.id.delete);
        Intrinsics.checkNotNullExpressionValue(deleteView, "v.findViewById(R.id.delete)");
        this.deleteButton = (ImageView) deleteView;
    }
}
