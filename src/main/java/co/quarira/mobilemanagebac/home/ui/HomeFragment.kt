/*
 * Drives the home screen by wiring its views to a fragment-scoped view model and to the host
 * activity. When the view is created, it sets up the header and widget clicks, then collects
 * several view-model flows, each handed to its own observer object and bound to the view
 * lifecycle. While resumed, a broadcast receiver keeps viewModel.currentDateTime in step with the
 * device date; onResume registers it and onPause unregisters it. onResume also reloads data and
 * logs one-time analytics comparisons. releasePresenter starts the loaders for the view model and
 * the activity.
 */
package co.quarira.mobilemanagebac.home.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.basevm.BaseViewModel
import app.home.child.CalendarEventObserver
import app.home.child.ChildListObserver
import app.home.child.ChildListRenderer
import app.home.child.ChildSelectionObserver
import app.home.child.DayIndexObserver
import app.home.child.FragmentRefresher
import app.home.child.HomeFragmentBase
import app.home.child.LoadingVisibilityObserver
import app.home.child.TimetableResultCallback
import app.home.child.ViewModelInitializer
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.HomeFragmentBinding
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel
import coil.load
import coil.transform.RoundedCornersTransformation
import by.kirich1409.viewbindingdelegate.viewBinding
import app.config.LocaleHelper
import app.config.TimeZoneConfigurationManager
import app.util.extension.getViewLifecycle
import app.util.extension.getViewLifecycleScope
import app.util.extension.setVisible
import app.injection.loadSubMenus
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.navigation.fragment.findNavController
import app.tabs.TabType
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import kotlinx.coroutines.launch
import app.network.DeviceInfoTracker
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import home.rotationday.RotationDayUpdater
import home.rotationday.getChildren
import home.rotationday.loadLinks
import home.rotationday.loadMenu
import home.rotationday.loadSchoolInfo
import home.rotationday.updateCalendarWidget

class HomeFragment : HomeFragmentBase(R.layout.home_fragment) {
    @Inject
    lateinit var helper: DeviceInfoTracker

    /**
     * Supplies the zone in which the receiver computes today's date.
     */
    @Inject
    lateinit var timeZoneConfigurationManager: TimeZoneConfigurationManager

    /**
     * Created through viewModels(), so it is scoped to this fragment and holds currentDateTime and
     * the flows collected in onViewCreated.
     */
    internal val viewModel: HomeViewModel by viewModels()

    val binding: HomeFragmentBinding by viewBinding(HomeFragmentBinding::bind)

    // Refreshes the date header when the system date, time or time zone changes
    val timeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "android.intent.action.TIMEZONE_CHANGED",
                "android.intent.action.DATE_CHANGED",
                "android.intent.action.TIME_SET" -> {
                    // The date is only written and the header only redrawn when the day in the
                    // configured zone differs from the stored one. For example, a TIME_SET that
                    // stays on the same day changes nothing.
                    if (LocalDate.now(timeZoneConfigurationManager.getTimeZone()) != viewModel.currentDateTime) {
                        viewModel.currentDateTime = LocalDate.now(timeZoneConfigurationManager.getTimeZone())
                        updateDateDisplay()
                    }
                }
            }
        }
    }

    /**
     * Lists the same three actions the receiver matches in its when block, so both must be changed
     * together.
     */
    val intentFilter = IntentFilter().apply {
        addAction("android.intent.action.TIMEZONE_CHANGED")
        addAction("android.intent.action.DATE_CHANGED")
        addAction("android.intent.action.TIME_SET")
    }

    /**
     * The base class reaches the view model through this property.
     */
    override val presenter: BaseViewModel
        get() = viewModel

    /**
     * Sets the loading flag first, then starts each loader in a separate launchSafely call. The
     * icon cache clear and the native-component reset run directly, between those calls.
     */
    override fun releasePresenter() {
        val model = viewModel
        model.setLoading(true)
        model.launchSafely { loadSchoolInfo(model) }

        val model2 = viewModel
        model2.launchSafely { loadMenu(model2) }
        model2.launchSafely { loadLinks(model2) }

        model2.iconsRepository.clear()
        model2.launchSafely { updateCalendarWidget(model2) }
        model2.launchSafely { getChildren(model2) }
        model2.componentsRepository.updateNativeComponents(null)
        model2.launchSafely { RotationDayUpdater(model2)() }

        // If the host is not MainActivity, the activity-level refresh is skipped and only the
        // view-model loaders above have been started.
        val mainActivity = getActivity() as? MainActivity ?: return
        val mainViewModel = mainActivity.viewModel
        mainViewModel.refreshData(false)
        mainViewModel.launchSafely { loadSubMenus(mainViewModel, false) }
        mainViewModel.handlePamojaGuide()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver only runs while the fragment
        // is resumed.
        getActivity()?.unregisterReceiver(timeChangeReceiver)
    }

    override fun onResume() {
        super.onResume()

        val rolesManager = viewModel.rolesManager
        // For the parent role, the child list is reloaded on every resume.
        if (rolesManager.isParent()) {
            val parentModel = viewModel
            parentModel.launchSafely { getChildren(parentModel) }
        }
        (getActivity())?.let {
            it.registerReceiver(timeChangeReceiver, intentFilter)
        }
        viewModel.loadData()

        (getActivity() as? MainActivity)?.viewModel?.handlePamojaGuide()
        // Redraws the header from currentDateTime, because date changes that happen while paused
        // are not received.
        updateDateDisplay()

        val model = viewModel
        // The quick lock key is rebuilt each time, so an account change is picked up
        val shareHost = model.mbSharedPreferences.getString("shareHost")
        val userId = model.mbSharedPreferences.getInt("user_id", -1)
        // The key combines the host and the user, e.g. host "x" and user 42 give
        // "key_quick_lock_x_42". A missing user id is written as -1.
        quickLockKey = "key_quick_lock_${shareHost}_${userId}"
        val enabled: Boolean = model.mbSharedPreferences.getBoolean(
            quickLockKey!!,
            false
        )
        // The parameter name is upper-cased with Locale.ROOT, so it is the same in every device
        // locale.
        model.analyticsTracker.logEventOnce(bundleOf("quick_lock_enabled".uppercase(Locale.ROOT) to enabled), "quick_lock_enabled")

        val deviceTimezone = model.timeZoneConfigurationManager.getTimeZone().toString()
        val systemTimezone = TimeZone.getDefault().id
        // Compares the configured zone's string form with the system default zone id and logs both
        // under "time_zone_compare".
        val timezoneEqual = deviceTimezone == systemTimezone
        model.analyticsTracker.logEventOnce(bundleOf("timeZone" to "${systemTimezone}-${deviceTimezone}", "equal" to timezoneEqual), "time_zone_compare")

        val deviceLanguage = Locale.getDefault().language
        val savedLanguage = LocaleHelper.getSavedLanguage()
        // Compares the device language code with the saved app language and logs the pair under
        // "language_compare".
        val languageEqual = deviceLanguage == savedLanguage
        model.analyticsTracker.logEventOnce(bundleOf("language" to "${deviceLanguage}-${savedLanguage}", "equal" to languageEqual), "language_compare")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the date widget opens the calendar tab with no extra argument.
        binding.calendarWidget.root.setOnClickListener {
            findNavController().navigate(CalendarAndTimetablesFragment.navigationTo(TabType.CALENDAR, null))
        }
        binding.ivSchool.load(R.drawable.ic_faria) {
            // The dimension in pixels is multiplied by the system density and truncated, e.g. 8.0
            // px at density 2.0 gives a radius of 16.0.
            val cornerRadius = (requireContext().resources.getDimension(R.dimen.icon_corner_radius) *
                    Resources.getSystem().displayMetrics.density).toInt().toFloat()
            transformations(RoundedCornersTransformation(cornerRadius))
        }

        // Falls back to the app name when no school name is stored.
        binding.tvTitle.setText(viewModel.mbSharedPreferences.getString("school_name") ?: getString(R.string.app_name))

        updateChildHeader()

        // flowWithLifecycle collects each flow only while the view lifecycle is at least STARTED,
        // and launchIn ties each collection to the view scope, so all of them stop when the view
        // is destroyed.
        val localMenuItemsFlow = viewModel.menuItems.flowWithLifecycle(getViewLifecycle())
        localMenuItemsFlow.onEach(ChildListObserver(this)::invoke).launchIn(getViewLifecycleScope())

        val loadingFlow = viewModel.loadingView.flowWithLifecycle(getViewLifecycle())
        loadingFlow.onEach(LoadingVisibilityObserver(this)::invoke).launchIn(getViewLifecycleScope())

        // The initializer receives the coroutine scope of this launch.
        getViewLifecycleScope().launch { ViewModelInitializer(this@HomeFragment).invoke(this) }

        val tasksFlow = viewModel.tasksNavigation.flowWithLifecycle(getViewLifecycle())
        tasksFlow.onEach(ChildListRenderer(this)::invoke).launchIn(getViewLifecycleScope())

        val attendanceFlow = viewModel.attendanceNavigation.flowWithLifecycle(getViewLifecycle())
        attendanceFlow.onEach(FragmentRefresher(this)::invoke).launchIn(getViewLifecycleScope())

        val timetableFlow = viewModel.timetableNavigation.flowWithLifecycle(getViewLifecycle())
        timetableFlow.onEach(ChildSelectionObserver(this)::invoke).launchIn(getViewLifecycleScope())

        val calendarNavFlow = viewModel.navigationEvents.flowWithLifecycle(getViewLifecycle())
        calendarNavFlow.onEach(CalendarEventObserver(this)::invoke).launchIn(getViewLifecycleScope())

        val dayIndexFlow = viewModel.childState.flowWithLifecycle(getViewLifecycle())
        dayIndexFlow.onEach(DayIndexObserver(this)::invoke).launchIn(getViewLifecycleScope())

        // Results posted under "CyreRiaFragment" are routed to TimetableResultCallback.
        setFragmentResultListener("CyreRiaFragment", TimetableResultCallback(this))
    }

    /** Ends a pull-to-refresh and redraws the date header once new home data has arrived. */
    fun updateUi() {
        // Stops a pull-to-refresh spinner if one is showing.
        binding.swipeRefreshLayout.isRefreshing = false
        updateDateDisplay()
    }

    /**
     * Fills the date widget from currentDateTime using the saved locale: the full month name in
     * upper case with Locale.ROOT, the full weekday name, and the day of month without padding,
     * e.g. 5 shows as "5".
     */
    fun updateDateDisplay() {
        val binding1 = binding.calendarWidget
        val textView = binding1.tvMonth
        val month = viewModel.currentDateTime.month
        val styleFull = TextStyle.FULL
        val locale = LocaleHelper.getSavedLocale()
        val formatted: String = month.getDisplayName(styleFull, locale)
        textView.setText(formatted.uppercase(Locale.ROOT))
        val dayOfWeek = viewModel.currentDateTime.dayOfWeek
        val locale2 = LocaleHelper.getSavedLocale()
        val dayName = dayOfWeek.getDisplayName(styleFull, locale2)
        binding1.tvDayOfWeek.setText(dayName)
        val dayNumber = viewModel.currentDateTime.dayOfMonth.toString()
        binding1.tvDate.setText(dayNumber)
    }

    /**
     * For a parent, shows the stored child name, or hides the view when the name is null or empty,
     * and refreshes the school title with the same fallback as onViewCreated.
     */
    fun updateChildHeader() {
        if (viewModel.rolesManager.isParent()) {
            val childName = viewModel.mbSharedPreferences.getString("child_name")
            if (childName == null || childName.isEmpty()) {
                binding.tvChildName.setVisibility(View.GONE)
            } else {
                binding.tvChildName.setText(viewModel.mbSharedPreferences.getString("child_name"))
                binding.tvChildName.setVisibility(View.VISIBLE)
            }

            binding.tvTitle.setText(viewModel.mbSharedPreferences.getString("school_name") ?: getString(R.string.app_name))
        }
        // Runs for every role, so the child icon is hidden whenever the user is not a parent.
        binding.ivChild.setVisible(viewModel.rolesManager.isParent())
    }

    /**
     * Because the key lives in the companion, it is shared by all instances; onResume assigns it
     * before reading it.
     */
    companion object {
        /** Preference key of the quick-lock switch of the signed-in user. */
        private var quickLockKey: String? = null
    }
}
