/*
 * Dispatches each text reply on the state screen. Replies starting with /SI/ go to
 * processSystemInfo tagged refreshData, exactly /ACCESS/ERROR/ shows the no-access dialog, and
 * anything else shows the mismatch dialog. The loading dialog is cancelled after whichever branch
 * ran.
 */
package app.greenhouse.settings;

import androidx.fragment.app.FragmentActivity;

import app.dialog.LoadingDialog;
import app.ui.callback.TextListener;
import ir.welnofen.greenhouse.core.G;

// Process received system information message
public final class MessageHandler implements TextListener {
    public final StateFragment fragment;

    public MessageHandler(StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String msg) {
        // The refresh button comes back for every reply, before it is handled.
        fragment.mBinding.fabGetAndRefreshSI.show();
        // This is a prefix test, so any reply that begins with /SI/, status replies included,
        // takes this branch.
        if (msg.startsWith("/SI/")) {
            fragment.processSystemInfo(msg, "refreshData");
        }
        else if (msg.equals("/ACCESS/ERROR/")) {
            FragmentActivity requireActivity2 = fragment.requireActivity();
            G.showNoAccessDialog(requireActivity2);
        }
        else {
            FragmentActivity requireActivity3 = fragment.requireActivity();
            G.showMismatchDialog(requireActivity3);
        }

        LoadingDialog loadingDialog = fragment.mDialog;
        loadingDialog.cancelLoading();
    }
}
