/*
 * Callback with two outcomes: a result code with its Intent, or cancellation.
 */
package co.quarira.rentenix;

import android.content.Intent;

public interface ActivityResultListener {

    void onResult(int resultCode, Intent data);
    void onCancelled();

}
