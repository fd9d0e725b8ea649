// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.client;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.client.InstantJwt;
import com.pspdfkit.instant.internal.document.InstantPdfDocumentImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A client of one Instant server, with the local copies of its documents. The stand-in speaks no
 * sync protocol: it opens documents already stored locally and reports others as unavailable.
 */
public class InstantClient {
    private static final String DOCUMENT_FILE = "document.pdf";

    private final Context context;
    private final String serverUrl;
    private final File storage;

    private InstantClient(Context context, String serverUrl) {
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
        this.storage = new File(this.context.getFilesDir(), "pspdfkit-instant/" + Uri.encode(serverUrl));
    }

    public static InstantClient create(Context context, String serverUrl) {
        return new InstantClient(context, serverUrl);
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public InstantDocumentDescriptor getDocumentDescriptorForJwt(String jwt) throws InstantException {
        InstantJwt parsed = InstantJwt.parse(jwt);
        return descriptor(parsed.getDocumentId(), parsed.getLayerName());
    }

    /** Opens the local copy of the document the token grants. */
    public InstantPdfDocument openDocument(String jwt) throws InstantException {
        // A document with no local copy fails here in this stub, unlike the library's client,
        // which downloads it before opening.
        InstantDocumentDescriptor descriptor = getDocumentDescriptorForJwt(jwt);
        File file = new File(descriptor.getStorage(), DOCUMENT_FILE);
        if (!file.isFile()) {
            throw new InstantException(InstantErrorCode.REQUEST_FAILED,
                    "Document " + descriptor.getDocumentId() + " has not been downloaded");
        }
        try {
            return InstantPdfDocumentImpl.open(context, Uri.fromFile(file), descriptor, jwt);
        } catch (IOException e) {
            throw new InstantException(InstantErrorCode.READ_FAILED, "Cannot read " + file, e);
        }
    }

    public List<InstantDocumentDescriptor> getLocalDocumentDescriptors() {
        List<InstantDocumentDescriptor> descriptors = new ArrayList<>();
        File[] folders = storage.listFiles(File::isDirectory);
        if (folders != null) {
            for (File folder : folders) {
                String[] parts = folder.getName().split("@", 2);
                descriptors.add(descriptor(Uri.decode(parts[0]), parts.length > 1 ? Uri.decode(parts[1]) : ""));
            }
        }
        return descriptors;
    }

    public void removeLocalStorageForDocument(String documentId) {
        for (InstantDocumentDescriptor descriptor : getLocalDocumentDescriptors()) {
            if (descriptor.getDocumentId().equals(documentId)) {
                descriptor.removeLocalStorage();
            }
        }
    }

    public void removeLocalStorage() {
        deleteRecursively(storage);
    }

    private InstantDocumentDescriptor descriptor(String documentId, String layerName) {
        String folder = Uri.encode(documentId) + "@" + Uri.encode(layerName);
        return new InstantDocumentDescriptor(documentId, layerName, new File(storage, folder));
    }

    static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
