/*
 * Translates okhttp3 HTTP types into native JNI types, and native error codes and document-layer
 * states into the public Instant enums. Headers are flattened into a HashMap with lowercased names
 * and merged duplicate values. That map, the status code and a body the caller has already read
 * form the NativeHTTPResponse. Error conversion maps each native code to its public counterpart
 * and falls back to UNKNOWN for null, unmatched or content-migration codes. The converted code,
 * with the native message and underlying error, is wrapped in an InstantException.
 */
package com.pspdfkit.instant.internal.core;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.jni.NativeHTTPResponse;
import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeInstantErrorCode;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayerState;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * A helper static class to convert from C++ types and interfaces to Java ones.
 */
public class NativeConverters {

    /**
     * A helper method that converts okhttp3 OkHttp Headers to a HashMap used by the C++ code.
     *
     * @param headers The headers to convert.
     * @return The headers to be used by the C++ code.
     */
    public static HashMap<String, String> convertHttpHeadersToNativeHeaders(@NonNull final Headers headers) {
        final HashMap<String, String> nativeHeaders = new HashMap<>();

        // Headers are visited in okhttp order, so merged values keep the order in which they
        // appeared.
        for (int i = 0; i < headers.size(); ++i) {
            // Lowercasing with Locale.US makes names that differ only in case share a key whatever
            // the device locale; for example Set-Cookie: a followed by set-cookie: b yields
            // set-cookie -> "a, b".
            final String headerName = headers.name(i).toLowerCase(Locale.US);
            String headerValue = headers.value(i);

            // Multiple headers with the same name are merged into one comma-separated value.
            if (nativeHeaders.containsKey(headerName)) {
                headerValue = nativeHeaders.get(headerName) + ", " + headerValue;
            }

            nativeHeaders.put(headerName, headerValue);
        }
        return nativeHeaders;
    }

    /**
     * A helper method that converts a `Response` from the okhttp3 OkHttp library to a `NativeHTTPResponse` type.
     *
     * @param response     The response to convert.
     * @param responseBody The body of the `response`.
     * @return The `response` converted to `NativeHTTPResponse` type.
     */
    public static NativeHTTPResponse convertHttpResponseToNativeHTTPResponse(@NonNull final Response response,
            @NonNull final byte[] responseBody) {
        // The body is a separate argument supplied by the caller; only the status code and headers
        // are read from response here.
        return new NativeHTTPResponse(response.code(), convertHttpHeadersToNativeHeaders(response.headers()),
                responseBody);
    }

    @SuppressLint("Assert")
    public static InstantErrorCode convertNativeErrorCodeToInstantErrorCode(final NativeInstantErrorCode errorCode) {
        if (errorCode == null) {
            return InstantErrorCode.UNKNOWN;
        }

        switch (errorCode) {
            case UNKNOWN:
                return InstantErrorCode.UNKNOWN;

            case USER_CANCELLED:
                return InstantErrorCode.USER_CANCELLED;

            case AUTHENTICATION_FAILED:
                return InstantErrorCode.AUTHENTICATION_FAILED;

            case ALREADY_AUTHENTICATING:
                // Unlike its neighbours, this native code is not mapped to a same-named public
                // code but reported as UNKNOWN.
                return InstantErrorCode.UNKNOWN;

            case ALREADY_SYNCING:
                return InstantErrorCode.ALREADY_SYNCING;

            case REQUEST_FAILED:
                return InstantErrorCode.REQUEST_FAILED;

            case OLD_CLIENT:
                return InstantErrorCode.OLD_CLIENT;

            case OLD_SERVER:
                return InstantErrorCode.OLD_SERVER;

            case INVALID_REQUEST:
                return InstantErrorCode.INVALID_REQUEST;

            case PAYLOAD_SIZE_LIMIT_EXCEEDED:
                return InstantErrorCode.PAYLOAD_SIZE_LIMIT_EXCEEDED;

            case INVALID_SERVER_DATA:
                return InstantErrorCode.INVALID_SERVER_DATA;

            case WRITE_FAILED:
                return InstantErrorCode.WRITE_FAILED;

            case READ_FAILED:
                return InstantErrorCode.READ_FAILED;

            case DATABASE_ERROR:
                return InstantErrorCode.DATABASE_ERROR;

            case DATABASE_NEEDS_CONTENT_MIGRATION:
            case DATABASE_IS_PERFORMING_CONTENT_MIGRATION:
                // Android neither needs nor supports content migrations,
                // so if we reach this code path, assert and return UNKNOWN.
                Preconditions.throwIfDebug(new IllegalArgumentException("Android neither needs nor supports content migrations - yet."));
                return InstantErrorCode.UNKNOWN;

            case SERVER_UUID_PENDING:
                return InstantErrorCode.SERVER_UUID_PENDING;

            case INVALID_JWT:
                return InstantErrorCode.INVALID_JWT;

            case USER_MISMATCH:
                return InstantErrorCode.USER_MISMATCH;

            case ATTACHMENT_NOT_LOADED:
                return InstantErrorCode.ATTACHMENT_NOT_LOADED;

            case NO_SUCH_ATTACHMENT:
                return InstantErrorCode.NO_SUCH_ATTACHMENT;

            case ATTACHMENT_TRANSFER_IN_PROGRESS:
                return InstantErrorCode.ATTACHMENT_TRANSFER_IN_PROGRESS;

            case ATTACHMENT_ALREADY_TRANSFERRED:
                return InstantErrorCode.ATTACHMENT_ALREADY_TRANSFERRED;

            case NO_SUCH_ATTACHMENT_TRANSFER:
                return InstantErrorCode.NO_SUCH_ATTACHMENT_TRANSFER;

            case UNMANAGED_ANNOTATION:
                return InstantErrorCode.UNMANAGED_ANNOTATION;

            case INVALID_CUSTOM_DATA:
                return InstantErrorCode.INVALID_CUSTOM_DATA;

            case INVALID_JSON_STRUCTURE:
                return InstantErrorCode.INVALID_JSON_STRUCTURE;
        }

        // The switch has no default, so any constant without a case ends here.
        Preconditions.throwIfDebug(new IllegalArgumentException("Not implemented conversion for NativeInstantErrorCode: " + errorCode));
        return InstantErrorCode.UNKNOWN;
    }

    /**
     * Only the code is translated; the native message and underlying error are passed as they are,
     * and a null nativeInstantError throws NullPointerException.
     */
    public static InstantException convertNativeInstantErrorToInstantException(final NativeInstantError nativeInstantError) {
        return new InstantException(convertNativeErrorCodeToInstantErrorCode(nativeInstantError.getCode()),
                nativeInstantError.getMessage(), nativeInstantError.getUnderlyingError());
    }

    @NonNull
    public static InstantDocumentState convertNativeServerDocumentStateToInstantDocumentState(
            final NativeServerDocumentLayerState documentState) {
        // Switching on a null documentState throws NullPointerException, unlike the null check in
        // the error-code converter.
        switch (documentState) {
            case NEEDS_RECORD_CONTENT_MIGRATION:
            case MIGRATING_RECORD_CONTENT:
                // Android neither needs nor supports content migrations,
                // so if we reach this code path, assert and return UNKNOWN.
                Preconditions.throwIfDebug(new IllegalArgumentException("Android neither needs nor supports content migrations - yet."));
                return InstantDocumentState.UNKNOWN;
            case NEEDS_RESET_FOR_DATABASE_MIGRATION:
                return InstantDocumentState.NEEDS_RESET_FOR_DATABASE_MIGRATION;
            case RESETTING_FOR_DATABASE_MIGRATION:
                return InstantDocumentState.RESETTING_FOR_DATABASE_MIGRATION;
            case CLEAN:
                return InstantDocumentState.CLEAN;
            // Native and public names differ from here on: pending maps to DIRTY, pushing to
            // SENDING_CHANGES and fetching to RECEIVING_CHANGES.
            case PENDING_CHANGES:
                return InstantDocumentState.DIRTY;
            case PUSHING_CHANGES:
                return InstantDocumentState.SENDING_CHANGES;
            case FETCHING_CHANGES:
                return InstantDocumentState.RECEIVING_CHANGES;
            case INVALID:
                return InstantDocumentState.INVALID;
        }
        // Reached for any state without a case; unlike the error-code converter, no debug check
        // runs before returning UNKNOWN.
        return InstantDocumentState.UNKNOWN;
    }
}
