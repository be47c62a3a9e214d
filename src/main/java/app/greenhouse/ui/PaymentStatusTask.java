package app.greenhouse.ui;

import android.content.Context;

import app.telephony.CustomToast;

import ir.welnofen.greenhouse.ActivityMain;

import l.b.b.w.b;

import org.json.JSONObject;

public final class PaymentStatusTask implements Runnable {
    public final ActivityMain main;

    public PaymentStatusTask(ActivityMain main) {
        this.main = main;
    }

    @Override
    public final void run() {
        l.b.b.n request = new l.b.b.w.i(0, "https://vendor.example/smsverfication/pay.php", new l.b.b.p.b() {
            @Override
            public void a(Object response) {
                try {
                    String body = (String) response;
                    boolean payIntent = new JSONObject(body).getBoolean("pay_intent");
                    ActivityMain.getSharedPrefs(PaymentStatusTask.this.main).edit().putBoolean("typaype", payIntent).apply();
                    if (!payIntent) {
                        PaymentStatusTask.this.main.finish();
                        CustomToast toast = new CustomToast(PaymentStatusTask.this.main);
                        toast.messageText.setText("پرداخت انجام نشده است! لطفا صورتحساب خود را تصویه فرمایید!");
                        toast.show();
                    }
                } catch (Throwable failure) {
                    throw rethrowUnchecked(failure);
                }
            }

            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }, VolleyErrorLogger.ERROR_LISTENER);
        // Create and start a new request queue, then enqueue the payment check
        Context mainContext = main;
        b network = new b(new l.b.b.w.f());
        Context applicationContext = mainContext.getApplicationContext();
        l.b.b.w.j_2 stack = new l.b.b.w.j_2(applicationContext);
        l.b.b.o queue = new l.b.b.o(new l.b.b.w.d_2(stack), network);
        l.b.b.d_2 dispatcher = queue.i;
        if (dispatcher != null) {
            dispatcher.g = true;
            dispatcher.interrupt();
        }
        for (l.b.b.j_2 worker : queue.h) {
            if (worker != null) {
                worker.f = true;
                worker.interrupt();
            }
        }
        (queue.i = new l.b.b.d_2(queue.c, queue.d, queue.e, queue.g)).start();
        for (int i = 0; i < queue.h.length; i++) {
            l.b.b.j_2 worker = new l.b.b.j_2(queue.d, queue.f, queue.e, queue.g);
            queue.h[i] = worker;
            worker.start();
        }
        request.i = queue;
        synchronized (queue.b) {
            queue.b.add(request);
        }
        request.h = queue.a.incrementAndGet();
        request.a("add-to-queue");
        queue.a(request, 0);
        if (!request.j) {
            queue.d.add(request);
        } else {
            queue.c.add(request);
        }
    }
}
