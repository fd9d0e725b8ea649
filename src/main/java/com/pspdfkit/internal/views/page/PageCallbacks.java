/*
 * Collects small static helpers and one implementation of each of several single-method callback
 * interfaces, so one instance with no fields can serve each role. Those roles are: calling
 * release() on a g0_2.b_2's field b, mapping an error to empty annotations, parsing a
 * filename-and-contents JSON object, supplying a one-element o_2 array, reading the app's minimum
 * SDK version, and calling O() on a b0_2.c_2.
 */
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;
import android.util.JsonReader;

import e6.g0_2;

import fx.a_2;

import java.io.IOException;

import l6.o_2;
import l6.s_2;

import o10.e_2;

import q5.b0_2;

import t5.d_2;
import t5.l_2;

import ty.f_2;

public final class PageCallbacks implements e_2, l_2.a_2, d_2, f_2.a_2, a_2.a_3, s_2 {
    /**
     * Adds i to the value's hash and multiplies by i2, so hash 3, i 1 and i2 31 give (3 + 1) * 31
     * = 124; int overflow wraps silently.
     */
    public static int combineHash(a30.a_2 value, int i, int i2) {
        return (value.hashCode() + i) * i2;
    }

    public static String concatenate3(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static void checkNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public final void accept(Object obj) {
        ((g0_2.b_2) obj).b.release();
    }

    @Override
    public final Object apply(Object obj) {
        return AnnotationRenderingCoordinator.emptyAnnotationsOnError((Throwable) obj);
    }

    /**
     * Reads one JSON object, taking "filename" as a string and "contents" as a Base64 string and
     * skipping any other key; a repeated key overwrites the earlier value.
     */
    @Override
    public final Object f(JsonReader jsonReader) throws IOException {
        sx.d_2 sharedValue = a_2.a;
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                str = jsonReader.nextString();
                if (str == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (nextName.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP, so the encoded text is expected on one line; bad
                // Base64 makes decode throw IllegalArgumentException.
                bArr = Base64.decode(jsonReader.nextString(), 2);
                if (bArr == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Builds the list of absent keys: a missing filename alone yields "Missing required
        // properties: filename", and both missing yields "... filename contents".
        String str2 = str == null ? " filename" : "";
        if (bArr == null) {
            str2 = str2.concat(" contents");
        }
        if (str2.isEmpty()) {
            return new ex.f_2(str, bArr);
        }
        throw new IllegalStateException("Missing required properties:".concat(str2));
    }

    @Override
    public final o_2[] g() {
        return new o_2[]{new q7.a_2()};
    }

    @Override
    public final String h(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Falls back to an empty string when the context has no application info.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final void invoke(Object obj) {
        ((b0_2.c_2) obj).O();
    }
}
