package auth;

import java.util.Locale;

import app.labels.LabelFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

/**
 * Default weekday label formatter: the short weekday name in the device's locale.
 */
public class ZoomAuthManager implements LabelFormatter {
    @Override
    public CharSequence getLabel(DayOfWeek dayOfWeek) {
        // The locale is read on each call, so after a locale change the next label uses the new
        // one.
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}
