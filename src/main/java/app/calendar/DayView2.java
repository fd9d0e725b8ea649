package app.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.labels.LabelFormatter;

import org.threeten.bp.DayOfWeek;

/** Shows the label of a day of the week. */
@SuppressLint("ViewConstructor")
public final class DayView2 extends AppCompatTextView {

  public DayOfWeek day;
  public LabelFormatter formatter = LabelFormatter.DEFAULT_INSTANCE;

  /**
   * Display a day of the week
   *
   * @param context context
   * @param day day of the week this view represents
   */
  public DayView2(Context context, DayOfWeek day) {
    super(context);
    setGravity(Gravity.CENTER);
    setTextAlignment(TEXT_ALIGNMENT_CENTER);
    this.day = day;
    // The label is computed once here. Changing day or formatter later does not update the text
    // unless setText is called again.
    setText(formatter.getLabel(day));
  }
}
