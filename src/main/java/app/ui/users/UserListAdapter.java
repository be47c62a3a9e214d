/*
 * Shows users in a RecyclerView, one row per User with the phone as its text and a delete icon.
 * Each bind attaches a DeleteClickListener that opens a DeleteDialog on the adapter's activity.
 * The dialog's result comes back through DeleteCallbackAdapter to the listener passed in here.
 */
package app.ui.users;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.user.User;
import app.ui.users.holder.UserViewHolder;

import ir.welnofen.greenhouse.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserListAdapter extends RecyclerView.Adapter<UserViewHolder> {
    public final Context context;
    public final List<User> users;
    public final AppCompatActivity activity;
    public final OnUserAdapterListener listener;

    public UserListAdapter(Context context, List<User> list,
                           AppCompatActivity activity, OnUserAdapterListener onUserAdapterListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onUserAdapterListener, "onUserAdapterListener");
        this.context = context;
        // The list is kept by reference, so changes made elsewhere appear only after the adapter
        // is notified of them.
        this.users = list;
        this.activity = activity;
        this.listener = onUserAdapterListener;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final User user = this.users.get(position);
        holder.nameView.setText(user.phone);
        // The typeface is created from the font asset on every bind; a missing asset makes
        // createFromAsset throw.
        holder.nameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "yekan.ttf"));
        // A fresh listener replaces the previous one on each bind, so a recycled row acts on the
        // user it currently shows.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, user));
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_secure, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…ow_secure, parent, false)");
        return new UserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public interface OnUserAdapterListener {
        void onUserAction(boolean deleted, int position, String userPhone);
    }
}
