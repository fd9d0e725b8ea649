package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CalendarWidgetBinding;
import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.home_fragment that its callers use.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSchool;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivChild;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final CalendarWidgetBinding calendarWidget;

  private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSchool,
      @NonNull TextView tvTitle, @NonNull ImageView ivChild, @NonNull TextView tvChildName,
      @NonNull CalendarWidgetBinding calendarWidget) {
    this.rootView = rootView;
    this.ivSchool = ivSchool;
    this.tvTitle = tvTitle;
    this.ivChild = ivChild;
    this.tvChildName = tvChildName;
    this.calendarWidget = calendarWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSchool;
      ImageView ivSchool = ViewBindings.findChildViewById(rootView, id);
      if (ivSchool == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivChild;
      ImageView ivChild = ViewBindings.findChildViewById(rootView, id);
      if (ivChild == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.calendarWidget;
      View calendarWidget = ViewBindings.findChildViewById(rootView, id);
      if (calendarWidget == null) {
        break missingId;
      }
      CalendarWidgetBinding binding_calendarWidget = CalendarWidgetBinding.bind(calendarWidget);

      return new HomeFragmentBinding((LinearLayout) rootView,
          ivSchool, tvTitle, ivChild, tvChildName, binding_calendarWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
