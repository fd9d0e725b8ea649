/*
 * Re-authenticates an Instant document with a new JWT and exposes the result as an RxJava
 * Completable. The token is parsed against the document id and layer name first: a parse failure
 * returns an error Completable, and a raw token equal to the current one completes at once.
 * Otherwise, on subscription, a listener is registered before the native token update, and it
 * completes or fails the emitter when the authentication result arrives.
 */
package com.pspdfkit.instant.internal.client;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.jni.NativeInstantJWT;
import com.pspdfkit.instant.listeners.InstantDocumentListener;
import com.pspdfkit.instant.listeners.SimpleInstantDocumentListener;
import com.pspdfkit.internal.utilities.Preconditions;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class InstantAuthentication {

    private final InternalInstantDocumentDescriptor documentDescriptor;

    public InstantAuthentication(InternalInstantDocumentDescriptor documentDescriptor) {
        this.documentDescriptor = documentDescriptor;
    }

    /**
     * Builds a listener bound to one token string and one emitter.
     */
    private InstantDocumentListener getAuthenticationListener(final String jwt, final CompletableEmitter emitter) {
        return new SimpleInstantDocumentListener() {
            // Each listener removes itself after its failure or its own token's finish, so it fires
            // at most once.
            private void finish() {
                documentDescriptor.getDocumentDelegate().removeInstantDocumentListener(this);
            }

            @Override
            public void onAuthenticationFailed(@NonNull InstantPdfDocument document, @NonNull InstantException exception) {
                finish();
                if (!emitter.isDisposed()) {
                    // If tryOnError returns false, the emitter can no longer deliver the error, so
                    // the exception goes to RxJava's global error handler instead of being
                    // dropped.
                    if (!emitter.tryOnError(exception)) {
                        RxJavaPlugins.onError(exception);
                    }
                }
            }

            @Override
            public void onAuthenticationFinished(@NonNull InstantPdfDocument document, @NonNull String receivedJwt) {
                // A finish for a different token is ignored, and the listener stays to await its
                // own token.
                if (!jwt.equals(receivedJwt)) {
                    return;
                }
                finish();
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        };
    }

    private void addListenerAndUpdateToken(String jwtString, InstantJwt jwt, CompletableEmitter emitter) {
        final InstantDocumentListener documentListener = getAuthenticationListener(jwtString, emitter);
        // The listener is registered before the token update, so a result reported during
        // updateAuthenticationToken still finds it.
        documentDescriptor.getDocumentDelegate().addInstantDocumentListener(documentListener);
        documentDescriptor.getNativeServerDocumentLayer().updateAuthenticationToken(jwt.getNativeJwt());
    }

    public Completable reAuthenticateWithJWT(@NonNull String jwtString) {
        Preconditions.requireArgumentNotNull(jwtString, "JWT");
        try {

            // An InstantException from parsing becomes an error Completable below instead of being
            // thrown to the caller.
            final InstantJwt jwt = InstantJwt.parse(jwtString, documentDescriptor.getDocumentId(), documentDescriptor.getLayerName());

            final NativeInstantJWT currentJWT = documentDescriptor.getNativeServerDocumentLayer().getJWT();
            // Raw strings are compared, so an identical token skips both the listener and the
            // native update.
            if (currentJWT != null && jwtString.equals(currentJWT.rawValue())) {
                return Completable.complete();
            }

            // Nothing runs until subscription, and each subscription registers its own listener
            // and sends the token again.
            return Completable.create(emitter -> {
                addListenerAndUpdateToken(jwtString, jwt, emitter);
            });

        } catch (InstantException e) {
            return Completable.error(e);
        }
    }
}
