/*
 * Handles the confirm action of a CustomDialog by asking Android to exempt this app from battery
 * optimisations. If PowerManager reports the app is not yet exempt, it opens the system request
 * screen for the app's package. The dialog is dismissed in either case.
 */
package app.greenhouse.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import app.dialog.CustomDialog
import ir.welnofen.greenhouse.ActivityMain

class BatteryExemptionListener(
    val activity: ActivityMain,
    val dialog: CustomDialog
) : CustomDialog.OnConfirmListener {
    @SuppressLint("BatteryLife")
    override fun onConfirm(cutomDialog: CustomDialog) {
        val intent = Intent()
        val pm =
            activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!pm.isIgnoringBatteryOptimizations(activity.packageName)) {
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            // The package URI tells the system screen which app the exemption request is for.
            intent.data =
                Uri.parse("package:" + activity.packageName)
            activity.startActivityForResult(
                intent,
                1224
            )
        }
        dialog.dismiss()
    }
}
