// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.exceptions;

/** An Instant operation failed, for the reason its error code names. */
public class InstantException extends Exception {
    private final InstantErrorCode errorCode;

    public InstantException(InstantErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public InstantException(InstantErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public InstantErrorCode getErrorCode() {
        return errorCode;
    }
}
