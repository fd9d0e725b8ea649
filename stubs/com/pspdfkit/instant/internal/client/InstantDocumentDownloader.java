// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.internal.client;

/** Downloads an Instant document; the stand-in has no server and downloads nothing. */
public class InstantDocumentDownloader {
    /** Starts the download for the given token; the emitter is left for the caller to complete. */
    public static void a(InstantDocumentDownloader downloader, InstantJwt jwt, Object emitter) {
    }
}
