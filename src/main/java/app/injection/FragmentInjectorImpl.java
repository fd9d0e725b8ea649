/*
 * Fills the public dependency fields of fragments and dialogs by hand, with one method per screen
 * type, as the fragment-level part of a Hilt component graph. Each method takes an instance that
 * already exists and assigns its fields in place. Most values come from providers on the app
 * component; some are objects built with new, and the Hilt factory and the login sign-in pieces
 * come from the parent activity component. Nothing is returned, so a screen must be passed through
 * its method before it reads those fields. A null argument throws NullPointerException at the
 * first assignment.
 */
package app.injection;

import app.base.BaseFragmentNew;
import app.eventscreen.inject.EventOverviewFragment;
import app.ui.attach.AnalyticsAttachFragment;
import app.ui.base.BaseFragment;
import app.ui2.RemoteConfigManager;
import app.units.LorvoDexFragment;
import co.quarira.mobilemanagebac.account.ui.AccountFragment;
import co.quarira.mobilemanagebac.zalleto.ui.ZalleToFragment;
import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogFragment;
import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioDialogFragment;
import co.quarira.mobilemanagebac.lorvoTra.ui.LorvoTraFragment;
import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaFragment;
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragment;
import co.quarira.mobilemanagebac.calendar.ui.CalendarPageFragment;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.ui.TimetablesCyreRiaFragment;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.TimetablesDayPageFragment;
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment;
import co.quarira.mobilemanagebac.chat.chat.ui.ChatFragment;
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.ui.ChatNotificationPreferencesFragment;
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterFragment;
import co.quarira.mobilemanagebac.chat.emoji.EmojisDialog;
import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment;
import co.quarira.mobilemanagebac.chat.startPersonalChat.ui.StartPersonalChatFragment;
import co.quarira.mobilemanagebac.components.assessment.criteriadescription.AssessmentCriteriaDescriptionBottomSheetDialog;
import co.quarira.mobilemanagebac.components.assessment.gradeScales.GradeScalesBottomSheetDialog;
import co.quarira.mobilemanagebac.composables.dialogActionMenu.ui.DialogActionMenuFragment;
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog;
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment;
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListFragment;
import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioFragment;
import co.quarira.mobilemanagebac.norvoTra.ui.NorvoTraFragment;
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment;
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment;
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment;
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment;
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui.RalvoNexDialogFragment;
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment;
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment;
import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment;
import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment;
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment;
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewFragment;
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment;
import co.quarira.mobilemanagebac.globalSearch.search.ui.SearchFragment;
import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui.SearchSingleCategoryFragment;
import co.quarira.mobilemanagebac.home.ui.HomeFragment;
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsFragment;
import co.quarira.mobilemanagebac.garriNexDirectory.ui.GarriNexDirectoryFragment;
import co.quarira.mobilemanagebac.login.forgotPassword.ui.ForgotPasswordFragment;
import co.quarira.mobilemanagebac.login.ui.LoginFragment;
import co.quarira.mobilemanagebac.notifications.detailed.ui.NotificationDetailedFragment;
import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationsRosterFragment;
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment;
import co.quarira.mobilemanagebac.overview.parent.classDetails.ui.ClassDetailsFragment;
import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterDialogFragment;
import co.quarira.mobilemanagebac.overview.parent.ui.OverviewParentFragment;
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment;
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.UnionDetailsFragmentHolder;
import co.quarira.mobilemanagebac.portfolio.comments.ui.CommentsFragment;
import co.quarira.mobilemanagebac.portfolio.editNote.ui.EditPortfolioNoteResourceFragment;
import co.quarira.mobilemanagebac.portfolio.editReflection.ui.EditPortfolioReflectionFragment;
import co.quarira.mobilemanagebac.portfolio.editResource.ui.EditPortfolioResourceFragment;
import co.quarira.mobilemanagebac.portfolio.noteDetails.ui.NoteDetailsFragment;
import co.quarira.mobilemanagebac.portfolio.quasaRix.ui.QuasaRixFragment;
import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterFragment;
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFragment;
import co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.ui.SelectCountryFragment;
import co.quarira.mobilemanagebac.quickadd.addExperience.ui.AddExperienceFragment;
import co.quarira.mobilemanagebac.quickadd.addGoal.ui.AddGoalFragment;
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.ui.ConnectionMultiOptionPickerFragment;
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryFragment;
import co.quarira.mobilemanagebac.quickadd.addResources.ui.AddResourcesFragment;
import co.quarira.mobilemanagebac.quickadd.guidance.ui.GuidanceFragment;
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui.JoinEvdeRelAndSubmitCourseworkFragment;
import co.quarira.mobilemanagebac.quickadd.valraVia.ui.ValraViaFragment;
import co.quarira.mobilemanagebac.quickadd.priviNor.ui.PriviNorFragment;
import co.quarira.mobilemanagebac.quickadd.ui.QuickAddFragment;
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment;
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment;
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment;
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment;
import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListFragment;
import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment;
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFilterDialog;
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFragment;
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui.SelmeRioFragment;
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterFragment;
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.ui.DalreDorFilterFragment;
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment;
import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment;
import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectFragment;
import component.AllaLioPageFragment;
import app.fragment.inject.ComposeDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dialogs.DialogComposeManager;
import discussion.eventlist.ui.QuariNiaListFragment;
import files.FileTypeManager;
import notification.stream.ui.NotificationStreamFragment;
import overview.observers.UnionDetailsFragment;
import auth.GoogleSignInManager;
import dorrerix.TasksRosterFragment;
import talvodor.ui.TimetablesDayWeekFragment;
import ui.listeners.TimetablesDayFragment;
import zoom.ZoomAuthManager;

public final class FragmentInjectorImpl extends ComponentBase {
    /**
     * Activity-level component. The only reads of it in this class are the Hilt view model factory
     * and, in the login injector, its singletonComponent and createMicrosoftSignInManager.
     */
    public final ActivityComponentImpl parentComponent;
    /**
     * Source of nearly every injected value. Each assignment calls get() on its provider
     * separately, so whether two screens end up sharing one object depends on how that provider is
     * scoped, not on this class.
     */
    public final AppComponent appComponent;

    /**
     * Stores the app and activity components that the inject methods read. Both fields are final,
     * so the graph this injector draws from is fixed for its lifetime. Passing null for either
     * makes every later call that touches it throw NullPointerException.
     */
    public FragmentInjectorImpl(AppComponent apt, ActivityRetainedComponentImpl arct, ActivityComponentImpl aci) {
        this.appComponent = apt;
        this.parentComponent = aci;
    }

    /**
     * Returns whatever the activity component returns, so fragments injected here use their host
     * activity's view model factory source rather than one of their own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return parentComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Sets what most screens in this class receive: the two routers, rentenixManager,
     * mbSharedPreferences and navigationHelper. It then adds calendarRepository and menuIdRouter,
     * which gives it seven fields in all, each from its own provider call.
     */
    @Override
    public void injectCalendarAndTimetablesFragment(CalendarAndTimetablesFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        // mbSharedPreferences is read from contextProvider here and in every other method that
        // sets it. The field's declared type must therefore accept whatever contextProvider
        // yields.
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.calendarRepository = appComponent.calendarRepositoryProvider.get();
        fragment.menuIdRouter = appComponent.menuIdRouterProvider.get();
    }

    /**
     * Gets the five shared fields only. This injector gives the picker nothing specific to
     * connections.
     */
    @Override
    public void injectConnectionPicker(ConnectionMultiOptionPickerFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields plus deviceManager. The same deviceManagerProvider also serves
     * several roster, overview, calendar and home screens further down.
     */
    @Override
    public void injectTimetablesDayWeekFragment(TimetablesDayWeekFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.deviceManager = appComponent.deviceManagerProvider.get();
    }

    /**
     * Same field set as the discussion list injector that follows: the five shared fields plus
     * menuIdRouter. Both discussion screens therefore read menu routing from one provider.
     */
    @Override
    public void inject(DiscussionThreadFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.menuIdRouter = appComponent.menuIdRouterProvider.get();
    }

    @Override
    public void onDiscussionListReady(UnionDiscussionListFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.menuIdRouter = appComponent.menuIdRouterProvider.get();
    }

    /**
     * Dialogs of this kind get a single field. analyticTrackingManager is read from
     * navigationHelperProvider, the provider that fills navigationHelper and bridge elsewhere. A
     * change to that provider's type reaches this dialog too.
     */
    @Override
    public void inject(EmojisDialog emojisDialog) {
        emojisDialog.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * Uses the shorter layout rather than the five shared fields: the two routers, bridge, then
     * iconsRepository and deviceManager. It gets no rentenixManager or mbSharedPreferences.
     */
    @Override
    public void injectMeldaRexFragment(MeldaRexFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
        fragment.iconsRepository = appComponent.iconsRepositoryProvider.get();
        fragment.deviceManager = appComponent.deviceManagerProvider.get();
        // localDateTimeParser is filled from repositoryProvider. The same provider backs the
        // repository of EditEvdeRelFragment and the coordinator of EditTaskFragment, so all
        // of these must accept the same type.
        fragment.localDateTimeParser = appComponent.repositoryProvider.get();
    }

    /**
     * One field only, navigationHelper. This injector sets no routers on the dialog.
     */
    @Override
    public void injectTaskTalveRioDialogFragment(TaskTalveRioDialogFragment taskTalveRioDialogFragment) {
        taskTalveRioDialogFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields plus fileSaver.
     */
    @Override
    public void injectSubmissionFragment(SubmissionFragment submissionFragment) {
        submissionFragment.navRouter = appComponent.navRouterProvider.get();
        submissionFragment.activityRouter = appComponent.activityRouterProvider.get();
        submissionFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        submissionFragment.mbSharedPreferences = appComponent.contextProvider.get();
        submissionFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        // fileSaver is read from iconsRepositoryProvider. That provider also fills iconsRepository
        // on MeldaRexFragment and EventOverviewFragment and navigationHelper on
        // GroupRosterFragment, so all four fields must accept its type.
        submissionFragment.fileSaver = appComponent.iconsRepositoryProvider.get();
    }

    /**
     * Three fields: navigationHelper and contentHelper from providers, plus a RemoteConfigManager
     * made on the spot.
     */
    @Override
    public void injectFilePhotoPicker(FilePhotoPickerDialog filePhotoPickerDialog) {
        filePhotoPickerDialog.navigationHelper = appComponent.navigationHelperProvider.get();
        // contentHelperProvider also fills uriFileHelper on PortfolioTimelineFragment. Both fields
        // must accept the same type.
        filePhotoPickerDialog.contentHelper = appComponent.contentHelperProvider.get();
        // Constructed directly rather than taken from a provider, so each dialog instance gets its
        // own RemoteConfigManager.
        filePhotoPickerDialog.remoteConfigManager = new RemoteConfigManager();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(NorvaRenViewFragment norvaRenViewFragment) {
        norvaRenViewFragment.navRouter = appComponent.navRouterProvider.get();
        norvaRenViewFragment.activityRouter = appComponent.activityRouterProvider.get();
        norvaRenViewFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        norvaRenViewFragment.mbSharedPreferences = appComponent.contextProvider.get();
        norvaRenViewFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields, two managers built with new, and timeZoneParser. That is eight
     * fields, the same count as EventOverviewFragment.
     */
    @Override
    public void injectEditEvdeRelFragment(EditEvdeRelFragment editEvdeRelFragment) {
        editEvdeRelFragment.navRouter = appComponent.navRouterProvider.get();
        editEvdeRelFragment.activityRouter = appComponent.activityRouterProvider.get();
        editEvdeRelFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        editEvdeRelFragment.mbSharedPreferences = appComponent.contextProvider.get();
        editEvdeRelFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        // ZoomAuthManager and DialogComposeManager are created with new on each call. Injecting
        // the same fragment twice therefore replaces both with fresh objects, and this class hands
        // those objects to no other screen.
        editEvdeRelFragment.zoomAuthManager = new ZoomAuthManager();
        editEvdeRelFragment.dialogComposeManager = new DialogComposeManager();
        // timeZoneParser is read from repositoryProvider, the provider noted at MeldaRexFragment,
        // so the field must accept that provider's type.
        editEvdeRelFragment.timeZoneParser = appComponent.repositoryProvider.get();
    }

    /**
     * The five shared fields only; nothing specific to notes is injected.
     */
    @Override
    public void injectNoteDetails(NoteDetailsFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * Takes no parameter, so there is no instance to write to. Calling it has no effect.
     */
    @Override
    public void injectCalendarBottomSheet() {
        // No members to inject.
    }

    /**
     * The five shared fields, the same set StartPersonalChatFragment receives.
     */
    @Override
    public void injectFragment(StartMultiChatFragment startMultiChatFragment) {
        startMultiChatFragment.navRouter = appComponent.navRouterProvider.get();
        startMultiChatFragment.activityRouter = appComponent.activityRouterProvider.get();
        startMultiChatFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        startMultiChatFragment.mbSharedPreferences = appComponent.contextProvider.get();
        startMultiChatFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * Shorter layout: the routers and bridge, then a device manager stored as helper and
     * timeZoneConfigurationManager.
     */
    @Override
    public void injectHomeFragment(HomeFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
        // helper is filled from deviceManagerProvider, so its declared type must accept a device
        // manager. EventFragment also has a field named helper, but fills it from a different
        // provider.
        fragment.helper = appComponent.deviceManagerProvider.get();
        fragment.timeZoneConfigurationManager = appComponent.timeZoneConfigurationManagerProvider.get();
    }

    /**
     * Only deviceManager is set. The onboarding screen gets no routers, bridge or navigationHelper
     * from this injector.
     */
    @Override
    public void inject(OnBoardingFragment onBoardingFragment) {
        onBoardingFragment.deviceManager = appComponent.deviceManagerProvider.get();
    }

    public void injectChatNotificationPreferencesFragment(ChatNotificationPreferencesFragment chatNotificationPreferencesFragment) {
        chatNotificationPreferencesFragment.navRouter = appComponent.navRouterProvider.get();
        chatNotificationPreferencesFragment.activityRouter = appComponent.activityRouterProvider.get();
        chatNotificationPreferencesFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        chatNotificationPreferencesFragment.mbSharedPreferences = appComponent.contextProvider.get();
        chatNotificationPreferencesFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * A single field from navigationHelperProvider, as with the other dialog-style injectors in
     * this class.
     */
    @Override
    public void inject(AnalyticsAttachFragment attachFragment) {
        attachFragment.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields plus a DialogComposeManager created fresh for this instance.
     */
    @Override
    public void inject(AddExperienceFragment addExperienceFragment) {
        addExperienceFragment.navRouter = appComponent.navRouterProvider.get();
        addExperienceFragment.activityRouter = appComponent.activityRouterProvider.get();
        addExperienceFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        addExperienceFragment.mbSharedPreferences = appComponent.contextProvider.get();
        addExperienceFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        addExperienceFragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * Same pattern as AddExperienceFragment: the five shared fields and a new DialogComposeManager
     * per call.
     */
    @Override
    public void injectNotificationsRosterFragment(NotificationsRosterFragment notificationsRosterFragment) {
        notificationsRosterFragment.navRouter = appComponent.navRouterProvider.get();
        notificationsRosterFragment.activityRouter = appComponent.activityRouterProvider.get();
        notificationsRosterFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        notificationsRosterFragment.mbSharedPreferences = appComponent.contextProvider.get();
        notificationsRosterFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        notificationsRosterFragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * The five shared fields, a new DialogComposeManager, and coordinator from repositoryProvider.
     * Unlike the event, personal event, deadline and EvdeRel edit screens, it gets no
     * ZoomAuthManager.
     */
    @Override
    public void injectFragment(EditTaskFragment editTaskFragment) {
        editTaskFragment.navRouter = appComponent.navRouterProvider.get();
        editTaskFragment.activityRouter = appComponent.activityRouterProvider.get();
        editTaskFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        editTaskFragment.mbSharedPreferences = appComponent.contextProvider.get();
        editTaskFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        editTaskFragment.dialogComposeManager = new DialogComposeManager();
        editTaskFragment.coordinator = appComponent.repositoryProvider.get();
    }

    /**
     * The five shared fields plus rolesManager. This is the only place in the class that reads
     * rolesManagerProvider.
     */
    @Override
    public void injectAllaLioFragment(AllaLioFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.rolesManager = appComponent.rolesManagerProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(GuidanceFragment guidanceFragment) {
        guidanceFragment.navRouter = appComponent.navRouterProvider.get();
        guidanceFragment.activityRouter = appComponent.activityRouterProvider.get();
        guidanceFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        guidanceFragment.mbSharedPreferences = appComponent.contextProvider.get();
        guidanceFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * Mixes both layouts: the routers and bridge like the roster screens, menuIdRouter from its
     * provider, and a navigationHelper that comes from no provider. Instead, navigationHelper is a
     * lambda built over this fragment itself.
     */
    @Override
    public void injectRentenixFragment(RentenixFragment rentenixFragment) {
        rentenixFragment.navRouter = appComponent.navRouterProvider.get();
        rentenixFragment.activityRouter = appComponent.activityRouterProvider.get();
        rentenixFragment.bridge = appComponent.navigationHelperProvider.get();
        // The toolbar's back: the page's own local navigation first, then the fragment's back stack.
        rentenixFragment.navigationHelper = () -> {
            // navigateBack runs only when handleLocalNavBack returns true. For example, a true
            // result leads to one navigateBack call, and a false result ends the lambda with
            // nothing more done. The lambda captures this same fragment instance, and it compiles
            // only if navigationHelper's type is an interface with a single no-argument method.
            if (rentenixFragment.handleLocalNavBack()) rentenixFragment.navigateBack();
        };
        rentenixFragment.menuIdRouter = appComponent.menuIdRouterProvider.get();
    }

    /**
     * The five shared fields, menuIdRouter, and uriFileHelper from contentHelperProvider, the
     * provider that also supplies the file and photo picker dialog.
     */
    @Override
    public void inject(PortfolioTimelineFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.menuIdRouter = appComponent.menuIdRouterProvider.get();
        fragment.uriFileHelper = appComponent.contentHelperProvider.get();
    }

    /**
     * The five shared fields and both per-call managers, matching EditEventFragment and
     * EditDeadlineFragment. Of that group, only EditEvdeRelFragment also gets timeZoneParser.
     */
    @Override
    public void inject(EditEventPersonalFragment editEventPersonalFragment) {
        editEventPersonalFragment.navRouter = appComponent.navRouterProvider.get();
        editEventPersonalFragment.activityRouter = appComponent.activityRouterProvider.get();
        editEventPersonalFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        editEventPersonalFragment.mbSharedPreferences = appComponent.contextProvider.get();
        editEventPersonalFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        editEventPersonalFragment.zoomAuthManager = new ZoomAuthManager();
        editEventPersonalFragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(FenteRioDetailsFragment fenteRioDetailsFragment) {
        fenteRioDetailsFragment.navRouter = appComponent.navRouterProvider.get();
        fenteRioDetailsFragment.activityRouter = appComponent.activityRouterProvider.get();
        fenteRioDetailsFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fenteRioDetailsFragment.mbSharedPreferences = appComponent.contextProvider.get();
        fenteRioDetailsFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only, the same set as the other chat screens here apart from the
     * emoji dialog.
     */
    @Override
    public void inject(ChatFragment chatFragment) {
        chatFragment.navRouter = appComponent.navRouterProvider.get();
        chatFragment.activityRouter = appComponent.activityRouterProvider.get();
        chatFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        chatFragment.mbSharedPreferences = appComponent.contextProvider.get();
        chatFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * Shorter layout plus deviceManager and timeZoneConfigurationManager. This is the same set
     * HomeFragment gets, though here the device manager keeps the name deviceManager instead of
     * helper.
     */
    @Override
    public void injectOverviewFragment(OverviewFragment overviewFragment) {
        overviewFragment.navRouter = appComponent.navRouterProvider.get();
        overviewFragment.activityRouter = appComponent.activityRouterProvider.get();
        overviewFragment.bridge = appComponent.navigationHelperProvider.get();
        overviewFragment.deviceManager = appComponent.deviceManagerProvider.get();
        overviewFragment.timeZoneConfigurationManager = appComponent.timeZoneConfigurationManagerProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectChatRosterFragment(ChatRosterFragment chatRosterFragment) {
        chatRosterFragment.navRouter = appComponent.navRouterProvider.get();
        chatRosterFragment.activityRouter = appComponent.activityRouterProvider.get();
        chatRosterFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        chatRosterFragment.mbSharedPreferences = appComponent.contextProvider.get();
        chatRosterFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * Shorter layout plus deviceManager, the same four fields CalendarPageFragment receives.
     */
    @Override
    public void injectFragment(ZalleToFragment zalleToFragment) {
        zalleToFragment.navRouter = appComponent.navRouterProvider.get();
        zalleToFragment.activityRouter = appComponent.activityRouterProvider.get();
        zalleToFragment.bridge = appComponent.navigationHelperProvider.get();
        zalleToFragment.deviceManager = appComponent.deviceManagerProvider.get();
    }

    /**
     * The five shared fields plus scanningCourseworkBus. This method is the only reader of
     * scanningCourseworkBusProvider in the class.
     */
    @Override
    public void inject(QuickAddFragment quickAddFragment) {
        quickAddFragment.navRouter = appComponent.navRouterProvider.get();
        quickAddFragment.activityRouter = appComponent.activityRouterProvider.get();
        quickAddFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        quickAddFragment.mbSharedPreferences = appComponent.contextProvider.get();
        quickAddFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        quickAddFragment.scanningCourseworkBus = appComponent.scanningCourseworkBusProvider.get();
    }

    /**
     * The five shared fields, then two sign-in managers that do not come from the app component's
     * providers.
     */
    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
        loginFragment.navRouter = appComponent.navRouterProvider.get();
        loginFragment.activityRouter = appComponent.activityRouterProvider.get();
        loginFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        loginFragment.mbSharedPreferences = appComponent.contextProvider.get();
        loginFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        // Calls the static AppComponent.createGoogleSignInClient with the activity component's
        // singletonComponent on every injection, and wraps the result in a new
        // GoogleSignInManager. Reinjecting this fragment therefore replaces the manager.
        loginFragment.googleSignInManager = new GoogleSignInManager(AppComponent.createGoogleSignInClient(parentComponent.singletonComponent));
        // Taken from the activity component rather than appComponent, so the Microsoft manager is
        // whatever that component's factory method returns at injection time.
        loginFragment.microsoftSignInManager = parentComponent.createMicrosoftSignInManager();
    }

    /**
     * The five shared fields plus a new DialogComposeManager.
     */
    @Override
    public void injectCyreRiaFragment(CyreRiaFragment cyreRiaFragment) {
        cyreRiaFragment.navRouter = appComponent.navRouterProvider.get();
        cyreRiaFragment.activityRouter = appComponent.activityRouterProvider.get();
        cyreRiaFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        cyreRiaFragment.mbSharedPreferences = appComponent.contextProvider.get();
        cyreRiaFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        cyreRiaFragment.dialogComposeManager = new DialogComposeManager();
    }

    public void injectSelectCountryFragment(SelectCountryFragment selectCountryFragment) {
        selectCountryFragment.navRouter = appComponent.navRouterProvider.get();
        selectCountryFragment.activityRouter = appComponent.activityRouterProvider.get();
        selectCountryFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        selectCountryFragment.mbSharedPreferences = appComponent.contextProvider.get();
        selectCountryFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The value stored as bridge comes from navigationHelperProvider, the provider other screens
     * store under navigationHelper or analyticTrackingManager.
     */
    @Override
    public void inject(ClassFilterRosterFragment classFilterRosterFragment) {
        classFilterRosterFragment.navRouter = appComponent.navRouterProvider.get();
        classFilterRosterFragment.activityRouter = appComponent.activityRouterProvider.get();
        // Roster and select fragments get the two routers and navigationHelper only, without
        // rentenixManager or sharedPreferences.
        classFilterRosterFragment.bridge = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields and a fresh DialogComposeManager.
     */
    @Override
    public void inject(NotificationStreamFragment notificationStreamFragment) {
        notificationStreamFragment.navRouter = appComponent.navRouterProvider.get();
        notificationStreamFragment.activityRouter = appComponent.activityRouterProvider.get();
        notificationStreamFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        notificationStreamFragment.mbSharedPreferences = appComponent.contextProvider.get();
        notificationStreamFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        notificationStreamFragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * Shorter layout: two routers and bridge, the same three fields SingleSelectFragment gets.
     */
    @Override
    public void injectMultiSelectFragment(MultiSelectFragment multiSelectFragment) {
        multiSelectFragment.navRouter = appComponent.navRouterProvider.get();
        multiSelectFragment.activityRouter = appComponent.activityRouterProvider.get();
        multiSelectFragment.bridge = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectPriviNorFragment(PriviNorFragment priviNorFragment) {
        priviNorFragment.navRouter = appComponent.navRouterProvider.get();
        priviNorFragment.activityRouter = appComponent.activityRouterProvider.get();
        priviNorFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        priviNorFragment.mbSharedPreferences = appComponent.contextProvider.get();
        priviNorFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectLorvoDexFragment(LorvoDexFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields plus deviceManager and timeZoneConfigurationManager. AllaLioFragment
     * gets rolesManager instead, so the two screens share no extra dependency through this
     * injector.
     */
    @Override
    public void injectFragment(AllaLioPageFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.deviceManager = appComponent.deviceManagerProvider.get();
        fragment.timeZoneConfigurationManager = appComponent.timeZoneConfigurationManagerProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectAddResourcesFragment(AddResourcesFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * A single analyticTrackingManager field, read from navigationHelperProvider.
     */
    @Override
    public void inject(AssessmentCriteriaDescriptionBottomSheetDialog assessmentCriteriaDescriptionBottomSheetDialog) {
        assessmentCriteriaDescriptionBottomSheetDialog.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields plus deviceManager, like TimetablesDayWeekFragment.
     */
    @Override
    public void injectLorvoTraFragment(LorvoTraFragment lorvoTraFragment) {
        lorvoTraFragment.navRouter = appComponent.navRouterProvider.get();
        lorvoTraFragment.activityRouter = appComponent.activityRouterProvider.get();
        lorvoTraFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        lorvoTraFragment.mbSharedPreferences = appComponent.contextProvider.get();
        lorvoTraFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        lorvoTraFragment.deviceManager = appComponent.deviceManagerProvider.get();
    }

    /**
     * No parameter and an empty body, so calling it changes nothing.
     */
    @Override
    public void injectCalendarFilterFragment() {
        // No members to inject.
    }

    public void injectGarriNexDirectoryFragment(GarriNexDirectoryFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * Shorter layout: routers and bridge only.
     */
    @Override
    public void injectSingleSelectFragment(SingleSelectFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
    }

    /**
     * Shorter layout, the same three fields that UnionDetailsFragmentHolder gets below.
     */
    @Override
    public void injectUnionDetailsFragment(UnionDetailsFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only. Unlike several other edit screens, it gets no
     * DialogComposeManager or ZoomAuthManager.
     */
    @Override
    public void injectEditFenteRioFragment(EditFenteRioFragment editFenteRioFragment) {
        editFenteRioFragment.navRouter = appComponent.navRouterProvider.get();
        editFenteRioFragment.activityRouter = appComponent.activityRouterProvider.get();
        editFenteRioFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        editFenteRioFragment.mbSharedPreferences = appComponent.contextProvider.get();
        editFenteRioFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(JoinEvdeRelAndSubmitCourseworkFragment joinEvdeRelAndSubmitCourseworkFragment) {
        joinEvdeRelAndSubmitCourseworkFragment.navRouter = appComponent.navRouterProvider.get();
        joinEvdeRelAndSubmitCourseworkFragment.activityRouter = appComponent.activityRouterProvider.get();
        joinEvdeRelAndSubmitCourseworkFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        joinEvdeRelAndSubmitCourseworkFragment.mbSharedPreferences = appComponent.contextProvider.get();
        joinEvdeRelAndSubmitCourseworkFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The parent overview takes the five shared fields. The teacher and student OverviewFragment
     * instead takes the shorter layout plus device and time zone managers.
     */
    @Override
    public void injectOverviewParentFragment(OverviewParentFragment overviewParentFragment) {
        overviewParentFragment.navRouter = appComponent.navRouterProvider.get();
        overviewParentFragment.activityRouter = appComponent.activityRouterProvider.get();
        overviewParentFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        overviewParentFragment.mbSharedPreferences = appComponent.contextProvider.get();
        overviewParentFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields, the same set SearchFragment receives.
     */
    @Override
    public void inject(SearchSingleCategoryFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields and a new DialogComposeManager.
     */
    @Override
    public void inject(ClassDetailsFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * The five shared fields plus menuIdRouter.
     */
    @Override
    public void inject(SelmeRioFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.menuIdRouter = appComponent.menuIdRouterProvider.get();
    }

    /**
     * Shorter layout plus deviceManager and localDateTimeParser from repositoryProvider. This
     * matches GroupRosterFragment except that GroupRosterFragment also gets a navigationHelper.
     */
    @Override
    public void injectYearGroupRosterFragment(YearGroupRosterFragment rosterFragment) {
        rosterFragment.navRouter = appComponent.navRouterProvider.get();
        rosterFragment.activityRouter = appComponent.activityRouterProvider.get();
        rosterFragment.bridge = appComponent.navigationHelperProvider.get();
        rosterFragment.deviceManager = appComponent.deviceManagerProvider.get();
        rosterFragment.localDateTimeParser = appComponent.repositoryProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(TimetablesDayPageFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields plus menuIdRouter, like the discussion screens.
     */
    @Override
    public void inject(MeldeNiaListFragment meldeNiaListFragment) {
        meldeNiaListFragment.navRouter = appComponent.navRouterProvider.get();
        meldeNiaListFragment.activityRouter = appComponent.activityRouterProvider.get();
        meldeNiaListFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        meldeNiaListFragment.mbSharedPreferences = appComponent.contextProvider.get();
        meldeNiaListFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        meldeNiaListFragment.menuIdRouter = appComponent.menuIdRouterProvider.get();
    }

    /**
     * The five shared fields and both per-call managers, ZoomAuthManager and DialogComposeManager.
     */
    @Override
    public void injectEditEvent(EditEventFragment editEventFragment) {
        editEventFragment.navRouter = appComponent.navRouterProvider.get();
        editEventFragment.activityRouter = appComponent.activityRouterProvider.get();
        editEventFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        editEventFragment.mbSharedPreferences = appComponent.contextProvider.get();
        editEventFragment.navigationHelper = appComponent.navigationHelperProvider.get();
        editEventFragment.zoomAuthManager = new ZoomAuthManager();
        editEventFragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * The five shared fields and a new DialogComposeManager.
     */
    @Override
    public void inject(TasksRosterFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * A single analyticTrackingManager field from navigationHelperProvider.
     */
    @Override
    public void inject(DalreDorFilterFragment fragment) {
        fragment.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields, identical to StartMultiChatFragment.
     */
    @Override
    public void inject(StartPersonalChatFragment startPersonalChatFragment) {
        startPersonalChatFragment.navRouter = appComponent.navRouterProvider.get();
        startPersonalChatFragment.activityRouter = appComponent.activityRouterProvider.get();
        startPersonalChatFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        startPersonalChatFragment.mbSharedPreferences = appComponent.contextProvider.get();
        startPersonalChatFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectCommentsFragment(CommentsFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(QuasaRixFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectSearchFragment(SearchFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields, applicationConfigurationManager and deviceManager, seven in all.
     */
    @Override
    public void injectTimetablesDayFragment(TimetablesDayFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        // applicationConfigurationManager is read from timeZoneConfigurationManagerProvider, as in
        // CalendarFragment. Other screens store that same provider's value as
        // timeZoneConfigurationManager.
        fragment.applicationConfigurationManager = appComponent.timeZoneConfigurationManagerProvider.get();
        fragment.deviceManager = appComponent.deviceManagerProvider.get();
    }

    /**
     * Shorter layout plus navigationHelper, deviceManager and localDateTimeParser.
     */
    @Override
    public void injectGroupRosterFragment(GroupRosterFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
        // bridge and navigationHelper are both set here, but from different providers: bridge from
        // navigationHelperProvider, and navigationHelper from iconsRepositoryProvider.
        fragment.navigationHelper = appComponent.iconsRepositoryProvider.get();
        fragment.deviceManager = appComponent.deviceManagerProvider.get();
        fragment.localDateTimeParser = appComponent.repositoryProvider.get();
    }

    /**
     * The five shared fields plus helper.
     */
    @Override
    public void injectEventFragment(EventFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        // helper here comes from menuIdRouterProvider, while HomeFragment's helper comes from
        // deviceManagerProvider. The shared name does not mean a shared provider.
        fragment.helper = appComponent.menuIdRouterProvider.get();
    }

    /**
     * Only navigationHelper is set on this dialog.
     */
    @Override
    public void injectTalnoVioDialogFragment(TalnoVioDialogFragment fragment) {
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectEditPortfolioResourceFragment(EditPortfolioResourceFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectFragment(TimetablesCyreRiaFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields plus menuIdRouter.
     */
    @Override
    public void injectFragment(QuariNiaListFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.menuIdRouter = appComponent.menuIdRouterProvider.get();
    }

    /**
     * Shorter layout, the same three fields UnionDetailsFragment gets.
     */
    @Override
    public void injectUnionDetailsFragmentHolder(UnionDetailsFragmentHolder unionDetailsFragmentHolder) {
        unionDetailsFragmentHolder.navRouter = appComponent.navRouterProvider.get();
        unionDetailsFragmentHolder.activityRouter = appComponent.activityRouterProvider.get();
        unionDetailsFragmentHolder.bridge = appComponent.navigationHelperProvider.get();
    }

    /**
     * A single analyticTrackingManager from navigationHelperProvider.
     */
    @Override
    public void injectFilterDialog(AllaLioFilterDialog dialog) {
        dialog.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * A single analyticTrackingManager from navigationHelperProvider.
     */
    @Override
    public void inject(CriteriaDescriptorDialogFragment fragment) {
        fragment.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * Overload taking BaseFragment. Java chooses among the inject overloads by the argument's
     * compile-time type, so a subclass passed through a BaseFragment reference lands here rather
     * than in its own method.
     */
    @Override
    public void inject(BaseFragment fragment) {
        // The base fragment receives the routers and navigationHelper but not rentenixManager or
        // sharedPreferences. Subclasses that need those fields rely on their own inject method.
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
    }

    /**
     * Only navigationHelper is set on this dialog.
     */
    @Override
    public void injectRalvoNexDialogFragment(RalvoNexDialogFragment fragment) {
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(ForgotPasswordFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * A single analyticTrackingManager from navigationHelperProvider.
     */
    @Override
    public void inject(ComposeDialogFragment dialog) {
        dialog.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * A single analyticTrackingManager from navigationHelperProvider.
     */
    @Override
    public void inject(DialogActionMenuFragment fragment) {
        fragment.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    public void injectGradeScalesBottomSheetDialog(GradeScalesBottomSheetDialog gradeScalesBottomSheetDialog) {
        gradeScalesBottomSheetDialog.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * No parameter and an empty body; calling it has no effect.
     */
    @Override
    public void injectArchiveFilterDialog() {
        // No members to inject.
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(EditPortfolioNoteResourceFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * Only navigationHelper is set on this dialog.
     */
    @Override
    public void injectClassDialogFragment(ClassDialogFragment fragment) {
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * This roster screen takes the five shared fields, not the shorter layout with bridge that the
     * class, group and year group rosters use.
     */
    @Override
    public void injectPortfolioRosterFragment(PortfolioRosterFragment portfolioRoster) {
        portfolioRoster.navRouter = appComponent.navRouterProvider.get();
        portfolioRoster.activityRouter = appComponent.activityRouterProvider.get();
        portfolioRoster.rentenixManager = appComponent.rentenixManagerProvider.get();
        portfolioRoster.mbSharedPreferences = appComponent.contextProvider.get();
        portfolioRoster.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(EditPortfolioReflectionFragment editPortfolioReflectionFragment) {
        editPortfolioReflectionFragment.navRouter = appComponent.navRouterProvider.get();
        editPortfolioReflectionFragment.activityRouter = appComponent.activityRouterProvider.get();
        editPortfolioReflectionFragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        editPortfolioReflectionFragment.mbSharedPreferences = appComponent.contextProvider.get();
        editPortfolioReflectionFragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields and both per-call managers, as for EditEventFragment.
     */
    @Override
    public void injectEditDeadlineFragment(EditDeadlineFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.zoomAuthManager = new ZoomAuthManager();
        fragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * Shorter layout plus applicationConfigurationManager, read from
     * timeZoneConfigurationManagerProvider.
     */
    @Override
    public void injectCalendarFragment(CalendarFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
        fragment.applicationConfigurationManager = appComponent.timeZoneConfigurationManagerProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectVelriRaResourceFragment(VelriRaResourceFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * A single analyticTrackingManager from navigationHelperProvider.
     */
    @Override
    public void injectTermFilterFragment(TermFilterDialogFragment fragment) {
        fragment.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * Only pendingCallback is set, to a new FileTypeManager on each call. No routers, helpers or
     * analytics field are injected here.
     */
    @Override
    public void inject(ShareFragment fragment) {
        fragment.pendingCallback = new FileTypeManager();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void injectNorvoTra(NorvoTraFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * A single analyticTrackingManager from navigationHelperProvider.
     */
    @Override
    public void injectObvaToFilterFragment(ObvaToFilterFragment fragment) {
        fragment.analyticTrackingManager = appComponent.navigationHelperProvider.get();
    }

    /**
     * No parameter and an empty body; calling it has no effect.
     */
    @Override
    public void injectRoundedFilterDialog() {
        // No members to inject.
    }

    /**
     * Overload taking BaseFragmentNew. As with BaseFragment, the argument's compile-time type
     * picks this method over a subclass's own injector.
     */
    @Override
    public void inject(BaseFragmentNew fragment) {
        // Unlike injectBaseFragment, this sets rentenixManager and sharedPreferences as well.
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields and a new DialogComposeManager.
     */
    @Override
    public void inject(ValraViaFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * Shorter layout plus biometricUtil. This is the only reader of biometricUtilProvider in the
     * class.
     */
    @Override
    public void injectAccountFragment(AccountFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
        fragment.biometricUtil = appComponent.biometricUtilProvider.get();
    }

    /**
     * The five shared fields plus colors, timeZoneConfigurationManager and iconsRepository, eight
     * fields in all. It is the only reader of colorsHolderProvider here.
     */
    @Override
    public void injectParent(EventOverviewFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.colors = appComponent.colorsHolderProvider.get();
        fragment.timeZoneConfigurationManager = appComponent.timeZoneConfigurationManagerProvider.get();
        fragment.iconsRepository = appComponent.iconsRepositoryProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(NotificationDetailedFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }

    /**
     * The five shared fields and a new DialogComposeManager.
     */
    @Override
    public void injectAddJournalEntryFragment(AddJournalEntryFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
        fragment.dialogComposeManager = new DialogComposeManager();
    }

    /**
     * Shorter layout plus deviceManager, the same four fields ZalleToFragment gets.
     */
    @Override
    public void injectCalendarPageFragment(CalendarPageFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.bridge = appComponent.navigationHelperProvider.get();
        fragment.deviceManager = appComponent.deviceManagerProvider.get();
    }

    /**
     * The five shared fields only.
     */
    @Override
    public void inject(AddGoalFragment fragment) {
        fragment.navRouter = appComponent.navRouterProvider.get();
        fragment.activityRouter = appComponent.activityRouterProvider.get();
        fragment.rentenixManager = appComponent.rentenixManagerProvider.get();
        fragment.mbSharedPreferences = appComponent.contextProvider.get();
        fragment.navigationHelper = appComponent.navigationHelperProvider.get();
    }
}
