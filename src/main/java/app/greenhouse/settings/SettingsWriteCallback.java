/*
 * Handles the device's reply after new settings were sent. /SI/BSY/ and /SI/ERROR/ each show a
 * failure toast. /SI/OK/ shows a success toast, merges the sent values into the fragment's
 * responseLines, rebuilds the /SI/ message from those lines, reports eight of them to the change
 * listener, saves the message in shared preferences and resets the fragment's values. Any other
 * reply shows nothing, and each reply ends by cancelling the loading dialog.
 */
package app.greenhouse.settings;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;
import app.telephony.CustomToast;
import app.ui.callback.TextListener;
import ir.welnofen.greenhouse.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Handles the device's answer after new settings were sent
public final class SettingsWriteCallback implements TextListener {
    /**
     * Values that were sent to the device, one for each position in responseLines; it is a raw
     * List whose entries are cast to String.
     */
    public final List newValues;

    public SettingsWriteCallback(SettingsFragment settingsFragment, List list) {
        this.settingsFragment = settingsFragment;
        this.newValues = list;
    }// SettingsWriteCallback

    @Override
    public void onMessage(String str) {
        int iSize;
        int i;
        // Each case label is the hashCode of the string tested in that case, and the equals check
        // rules out a different string that has the same hash.
        switch( str.hashCode()) {
            case -1203516399:if(str.equals("/SI/BSY/")) {
                CustomToast customToast = new CustomToast((AppCompatActivity) settingsFragment.requireActivity());
                Fragment host = settingsFragment;
                String string2 = host.getString(R.string.setSettingsBusyFailed);
                customToast.messageText.setText(string2);
                customToast.show();
            }
            break;
            case 1208115081:if(str.equals("/SI/OK/")) {
                CustomToast customToast = new CustomToast((AppCompatActivity) settingsFragment.requireActivity());
                Fragment host = settingsFragment;
                String string2 = host.getString(R.string.setSettingsDone);
                customToast.messageText.setText(string2);
                customToast.iconView.setImageResource(R.drawable.ic_done_24);
                customToast.show();
                // Update array of collected values and save them in shared preferences
                SettingsFragment fragment = settingsFragment;
                List list = this.newValues;
                String str2 = "/SI/";
                iSize = list.size();
                // Assumes responseLines holds at least as many lines as newValues; otherwise set
                // and get throw IndexOutOfBoundsException.
                for( i = 0; i < iSize; i++) {
                    // "FF" and "0FFF" entries keep the stored value
                    if(!"FF".equals(list.get(i)) && !"0FFF".equals(list.get(i))) {
                        ArrayList<String> arrayList = fragment.responseLines;
                        Object obj = list.get(i);
                        arrayList.set(i, (String) obj);
                    }
                    StringBuilder builder = new StringBuilder(str2);
                    ArrayList<String> arrayList2 = fragment.responseLines;
                    builder.append(arrayList2.get(i));
                    builder.append('/');
                    str2 = builder.toString();
                }
                HashMap hashMap = new HashMap();
                ArrayList<String> arrayList3 = fragment.responseLines;
                // These are fixed positions in responseLines: 1 and 2 go under h and m, 31 and 33
                // under maxTemp and temp, 26 under rangeTemp, 32 and 34 under maxMoisture and
                // moisture, and 27 under rangeMoisture. responseLines must therefore hold at least
                // 35 lines.
                String s = arrayList3.get(1);
                hashMap.put("h", s);
                ArrayList<String> arrayList4 = fragment.responseLines;
                String s2 = arrayList4.get(2);
                hashMap.put("m", s2);
                ArrayList<String> arrayList5 = fragment.responseLines;
                String s3 = arrayList5.get(31);
                hashMap.put("maxTemp", s3);
                ArrayList<String> arrayList6 = fragment.responseLines;
                String s4 = arrayList6.get(33);
                hashMap.put("temp", s4);
                ArrayList<String> arrayList7 = fragment.responseLines;
                String s5 = arrayList7.get(26);
                hashMap.put("rangeTemp", s5);
                ArrayList<String> arrayList8 = fragment.responseLines;
                String s6 = arrayList8.get(32);
                hashMap.put("maxMoisture", s6);
                ArrayList<String> arrayList9 = fragment.responseLines;
                String s7 = arrayList9.get(34);
                hashMap.put("moisture", s7);
                ArrayList<String> arrayList10 = fragment.responseLines;
                String s8 = arrayList10.get(27);
                hashMap.put("rangeMoisture", s8);
                SettingsFragment.getOnChangeInforamtion(fragment).onInformationChanged(hashMap);
                SharedPreferences sharedPreferences = fragment.preferences;
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                // apply writes the preference asynchronously, and the stored string is the whole
                // rebuilt message.
                editorEdit.putString("SH_ hex message", str2).apply();
                // Runs last, after the merged lines have been reported and stored.
                fragment.resetValues();
            }
            break;
            case -1148268079:if(str.equals(
                    "/SI/ERROR/")) {
                CustomToast customToast = new CustomToast((AppCompatActivity) settingsFragment.requireActivity());
                Fragment host = settingsFragment;
                String string2 = host.getString(R.string.setSettingsFailed);
                customToast.messageText.setText(string2);
                customToast.show();
            }
            break;
        }

        // Runs for matched and unmatched replies alike.
        LoadingDialog loadingDialog = SettingsFragment.getLoadingDialog(settingsFragment);
        loadingDialog.cancelLoading();
    }// onMessage


    public final SettingsFragment settingsFragment;

}
