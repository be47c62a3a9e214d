package app.greenhouse.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared Volley error listener. It only logs, so a failed request changes no app state.
 */
public final class VolleyErrorLogger implements Response.ErrorListener {
    public static final VolleyErrorLogger ERROR_LISTENER = new VolleyErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Intrinsics.checkNotNullParameter(error, "obj");
        error.printStackTrace();
        Log.e("Error in ", "HERE ERROR: " + error.getMessage());
    }
}
