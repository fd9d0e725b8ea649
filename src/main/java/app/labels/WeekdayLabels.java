/*
 * Weekday labels taken from a fixed seven-entry array indexed by ISO day number.
 */
package app.labels;

import org.threeten.bp.DayOfWeek;

public final class WeekdayLabels implements LabelFormatter {
    public final CharSequence[] labels;

    public WeekdayLabels(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        if (labels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        // The caller's array is stored as is, so later writes to it change the labels.
        this.labels = labels;
    }

    @Override // app.labels.LabelFormatter
    public final CharSequence getLabel(DayOfWeek weekStartDay) {
        // getValue runs from 1 for MONDAY to 7 for SUNDAY, so SUNDAY reads labels[6].
        return this.labels[weekStartDay.getValue() - 1];
    }
}
