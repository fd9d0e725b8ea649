/*
 * Disposable adapter whose dispose call forwards straight to the owner's release method, so the
 * owner can be released through the Disposable interface.
 */
package compat;

import pooling.Disposable;

public final class DisposeForwarder implements Disposable {
    public final Owner owner;

    public DisposeForwarder(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        this.owner.release();
    }
}
