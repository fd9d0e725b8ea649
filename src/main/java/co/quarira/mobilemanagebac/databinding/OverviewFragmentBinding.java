/*
 * Gives typed references to nineteen views of the overview screen: toolbar, chat prompt, menu,
 * details container, header, join controls, unit and upcoming lists, empty state and progress
 * indicator. inflate creates the tree and passes its root to bind. bind looks the views up in
 * declaration order and wraps three of them (overviewHeader, header, progressBar) in their own
 * binding classes. It stops at the first missing ID with a NullPointerException naming it. The
 * root is cast to LinearLayout and the object built only after every lookup succeeds, so no partly
 * filled instance exists.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.NavigationTitleBinding;
import app.ui.binding.ProgressBinding;
import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.components.menu.ui.MenuView;

/**
 * Binds the views of R.layout.overview_fragment that its callers use.
 */
public final class OverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView menuIcon;

  /**
   * A NavigationTitleBinding over the overviewHeader view. It is a different view and class from
   * header, which is an OverviewHeaderBinding.
   */
  @NonNull
  public final NavigationTitleBinding overviewHeader;

  @NonNull
  public final ConstraintLayout clStartChatBlock;

  @NonNull
  public final TextView tvStartChatTitle;

  @NonNull
  public final ImageView ivCloseStartChatButton;

  /**
   * Typed as the app's MenuView class, so the lookup result needs no cast by callers.
   */
  @NonNull
  public final MenuView menuView;

  /**
   * The binding holds only this container view, not any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView fcvUnionDetails;

  @NonNull
  public final LinearLayout mainWrapper;

  /**
   * Built by OverviewHeaderBinding.bind on the found header view. That call needs ivCover, ivLogo,
   * title and subtitle under it and throws naming whichever is missing first.
   */
  @NonNull
  public final OverviewHeaderBinding header;

  @NonNull
  public final FrameLayout flJoin;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final TextView tvTitleUnit;

  @NonNull
  public final RecyclerView rvUnits;

  @NonNull
  public final LinearLayout llTitleUpcoming;

  @NonNull
  public final RecyclerView rvUpcoming;

  @NonNull
  public final FrameLayout unionContainer;

  @NonNull
  public final LinearLayout emptyState;

  /**
   * A ProgressBinding over the found progressBar view, not the view itself.
   */
  @NonNull
  public final ProgressBinding progressBar;

  private OverviewFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView menuIcon, @NonNull NavigationTitleBinding overviewHeader,
      @NonNull ConstraintLayout clStartChatBlock, @NonNull TextView tvStartChatTitle,
      @NonNull ImageView ivCloseStartChatButton, @NonNull MenuView menuView,
      @NonNull FragmentContainerView fcvUnionDetails, @NonNull LinearLayout mainWrapper,
      @NonNull OverviewHeaderBinding header, @NonNull FrameLayout flJoin,
      @NonNull Button joinButton, @NonNull TextView tvTitleUnit, @NonNull RecyclerView rvUnits,
      @NonNull LinearLayout llTitleUpcoming, @NonNull RecyclerView rvUpcoming,
      @NonNull FrameLayout unionContainer, @NonNull LinearLayout emptyState,
      @NonNull ProgressBinding progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.menuIcon = menuIcon;
    this.overviewHeader = overviewHeader;
    this.clStartChatBlock = clStartChatBlock;
    this.tvStartChatTitle = tvStartChatTitle;
    this.ivCloseStartChatButton = ivCloseStartChatButton;
    this.menuView = menuView;
    this.fcvUnionDetails = fcvUnionDetails;
    this.mainWrapper = mainWrapper;
    this.header = header;
    this.flJoin = flJoin;
    this.joinButton = joinButton;
    this.tvTitleUnit = tvTitleUnit;
    this.rvUnits = rvUnits;
    this.llTitleUpcoming = llTitleUpcoming;
    this.rvUpcoming = rvUpcoming;
    this.unionContainer = unionContainer;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static OverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so bind gets the layout root, not the parent. The parent still
    // supplies layout params, and addView runs below when requested.
    View root = inflater.inflate(R.layout.overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewFragmentBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup returned null, which the throw below
    // reports.
    int id;
    // Nineteen lookups each break here on null. The single return inside the block is the only
    // success path.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.overviewHeader;
      // Kept as a plain View because its typed access comes from NavigationTitleBinding.bind on
      // the next step.
      View overviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (overviewHeader == null) {
        break missingId;
      }
      // Runs as soon as overviewHeader is found, before later views are checked, so this bind
      // executes even if a later lookup fails.
      NavigationTitleBinding binding_overviewHeader = NavigationTitleBinding.bind(overviewHeader);

      id = R.id.clStartChatBlock;
      ConstraintLayout clStartChatBlock = ViewBindings.findChildViewById(rootView, id);
      if (clStartChatBlock == null) {
        break missingId;
      }

      id = R.id.tvStartChatTitle;
      TextView tvStartChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartChatTitle == null) {
        break missingId;
      }

      id = R.id.ivCloseStartChatButton;
      ImageView ivCloseStartChatButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStartChatButton == null) {
        break missingId;
      }

      id = R.id.menuView;
      MenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.fcvUnionDetails;
      FragmentContainerView fcvUnionDetails = ViewBindings.findChildViewById(rootView, id);
      if (fcvUnionDetails == null) {
        break missingId;
      }

      id = R.id.mainWrapper;
      LinearLayout mainWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainWrapper == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and turned into an OverviewHeaderBinding below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any missing child of the header makes OverviewHeaderBinding.bind throw here, before the
      // later views are looked up.
      OverviewHeaderBinding binding_header = OverviewHeaderBinding.bind(header);

      id = R.id.flJoin;
      FrameLayout flJoin = ViewBindings.findChildViewById(rootView, id);
      if (flJoin == null) {
        break missingId;
      }

      id = R.id.joinButton;
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.tvTitleUnit;
      TextView tvTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUnit == null) {
        break missingId;
      }

      id = R.id.rvUnits;
      RecyclerView rvUnits = ViewBindings.findChildViewById(rootView, id);
      if (rvUnits == null) {
        break missingId;
      }

      id = R.id.llTitleUpcoming;
      LinearLayout llTitleUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (llTitleUpcoming == null) {
        break missingId;
      }

      id = R.id.rvUpcoming;
      RecyclerView rvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcoming == null) {
        break missingId;
      }

      id = R.id.unionContainer;
      FrameLayout unionContainer = ViewBindings.findChildViewById(rootView, id);
      if (unionContainer == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View because ProgressBinding.bind on the next step supplies its typed
      // access.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new OverviewFragmentBinding((LinearLayout) rootView,
          toolbar, menuIcon, binding_overviewHeader, clStartChatBlock, tvStartChatTitle,
          ivCloseStartChatButton, menuView, fcvUnionDetails, mainWrapper, binding_header, flJoin,
          joinButton, tvTitleUnit, rvUnits, llTitleUpcoming, rvUpcoming, unionContainer,
          emptyState, binding_progressBar);
    }
    // Turns the integer ID into its resource name, e.g. a missing rvUpcoming yields a message
    // ending in "id/rvUpcoming".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
