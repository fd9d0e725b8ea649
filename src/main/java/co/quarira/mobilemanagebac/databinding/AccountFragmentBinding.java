/*
 * Gives typed access to the views of the account layout: text views, cards, switches, containers
 * and included card rows. inflate builds the view tree and hands it to bind. bind looks each view
 * up by id in the order of the fields. It wraps each included layout in its own binding
 * (ProfileCardBinding, CardItemBinding2 or ProgressBinding), so callers get at the parts inside
 * through those wrappers. The first id that is not found stops the lookup and is named in the
 * thrown exception, so no partly filled binding is ever returned.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CardItemBinding2;
import app.ui.binding.ProfileCardBinding;
import app.ui.binding.ProgressBinding;
import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.account_fragment that its callers use.
 */
public final class AccountFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvTitleAccount;

  /**
   * Included profile card, reached through its own binding rather than as a plain view.
   */
  @NonNull
  public final ProfileCardBinding account;

  @NonNull
  public final ImageView btnRole;

  @NonNull
  public final TextView tvAccountGroup;

  @NonNull
  public final CardView cvQuickLock;

  /**
   * A switch view, distinct from the card view above it; each has its own id lookup.
   */
  @NonNull
  public final SwitchCompat swQuickLock;

  @NonNull
  public final FrameLayout flNotificationPreferences;

  @NonNull
  public final ConstraintLayout clNotificationPreferences;

  @NonNull
  public final SwitchCompat scUsagePermissions;

  /**
   * First of eight included rows that share the CardItemBinding2 layout. Each has its own id and
   * its own wrapper instance.
   */
  @NonNull
  public final CardItemBinding2 zalleTo;

  @NonNull
  public final CardItemBinding2 devicePushNotifications;

  @NonNull
  public final CardItemBinding2 settings;

  @NonNull
  public final TextView tvTitleOnboarding;

  @NonNull
  public final CardView cvPamojaGuidance;

  @NonNull
  public final CardView cvPamojaOnBoarding;

  @NonNull
  public final ConstraintLayout clPamojaOnBoarding;

  @NonNull
  public final TextView tvPamojaOnBoarding;

  @NonNull
  public final TextView tvPamojaOnBoardingCompletedValue;

  @NonNull
  public final CardItemBinding2 helpSupport;

  @NonNull
  public final CardItemBinding2 submitSupportRequest;

  @NonNull
  public final CardItemBinding2 rate;

  @NonNull
  public final CardItemBinding2 aboutManageBac;

  @NonNull
  public final CardItemBinding2 privacyPolicy;

  @NonNull
  public final CardItemBinding2 version;

  @NonNull
  public final TextView tvLogout;

  /**
   * Included progress layout; the last id looked up, so it is named only when every other view is
   * present.
   */
  @NonNull
  public final ProgressBinding progressBar;

  /**
   * Private, so bind is the only way to build one, and only when every view was found.
   */
  private AccountFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvTitleAccount, @NonNull ProfileCardBinding account,
      @NonNull ImageView btnRole, @NonNull TextView tvAccountGroup, @NonNull CardView cvQuickLock,
      @NonNull SwitchCompat swQuickLock, @NonNull FrameLayout flNotificationPreferences,
      @NonNull ConstraintLayout clNotificationPreferences,
      @NonNull SwitchCompat scUsagePermissions, @NonNull CardItemBinding2 zalleTo,
      @NonNull CardItemBinding2 devicePushNotifications, @NonNull CardItemBinding2 settings,
      @NonNull TextView tvTitleOnboarding, @NonNull CardView cvPamojaGuidance,
      @NonNull CardView cvPamojaOnBoarding, @NonNull ConstraintLayout clPamojaOnBoarding,
      @NonNull TextView tvPamojaOnBoarding, @NonNull TextView tvPamojaOnBoardingCompletedValue,
      @NonNull CardItemBinding2 helpSupport, @NonNull CardItemBinding2 submitSupportRequest,
      @NonNull CardItemBinding2 rate, @NonNull CardItemBinding2 aboutManageBac,
      @NonNull CardItemBinding2 privacyPolicy, @NonNull CardItemBinding2 version,
      @NonNull TextView tvLogout, @NonNull ProgressBinding progressBar) {
    // Each field is set once here and is final, so a binding keeps the views it was built with.
    this.rootView = rootView;
    this.tvTitleAccount = tvTitleAccount;
    this.account = account;
    this.btnRole = btnRole;
    this.tvAccountGroup = tvAccountGroup;
    this.cvQuickLock = cvQuickLock;
    this.swQuickLock = swQuickLock;
    this.flNotificationPreferences = flNotificationPreferences;
    this.clNotificationPreferences = clNotificationPreferences;
    this.scUsagePermissions = scUsagePermissions;
    this.zalleTo = zalleTo;
    this.devicePushNotifications = devicePushNotifications;
    this.settings = settings;
    this.tvTitleOnboarding = tvTitleOnboarding;
    this.cvPamojaGuidance = cvPamojaGuidance;
    this.cvPamojaOnBoarding = cvPamojaOnBoarding;
    this.clPamojaOnBoarding = clPamojaOnBoarding;
    this.tvPamojaOnBoarding = tvPamojaOnBoarding;
    this.tvPamojaOnBoardingCompletedValue = tvPamojaOnBoardingCompletedValue;
    this.helpSupport = helpSupport;
    this.submitSupportRequest = submitSupportRequest;
    this.rate = rate;
    this.aboutManageBac = aboutManageBac;
    this.privacyPolicy = privacyPolicy;
    this.version = version;
    this.tvLogout = tvLogout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root that bind was given, cast to NestedScrollView.
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while the attaching waits
    // for addView below.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so both inflate overloads share its checks and error.
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Falling through to the end
    // only happens by way of the return at its end.
    missingId: {
      id = R.id.tvTitleAccount;
      TextView tvTitleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAccount == null) {
        break missingId;
      }

      id = R.id.account;
      // Looked up as a plain View, then wrapped, since callers use the included card through
      // ProfileCardBinding.
      View account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so bind on the wrapper never receives a
      // missing view.
      ProfileCardBinding binding_account = ProfileCardBinding.bind(account);

      id = R.id.btnRole;
      ImageView btnRole = ViewBindings.findChildViewById(rootView, id);
      if (btnRole == null) {
        break missingId;
      }

      id = R.id.tvAccountGroup;
      TextView tvAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountGroup == null) {
        break missingId;
      }

      id = R.id.cvQuickLock;
      CardView cvQuickLock = ViewBindings.findChildViewById(rootView, id);
      if (cvQuickLock == null) {
        break missingId;
      }

      id = R.id.swQuickLock;
      SwitchCompat swQuickLock = ViewBindings.findChildViewById(rootView, id);
      if (swQuickLock == null) {
        break missingId;
      }

      id = R.id.flNotificationPreferences;
      // Fetched as the exact type of the field; the lookup itself does no type check against the
      // layout.
      FrameLayout flNotificationPreferences = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationPreferences == null) {
        break missingId;
      }

      id = R.id.clNotificationPreferences;
      ConstraintLayout clNotificationPreferences = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationPreferences == null) {
        break missingId;
      }

      id = R.id.scUsagePermissions;
      SwitchCompat scUsagePermissions = ViewBindings.findChildViewById(rootView, id);
      if (scUsagePermissions == null) {
        break missingId;
      }

      id = R.id.zalleTo;
      // The included rows follow one pattern: a View lookup, a null check, then
      // CardItemBinding2.bind. The same applies to devicePushNotifications, settings, helpSupport,
      // submitSupportRequest, rate, aboutManageBac, privacyPolicy and version.
      View zalleTo = ViewBindings.findChildViewById(rootView, id);
      if (zalleTo == null) {
        break missingId;
      }
      CardItemBinding2 binding_zalleTo = CardItemBinding2.bind(zalleTo);

      id = R.id.devicePushNotifications;
      View devicePushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (devicePushNotifications == null) {
        break missingId;
      }
      CardItemBinding2 binding_devicePushNotifications = CardItemBinding2.bind(devicePushNotifications);

      id = R.id.settings;
      View settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }
      CardItemBinding2 binding_settings = CardItemBinding2.bind(settings);

      id = R.id.tvTitleOnboarding;
      TextView tvTitleOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOnboarding == null) {
        break missingId;
      }

      id = R.id.cvPamojaGuidance;
      CardView cvPamojaGuidance = ViewBindings.findChildViewById(rootView, id);
      if (cvPamojaGuidance == null) {
        break missingId;
      }

      id = R.id.cvPamojaOnBoarding;
      CardView cvPamojaOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (cvPamojaOnBoarding == null) {
        break missingId;
      }

      id = R.id.clPamojaOnBoarding;
      ConstraintLayout clPamojaOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (clPamojaOnBoarding == null) {
        break missingId;
      }

      id = R.id.tvPamojaOnBoarding;
      TextView tvPamojaOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (tvPamojaOnBoarding == null) {
        break missingId;
      }

      id = R.id.tvPamojaOnBoardingCompletedValue;
      TextView tvPamojaOnBoardingCompletedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPamojaOnBoardingCompletedValue == null) {
        break missingId;
      }

      id = R.id.helpSupport;
      View helpSupport = ViewBindings.findChildViewById(rootView, id);
      if (helpSupport == null) {
        break missingId;
      }
      CardItemBinding2 binding_helpSupport = CardItemBinding2.bind(helpSupport);

      id = R.id.submitSupportRequest;
      View submitSupportRequest = ViewBindings.findChildViewById(rootView, id);
      if (submitSupportRequest == null) {
        break missingId;
      }
      CardItemBinding2 binding_submitSupportRequest = CardItemBinding2.bind(submitSupportRequest);

      // Lookups run in field order. If both rate and tvLogout were missing, the exception would
      // name rate, because the break happens at the first miss.
      id = R.id.rate;
      View rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }
      CardItemBinding2 binding_rate = CardItemBinding2.bind(rate);

      id = R.id.aboutManageBac;
      View aboutManageBac = ViewBindings.findChildViewById(rootView, id);
      if (aboutManageBac == null) {
        break missingId;
      }
      CardItemBinding2 binding_aboutManageBac = CardItemBinding2.bind(aboutManageBac);

      id = R.id.privacyPolicy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      CardItemBinding2 binding_privacyPolicy = CardItemBinding2.bind(privacyPolicy);

      id = R.id.version;
      View version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }
      CardItemBinding2 binding_version = CardItemBinding2.bind(version);

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The last wrapper made; after it the lookup is complete.
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      // Raw views go in as found, and included rows go in as their wrappers. A root that is not a
      // NestedScrollView fails this cast.
      return new AccountFragmentBinding((NestedScrollView) rootView,
          tvTitleAccount, binding_account, btnRole, tvAccountGroup, cvQuickLock, swQuickLock,
          flNotificationPreferences, clNotificationPreferences, scUsagePermissions,
          binding_zalleTo, binding_devicePushNotifications, binding_settings, tvTitleOnboarding,
          cvPamojaGuidance, cvPamojaOnBoarding, clPamojaOnBoarding, tvPamojaOnBoarding,
          tvPamojaOnBoardingCompletedValue, binding_helpSupport, binding_submitSupportRequest,
          binding_rate, binding_aboutManageBac, binding_privacyPolicy, binding_version, tvLogout,
          binding_progressBar);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, whose message names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
