/*
 * Turns BiometricSignatureData into a JSONObject under four fixed keys and builds it back from
 * one. A null argument gives null either way. Keys absent on read are skipped, so the builder
 * keeps whatever it holds for them. Both directions log a JSONException and then throw the result
 * of e_2.f(e).
 */
package com.pspdfkit.internal.db.signatures;

import com.pspdfkit.internal.utilities.serialization.JsonSerializationUtils;
import com.pspdfkit.internal.utilities.serialization.JsonSerializer;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.utils.PdfLog;

import d20.e_2;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometricSignatureDataJsonSerializer implements JsonSerializer<BiometricSignatureData> {
    private static final String KEY_INPUT_METHOD = "inputMethod";
    private static final String KEY_PRESSURE_POINTS_LIST = "pressurePoints";
    private static final String KEY_TIME_POINTS_LIST = "timePoints";
    private static final String KEY_TOUCH_RADIUS = "touchRadius";
    private final String LOG_TAG = "PSPDF.BioSignDatJsonSer";

    @Override // com.pspdfkit.internal.utilities.serialization.JsonSerializer
    public JSONObject serialize(BiometricSignatureData biometricSignatureData) {
        if (biometricSignatureData == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(KEY_PRESSURE_POINTS_LIST, JsonSerializationUtils.toJsonArray(biometricSignatureData.getPressurePoints()));
            jSONObject.put(KEY_TIME_POINTS_LIST, JsonSerializationUtils.toJsonArray(biometricSignatureData.getTimePoints()));
            // Stores the enum constant's name, which deserialize feeds to valueOf, so renaming a
            // constant makes previously saved data unreadable. With org.json, a null value removes
            // the key, so a missing input method is written as no key at all and skipped on read.
            jSONObject.put(KEY_INPUT_METHOD, biometricSignatureData.getInputMethod() != null ? biometricSignatureData.getInputMethod().name() : null);
            jSONObject.put(KEY_TOUCH_RADIUS, biometricSignatureData.getTouchRadius());
            return jSONObject;
        } catch (JSONException e) {
            PdfLog.e("PSPDF.BioSignDatJsonSer", e, "Error while serializing biometric signature data.", new Object[0]);
            throw e_2.f(e);
        }
    }

    @Override // com.pspdfkit.internal.utilities.serialization.JsonSerializer
    public BiometricSignatureData deserialize(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        try {
            BiometricSignatureData.Builder builder = new BiometricSignatureData.Builder();
            if (jSONObject.has(KEY_PRESSURE_POINTS_LIST)) {
                builder.setPressurePoints(JsonSerializationUtils.toFloatList(jSONObject.getJSONArray(KEY_PRESSURE_POINTS_LIST)));
            }
            if (jSONObject.has(KEY_TIME_POINTS_LIST)) {
                builder.setTimePoints(JsonSerializationUtils.toLongList(jSONObject.getJSONArray(KEY_TIME_POINTS_LIST)));
            }
            if (jSONObject.has(KEY_INPUT_METHOD)) {
                // valueOf throws IllegalArgumentException for a name matching no constant, and the
                // catch below handles only JSONException, so that exception propagates unlogged.
                builder.setInputMethod(BiometricSignatureData.InputMethod.valueOf(jSONObject.getString(KEY_INPUT_METHOD)));
            }
            if (jSONObject.has(KEY_TOUCH_RADIUS)) {
                // JSON keeps the radius as a double, which is narrowed back to the builder's
                // float.
                builder.setTouchRadius((float) jSONObject.getDouble(KEY_TOUCH_RADIUS));
            }
            return builder.build();
        } catch (JSONException e) {
            PdfLog.e("PSPDF.BioSignDatJsonSer", e, "Error while deserializing biometric signature data.", new Object[0]);
            throw e_2.f(e);
        }
    }
}
