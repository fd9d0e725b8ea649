/*
 * Builds the account screen: a list of setting rows, the signed-in user's card, a quick-lock
 * switch, a push-notification switch and a checklist area shown only when the view model's
 * isPamojaGuide is set. onViewCreated binds the static rows from resources, wires clicks, and
 * starts collecting the view model's flows, whose results go to bindAccount, bindMenu and
 * bindNotifications. onResume asks the view model to load data, so those flows refresh each time
 * the screen comes back. Hosts listed in EndpointConfig.demoHosts add a role switcher; a
 * successful switch reloads the main activity's menus and navigates home. Several taps leave the
 * app for system notification or app settings, and that state is read back on resume.
 */
package co.quarira.mobilemanagebac.account.ui

import account.AccountFragmentBase
import account.AccountLogoutObserver
import account.LogoutMessageCollector
import account.NotificationMenuClickListener
import account.QuickLockPreferenceWriter
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.account.data.MobileNotificationEntity
import co.quarira.mobilemanagebac.account.data.PamojaSchoolGuidanceEntity
import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel
import co.quarira.mobilemanagebac.biometric.BiometricUtil
import co.quarira.mobilemanagebac.databinding.AccountFragmentBinding
import app.ui.binding.CardItemBinding2 as CardItemBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.internal.QuickLockKeyHolder
import auth.EndpointConfig
import app.account.coroutines.ChangeRoleFailureHandler
import app.injection.loadSubMenus
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.ui.AboutFragment
import co.quarira.rentenix.SettingsLauncher
import dialog.bottom.BottomListDialog
import app.ui2.ShapeDrawables
import extensions.dpToPx
import app.util.extension.loadImage
import extensions.navigateTo
import extensions.safeNavigate
import app.util.extension.setVisible
import app.util.extension.viewLifecycle
import app.util.extension.viewLifecycleScope
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.config.LocaleHelper
import app.basevm.BaseViewModel

/**
 * Screen for the account_fragment layout; presenter hands the base class this screen's view model.
 */
class AccountFragment : AccountFragmentBase(R.layout.account_fragment) {

    /**
     * Scoped to this fragment, so the view model survives view recreation but not removal of the
     * fragment.
     */
    private val viewModel: AccountViewModel by viewModels()

    /** The screen's view model, for the click handlers in the account package. */
    internal val accountViewModel: AccountViewModel get() = viewModel

    /**
     * Field-injected and lateinit; onViewCreated reads its biometricManager, so injection must
     * have happened before the view is created.
     */
    @Inject
    lateinit var biometricUtil: BiometricUtil

    override val presenter: BaseViewModel
        get() = viewModel

    /**
     * Bound to the fragment's view, so it is only usable between view creation and view
     * destruction.
     */
    private val binding: AccountFragmentBinding by viewBinding(AccountFragmentBinding::bind)

    /**
     * Runs on the first show and on every return, for example after the system settings screens
     * opened from here.
     */
    override fun onResume() {
        super.onResume()
        // Re-reads the system notification state, so the row label follows whatever the user
        // changed in system settings while away.
        refreshNotificationStatus()
        // Starts a reload whose results reach the view through the state flows collected in
        // onViewCreated.
        viewModel.loadData()
        (activity as? MainActivity)?.viewModel?.refreshData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ─── Rows setup ───
        binding.zalleTo.bindRow(getString(R.string.accounts_portal), R.drawable.ic_account_portal)
        binding.devicePushNotifications.bindRow(
            getString(R.string.disable_device_push_notifications),
            R.drawable.ic_account_push_notifications
        )
        binding.settings.bindRow(getString(R.string.settings), R.drawable.ic_account_settings)
        binding.helpSupport.bindRow(getString(R.string.help_amp_support), R.drawable.ic_account_help_support)
        binding.submitSupportRequest.bindRow(getString(R.string.submit_support_request), R.drawable.ic_account_support_request)
        binding.rate.bindRow(getString(R.string.rate_managebac_app), R.drawable.ic_account_rate)
        binding.aboutManageBac.bindRow(getString(R.string.about_managebac), R.drawable.ic_account_about)
        binding.privacyPolicy.bindRow(getString(R.string.privacy_policy), R.drawable.ic_account_privacy_policy)
        // The version text is a fixed string in the code, not read from the build.
        binding.version.bindRow(getString(R.string.version) + " 2.18.1 218011671", R.drawable.ic_account_version)

        // The stored host decides demo mode here and again in bindAccount.
        val currentHost = viewModel.mbSharedPreferences.getString("shareHost")
        val isDemoAccount = currentHost in EndpointConfig.demoHosts

        // Only demo hosts fetch roles and listen for role and menu events; other hosts hide the
        // role button and never subscribe.
        if (isDemoAccount) {
            viewModel.fetchRoles()
            // Collected on the view lifecycle scope without flowWithLifecycle, so these run for
            // the whole life of the view, including while it is stopped.
            viewModel.accountEvents
                .onEach { event -> handleDemoRoles(event) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // A SUCCESS here follows a role switch: the account icon is reset, sub menus reload
            // with true, the main activity's init page reloads, and the user lands on
            // HomeFragment.
            viewModel.menuEvents
                .onEach { event ->
                    if (event.status == GeneralResult.ResultStatus.SUCCESS) {
                        (activity as? MainActivity)?.setAccountIcon(null)
                        (activity as? MainActivity)?.viewModel?.run { launchSafely { loadSubMenus(this@run, true) } }
                        (activity as? MainActivity)?.viewModel?.rentenixManager?.loadInitPage()
                        findNavController().safeNavigate(ArgumentsParcelable(R.id.HomeFragment))
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        } else {
            binding.btnRole.visibility = View.GONE
        }
        // Called before the account is bound so the push row shows the right label on the first
        // frame, before onResume runs.
        refreshNotificationStatus()
        // Binds the stored account at once; the accountState collector below rebinds when fresh
        // data arrives.
        bindAccount(viewModel.accountRepository.getAccount())
        // Quick lock is offered when either a weak biometric or the device credential can
        // authenticate; both must fail to hide it.
        val canUseQuickLock =
            biometricUtil.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                BiometricManager.BIOMETRIC_SUCCESS ||
                biometricUtil.biometricManager.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL) ==
                BiometricManager.BIOMETRIC_SUCCESS
        // Without any usable authenticator the quick lock card and its group header are hidden and
        // no switch listener is set.
        if (!canUseQuickLock) {
            binding.cvQuickLock.visibility = View.GONE
            binding.tvAccountGroup.visibility = View.GONE
        } else {
            val mbSharedPreferences = viewModel.mbSharedPreferences
            // The quick lock key is built once per host and user, then cached
            if (QuickLockKeyHolder.key == null) {
                // For example host "h" and user_id 7 give "key_quick_lock_h_7"; a missing user id
                // gives "_-1" at the end.
                QuickLockKeyHolder.key = "key_quick_lock_" + mbSharedPreferences.getString("shareHost") + "_" +
                    mbSharedPreferences.getInt("user_id", -1)
            }
            // A key never written reads as false, so the switch starts off.
            binding.swQuickLock.isChecked = mbSharedPreferences.getBoolean(QuickLockKeyHolder.key!!, false)
            binding.cvQuickLock.setVisible(!viewModel.isPamojaGuide)
            binding.tvAccountGroup.setVisible(!viewModel.isPamojaGuide)
            // Tapping the card rather than the switch opens the PIN screen with isSetup true.
            binding.cvQuickLock.setOnClickListener {
                navigateTo(
                    AccountFragmentDirections.actionAccountFragmentToQuickLockPinFragment(
                        quickLock = QuickLock(isSetup = true)
                    )
                )
            }
            // A mutable box shared by the lambdas below: while element is true the switch listener
            // reacts; it is set false around each programmatic revert so the revert does not run
            // the listener again.
            val isSilentUpdate = Ref.BooleanRef().apply { element = true }

            binding.swQuickLock.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isSilentUpdate.element) return@setOnCheckedChangeListener

                if (isChecked) {
                    // The navigation below follows this call's return value, not onSuccess, whose
                    // body is empty.
                    val shouldActivate = biometricUtil.showBiometricPrompt(
                        activity = requireActivity(),
                        onSuccess = { }, onCancel = {
                            isSilentUpdate.element = false
                            buttonView?.isChecked = !isChecked
                            isSilentUpdate.element = true
                        },
                        onDisabled = {
                            isSilentUpdate.element = false
                            buttonView?.isChecked = !isChecked
                            isSilentUpdate.element = true
                            SettingsLauncher.openAppSettings(requireActivity())
                        })
                    // A false result means no prompt was shown, so the switch is put back to off.
                    if (!shouldActivate) {
                        isSilentUpdate.element = false
                        buttonView?.isChecked = !isChecked
                        isSilentUpdate.element = true
                    } else {
                        // Opens the PIN screen with isSetup false.
                        navigateTo(
                            AccountFragmentDirections.actionAccountFragmentToQuickLockPinFragment(
                                quickLock = QuickLock(isSetup = false)
                            )
                        )
                    }
                } else {
                    // Turning the switch off clears the stored quick lock flag.
                    QuickLockPreferenceWriter(this@AccountFragment, false)()
                }
            }
        }

        // ─── Row clicks ───
        binding.devicePushNotifications.root.setOnClickListener {
            // The analytics event is logged before the app leaves for the system notification
            // settings.
            openScreen("device_push_notifications")
            openNotificationSettings()
        }
        binding.rate.root.setOnClickListener {
            openScreen("rate")
        }
        // isPamojaGuide users get no profile link; their profile card also loses its background so
        // it does not look tappable.
        if (!viewModel.isPamojaGuide) {
            binding.account.clProfile.setOnClickListener {
                openScreen("profile_details")
                navigateTo(
                    AccountFragmentDirections.actionAccountFragmentToUserProfileFragment(-1)
                )
            }
        } else {
            binding.account.root.background = null
        }
        binding.aboutManageBac.root.setOnClickListener {
            navigateTo(AboutFragment.Directions.create(AboutFragment.AboutType.ABOUT))
        }

        // Hidden unconditionally, so its row is never shown.
        binding.privacyPolicy.root.visibility = View.GONE
        // The view model decides what happens next; a pending upload comes back on
        // navigationEvents, progress on uiEvents.
        binding.tvLogout.setOnClickListener {
            viewModel.onLogoutClick()
        }

        // A disabled view gets no touch listener calls, so the switch stays enabled and this
        // listener is what sends the user to app settings, on the release of a tap, when
        // notification permission or delivery is off. From TIRAMISU on the runtime permission is
        // checked; before that the app-level notification toggle is checked.
        binding.scUsagePermissions.setOnTouchListener { _, event ->
            if (!NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()) {
                // Only the release of a tap acts, so one tap opens settings once even though down
                // and move events are also consumed.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // When the permission is already granted but delivery is still off,
                        // nothing opens, yet the event is still consumed.
                        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) !=
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            SettingsLauncher.openAppSettings(requireActivity())
                        }
                    } else {
                        SettingsLauncher.openAppSettings(requireActivity())
                    }
                }
                // Returning true also stops the switch from flipping on a tap.
                true // Consume the event to prevent toggling
            } else {
                false // Allow toggle normally
            }
        }

        // ─── Pamoja ───
        val pamojaState = viewModel.pamojaEntity

        // A missing entity counts as zero of zero.
        val completedCount = pamojaState?.completedCount ?: 0
        val totalCount = pamojaState?.totalCount ?: 0

        // The two format arguments are passed in swapped order when the saved language is "zh":
        // with 2 completed and 4 total, "zh" gets (5, 2) and others get (2, 5).
        binding.tvPamojaOnBoardingCompletedValue.text = if (LocaleHelper.getSavedLanguage() == "zh") {
            getString(R.string.pamoja_guidance_completed, totalCount + 1, completedCount)

        } else {
            getString(R.string.pamoja_guidance_completed, completedCount, totalCount + 1)

        }

        // The tap does nothing while getPamojaType returns null, and no event is logged then.
        binding.clPamojaOnBoarding.setOnClickListener {
            getPamojaType(pamojaState)?.let {
                openScreen("pamoja_guide")
                navigateTo(
                    AccountFragmentDirections.actionAccountFragmentToChecklistFragment(
                        pamojaType = it
                    )
                )
            }
        }
        binding.tvPamojaOnBoarding.text = getString(R.string.pamoja_checklist)

        // These rows swap with the regular account rows: the flag shows one group and hides the
        // other.
        val isPamojaGuide = viewModel.isPamojaGuide
        binding.tvTitleOnboarding.setVisible(isPamojaGuide)
        binding.cvPamojaGuidance.setVisible(isPamojaGuide)
        binding.cvPamojaOnBoarding.setVisible(isPamojaGuide)
        binding.tvTitleAccount.setVisible(!isPamojaGuide)
        binding.flNotificationPreferences.setVisible(!isPamojaGuide)
        binding.devicePushNotifications.root.setVisible(!isPamojaGuide)
        binding.helpSupport.root.setVisible(!isPamojaGuide)
        binding.rate.root.setVisible(!isPamojaGuide)

        viewModel.accountState
            .flowWithLifecycle(viewLifecycle)
            .onEach { result ->
                // Only a result with data is bound; loading and errors keep the shown account.
                result.data?.let { bindAccount(it) }
            }
            .launchIn(viewLifecycleScope)

        // Menu rows start in their layout state and are shown or hidden once a menu result with
        // data arrives.
        viewModel.menuState
            .flowWithLifecycle(viewLifecycle)
            .onEach { menu -> bindMenu(menu) }
            .launchIn(viewLifecycleScope)

        // Carries the server push setting, which is separate from the system permission checked in
        // the touch listener.
        viewModel.notificationState
            .flowWithLifecycle(viewLifecycle)
            .onEach { on -> bindNotifications(on) }
            .launchIn(viewLifecycleScope)

        viewModel.loadingView
            .flowWithLifecycle(viewLifecycle)
            .onEach { isLoading -> binding.progressBar.root.isVisible = isLoading }
            .launchIn(viewLifecycleScope)

        viewModel.navigationEvents
            .flowWithLifecycle(viewLifecycle)
            .onEach { submissionName ->
                // A submission still uploading: the user confirms the logout first.
                submissionName?.let { LogoutMessageCollector(this).emit(it) }
            }
            .launchIn(viewLifecycleScope)

        // Each emission goes to AccountLogoutObserver with the progress flag.
        viewModel.uiEvents
            .flowWithLifecycle(viewLifecycle)
            .onEach { isInProgress -> AccountLogoutObserver(this)(isInProgress) }
            .launchIn(viewLifecycleScope)

        viewModel.menuLoading
            .flowWithLifecycle(viewLifecycle)
            .onEach { }
            .launchIn(viewLifecycleScope)

        viewModel.accountLoading
            .flowWithLifecycle(viewLifecycle)
            .onEach { }
            .launchIn(viewLifecycleScope)
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

            viewModel.settingsStore?.saveNotificationPermission(isGranted)
            // Saves both the result and the fact that the user was asked; a denial sends the user
            // to the notification settings.
            viewModel.settingsStore?.saveNotificationPermissionAsked(asked = true)
            if (!isGranted) openNotificationSettings()
        }

    /**
     * Extension used for every static row: sets title and icon and hides the trailing view.
     */
    fun CardItemBinding.bindRow(title: String, icon: Int) {
        cardTitle.text = title
        cardIcon.setImageResource(icon)
        cardTrailing.isVisible = false
    }

    /**
     * Builds an initials avatar as the placeholder and loads the photo over it, so an account
     * without a photo still shows its initials.
     */
    fun bindAccount(account: AccountEntity) {
        val accountDrawable = ShapeDrawables.createLetterAvatar(
            context = context,
            text = account.initials,
            avatarColor = R.color.grey_200,
            textColor = R.color.grey_600,
            textSizePx = 10.dpToPx()
        )
        binding.account.ivAvatar.loadImage(account.photo, accountDrawable)
        binding.account.tvAccountName.text = account.fullName
        binding.account.tvAccountRole.text = account.role
        // Checked per call, so the role button image updates whenever the account is rebound on a
        // demo host.
        val currentHost = viewModel.mbSharedPreferences.getString("shareHost")
        val isDemoAccount = currentHost in EndpointConfig.demoHosts
        if (isDemoAccount) {
            // Same initials as the profile avatar, with a white 1f stroke for the role button.
            val drawable = ShapeDrawables.createLetterAvatar(
                context = context,
                text = account.initials,
                strokeColor = ContextCompat.getColor(binding.btnRole.context, R.color.white),
                strokeWidth = 1f
            )
            binding.btnRole.loadImage(account.photo, drawable)
        }
    }

    /**
     * Demo accounts: once the roles are loaded the role button shows and opens a sheet of them;
     * picking one switches the demo user, and the outcome comes on menuEvents. Loading and errors
     * hide the button.
     */
    private fun handleDemoRoles(result: GeneralResult<List<ChildEntity>>) {
        val roles = result.data
        if (result.status != GeneralResult.ResultStatus.SUCCESS || roles == null) {
            binding.btnRole.visibility = View.GONE
            return
        }
        binding.btnRole.visibility = View.VISIBLE
        binding.btnRole.setOnClickListener {
            // Read on each tap, so the chosen mark follows the latest stored account; an account
            // without an id marks no role.
            val currentId = viewModel.accountRepository.getAccount().id?.toString()
            // Ids are compared as strings: the account id is converted with toString, the role ids
            // are used as given.
            val items = roles.map { role ->
                DialogItemEntity(
                    title = role.fullName,
                    imageUrl = role.photoUrl,
                    circleImage = true,
                    initials = role.initials,
                    chosen = role.id == currentId,
                    source = role
                )
            }
            BottomListDialog.newInstance(getString(R.string.demo_roles_switcher), items, hideCancel = true) { role ->
                role.id.toIntOrNull()?.let { id ->
                    // Loading shows until the switch reports back through ChangeRoleFailureHandler.
                    viewModel.setLoading(true)
                    viewModel.rentenixManager.switchDemoUser(id, ChangeRoleFailureHandler(viewModel, id, role.photoUrl))
                }
            }.show(childFragmentManager, "role")
        }
    }

    /** The Pamoja checklist to open: the guidance's page, or null while there is none. */
    private fun getPamojaType(entity: PamojaSchoolGuidanceEntity?): String? = entity?.url

    /**
     * Shows each menu row only when the account menu holds an entry of its id; Pamoja guide users
     * never see them. A tap opens the entry's page; the accounts portal opens its own screen.
     * Errors leave the rows as they are.
     */
    private fun bindMenu(menu: GeneralResult<List<AccountMenuEntity>>) {
        // A result without data returns early, so rows and listeners from the last good menu stay.
        val list = menu.data ?: return
        val visible = !viewModel.isPamojaGuide
        val zalleTo = list.find { it.id == "account_portal" }
        binding.zalleTo.root.setVisible(zalleTo != null && visible)
        // The listener is set even when the row is hidden, which is harmless because a hidden view
        // receives no taps.
        binding.zalleTo.root.setOnClickListener {
            openScreen("ZalleTo")
            navigateTo(ArgumentsParcelable(R.id.ZalleToFragment))
        }
        val notificationPreferences = list.find { it.id == "notification_preferences" }
        binding.flNotificationPreferences.setVisible(notificationPreferences != null && visible)
        // The click listener is only attached when the entry exists.
        notificationPreferences?.let { binding.clNotificationPreferences.setOnClickListener(NotificationMenuClickListener(0, this, it)) }
        bindMenuRow(binding.helpSupport.root, list.find { it.id == "zendesk_help_n_support" }, "HelpNSupport", visible)
        bindMenuRow(binding.settings.root, list.find { it.id == "settings" }, "settings", visible)
        // Passes true, so this row is shown to isPamojaGuide users too whenever the menu has the
        // entry.
        bindMenuRow(binding.submitSupportRequest.root, list.find { it.id == "zendesk_support_request" }, "SupportRequest", true)
    }

    /**
     * The row shows when the entry exists and visible is true; the listener is set either way.
     */
    private fun bindMenuRow(row: View, entry: AccountMenuEntity?, screenName: String, visible: Boolean) {
        row.setVisible(entry != null && visible)
        row.setOnClickListener {
            openScreen(screenName)
            // A tap always logs the screen name; an entry without a url opens nothing.
            entry?.url?.let { openUrl(it) }
        }
    }

    /**
     * The push switch shows the server setting; while the system does not let the app post
     * notifications, the touch listener sends the user to settings instead of flipping it.
     */
    private fun bindNotifications(result: GeneralResult<MobileNotificationEntity>) {
        val data = result.data ?: return
        // A null mobilePushes counts as off.
        binding.scUsagePermissions.isChecked = data.mobilePushes == true
    }

    fun openNotificationSettings() {
        // Opens the system notification page for this package.
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
        }
        startActivity(intent)
    }

    /**
     * Does nothing once the fragment is detached, because context is then null.
     */
    fun refreshNotificationStatus() {
        context?.let {
            val notificationManager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // No channels at all counts as enabled; otherwise one channel above IMPORTANCE_NONE is
            // enough.
            val anyChannelEnabled = notificationManager.notificationChannels.isEmpty() ||
                notificationManager.notificationChannels.any { channel ->
                    channel.importance != NotificationManager.IMPORTANCE_NONE
                }

            // The label offers to disable only when a channel is enabled and notifications are on
            // overall; either off gives the enable text.
            val text = if (anyChannelEnabled && notificationManager.areNotificationsEnabled()) {
                getString(R.string.disable_device_push_notifications)
            } else {
                getString(R.string.enable_device_push_notifications)

            }
            binding.devicePushNotifications.cardTitle.text = text
        }
    }

    /**
     * Logs one "account_screen" event with the given value under the key "item".
     */
    fun openScreen(item: String) {
        val bundle = bundleOf("item" to item)
        viewModel.analyticsTracker.logFirebaseEvent(bundle, "account_screen")
    }

}
