/*
 * Binds emojis_dialog: a top notch view, a FrameLayout and a TabLayout for emoji categories, and
 * an emoji RecyclerView, all under a LinearLayout root. bind looks up these four children in order
 * and throws naming the first missing ID. The constructor stores three of the views twice, once
 * under the layout ID name and once under an alias field. Both names therefore refer to the same
 * object, and changes made through either are seen through the other.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of R.layout.emojis_dialog that its callers use.
 */
public final class EmojisDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a bare View; bind only checks that a view with this ID exists.
   */
  @NonNull
  public final View topNotch;

  @NonNull
  public final FrameLayout flEmojiCategories;

  @NonNull
  public final TabLayout tlEmojiCategories;

  @NonNull
  public final RecyclerView rvEmojis;

  /** rvEmojis under the name the category bar listeners read. */
  @NonNull
  public final RecyclerView emojiList;

  /** tlEmojiCategories under the name the tab-building callback reads. */
  @NonNull
  public final TabLayout container;

  /** flEmojiCategories under the name the tab-building callback reads. */
  @NonNull
  public final FrameLayout first;

  private EmojisDialogBinding(@NonNull LinearLayout rootView, @NonNull View topNotch,
      @NonNull FrameLayout flEmojiCategories, @NonNull TabLayout tlEmojiCategories,
      @NonNull RecyclerView rvEmojis) {
    this.rootView = rootView;
    this.topNotch = topNotch;
    this.flEmojiCategories = flEmojiCategories;
    this.tlEmojiCategories = tlEmojiCategories;
    this.rvEmojis = rvEmojis;
    // Aliases are assigned from the same parameters, not looked up again, so they can never point
    // at different views than rvEmojis, tlEmojiCategories and flEmojiCategories.
    this.emojiList = rvEmojis;
    this.container = tlEmojiCategories;
    this.first = flEmojiCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojisDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root; addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.emojis_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojisDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topNotch;
      View topNotch = ViewBindings.findChildViewById(rootView, id);
      if (topNotch == null) {
        break missingId;
      }

      id = R.id.flEmojiCategories;
      FrameLayout flEmojiCategories = ViewBindings.findChildViewById(rootView, id);
      if (flEmojiCategories == null) {
        break missingId;
      }

      // The TabLayout lookup comes after its FrameLayout, so if both are missing, the error names
      // flEmojiCategories, the first one tried.
      id = R.id.tlEmojiCategories;
      TabLayout tlEmojiCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlEmojiCategories == null) {
        break missingId;
      }

      id = R.id.rvEmojis;
      RecyclerView rvEmojis = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojis == null) {
        break missingId;
      }

      // The aliases need no arguments here because the constructor derives them.
      return new EmojisDialogBinding((LinearLayout) rootView,
          topNotch, flEmojiCategories, tlEmojiCategories, rvEmojis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
