/*
 * Reports a failed IntentSender launch for one request code as a cancelled result. The Intent
 * carries the intent-sender request action with the SendIntentException as an extra and is passed
 * to the registry's a method.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

public final class j_2 implements Runnable {
    public final k$a d;
    public final int b;
    public final IntentSender.SendIntentException c;

    public j_2(k$a registry, int requestCode, IntentSender.SendIntentException exception) {
        d = registry;
        b = requestCode;
        c = exception;
    }

    @Override
    public final void run() {
        Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", c);
        // Result code 0 = RESULT_CANCELED
        d.a(b, 0, intent);
    }
}
