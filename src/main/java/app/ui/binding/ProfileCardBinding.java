/*
 * Binds a profile card whose root is a CardView holding a ConstraintLayout, a CircleImageView
 * avatar and two text views for the account name and role. bind checks all four children by id,
 * then casts the root and builds the holder. ListToolbarBinding and SettingsBinding keep this type
 * as a nested holder.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import co.quarira.mobilemanagebac.R;

public final class ProfileCardBinding implements ViewBinding {
  /**
   * The root itself; getRoot returns it, and it is the bound root after the cast in bind.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountRole;

  public ProfileCardBinding(@NonNull CardView card, @NonNull ConstraintLayout clProfile,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvAccountName,
      @NonNull TextView tvAccountRole) {
    this.card = card;
    this.clProfile = clProfile;
    this.ivAvatar = ivAvatar;
    this.tvAccountName = tvAccountName;
    this.tvAccountRole = tvAccountRole;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: clProfile, ivAvatar, tvAccountName, tvAccountRole. A card lacking both text
    // views reports tvAccountName.
    missingId: {
      id = R.id.clProfile;
      ConstraintLayout clProfile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountRole;
      TextView tvAccountRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRole == null) {
        break missingId;
      }

      // The CardView cast runs only after every child is found, so a wrong root type shows as
      // ClassCastException only for layouts that are otherwise complete.
      return new ProfileCardBinding((CardView) rootView, clProfile, ivAvatar, tvAccountName,
          tvAccountRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return card;
  }
}
