package app.greenhouse.ui;

import android.util.Log;

import l.b.b.t;

import m.d.b.Intrinsics;

public final class VolleyErrorLogger implements l.b.b.p.a {
    public static final VolleyErrorLogger ERROR_LISTENER = new VolleyErrorLogger();

    @Override
    public final void a(t error) {
        Intrinsics.d(error, "obj");
        error.printStackTrace();
        Log.e("Error in ", "HERE ERROR: " + error.getMessage());
    }
}
