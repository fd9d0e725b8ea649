/*
 * Thread-local flag whose per-thread value starts as Boolean.FALSE.
 */
package app.api.client;

public final class ThreadFlag extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
