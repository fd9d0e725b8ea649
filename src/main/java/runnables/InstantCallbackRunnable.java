/*
 * Runs a callback chosen by a kind that the caller supplies, casting target, first and second to
 * the types that kind expects. Kind 0 passes both values to q on the dispatcher's b field. Kind 2,
 * and any kind other than 0 or 1, calls InstantDocumentListenerMainThreadDelegate.a with target as
 * the delegate, plus the document and the exception.
 */
package runnables;

import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.listeners.InstantDocumentListenerMainThreadDelegate;
import runnables.u_2;

public final class InstantCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Nothing checks the arguments against kind here. If they do not match, the casts in run throw
     * ClassCastException.
     */
    public InstantCallbackRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                u_2.a_2 dispatcher = (u_2.a_2) this.target;
                q5.o_2 force_credits = (q5.o_2) this.first;
                x5.g_2 message_categories = (x5.g_2) this.second;
                u_2 listener = dispatcher.b;
                listener.q(force_credits, message_categories);
                return;
            case 1:
                c8.n_2 outer = (c8.n_2) this.target;
                h8.e_2 query = (h8.e_2) this.first;
                c8.o_2 queryInterceptorProgram = (c8.o_2) this.second;
                query.c();
                throw null;
            default:
                InstantDocumentListenerMainThreadDelegate.a((InstantDocumentListenerMainThreadDelegate) this.target,
                        (InstantPdfDocument) this.first, (InstantException) this.second);
                return;
        }
    }
}
