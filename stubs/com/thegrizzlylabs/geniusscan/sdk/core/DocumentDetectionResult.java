// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

/** One result of the real-time detector: its status and the quadrangle found. */
public class DocumentDetectionResult {
    private final DocumentDetectionStatus status;
    private final Quadrangle quadrangle;

    public DocumentDetectionResult(DocumentDetectionStatus status, Quadrangle quadrangle) {
        this.status = status;
        this.quadrangle = quadrangle;
    }

    public DocumentDetectionStatus getStatus() {
        return status;
    }

    public Quadrangle getQuadrangle() {
        return quadrangle;
    }
}
