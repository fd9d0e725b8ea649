/*
 * Maps a DayOfWeek to display text and exposes one shared constant instance.
 */
package app.labels;

import auth.ZoomAuthManager;

import org.threeten.bp.DayOfWeek;

public interface LabelFormatter {
    public static final ZoomAuthManager DEFAULT_INSTANCE = new ZoomAuthManager();

    CharSequence getLabel(DayOfWeek weekStartDay);
}
