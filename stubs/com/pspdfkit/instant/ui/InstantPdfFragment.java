// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.ui;

import android.os.Bundle;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.instant.client.InstantClient;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.ui.PdfFragment;

/** Shows an Instant document, opened through an {@link InstantClient}. */
public class InstantPdfFragment extends PdfFragment {
    private static final String ARG_SERVER_URL = "pspdfkit.instant.server_url";
    private static final String ARG_JWT = "pspdfkit.instant.jwt";

    public static InstantPdfFragment newInstance(String serverUrl, String jwt, PdfConfiguration configuration) {
        InstantPdfFragment fragment = new InstantPdfFragment();
        Bundle arguments = createArguments(null, configuration);
        arguments.putString(ARG_SERVER_URL, serverUrl);
        arguments.putString(ARG_JWT, jwt);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void load() {
        Bundle arguments = requireArguments();
        try {
            InstantClient client = InstantClient.create(requireContext(), arguments.getString(ARG_SERVER_URL));
            setDocument(client.openDocument(arguments.getString(ARG_JWT)));
        } catch (InstantException e) {
            notifyLoadFailed(e);
        }
    }

    @Override
    public InstantPdfDocument getDocument() {
        return (InstantPdfDocument) super.getDocument();
    }
}
