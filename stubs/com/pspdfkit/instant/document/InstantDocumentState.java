// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.document;

/** Where an Instant document stands in syncing with its server. */
public enum InstantDocumentState {
    UNKNOWN, CLEAN, DIRTY, SENDING_CHANGES, RECEIVING_CHANGES, NEEDS_RESET_FOR_DATABASE_MIGRATION,
    RESETTING_FOR_DATABASE_MIGRATION, INVALID
}
