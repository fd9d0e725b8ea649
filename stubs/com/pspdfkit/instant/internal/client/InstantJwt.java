// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.internal.client;

import android.util.Base64;

import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.exceptions.InstantException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** An Instant access token: the document and layer it grants, read from its payload. */
public class InstantJwt {
    private final String rawValue;
    private final String documentId;
    private final String layerName;

    private InstantJwt(String rawValue, String documentId, String layerName) {
        this.rawValue = rawValue;
        this.documentId = documentId;
        this.layerName = layerName;
    }

    public static InstantJwt parse(String jwt) throws InstantException {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length < 2) {
            throw new InstantException(InstantErrorCode.INVALID_JWT, "Malformed token");
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            String documentId = claims.optString("document_id", null);
            if (documentId == null) {
                throw new InstantException(InstantErrorCode.INVALID_JWT, "Token names no document");
            }
            return new InstantJwt(jwt, documentId, claims.optString("layer", ""));
        } catch (JSONException | IllegalArgumentException e) {
            throw new InstantException(InstantErrorCode.INVALID_JWT, "Unreadable token", e);
        }
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getLayerName() {
        return layerName;
    }
}
