/*
 * Handles the text reply to NetworkFragment's network-info request and updates the screen from it.
 * Replies are tested in a fixed order: the exact error reply, any other reply starting with /NI/,
 * the exact access error, then anything else. A good reply is saved to the login preferences and
 * passed to showNetworkInfo; the failure branches cancel the loading dialog, and dismissDialog
 * decides whether showFabButton runs.
 */
package app.greenhouse.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dialog.LoadingDialog;
import app.telephony.CustomToast;
import app.ui.callback.TextListener;
import ir.welnofen.greenhouse.core.G;

public final class NetworkStatusCallback implements TextListener
{
    public final NetworkFragment fragment;
    public final boolean dismissDialog;

    public NetworkStatusCallback(final NetworkFragment paramFragment, final boolean paramBoolean)
    {
        super();
        fragment = paramFragment;
        dismissDialog = paramBoolean;
    }

    @Override public void onMessage(final String msg)
    {
        // This exact match must come before the startsWith test below, because /NI/ERROR/ also
        // begins with /NI/ and would otherwise be stored and shown as network data.
        if (msg.equals("/NI/ERROR/"))
        {
            final LoadingDialog loadingDialog_1 = fragment.loadingDialog;
            if (loadingDialog_1 != null) {
                loadingDialog_1.cancelLoading();
            }
            final CustomToast customToast = new CustomToast((AppCompatActivity) fragment.requireActivity());
            customToast.messageText.setText("دریافت وضعیت شبکه با خطا مواجه شد");
            customToast.show();

            if (dismissDialog)
                fragment.showFabButton();

            return;
        }
        if (msg.startsWith("/NI/"))
        {
            // The whole reply is stored exactly as it arrived, so this key holds the same text
            // that showNetworkInfo receives now.
            final SharedPreferences edit = NetworkFragment.getLoginPreferences(fragment);
            final String key = "save network info to use other times";
            edit.edit()
                    .putString(key, msg)
                    .apply();
            final TextView txtExpiredData = NetworkFragment.getBinding(fragment).txtExpiredData;
            // Fresh data replaces the expired-data notice, so the notice is hidden if it was
            // visible.
            if (txtExpiredData.getVisibility() == View.VISIBLE)
            {
                final TextView txtExpiredData11 = NetworkFragment.getBinding(fragment).txtExpiredData;
                txtExpiredData11.setVisibility(View.GONE);
            }
            fragment.showFabButton();
            fragment.showNetworkInfo(msg);
            return;
        }
        if (msg.equals("/ACCESS/ERROR/"))
        {
            final LoadingDialog loadingDialog_2 = fragment.loadingDialog;
            if (loadingDialog_2 != null) {
                loadingDialog_2.cancelLoading();
            }
            // On an access error both the fab and the fetch button are set to GONE, so neither
            // control is offered again on this screen.
            final FragmentActivity accessActivity = fragment.requireActivity();
            G.showNoAccessDialog(accessActivity);
            final FloatingActionButton fabNI = NetworkFragment.getBinding(fragment).fabNI;
            fabNI.setVisibility(View.GONE);
            final Button btnGetNetwork = NetworkFragment.getBinding(fragment).btnGetNetwork;
            btnGetNetwork.setVisibility(View.GONE);

            return;
        }
        // Any other reply, an empty string included, falls through to here; a null msg would
        // already have thrown at the first equals call.
        final FragmentActivity activity = fragment.requireActivity();
        G.showMismatchDialog(activity);
        final LoadingDialog loadingDialog_5 = fragment.loadingDialog;
        if (loadingDialog_5 != null) {
            loadingDialog_5.cancelLoading();
        }

        if (dismissDialog)
            fragment.showFabButton();
    }
}
