/*
 * Builds a typed holder for the menu customization layout, whose root is a LinearLayout. The
 * holder has two text views, two RecyclerViews and a reset button. Inflation goes through bind,
 * which checks the five child views one by one. It returns an instance only if all five are found,
 * and throws otherwise, naming the first id that is missing.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class FragmentMenuCustomizationBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike some sibling bindings, the root has no public field of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView menuCustomizationAvailable;

  @NonNull
  public final RecyclerView menuCustomizationAvailableItems;

  @NonNull
  public final RecyclerView menuCustomizationCurrentItems;

  @NonNull
  public final AppCompatTextView menuCustomizationDescription;

  @NonNull
  public final AppCompatButton menuCustomizationReset;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentMenuCustomizationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView menuCustomizationAvailable,
      @NonNull RecyclerView menuCustomizationAvailableItems,
      @NonNull RecyclerView menuCustomizationCurrentItems,
      @NonNull AppCompatTextView menuCustomizationDescription,
      @NonNull AppCompatButton menuCustomizationReset) {
    this.rootView = rootView;
    this.menuCustomizationAvailable = menuCustomizationAvailable;
    this.menuCustomizationAvailableItems = menuCustomizationAvailableItems;
    this.menuCustomizationCurrentItems = menuCustomizationCurrentItems;
    this.menuCustomizationDescription = menuCustomizationDescription;
    this.menuCustomizationReset = menuCustomizationReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens afterwards by hand, so a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_menu_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuCustomizationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this fixed order, so with several views absent, only the first id in the
    // sequence is reported. Each id is assigned before its lookup so the error path reads the
    // right one.
    missingId: {
      id = R.id.menu_customization_available;
      AppCompatTextView menuCustomizationAvailable = rootView.findViewById(id);
      if (menuCustomizationAvailable == null) {
        break missingId;
      }

      id = R.id.menu_customization_available_items;
      RecyclerView menuCustomizationAvailableItems = rootView.findViewById(id);
      if (menuCustomizationAvailableItems == null) {
        break missingId;
      }

      id = R.id.menu_customization_current_items;
      RecyclerView menuCustomizationCurrentItems = rootView.findViewById(id);
      if (menuCustomizationCurrentItems == null) {
        break missingId;
      }

      id = R.id.menu_customization_description;
      AppCompatTextView menuCustomizationDescription = rootView.findViewById(id);
      if (menuCustomizationDescription == null) {
        break missingId;
      }

      id = R.id.menu_customization_reset;
      AppCompatButton menuCustomizationReset = rootView.findViewById(id);
      if (menuCustomizationReset == null) {
        break missingId;
      }

      // The root is cast, not looked up; if it is not a LinearLayout, this throws
      // ClassCastException after all five lookups have succeeded.
      return new FragmentMenuCustomizationBinding((LinearLayout) rootView,
          menuCustomizationAvailable, menuCustomizationAvailableItems,
          menuCustomizationCurrentItems, menuCustomizationDescription, menuCustomizationReset);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
