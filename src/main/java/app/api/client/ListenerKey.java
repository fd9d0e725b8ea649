/*
 * Generic key with no fields; equals returns true for the identical instance and false for any
 * object that is not a ListenerKey.
 */
package app.api.client;

public final class ListenerKey<L> {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ListenerKey) {
            // this key holds no listener to compare
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        System.identityHashCode(null);
        throw null;
    }
}
