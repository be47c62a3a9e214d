package app.greenhouse.ui;

import app.telephony.CustomToast;

import ir.welnofen.greenhouse.ActivityMain;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Fetches the payment status with a GET request and closes the main screen when payment is
 * missing.
 */
public final class PaymentStatusTask implements Runnable {
    public final ActivityMain main;

    public PaymentStatusTask(ActivityMain main) {
        this.main = main;
    }

    @Override
    public final void run() {
        // The address is the setting "pay url" (prefs "shPrPhNu"), by default the vendor's payment server
        Request request = new StringRequest(0, ActivityMain.getSharedPrefs(main).getString("pay url", "https://vendor.example/smsverfication/pay.php"), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    String body = (String) response;
                    // The reply must be JSON with a boolean "pay_intent". Bad JSON or a missing
                    // key throws a JSONException.
                    boolean payIntent = new JSONObject(body).getBoolean("pay_intent");
                    ActivityMain.getSharedPrefs(PaymentStatusTask.this.main).edit().putBoolean("typaype", payIntent).apply();
                    // The flag is saved first. When it is false the main activity is finished, and
                    // the toast is shown on its context.
                    if (!payIntent) {
                        PaymentStatusTask.this.main.finish();
                        CustomToast toast = new CustomToast(PaymentStatusTask.this.main);
                        toast.messageText.setText("پرداخت انجام نشده است! لطفا صورتحساب خود را تصویه فرمایید!");
                        toast.show();
                    }
                } catch (Throwable failure) {
                    // Rethrows checked exceptions such as JSONException unchanged, so the failure
                    // escapes the listener.
                    throw rethrowUnchecked(failure);
                }
            }

            // T is inferred without a check, which lets a checked Throwable leave a method that
            // declares none.
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }, VolleyErrorLogger.ERROR_LISTENER);
        // Enqueue the payment check on a new request queue
        Volley.newRequestQueue(main).add(request);
    }
}
