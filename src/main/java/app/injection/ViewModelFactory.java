/*
 * Builds the app's view models on request from one shared AppComponent and one SavedStateHandle.
 * The constructor creates 115 SwitchingProvider objects numbered 0 to 114. getHiltViewModelMap
 * registers each one under a class name, and byClass turns those names into Class keys. When a
 * provider's get() is called, its number selects a switch case. That case fetches dependencies
 * from AppComponent, builds new repositories through the static create helpers, constructs the
 * model and usually stores an analytics tracker on it afterwards. Numbers 0 to 99 are built in
 * get() itself and 100 to 114 in createViewModel().
 */
package app.injection;

import solmevio.HomeUseCase;
import home.provider.HomeRepositoryProvider;
import preferences.SharedPreferencesHolder;
import app.account2.AccountKeyFormatter;
import app.account.ApiManagerHolder;
import app.network.DownloadFileManager;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.pdf.annotation.AnnotationRepository;
import assessment.chart.data.LorvoTraRepository;
import obvato.ObvaToRepository;
import app.chatroom.GetActionsForChatRoomUseCase;
import app.attendance.AttendanceCategoryMapper;
import app.attendance.AttendanceRepository;
import app.audio.AudioPlayingHelper;
import co.quarira.mobilemanagebac.login.data.AuthRepository;
import app.account.AccountRepository;
import calendar.CalendarRepository;
import app.chatactions.ChatManager;
import app.chatactions.ChatNotificationsManager;
import app.chatactions.SettingsManager;
import app.analytics.AmplitudeLogger;
import app.chat.repository.DirectUploadsRepository;
import app.chat.repository.ChatRepository;
import app.chat.support.MentionsHelper;
import roster.classes.ClassesRepositoryProvider;
import app.meldarex.MeldaRexRepository;
import portfolio.comments.remote.CommentsRepository;
import app.ui2.ClipboardHelper;
import app.portfolio.data.PortfolioReflectionApi;
import app.ui2.RteManager;
import app.ui2.NativeUrlRouter;
import app.ui2.TimeZoneParser;
import app.ui2.ResourceHelper;
import common.TextFormatter;
import app.ui2.UrlValidator;
import app.ui2.UnreadNotificationsManager;
import app.ui2.RolesPreferences;
import app.ui2.UserRoleResolver;
import app.network.NativeComponentsRepository;
import app.network.ApiServiceFactory;
import app.network.DeviceInfoTracker;
import app.network.ResourceActionsRepository;
import app.network.UriFileHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import app.media.CountryCodeHelper;
import edit.deadline.EditDeadlineRepository;
import discussion.repository.DiscussionRepository;
import discussion.repository.ReactionRepository;
import app.submission2.DocumentPreviewRepository;
import events.editing.opening.OpeningDateProvider;
import events.editing.EditEventRepository;
import zoom.ZoomRepository;
import app.event2.EventRepository;
import attendance.excusal.data.CyreRiaRepository;
import addexperience.data.AddExperienceRepository;
import melrelin.MelreLin;
import meldarix.reflection.data.ValraViaRepository;
import addgoal.api.AddGoalRepository;
import app.events.students.RalvoNexRepository;
import app.edittask.EditTaskRepository;
import app.results.ResultApi;
import guidance.GuidanceRepository;
import app.home.HomeRepositoryHolder;
import app.api.ApiServiceHolder;
import app.fenterio.FenteRioRepository;
import classfiles.ClassFilesRepository;
import app.submission3.SubmissionUploadManager;
import app.account.LogoutUseCase;
import app.login.lookup.LookupRepository;
import app.opengraph.OpenGraphRepository;
import school.data.SchoolRepositoryProvider;
import app.portfolio.noteactions.NotificationActionMoreUseCase;
import app.oauth.OAuthManager;
import quickadd.joinlesson.JoinEvdeRelAndSubmitCourseworkRepository;
import app.evderel.data.EditEvdeRelRepository;
import overview.parent.data.OverviewParentRepository;
import app.overview.data.OverviewRepositoryProvider;
import norronor.EditePersonalEventRepository;
import app.portfolio.data.PortfolioResourceRepository;
import app.portfolio.data.PortfolioReflectionRepository;
import portfolio.roster.data.PortfolioRosterRepository;
import secure.prefs.SecurePrefs;
import com.google.common.collect.ImmutableMap;
import java.util.Map;
import javax.inject.Provider;
import mnn.MnnRepository;
import app.quickadd.QuickAddRepository;
import app.reflection.WelroRaRepository;
import addresources.AddResourcesRepository;
import app.school2.SchoolDataSource;
import scanning.ScanningDestinationRepository;
import globalsearch.GlobalSearchRepository;
import share.ShareApiFactory;
import auth.EndpointConfig;
import app.renvotec.repository.MeldeNiaRepository;
import app.data.resource.UnitResourceRepository;
import allalio.data.CompletedRepository;
import allalio.data.UpcomingRepository;
import app.utils.ActionListUtils;
import app.timetables.data.TimetablesRepository;
import app.config.TimeZoneConfigurationManager;
import app.todo.data.TodoRepository;
import app.network.IconsRepositoryProvider;
import menu.repository.UnionMenuRepository;
import lorvodex.data.LorvoDexRepository;
import quickadd.resourcesupload.ResourcesUploadRepository;
import files.FileTypeManager;
import roster.BeldaRenRepositoryProvider;

import co.quarira.mobilemanagebac.MainActivityViewModel;
import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel;
import co.quarira.mobilemanagebac.zalleto.viewModel.ZalleToViewModel;
import co.quarira.mobilemanagebac.lorvoTra.classDialog.viewModel.ClassDialogViewModel;
import co.quarira.mobilemanagebac.lorvoTra.filterDialog.viewModel.TalnoVioViewModel;
import co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel;
import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel;
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper;
import co.quarira.mobilemanagebac.base.SuperViewModel;
import co.quarira.mobilemanagebac.baseactivity.viewModel.BaseActivityViewModel;
import co.quarira.mobilemanagebac.biometric.viewModel.BioMetricAuthenticationViewModel;
import co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel;
import co.quarira.mobilemanagebac.calendar.viewModel.FilterViewModel;
import co.quarira.mobilemanagebac.calendar.viewModel.MaterialCalendarViewModel;
import co.quarira.mobilemanagebac.calendar.viewModel.PageViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.viewModel.TimetablesDayPageViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel.TimetablesDayViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.viewModel.TimetablesWeekViewModel;
import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel;
import co.quarira.mobilemanagebac.chat.attachmentsPreview.viewModel.AttachmentsPreviewViewModel;
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel;
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel;
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel;
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel;
import co.quarira.mobilemanagebac.chat.emoji.EmojisRepository;
import co.quarira.mobilemanagebac.chat.emoji.EmojisViewModel;
import co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel;
import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel;
import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatViewModel;
import co.quarira.mobilemanagebac.components.menu.viewModel.MenuViewModel;
import co.quarira.mobilemanagebac.components.todo.viewModel.TodoViewModel;
import co.quarira.mobilemanagebac.dialog.compose.viewModel.DialogListComposeViewModel;
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel;
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel;
import co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel.QuariNiaListViewModel;
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel;
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel;
import co.quarira.mobilemanagebac.norvoTra.viewModel.NorvoTraViewModel;
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel;
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel;
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel;
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel.CriteriaDescriptorViewModel;
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel.RalvoNexViewModel;
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.viewModel.TaskTalveRioViewModel;
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel;
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel;
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel;
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel;
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewModel;
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivityViewModel;
import co.quarira.mobilemanagebac.external.activities.scan.ScanViewModel;
import co.quarira.mobilemanagebac.external.activities.scan.ScanningViewModel;
import co.quarira.mobilemanagebac.external.activities.share.ShareForwardingViewModel;
import co.quarira.mobilemanagebac.external.activities.share.ShareViewModel;
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel;
import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.viewModel.SearchSingleCategoryViewModel;
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel;
import co.quarira.mobilemanagebac.inbox.viewModel.InboxViewModel;
import co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel;
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel;
import co.quarira.mobilemanagebac.login.forgotPassword.viewModel.ForgotPasswordViewModel;
import co.quarira.mobilemanagebac.login.viewModel.LoginActivityViewModel;
import co.quarira.mobilemanagebac.login.viewModel.LoginViewModel;
import co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedViewModel;
import co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel;
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel;
import co.quarira.mobilemanagebac.overview.parent.termFilter.viewModel.TermFilterViewModel;
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel;
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel;
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.UnionDetailsHolderViewModel;
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.UnionDetailsViewModel;
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel;
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel;
import co.quarira.mobilemanagebac.portfolio.editReflection.viewModel.EditPortfolioReflectionViewModel;
import co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel;
import co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel.NoteDetailsViewModel;
import co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel.QuasaRixViewModel;
import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel;
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel;
import co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel.SelectCountryViewModel;
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel;
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel;
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel.ConnectionMultiOptionPickerViewModel;
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel;
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesViewModel;
import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager;
import co.quarira.mobilemanagebac.quickadd.guidance.viewModel.GuidanceViewModel;
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel.JoinEvdeRelAndSubmitCourseworkViewModel;
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel;
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel;
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.PriviNorViewModel;
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddContainerViewModel;
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddTeacherViewModel;
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddViewModel;
import co.quarira.mobilemanagebac.reorderResource.unitStream.ReorderUnitStreamViewModel;
import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel;
import co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel;
import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel;
import co.quarira.mobilemanagebac.roster.beldaren.viewModel.YearGroupRosterViewModel;
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel;
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel;
import co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel;
import co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel.AllaLioPageViewModel;
import co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioViewModel;
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel;
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel;
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel;
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel;
import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel;
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager;
import co.quarira.mobilemanagebac.rentenix.viewModel.RentenixViewModel;
import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectViewModel;
import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectViewModel;

/**
 * Extends FragmentComponentBase and overrides its two map getters. Its only state is the
 * component, the handle and the provider fields, which are assigned in the constructor and not
 * reassigned anywhere in this class. Each provider keeps a reference back to this object, so its
 * case code can read savedStateHandle and pass the factory to the static helpers.
 */
public final class ViewModelFactory extends FragmentComponentBase {
    /**
     * Source of every shared dependency in this class. Each provider case and each create helper
     * reads its dependency providers from this object. Every analytics tracker assigned to a model
     * here comes from its analyticsTrackerProvider.
     */
    public final AppComponent appComponent;
    /**
     * The single handle given to every view model built here that takes a SavedStateHandle.
     * getSavedStateHandle returns this same object, so all such models created through one factory
     * share it.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * One provider per registered view model, each fixed to a case number by the constructor:
     * zalleToProvider is 0 and yearGroupRosterProvider is 114. The raw type lets the same class
     * stand as a Provider<ViewModel> value in the map.
     */
    public SwitchingProvider zalleToProvider;
    public SwitchingProvider accountProvider;
    public SwitchingProvider norvaRenProvider;
    public SwitchingProvider addExperienceProvider;
    public SwitchingProvider addGoalProvider;
    public SwitchingProvider addJournalEntryProvider;
    public SwitchingProvider addResourcesProvider;
    public SwitchingProvider lorvoTraProvider;
    public SwitchingProvider talnoVioProvider;
    public SwitchingProvider attachmentsPreviewProvider;
    public SwitchingProvider cyreRiaProvider;
    public SwitchingProvider attendanceProvider;
    public SwitchingProvider baseActivityProvider;
    public SwitchingProvider bioMetricAuthenticationProvider;
    public SwitchingProvider calendarAndTimetablesProvider;
    public SwitchingProvider calendarProvider;
    public SwitchingProvider chatMembersProvider;
    public SwitchingProvider chatNotificationPreferencesProvider;
    public SwitchingProvider chatRosterProvider;
    public SwitchingProvider chatProvider;
    /**
     * Cases 20 and 21 build two different classes that are both named ClassDetailsViewModel. This
     * one is the timetables class; parentClassDetailsProvider is the one from the parent overview
     * package.
     */
    public SwitchingProvider timetablesClassDetailsProvider;
    public SwitchingProvider parentClassDetailsProvider;
    public SwitchingProvider classDialogProvider;
    public SwitchingProvider classFilterRosterProvider;
    public SwitchingProvider meldaRexProvider;
    public SwitchingProvider commentsProvider;
    public SwitchingProvider connectionMultiOptionPickerProvider;
    public SwitchingProvider createEditDiscussionProvider;
    public SwitchingProvider criteriaDescriptorProvider;
    public SwitchingProvider dialogListComposeProvider;
    public SwitchingProvider discussionThreadProvider;
    public SwitchingProvider editDeadlineProvider;
    public SwitchingProvider editEventPersonalProvider;
    public SwitchingProvider editEventProvider;
    public SwitchingProvider editFenteRioProvider;
    public SwitchingProvider editEvdeRelProvider;
    public SwitchingProvider editPortfolioNoteResourceProvider;
    public SwitchingProvider editPortfolioReflectionProvider;
    public SwitchingProvider editPortfolioResourceProvider;
    public SwitchingProvider norvoTraProvider;
    public SwitchingProvider velriRaResourceProvider;
    public SwitchingProvider editTaskProvider;
    public SwitchingProvider emojisProvider;
    public SwitchingProvider quariNiaListProvider;
    public SwitchingProvider eventProvider;
    public SwitchingProvider filterProvider;
    public SwitchingProvider forgotPasswordProvider;
    public SwitchingProvider groupRosterProvider;
    public SwitchingProvider guidanceProvider;
    public SwitchingProvider homeProvider;
    public SwitchingProvider inboxProvider;
    public SwitchingProvider joinEvdeRelProvider;
    public SwitchingProvider fenteRioDetailsProvider;
    public SwitchingProvider garriNexDirectoryProvider;
    public SwitchingProvider loginActivityProvider;
    public SwitchingProvider loginProvider;
    public SwitchingProvider mbInstantPdfProvider;
    public SwitchingProvider mainActivityProvider;
    public SwitchingProvider materialCalendarProvider;
    public SwitchingProvider menuProvider;
    public SwitchingProvider multiSelectProvider;
    public SwitchingProvider noteDetailsProvider;
    public SwitchingProvider notificationDetailedProvider;
    public SwitchingProvider notificationsRosterProvider;
    public SwitchingProvider notificationsStreamProvider;
    public SwitchingProvider overviewParentProvider;
    public SwitchingProvider overviewProvider;
    public SwitchingProvider pageProvider;
    public SwitchingProvider portfolioRosterProvider;
    public SwitchingProvider portfolioTimelineProvider;
    public SwitchingProvider valraViaProvider;
    public SwitchingProvider welroRaProvider;
    public SwitchingProvider quickAddContainerProvider;
    public SwitchingProvider quickAddTeacherProvider;
    public SwitchingProvider quickAddProvider;
    public SwitchingProvider quasaRixProvider;
    /**
     * Case 76 behind this provider builds ReorderUnitStreamViewModel, and getHiltViewModelMap
     * registers the provider under that class's name.
     */
    public SwitchingProvider quariRaProvider;
    public SwitchingProvider reportProvider;
    public SwitchingProvider scanProvider;
    public SwitchingProvider scanningProvider;
    public SwitchingProvider searchSingleCategoryProvider;
    public SwitchingProvider searchProvider;
    public SwitchingProvider selectCountryProvider;
    public SwitchingProvider priviNorProvider;
    public SwitchingProvider shareForwardingProvider;
    public SwitchingProvider shareProvider;
    public SwitchingProvider singleSelectProvider;
    public SwitchingProvider startMultiChatProvider;
    public SwitchingProvider startPersonalChatProvider;
    public SwitchingProvider meldeNiaListProvider;
    public SwitchingProvider meldeNiaPagerProvider;
    public SwitchingProvider ralvoNexProvider;
    public SwitchingProvider submissionProvider;
    public SwitchingProvider superProvider;
    public SwitchingProvider taskTalveRioProvider;
    public SwitchingProvider obvaToFilterProvider;
    public SwitchingProvider allaLioPageProvider;
    public SwitchingProvider allaLioProvider;
    public SwitchingProvider tasksRosterProvider;
    public SwitchingProvider selmeRioProvider;
    public SwitchingProvider termFilterProvider;
    public SwitchingProvider timetablesCyreRiaProvider;
    public SwitchingProvider timetablesDayPageProvider;
    public SwitchingProvider timetablesDayProvider;
    public SwitchingProvider timetablesDayWeekProvider;
    public SwitchingProvider timetablesWeekPageProvider;
    public SwitchingProvider timetablesWeekProvider;
    public SwitchingProvider todoProvider;
    public SwitchingProvider rentenixProvider;
    public SwitchingProvider unionDetailsHolderProvider;
    public SwitchingProvider unionDetailsProvider;
    public SwitchingProvider unionDiscussionListProvider;
    public SwitchingProvider dalreDorFilterProvider;
    public SwitchingProvider lorvoDexProvider;
    public SwitchingProvider yearGroupRosterProvider;

    /**
     * Creates all 115 providers up front but no view models. Nothing is constructed until some
     * provider's get() is called, and each such call builds a fresh model.
     */
    public ViewModelFactory(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            SavedStateHandle savedStateHandle) {
        // Both values are stored before any provider exists, and the providers read them later
        // through their factory reference whenever get() runs.
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Each provider receives the same appComponent, this factory and its case number. The
        // number decides what get() builds: 57 leads to MainActivityViewModel and 103 to
        // TimetablesDayViewModel. Because every provider here gets this same appComponent,
        // `component` and `factory.appComponent` name the same object inside the switch cases, so
        // the cases can use either.
        zalleToProvider = new SwitchingProvider<>(appComponent, this, 0);
        accountProvider = new SwitchingProvider<>(appComponent, this, 1);
        norvaRenProvider = new SwitchingProvider<>(appComponent, this, 2);
        addExperienceProvider = new SwitchingProvider<>(appComponent, this, 3);
        addGoalProvider = new SwitchingProvider<>(appComponent, this, 4);
        addJournalEntryProvider = new SwitchingProvider<>(appComponent, this, 5);
        addResourcesProvider = new SwitchingProvider<>(appComponent, this, 6);
        lorvoTraProvider = new SwitchingProvider<>(appComponent, this, 7);
        talnoVioProvider = new SwitchingProvider<>(appComponent, this, 8);
        attachmentsPreviewProvider = new SwitchingProvider<>(appComponent, this, 9);
        cyreRiaProvider = new SwitchingProvider<>(appComponent, this, 10);
        attendanceProvider = new SwitchingProvider<>(appComponent, this, 11);
        baseActivityProvider = new SwitchingProvider<>(appComponent, this, 12);
        bioMetricAuthenticationProvider = new SwitchingProvider<>(appComponent, this, 13);
        calendarAndTimetablesProvider = new SwitchingProvider<>(appComponent, this, 14);
        calendarProvider = new SwitchingProvider<>(appComponent, this, 15);
        chatMembersProvider = new SwitchingProvider<>(appComponent, this, 16);
        chatNotificationPreferencesProvider = new SwitchingProvider<>(appComponent, this, 17);
        chatRosterProvider = new SwitchingProvider<>(appComponent, this, 18);
        chatProvider = new SwitchingProvider<>(appComponent, this, 19);
        timetablesClassDetailsProvider = new SwitchingProvider<>(appComponent, this, 20);
        parentClassDetailsProvider = new SwitchingProvider<>(appComponent, this, 21);
        classDialogProvider = new SwitchingProvider<>(appComponent, this, 22);
        classFilterRosterProvider = new SwitchingProvider<>(appComponent, this, 23);
        meldaRexProvider = new SwitchingProvider<>(appComponent, this, 24);
        commentsProvider = new SwitchingProvider<>(appComponent, this, 25);
        connectionMultiOptionPickerProvider = new SwitchingProvider<>(appComponent, this, 26);
        createEditDiscussionProvider = new SwitchingProvider<>(appComponent, this, 27);
        criteriaDescriptorProvider = new SwitchingProvider<>(appComponent, this, 28);
        dialogListComposeProvider = new SwitchingProvider<>(appComponent, this, 29);
        discussionThreadProvider = new SwitchingProvider<>(appComponent, this, 30);
        editDeadlineProvider = new SwitchingProvider<>(appComponent, this, 31);
        editEventPersonalProvider = new SwitchingProvider<>(appComponent, this, 32);
        editEventProvider = new SwitchingProvider<>(appComponent, this, 33);
        editFenteRioProvider = new SwitchingProvider<>(appComponent, this, 34);
        editEvdeRelProvider = new SwitchingProvider<>(appComponent, this, 35);
        editPortfolioNoteResourceProvider = new SwitchingProvider<>(appComponent, this, 36);
        editPortfolioReflectionProvider = new SwitchingProvider<>(appComponent, this, 37);
        editPortfolioResourceProvider = new SwitchingProvider<>(appComponent, this, 38);
        norvoTraProvider = new SwitchingProvider<>(appComponent, this, 39);
        velriRaResourceProvider = new SwitchingProvider<>(appComponent, this, 40);
        editTaskProvider = new SwitchingProvider<>(appComponent, this, 41);
        emojisProvider = new SwitchingProvider<>(appComponent, this, 42);
        quariNiaListProvider = new SwitchingProvider<>(appComponent, this, 43);
        eventProvider = new SwitchingProvider<>(appComponent, this, 44);
        filterProvider = new SwitchingProvider<>(appComponent, this, 45);
        forgotPasswordProvider = new SwitchingProvider<>(appComponent, this, 46);
        groupRosterProvider = new SwitchingProvider<>(appComponent, this, 47);
        guidanceProvider = new SwitchingProvider<>(appComponent, this, 48);
        homeProvider = new SwitchingProvider<>(appComponent, this, 49);
        inboxProvider = new SwitchingProvider<>(appComponent, this, 50);
        joinEvdeRelProvider = new SwitchingProvider<>(appComponent, this, 51);
        fenteRioDetailsProvider = new SwitchingProvider<>(appComponent, this, 52);
        garriNexDirectoryProvider = new SwitchingProvider<>(appComponent, this, 53);
        loginActivityProvider = new SwitchingProvider<>(appComponent, this, 54);
        loginProvider = new SwitchingProvider<>(appComponent, this, 55);
        mbInstantPdfProvider = new SwitchingProvider<>(appComponent, this, 56);
        mainActivityProvider = new SwitchingProvider<>(appComponent, this, 57);
        materialCalendarProvider = new SwitchingProvider<>(appComponent, this, 58);
        menuProvider = new SwitchingProvider<>(appComponent, this, 59);
        multiSelectProvider = new SwitchingProvider<>(appComponent, this, 60);
        noteDetailsProvider = new SwitchingProvider<>(appComponent, this, 61);
        notificationDetailedProvider = new SwitchingProvider<>(appComponent, this, 62);
        notificationsRosterProvider = new SwitchingProvider<>(appComponent, this, 63);
        notificationsStreamProvider = new SwitchingProvider<>(appComponent, this, 64);
        overviewParentProvider = new SwitchingProvider<>(appComponent, this, 65);
        overviewProvider = new SwitchingProvider<>(appComponent, this, 66);
        pageProvider = new SwitchingProvider<>(appComponent, this, 67);
        portfolioRosterProvider = new SwitchingProvider<>(appComponent, this, 68);
        portfolioTimelineProvider = new SwitchingProvider<>(appComponent, this, 69);
        valraViaProvider = new SwitchingProvider<>(appComponent, this, 70);
        welroRaProvider = new SwitchingProvider<>(appComponent, this, 71);
        quickAddContainerProvider = new SwitchingProvider<>(appComponent, this, 72);
        quickAddTeacherProvider = new SwitchingProvider<>(appComponent, this, 73);
        quickAddProvider = new SwitchingProvider<>(appComponent, this, 74);
        quasaRixProvider = new SwitchingProvider<>(appComponent, this, 75);
        quariRaProvider = new SwitchingProvider<>(appComponent, this, 76);
        reportProvider = new SwitchingProvider<>(appComponent, this, 77);
        scanProvider = new SwitchingProvider<>(appComponent, this, 78);
        scanningProvider = new SwitchingProvider<>(appComponent, this, 79);
        searchSingleCategoryProvider = new SwitchingProvider<>(appComponent, this, 80);
        searchProvider = new SwitchingProvider<>(appComponent, this, 81);
        selectCountryProvider = new SwitchingProvider<>(appComponent, this, 82);
        priviNorProvider = new SwitchingProvider<>(appComponent, this, 83);
        shareForwardingProvider = new SwitchingProvider<>(appComponent, this, 84);
        shareProvider = new SwitchingProvider<>(appComponent, this, 85);
        singleSelectProvider = new SwitchingProvider<>(appComponent, this, 86);
        startMultiChatProvider = new SwitchingProvider<>(appComponent, this, 87);
        startPersonalChatProvider = new SwitchingProvider<>(appComponent, this, 88);
        meldeNiaListProvider = new SwitchingProvider<>(appComponent, this, 89);
        meldeNiaPagerProvider = new SwitchingProvider<>(appComponent, this, 90);
        ralvoNexProvider = new SwitchingProvider<>(appComponent, this, 91);
        submissionProvider = new SwitchingProvider<>(appComponent, this, 92);
        superProvider = new SwitchingProvider<>(appComponent, this, 93);
        taskTalveRioProvider = new SwitchingProvider<>(appComponent, this, 94);
        obvaToFilterProvider = new SwitchingProvider<>(appComponent, this, 95);
        allaLioPageProvider = new SwitchingProvider<>(appComponent, this, 96);
        allaLioProvider = new SwitchingProvider<>(appComponent, this, 97);
        tasksRosterProvider = new SwitchingProvider<>(appComponent, this, 98);
        selmeRioProvider = new SwitchingProvider<>(appComponent, this, 99);
        termFilterProvider = new SwitchingProvider<>(appComponent, this, 100);
        timetablesCyreRiaProvider = new SwitchingProvider<>(appComponent, this, 101);
        timetablesDayPageProvider = new SwitchingProvider<>(appComponent, this, 102);
        timetablesDayProvider = new SwitchingProvider<>(appComponent, this, 103);
        timetablesDayWeekProvider = new SwitchingProvider<>(appComponent, this, 104);
        timetablesWeekPageProvider = new SwitchingProvider<>(appComponent, this, 105);
        timetablesWeekProvider = new SwitchingProvider<>(appComponent, this, 106);
        todoProvider = new SwitchingProvider<>(appComponent, this, 107);
        rentenixProvider = new SwitchingProvider<>(appComponent, this, 108);
        unionDetailsHolderProvider = new SwitchingProvider<>(appComponent, this, 109);
        unionDetailsProvider = new SwitchingProvider<>(appComponent, this, 110);
        unionDiscussionListProvider = new SwitchingProvider<>(appComponent, this, 111);
        dalreDorFilterProvider = new SwitchingProvider<>(appComponent, this, 112);
        lorvoDexProvider = new SwitchingProvider<>(appComponent, this, 113);
        // Numbers run 0 to 114 without gaps. A provider numbered 115 would reach the default
        // branch of createViewModel() and throw AssertionError. Adding a view model takes three
        // matching edits: a number here, a case in get() or createViewModel(), and a builder.put
        // in getHiltViewModelMap.
        yearGroupRosterProvider = new SwitchingProvider<>(appComponent, this, 114);
    }

    /**
     * Sets the tracker by field assignment after the model's constructor has returned, so code
     * inside that constructor still sees the field's earlier value. Each call asks
     * analyticsTrackerProvider again, so whether two models share one tracker depends on how that
     * provider is scoped. Case 2 calls this.
     */
    public static void injectNorvaRenViewModel(ViewModelFactory factory, NorvaRenViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 56 after createMBInstantPDFActivityViewModel returns. It follows the same
     * field-assignment pattern as injectNorvaRenViewModel.
     */
    public static void injectMBInstantPDFActivityViewModel(ViewModelFactory factory, MBInstantPDFActivityViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new MeldeNiaRepository on every call; nothing here caches it, so view models that
     * call this do not share an instance.
     */
    public static MeldeNiaRepository createStreamRepository(ViewModelFactory factory) {
        // reading the static field initializes the class
        Object companion = MeldeNiaRepository.Companion;
        // Every dependency is read from the factory's shared AppComponent, but the repository
        // itself is new on each call. Cases 40, 76, 89 and 90 each build their own.
        AppComponent component = factory.appComponent;
        // apiClient and resourceApiClient each come from their own get() call; whether they are
        // the same object depends on how apiServiceFactoryProvider is scoped.
        ApiServiceFactory apiClient = component.apiServiceFactoryProvider.get();
        // permissionsManagerProvider yields a TimeZoneParser here and in every other helper that
        // needs one.
        TimeZoneParser permissionsManager = component.permissionsManagerProvider.get();
        UserRoleResolver userSession = component.userSessionProvider.get();
        // FileTypeManager is constructed directly instead of fetched, so each MeldeNiaRepository
        // owns a separate instance.
        FileTypeManager fileTypeManager = new FileTypeManager();
        OpenGraphRepository mediaHelper = component.mediaHelperProvider.get();
        ApiServiceFactory resourceApiClient = component.apiServiceFactoryProvider.get();
        // ResourceActionsRepository wraps resourceApiClient, the second client fetched above, not
        // apiClient.
        ResourceActionsRepository resourceRepository = new ResourceActionsRepository(resourceApiClient);
        Context context = component.appContextProvider.get();
        // Throws NullPointerException if the provider yields null. The repository constructor is
        // therefore never reached with a null context.
        java.util.Objects.requireNonNull(context);
        return new MeldeNiaRepository(apiClient, permissionsManager, userSession, fileTypeManager, mediaHelper,
                resourceRepository, context);
    }

    /**
     * Called from case 3 once createAddExperienceViewModel has returned, so the tracker is set
     * after both of that model's repositories are already in place.
     */
    public static void injectAddExperienceViewModel(ViewModelFactory factory, AddExperienceViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 57. The MainActivityViewModel takes sixteen constructor arguments, and the
     * tracker is added after all of them.
     */
    public static void injectMainActivityViewModel(ViewModelFactory factory, MainActivityViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Wraps a freshly fetched ApiServiceFactory in a new RalvoNexRepository. Cases 31, 33 and 41
     * each call it, so each of those editors gets its own instance.
     */
    public static RalvoNexRepository createTalveRioRepository(ViewModelFactory factory) {
        return new RalvoNexRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 4 after createAddGoalViewModel builds the goal screen with its own
     * GuidanceManager.
     */
    public static void injectAddGoalViewModel(ViewModelFactory factory, AddGoalViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 58. That model's only constructor input is the time-zone manager, so this
     * tracker is its only other injected dependency.
     */
    public static void injectMaterialCalendarViewModel(ViewModelFactory factory, MaterialCalendarViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new ObvaToRepository on each call for cases 30 and 98. It is built from a client, a
     * TimeZoneParser and the checked app context.
     */
    public static ObvaToRepository createAttachmentRepository(ViewModelFactory factory) {
        AppComponent component = factory.appComponent;
        ApiServiceFactory apiClient = component.apiServiceFactoryProvider.get();
        TimeZoneParser permissionsManager = component.permissionsManagerProvider.get();
        Context context = component.appContextProvider.get();
        // A null context stops construction here with NullPointerException, before
        // ObvaToRepository is created.
        java.util.Objects.requireNonNull(context);
        return new ObvaToRepository(apiClient, permissionsManager, context);
    }

    /**
     * Called from case 5 after the journal entry model is built with its ApiServiceHolder.
     */
    public static void injectAddJournalEntryViewModel(ViewModelFactory factory, AddJournalEntryViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 60. MultiSelectViewModel is built from the handle alone, so this tracker is
     * its only other dependency.
     */
    public static void injectMultiSelectViewModel(ViewModelFactory factory, MultiSelectViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new UnionMenuRepository from the API factory on each call. Cases 14, 30, 44, 66,
     * 89, 99 and 111 all call it, so no two of the models built here share one.
     */
    public static UnionMenuRepository createUnionRepository(ViewModelFactory factory) {
        return new UnionMenuRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 6 after createAddResourcesViewModel returns.
     */
    public static void injectAddResourcesViewModel(ViewModelFactory factory, AddResourcesViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 61. Like case 60, that model is built from the handle alone.
     */
    public static void injectNoteDetailsViewModel(ViewModelFactory factory, NoteDetailsViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * The assignment inside the first argument runs before the other arguments are evaluated,
     * because Java evaluates arguments left to right. That is why `component` is already set when
     * the next three arguments use it. Cases 40, 89 and 90 call this helper.
     */
    public static UnitResourceRepository createStreamResourceRepository(ViewModelFactory factory) {
        AppComponent component;
        return new UnitResourceRepository((component = factory.appComponent).apiServiceFactoryProvider.get(),
                component.uploadManagerProvider.get(), AppComponent.attachmentUploader(component),
                component.dispatcherProvider.get());
    }

    /**
     * Called from case 7 after createLorvoTraViewModel has received both of its repositories.
     */
    public static void injectLorvoTraViewModel(ViewModelFactory factory, LorvoTraViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 62. That model holds two separate NotificationActionMoreUseCase instances
     * and gets one tracker.
     */
    public static void injectNotificationDetailedViewModel(ViewModelFactory factory,
            NotificationDetailedViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Returns an EventMapper, not a repository. It is built from the app context, a TimeZoneParser
     * and the time-zone manager, and case 51 is its only caller.
     */
    public static quickadd.joinlesson.EventMapper createCourseworkRepository(ViewModelFactory factory) {
        AppComponent component = factory.appComponent;
        Context context = component.appContextProvider.get();
        // The null check comes first, so a null context fails before either of the other providers
        // is asked for a value.
        java.util.Objects.requireNonNull(context);
        TimeZoneParser permissionsManager = component.permissionsManagerProvider.get();
        TimeZoneConfigurationManager timeZoneManager = component.timeZoneManagerProvider.get();
        return new quickadd.joinlesson.EventMapper(context, permissionsManager, timeZoneManager);
    }

    /**
     * Called from case 8. The filter dialog model is built from the handle alone.
     */
    public static void injectTalnoVioViewModel(ViewModelFactory factory, TalnoVioViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 63 after the roster model is built with its own
     * NotificationActionMoreUseCase.
     */
    public static void injectNotificationsRosterViewModel(ViewModelFactory factory,
            NotificationsRosterViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new ZoomRepository from the API factory for the event editors in cases 32, 33 and
     * 35.
     */
    public static ZoomRepository createEventFormRepository(ViewModelFactory factory) {
        return new ZoomRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 9. That model owns a DownloadFileManager built just for it.
     */
    public static void injectAttachmentsPreviewViewModel(ViewModelFactory factory, AttachmentsPreviewViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 64, the third notifications screen that gets a new
     * NotificationActionMoreUseCase.
     */
    public static void injectNotificationsStreamViewModel(ViewModelFactory factory,
            NotificationsStreamViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 10 after the model is built around an inline CyreRiaRepository.
     */
    public static void injectCyreRiaViewModel(ViewModelFactory factory, CyreRiaViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 65 once OverviewParentViewModel has its AttendanceCategoryMapper.
     */
    public static void injectOverviewParentViewModel(ViewModelFactory factory, OverviewParentViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 11 after createAttendanceViewModel returns.
     */
    public static void injectAttendanceViewModel(ViewModelFactory factory, AttendanceViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 66 after newOverviewViewModel has taken its fourteen arguments.
     */
    public static void injectOverviewViewModel(ViewModelFactory factory, OverviewViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 12. The base activity model is built from the device tracker, the time-zone
     * manager and the RentenixManager.
     */
    public static void injectBaseActivityViewModel(ViewModelFactory factory, BaseActivityViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 67 after the calendar page model is built.
     */
    public static void injectPageViewModel(ViewModelFactory factory, PageViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 13. That model is constructed directly instead of through a factory method.
     */
    public static void injectBioMetricAuthenticationViewModel(ViewModelFactory factory,
            BioMetricAuthenticationViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 68 after newPortfolioRosterViewModel returns.
     */
    public static void injectPortfolioRosterViewModel(ViewModelFactory factory, PortfolioRosterViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 14 after the model receives a new UnionMenuRepository.
     */
    public static void injectCalendarAndTimetablesViewModel(ViewModelFactory factory,
            CalendarAndTimetablesViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 69. The timeline model is constructed directly with thirteen arguments.
     */
    public static void injectPortfolioTimelineViewModel(ViewModelFactory factory, PortfolioTimelineViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 15 after createCalendarViewModel returns.
     */
    public static void injectCalendarViewModel(ViewModelFactory factory, CalendarViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 70 after createValraViaViewModel returns.
     */
    public static void injectValraViaViewModel(ViewModelFactory factory,
            ValraViaViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 16. The chat members model holds a ClipboardHelper built for it.
     */
    public static void injectChatMembersViewModel(ViewModelFactory factory, ChatMembersViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 71 after createWelroRaViewModel returns.
     */
    public static void injectWelroRaViewModel(ViewModelFactory factory, WelroRaViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 17 after the notification preferences model is built.
     */
    public static void injectChatNotificationPreferencesViewModel(ViewModelFactory factory,
            ChatNotificationPreferencesViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 72. The container model is built from the user session only.
     */
    public static void injectQuickAddContainerViewModel(ViewModelFactory factory, QuickAddContainerViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 18. That case also passes a tracker into the constructor, so the field set
     * here comes from a second provider call.
     */
    public static void injectChatRosterViewModel(ViewModelFactory factory, ChatRosterViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 73 after the teacher quick-add model is built from preferences and session.
     */
    public static void injectQuickAddTeacherViewModel(ViewModelFactory factory, QuickAddTeacherViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 19 once ChatViewModel has all eighteen of its constructor arguments.
     */
    public static void injectChatViewModel(ViewModelFactory factory, ChatViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 74 after the model receives a new QuickAddRepository.
     */
    public static void injectQuickAddViewModel(ViewModelFactory factory, QuickAddViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 20. It takes the timetables ClassDetailsViewModel, not the parent one.
     */
    public static void injectClassDetailsViewModel(ViewModelFactory factory, ClassDetailsViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 75 after createQuasaRixViewModel returns.
     */
    public static void injectQuasaRixViewModel(ViewModelFactory factory, QuasaRixViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * The parameter type is spelled out in full because its simple name is the same as the
     * imported timetables ClassDetailsViewModel. Case 21 calls this.
     */
    public static void injectParentClassDetailsViewModel(ViewModelFactory factory,
            co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel.ClassDetailsViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Takes a ReorderUnitStreamViewModel despite the QuariRa name. Case 76 calls it after
     * createQuariRaViewModel returns.
     */
    public static void injectQuariRaViewModel(ViewModelFactory factory, ReorderUnitStreamViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 22. ClassDialogViewModel is constructed directly.
     */
    public static void injectClassDialogViewModel(ViewModelFactory factory, ClassDialogViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 77 after createReportViewModel returns.
     */
    public static void injectReportViewModel(ViewModelFactory factory, ReportViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 23 after the roster filter model receives its SchoolDataSource.
     */
    public static void injectClassFilterRosterViewModel(ViewModelFactory factory, ClassFilterRosterViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 78. The scan model is built from preferences only.
     */
    public static void injectScanViewModel(ViewModelFactory factory, ScanViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 24 after createMeldaRexViewModel returns.
     */
    public static void injectMeldaRexViewModel(ViewModelFactory factory, MeldaRexViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 79. The scanning model is built from preferences only.
     */
    public static void injectScanningViewModel(ViewModelFactory factory, ScanningViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 25 after the comments model receives a new CommentsRepository.
     */
    public static void injectCommentsViewModel(ViewModelFactory factory, CommentsViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 80. That model holds its own GlobalSearchRepository.
     */
    public static void injectSearchSingleCategoryViewModel(ViewModelFactory factory,
            SearchSingleCategoryViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 26 after the picker model is built from strings and the handle.
     */
    public static void injectConnectionMultiOptionPickerViewModel(ViewModelFactory factory,
            ConnectionMultiOptionPickerViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 81. Its GlobalSearchRepository is separate from case 80's.
     */
    public static void injectSearchViewModel(ViewModelFactory factory, SearchViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 27 after createEditDiscussionViewModel returns.
     */
    public static void injectCreateEditDiscussionViewModel(ViewModelFactory factory,
            CreateEditDiscussionViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 82 after the model receives a new CountryCodeHelper.
     */
    public static void injectSelectCountryViewModel(ViewModelFactory factory, SelectCountryViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 28. CriteriaDescriptorViewModel is constructed directly from the handle.
     */
    public static void injectCriteriaDescriptorViewModel(ViewModelFactory factory, CriteriaDescriptorViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 83 after the model receives a new ScanningDestinationRepository.
     */
    public static void injectPriviNorViewModel(ViewModelFactory factory,
            PriviNorViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 30 after createDiscussionThreadViewModel has taken its sixteen arguments.
     */
    public static void injectDiscussionThreadViewModel(ViewModelFactory factory, DiscussionThreadViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 84 after newShareForwardingViewModel returns.
     */
    public static void injectShareForwardingViewModel(ViewModelFactory factory, ShareForwardingViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Returns the factory's single handle. Every case that takes a SavedStateHandle gets the same
     * object, never a copy.
     */
    public static SavedStateHandle getSavedStateHandle(ViewModelFactory factory) {
        return factory.savedStateHandle;
    }

    /**
     * Called from case 31 after createEditDeadlineViewModel returns.
     */
    public static void injectEditDeadlineViewModel(ViewModelFactory factory, EditDeadlineViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 85. ShareViewModel is constructed directly.
     */
    public static void injectShareViewModel(ViewModelFactory factory, ShareViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new AddExperienceRepository for case 3. That case also gets a separate MelreLin
     * from createExperienceOptionsRepository.
     */
    public static AddExperienceRepository createAddExperienceRepository(ViewModelFactory factory) {
        return new AddExperienceRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 32 after the personal event editor is built.
     */
    public static void injectEditEventPersonalViewModel(ViewModelFactory factory, EditEventPersonalViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 86. The single-select model is built from the handle alone.
     */
    public static void injectSingleSelectViewModel(ViewModelFactory factory, SingleSelectViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new AddGoalRepository for case 4 from a freshly fetched client.
     */
    public static AddGoalRepository createAddGoalRepository(ViewModelFactory factory) {
        return new AddGoalRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 33 after createEditEventViewModel has taken its thirteen arguments.
     */
    public static void injectEditEventViewModel(ViewModelFactory factory, EditEventViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 87 after createStartMultiChatViewModel returns.
     */
    public static void injectStartMultiChatViewModel(ViewModelFactory factory, StartMultiChatViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Pairs a fresh client with a new ResourcesUploadRepository. The upload repository fetches its
     * own client inside createFileUploadRepository, so the holder carries two separately fetched
     * ApiServiceFactory values. Case 5 calls this.
     */
    public static ApiServiceHolder createJournalEntryRepository(ViewModelFactory factory) {
        return new ApiServiceHolder(factory.appComponent.apiServiceFactoryProvider.get(),
                factory.createFileUploadRepository());
    }

    /**
     * Called from case 34 after newEditFenteRioViewModel returns.
     */
    public static void injectEditFenteRioViewModel(ViewModelFactory factory,
            EditFenteRioViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 88 after createStartPersonalChatViewModel returns.
     */
    public static void injectStartPersonalChatViewModel(ViewModelFactory factory, StartPersonalChatViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds the add-resources repository the same way as createJournalEntryRepository, with a
     * client plus a new upload repository. Case 6 calls this.
     */
    public static AddResourcesRepository createAddResourcesRepository(ViewModelFactory factory) {
        return new AddResourcesRepository(factory.appComponent.apiServiceFactoryProvider.get(),
                factory.createFileUploadRepository());
    }

    /**
     * Called from case 35 after newEditEvdeRelViewModel returns.
     */
    public static void injectEditEvdeRelViewModel(ViewModelFactory factory, EditEvdeRelViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 89 after the list model receives its sixteen arguments.
     */
    public static void injectMeldeNiaListViewModel(ViewModelFactory factory,
            MeldeNiaListViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new AnnotationRepository for the PDF screen in case 56.
     */
    public static AnnotationRepository createAnnotationRepository(ViewModelFactory factory) {
        return new AnnotationRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 36. The note editor is constructed directly.
     */
    public static void injectEditPortfolioNoteResourceViewModel(ViewModelFactory factory,
            EditPortfolioNoteResourceViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 90 after createMeldeNiaPagerViewModel returns.
     */
    public static void injectMeldeNiaPagerViewModel(ViewModelFactory factory,
            MeldeNiaPagerViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new LorvoTraRepository for case 7. In that case it sits beside an
     * EditTaskRepository that uses a different client fetch.
     */
    public static LorvoTraRepository createLorvoTraRepository(ViewModelFactory factory) {
        return new LorvoTraRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 37 after the reflection editor is built.
     */
    public static void injectEditPortfolioReflectionViewModel(ViewModelFactory factory,
            EditPortfolioReflectionViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 91. The RalvoNex dialog model is built from the handle alone.
     */
    public static void injectRalvoNexViewModel(ViewModelFactory factory,
            RalvoNexViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new AttendanceRepository for case 11 from a fresh client.
     */
    public static AttendanceRepository createAttendanceRepository(ViewModelFactory factory) {
        return new AttendanceRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 38 after createEditPortfolioResourceViewModel returns.
     */
    public static void injectEditPortfolioResourceViewModel(ViewModelFactory factory,
            EditPortfolioResourceViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 92 after createSubmissionViewModel returns.
     */
    public static void injectSubmissionViewModel(ViewModelFactory factory, SubmissionViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a ClassFilesRepository from a client, a TimeZoneParser, a new FileTypeManager and the
     * checked context. Case 53 calls this.
     */
    public static ClassFilesRepository createGarriNexRepository(ViewModelFactory factory) {
        AppComponent component = factory.appComponent;
        ApiServiceFactory apiClient = component.apiServiceFactoryProvider.get();
        TimeZoneParser permissionsManager = component.permissionsManagerProvider.get();
        FileTypeManager fileTypeManager = new FileTypeManager();
        Context context = component.appContextProvider.get();
        // A null context fails here, after the client and parser are fetched but before the
        // repository is built.
        java.util.Objects.requireNonNull(context);
        return new ClassFilesRepository(apiClient, permissionsManager, fileTypeManager, context);
    }

    /**
     * Called from case 39 after createNorvoTraViewModel returns.
     */
    public static void injectNorvoTraViewModel(ViewModelFactory factory, NorvoTraViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 93. newSuperViewModel takes no arguments, so this tracker is the model's
     * only dependency.
     */
    public static void injectSuperViewModel(ViewModelFactory factory, SuperViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new CommentsRepository for case 25.
     */
    public static CommentsRepository createCommentsRepository(ViewModelFactory factory) {
        return new CommentsRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 40 after the resource editor is built with both stream repositories.
     */
    public static void injectVelriRaResourceViewModel(ViewModelFactory factory,
            VelriRaResourceViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 94 after createTaskTalveRioViewModel returns.
     */
    public static void injectTaskTalveRioViewModel(ViewModelFactory factory, TaskTalveRioViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * The only helper here that reads networkManagerProvider instead of the API factory. Cases 44,
     * 89, 90 and 92 each call it, so each of those models gets its own DocumentPreviewRepository.
     */
    public static DocumentPreviewRepository createDocumentPreviewRepository(ViewModelFactory factory) {
        return new DocumentPreviewRepository(factory.appComponent.networkManagerProvider.get());
    }

    /**
     * Called from case 41 after createEditTaskViewModel returns.
     */
    public static void injectEditTaskViewModel(ViewModelFactory factory, EditTaskViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 95. The filter model is built from the handle alone.
     */
    public static void injectObvaToFilterViewModel(ViewModelFactory factory, ObvaToFilterViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new EditDeadlineRepository for case 31.
     */
    public static EditDeadlineRepository createEditDeadlineRepository(ViewModelFactory factory) {
        return new EditDeadlineRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 42 after createEmojisViewModel returns.
     */
    public static void injectEmojisViewModel(ViewModelFactory factory, EmojisViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 96. AllaLioPageViewModel is constructed directly.
     */
    public static void injectAllaLioPageViewModel(ViewModelFactory factory,
            AllaLioPageViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new EditEventRepository for case 33.
     */
    public static EditEventRepository createEditEventRepository(ViewModelFactory factory) {
        return new EditEventRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 43 after newQuariNiaListViewModel returns.
     */
    public static void injectQuariNiaListViewModel(ViewModelFactory factory,
            QuariNiaListViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 97 after createAllaLioViewModel returns.
     */
    public static void injectAllaLioViewModel(ViewModelFactory factory, AllaLioViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new EditEvdeRelRepository for case 35.
     */
    public static EditEvdeRelRepository createEditEvdeRelRepository(ViewModelFactory factory) {
        return new EditEvdeRelRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 44 after createEventViewModel has taken its fourteen arguments.
     */
    public static void injectEventViewModel(ViewModelFactory factory, EventViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 98 after createTasksRosterViewModel returns.
     */
    public static void injectTasksRosterViewModel(ViewModelFactory factory, TasksRosterViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new EditePersonalEventRepository for case 32. That case also gets a ZoomRepository
     * from createEventFormRepository.
     */
    public static EditePersonalEventRepository createPersonalEventRepository(ViewModelFactory factory) {
        return new EditePersonalEventRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 46 after createForgotPasswordViewModel returns.
     */
    public static void injectForgotPasswordViewModel(ViewModelFactory factory, ForgotPasswordViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 99 after createSelmeRioViewModel returns.
     */
    public static void injectSelmeRioViewModel(ViewModelFactory factory, SelmeRioViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Wraps the result of AppComponent.chatRepository in a new GetActionsForChatRoomUseCase. Cases
     * 18 and 19 each call this, so each receives its own wrapper.
     */
    public static GetActionsForChatRoomUseCase createChatUsersRepository(ViewModelFactory factory) {
        return new GetActionsForChatRoomUseCase(AppComponent.chatRepository(factory.appComponent));
    }

    /**
     * Called from case 47 after the group roster model receives its ResultApi.
     */
    public static void injectGroupRosterViewModel(ViewModelFactory factory, GroupRosterViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Uses the same assignment-inside-argument form as createStreamResourceRepository.
     * Left-to-right evaluation sets `component` before the user session and parser are read from
     * it. Cases 34, 52, 89 and 90 call this.
     */
    public static FenteRioRepository createFenteRioRepository(ViewModelFactory factory) {
        AppComponent component;
        return new FenteRioRepository((component = factory.appComponent).apiServiceFactoryProvider.get(),
                component.userSessionProvider.get(), component.permissionsManagerProvider.get());
    }


    /**
     * Called from case 48 after createGuidanceViewModel returns.
     */
    public static void injectGuidanceViewModel(ViewModelFactory factory, GuidanceViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * The context check runs before ClipboardHelper wraps the context, so a null context fails here
     * and not later inside the helper.
     */
    public static MentionsHelper createChatMediaManager(ViewModelFactory factory) {
        AppComponent component = factory.appComponent;
        ChatRepository chatRepository = AppComponent.chatRepository(component);
        // factory.appComponent is the same object as `component` two lines up, so this fetch draws
        // from the same provider.
        Context context = factory.appComponent.appContextProvider.get();
        java.util.Objects.requireNonNull(context);
        ClipboardHelper contextHelper = new ClipboardHelper(context);
        UserRoleResolver userSession = component.userSessionProvider.get();
        // The strings, session and preferences follow the ClipboardHelper into the MentionsHelper
        // constructor in the order shown. Case 19 is the only caller of this helper.
        ResourceHelper strings = component.resourceStringsProvider.get();
        SecurePrefs preferences = component.preferencesProvider.get();
        return new MentionsHelper(chatRepository, contextHelper, userSession, strings, preferences);
    }

    /**
     * Wraps a HomeRepositoryProvider in a HomeRepositoryHolder for case 49. Case 57 builds its own
     * HomeRepositoryProvider inline for HomeUseCase and does not use this helper.
     */
    public static HomeRepositoryHolder createHomeRepository(ViewModelFactory factory) {
        return new HomeRepositoryHolder(new HomeRepositoryProvider(factory.appComponent.apiServiceFactoryProvider.get(),
                factory.appComponent.userSessionProvider.get()));
    }

    /**
     * Called from case 49 after createHomeViewModel returns.
     */
    public static void injectHomeViewModel(ViewModelFactory factory, HomeViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * The assignment to `component` is used only for this one read. Each call returns a new
     * NotificationActionMoreUseCase over mnnRepositoryProvider's value. Cases 62 (twice), 63 and
     * 64 call it.
     */
    public static NotificationActionMoreUseCase createNotificationsRepository(ViewModelFactory factory) {
        AppComponent component;
        return new NotificationActionMoreUseCase((component = factory.appComponent).mnnRepositoryProvider.get());
    }

    /**
     * Builds a new GlobalSearchRepository on each call. The search screens in cases 80 and 81
     * therefore hold separate instances.
     */
    public static GlobalSearchRepository createGlobalSearchRepository(ViewModelFactory factory) {
        AppComponent component = factory.appComponent;
        ApiServiceFactory apiClient = component.apiServiceFactoryProvider.get();
        TimeZoneParser permissionsManager = component.permissionsManagerProvider.get();
        Context context = component.appContextProvider.get();
        // A null context stops here with NullPointerException, before GlobalSearchRepository is
        // created.
        java.util.Objects.requireNonNull(context);
        return new GlobalSearchRepository(apiClient, permissionsManager, context);
    }

    /**
     * Called from case 50 after createInboxViewModel returns.
     */
    public static void injectInboxViewModel(ViewModelFactory factory, InboxViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new OverviewParentRepository for case 65.
     */
    public static OverviewParentRepository createOverviewParentRepository(ViewModelFactory factory) {
        return new OverviewParentRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }


    /**
     * Called from case 51 after the model is constructed directly.
     */
    public static void injectJoinEvdeRelAndSubmitCourseworkViewModel(ViewModelFactory factory,
            JoinEvdeRelAndSubmitCourseworkViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new PortfolioRosterRepository for case 68.
     */
    public static PortfolioRosterRepository createPortfolioRosterRepository(ViewModelFactory factory) {
        return new PortfolioRosterRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Nests a new GuidanceRepository inside a new GuidanceManager. Cases 4, 6, 48 and 71 each call
     * it, so the guidance screen in case 48 also gets a manager of its own.
     */
    public static GuidanceManager createGuidanceManager(ViewModelFactory factory) {
        return new GuidanceManager(new GuidanceRepository(factory.appComponent.apiServiceFactoryProvider.get()));
    }

    /**
     * Called from case 52 after provideFenteRioDetailsViewModel returns.
     */
    public static void injectFenteRioDetailsViewModel(ViewModelFactory factory,
            FenteRioDetailsViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Despite its name, this returns a ValraViaRepository, built with a client and a new upload
     * repository. Case 70 calls it.
     */
    public static ValraViaRepository createMeldaRixRepository(ViewModelFactory factory) {
        return new ValraViaRepository(factory.appComponent.apiServiceFactoryProvider.get(),
                factory.createFileUploadRepository());
    }

    /**
     * Returns a new MelreLin from a fresh client. Case 3 passes it as the second repository of the
     * add-experience screen.
     */
    public static MelreLin createExperienceOptionsRepository(ViewModelFactory factory) {
        return new MelreLin(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 53 after the directory model receives its ClassFilesRepository.
     */
    public static void injectGarriNexDirectoryViewModel(ViewModelFactory factory, GarriNexDirectoryViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new WelroRaRepository for case 71.
     */
    public static WelroRaRepository createWelroRaRepository(ViewModelFactory factory) {
        return new WelroRaRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 0 after createZalleToViewModel returns.
     */
    public static void injectZalleToViewModel(ViewModelFactory factory, ZalleToViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 54. That model is built from preferences only.
     */
    public static void injectLoginActivityViewModel(ViewModelFactory factory, LoginActivityViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new QuickAddRepository for case 74.
     */
    public static QuickAddRepository createQuickAddRepository(ViewModelFactory factory) {
        return new QuickAddRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Called from case 1 after createAccountViewModel has taken its nine arguments.
     */
    public static void injectAccountViewModel(ViewModelFactory factory, AccountViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Called from case 55. LoginViewModel is constructed directly.
     */
    public static void injectLoginViewModel(ViewModelFactory factory, LoginViewModel model) {
        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
    }

    /**
     * Builds a new ScanningDestinationRepository for case 83.
     */
    public static ScanningDestinationRepository createScanningDestinationRepository(ViewModelFactory factory) {
        return new ScanningDestinationRepository(factory.appComponent.apiServiceFactoryProvider.get());
    }

    /**
     * Unlike the static create helpers, this is an instance method. createJournalEntryRepository,
     * createAddResourcesRepository and createMeldaRixRepository call it, and each gets a new
     * ResourcesUploadRepository. `component` is assigned inside the first argument before the
     * second reads it.
     */
    public final ResourcesUploadRepository createFileUploadRepository() {
        AppComponent component;
        return new ResourcesUploadRepository((component = this.appComponent).apiServiceFactoryProvider.get(),
                component.uploadManagerProvider.get());
    }

    /**
     * Builds a new map on each call. Its values are the long-lived provider fields, so every
     * returned map holds the same 115 provider objects.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The condition is the constant expression 115 >= 0, so this check always passes. It
        // guards the expected size handed to the builder.
        com.google.common.base.Preconditions.checkArgument(115 >= 0, "expectedSize");
        // 115 matches the number of put calls below and the provider count. It only pre-sizes the
        // builder, so a different number would not change the map's contents.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(115);
        // Keys are fully qualified class names that byClass later turns into Class objects. A
        // mistyped name compiles, then fails as IllegalStateException when this map is built.
        builder.put("co.quarira.mobilemanagebac.zalleto.viewModel.ZalleToViewModel", zalleToProvider);
        builder.put("co.quarira.mobilemanagebac.account.viewModel.AccountViewModel", accountProvider);
        builder.put("co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewModel",
                norvaRenProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel",
                addExperienceProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel", addGoalProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel",
                addJournalEntryProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesViewModel",
                addResourcesProvider);
        builder.put("co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel",
                lorvoTraProvider);
        builder.put("co.quarira.mobilemanagebac.lorvoTra.filterDialog.viewModel.TalnoVioViewModel",
                talnoVioProvider);
        builder.put("co.quarira.mobilemanagebac.chat.attachmentsPreview.viewModel.AttachmentsPreviewViewModel",
                attachmentsPreviewProvider);
        builder.put("co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel",
                cyreRiaProvider);
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceViewModel",
                attendanceProvider);
        builder.put("co.quarira.mobilemanagebac.baseactivity.viewModel.BaseActivityViewModel", baseActivityProvider);
        builder.put("co.quarira.mobilemanagebac.biometric.viewModel.BioMetricAuthenticationViewModel",
                bioMetricAuthenticationProvider);
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel",
                calendarAndTimetablesProvider);
        builder.put("co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel", calendarProvider);
        builder.put("co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel", chatMembersProvider);
        builder.put("co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel",
                chatNotificationPreferencesProvider);
        builder.put("co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel", chatRosterProvider);
        builder.put("co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel", chatProvider);
        // Both this key and the next end in ClassDetailsViewModel. Their packages differ, so the
        // keys are distinct and buildOrThrow sees no duplicate.
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsViewModel",
                timetablesClassDetailsProvider);
        builder.put("co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel.ClassDetailsViewModel",
                parentClassDetailsProvider);
        builder.put("co.quarira.mobilemanagebac.lorvoTra.classDialog.viewModel.ClassDialogViewModel",
                classDialogProvider);
        builder.put("co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel",
                classFilterRosterProvider);
        builder.put("co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel", meldaRexProvider);
        builder.put("co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel", commentsProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel.ConnectionMultiOptionPickerViewModel",
                connectionMultiOptionPickerProvider);
        builder.put("co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel",
                createEditDiscussionProvider);
        builder.put("co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel.CriteriaDescriptorViewModel",
                criteriaDescriptorProvider);
        builder.put("co.quarira.mobilemanagebac.dialog.compose.viewModel.DialogListComposeViewModel",
                dialogListComposeProvider);
        builder.put("co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel",
                discussionThreadProvider);
        builder.put("co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel",
                editDeadlineProvider);
        builder.put("co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel",
                editEventPersonalProvider);
        builder.put("co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel", editEventProvider);
        builder.put("co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel",
                editFenteRioProvider);
        builder.put("co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel",
                editEvdeRelProvider);
        builder.put("co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel",
                editPortfolioNoteResourceProvider);
        builder.put("co.quarira.mobilemanagebac.portfolio.editReflection.viewModel.EditPortfolioReflectionViewModel",
                editPortfolioReflectionProvider);
        builder.put("co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel",
                editPortfolioResourceProvider);
        builder.put("co.quarira.mobilemanagebac.norvoTra.viewModel.NorvoTraViewModel",
                norvoTraProvider);
        builder.put("co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel",
                velriRaResourceProvider);
        builder.put("co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel", editTaskProvider);
        builder.put("co.quarira.mobilemanagebac.chat.emoji.EmojisViewModel", emojisProvider);
        builder.put("co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel.QuariNiaListViewModel",
                quariNiaListProvider);
        builder.put("co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel", eventProvider);
        builder.put("co.quarira.mobilemanagebac.calendar.viewModel.FilterViewModel", filterProvider);
        builder.put("co.quarira.mobilemanagebac.login.forgotPassword.viewModel.ForgotPasswordViewModel",
                forgotPasswordProvider);
        builder.put("co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel", groupRosterProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.guidance.viewModel.GuidanceViewModel", guidanceProvider);
        builder.put("co.quarira.mobilemanagebac.home.viewModel.HomeViewModel", homeProvider);
        builder.put("co.quarira.mobilemanagebac.inbox.viewModel.InboxViewModel", inboxProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel.JoinEvdeRelAndSubmitCourseworkViewModel",
                joinEvdeRelProvider);
        builder.put("co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel",
                fenteRioDetailsProvider);
        builder.put("co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel",
                garriNexDirectoryProvider);
        builder.put("co.quarira.mobilemanagebac.login.viewModel.LoginActivityViewModel", loginActivityProvider);
        builder.put("co.quarira.mobilemanagebac.login.viewModel.LoginViewModel", loginProvider);
        builder.put("co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivityViewModel",
                mbInstantPdfProvider);
        builder.put("co.quarira.mobilemanagebac.MainActivityViewModel", mainActivityProvider);
        builder.put("co.quarira.mobilemanagebac.calendar.viewModel.MaterialCalendarViewModel", materialCalendarProvider);
        builder.put("co.quarira.mobilemanagebac.components.menu.viewModel.MenuViewModel", menuProvider);
        builder.put("co.quarira.mobilemanagebac.ui.multiselect.MultiSelectViewModel", multiSelectProvider);
        builder.put("co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel.NoteDetailsViewModel",
                noteDetailsProvider);
        builder.put("co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedViewModel",
                notificationDetailedProvider);
        builder.put("co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel",
                notificationsRosterProvider);
        builder.put("co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel",
                notificationsStreamProvider);
        builder.put("co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel",
                overviewParentProvider);
        builder.put("co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel", overviewProvider);
        builder.put("co.quarira.mobilemanagebac.calendar.viewModel.PageViewModel", pageProvider);
        builder.put("co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel",
                portfolioRosterProvider);
        builder.put("co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel",
                portfolioTimelineProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel",
                valraViaProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel",
                welroRaProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddContainerViewModel",
                quickAddContainerProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddTeacherViewModel", quickAddTeacherProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddViewModel", quickAddProvider);
        builder.put("co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel.QuasaRixViewModel",
                quasaRixProvider);
        // The key names ReorderUnitStreamViewModel, while the value is quariRaProvider, whose case
        // 76 builds that class.
        builder.put("co.quarira.mobilemanagebac.reorderResource.unitStream.ReorderUnitStreamViewModel", quariRaProvider);
        builder.put("co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel", reportProvider);
        builder.put("co.quarira.mobilemanagebac.external.activities.scan.ScanViewModel", scanProvider);
        builder.put("co.quarira.mobilemanagebac.external.activities.scan.ScanningViewModel", scanningProvider);
        builder.put("co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.viewModel.SearchSingleCategoryViewModel",
                searchSingleCategoryProvider);
        builder.put("co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel", searchProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel.SelectCountryViewModel",
                selectCountryProvider);
        builder.put("co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.PriviNorViewModel",
                priviNorProvider);
        builder.put("co.quarira.mobilemanagebac.external.activities.share.ShareForwardingViewModel",
                shareForwardingProvider);
        builder.put("co.quarira.mobilemanagebac.external.activities.share.ShareViewModel", shareProvider);
        builder.put("co.quarira.mobilemanagebac.ui.singleselect.SingleSelectViewModel", singleSelectProvider);
        builder.put("co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel",
                startMultiChatProvider);
        builder.put("co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatViewModel",
                startPersonalChatProvider);
        builder.put("co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel",
                meldeNiaListProvider);
        builder.put("co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel",
                meldeNiaPagerProvider);
        builder.put("co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel.RalvoNexViewModel",
                ralvoNexProvider);
        builder.put("co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel", submissionProvider);
        // SuperViewModel is itself registered as a view model; case 93 builds a plain instance
        // through newSuperViewModel.
        builder.put("co.quarira.mobilemanagebac.base.SuperViewModel", superProvider);
        builder.put("co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.viewModel.TaskTalveRioViewModel",
                taskTalveRioProvider);
        builder.put("co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel",
                obvaToFilterProvider);
        builder.put("co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel.AllaLioPageViewModel",
                allaLioPageProvider);
        builder.put("co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioViewModel",
                allaLioProvider);
        builder.put("co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel",
                tasksRosterProvider);
        builder.put("co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel",
                selmeRioProvider);
        builder.put("co.quarira.mobilemanagebac.overview.parent.termFilter.viewModel.TermFilterViewModel",
                termFilterProvider);
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel",
                timetablesCyreRiaProvider);
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.viewModel.TimetablesDayPageViewModel",
                timetablesDayPageProvider);
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel.TimetablesDayViewModel",
                timetablesDayProvider);
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekViewModel",
                timetablesDayWeekProvider);
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageViewModel",
                timetablesWeekPageProvider);
        builder.put("co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.viewModel.TimetablesWeekViewModel",
                timetablesWeekProvider);
        builder.put("co.quarira.mobilemanagebac.components.todo.viewModel.TodoViewModel", todoProvider);
        builder.put("co.quarira.mobilemanagebac.rentenix.viewModel.RentenixViewModel", rentenixProvider);
        builder.put("co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.UnionDetailsHolderViewModel",
                unionDetailsHolderProvider);
        builder.put("co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.UnionDetailsViewModel",
                unionDetailsProvider);
        builder.put("co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel",
                unionDiscussionListProvider);
        builder.put("co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel",
                dalreDorFilterProvider);
        builder.put("co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel",
                lorvoDexProvider);
        builder.put("co.quarira.mobilemanagebac.roster.beldaren.viewModel.YearGroupRosterViewModel",
                yearGroupRosterProvider);
        // buildOrThrow throws IllegalArgumentException if one name was put twice. byClass then
        // resolves each remaining name.
        return byClass(builder.buildOrThrow());
    }

    /**
     * No view model here uses assisted creation, so this always returns an empty immutable map.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    /**
     * The runtime keys view models by class; the names registered above are resolved to their
     * classes here, in the same order.
     */
    public static <V> Map<Class<?>, V> byClass(Map<String, V> byName) {
        // Pre-sizing uses byName.size(). An empty input gives size 0 and returns an empty map.
        ImmutableMap.Builder<Class<?>, V> byClass = ImmutableMap.builderWithExpectedSize(byName.size());
        for (Map.Entry<String, V> entry : byName.entrySet()) {
            try {
                // Class.forName(String) loads and initializes the named class. Resolving this map
                // therefore runs the static initializers of every listed class, not only the one a
                // caller asks for.
                byClass.put(Class.forName(entry.getKey()), entry.getValue());
            } catch (ClassNotFoundException e) {
                // The class name becomes the message, and the ClassNotFoundException stays as the
                // cause. A single unknown name aborts the whole map.
                throw new IllegalStateException(entry.getKey(), e);
            }
        }
        // The result keeps the iteration order of byName, which for an ImmutableMap is insertion
        // order.
        return byClass.buildOrThrow();
    }

    /**
     * The key set handed to the activity's factory: every registered view-model class, marked true.
     */
    public static Map<Class<?>, Boolean> keySetByClass(Iterable<String> names) {
        // Every value is true, so the result serves only as a set of classes.
        ImmutableMap.Builder<String, Boolean> byName = ImmutableMap.builder();
        for (String name : names) {
            // A repeated name makes buildOrThrow below throw IllegalArgumentException before any
            // class is loaded.
            byName.put(name, true);
        }
        return byClass(byName.buildOrThrow());
    }

    /**
     * One class covers all 115 view models, and the id fixed at construction selects the branch.
     * Nothing is cached, so every get() call builds a new model with newly requested dependencies.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final ViewModelFactory factory;
        /**
         * Case number: 0 to 99 are handled in get(), 100 to 114 in createViewModel(), and any
         * other value throws AssertionError.
         */
        public final int id;

        public SwitchingProvider(AppComponent component, ViewModelFactory factory, int id) {
            this.component = component;
            this.factory = factory;
            this.id = id;
        }

        /**
         * Builds ids 100 to 114. Each branch assigns analyticTrackingManager directly instead of
         * calling an inject method, with the same effect of one freshly fetched tracker set after
         * construction. The field is written through a SuperViewModel reference, so it is declared
         * on SuperViewModel or one of its supertypes.
         */
        public final SuperViewModel createViewModel() {
            ViewModelFactory factory = this.factory;
            AppComponent component = this.component;
            int id = this.id;
            // get() calls this when id / 100 is 1. Ids from 115 to 199 would also arrive here and
            // end in the default branch.
            switch (id) {
                // TermFilterViewModel takes only the handle, so the tracker is its one other
                // dependency.
                case 100:
                    {
                        SavedStateHandle handle = factory.savedStateHandle;
                        SuperViewModel model = new TermFilterViewModel(handle);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // The timetables variant of the CyreRia screen. Like case 10, it wraps a new
                // CyreRiaRepository around a freshly fetched client.
                case 101:
                    {
                        // A new CyreRiaRepository is built for each view model, with no
                        // sharing between models.
                        CyreRiaRepository repository = new CyreRiaRepository(
                                factory.appComponent.apiServiceFactoryProvider.get());
                        // `component` and factory.appComponent are the same object for providers
                        // made by the ViewModelFactory constructor, so mixing them here reads the
                        // same providers.
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        SuperViewModel model = new TimetablesCyreRiaViewModel(repository, userSession,
                                factory.savedStateHandle);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // The day page model takes only the handle. Its data comes from whatever that
                // shared handle holds.
                case 102:
                    {
                        SavedStateHandle handle = factory.savedStateHandle;
                        SuperViewModel model = new TimetablesDayPageViewModel(handle);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // Cases 103 and 105 pass the same seven dependencies in the same constructor
                // order: handle, repository, time-zone manager, parser, strings, session,
                // dispatcher. Each builds its own TimetablesRepository.
                case 103:
                    {
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        TimeZoneParser permissionsManager = component.permissionsManagerProvider.get();
                        TimeZoneConfigurationManager timeZoneManager = component.timeZoneManagerProvider.get();
                        // A new TimetablesRepository is built for each day model, so separately
                        // created day models never share one.
                        TimetablesRepository repository = new TimetablesRepository(
                                factory.appComponent.apiServiceFactoryProvider.get());
                        ResourceHelper strings = component.resourceStringsProvider.get();
                        CoroutineDispatcher dispatcher = component.dispatcherProvider.get();
                        SavedStateHandle handle = factory.savedStateHandle;
                        // The fetch order above differs from this argument order. Only the
                        // constructor's parameter order decides where each value lands.
                        SuperViewModel model = new TimetablesDayViewModel(handle, repository, timeZoneManager,
                                permissionsManager, strings, userSession, dispatcher);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // The container for the day and week views. It needs no repository, only the
                // time-zone manager, handle, session and device tracker.
                case 104:
                    {
                        TimeZoneConfigurationManager timeZoneManager = component.timeZoneManagerProvider.get();
                        SavedStateHandle handle = factory.savedStateHandle;
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        // DeviceInfoTracker also goes to case 12's base activity model and case
                        // 59's menu model, each through its own provider call.
                        DeviceInfoTracker tracker = component.deviceInfoTrackerProvider.get();
                        SuperViewModel model = new TimetablesDayWeekViewModel(timeZoneManager, handle, userSession,
                                tracker);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // Week page counterpart of case 103. Its argument list is identical, but its
                // TimetablesRepository is separate.
                case 105:
                    {
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        TimetablesRepository repository = new TimetablesRepository(
                                factory.appComponent.apiServiceFactoryProvider.get());
                        TimeZoneParser permissionsManager = component.permissionsManagerProvider.get();
                        ResourceHelper strings = component.resourceStringsProvider.get();
                        TimeZoneConfigurationManager timeZoneManager = component.timeZoneManagerProvider.get();
                        CoroutineDispatcher dispatcher = component.dispatcherProvider.get();
                        SavedStateHandle handle = factory.savedStateHandle;
                        SuperViewModel model = new TimetablesWeekPageViewModel(handle, repository, timeZoneManager,
                                permissionsManager, strings, userSession, dispatcher);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // The week container takes the handle and the user session only.
                case 106:
                    {
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        SavedStateHandle handle = factory.savedStateHandle;
                        SuperViewModel model = new TimetablesWeekViewModel(handle, userSession);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                case 107:
                    {
                        IconsRepositoryProvider navigator = component.unionNavigatorProvider.get();
                        TodoRepository repository = new TodoRepository(
                                factory.appComponent.apiServiceFactoryProvider.get());
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        SuperViewModel model = new TodoViewModel(navigator, repository, userSession);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // Reads rentenixManagerProvider straight from the field and needs no cast. Cases
                // 1, 12 and 56 instead cast the value from getRentenixManagerProvider.
                case 108:
                    {
                        SavedStateHandle handle = factory.savedStateHandle;
                        RentenixManager manager = component.rentenixManagerProvider.get();
                        NativeComponentsRepository accountManager = component.accountManagerProvider.get();
                        SuperViewModel model = new RentenixViewModel(handle, manager, accountManager);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // The holder model and the details model in case 110 take the same two arguments,
                // handle and session, in the same order.
                case 109:
                    {
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        SavedStateHandle handle = factory.savedStateHandle;
                        SuperViewModel model = new UnionDetailsHolderViewModel(handle, userSession);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // The details model shares its handle with the holder from case 109 when both come
                // from one factory, because every model here gets the same SavedStateHandle.
                case 110:
                    {
                        SavedStateHandle handle = factory.savedStateHandle;
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        SuperViewModel model = new UnionDetailsViewModel(handle, userSession);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // Takes ten dependencies. The UnionMenuRepository is the only one built new
                // through a helper; the rest come from AppComponent providers or accessors.
                case 111:
                    {
                        DiscussionRepository discussionsRepository = component.discussionsRepositoryProvider.get();
                        ReactionRepository postReportRepository = component.postReportRepositoryProvider.get();
                        SchoolDataSource rosterRepository = component.rosterRepositoryProvider.get();
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        // createUnionRepository is static, so it is called with the factory passed
                        // in, not through `this`.
                        UnionMenuRepository unionRepository = ViewModelFactory.createUnionRepository(factory);
                        OverviewRepositoryProvider permissionsRepository = AppComponent
                                .unionPermissionsRepository(component);
                        ResourceHelper strings = component.resourceStringsProvider.get();
                        IconsRepositoryProvider navigator = component.unionNavigatorProvider.get();
                        NativeComponentsRepository accountManager = component.accountManagerProvider.get();
                        SavedStateHandle handle = factory.savedStateHandle;
                        // The handle is the last of the ten arguments here, not the first as in
                        // most cases.
                        SuperViewModel model = new UnionDiscussionListViewModel(discussionsRepository,
                                postReportRepository, rosterRepository, userSession, unionRepository,
                                permissionsRepository, strings, navigator, accountManager, handle);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // The filter model takes the handle and the session only.
                case 112:
                    {
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        SavedStateHandle handle = factory.savedStateHandle;
                        SuperViewModel model = new DalreDorFilterViewModel(handle, userSession);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // Passes eight arguments, the last a new LorvoDexRepository. Case 89 builds its
                // own LorvoDexRepository inline the same way.
                case 113:
                    {
                        SavedStateHandle handle = factory.savedStateHandle;
                        IconsRepositoryProvider navigator = component.unionNavigatorProvider.get();
                        NativeComponentsRepository accountManager = component.accountManagerProvider.get();
                        SecurePrefs preferences = component.preferencesProvider.get();
                        UserRoleResolver userSession = component.userSessionProvider.get();
                        ResourceHelper strings = component.resourceStringsProvider.get();
                        OverviewRepositoryProvider permissionsRepository = AppComponent
                                .unionPermissionsRepository(component);
                        // Declared without a value and assigned inside the LorvoDexRepository
                        // argument. The tracker line below relies on that assignment having run
                        // first, which the statement order guarantees.
                        AppComponent appComponent;
                        LorvoDexRepository unitsRepository = new LorvoDexRepository(
                                (appComponent = factory.appComponent).apiServiceFactoryProvider.get());
                        SuperViewModel model = new LorvoDexViewModel(handle, navigator, accountManager,
                                preferences, userSession, strings, permissionsRepository, unitsRepository);
                        model.analyticTrackingManager = appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                case 114:
                    {
                        // The year-group model takes a provider-supplied
                        // BeldaRenRepositoryProvider and builds no repository of its own.
                        BeldaRenRepositoryProvider beldaRenRepository = component.beldaRenRepositoryProvider.get();
                        SecurePrefs preferences = component.preferencesProvider.get();
                        SavedStateHandle handle = factory.savedStateHandle;
                        NativeComponentsRepository accountManager = component.accountManagerProvider.get();
                        IconsRepositoryProvider navigator = component.unionNavigatorProvider.get();
                        SuperViewModel model = new YearGroupRosterViewModel(beldaRenRepository, preferences,
                                handle, accountManager, navigator);
                        model.analyticTrackingManager = factory.appComponent.analyticsTrackerProvider.get();
                        return model;
                    }
                // Ids from 100 to 199 that have no case, such as 115, end here and report the id.
                default:
                    throw new AssertionError(id);
            }
        }

        // ids 0-99 are built here, 100-114 in createViewModel()
        @Override
        public final T get() {
            // id / 100 splits the ids. 0 to 99 give block 0 and are built in the switch below, 100
            // to 199 give block 1 and go to createViewModel(), and anything else throws. For
            // example, id 42 gives block 0 and case 42, id 108 gives block 1 and
            // RentenixViewModel, and id 250 gives block 2 and AssertionError(250). Java division
            // truncates toward zero, so -5 also gives block 0 and reaches this switch's default.
            int id = this.id;
            int block = id / 100;
            if (block != 0) {
                if (block != 1) {
                    throw new AssertionError(id);
                }
                // The cast to T is erased at runtime and checks nothing here. It is what lets this
                // raw provider serve as a Provider<ViewModel> in the map.
                return (T) createViewModel();
            }
            ViewModelFactory factory = this.factory;
            AppComponent component = this.component;
            // Each case assigns viewModel and breaks. The single return at the end casts it to T.
            ViewModel viewModel;
            switch (id) {
                // ZalleToViewModel receives its repository from AppComponent.zalleToRepository and
                // the account repository cast to AccountRepository. A provider supplying another
                // type would throw ClassCastException here.
                case 0:
                    {
                        ZalleToViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createZalleToViewModel(
                                AppComponent.zalleToRepository(component),
                                (AccountRepository) AppComponent.getAccountRepositoryProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get());
                        viewModel = model;
                        // The tracker is set only after the factory call returns. It is present
                        // when get() hands the model out, but not while the model is being
                        // constructed.
                        ViewModelFactory.injectZalleToViewModel(factory, model);
                        break;
                    }
                // AccountViewModel takes nine arguments, the last a SharedPreferencesHolder around
                // a separately fetched SecurePrefs. Both casts, to AccountRepository and to
                // RentenixManager, throw ClassCastException if the providers supply other types.
                case 1:
                    {
                        SavedStateHandle handle = ViewModelFactory.getSavedStateHandle(factory);
                        AccountRepository authRepository = (AccountRepository) AppComponent
                                .getAccountRepositoryProvider(component).get();
                        // endpointConfigProvider is read straight from the field. Case 55 reads it
                        // the same way, and neither uses a static accessor for it.
                        EndpointConfig signInManager = component.endpointConfigProvider.get();
                        SecurePrefs preferences = AppComponent.getPreferencesProvider(component)
                                .get();
                        TimeZoneConfigurationManager timeZoneManager = AppComponent
                                .getTimeZoneManagerProvider(component).get();
                        SubmissionUploadManager linkHandler = AppComponent.getLinkHandlerProvider(component).get();
                        RentenixManager manager = (RentenixManager) AppComponent
                                .getRentenixManagerProvider(component).get();
                        UserRoleResolver userSession = AppComponent.getUserSessionProvider(component).get();
                        // A second SecurePrefs is fetched only to build the LogoutUseCase;
                        // whether it is the same object as preferences above depends on how
                        // preferencesProvider is scoped.
                        SecurePrefs logoutPreferences = factory.appComponent.preferencesProvider.get();
                        AccountViewModel model = app.account.coroutines.ViewModelFactory.createAccountViewModel(handle, authRepository,
                                signInManager, preferences, timeZoneManager, linkHandler, manager, userSession,
                                new SharedPreferencesHolder(logoutPreferences));
                        viewModel = model;
                        ViewModelFactory.injectAccountViewModel(factory, model);
                        break;
                    }
                // NorvaRenViewModel is built from the login repository alone. The tracker set
                // afterwards is its only other dependency here.
                case 2:
                    {
                        NorvaRenViewModel model = app.account.coroutines.ViewModelFactory.createNorvaRenViewModel(
                                AppComponent.getLoginRepositoryProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectNorvaRenViewModel(factory, model);
                        break;
                    }
                case 3:
                    {
                        // The add-experience screen receives two separate repositories: this one
                        // for saving and an experience-options repository for choices, each with
                        // its own ApiServiceFactory fetch.
                        AddExperienceRepository repository = ViewModelFactory.createAddExperienceRepository(factory);
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        // The context is checked before CountryCodeHelper is constructed, so a
                        // null context stops this case with NullPointerException.
                        Context context = factory.appComponent.appContextProvider.get();
                        java.util.Objects.requireNonNull(context);
                        AddExperienceViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createAddExperienceViewModel(repository,
                                strings, new CountryCodeHelper(context), strings,
                                ViewModelFactory.createExperienceOptionsRepository(factory),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getDispatcherProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectAddExperienceViewModel(factory, model);
                        break;
                    }
                case 4:
                    {
                        // AddGoal, AddResources and WelroRa each get a freshly built
                        // GuidanceManager, so guidance state is not shared between these screens.
                        AddGoalViewModel model = app.calteno.ScreenViewModelFactories.createAddGoalViewModel(
                                AppComponent.getEventBusProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.createAddGoalRepository(factory),
                                ViewModelFactory.createGuidanceManager(factory),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getDispatcherProvider(component).get());
                        // The model is stored as a ViewModel before injection. Injection still
                        // uses the typed `model` reference, which is why both names exist.
                        viewModel = model;
                        ViewModelFactory.injectAddGoalViewModel(factory, model);
                        break;
                    }
                // The journal entry model receives an ApiServiceHolder from
                // createJournalEntryRepository, a client plus an upload repository. Its
                // FileTypeManager and TextFormatter are new instances owned by this model alone.
                case 5:
                    {
                        AddJournalEntryViewModel model = calendar.tasks.ViewModelFactories.createAddJournalEntryViewModel(
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.createJournalEntryRepository(factory),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getUploadManagerProvider(component).get(),
                                new FileTypeManager(), new TextFormatter(),
                                AppComponent.getDispatcherProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectAddJournalEntryViewModel(factory, model);
                        break;
                    }
                // AddResources gets its upload-capable repository from
                // createAddResourcesRepository, a new GuidanceManager and a new UrlValidator. The
                // handle is the last of nine arguments.
                case 6:
                    {
                        AddResourcesViewModel model = app.calteno.ViewModelFactories.createAddResourcesViewModel(
                                ViewModelFactory.createAddResourcesRepository(factory),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getUploadManagerProvider(component).get(),
                                new FileTypeManager(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.createGuidanceManager(factory), new UrlValidator(),
                                AppComponent.getDispatcherProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectAddResourcesViewModel(factory, model);
                        break;
                    }
                case 7:
                    {
                        SavedStateHandle handle = ViewModelFactory.getSavedStateHandle(factory);
                        // This ApiServiceFactory feeds only the EditTaskRepository built inline; the
                        // assessment chart repository fetches its own client inside its helper.
                        ApiServiceFactory apiClient = factory.appComponent.apiServiceFactoryProvider.get();
                        // The classes provider value is passed without a cast here and in case 22.
                        // Cases 20, 24 and 68 cast it to MeldaRexRepository.
                        LorvoTraViewModel model = app.calteno.ViewModelFactories.createLorvoTraViewModel(handle,
                                new EditTaskRepository(apiClient),
                                ViewModelFactory.createLorvoTraRepository(factory),
                                AppComponent.getClassesProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectLorvoTraViewModel(factory, model);
                        break;
                    }
                // The filter dialog model is built from the handle alone.
                case 8:
                    {
                        TalnoVioViewModel model = app.calteno.ViewModelFactories.createTalnoVioViewModel(
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectTalnoVioViewModel(factory, model);
                        break;
                    }
                case 9:
                    {
                        SavedStateHandle handle = ViewModelFactory.getSavedStateHandle(factory);
                        AppComponent appComponent = factory.appComponent;
                        Context context = appComponent.appContextProvider.get();
                        // The context is checked before DownloadFileManager receives it, so a null
                        // context never reaches the downloader.
                        java.util.Objects.requireNonNull(context);
                        CoroutineDispatcher dispatcher = appComponent.dispatcherProvider.get();
                        // DownloadFileManager is built per view model from the app context and the
                        // dispatcher provider, so each attachments preview owns its own
                        // downloader.
                        AttachmentsPreviewViewModel model = app.calteno.ViewModelFactories.createAttachmentsPreviewViewModel(handle,
                                new DownloadFileManager(context, dispatcher),
                                AppComponent.getChatAttachmentsRepositoryProvider(component)
                                        .get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getUploadManagerProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectAttachmentsPreviewViewModel(factory, model);
                        break;
                    }
                // Builds its CyreRiaRepository inline from a freshly fetched client, as case 101
                // does for the timetables variant.
                case 10:
                    {
                        ApiServiceFactory apiClient = factory.appComponent.apiServiceFactoryProvider.get();
                        CyreRiaViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createCyreRiaViewModel(
                                new CyreRiaRepository(apiClient),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectCyreRiaViewModel(factory, model);
                        break;
                    }
                case 11:
                    {
                        AttendanceRepository repository = ViewModelFactory.createAttendanceRepository(factory);
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        UserRoleResolver userSession = AppComponent.getUserSessionProvider(component).get();
                        AppComponent appComponent = factory.appComponent;
                        Context context = appComponent.appContextProvider.get();
                        java.util.Objects.requireNonNull(context);
                        // ClipboardHelper is built only after the context passes the null check
                        // above.
                        ClipboardHelper contextHelper = new ClipboardHelper(context);
                        // The attendance category mapper gets its own ResourceHelper fetch,
                        // separate from the strings argument passed above.
                        ResourceHelper categoryStrings = appComponent.resourceStringsProvider.get();
                        AttendanceViewModel model = app.calteno.ViewModelFactories.createAttendanceViewModel(repository, strings,
                                userSession, contextHelper, new AttendanceCategoryMapper(categoryStrings),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectAttendanceViewModel(factory, model);
                        break;
                    }
                // The base activity model takes the device tracker, the time-zone manager and the
                // RentenixManager. The RentenixManager cast throws ClassCastException if the
                // provider supplies another type.
                case 12:
                    {
                        BaseActivityViewModel model = app.base.ViewModelsModule.newBaseActivityViewModel(
                                AppComponent.getDeviceInfoTrackerProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                (RentenixManager) AppComponent.getRentenixManagerProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectBaseActivityViewModel(factory, model);
                        break;
                    }
                // Constructed directly instead of through a factory method. logoutUseCaseProvider
                // is read from the field, while preferences go through the static accessor.
                case 13:
                    {
                        BioMetricAuthenticationViewModel model = new BioMetricAuthenticationViewModel(
                                        component.logoutUseCaseProvider.get(),
                                        AppComponent.getPreferencesProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectBioMetricAuthenticationViewModel(factory, model);
                        break;
                    }
                // Receives a new UnionMenuRepository and the calendar repository cast to
                // CalendarRepository. The handle comes last of seven arguments.
                case 14:
                    {
                        CalendarAndTimetablesViewModel model = app.viewmodel.factory.EventViewModelFactory.createCalendarAndTimetablesViewModel(
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                AppComponent.getAccountManagerProvider(component).get(),
                                ViewModelFactory.createUnionRepository(factory),
                                AppComponent.getUserSessionProvider(component).get(),
                                (CalendarRepository) AppComponent.getCalendarRepositoryProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectCalendarAndTimetablesViewModel(factory, model);
                        break;
                    }
                // The calendar model takes seven arguments with the handle first. Its
                // CalendarRepository cast matches those in cases 14, 45, 49 and 67.
                case 15:
                    {
                        CalendarViewModel model = app.viewmodel.factory.CoreViewModelFactory.createCalendarViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getAccountManagerProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                (CalendarRepository) AppComponent.getCalendarRepositoryProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectCalendarViewModel(factory, model);
                        break;
                    }
                // Strings are fetched before the context, and ClipboardHelper is built only once
                // the context is known to be non-null.
                case 16:
                    {
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        Context context = factory.appComponent.appContextProvider.get();
                        java.util.Objects.requireNonNull(context);
                        ClipboardHelper contextHelper = new ClipboardHelper(context);
                        ChatMembersViewModel model = app.viewmodel.factory.ChatViewModelFactory.createChatMembersViewModel(
                                ViewModelFactory.getSavedStateHandle(factory), contextHelper, strings);
                        viewModel = model;
                        ViewModelFactory.injectChatMembersViewModel(factory, model);
                        break;
                    }
                // Gets the ChatRepository through the AppComponent.chatRepository accessor,
                // alongside the chat manager and the handle.
                case 17:
                    {
                        ChatNotificationPreferencesViewModel model = app.viewmodels.factory.ViewModelFactories.createChatNotificationPreferencesViewModel(
                                        AppComponent.getResourceStringsProvider(component).get(),
                                        AppComponent.chatRepository(component),
                                        AppComponent.getChatManagerProvider(component).get(),
                                        ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectChatNotificationPreferencesViewModel(factory, model);
                        break;
                    }
                // ChatRoster receives an analytics tracker twice: once as the last constructor
                // argument and again through injectChatRosterViewModel. The two come from separate
                // provider calls.
                case 18:
                    {
                        ChatRosterViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createChatRosterViewModel(
                                ViewModelFactory.createChatUsersRepository(factory),
                                AppComponent.getChatManagerProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getSettingsManagerProvider(component)
                                        .get(),
                                AppComponent.chatRepository(component),
                                AppComponent.getAnalyticsTrackerProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectChatRosterViewModel(factory, model);
                        break;
                    }
                // ChatViewModel takes eighteen dependencies, the most of any case. The chat-users
                // use case and the MentionsHelper are built by helpers that each call
                // AppComponent.chatRepository again. ByteCountFormatter and FileTypeManager are
                // new per model.
                case 19:
                    {
                        ChatViewModel model = app.base.ViewModelsModule.newChatViewModel(
                                AppComponent.chatRepository(component),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                ViewModelFactory.createChatUsersRepository(factory),
                                AppComponent.getMediaHelperProvider(component).get(),
                                AppComponent.getUploadManagerProvider(component).get(),
                                new com.google.gson.internal.ByteCountFormatter(),
                                AppComponent.getChatNotificationsManagerProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getEmojisRepositoryProvider(component).get(),
                                new FileTypeManager(),
                                AppComponent.getAudioRecorderProvider(component).get(),
                                AppComponent.getAudioPlayingHelperProvider(component).get(),
                                ViewModelFactory.createChatMediaManager(factory),
                                AppComponent.getChatManagerProvider(component).get(),
                                AppComponent.getCoroutineScopeProvider(component).get(),
                                AppComponent.getDispatcherProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectChatViewModel(factory, model);
                        break;
                    }
                // Builds the timetables ClassDetailsViewModel from the classes repository cast to
                // MeldaRexRepository and the handle.
                case 20:
                    {
                        ClassDetailsViewModel model = app.calteno.ScreenViewModelFactories.createClassDetailsViewModel(
                                (MeldaRexRepository) AppComponent.getClassesProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectClassDetailsViewModel(factory, model);
                        break;
                    }
                // The parent ClassDetailsViewModel needs its fully qualified name because the
                // timetables class of the same simple name is imported. It gets a ClipboardHelper
                // over the checked context.
                case 21:
                    {
                        SavedStateHandle handle = ViewModelFactory.getSavedStateHandle(factory);
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        Context context = factory.appComponent.appContextProvider.get();
                        java.util.Objects.requireNonNull(context);
                        co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel.ClassDetailsViewModel model = calendar.tasks.ViewModelFactories.createClassDetailsViewModel(handle, new ClipboardHelper(context), strings);
                        viewModel = model;
                        ViewModelFactory.injectParentClassDetailsViewModel(factory, model);
                        break;
                    }
                // Constructed directly from the handle and the classes provider value, with no
                // cast.
                case 22:
                    {
                        ClassDialogViewModel model = new ClassDialogViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getClassesProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectClassDialogViewModel(factory, model);
                        break;
                    }
                // Casts the roster provider value to SchoolDataSource. Cases 27 and 68 pass the
                // same provider value without a cast.
                case 23:
                    {
                        ClassFilterRosterViewModel model = calendar.tasks.ViewModelFactories.createClassFilterRosterViewModel(
                                (SchoolDataSource) AppComponent.getRosterRepositoryProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectClassFilterRosterViewModel(factory, model);
                        break;
                    }
                // MeldaRexViewModel takes six arguments, the handle fourth.
                case 24:
                    {
                        MeldaRexViewModel model = app.account.coroutines.ViewModelFactory.createMeldaRexViewModel(
                                (MeldaRexRepository) AppComponent.getClassesProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getAccountManagerProvider(component).get(),
                                AppComponent.getUnionNavigatorProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectMeldaRexViewModel(factory, model);
                        break;
                    }
                // The comments model takes ten arguments: a new CommentsRepository, the audio
                // recorder and player, and commentsHelper from an AppComponent accessor among
                // them.
                case 25:
                    {
                        CommentsViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createCommentsViewModel(
                                ViewModelFactory.createCommentsRepository(factory),
                                AppComponent.getAudioRecorderProvider(component).get(),
                                AppComponent.getAudioPlayingHelperProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getPermissionsManagerProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getMediaHelperProvider(component).get(),
                                AppComponent.commentsHelper(component),
                                AppComponent.getDispatcherProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectCommentsViewModel(factory, model);
                        break;
                    }
                // The picker model takes strings and the handle only.
                case 26:
                    {
                        ConnectionMultiOptionPickerViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createConnectionMultiOptionPickerViewModel(
                                        AppComponent.getResourceStringsProvider(component).get(),
                                        ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectConnectionMultiOptionPickerViewModel(factory, model);
                        break;
                    }
                // Create/edit discussion takes seven arguments, including the union permissions
                // repository and the event bus.
                case 27:
                    {
                        CreateEditDiscussionViewModel model = app.viewmodel.ViewModelFactories.createEditDiscussionViewModel(
                                AppComponent.getDiscussionsRepositoryProvider(component).get(),
                                AppComponent.getRosterRepositoryProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getEventBusProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.unionPermissionsRepository(component),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectCreateEditDiscussionViewModel(factory, model);
                        break;
                    }
                // Constructed directly from the handle alone.
                case 28:
                    {
                        CriteriaDescriptorViewModel model = new CriteriaDescriptorViewModel(
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectCriteriaDescriptorViewModel(factory, model);
                        break;
                    }
                // No inject call follows. DialogListComposeViewModel is stored as a plain
                // ViewModel, and nothing in this case assigns it an analytics tracker.
                case 29:
                    {
                        SavedStateHandle handle = ViewModelFactory.getSavedStateHandle(factory);
                        viewModel = new DialogListComposeViewModel(handle);
                        break;
                    }
                case 30:
                    {
                        // The thread model takes sixteen arguments. The UnionMenuRepository and
                        // ObvaToRepository are built new through helpers; the rest come from
                        // AppComponent.
                        DiscussionRepository discussionsRepository = AppComponent
                                .getDiscussionsRepositoryProvider(component).get();
                        ReactionRepository postReportRepository = AppComponent
                                .getPostReportRepositoryProvider(component).get();
                        RteManager eventBus = AppComponent.getEventBusProvider(component).get();
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        UserRoleResolver userSession = AppComponent.getUserSessionProvider(component).get();
                        UnionMenuRepository unionRepository = ViewModelFactory.createUnionRepository(factory);
                        OverviewRepositoryProvider permissionsRepository = AppComponent
                                .unionPermissionsRepository(component);
                        IconsRepositoryProvider navigator = AppComponent.getUnionNavigatorProvider(component)
                                .get();
                        AccountRepository authRepository = (AccountRepository) AppComponent
                                .getAccountRepositoryProvider(component).get();
                        ObvaToRepository attachmentRepository = ViewModelFactory
                                .createAttachmentRepository(factory);
                        SecurePrefs preferences = AppComponent.getPreferencesProvider(component)
                                .get();
                        Context context = factory.appComponent.appContextProvider.get();
                        // The null check stops this case before ClipboardHelper receives the
                        // context.
                        java.util.Objects.requireNonNull(context);
                        // This view model takes both a ClipboardHelper wrapping the app context and
                        // the raw context from provideContext.
                        DiscussionThreadViewModel model = app.account.coroutines.EventViewModelFactory.createDiscussionThreadViewModel(
                                discussionsRepository, postReportRepository, eventBus, strings, userSession,
                                unionRepository, permissionsRepository, navigator, authRepository,
                                attachmentRepository, preferences, new ClipboardHelper(context),
                                AppComponent.getPermissionsManagerProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                component.appContextProvider.get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectDiscussionThreadViewModel(factory, model);
                        break;
                    }
                case 31:
                    {
                        // The deadline editor builds two new repositories through helpers, for the
                        // deadline and for RalvoNex through createTalveRioRepository, plus an
                        // OpeningDateProvider and a FileTypeManager.
                        UserRoleResolver userSession = AppComponent.getUserSessionProvider(component).get();
                        EventRepository eventsRepository = AppComponent
                                .getEventsRepositoryProvider(component).get();
                        // DeadlineMapper takes its strings from a separate resourceStringsProvider
                        // fetch, distinct from the ResourceHelper argument that follows.
                        ResourceHelper mapperStrings = factory.appComponent.resourceStringsProvider.get();
                        EditDeadlineViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createEditDeadlineViewModel(userSession,
                                eventsRepository, new OpeningDateProvider(mapperStrings),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.createEditDeadlineRepository(factory),
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.createTalveRioRepository(factory),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.attachmentUploader(component),
                                AppComponent.getUploadManagerProvider(component).get(),
                                new FileTypeManager(), ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEditDeadlineViewModel(factory, model);
                        break;
                    }
                // The personal event editor gets a new ZoomRepository from
                // createEventFormRepository, a new EditePersonalEventRepository and a new
                // ActionListUtils.
                case 32:
                    {
                        EditEventPersonalViewModel model = app.account.coroutines.EventViewModelFactory.createEditEventPersonalViewModel(
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getEventsRepositoryProvider(component).get(),
                                new ActionListUtils(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.createEventFormRepository(factory),
                                ViewModelFactory.createPersonalEventRepository(factory),
                                AppComponent.getEventBusProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEditEventPersonalViewModel(factory, model);
                        break;
                    }
                // The first five arguments match case 32: session, events repository, new
                // ActionListUtils, strings and a ZoomRepository. After that, this editor adds its
                // own repositories and the upload helpers.
                case 33:
                    {
                        EditEventViewModel model = app.viewmodel.factory.EventViewModelFactory.createEditEventViewModel(
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getEventsRepositoryProvider(component).get(),
                                new ActionListUtils(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.createEventFormRepository(factory),
                                ViewModelFactory.createEditEventRepository(factory),
                                ViewModelFactory.createTalveRioRepository(factory),
                                AppComponent.getEventBusProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.attachmentUploader(component),
                                AppComponent.getUploadManagerProvider(component).get(),
                                new FileTypeManager(), ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEditEventViewModel(factory, model);
                        break;
                    }
                // EditFenteRio gets a new FenteRioRepository built from the client, the session
                // and the parser.
                case 34:
                    {
                        EditFenteRioViewModel model = app.base.ViewModelsModule.newEditFenteRioViewModel(
                                AppComponent.getEventBusProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.createFenteRioRepository(factory),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEditFenteRioViewModel(factory, model);
                        break;
                    }
                // EditEvdeRel takes nine arguments, including a new ZoomRepository and a new
                // EditEvdeRelRepository.
                case 35:
                    {
                        EditEvdeRelViewModel model = app.base.EditViewModelsModule.newEditEvdeRelViewModel(
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getEventsRepositoryProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.unionPermissionsRepository(component),
                                ViewModelFactory.createEventFormRepository(factory),
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.createEditEvdeRelRepository(factory),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEditEvdeRelViewModel(factory, model);
                        break;
                    }
                // The note editor is constructed directly with both audio helpers and the handle
                // last.
                case 36:
                    {
                        EditPortfolioNoteResourceViewModel model = new EditPortfolioNoteResourceViewModel(
                                        AppComponent.getPortfolioRepositoryProvider(component)
                                                .get(),
                                        AppComponent.getPreferencesProvider(component).get(),
                                        AppComponent.getResourceStringsProvider(component).get(),
                                        AppComponent.getTimeZoneManagerProvider(component).get(),
                                        AppComponent.getUserSessionProvider(component).get(),
                                        AppComponent.getAudioPlayingHelperProvider(component)
                                                .get(),
                                        AppComponent.getAudioRecorderProvider(component).get(),
                                        ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEditPortfolioNoteResourceViewModel(factory, model);
                        break;
                    }
                // Builds its PortfolioReflectionRepository inline from a fresh client, as case 69
                // does, so the two screens never share one.
                case 37:
                    {
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        TimeZoneConfigurationManager timeZoneManager = AppComponent
                                .getTimeZoneManagerProvider(component).get();
                        ApiServiceFactory apiClient = factory.appComponent.apiServiceFactoryProvider.get();
                        EditPortfolioReflectionViewModel model = new EditPortfolioReflectionViewModel(
                                strings, timeZoneManager, new PortfolioReflectionRepository(apiClient),
                                AppComponent.getPortfolioRepositoryProvider(component).get(),
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEditPortfolioReflectionViewModel(factory, model);
                        break;
                    }
                // The resource editor takes ten arguments with the handle first, including a new
                // FileTypeManager.
                case 38:
                    {
                        EditPortfolioResourceViewModel model = app.calteno.ViewModelFactories.createEditPortfolioResourceViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getUploadManagerProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                new FileTypeManager(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getPortfolioRepositoryProvider(component).get(),
                                AppComponent.attachmentUploader(component),
                                AppComponent.getAudioPlayingHelperProvider(component).get(),
                                AppComponent.getAudioRecorderProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectEditPortfolioResourceViewModel(factory, model);
                        break;
                    }
                // NorvoTra takes strings and the handle.
                case 39:
                    {
                        NorvoTraViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createNorvoTraViewModel(
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectNorvoTraViewModel(factory, model);
                        break;
                    }
                // The resource editor takes ten arguments. Three of them are built per call: the
                // two stream repositories and a FileTypeManager.
                case 40:
                    {
                        // The edit screen receives both a UnitResourceRepository and a
                        // MeldeNiaRepository, each newly built with its own ApiServiceFactory and
                        // dependencies.
                        VelriRaResourceViewModel model = new VelriRaResourceViewModel(
                                AppComponent.getEventBusProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.createStreamResourceRepository(factory),
                                ViewModelFactory.createStreamRepository(factory),
                                AppComponent.getUploadManagerProvider(component).get(),
                                new FileTypeManager(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getLoginRepositoryProvider(component).get(),
                                component.appContextProvider.get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectVelriRaResourceViewModel(factory, model);
                        break;
                    }
                // The task editor builds a RalvoNexRepository through a helper and an
                // EditTaskRepository inline from its own client fetch.
                case 41:
                    {
                        EventRepository eventsRepository = AppComponent
                                .getEventsRepositoryProvider(component).get();
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        OverviewRepositoryProvider permissionsRepository = AppComponent
                                .unionPermissionsRepository(component);
                        RalvoNexRepository talveRioRepository = ViewModelFactory
                                .createTalveRioRepository(factory);
                        RteManager eventBus = AppComponent.getEventBusProvider(component).get();
                        AppComponent appComponent = factory.appComponent;
                        ApiServiceFactory apiClient = appComponent.apiServiceFactoryProvider.get();
                        EditTaskRepository gradingRepository = new EditTaskRepository(apiClient);
                        TimeZoneConfigurationManager timeZoneManager = AppComponent
                                .getTimeZoneManagerProvider(component).get();
                        // As in case 31, the OpeningDateProvider gets its own strings fetch,
                        // separate from `strings` above.
                        ResourceHelper mapperStrings = appComponent.resourceStringsProvider.get();
                        EditTaskViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createEditTaskViewModel(eventsRepository, strings,
                                permissionsRepository, talveRioRepository, eventBus, gradingRepository,
                                timeZoneManager, new OpeningDateProvider(mapperStrings),
                                AppComponent.eventFormatter(component),
                                AppComponent.getUserSessionProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEditTaskViewModel(factory, model);
                        break;
                    }
                // The emoji model takes the emojis repository, preferences, strings, dispatcher
                // and handle.
                case 42:
                    {
                        EmojisViewModel model = app.calteno.ScreenViewModelFactories.createEmojisViewModel(
                                AppComponent.getEmojisRepositoryProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getDispatcherProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectEmojisViewModel(factory, model);
                        break;
                    }
                // QuariNiaList takes seven arguments with the handle last.
                case 43:
                    {
                        QuariNiaListViewModel model = app.base.ViewModelsModule.newQuariNiaListViewModel(
                                AppComponent.getDiscussionsRepositoryProvider(component).get(),
                                AppComponent.getPostReportRepositoryProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getAccountManagerProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectQuariNiaListViewModel(factory, model);
                        break;
                    }
                // The event screen takes fourteen arguments with the handle first, including a new
                // UnionMenuRepository, a new DocumentPreviewRepository and a new FileTypeManager.
                case 44:
                    {
                        EventViewModel model = app.account.coroutines.EventViewModelFactory.createEventViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getAccountManagerProvider(component).get(),
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getEventsRepositoryProvider(component).get(),
                                ViewModelFactory.createUnionRepository(factory),
                                AppComponent.attachmentUploader(component),
                                ViewModelFactory.createDocumentPreviewRepository(factory),
                                AppComponent.getLinkHandlerProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getPermissionsManagerProvider(component).get(),
                                new FileTypeManager(), AppComponent.eventFormatter(component));
                        viewModel = model;
                        ViewModelFactory.injectEventViewModel(factory, model);
                        break;
                    }
                // Like case 29, no inject call follows. FilterViewModel is built from the cast
                // CalendarRepository alone.
                case 45:
                    {
                        CalendarRepository filters = (CalendarRepository) AppComponent.getCalendarRepositoryProvider(component)
                                .get();
                        viewModel = new FilterViewModel(filters);
                        break;
                    }
                // ForgotPassword takes the login repository and the handle.
                case 46:
                    {
                        ForgotPasswordViewModel model = app.calteno.ScreenViewModelFactories.createForgotPasswordViewModel(
                                AppComponent.getLoginRepositoryProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectForgotPasswordViewModel(factory, model);
                        break;
                    }
                // Casts the groups provider value to ResultApi. A provider supplying another type
                // throws ClassCastException here.
                case 47:
                    {
                        GroupRosterViewModel model = app.event.ViewModelFactories.createGroupRosterViewModel(
                                (ResultApi) AppComponent.getGroupsRepositoryProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getAccountManagerProvider(component).get(),
                                AppComponent.getUnionNavigatorProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectGroupRosterViewModel(factory, model);
                        break;
                    }
                // The guidance screen gets a GuidanceManager of its own from
                // createGuidanceManager.
                case 48:
                    {
                        GuidanceViewModel model = app.account.coroutines.ViewModelFactory.createGuidanceViewModel(
                                ViewModelFactory.createGuidanceManager(factory),
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectGuidanceViewModel(factory, model);
                        break;
                    }
                case 49:
                    {
                        // createHomeRepository fetches its own client, separate from the one
                        // fetched below for ApiManagerHolder.
                        HomeRepositoryHolder homeRepository = ViewModelFactory.createHomeRepository(factory);
                        CalendarRepository filters = (CalendarRepository) AppComponent.getCalendarRepositoryProvider(component)
                                .get();
                        AccountRepository authRepository = (AccountRepository) AppComponent
                                .getAccountRepositoryProvider(component).get();
                        ApiServiceFactory apiClient = factory.appComponent.apiServiceFactoryProvider.get();
                        // ApiManagerHolder is built inline from a freshly fetched ApiServiceFactory
                        // instead of coming from a shared provider.
                        HomeViewModel model = app.account.coroutines.EventViewModelFactory.createHomeViewModel(homeRepository, filters,
                                authRepository, new ApiManagerHolder(apiClient),
                                component.navRouterProvider.get(),
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                AppComponent.getAccountManagerProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getPermissionsManagerProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectHomeViewModel(factory, model);
                        break;
                    }
                // The inbox model takes the chat manager, preferences, unread notifications
                // manager, session and settings manager.
                case 50:
                    {
                        InboxViewModel model = app.calteno.ScreenViewModelFactories.createInboxViewModel(
                                AppComponent.getChatManagerProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent
                                        .getUnreadNotificationsManagerProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getSettingsManagerProvider(component)
                                        .get());
                        viewModel = model;
                        ViewModelFactory.injectInboxViewModel(factory, model);
                        break;
                    }
                // Builds a JoinEvdeRelAndSubmitCourseworkRepository inline and takes the
                // EventMapper returned by createCourseworkRepository.
                case 51:
                    {
                        JoinEvdeRelAndSubmitCourseworkViewModel model = new JoinEvdeRelAndSubmitCourseworkViewModel(
                                        new JoinEvdeRelAndSubmitCourseworkRepository(component.apiServiceFactoryProvider.get()),
                                        AppComponent.getUserSessionProvider(component).get(),
                                        AppComponent.getTimeZoneManagerProvider(component).get(),
                                        ViewModelFactory.createCourseworkRepository(factory),
                                        AppComponent.eventFormatter(component),
                                        AppComponent.getPreferencesProvider(component).get(),
                                        AppComponent.getLinkHandlerProvider(component).get(),
                                        AppComponent.getResourceStringsProvider(component).get(),
                                        ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectJoinEvdeRelAndSubmitCourseworkViewModel(factory, model);
                        break;
                    }
                // FenteRioDetails gets a new FenteRioRepository and the app context straight from
                // the provider.
                case 52:
                    {
                        FenteRioDetailsViewModel model = app.viewmodel.factory.FeatureViewModelFactory.provideFenteRioDetailsViewModel(
                                        ViewModelFactory.createFenteRioRepository(factory),
                                        AppComponent.getResourceStringsProvider(component).get(),
                                        component.appContextProvider.get(),
                                        AppComponent.getUserSessionProvider(component).get(),
                                        AppComponent.getEventBusProvider(component).get(),
                                        ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectFenteRioDetailsViewModel(factory, model);
                        break;
                    }
                // The directory model takes a new ClassFilesRepository, strings and the handle.
                case 53:
                    {
                        GarriNexDirectoryViewModel model = app.viewmodels.factory.ViewModelFactories.createGarriNexDirectoryViewModel(
                                ViewModelFactory.createGarriNexRepository(factory),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectGarriNexDirectoryViewModel(factory, model);
                        break;
                    }
                // LoginActivityViewModel is built from preferences only.
                case 54:
                    {
                        LoginActivityViewModel model = app.viewmodel.factory.CoreViewModelFactory.createLoginActivityViewModel(
                                AppComponent.getPreferencesProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectLoginActivityViewModel(factory, model);
                        break;
                    }
                // LoginViewModel takes seven arguments, including googleSignInManager from an
                // AppComponent accessor.
                case 55:
                    {
                        LoginViewModel model = new LoginViewModel(
                                AppComponent.getOAuthManagerProvider(component).get(),
                                AppComponent.getLoginRepositoryProvider(component).get(),
                                AppComponent.getLookupRepositoryProvider(component).get(),
                                AppComponent.googleSignInManager(component),
                                component.endpointConfigProvider.get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectLoginViewModel(factory, model);
                        break;
                    }
                // The PDF model takes the cast RentenixManager, a new AnnotationRepository and the
                // file-sharing helper.
                case 56:
                    {
                        MBInstantPDFActivityViewModel model = app.event.ViewModelFactories.createMBInstantPDFActivityViewModel(
                                (RentenixManager) AppComponent.getRentenixManagerProvider(component).get(),
                                ViewModelFactory.createAnnotationRepository(factory),
                                AppComponent.getFileSharingHelperProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectMBInstantPDFActivityViewModel(factory, model);
                        break;
                    }
                case 57:
                    {
                        AppComponent appComponent = factory.appComponent;
                        // This single preferences object is passed three ways: wrapped in
                        // SharedPreferencesHolder, passed as is, and wrapped in
                        // AccountKeyFormatter.
                        SecurePrefs preferences = appComponent.preferencesProvider.get();
                        // This one client backs both the HomeRepositoryProvider inside HomeUseCase
                        // and the ApiManagerHolder, so the two share it.
                        ApiServiceFactory apiClient = appComponent.apiServiceFactoryProvider.get();
                        ApiManagerHolder apiManagerHolder = new ApiManagerHolder(apiClient);
                        Context context = appComponent.appContextProvider.get();
                        CoroutineDispatcher dispatcher = appComponent.dispatcherProvider.get();
                        // Sixteen arguments. userSessionProvider is asked twice, once for
                        // HomeRepositoryProvider and once for the session argument.
                        MainActivityViewModel model = app.calteno.ViewModelFactories.createMainActivityViewModel(
                                new HomeUseCase(new HomeRepositoryProvider(apiClient, appComponent.userSessionProvider.get())),
                                appComponent.accountRepositoryProvider.get(), appComponent.logoutUseCaseProvider.get(),
                                new SharedPreferencesHolder(preferences), preferences, new AccountKeyFormatter(preferences),
                                appComponent.userSessionProvider.get(), apiManagerHolder,
                                appComponent.mnnRepositoryProvider.get(), appComponent.chatManagerProvider.get(),
                                appComponent.unreadNotificationsManagerProvider.get(),
                                appComponent.settingsManagerProvider.get(),
                                appComponent.timeZoneManagerProvider.get(), appComponent.authRepositoryProvider.get(),
                                appComponent.rentenixManagerProvider.get(), new DownloadFileManager(context, dispatcher));
                        viewModel = model;
                        ViewModelFactory.injectMainActivityViewModel(factory, model);
                        break;
                    }
                // MaterialCalendar takes the time-zone manager only.
                case 58:
                    {
                        MaterialCalendarViewModel model = app.viewmodels.factory.ViewModelFactories.createMaterialCalendarViewModel(
                                AppComponent.getTimeZoneManagerProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectMaterialCalendarViewModel(factory, model);
                        break;
                    }
                // No inject call follows. MenuViewModel receives the analytics tracker as its
                // fourth constructor argument instead.
                case 59:
                    {
                        IconsRepositoryProvider navigator = AppComponent.getUnionNavigatorProvider(component)
                                .get();
                        SecurePrefs preferences = AppComponent.getPreferencesProvider(component)
                                .get();
                        DeviceInfoTracker tracker = AppComponent
                                .getDeviceInfoTrackerProvider(component).get();
                        AmplitudeLogger remoteConfig = AppComponent
                                .getAnalyticsTrackerProvider(component).get();
                        viewModel = new MenuViewModel(navigator, preferences, tracker, remoteConfig);
                        break;
                    }
                // The multi-select model takes the handle only.
                case 60:
                    {
                        MultiSelectViewModel model = app.account.coroutines.ViewModelFactory.createMultiSelectViewModel(
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectMultiSelectViewModel(factory, model);
                        break;
                    }
                // The note details model takes the handle only.
                case 61:
                    {
                        NoteDetailsViewModel model = app.account.coroutines.ViewModelFactory.createNoteDetailsViewModel(
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectNoteDetailsViewModel(factory, model);
                        break;
                    }
                case 62:
                    {
                        // createNotificationsRepository is called twice here, so this model
                        // receives two distinct NotificationActionMoreUseCase instances that share no
                        // state built in this class.
                        NotificationDetailedViewModel model = app.viewmodel.ViewModelFactories.createNotificationDetailedViewModel(
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getPreferencesProvider(component).get(),
                                ViewModelFactory.createNotificationsRepository(factory),
                                AppComponent.getPushNotificationsManagerProvider(component)
                                        .get(),
                                ViewModelFactory.createNotificationsRepository(factory));
                        viewModel = model;
                        ViewModelFactory.injectNotificationDetailedViewModel(factory, model);
                        break;
                    }
                // The roster screen gets one new NotificationActionMoreUseCase, where case 62 gets
                // two.
                case 63:
                    {
                        NotificationsRosterViewModel model = app.calteno.ScreenViewModelFactories.createNotificationsRosterViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getPushNotificationsManagerProvider(component)
                                        .get(),
                                ViewModelFactory.createNotificationsRepository(factory),
                                AppComponent
                                        .getUnreadNotificationsManagerProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectNotificationsRosterViewModel(factory, model);
                        break;
                    }
                // The stream screen takes five arguments, one of them a new
                // NotificationActionMoreUseCase.
                case 64:
                    {
                        NotificationsStreamViewModel model = app.calteno.ViewModelFactories.createNotificationsStreamViewModel(
                                AppComponent.getPushNotificationsManagerProvider(component)
                                        .get(),
                                ViewModelFactory.createNotificationsRepository(factory),
                                AppComponent
                                        .getUnreadNotificationsManagerProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectNotificationsStreamViewModel(factory, model);
                        break;
                    }
                // As in case 11, AttendanceCategoryMapper gets its own strings fetch, separate
                // from the `strings` argument.
                case 65:
                    {
                        SavedStateHandle handle = ViewModelFactory.getSavedStateHandle(factory);
                        Context context = component.appContextProvider.get();
                        OverviewParentRepository repository = ViewModelFactory.createOverviewParentRepository(factory);
                        TimeZoneParser permissionsManager = AppComponent
                                .getPermissionsManagerProvider(component).get();
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        ResourceHelper categoryStrings = factory.appComponent.resourceStringsProvider.get();
                        OverviewParentViewModel model = app.calteno.ScreenViewModelFactories.createOverviewParentViewModel(handle, context,
                                repository, permissionsManager, strings, new AttendanceCategoryMapper(categoryStrings),
                                AppComponent.getTimeZoneManagerProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectOverviewParentViewModel(factory, model);
                        break;
                    }
                // Overview takes fourteen arguments with the handle in both of the first two
                // positions. menuIdRouterProvider is read straight from the field.
                case 66:
                    {
                        OverviewViewModel model = app.base.ViewModelsModule.newOverviewViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getAccountManagerProvider(component).get(),
                                AppComponent.unionPermissionsRepository(component),
                                AppComponent.getEventsRepositoryProvider(component).get(),
                                ViewModelFactory.createUnionRepository(factory),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                AppComponent.getLinkHandlerProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.eventFormatter(component),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getChatManagerProvider(component).get(),
                                component.menuIdRouterProvider.get());
                        viewModel = model;
                        ViewModelFactory.injectOverviewViewModel(factory, model);
                        break;
                    }
                // The calendar page model takes the handle, the cast CalendarRepository, the
                // time-zone manager, the parser and eventFormatter.
                case 67:
                    {
                        PageViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createPageViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                (CalendarRepository) AppComponent.getCalendarRepositoryProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getPermissionsManagerProvider(component).get(),
                                AppComponent.eventFormatter(component));
                        viewModel = model;
                        ViewModelFactory.injectPageViewModel(factory, model);
                        break;
                    }
                // The portfolio roster takes a new PortfolioRosterRepository, the roster provider
                // value without a cast and the classes value cast to MeldaRexRepository.
                case 68:
                    {
                        PortfolioRosterViewModel model = app.base.ViewModelsModule.newPortfolioRosterViewModel(
                                ViewModelFactory.createPortfolioRosterRepository(factory),
                                AppComponent.getRosterRepositoryProvider(component).get(),
                                (MeldaRexRepository) AppComponent.getClassesProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectPortfolioRosterViewModel(factory, model);
                        break;
                    }
                case 69:
                    {
                        // The timeline model is constructed directly with thirteen arguments, the
                        // handle last.
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        PortfolioResourceRepository portfolioRepository = AppComponent
                                .getPortfolioRepositoryProvider(component).get();
                        // reflectionRepository and resourceRepository each get their own ApiServiceFactory
                        // fetch.
                        ApiServiceFactory apiClient = factory.appComponent.apiServiceFactoryProvider.get();
                        PortfolioReflectionRepository reflectionRepository = new PortfolioReflectionRepository(apiClient);
                        AppComponent appComponent = factory.appComponent;
                        ApiServiceFactory resourceApiClient = appComponent.apiServiceFactoryProvider.get();
                        ResourceActionsRepository resourceRepository = new ResourceActionsRepository(resourceApiClient);
                        TimeZoneConfigurationManager timeZoneManager = AppComponent
                                .getTimeZoneManagerProvider(component).get();
                        UriFileHelper uploadManager = AppComponent.getUploadManagerProvider(component)
                                .get();
                        SecurePrefs preferences = AppComponent.getPreferencesProvider(component)
                                .get();
                        UserRoleResolver userSession = AppComponent.getUserSessionProvider(component).get();
                        AudioRecordingHelper recorder = AppComponent.getAudioRecorderProvider(component)
                                .get();
                        AudioPlayingHelper audioPlayingHelper = AppComponent
                                .getAudioPlayingHelperProvider(component).get();
                        Context context = appComponent.appContextProvider.get();
                        // A null context stops this case before the timeline model is constructed.
                        java.util.Objects.requireNonNull(context);
                        PortfolioTimelineViewModel model = new PortfolioTimelineViewModel(strings,
                                portfolioRepository, reflectionRepository, resourceRepository, timeZoneManager,
                                uploadManager, preferences, userSession, recorder, audioPlayingHelper,
                                AppComponent.getLinkHandlerProvider(component).get(),
                                component.appContextProvider.get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectPortfolioTimelineViewModel(factory, model);
                        break;
                    }
                // ValraVia receives a repository from createMeldaRixRepository, with its own
                // upload repository, plus a new FileTypeManager and TextFormatter.
                case 70:
                    {
                        ValraViaViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createValraViaViewModel(
                                        AppComponent.getEventBusProvider(component).get(),
                                        ViewModelFactory.createMeldaRixRepository(factory),
                                        AppComponent.getResourceStringsProvider(component).get(),
                                        AppComponent.getUploadManagerProvider(component).get(),
                                        new FileTypeManager(),
                                        AppComponent.getTimeZoneManagerProvider(component).get(),
                                        new TextFormatter(), ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectValraViaViewModel(factory, model);
                        break;
                    }
                // WelroRa gets a new WelroRaRepository and a GuidanceManager of its own.
                case 71:
                    {
                        WelroRaViewModel model = app.viewmodels.factory.ViewModelFactories.createWelroRaViewModel(
                                AppComponent.getEventBusProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.createWelroRaRepository(factory),
                                ViewModelFactory.createGuidanceManager(factory),
                                AppComponent.getTimeZoneManagerProvider(component).get(),
                                AppComponent.getDispatcherProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectWelroRaViewModel(factory, model);
                        break;
                    }
                // The container model takes the session only.
                case 72:
                    {
                        QuickAddContainerViewModel model = app.base.ViewModelsModule.newQuickAddContainerViewModel(
                                AppComponent.getUserSessionProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectQuickAddContainerViewModel(factory, model);
                        break;
                    }
                // The teacher model takes preferences and session.
                case 73:
                    {
                        QuickAddTeacherViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createQuickAddTeacherViewModel(
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectQuickAddTeacherViewModel(factory, model);
                        break;
                    }
                // QuickAdd takes a new QuickAddRepository and the handle last.
                case 74:
                    {
                        QuickAddViewModel model = app.event.ViewModelFactories.createQuickAddViewModel(
                                ViewModelFactory.createQuickAddRepository(factory),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                AppComponent.getAccountManagerProvider(component).get(),
                                AppComponent.getDispatcherProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectQuickAddViewModel(factory, model);
                        break;
                    }
                // QuasaRix takes the event bus and the handle.
                case 75:
                    {
                        QuasaRixViewModel model = app.calteno.ViewModelFactories.createQuasaRixViewModel(
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectQuasaRixViewModel(factory, model);
                        break;
                    }
                // Builds ReorderUnitStreamViewModel around a new MeldeNiaRepository from
                // createStreamRepository.
                case 76:
                    {
                        ReorderUnitStreamViewModel model = app.viewmodel.factory.ChatViewModelFactory.createQuariRaViewModel(
                                ViewModelFactory.createStreamRepository(factory),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectQuariRaViewModel(factory, model);
                        break;
                    }
                // The report model takes the chat repository from the AppComponent accessor,
                // strings and the handle.
                case 77:
                    {
                        ReportViewModel model = app.calteno.ScreenViewModelFactories.createReportViewModel(
                                AppComponent.chatRepository(component),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectReportViewModel(factory, model);
                        break;
                    }
                // The scan model takes preferences only.
                case 78:
                    {
                        ScanViewModel model = app.viewmodel.factory.CoreViewModelFactory.createScanViewModel(
                                AppComponent.getPreferencesProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectScanViewModel(factory, model);
                        break;
                    }
                // The scanning model takes preferences only, through a provide method instead of a
                // create method.
                case 79:
                    {
                        ScanningViewModel model = app.viewmodel.factory.FeatureViewModelFactory.provideScanningViewModel(
                                AppComponent.getPreferencesProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectScanningViewModel(factory, model);
                        break;
                    }
                // Search by category gets a GlobalSearchRepository of its own.
                case 80:
                    {
                        SearchSingleCategoryViewModel model = app.viewmodel.ViewModelFactories.createSearchSingleCategoryViewModel(
                                ViewModelFactory.createGlobalSearchRepository(factory),
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectSearchSingleCategoryViewModel(factory, model);
                        break;
                    }
                // The search model takes no handle: it gets a repository, strings and the session.
                case 81:
                    {
                        SearchViewModel model = calendar.tasks.ViewModelFactories.createSearchViewModel(
                                ViewModelFactory.createGlobalSearchRepository(factory),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectSearchViewModel(factory, model);
                        break;
                    }
                case 82:
                    {
                        Context context = factory.appComponent.appContextProvider.get();
                        // A null context stops this case before CountryCodeHelper is constructed.
                        java.util.Objects.requireNonNull(context);
                        SelectCountryViewModel model = app.base.EditViewModelsModule.newSelectCountryViewModel(
                                new CountryCodeHelper(context), ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getDispatcherProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectSelectCountryViewModel(factory, model);
                        break;
                    }
                // PriviNor takes a new ScanningDestinationRepository and the handle.
                case 83:
                    {
                        PriviNorViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createPriviNorViewModel(
                                        ViewModelFactory.createScanningDestinationRepository(factory),
                                        ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectPriviNorViewModel(factory, model);
                        break;
                    }
                // Share forwarding takes preferences and the file-sharing helper.
                case 84:
                    {
                        ShareForwardingViewModel model = app.base.ViewModelsModule.newShareForwardingViewModel(
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getFileSharingHelperProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectShareForwardingViewModel(factory, model);
                        break;
                    }
                // ShareViewModel is constructed directly from the context, preferences and share
                // repository.
                case 85:
                    {
                        ShareViewModel model = new ShareViewModel(
                                component.appContextProvider.get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getShareRepositoryProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectShareViewModel(factory, model);
                        break;
                    }
                // Single select takes the handle only.
                case 86:
                    {
                        SingleSelectViewModel model = app.calteno.ScreenViewModelFactories.createSingleSelectViewModel(
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectSingleSelectViewModel(factory, model);
                        break;
                    }
                // Start multi-chat takes the chat repository from the AppComponent accessor and
                // strings.
                case 87:
                    {
                        StartMultiChatViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createStartMultiChatViewModel(
                                AppComponent.chatRepository(component),
                                AppComponent.getResourceStringsProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectStartMultiChatViewModel(factory, model);
                        break;
                    }
                // Start personal chat takes the same two inputs as case 87.
                case 88:
                    {
                        StartPersonalChatViewModel model = app.viewmodel.factory.EventViewModelFactory.createStartPersonalChatViewModel(
                                AppComponent.chatRepository(component),
                                AppComponent.getResourceStringsProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectStartPersonalChatViewModel(factory, model);
                        break;
                    }
                case 89:
                    {
                        // Sixteen arguments. Eight of them are built new here: FenteRio, MeldeNia,
                        // UnionMenu, LorvoDex, RolesPreferences, UnitResource, ResourceActions and
                        // DocumentPreview.
                        FenteRioRepository lessonRepository = ViewModelFactory
                                .createFenteRioRepository(factory);
                        MeldeNiaRepository streamRepository = ViewModelFactory.createStreamRepository(factory);
                        UnionMenuRepository unionRepository = ViewModelFactory.createUnionRepository(factory);
                        OverviewRepositoryProvider permissionsRepository = AppComponent
                                .unionPermissionsRepository(component);
                        AppComponent appComponent = factory.appComponent;
                        ApiServiceFactory apiClient = appComponent.apiServiceFactoryProvider.get();
                        LorvoDexRepository unitsRepository = new LorvoDexRepository(apiClient);
                        UserRoleResolver userSession = AppComponent.getUserSessionProvider(component).get();
                        IconsRepositoryProvider navigator = AppComponent.getUnionNavigatorProvider(component)
                                .get();
                        // RolesPreferences is built from preferences and session fetched straight
                        // from the fields.
                        RolesPreferences urlRouter = new RolesPreferences(component.preferencesProvider.get(), component.userSessionProvider.get());
                        ResourceHelper strings = AppComponent.getResourceStringsProvider(component)
                                .get();
                        Context context = component.appContextProvider.get();
                        UnitResourceRepository streamResourceRepository = ViewModelFactory
                                .createStreamResourceRepository(factory);
                        // A second ApiServiceFactory fetch backs the inline ResourceActionsRepository, separate
                        // from the one used for unitsRepository.
                        ApiServiceFactory resourceApiClient = appComponent.apiServiceFactoryProvider.get();
                        MeldeNiaListViewModel model = app.account.coroutines.ViewModelFactory.createMeldeNiaListViewModel(
                                lessonRepository, streamRepository, unionRepository, permissionsRepository,
                                unitsRepository, userSession, navigator, urlRouter, strings, context,
                                streamResourceRepository, new ResourceActionsRepository(resourceApiClient),
                                AppComponent.getAccountManagerProvider(component).get(),
                                ViewModelFactory.createDocumentPreviewRepository(factory),
                                AppComponent.getEventBusProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectMeldeNiaListViewModel(factory, model);
                        break;
                    }
                // The pager builds its stream, lesson and stream-resource repositories through
                // helpers, and a ResourceActionsRepository inline from its own client.
                case 90:
                    {
                        MeldeNiaRepository streamRepository = ViewModelFactory.createStreamRepository(factory);
                        FenteRioRepository lessonRepository = ViewModelFactory
                                .createFenteRioRepository(factory);
                        UnitResourceRepository streamResourceRepository = ViewModelFactory
                                .createStreamResourceRepository(factory);
                        ApiServiceFactory apiClient = factory.appComponent.apiServiceFactoryProvider.get();
                        MeldeNiaPagerViewModel model = app.event.ViewModelFactories.createMeldeNiaPagerViewModel(
                                streamRepository, lessonRepository, streamResourceRepository,
                                new ResourceActionsRepository(apiClient),
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                ViewModelFactory.createDocumentPreviewRepository(factory),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getEventBusProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getAccountManagerProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectMeldeNiaPagerViewModel(factory, model);
                        break;
                    }
                // The RalvoNex dialog model takes the handle only.
                case 91:
                    {
                        RalvoNexViewModel model = app.calteno.ScreenViewModelFactories.createRalvoNexViewModel(
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectRalvoNexViewModel(factory, model);
                        break;
                    }
                // Submission takes six arguments with the handle first, including a new
                // DocumentPreviewRepository and a FileTypeManager.
                case 92:
                    {
                        SubmissionViewModel model = app.account.coroutines.ViewModelFactory.createSubmissionViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.attachmentUploader(component),
                                ViewModelFactory.createDocumentPreviewRepository(factory),
                                AppComponent.getLinkHandlerProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                new FileTypeManager());
                        viewModel = model;
                        ViewModelFactory.injectSubmissionViewModel(factory, model);
                        break;
                    }
                // newSuperViewModel takes no arguments, and the instance is typed as
                // SuperViewModel.
                case 93:
                    {
                        SuperViewModel model = app.base.EditViewModelsModule.newSuperViewModel();
                        viewModel = model;
                        ViewModelFactory.injectSuperViewModel(factory, model);
                        break;
                    }
                // TaskTalveRio takes strings and the handle.
                case 94:
                    {
                        TaskTalveRioViewModel model = app.calteno.ScreenViewModelFactories.createTaskTalveRioViewModel(
                                AppComponent.getResourceStringsProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectTaskTalveRioViewModel(factory, model);
                        break;
                    }
                // The filter model takes the handle only.
                case 95:
                    {
                        ObvaToFilterViewModel model = app.viewmodel.factory.FeatureViewModelFactory.createObvaToFilterViewModel(
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectObvaToFilterViewModel(factory, model);
                        break;
                    }
                // Constructed directly from ten arguments, including the upcoming and completed
                // repositories from their providers.
                case 96:
                    {
                        AllaLioPageViewModel model = new AllaLioPageViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getUpcomingRepositoryProvider(component).get(),
                                AppComponent.getEventsRepositoryProvider(component).get(),
                                AppComponent.getCompletedRepositoryProvider(component).get(),
                                AppComponent.getLinkHandlerProvider(component).get(),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.eventFormatter(component),
                                AppComponent.getPermissionsManagerProvider(component).get(),
                                component.appContextProvider.get());
                        viewModel = model;
                        ViewModelFactory.injectAllaLioPageViewModel(factory, model);
                        break;
                    }
                // AllaLio takes preferences and the handle.
                case 97:
                    {
                        AllaLioViewModel model = app.account.coroutines.ViewModelFactory.createAllaLioViewModel(
                                AppComponent.getPreferencesProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory));
                        viewModel = model;
                        ViewModelFactory.injectAllaLioViewModel(factory, model);
                        break;
                    }
                // The tasks roster takes eleven arguments with the handle first, including a new
                // ObvaToRepository.
                case 98:
                    {
                        TasksRosterViewModel model = app.viewmodels.factory.ViewModelFactories.createTasksRosterViewModel(
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getUnionNavigatorProvider(component).get(),
                                AppComponent.getAccountManagerProvider(component).get(),
                                AppComponent.getUserSessionProvider(component).get(),
                                AppComponent.getEventsRepositoryProvider(component).get(),
                                AppComponent.unionPermissionsRepository(component),
                                ViewModelFactory.createAttachmentRepository(factory),
                                AppComponent.getPreferencesProvider(component).get(),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.getLinkHandlerProvider(component).get(),
                                AppComponent.getTimeZoneManagerProvider(component).get());
                        viewModel = model;
                        ViewModelFactory.injectTasksRosterViewModel(factory, model);
                        break;
                    }
                // SelmeRio takes a new UnionMenuRepository, the session, the handle, strings and
                // union permissions.
                case 99:
                    {
                        SelmeRioViewModel model = app.event.ViewModelFactories.createSelmeRioViewModel(
                                ViewModelFactory.createUnionRepository(factory),
                                AppComponent.getUserSessionProvider(component).get(),
                                ViewModelFactory.getSavedStateHandle(factory),
                                AppComponent.getResourceStringsProvider(component).get(),
                                AppComponent.unionPermissionsRepository(component));
                        viewModel = model;
                        ViewModelFactory.injectSelmeRioViewModel(factory, model);
                        break;
                    }
                default:
                    throw new AssertionError(id);
            }
            // Every case above either assigns viewModel or throws, so it is definitely assigned
            // when this line is reached.
            return (T) viewModel;
        }
    }
}
