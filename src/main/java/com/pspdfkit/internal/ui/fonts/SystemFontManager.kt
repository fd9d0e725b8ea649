/*
 * Resolves a free-text annotation's typeface from its font name, falling back to the default
 * annotation font when the name, font, style file or typeface is missing.
 */
package com.pspdfkit.internal.ui.fonts

import android.graphics.Typeface
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.RxJavaUtils
import com.pspdfkit.ui.fonts.Font
import io.reactivex.rxjava3.core.Maybe
import java.io.File

/**
 * Keeps the text before the first hyphen, so "Roboto-Bold" gives "Roboto"; a name without a hyphen
 * is returned whole.
 */
internal fun File.getFontFamilyName(): String = getFontName().substringBefore("-")

internal fun File.getFontName(): String = nameWithoutExtension

fun SystemFontManager.resolveTypefaceForAnnotation(annotation: FreeTextAnnotation?): Maybe<Typeface> {
    // Completes empty when the default font has no typeface.
    val defaultFont = defaultAnnotationFont.flatMapMaybe { font: Font -> RxJavaUtils.maybeOfNullable(font.defaultTypeface) }
    val fontName = annotation?.fontName ?: return defaultFont
    val font = getFontByName(fontName) ?: return defaultFont

    return if (font.name != fontName) {
        // The requested name refers to a single style file of the font family.
        font.fontFiles.firstOrNull { it.getFontName() == annotation.fontName }?.let {
            // The file is read only on subscription, on an IO scheduler.
            Maybe.fromCallable { Typeface.createFromFile(it) }.subscribeOn(Modules.getThreading().getIoScheduler(5))
        } ?: defaultFont
    } else {
        RxJavaUtils.maybeOfNullable(font.defaultTypeface).switchIfEmpty(defaultFont)
    }
}
