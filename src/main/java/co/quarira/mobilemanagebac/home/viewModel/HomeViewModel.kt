/*
 * Drives the home screen: it loads school info, the menu, the calendar widget and the rotation day
 * through helpers that receive this view model and write back into its flows and flags. The init
 * block starts loading and resets the icon and native component caches, and loadData refreshes the
 * current date before launching the other loads in parallel coroutines. The loading indicator
 * clears only once icons, components and roles are all reported loaded. checkAdditionalMenuItems
 * merges the loaded menu entities with extra shortcut entries and publishes them as menu items.
 * Navigation requests leave through shared flows that the screen collects.
 */
package co.quarira.mobilemanagebac.home.viewModel

import app.account.AccountRepository
import app.account.ApiManagerHolder
import app.basevm.BaseViewModel
import androidx.core.os.bundleOf
import calendar.CalendarRepository
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import app.network.NativeComponentsRepository
import app.config.TimeZoneConfigurationManager
import app.home.HomeRepositoryHolder
import home.rotationday.RotationDayUpdater
import home.rotationday.loadMenu
import home.rotationday.loadSchoolInfo
import home.rotationday.updateCalendarWidget
import menu.repository.IconsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import menu.SubMenuItemEntity
import navigation2.NavigationController
import secure.prefs.SecurePrefs
import app.tabs.TabType
import org.threeten.bp.LocalDate
import app.ui2.ArgumentsParcelable
import app.ui2.ResourceHelper
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver

internal class HomeViewModel(
    internal val repository: HomeRepositoryHolder,
    internal val calendarRepository: CalendarRepository,
    internal val accountRepository: AccountRepository,
    internal val accountManager: ApiManagerHolder,
    internal val nativeRouter: NavigationController,
    internal val iconsRepository: IconsRepository,
    internal val componentsRepository: NativeComponentsRepository,
    internal val mbSharedPreferences: SecurePrefs,
    val rolesManager: UserRoleResolver,
    internal val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    internal val localDateTimeParser: TimeZoneParser,
    private val resourceManager: ResourceHelper,
) : BaseViewModel() {
    private val _menuItems = MutableStateFlow(listOf<MenuItemEntity>())
    val menuItems = _menuItems
    /**
     * Replay of one lets a collector that subscribes after the emission still receive the latest
     * child list.
     */
    private val _timetableNavigation = MutableSharedFlow<List<ChildEntity>>(replay = 1)
    val timetableNavigation = _timetableNavigation
    /**
     * Without replay, a list emitted while nothing is collecting is dropped.
     */
    private val _tasksNavigation = MutableSharedFlow<List<CalendarEventPageEntity>>()
    val tasksNavigation = _tasksNavigation
    private val _attendanceNavigation = MutableSharedFlow<List<ActionItemResponse>>(replay = 1)
    val attendanceNavigation = _attendanceNavigation
    /**
     * Without replay, menu clicks that emit while no collector is active are lost rather than
     * queued.
     */
    private val _navigationEvents = MutableSharedFlow<ArgumentsParcelable>()
    val navigationEvents = _navigationEvents
    private val _child = MutableStateFlow<ChildEntity?>(null)
    val child = _child
    /** Rotation day of the current date; null when there is none. */
    internal val childState = MutableStateFlow<Int?>(null)
    var menuEntities: List<MenuEntity>? = null
    var actionItems: List<ActionItemResponse>? = null
    var showCyreRia = false
    var isMenuHidden = false
    /**
     * Taken in the configured time zone, so near midnight it can differ from the device's local
     * date.
     */
    var currentDateTime: LocalDate = LocalDate.now(timeZoneConfigurationManager.getTimeZone())
    internal var timetableActionItem: ActionItemResponse? = null
    internal var rolesLoaded = false
    internal var componentsLoaded = false
    internal var iconsLoaded = false

    /**
     * Loading stays on until finishLoadingIfReady sees all three loaded flags set.
     */
    init {
        setLoading(true)
        iconsRepository.clear()
        componentsRepository.updateNativeComponents(null)
        setLoading(true)
        launchSafely { loadSchoolInfo(this@HomeViewModel) }
    }

    /**
     * The date is refreshed first so that the menu, widget and rotation day loads all see the same
     * day.
     */
    override fun loadData() {
        currentDateTime = LocalDate.now(timeZoneConfigurationManager.getTimeZone())
        launchSafely { loadMenu(this@HomeViewModel) }
        launchSafely { updateCalendarWidget(this@HomeViewModel) }

        launchSafely { RotationDayUpdater(this@HomeViewModel)() }
    }

    /**
     * Each flag is set separately, so this must be called after each one changes. The first call
     * that finds all three true turns loading off.
     */
    internal fun finishLoadingIfReady() {
        if (iconsLoaded && componentsLoaded && rolesLoaded) {
            setLoading(false)
        }
    }

    /**
     * Does nothing until menuEntities is set. The extra entries are each inserted at the front, so
     * the last one added ends up first. For example, with entities [A, B], the menu shown,
     * showCyreRia true and a timetable action item present, the result is [timetable, submit
     * excusal, tasks, A, B].
     */
    fun checkAdditionalMenuItems() {
        menuEntities?.let { items ->
            val allItems = items.toMutableList()
            // This is the same list object as allItems, not a copy, so the insertions below also
            // appear here.
            val defaultItems: List<MenuEntity> = allItems

            // The title comes from the timetable action item and is null when that item has no
            // title.
            val timetableMenuItem =
                MenuEntity(
                    "timetable",
                    timetableActionItem?.title,
                    null,
                    "sebo_timetables",
                    null,
                    emptyList(),
                    {
                        // The analytics event is logged synchronously, before the navigation
                        // coroutine starts.
                        analyticsTracker.logFirebaseEvent(bundleOf("item" to "timetable"), "home_screen")
                        launchSafely {
                            _navigationEvents.emit(
                                CalendarAndTimetablesFragment.navigationTo(TabType.TIMETABLES, null),
                            )
                        }
                    },
                )

            val allaLio =
                MenuEntity(
                    "task_and_deadlines",
                    resourceManager.getString(R.string.tasks_and_deadlines),
                    null,
                    "sebo_upcoming",
                    null,
                    emptyList(),
                    {
                        analyticsTracker.logFirebaseEvent(bundleOf("item" to "task_and_deadlines"), "home_screen")

                        launchSafely {
                            _navigationEvents.emit(
                                ArgumentsParcelable(R.id.AllaLioFragment),
                            )
                        }
                    },
                )

            val submitCyreRia =
                MenuEntity(
                    "submit_attendance_excusal",
                    resourceManager.getString(R.string.submit_attendance_excusal),
                    null,
                    "sebo_calendar",
                    null,
                    emptyList(),
                    {
                        analyticsTracker.logFirebaseEvent(bundleOf("item" to "submit_attendance_excusal"), "home_screen")

                        launchSafely {
                            _navigationEvents.emit(
                                ArgumentsParcelable(R.id.CyreRiaFragment),
                            )
                        }
                    },
                )

            // The tasks shortcut is hidden whenever isMenuHidden is set.
            if (!isMenuHidden) {
                allItems.add(0, allaLio)
            }
            if (showCyreRia) {
                allItems.add(0, submitCyreRia)
            }

            // The timetable entry needs a non-empty action item list, a timetable action item, and
            // a visible menu.
            actionItems?.let { actionItems ->
                if (actionItems.isNotEmpty()) {
                    timetableActionItem?.let {
                        if (!isMenuHidden) {
                            val url = it.url
                            // The URL is saved for later timetable screens as a side effect of
                            // building the menu.
                            mbSharedPreferences.putString("KEY_URL_TIMETABLES", url)
                            allItems.add(0, timetableMenuItem)
                        }
                    }
                }
            }

            // The check runs in a coroutine after all insertions are done. If the same ids come
            // back in a new order, the comparison sees a change.
            launchSafely {
                // Rebuild the menu only when the item or sub item ids have changed
                if (_menuItems.value.map { it.id + it.menuItems.map { it.id.toString() } } !=
                    defaultItems.map { it.id + it.menuItems.map { it.id.toString() } }
                ) {
                    // Each sub item carries its own name under "KEY_UNION_NAME" as a navigation
                    // argument.
                    _menuItems.value = defaultItems.map {
                            menuEntity ->
                        MenuItemEntity(
                            id = menuEntity.id,
                            name = menuEntity.name,
                            icon = menuEntity.icon,
                            url = menuEntity.url,
                            onclick = menuEntity.onclick,
                            menuItems = menuEntity.menuItems.map { subItem ->
                                SubMenuItemEntity(
                                    subItem.id,
                                    subItem.name,
                                    subItem.url,
                                    subItem.color,
                                    listOf("KEY_UNION_NAME" to subItem.name),
                                    subItem.onclick,
                                )
                            },
                            subtitle = menuEntity.subtitle,
                        )
                    }
                }
            }
        }
    }

    /**
     * A non-null child writes its id, photo and name. A null child removes only "child_id", so the
     * stored photo and name stay in place.
     */
    fun storeChild(entity: ChildEntity?) =
        mbSharedPreferences.run {
            if (entity != null) {
                putString("child_id", entity.id)
                putString("child_photo", entity.photoUrl)
                putString("child_name", entity.fullName)
            } else {
                remove("child_id")
            }
        }
}
