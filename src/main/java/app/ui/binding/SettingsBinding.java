/*
 * Collects every view of a settings screen in one holder: plain widgets such as switches, cards
 * and text views, plus nested holders for included layouts. These are nine fields of type
 * CardItemBinding2, a ProfileCardBinding header and a ProgressBinding toolbar. The constructor
 * takes all thirty-one references by position and only stores them. There is no bind here, so the
 * caller must find each view, and a mix-up between arguments of the same type still compiles.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardItemBinding2 accountSection;

  /**
   * Same ProfileCardBinding type that its bind builds for a profile card, so the avatar, name and
   * role views are reached as header.ivAvatar, header.tvAccountName and header.tvAccountRole.
   */
  @NonNull
  public final ProfileCardBinding header;

  @NonNull
  public final CardItemBinding2 profileSection;

  /**
   * A separate field from header.ivAvatar, filled from its own argument.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * cardMain is a MaterialCardView while cardLogout, cardNotifications, cardPrivacy and
   * cardSecurity are plain CardView, so card-specific calls differ by field.
   */
  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final CardView cardLogout;

  @NonNull
  public final CardView cardNotifications;

  @NonNull
  public final CardView cardPrivacy;

  @NonNull
  public final CardItemBinding2 rowAbout;

  @NonNull
  public final View divider;

  @NonNull
  public final CardView cardSecurity;

  @NonNull
  public final CardItemBinding2 rowFooter;

  @NonNull
  public final CardItemBinding2 rowLanguage;

  /**
   * Held as a nested ProgressBinding, the same type that CalendarListBinding and WebPageBinding
   * keep under this name.
   */
  @NonNull
  public final ProgressBinding toolbarInclude;

  @NonNull
  public final CardItemBinding2 rowPrivacy;

  /**
   * switchDarkMode and switchNotifications share the SwitchCompat type and sit apart in the
   * argument list, so swapping them would still compile.
   */
  @NonNull
  public final SwitchCompat switchDarkMode;

  @NonNull
  public final CardItemBinding2 rowSupport;

  @NonNull
  public final CardItemBinding2 rowTheme;

  @NonNull
  public final SwitchCompat switchNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCampus;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSchool;

  /**
   * tvVersion is a plain text view, separate from the rowVersion holder at the end of the list.
   */
  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final CardItemBinding2 rowVersion;

  /**
   * Thirty-one arguments in a fixed order that does not group by type; each is copied into the
   * field of the same name.
   */
  public SettingsBinding(@NonNull View rootView, @NonNull CardItemBinding2 accountSection,
      @NonNull ProfileCardBinding header, @NonNull CardItemBinding2 profileSection,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout detailsLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull MaterialCardView cardMain,
      @NonNull CardView cardLogout, @NonNull CardView cardNotifications,
      @NonNull CardView cardPrivacy, @NonNull CardItemBinding2 rowAbout, @NonNull View divider,
      @NonNull CardView cardSecurity, @NonNull CardItemBinding2 rowFooter,
      @NonNull CardItemBinding2 rowLanguage, @NonNull ProgressBinding toolbarInclude,
      @NonNull CardItemBinding2 rowPrivacy, @NonNull SwitchCompat switchDarkMode,
      @NonNull CardItemBinding2 rowSupport, @NonNull CardItemBinding2 rowTheme,
      @NonNull SwitchCompat switchNotifications, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvCampus, @NonNull TextView tvEmail, @NonNull TextView tvGrade,
      @NonNull TextView tvName, @NonNull TextView tvRole, @NonNull TextView tvSchool,
      @NonNull TextView tvVersion, @NonNull CardItemBinding2 rowVersion) {
    this.rootView = rootView;
    this.accountSection = accountSection;
    this.header = header;
    this.profileSection = profileSection;
    this.avatar = avatar;
    this.detailsLayout = detailsLayout;
    this.infoLayout = infoLayout;
    this.cardMain = cardMain;
    this.cardLogout = cardLogout;
    this.cardNotifications = cardNotifications;
    this.cardPrivacy = cardPrivacy;
    this.rowAbout = rowAbout;
    this.divider = divider;
    this.cardSecurity = cardSecurity;
    this.rowFooter = rowFooter;
    this.rowLanguage = rowLanguage;
    this.toolbarInclude = toolbarInclude;
    this.rowPrivacy = rowPrivacy;
    this.switchDarkMode = switchDarkMode;
    this.rowSupport = rowSupport;
    this.rowTheme = rowTheme;
    this.switchNotifications = switchNotifications;
    this.swipeRefresh = swipeRefresh;
    this.tvCampus = tvCampus;
    this.tvEmail = tvEmail;
    this.tvGrade = tvGrade;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvSchool = tvSchool;
    this.tvVersion = tvVersion;
    this.rowVersion = rowVersion;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
