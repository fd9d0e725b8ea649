/*
 * Binds the tablet variant of a bottom-navigation item, exposing its icon and large and small
 * labels. inflate merges design_bottom_navigation_item_tablet into a required parent and binds
 * that parent as the root, so the same container is both the inflation target and getRoot's
 * result. bind fails with NullPointerException naming the first of the three IDs it cannot find.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import java.util.Objects;

public final class DesignBottomNavigationItemTabletBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView largeLabel;

  @NonNull
  public final TextView smallLabel;

  private DesignBottomNavigationItemTabletBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView largeLabel, @NonNull TextView smallLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.largeLabel = largeLabel;
    this.smallLabel = smallLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignBottomNavigationItemTabletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because it serves both as the inflation target and as the root
    // stored in the binding.
    Objects.requireNonNull(parent, "parent");
    // Without an attachToRoot argument and with a non-null parent, the inflated views are added to
    // parent immediately. Nothing extra has to be attached by the caller.
    inflater.inflate(R.layout.design_bottom_navigation_item_tablet, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignBottomNavigationItemTabletBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id still set to that lookup's ID. For example, a missing
    // smallLabel skips the constructor and reaches the throw with R.id.smallLabel.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.largeLabel;
      TextView largeLabel = rootView.findViewById(id);
      if (largeLabel == null) {
        break missingId;
      }

      id = R.id.smallLabel;
      TextView smallLabel = rootView.findViewById(id);
      if (smallLabel == null) {
        break missingId;
      }

      return new DesignBottomNavigationItemTabletBinding(rootView, icon, largeLabel, smallLabel);
    }
    // The exception is thrown only when a lookup came back null. The message carries the resource
    // name of the ID recorded above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
