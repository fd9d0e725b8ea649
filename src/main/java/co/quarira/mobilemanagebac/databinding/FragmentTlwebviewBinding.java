/*
 * Binds the web-view fragment layout, which has a ConstraintLayout root and nine child views. The
 * children include an accessory button row, a fullscreen button, a horizontally scrolling toolbar
 * and a tab layout. There is also a titles RecyclerView with its container, a FrameLayout
 * container, a hairline view and a RentenixView. bind checks the children in a fixed order and
 * builds the holder only when all are present. The root itself becomes tlwebviewFragment partway
 * through the sequence.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import co.quarira.mobilemanagebac.R;
import co.quarira.rentenix.RentenixView;

public final class FragmentTlwebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accessoryButtonContainer;

  @NonNull
  public final ImageButton fullscreenButton;

  /**
   * Declared as a plain HorizontalScrollView, so only that class or a subclass passes the lookup.
   */
  @NonNull
  public final HorizontalScrollView redactorToolbar;

  @NonNull
  public final TabLayout subNavTabLayout;

  @NonNull
  public final RecyclerView subTitlesList;

  @NonNull
  public final ConstraintLayout subTitlesListContainer;

  @NonNull
  public final FrameLayout tlviewContainer;

  /**
   * Same object as rootView; both come from casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout tlwebviewFragment;

  /**
   * Typed as plain View, so any view class with this id passes; only its absence can fail.
   */
  @NonNull
  public final View topHairline;

  @NonNull
  public final RentenixView rentenixView;

  /**
   * Private; bind is the only caller and supplies eleven checked references, with the root passed
   * twice.
   */
  private FragmentTlwebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accessoryButtonContainer, @NonNull ImageButton fullscreenButton,
      @NonNull HorizontalScrollView redactorToolbar, @NonNull TabLayout subNavTabLayout,
      @NonNull RecyclerView subTitlesList, @NonNull ConstraintLayout subTitlesListContainer,
      @NonNull FrameLayout tlviewContainer, @NonNull ConstraintLayout tlwebviewFragment,
      @NonNull View topHairline, @NonNull RentenixView rentenixView) {
    this.rootView = rootView;
    this.accessoryButtonContainer = accessoryButtonContainer;
    this.fullscreenButton = fullscreenButton;
    this.redactorToolbar = redactorToolbar;
    this.subNavTabLayout = subNavTabLayout;
    this.subTitlesList = subTitlesList;
    this.subTitlesListContainer = subTitlesListContainer;
    this.tlviewContainer = tlviewContainer;
    this.tlwebviewFragment = tlwebviewFragment;
    this.topHairline = topHairline;
    this.rentenixView = rentenixView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTlwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTlwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_tlwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTlwebviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, and the first null one wins. For example, if
    // redactorToolbar and topHairline are both missing, the message names redactorToolbar.
    missingId: {
      id = R.id.accessoryButtonContainer;
      LinearLayout accessoryButtonContainer = rootView.findViewById(id);
      if (accessoryButtonContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageButton fullscreenButton = rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.redactorToolbar;
      HorizontalScrollView redactorToolbar = rootView.findViewById(id);
      if (redactorToolbar == null) {
        break missingId;
      }

      id = R.id.sub_nav_tab_layout;
      TabLayout subNavTabLayout = rootView.findViewById(id);
      if (subNavTabLayout == null) {
        break missingId;
      }

      id = R.id.sub_titles_list;
      RecyclerView subTitlesList = rootView.findViewById(id);
      if (subTitlesList == null) {
        break missingId;
      }

      id = R.id.sub_titles_list_container;
      ConstraintLayout subTitlesListContainer = rootView.findViewById(id);
      if (subTitlesListContainer == null) {
        break missingId;
      }

      id = R.id.tlview_container;
      FrameLayout tlviewContainer = rootView.findViewById(id);
      if (tlviewContainer == null) {
        break missingId;
      }

      // The root cast comes after seven lookups. A root of the wrong class is reported as a
      // ClassCastException only when those seven views exist; if any of them is missing, the
      // NullPointerException path is taken first.
      ConstraintLayout tlwebviewFragment = (ConstraintLayout) rootView;

      id = R.id.topHairline;
      View topHairline = rootView.findViewById(id);
      if (topHairline == null) {
        break missingId;
      }

      // Last check; reaching it means every earlier view was found.
      id = R.id.rentenixView;
      RentenixView rentenixView = rootView.findViewById(id);
      if (rentenixView == null) {
        break missingId;
      }

      // The first and ninth arguments are the same root reference, which fills both rootView and
      // tlwebviewFragment.
      return new FragmentTlwebviewBinding((ConstraintLayout) rootView, accessoryButtonContainer,
          fullscreenButton, redactorToolbar, subNavTabLayout, subTitlesList, subTitlesListContainer, tlviewContainer,
          tlwebviewFragment, topHairline, rentenixView);
    }
    // id holds the last id assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
