/*
 * Reads a ParceledAnnotation from a Parcel with the caller's class loader, returning it as a plain
 * Object.
 */
package com.pspdfkit.internal.audio;

import android.os.Parcel;

import com.pspdfkit.internal.annotations.ParceledAnnotation;

public final class ParceledAnnotationReader {

  public static Object readParceledAnnotation(Parcel parcel, ClassLoader classLoader) {
    return parcel.readParcelable(classLoader, ParceledAnnotation.class);
  }
}
