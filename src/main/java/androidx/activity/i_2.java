/*
 * Delivers a synchronous result for a request code through the registry. The code is mapped to a
 * key and the key to a callback entry, and the value then either reaches the callback or is kept
 * as a parsed pending result.
 */
package androidx.activity;

import contract.ResultContract;

import result.ResultCallback;
import result.ResultRegistry;

public final class i_2 implements Runnable {
    public final k$a d;
    public final int b;
    public final ResultContract.SynchronousResult c;

    public i_2(k$a registry, int requestCode, ResultContract.SynchronousResult synchronousResult) {
        d = registry;
        b = requestCode;
        c = synchronousResult;
    }

    @Override
    public final void run() {
        Object value = c.value;
        ResultRegistry registry = this.d;
        String key = (String) registry.requestCodeToKey.get(b);
        // An unknown request code drops the value.
        if (key != null) {
            ResultRegistry.CallbackEntry entry = (ResultRegistry.CallbackEntry) registry.keyToCallback.get(key);
            if (entry != null) {
                ResultCallback callback = entry.callback;
                if (callback != null) {
                    // The remove succeeds once per launch, so the callback gets at most one
                    // result, and a key that was not launched discards the value.
                    if (registry.launchedKeys.remove(key)) {
                        callback.onResult(value);
                    }
                    return;
                }
            }
            // No active callback: keep the result until one is registered.
            registry.pendingResults.remove(key);
            registry.parsedPendingResults.put(key, value);
        }
    }
}
