/*
 * Builds the activity-level Hilt component, which fills the fields of the app's activities from
 * providers held by the singleton component. A ComponentHolder constructs it with the singleton
 * and activity-retained components. Each inject method then reads providers off the singleton
 * component and assigns the activity's fields directly, so nothing is resolved until an activity
 * asks for injection. The two parent components plus this instance are handed on to the fragment
 * and view component builders. The ViewModel factory gets only the two parent components and the
 * list of ViewModel class names.
 */
package app.injection;

import android.content.Context;

import app.baseactivity.BaseActivity;
import secure.prefs.SecurePrefs;
import kotlinx.coroutines.CoroutineScope;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import co.quarira.mobilemanagebac.MainActivity;
import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity;
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewActivity;
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity;
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity;
import co.quarira.mobilemanagebac.external.activities.scan.BorderActivity;
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity;
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity;
import co.quarira.mobilemanagebac.external.activities.share.ShareActivity;
import co.quarira.mobilemanagebac.login.data.MicrosoftSignInManager;
import co.quarira.mobilemanagebac.login.ui.LoginActivity;
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingActivity;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import app.account2.AccountKeyFormatter;
import auth.GoogleSignInManager;
import session.SessionHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Implements every injector interface gathered by AppComponentBase; it holds no providers of its
 * own and keeps no per-activity state beyond its two parent references.
 */
public final class ActivityComponentImpl extends AppComponentBase {
    /**
     * Same object as this; it is the value passed as the third argument to the fragment and view
     * component builders below.
     */
    public final ActivityComponentImpl self = this;
    /**
     * Source of every provider and of the application context module read by the methods below;
     * the same reference is passed down to the fragment, view and ViewModel builders.
     */
    public final AppComponent singletonComponent;
    /**
     * No inject method reads this; it is only forwarded to the fragment, view and ViewModel
     * component builders so that they link to the same retained component.
     */
    public final ActivityRetainedComponentImpl retainedComponent;

    /**
     * Only stores the two references; ComponentHolder.build() creates a new instance on each call,
     * so each built activity component starts with nothing resolved.
     */
    public ActivityComponentImpl(AppComponent singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        singletonComponent = singletonComponentImpl;
        retainedComponent = activityRetainedComponentImpl;
    }

    /**
     * Fills MainActivity's fields in the order written. contextProvider.get() is called twice here
     * and a third time inside createMicrosoftSignInManager, so whether those three uses share one
     * instance depends on how that provider is scoped in AppComponent.
     */
    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // These first three assignments are the same ones made by injectActivity and by the Login,
        // Scan, Share, OnBoarding and biometric methods; none of these methods calls another, so a
        // change to that shared set has to be repeated in each of them.
        mainActivity.permissionManager = singletonComponent.activityServiceProvider.get();
        mainActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
        mainActivity.actionDialogStyle = singletonComponent.dispatcherProvider.get();
        mainActivity.mbSharedPreferences = singletonComponent.contextProvider.get();
        // A new SessionHelper is built on every call, as are the AccountKeyFormatter and both
        // sign-in managers below, so each injection gets its own objects instead of provider
        // results.
        mainActivity.sessionHelper = new SessionHelper();
        // The formatter is given the value from contextProvider, the same provider whose result
        // was just stored in mbSharedPreferences.
        mainActivity.onBoardingManager = new AccountKeyFormatter(singletonComponent.contextProvider.get());
        // Built by the public helper at the end of this class, which pulls three more dependencies
        // from the singleton component.
        mainActivity.microsoftSignInManager = createMicrosoftSignInManager();
        // The Google client comes from a static helper on AppComponent that takes the singleton
        // component itself as its argument.
        mainActivity.googleSignInManager = new GoogleSignInManager(AppComponent.createGoogleSignInClient(singletonComponent));
        mainActivity.resourceManager = singletonComponent.resourceStringsProvider.get();
    }

    /**
     * Sets the three shared fields plus biometricUtil; biometricUtilProvider is read by no other
     * method in this component.
     */
    @Override
    public final void inject(BioMetricAuthenticationActivity bioMetricAuthenticationActivity) {
        bioMetricAuthenticationActivity.permissionManager = singletonComponent.activityServiceProvider.get();
        bioMetricAuthenticationActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
        bioMetricAuthenticationActivity.actionDialogStyle = singletonComponent.dispatcherProvider.get();
        bioMetricAuthenticationActivity.biometricUtil = singletonComponent.biometricUtilProvider.get();
    }

    /**
     * LoginActivity receives only the three shared fields; the Microsoft and Google sign-in
     * managers are injected into MainActivity alone.
     */
    @Override
    public final void injectLoginActivity(LoginActivity loginActivity) {
        loginActivity.permissionManager = singletonComponent.activityServiceProvider.get();
        loginActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
        loginActivity.actionDialogStyle = singletonComponent.dispatcherProvider.get();
    }

    /**
     * NorvaRenViewActivity gets only the device manager and none of the three shared fields.
     */
    @Override
    public final void inject(NorvaRenViewActivity norvaRenViewActivity) {
        norvaRenViewActivity.deviceManager = singletonComponent.deviceManagerProvider.get();
    }

    /**
     * Both PDF activities, this one and PdfPreviewActivity below, receive only the analytics
     * tracker.
     */
    @Override
    public final void injectMBInstantPdf(MBInstantPDFActivity mBInstantPDFActivity) {
        mBInstantPDFActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
    }

    @Override
    public final void injectPdfPreview(PdfPreviewActivity pdfPreviewActivity) {
        pdfPreviewActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
    }

    /**
     * BorderActivity and ScanningActivity both read scanManagerProvider; ScanningActivity also
     * gets the analytics tracker, and neither receives the permission or dialog fields.
     */
    @Override
    public final void injectBorderActivity(BorderActivity borderActivity) {
        borderActivity.geniusScanSdkManager = singletonComponent.scanManagerProvider.get();
    }

    @Override
    public final void injectScanningActivity(ScanningActivity scanningActivity) {
        scanningActivity.geniusScanSdkManager = singletonComponent.scanManagerProvider.get();
        scanningActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
    }

    /**
     * ScanActivity, ShareActivity and OnBoardingActivity, like BaseActivity below, receive exactly
     * the three shared fields and nothing else.
     */
    @Override
    public final void injectScanActivity(ScanActivity scanActivity) {
        scanActivity.permissionManager = singletonComponent.activityServiceProvider.get();
        scanActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
        scanActivity.actionDialogStyle = singletonComponent.dispatcherProvider.get();
    }

    @Override
    public final void inject(ShareActivity shareActivity) {
        shareActivity.permissionManager = singletonComponent.activityServiceProvider.get();
        shareActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
        shareActivity.actionDialogStyle = singletonComponent.dispatcherProvider.get();
    }

    @Override
    public final void inject(OnBoardingActivity onBoardingActivity) {
        onBoardingActivity.permissionManager = singletonComponent.activityServiceProvider.get();
        onBoardingActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
        onBoardingActivity.actionDialogStyle = singletonComponent.dispatcherProvider.get();
    }

    /**
     * Sets the three fields that most activity methods in this class share: the permission
     * manager, the analytics tracker and the value from dispatcherProvider.
     */
    @Override
    public final void injectActivity(BaseActivity baseActivity) {
        baseActivity.permissionManager = singletonComponent.activityServiceProvider.get();
        baseActivity.analyticTrackingManager = singletonComponent.analyticsTrackerProvider.get();
        baseActivity.actionDialogStyle = singletonComponent.dispatcherProvider.get();
    }

    /**
     * Each call returns a new AppDependencies bound to the same singleton, retained and activity
     * components, so fragment components created from one activity all have this instance as their
     * parent.
     */
    @Override
    public final AppDependencies fragmentComponentBuilder() {
        return new AppDependencies(singletonComponent, retainedComponent, self);
    }

    /**
     * Follows the same pattern as fragmentComponentBuilder and yields a ScopedComponentHolder for
     * view-level components.
     */
    @Override
    public final ScopedComponentHolder viewComponentBuilder() {
        return new ScopedComponentHolder(singletonComponent, retainedComponent, self);
    }

    /**
     * Supplies Hilt's per-activity ViewModel factory. The set of fully qualified ViewModel class
     * names goes through ViewModelFactory.keySetByClass first. The ViewModel component builder
     * receives only the singleton and retained components, not this activity component. A new
     * builder is created on every call.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The two ClassDetailsViewModel entries differ in package, so the set keeps both of them;
        // an exactly repeated string would be kept only once, because ImmutableSet.of drops
        // duplicates.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModelFactory.keySetByClass(ImmutableSet.of("co.quarira.mobilemanagebac.zalleto.viewModel.ZalleToViewModel", "co.quarira.mobilemanagebac.account.viewModel.AccountViewModel", "co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewModel", "co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel", "co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel", "co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel", "co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesViewModel", "co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel", "co.quarira.mobilemanagebac.lorvoTra.filterDialog.viewModel.TalnoVioViewModel", "co.quarira.mobilemanagebac.chat.attachmentsPreview.viewModel.AttachmentsPreviewViewModel", "co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceViewModel", "co.quarira.mobilemanagebac.baseactivity.viewModel.BaseActivityViewModel", "co.quarira.mobilemanagebac.biometric.viewModel.BioMetricAuthenticationViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel", "co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel", "co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel", "co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel", "co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel", "co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsViewModel", "co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel.ClassDetailsViewModel", "co.quarira.mobilemanagebac.lorvoTra.classDialog.viewModel.ClassDialogViewModel", "co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel", "co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel", "co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel", "co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel.ConnectionMultiOptionPickerViewModel", "co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel", "co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel.CriteriaDescriptorViewModel", "co.quarira.mobilemanagebac.dialog.compose.viewModel.DialogListComposeViewModel", "co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel", "co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel", "co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel", "co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel", "co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel", "co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel", "co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel", "co.quarira.mobilemanagebac.portfolio.editReflection.viewModel.EditPortfolioReflectionViewModel", "co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel", "co.quarira.mobilemanagebac.norvoTra.viewModel.NorvoTraViewModel", "co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel", "co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel", "co.quarira.mobilemanagebac.chat.emoji.EmojisViewModel", "co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel.QuariNiaListViewModel", "co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel", "co.quarira.mobilemanagebac.calendar.viewModel.FilterViewModel", "co.quarira.mobilemanagebac.login.forgotPassword.viewModel.ForgotPasswordViewModel", "co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel", "co.quarira.mobilemanagebac.quickadd.guidance.viewModel.GuidanceViewModel", "co.quarira.mobilemanagebac.home.viewModel.HomeViewModel", "co.quarira.mobilemanagebac.inbox.viewModel.InboxViewModel", "co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel.JoinEvdeRelAndSubmitCourseworkViewModel", "co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel", "co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel", "co.quarira.mobilemanagebac.login.viewModel.LoginActivityViewModel", "co.quarira.mobilemanagebac.login.viewModel.LoginViewModel", "co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivityViewModel", "co.quarira.mobilemanagebac.MainActivityViewModel", "co.quarira.mobilemanagebac.calendar.viewModel.MaterialCalendarViewModel", "co.quarira.mobilemanagebac.components.menu.viewModel.MenuViewModel", "co.quarira.mobilemanagebac.ui.multiselect.MultiSelectViewModel", "co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel.NoteDetailsViewModel", "co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedViewModel", "co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel", "co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel", "co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel", "co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel", "co.quarira.mobilemanagebac.calendar.viewModel.PageViewModel", "co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel", "co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel", "co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel", "co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel", "co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddContainerViewModel", "co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddTeacherViewModel", "co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddViewModel", "co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel.QuasaRixViewModel", "co.quarira.mobilemanagebac.reorderResource.unitStream.ReorderUnitStreamViewModel", "co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel", "co.quarira.mobilemanagebac.external.activities.scan.ScanViewModel", "co.quarira.mobilemanagebac.external.activities.scan.ScanningViewModel", "co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.viewModel.SearchSingleCategoryViewModel", "co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel", "co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel.SelectCountryViewModel", "co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.PriviNorViewModel", "co.quarira.mobilemanagebac.external.activities.share.ShareForwardingViewModel", "co.quarira.mobilemanagebac.external.activities.share.ShareViewModel", "co.quarira.mobilemanagebac.ui.singleselect.SingleSelectViewModel", "co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel", "co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatViewModel", "co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel", "co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel", "co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel.RalvoNexViewModel", "co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel", "co.quarira.mobilemanagebac.base.SuperViewModel", "co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.viewModel.TaskTalveRioViewModel", "co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel", "co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel.AllaLioPageViewModel", "co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioViewModel", "co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel", "co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel", "co.quarira.mobilemanagebac.overview.parent.termFilter.viewModel.TermFilterViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.viewModel.TimetablesDayPageViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel.TimetablesDayViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageViewModel", "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.viewModel.TimetablesWeekViewModel", "co.quarira.mobilemanagebac.components.todo.viewModel.TodoViewModel", "co.quarira.mobilemanagebac.rentenix.viewModel.RentenixViewModel", "co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.UnionDetailsHolderViewModel", "co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.UnionDetailsViewModel", "co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel", "co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel", "co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel", "co.quarira.mobilemanagebac.roster.beldaren.viewModel.YearGroupRosterViewModel")), new ViewModelComponentBuilderImpl(singletonComponent, retainedComponent));
    }

    /**
     * Builds a fresh MicrosoftSignInManager from the contextProvider value, the coroutine scope
     * and the application context; injectMainActivity calls it once per injection.
     */
    public final MicrosoftSignInManager createMicrosoftSignInManager() {
        SecurePrefs contextHolder = singletonComponent.contextProvider.get();
        CoroutineScope coroutineScope = singletonComponent.coroutineScopeProvider.get();
        // The application context is taken from the singleton component's ApplicationContextModule
        // through Hilt's factory helper, not from a provider field.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appContextModule);
        return new MicrosoftSignInManager(contextHolder, coroutineScope, context);
    }
}
