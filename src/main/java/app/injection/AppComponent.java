/*
 * Wires the process-wide object graph. The constructor only stores lazily built providers: nothing
 * exists until some provider's get() runs, and that call first builds and caches each dependency
 * its lambda names, in turn. Several fields are aliases holding the very same provider object, so
 * both names yield one instance. The injection methods copy cached singletons into the application
 * and the time-zone receiver. The builder methods hand this component to the retained and service
 * components, and the static helpers let other code reach a provider or build an unscoped object
 * from the shared ones.
 */
package app.injection;

import android.content.Context;

import account.repository.AccountRepositoryProvider;
import app.account.LogoutUseCase;
import app.event2.EventMapper;
import app.event2.EventRepository;
import app.ui2.RteManager;
import app.zalleto.ZalleToRepositoryProvider;
import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.chat.data.repository.DirectUploadsHelper;
import roster.BeldaRenRepositoryProvider;
import app.oauth.OAuthManager;
import app.login.lookup.LookupRepository;
import auth.GoogleSignInManager;
import groups.data.provider.GroupsRepositoryProvider;
import app.overview.data.OverviewRepositoryProvider;
import app.chat.repository.DirectUploadsRepository;
import app.portfolio.data.PortfolioResourceRepository;
import app.chatactions.SettingsManager;
import app.account2.AccountKeyFormatter;
import app.calendar.data.CalendarRepositoryProvider;
import app.calendar.data.FilterManager;
import app.chat.repository.ChatRepository;
import app.chatactions.ChatManager;
import app.chat.messages.MessageFilesHelper;
import app.chat.network.SendbirdAssetsApi;
import app.chat.repository.EditorCallbacks;
import app.chatactions.ChatNotificationsManager;
import app.chatactions.WebsocketClient;
import app.database.migrations.MigrationHolder;
import app.lifecycle.AppLifecycleTracker;
import app.reference.ReferenceRepositoryProvider;
import app.submission2.SubmissionRepository;
import app.ui2.UnreadNotificationsManager;
import chat.mapper.ChatRoomMapper;
import chat.mapper.MarkdownProvider;
import co.quarira.mobilemanagebac.chat.data.entity.faria.WebsocketChatManager;
import co.quarira.mobilemanagebac.login.data.AuthRepository;
import files.FileTypeManager;
import mnn.MnnApiManager;
import mnn.MnnRepository;
import submission.mapping.StudentSubmissionMapper;
import submission.mapping.SubmissionFileMapper;
import submission.mapping.SubmissionMapperHolder;
import workers.InjectingWorkerFactory;

import androidx.room.Room;
import androidx.work.WorkManager;

import app.analytics.AmplitudeLogger;
import app.audio.AudioPlayingHelper;
import app.audio.AudioTimeFormatter;
import app.config.TimeZoneConfigurationManager;
import app.events.model.ContentWrapper;
import app.media.AudioPlayer;
import app.media.MediaRecorderHolder;
import app.media.CountryCodeHelper;
import app.network.ApiServiceFactory;
import app.style.ChipDrawableStyles;
import app.network.DeviceInfoTracker;
import app.network.IconsRepositoryProvider;
import app.network.LoggingExceptionHandler;
import app.network.NativeComponentsRepository;
import app.network.AuthHeaderInterceptor;
import app.network.NetworkManager;
import app.network.UriFileHelper;
import app.opengraph.OpenGraphRepository;
import app.submission2.SubmissionRequestRepository;
import app.submission3.SubmissionUploadManager;
import app.ui2.GeniusScanSdkManager;
import app.ui2.NativeUrlRouter;
import co.quarira.mobilemanagebac.router.NavRouterProvider;
import navigation2.LorvoTraNavigator;
import navigation2.NavigationController;
import app.ui2.PermissionManager;
import app.ui2.RemoteConfigManager;
import app.ui2.NotificationHelper;
import app.ui2.ResourceHelper;
import app.ui2.TimeZoneParser;
import app.ui2.UserRoleResolver;
import allalio.data.CompletedRepository;
import allalio.data.UpcomingRepository;
import auth.EndpointConfig;
import co.quarira.mobilemanagebac.App;
import co.quarira.mobilemanagebac.TimeZoneReceiver;
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper;
import co.quarira.mobilemanagebac.biometric.BiometricUtil;
import co.quarira.mobilemanagebac.chat.emoji.EmojisRepository;
import co.quarira.mobilemanagebac.data.database.MBDataBase;
import co.quarira.mobilemanagebac.rentenix.data.RentenixManagerProvider;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import discussion.repository.DiscussionRepository;
import discussion.repository.ReactionRepository;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.OkHttpClient;
import quickadd.QuickAddStateHolder;
import roster.classes.ClassesRepositoryProvider;
import school.data.SchoolRepositoryProvider;
import secure.prefs.SecurePrefs;
import share.ShareApiFactory;

/**
 * Application-wide (singleton) component: holds one provider per shared object, each created at
 * most once and built from its constructor with its dependencies taken from the other providers.
 * The retained, activity, fragment, view and service components read their objects from here.
 */
public final class AppComponent implements SingletonComponent, AppInjector, TimeZoneReceiverInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        GeneratedComponent {

    /**
     * The module that owns the application context; appContextProvider reads from it on every
     * call.
     */
    public final ApplicationContextModule contextModule;
    /**
     * The same module under the name the activity component reads.
     */
    public final ApplicationContextModule appContextModule;

    public final Provider<Context> appContextProvider;
    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<CoroutineDispatcher> dispatcherProvider;
    /**
     * Yields the one SecurePrefs instance that nearly every service below takes;
     * preferencesProvider is this same provider object.
     */
    public final Provider<SecurePrefs> contextProvider;
    /**
     * Each alias pair (preferences, roles, analytics, time zone, parser, device, URI helper,
     * router, icons) holds one provider object under two names, so either name returns the same
     * instance.
     */
    public final Provider<SecurePrefs> preferencesProvider;
    public final Provider<ResourceHelper> resourceStringsProvider;
    public final Provider<UserRoleResolver> userSessionProvider;
    public final Provider<UserRoleResolver> rolesManagerProvider;
    public final Provider<AmplitudeLogger> navigationHelperProvider;
    public final Provider<AmplitudeLogger> analyticsTrackerProvider;
    public final Provider<TimeZoneConfigurationManager> timeZoneConfigurationManagerProvider;
    public final Provider<TimeZoneConfigurationManager> timeZoneManagerProvider;
    /**
     * Gives the TimeZoneParser built over the time-zone configuration manager; the chat, calendar,
     * discussion, submission, portfolio, overview and event code all receive this one parser.
     */
    public final Provider<TimeZoneParser> repositoryProvider;
    public final Provider<TimeZoneParser> permissionsManagerProvider;
    public final Provider<DeviceInfoTracker> deviceManagerProvider;
    public final Provider<DeviceInfoTracker> deviceInfoTrackerProvider;
    public final Provider<NotificationHelper> notificationManagerProvider;
    public final Provider<BiometricUtil> biometricUtilProvider;
    public final Provider<QuickAddStateHolder> scanningCourseworkBusProvider;
    public final Provider<UriFileHelper> contentHelperProvider;
    public final Provider<UriFileHelper> uploadManagerProvider;
    public final Provider<NativeUrlRouter> activityRouterProvider;
    public final Provider<NativeUrlRouter> fileSharingHelperProvider;
    public final Provider<NetworkManager> networkManagerProvider;
    public final Provider<ApiServiceFactory> apiServiceFactoryProvider;
    public final Provider<NativeComponentsRepository> accountManagerProvider;
    public final Provider<IconsRepositoryProvider> iconsRepositoryProvider;
    public final Provider<IconsRepositoryProvider> unionNavigatorProvider;
    public final Provider<EndpointConfig> endpointConfigProvider;
    public final Provider<RentenixManagerProvider> rentenixManagerProvider;
    public final Provider<AudioPlayingHelper> audioPlayingHelperProvider;
    public final Provider<AudioRecordingHelper> audioRecorderProvider;
    public final Provider<EmojisRepository> emojisRepositoryProvider;
    public final Provider<OpenGraphRepository> mediaHelperProvider;
    public final Provider<UpcomingRepository> upcomingRepositoryProvider;
    public final Provider<CompletedRepository> completedRepositoryProvider;
    public final Provider<ReactionRepository> postReportRepositoryProvider;
    public final Provider<ShareApiFactory> shareRepositoryProvider;
    public final Provider<SchoolRepositoryProvider> rosterRepositoryProvider;
    public final Provider<ClassesRepositoryProvider> classesProvider;
    public final Provider<DiscussionRepository> discussionsRepositoryProvider;
    public final Provider<MBDataBase> dataBaseProvider;
    public final Provider<WorkManager> workManagerProvider;
    public final Provider<SubmissionUploadManager> linkHandlerProvider;
    public final Provider<PermissionManager> activityServiceProvider;
    public final Provider<GeniusScanSdkManager> scanManagerProvider;
    public final Provider<ChipDrawableStyles> colorsHolderProvider;
    public final Provider<WebsocketClient> websocketClientProvider;
    public final Provider<WebsocketChatManager> websocketChatManagerProvider;
    public final Provider<ChatRepository> chatRepositoryProvider;
    public final Provider<ChatManager> chatManagerProvider;
    public final Provider<ChatNotificationsManager> chatNotificationsManagerProvider;
    public final Provider<MnnApiManager> mnnApiManagerProvider;
    public final Provider<MnnRepository> mnnRepositoryProvider;
    public final Provider<UnreadNotificationsManager> unreadNotificationsManagerProvider;
    public final Provider<ReferenceRepositoryProvider> referenceRepositoryProvider;
    public final Provider<CalendarRepositoryProvider> calendarRepositoryProvider;
    public final Provider<AuthRepository> authRepositoryProvider;
    public final Provider<AccountRepositoryProvider> accountRepositoryProvider;
    public final Provider<LogoutUseCase> logoutUseCaseProvider;
    public final Provider<AppLifecycleTracker> lifecycleTrackerProvider;
    public final Provider<SubmissionRepository> submissionRepositoryProvider;
    public final Provider<InjectingWorkerFactory> workerFactoryProvider;
    public final Provider<RteManager> eventBusProvider;
    public final Provider<BeldaRenRepositoryProvider> beldaRenRepositoryProvider;
    public final Provider<OAuthManager> oAuthManagerProvider;
    public final Provider<LookupRepository> lookupRepositoryProvider;
    public final Provider<GroupsRepositoryProvider> groupsRepositoryProvider;
    public final Provider<DirectUploadsRepository> chatAttachmentsRepositoryProvider;
    public final Provider<PortfolioResourceRepository> portfolioRepositoryProvider;
    public final Provider<SettingsManager> settingsManagerProvider;
    public final Provider<EventRepository> eventsRepositoryProvider;
    /**
     * Declared as NavigationController, but the constructor fills it with a NavRouterProvider.
     */
    public final Provider<NavigationController> navRouterProvider;
    public final Provider<LorvoTraNavigator> menuIdRouterProvider;

    /**
     * Only stores providers, so construction is cheap, and the first get() on a provider decides
     * when its chain of dependencies is built. A lambda here can name only providers assigned
     * above it, because Java requires a final field to be definitely assigned before a lambda
     * reads it by simple name.
     */
    public AppComponent(ApplicationContextModule applicationContextModule) {
        contextModule = applicationContextModule;
        // Same module object as contextModule, so both fields always agree.
        appContextModule = applicationContextModule;
        // Unscoped: each get() asks the Hilt factory again for the context the module holds, and
        // nothing is cached here.
        appContextProvider = () -> ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
        // One scope for the whole process; a failing child job does not cancel the others.
        coroutineScopeProvider = single(() -> CoroutineScopeKt.CoroutineScope(
                SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
        // Unscoped as well, since Dispatchers.Default is already one shared dispatcher and caching
        // would add nothing.
        dispatcherProvider = Dispatchers::getDefault;
        // Built once, on first use, from the application context.
        contextProvider = single(() -> new SecurePrefs(appContextProvider.get()));
        // This copies the provider object, not a new provider. It must come after contextProvider
        // is assigned, which Java enforces for final fields.
        preferencesProvider = contextProvider;
        resourceStringsProvider = single(() -> new ResourceHelper(appContextProvider.get()));
        // Role resolution reads the shared SecurePrefs, so the resolver and every other preference
        // reader see the same stored values.
        userSessionProvider = single(() -> new UserRoleResolver(contextProvider.get()));
        rolesManagerProvider = userSessionProvider;
        // The analytics logger needs both the context and the preferences;
        // analyticsTrackerProvider is the same provider.
        navigationHelperProvider = single(() -> new AmplitudeLogger(appContextProvider.get(), contextProvider.get()));
        analyticsTrackerProvider = navigationHelperProvider;
        // Receives the process-wide scope rather than one tied to a screen, so the manager's scope
        // does not end with any screen.
        timeZoneConfigurationManagerProvider = single(() -> new TimeZoneConfigurationManager(
                contextProvider.get(), coroutineScopeProvider.get()));
        timeZoneManagerProvider = timeZoneConfigurationManagerProvider;
        repositoryProvider = single(() -> new TimeZoneParser(timeZoneConfigurationManagerProvider.get()));
        permissionsManagerProvider = repositoryProvider;
        // Getting the tracker first builds the analytics logger, then hands over that cached
        // logger.
        deviceManagerProvider = single(() -> new DeviceInfoTracker(appContextProvider.get(), navigationHelperProvider.get()));
        deviceInfoTrackerProvider = deviceManagerProvider;
        notificationManagerProvider = single(() -> new NotificationHelper(appContextProvider.get()));
        biometricUtilProvider = single(() -> new BiometricUtil(appContextProvider.get()));
        // Takes no arguments. Since it is cached, every holder of it shares one object and any
        // state it keeps.
        scanningCourseworkBusProvider = single(QuickAddStateHolder::new);
        // Uses the shared ResourceHelper; uploadManagerProvider below is the same provider.
        contentHelperProvider = single(() -> new UriFileHelper(appContextProvider.get(), resourceStringsProvider.get()));
        uploadManagerProvider = contentHelperProvider;
        // No gson helper is bound anywhere in the tree, and the router accepts none.
        activityRouterProvider = single(() -> new NativeUrlRouter(contextProvider.get(),
                new ContentWrapper(contentHelperProvider.get(), null)));
        fileSharingHelperProvider = activityRouterProvider;
        // One client for API calls and one for uploads, each sending the session's headers;
        // NetworkManager sets the host from the preferences.
        networkManagerProvider = single(() -> new NetworkManager(
                new OkHttpClient.Builder().addInterceptor(new AuthHeaderInterceptor(contextProvider.get())).build(),
                new OkHttpClient.Builder().addInterceptor(new AuthHeaderInterceptor(contextProvider.get())).build(),
                contextProvider.get()));
        // Almost every repository below takes this factory. For example, the first
        // upcomingRepositoryProvider.get() builds SecurePrefs, then NetworkManager with its two
        // clients, then this factory, and only then UpcomingRepository.
        apiServiceFactoryProvider = single(() -> new ApiServiceFactory(networkManagerProvider.get()));
        // NativeComponentsRepository, reached under the name accountManagerProvider; it also gets
        // the shared strings helper and scope.
        accountManagerProvider = single(() -> new NativeComponentsRepository(apiServiceFactoryProvider.get(),
                contextProvider.get(), resourceStringsProvider.get(), coroutineScopeProvider.get()));
        // The icons repository runs on the injected default dispatcher; unionNavigatorProvider is
        // the same provider.
        iconsRepositoryProvider = single(() -> new IconsRepositoryProvider(apiServiceFactoryProvider.get(),
                contextProvider.get(), dispatcherProvider.get()));
        unionNavigatorProvider = iconsRepositoryProvider;
        endpointConfigProvider = single(() -> new EndpointConfig(appContextProvider.get(), contextProvider.get()));
        // Its constructor takes the router, analytics logger, role resolver and scope, so the
        // first get() builds all of those before the manager itself.
        rentenixManagerProvider = single(() -> {
            RentenixManagerProvider manager = new RentenixManagerProvider(appContextProvider.get(),
                    contextProvider.get(), activityRouterProvider.get(), navigationHelperProvider.get(),
                    userSessionProvider.get(), coroutineScopeProvider.get());
            // Field-injected after construction, as its members injector does.
            manager.endpointManager = endpointConfigProvider.get();
            // The lambda returns only after both fields are set, and DoubleCheck caches only what
            // the lambda returns, so no caller ever sees the manager with these fields still
            // unset.
            manager.nativeComponentsRepository = accountManagerProvider.get();
            return manager;
        });
        // The playing helper builds its own AudioPlayer and AudioTimeFormatter, so they are not
        // shared with the recording helper below.
        audioPlayingHelperProvider = single(() -> new AudioPlayingHelper(new AudioPlayer(appContextProvider.get()),
                new AudioTimeFormatter(), coroutineScopeProvider.get(), dispatcherProvider.get()));
        // The recorder makes a second AudioPlayer and another formatter of its own, and it takes
        // the application context both directly and through the helpers it builds.
        audioRecorderProvider = single(() -> new AudioRecordingHelper(new CountryCodeHelper(appContextProvider.get()),
                new MediaRecorderHolder(appContextProvider.get()), new AudioPlayer(appContextProvider.get()),
                new AudioTimeFormatter(), appContextProvider.get(), coroutineScopeProvider.get()));
        emojisRepositoryProvider = single(() -> new EmojisRepository(appContextProvider.get(),
                coroutineScopeProvider.get(), dispatcherProvider.get()));
        // OpenGraphRepository, reached under the name mediaHelperProvider; the portfolio
        // repository takes this same instance.
        mediaHelperProvider = single(() -> new OpenGraphRepository(apiServiceFactoryProvider.get()));
        upcomingRepositoryProvider = single(() -> new UpcomingRepository(apiServiceFactoryProvider.get()));
        completedRepositoryProvider = single(() -> new CompletedRepository(apiServiceFactoryProvider.get()));
        postReportRepositoryProvider = single(() -> new ReactionRepository(apiServiceFactoryProvider.get()));
        shareRepositoryProvider = single(() -> new ShareApiFactory(contextProvider.get()));
        // SchoolRepositoryProvider, reached under the name rosterRepositoryProvider.
        rosterRepositoryProvider = single(() -> new SchoolRepositoryProvider(apiServiceFactoryProvider.get()));
        classesProvider = single(() -> new ClassesRepositoryProvider(apiServiceFactoryProvider.get(),
                userSessionProvider.get()));
        // The discussion repository takes the shared role resolver and parser as well as the API
        // factory.
        discussionsRepositoryProvider = single(() -> new DiscussionRepository(apiServiceFactoryProvider.get(),
                userSessionProvider.get(), repositoryProvider.get(), appContextProvider.get()));
        // Caching keeps one RoomDatabase for this file in the process, and every DAO below comes
        // from it. Room chains the listed migrations to upgrade an older file step by step. With
        // no destructive fallback set, an upgrade that has no path through them fails when the
        // database is opened.
        dataBaseProvider = single(() -> Room.databaseBuilder(appContextProvider.get(), MBDataBase.class,
                "mb_database").addMigrations(MigrationHolder.INSTANCE.getMigration1To2(),
                MigrationHolder.INSTANCE.getMigration2To3(), MigrationHolder.INSTANCE.getMigration3To4(),
                MigrationHolder.INSTANCE.getMigration4To5()).build());
        // Unscoped because WorkManager.getInstance already returns the process-wide instance.
        workManagerProvider = () -> WorkManager.getInstance(appContextProvider.get());
        // Getting the upload manager builds the database and WorkManager lookup. It also makes a
        // SubmissionRequestRepository over the submission-request DAO, which only this manager
        // holds.
        linkHandlerProvider = single(() -> new SubmissionUploadManager(appContextProvider.get(),
                coroutineScopeProvider.get(), dispatcherProvider.get(), workManagerProvider.get(),
                notificationManagerProvider.get(),
                new SubmissionRequestRepository(dataBaseProvider.get().getSubmissionRequestDao()),
                contentHelperProvider.get()));
        // Each of these managers gets its own LoggingExceptionHandler or RemoteConfigManager,
        // created inside its lambda.
        activityServiceProvider = single(() -> new PermissionManager(dispatcherProvider.get(),
                new LoggingExceptionHandler()));
        scanManagerProvider = single(() -> new GeniusScanSdkManager(new RemoteConfigManager(),
                dispatcherProvider.get()));
        colorsHolderProvider = single(() -> new ChipDrawableStyles(appContextProvider.get()));
        // One websocket client. The chat websocket manager, ChatManager and the notification
        // manager all reach this same object.
        websocketClientProvider = single(() -> new WebsocketClient(contextProvider.get(), coroutineScopeProvider.get()));
        websocketChatManagerProvider = single(() -> new WebsocketChatManager(websocketClientProvider.get(),
                coroutineScopeProvider.get()));
        // The ChatRoomMapper is new and private to this repository, and it gets the same cached
        // parser that is also passed in directly.
        chatRepositoryProvider = single(() -> new ChatRepository(apiServiceFactoryProvider.get(),
                dataBaseProvider.get().getChatRoomDao(),
                new ChatRoomMapper(appContextProvider.get(), contextProvider.get(), repositoryProvider.get()),
                repositoryProvider.get()));
        // commentsHelper(this) reads chatAttachmentsRepositoryProvider, which is assigned further
        // down. This works only because the call runs inside the lambda, at get() time, after the
        // constructor has finished; a direct field reference here would not compile. The
        // SendbirdAssetsApi service is created once, when ChatManager is built.
        chatManagerProvider = single(() -> new ChatManager(websocketChatManagerProvider.get(),
                websocketClientProvider.get(), chatRepositoryProvider.get(), contextProvider.get(),
                coroutineScopeProvider.get(), new MessageFilesHelper(contentHelperProvider.get(),
                new EditorCallbacks(apiServiceFactoryProvider.get().createService(SendbirdAssetsApi.class)),
                commentsHelper(this))));
        // Uses the chat push DAO and the same chat repository and websocket manager that
        // ChatManager holds, so notifications and chat share their state objects.
        chatNotificationsManagerProvider = single(() -> new ChatNotificationsManager(notificationManagerProvider.get(),
                iconsRepositoryProvider.get(), dataBaseProvider.get().getChatPushDao(), chatRepositoryProvider.get(),
                websocketChatManagerProvider.get(), new MarkdownProvider(appContextProvider.get()),
                appContextProvider.get(), coroutineScopeProvider.get()));
        mnnApiManagerProvider = single(() -> new MnnApiManager(contextProvider.get(), apiServiceFactoryProvider.get(),
                coroutineScopeProvider.get()));
        // The repository takes the cached MnnApiManager, so both see one manager; the
        // unread-notifications manager below sits on this repository.
        mnnRepositoryProvider = single(() -> new MnnRepository(contextProvider.get(), apiServiceFactoryProvider.get(),
                mnnApiManagerProvider.get()));
        unreadNotificationsManagerProvider = single(() -> new UnreadNotificationsManager(mnnRepositoryProvider.get(),
                coroutineScopeProvider.get()));
        referenceRepositoryProvider = single(() -> new ReferenceRepositoryProvider(apiServiceFactoryProvider.get(),
                userSessionProvider.get()));
        // The FilterManager is built once with the calendar repository and gets the shared
        // reference repository and time-zone manager.
        calendarRepositoryProvider = single(() -> new CalendarRepositoryProvider(apiServiceFactoryProvider.get(),
                new FilterManager(referenceRepositoryProvider.get(), timeZoneConfigurationManagerProvider.get()),
                appContextProvider.get(), repositoryProvider.get()));
        // Needs chatManagerProvider.get(), so the first AuthRepository also builds the websocket
        // client, websocket manager, database, chat repository and API stack.
        authRepositoryProvider = single(() -> new AuthRepository(apiServiceFactoryProvider.get(), contextProvider.get(),
                timeZoneConfigurationManagerProvider.get(), userSessionProvider.get(), chatManagerProvider.get(),
                analyticsTrackerProvider.get(), coroutineScopeProvider.get()));
        // Gets the calendar repository, which builds the reference repository, plus the
        // parent-child DAO from the shared database.
        accountRepositoryProvider = single(() -> new AccountRepositoryProvider(apiServiceFactoryProvider.get(),
                calendarRepositoryProvider.get(), contextProvider.get(), userSessionProvider.get(),
                chatManagerProvider.get(), dataBaseProvider.get().getParentChildDao(), analyticsTrackerProvider.get(),
                coroutineScopeProvider.get()));
        // Takes fifteen dependencies, including the database itself, the upload manager, both chat
        // managers and the calendar and reference repositories. Its first get() therefore builds
        // nearly all of the graph above it.
        logoutUseCaseProvider = single(() -> new LogoutUseCase(authRepositoryProvider.get(),
                calendarRepositoryProvider.get(), networkManagerProvider.get(), mnnApiManagerProvider.get(),
                referenceRepositoryProvider.get(), accountManagerProvider.get(), contextProvider.get(),
                userSessionProvider.get(), linkHandlerProvider.get(), chatNotificationsManagerProvider.get(),
                chatManagerProvider.get(), dataBaseProvider.get(), analyticsTrackerProvider.get(),
                coroutineScopeProvider.get(), dispatcherProvider.get()));
        // Needs the logout use case, so getting the tracker pulls in the whole logout chain. The
        // AccountKeyFormatter is new but wraps the shared SecurePrefs.
        lifecycleTrackerProvider = single(() -> new AppLifecycleTracker(logoutUseCaseProvider.get(),
                contextProvider.get(), new AccountKeyFormatter(contextProvider.get()), biometricUtilProvider.get(),
                unreadNotificationsManagerProvider.get(), accountRepositoryProvider.get(),
                coroutineScopeProvider.get()));
        submissionRepositoryProvider = single(() -> {
            // One file mapper serves the student mapper and the repository; one student mapper
            // serves the repository and SubmissionMapperHolder. The three parser gets return the
            // same cached parser.
            SubmissionFileMapper fileMapper = new SubmissionFileMapper(new FileTypeManager());
            StudentSubmissionMapper studentMapper = new StudentSubmissionMapper(fileMapper, repositoryProvider.get());
            return new SubmissionRepository(apiServiceFactoryProvider.get(), contentHelperProvider.get(), studentMapper,
                    new SubmissionMapperHolder(studentMapper, repositoryProvider.get()), fileMapper,
                    repositoryProvider.get());
        });
        // Hands over linkHandlerProvider itself, not its value. The upload manager, and the
        // database and WorkManager behind it, are built only when the factory calls get(); the
        // submission repository and role resolver are built with the factory.
        workerFactoryProvider = single(() -> new InjectingWorkerFactory(submissionRepositoryProvider.get(),
                userSessionProvider.get(), linkHandlerProvider));
        // The ApiManagerHolder is new and private to this settings manager.
        settingsManagerProvider = single(() -> new SettingsManager(
                new app.chat.repository.ApiManagerHolder(apiServiceFactoryProvider.get()), contextProvider.get(),
                coroutineScopeProvider.get()));
        // The chat attachments repository is reached directly by commentsHelper and by the
        // portfolio repository below.
        chatAttachmentsRepositoryProvider = single(() -> new DirectUploadsRepository(apiServiceFactoryProvider.get()));
        // Shares the submission repository, audio helper, OpenGraph repository and attachments
        // repository with the rest of the graph, but builds its own FileTypeManager and
        // LoggingExceptionHandler.
        portfolioRepositoryProvider = single(() -> new PortfolioResourceRepository(apiServiceFactoryProvider.get(),
                submissionRepositoryProvider.get(), contentHelperProvider.get(), repositoryProvider.get(),
                new FileTypeManager(), audioPlayingHelperProvider.get(), mediaHelperProvider.get(),
                chatAttachmentsRepositoryProvider.get(), userSessionProvider.get(),
                timeZoneConfigurationManagerProvider.get(), dispatcherProvider.get(), appContextProvider.get(),
                new LoggingExceptionHandler()));
        groupsRepositoryProvider = single(() -> new GroupsRepositoryProvider(apiServiceFactoryProvider.get(),
                userSessionProvider.get()));
        oAuthManagerProvider = single(() -> new OAuthManager(apiServiceFactoryProvider.get(), contextProvider.get()));
        lookupRepositoryProvider = single(() -> new LookupRepository(apiServiceFactoryProvider.get()));
        beldaRenRepositoryProvider = single(() -> new BeldaRenRepositoryProvider(apiServiceFactoryProvider.get()));
        // RteManager, reached under the name eventBusProvider, takes the shared chat repository
        // and scan manager.
        eventBusProvider = single(() -> new RteManager(contextProvider.get(), chatRepositoryProvider.get(),
                scanManagerProvider.get(), appContextProvider.get()));
        // This EventMapper belongs to the repository alone and is separate from those
        // eventFormatter returns.
        eventsRepositoryProvider = single(() -> new EventRepository(apiServiceFactoryProvider.get(),
                repositoryProvider.get(), new EventMapper(new FileTypeManager(), resourceStringsProvider.get())));
        // The field is typed as NavigationController, so NavRouterProvider must be one. It takes
        // the rentenix manager, so the first routing get() also sets that manager's injected
        // fields.
        navRouterProvider = single(() -> new NavRouterProvider(accountManagerProvider.get(), userSessionProvider.get(),
                contextProvider.get(), dataBaseProvider.get().getParentChildDao(), rentenixManagerProvider.get(),
                analyticsTrackerProvider.get()));
        // Built with no arguments and cached like the rest.
        menuIdRouterProvider = single(LorvoTraNavigator::new);
    }

    /**
     * DoubleCheck runs the lambda under a lock on the first get() and returns the cached result
     * afterwards, so two threads racing on a first get() still receive one instance.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * App's fields are filled only here, in this order. With a fresh component, the worker factory
     * builds the submission repository and role resolver. The lifecycle tracker then builds the
     * logout use case and, through it, the auth, chat, calendar and database stack. The icons
     * repository follows. mbSharedPreferences gets the same SecurePrefs all of these received.
     */
    @Override
    public void injectApp(App application) {
        application.workerFactory = workerFactoryProvider.get();
        application.lifecycleTracker = lifecycleTrackerProvider.get();
        application.injectedIconsRepository = iconsRepositoryProvider.get();
        application.mbSharedPreferences = contextProvider.get();
        application.defaultDispatcher = dispatcherProvider.get();
    }

    @Override
    public void injectTimeZoneReceiver(TimeZoneReceiver timeZoneReceiver) {
        // Every receiver injected here gets the same SecurePrefs instance the application holds.
        timeZoneReceiver.mbSharedPreferences = contextProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilderImpl retainedComponentBuilder() {
        // A new builder on each call, each one sharing this component and so its cached
        // singletons.
        return new ActivityRetainedComponentBuilderImpl(this);
    }

    @Override
    public ServiceHolder serviceComponentBuilder() {
        // A new ServiceHolder on each call, built over this component.
        return new ServiceHolder(this);
    }

    /**
     * The app binds no @DisableFragmentGetContextFix flag, so Hilt's fragments keep the fix.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Google sign-in client for the login screen, asking for the account's e-mail and an id token
     * for the school server's web client, which the session call sends.
     */
    public static GoogleSignInClient createGoogleSignInClient(AppComponent component) {
        // Not cached: each call reads the web client id resource again and builds new options and
        // a new client.
        Context context = component.appContextProvider.get();
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .build();
        return GoogleSignIn.getClient(context, options);
    }

    /**
     * The static accessors return the provider, not an instance, so the caller decides when to
     * call get(); every get() still yields the one cached object.
     */
    public static Provider<ResourceHelper> getResourceStringsProvider(AppComponent component) {
        return component.resourceStringsProvider;
    }

    public static Provider<UserRoleResolver> getUserSessionProvider(AppComponent component) {
        return component.userSessionProvider;
    }

    /**
     * Same provider object as contextProvider, so this is the shared SecurePrefs.
     */
    public static Provider<SecurePrefs> getPreferencesProvider(AppComponent component) {
        return component.preferencesProvider;
    }

    /**
     * Same provider as timeZoneConfigurationManagerProvider.
     */
    public static Provider<TimeZoneConfigurationManager> getTimeZoneManagerProvider(AppComponent component) {
        return component.timeZoneManagerProvider;
    }

    /**
     * Gives the icons repository provider under the name unionNavigatorProvider.
     */
    public static Provider<IconsRepositoryProvider> getUnionNavigatorProvider(AppComponent component) {
        return component.unionNavigatorProvider;
    }

    /**
     * Gives the NativeComponentsRepository provider under the name accountManagerProvider.
     */
    public static Provider<NativeComponentsRepository> getAccountManagerProvider(AppComponent component) {
        return component.accountManagerProvider;
    }

    public static Provider<CoroutineDispatcher> getDispatcherProvider(AppComponent component) {
        return component.dispatcherProvider;
    }

    /**
     * Same provider as contentHelperProvider, so this is the shared UriFileHelper.
     */
    public static Provider<UriFileHelper> getUploadManagerProvider(AppComponent component) {
        return component.uploadManagerProvider;
    }

    public static Provider<SubmissionUploadManager> getLinkHandlerProvider(AppComponent component) {
        return component.linkHandlerProvider;
    }

    /**
     * Returns the module itself, not a provider.
     */
    public static ApplicationContextModule getContextModule(AppComponent component) {
        return component.contextModule;
    }

    /**
     * Same provider as repositoryProvider, so this is the shared TimeZoneParser.
     */
    public static Provider<TimeZoneParser> getPermissionsManagerProvider(AppComponent component) {
        return component.permissionsManagerProvider;
    }

    public static Provider<ClassesRepositoryProvider> getClassesProvider(AppComponent component) {
        return component.classesProvider;
    }

    public static Provider<AudioRecordingHelper> getAudioRecorderProvider(AppComponent component) {
        return component.audioRecorderProvider;
    }

    public static Provider<AudioPlayingHelper> getAudioPlayingHelperProvider(AppComponent component) {
        return component.audioPlayingHelperProvider;
    }

    public static Provider<SchoolRepositoryProvider> getRosterRepositoryProvider(AppComponent component) {
        return component.rosterRepositoryProvider;
    }

    public static Provider<DeviceInfoTracker> getDeviceInfoTrackerProvider(AppComponent component) {
        return component.deviceInfoTrackerProvider;
    }

    public static Provider<RentenixManagerProvider> getRentenixManagerProvider(AppComponent component) {
        return component.rentenixManagerProvider;
    }

    public static Provider<OpenGraphRepository> getMediaHelperProvider(AppComponent component) {
        return component.mediaHelperProvider;
    }

    /**
     * Same provider as activityRouterProvider, so this is the one NativeUrlRouter.
     */
    public static Provider<NativeUrlRouter> getFileSharingHelperProvider(AppComponent component) {
        return component.fileSharingHelperProvider;
    }

    public static Provider<EmojisRepository> getEmojisRepositoryProvider(AppComponent component) {
        return component.emojisRepositoryProvider;
    }

    public static Provider<DiscussionRepository> getDiscussionsRepositoryProvider(AppComponent component) {
        return component.discussionsRepositoryProvider;
    }

    public static Provider<CoroutineScope> getCoroutineScopeProvider(AppComponent component) {
        return component.coroutineScopeProvider;
    }

    public static Provider<ReactionRepository> getPostReportRepositoryProvider(AppComponent component) {
        return component.postReportRepositoryProvider;
    }

    public static Provider<ShareApiFactory> getShareRepositoryProvider(AppComponent component) {
        return component.shareRepositoryProvider;
    }

    public static Provider<UpcomingRepository> getUpcomingRepositoryProvider(AppComponent component) {
        return component.upcomingRepositoryProvider;
    }

    public static Provider<CompletedRepository> getCompletedRepositoryProvider(AppComponent component) {
        return component.completedRepositoryProvider;
    }

    public static ChatRepository chatRepository(AppComponent component) {
        // Returns an instance, not a provider; the first call builds the database, the API stack
        // and the chat mapper.
        return component.chatRepositoryProvider.get();
    }

    public static Provider<ChatManager> getChatManagerProvider(AppComponent component) {
        return component.chatManagerProvider;
    }

    public static Provider<ChatNotificationsManager> getChatNotificationsManagerProvider(AppComponent component) {
        return component.chatNotificationsManagerProvider;
    }

    public static Provider<UnreadNotificationsManager> getUnreadNotificationsManagerProvider(AppComponent component) {
        return component.unreadNotificationsManagerProvider;
    }

    public static Provider<CalendarRepositoryProvider> getCalendarRepositoryProvider(AppComponent component) {
        return component.calendarRepositoryProvider;
    }

    /** A new event mapper for each view model that formats events. */
    public static EventMapper eventFormatter(AppComponent component) {
        // Only the mapper and its FileTypeManager are new; the ResourceHelper is the cached one.
        return new EventMapper(new FileTypeManager(), component.resourceStringsProvider.get());
    }

    public static Provider<SettingsManager> getSettingsManagerProvider(AppComponent component) {
        return component.settingsManagerProvider;
    }

    public static Provider<AmplitudeLogger> getAnalyticsTrackerProvider(AppComponent component) {
        return component.analyticsTrackerProvider;
    }

    public static Provider<DirectUploadsRepository> getChatAttachmentsRepositoryProvider(AppComponent component) {
        return component.chatAttachmentsRepositoryProvider;
    }

    public static Provider<PortfolioResourceRepository> getPortfolioRepositoryProvider(AppComponent component) {
        return component.portfolioRepositoryProvider;
    }

    /** A new overview repository for each view model that checks the user's union permissions. */
    public static OverviewRepositoryProvider unionPermissionsRepository(AppComponent component) {
        // Builds a fresh ChatRoomMapper too. The result shares only the API factory, parser,
        // preferences and context with ChatRepository.
        return new OverviewRepositoryProvider(component.apiServiceFactoryProvider.get(),
                component.repositoryProvider.get(), new ChatRoomMapper(component.appContextProvider.get(),
                component.contextProvider.get(), component.repositoryProvider.get()),
                component.appContextProvider.get());
    }

    /** Attachments of edited events and resources are uploaded through the submission repository. */
    public static SubmissionRepository attachmentUploader(AppComponent component) {
        // Returns the cached instance, the same one the worker factory and the portfolio
        // repository hold.
        return component.submissionRepositoryProvider.get();
    }

    public static Provider<GroupsRepositoryProvider> getGroupsRepositoryProvider(AppComponent component) {
        return component.groupsRepositoryProvider;
    }

    public static Provider<OAuthManager> getOAuthManagerProvider(AppComponent component) {
        return component.oAuthManagerProvider;
    }

    public static Provider<LookupRepository> getLookupRepositoryProvider(AppComponent component) {
        return component.lookupRepositoryProvider;
    }

    /** A new Google sign-in wrapper around the login screen's client. */
    public static GoogleSignInManager googleSignInManager(AppComponent component) {
        // Each call also builds a new sign-in client through createGoogleSignInClient.
        return new GoogleSignInManager(createGoogleSignInClient(component));
    }

    public static ZalleToRepositoryProvider zalleToRepository(AppComponent component) {
        // A new repository on each call, over the shared API factory.
        return new ZalleToRepositoryProvider(component.apiServiceFactoryProvider.get());
    }

    /** Uploads the files attached to portfolio comments. */
    public static DirectUploadsHelper commentsHelper(AppComponent component) {
        // Each call makes a new helper over the cached UriFileHelper and DirectUploadsRepository.
        // The one inside ChatManager is separate from any other caller's.
        return new DirectUploadsHelper(component.contentHelperProvider.get(),
                component.chatAttachmentsRepositoryProvider.get());
    }

    public static Provider<RteManager> getEventBusProvider(AppComponent component) {
        // Gives the RteManager provider under the name eventBusProvider.
        return component.eventBusProvider;
    }

    public static Provider<EventRepository> getEventsRepositoryProvider(AppComponent component) {
        return component.eventsRepositoryProvider;
    }

    /** Push notifications are read through the same repository as the unread count. */
    public static Provider<MnnRepository> getPushNotificationsManagerProvider(AppComponent component) {
        // This is the provider behind the unread-notifications manager, so both reach one
        // MnnRepository.
        return component.mnnRepositoryProvider;
    }

    /** The login screens use the same repository as the rest of the app. */
    public static Provider<AuthRepository> getLoginRepositoryProvider(AppComponent component) {
        return component.authRepositoryProvider;
    }

    public static Provider<AccountRepositoryProvider> getAccountRepositoryProvider(AppComponent component) {
        return component.accountRepositoryProvider;
    }

    public static Provider<AuthRepository> getAuthRepositoryProvider(AppComponent component) {
        // Same provider as getLoginRepositoryProvider, so both return one AuthRepository.
        return component.authRepositoryProvider;
    }
}
