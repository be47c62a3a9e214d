/*
 * Handles a broadcast by starting EmgServices with the action "START IT"; EmgServices sends it
 * this broadcast from onDestroy so that the service comes back after being destroyed while
 * running.
 */
package ir.welnofen.greenhouse.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class EmgRestarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent emgService = new Intent(context, EmgServices.class);
        emgService.setAction("START IT");
        // From Android O onward a foreground start is needed, and the service must then call
        // startForeground, which it does in showForegroundNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intrinsics.checkNotNull(context);
            context.startForegroundService(emgService);
        }else{
            Intrinsics.checkNotNull(context);
            context.startService(emgService);
        }
    }
}
