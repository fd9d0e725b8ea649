/*
 * Wraps a k so that each invoke returns k.g applied to that k.
 */
package androidx.activity;

import callbacks.Function0;

public final class f_2 implements Function0 {
    public final k b;

    public f_2(k b) {
        this.b = b;
    }

    @Override
    public final Object invoke() {
        return k.g(b);
    }
}
