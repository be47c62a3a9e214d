package ir.welnofen.greenhouse.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import m.d.b.c;

public final class EmgRestarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent emgService = new Intent(context, EmgServices.class);
        emgService.setAction("START IT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.b(context);
            context.startForegroundService(emgService);
        }else{
            c.b(context);
            context.startService(emgService);
        }
    }
}
