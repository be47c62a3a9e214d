/*
 * Builds a centred, short toast whose view is the custom_toast layout, with its message set in the
 * yekan.ttf asset font. Both constructors end in bindViews, which exposes messageText and iconView
 * so callers can set the text and icon before show().
 */
package app.telephony;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.welnofen.greenhouse.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public class CustomToast extends Toast {
    public View view;
    public TextView messageText;
    public ImageView iconView;

    public CustomToast(AppCompatActivity activity) {
        // Toast gets the application context here, whereas the FragmentActivity constructor passes
        // the activity itself.
        super(activity.getApplicationContext());
        bindViews(activity);
    }

    public CustomToast(FragmentActivity context) {
        super(context);
        // The cast assumes this context is also an AppCompatActivity; any other FragmentActivity would throw
        // ClassCastException.
        bindViews((AppCompatActivity) context);
    }

    public final void bindViews(AppCompatActivity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        // Passing the decor root with attachToRoot false lets the inflater take layout params from
        // that parent without adding the view to the activity window.
        view = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) activity.getWindow().getDecorView().getRootView(),
                false);
        messageText = view.findViewById(R.id.text);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
                "yekan.ttf");
        messageText.setTypeface(typeface);
        iconView = view.findViewById(R.id.icon);
        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }

}
