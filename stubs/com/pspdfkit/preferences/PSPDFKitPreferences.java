// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The viewer's stored settings; here, the name written as author of new annotations. */
public final class PSPDFKitPreferences {
    private static final String FILE = "PSPDFKit";
    private static final String KEY_ANNOTATION_CREATOR = "annotation_creator";

    private final SharedPreferences preferences;

    private PSPDFKitPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static PSPDFKitPreferences get(Context context) {
        return new PSPDFKitPreferences(context);
    }

    public boolean isAnnotationCreatorSet() {
        return preferences.contains(KEY_ANNOTATION_CREATOR);
    }

    public String getAnnotationCreator() {
        return preferences.getString(KEY_ANNOTATION_CREATOR, null);
    }

    public String getAnnotationCreator(String defaultValue) {
        return preferences.getString(KEY_ANNOTATION_CREATOR, defaultValue);
    }

    public void setAnnotationCreator(String annotationCreator) {
        preferences.edit().putString(KEY_ANNOTATION_CREATOR, annotationCreator).apply();
    }

    public void resetAnnotationCreator() {
        preferences.edit().remove(KEY_ANNOTATION_CREATOR).apply();
    }
}
