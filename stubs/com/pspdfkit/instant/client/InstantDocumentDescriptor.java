// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.client;

import java.io.File;

/** A document of an Instant server, identified by its id and layer, with its local storage. */
public class InstantDocumentDescriptor {
    private final String documentId;
    private final String layerName;
    private final File storage;

    InstantDocumentDescriptor(String documentId, String layerName, File storage) {
        this.documentId = documentId;
        this.layerName = layerName;
        this.storage = storage;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getLayerName() {
        return layerName;
    }

    /** The folder holding the document's downloaded copy. */
    public File getStorage() {
        return storage;
    }

    public void removeLocalStorage() {
        InstantClient.deleteRecursively(storage);
    }
}
