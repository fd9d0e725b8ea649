/*
 * Minimal IInterface wrapper holding a remote binder and its interface descriptor.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    /**
     * Stored beside the binder; asBinder does not read it.
     */
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
