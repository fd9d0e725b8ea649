/*
 * Resolves localized strings, plural strings, dates and times for a given Context. The string and
 * quantity lookups all fetch the current localization listener from LocalizationListenerProvider
 * and pass it the Context's primary locale from getLocale, plus an optional view anchor and any
 * format arguments. The date and time helpers format the current moment with the device's date and
 * time formats.
 */
package com.pspdfkit.internal.utilities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.pspdfkit.internal.utilities.logging.LogFormatter;
import com.pspdfkit.utils.PdfLog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** This class provides functions that contain localization specific logic. */
public final class LocalizationUtils {

    /**
     * A single horizontal-ellipsis character rather than three dots, appended by both
     * getStringWithEllipsis overloads.
     */
    private static final String ELLIPSIS_STRING = "\u2026";
    private static final String LOG_TAG = "PSPDF.LocalizationUtils";

    /**
     * Returns application name.
     *
     * @param context the Context to retrieve application name from
     * @return the name of the application as CharSequence
     */
    public static CharSequence getApplicationName(final @NonNull Context context) {
        // The label comes from the app's manifest info, resolved through the PackageManager, so it
        // reflects the application's localized label.
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo.loadLabel(context.getPackageManager());
    }

    public static @NonNull Locale getLocale(final @NonNull Context context) {
        // Index 0 of the configuration's locale list is the highest-priority locale, so every
        // lookup below uses only that one and ignores any fallbacks.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static String getLocalizedDate(final Context context) {
        final java.text.DateFormat dateFormatter = DateFormat.getDateFormat(context);
        final Date date = Calendar.getInstance().getTime();
        return dateFormatter.format(date);
    }

    public static String getLocalizedDateTime(final Context context) {
        // Date and time use separate device-configured formatters, each taken from the Context.
        final java.text.DateFormat dateFormatter = DateFormat.getDateFormat(context);
        final java.text.DateFormat timeFormatter = DateFormat.getTimeFormat(context);
        // One Date is read and used for both parts, so the date and time always describe the same
        // moment.
        final Date date = Calendar.getInstance().getTime();
        // The two parts are joined as "date, time".
        return String.format("%s, %s", dateFormatter.format(date), timeFormatter.format(date));
    }

    public static String getLocalizedTime(final Context context) {
        final java.text.DateFormat timeFormatter = DateFormat.getTimeFormat(context);
        final Date date = Calendar.getInstance().getTime();
        return timeFormatter.format(date);
    }

    public static String getQuantityString(
            @NonNull Context context,
            @PluralsRes int id,
            View viewAnchor,
            final int quantity,
            @NonNull Object... formatArgs) {
        // The plural form for quantity is chosen by the localization listener, not here;
        // formatArgs are forwarded unchanged.
        final String localizedQuantityString =
                LocalizationListenerProvider.INSTANCE
                        .getLocalizationListener()
                        .getLocalizedQuantityString(
                                context, id, getLocale(context), viewAnchor, quantity, formatArgs);

        // The message is passed as a lambda so that PdfLog, not this method, decides when to build
        // it.
        PdfLog.v(
                LOG_TAG,
                () ->
                        formatQuantityStringLog(
                                context, id, quantity, localizedQuantityString, viewAnchor));
        return localizedQuantityString;
    }

    private static String formatQuantityStringLog(
            Context context,
            int id,
            int quantity,
            String localizedQuantityString,
            View viewAnchor)
            throws Exception {
        // getResourceEntryName throws Resources.NotFoundException for an unknown id, which is why
        // this helper declares throws Exception.
        return LogFormatter.format(
                "Localize qty [%s][%d] to [%s] / [%s].",
                context.getResources().getResourceEntryName(id),
                quantity,
                localizedQuantityString,
                viewAnchor);
    }

    public static String getString(final @NonNull Context context, @StringRes int id) {
        // A bare null third argument resolves to the three-parameter overload, because Java picks
        // non-varargs overloads before varargs ones.
        return getString(context, id, null);
    }

    public static String getStringWithEllipsis(final @NonNull Context context, @StringRes int id) {
        // The ellipsis is added after lookup, so it is never part of the translated text.
        return getString(context, id).concat(ELLIPSIS_STRING);
    }

    private static String formatStringLog(
            final @NonNull Context context, @StringRes int id, String localizedString, View view)
            throws Exception {
        // The log line shows the resource entry name, the resolved text and the view.
        return LogFormatter.format(
                "Localize [%s] to [%s] / [%s].",
                context.getResources().getResourceEntryName(id), localizedString, view);
    }

    private static String formatStringWithViewLog(
            final @NonNull Context context,
            @StringRes int id,
            final String localizedString,
            final View viewAnchor)
            throws Exception {
        return LogFormatter.format(
                "Localize [%s] to [%s] / [%s].",
                context.getResources().getResourceEntryName(id), localizedString, viewAnchor);
    }

    public static String getString(
            final @NonNull Context context, @StringRes int id, @Nullable View viewAnchor) {
        return LocalizationListenerProvider.INSTANCE
                .getLocalizationListener()
                .getLocalizedString(context, id, getLocale(context), viewAnchor);
    }

    public static String getStringWithEllipsis(
            final @NonNull Context context, @StringRes int id, @NonNull Object... formatArgs) {
        // Passing formatArgs after the null view selects the varargs overload, so formatting
        // happens before the ellipsis is appended.
        return getString(context, id, null, formatArgs).concat(ELLIPSIS_STRING);
    }

    public static String getString(
            @NonNull Context context,
            @StringRes int id,
            @Nullable View viewAnchor,
            @NonNull Object... formatArgs) {
        // Unlike the three-parameter overload, this forwards formatArgs so the listener can fill
        // in placeholders.
        return LocalizationListenerProvider.INSTANCE
                .getLocalizationListener()
                .getLocalizedString(context, id, getLocale(context), viewAnchor, formatArgs);
    }
}
