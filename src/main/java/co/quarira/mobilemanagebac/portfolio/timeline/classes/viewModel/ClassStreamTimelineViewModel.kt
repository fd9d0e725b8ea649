/*
 * Backs a class stream timeline screen by filling in the hooks of BaseViewModel for one class,
 * where every data call goes to ClassStreamRepository with the current profileId. Screen state
 * lives in one ClassStreamTimelineUiState. Each on...Changed callback replaces that state through
 * setState(uiState.copy(...)) and changes only the fields it names. On construction the menu
 * entities, the students (teachers only) and page 1 of the paginator start loading, and onResume
 * reloads the menu entities and the students. Resource pages are fetched by turning the current
 * FilterUiState into repository query arguments, and navigation requests leave as events through
 * sendEvent.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.classes.viewModel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import browse.BrowseStudentProfilePortfolioUiState
import classstream.ClassStreamRepository
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.quickadd.StringUiData
import config.AppConfig
import content.ContentHelper
import content.ProgramNameRepository
import core.MenuRepository
import core.PageFilter
import core.ResourceManager
import app.ui2.UserRoleResolver as RolesManager
import audio.AudioPlayingHelper
import filter.FilterUiState
import k60.f_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import learningconnections.LearningConnectionsDialogUiState
import meta.ResponseMeta
import overview.OverviewRepository
import portfolio.GeneralPortfolioResourceRepository
import portfolio.PortfolioResourceAsyncPreviewManager
import portfolio.PortfolioTerminologyManager
import portfolio.StudentRepository
import preferences.SharedPreferencesWrapper
import resource.ApproachesToLearning
import resource.AssetKind
import resource.LearnerProfile
import resource.ResourceDetails
import resource.ResourceKind
import session.UserSession
import submission.SubmissionUploadManager
import taggedstudents.TaggedStudentsUiState
import threading.Dispatchers
import timeline.BaseViewModel
import timeline.OpenPostComposerEvent
import timeline.OpenResourceEvent
import timeline.UploadFilesEvent
import timezone.TimeZoneConfigurationManager
import javax.inject.Inject

/**
 * Most dependencies pass straight to BaseViewModel. The default state starts in loading, and
 * isTeacher is read from rolesManager once, at construction, so a later role change does not
 * update it. The initial filter comes from BaseViewModel.defaultFilterUiState.
 */
class ClassStreamTimelineViewModel @Inject constructor(
    private val classStreamRepository: ClassStreamRepository,
    timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val userSession: UserSession,
    private val rolesManager: RolesManager,
    private val appConfig: AppConfig,
    private val overviewRepository: OverviewRepository,
    pageFilterManager: PageFilter,
    resourceManager: ResourceManager,
    private val dispatchers: Dispatchers,
    generalPortfolioResourceRepository: GeneralPortfolioResourceRepository,
    studentRepository: StudentRepository,
    programNameRepository: ProgramNameRepository,
    contentHelper: ContentHelper,
    menuRepository: MenuRepository,
    mbSharedPreferences: SharedPreferencesWrapper,
    audioRecordingHelper: AudioRecordingHelper,
    audioPlayingHelper: AudioPlayingHelper,
    submissionUploadManager: SubmissionUploadManager,
    portfolioResourceAsyncPreviewManager: PortfolioResourceAsyncPreviewManager,
    portfolioTerminologyManager: PortfolioTerminologyManager,
    context: Context,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ClassStreamTimelineUiState>(
    resourceManager = resourceManager,
    generalPortfolioResourceRepository = generalPortfolioResourceRepository,
    studentRepository = studentRepository,
    programNameRepository = programNameRepository,
    timeZoneConfigurationManager = timeZoneConfigurationManager,
    contentHelper = contentHelper,
    menuEntities = menuRepository,
    mbSharedPreferences = mbSharedPreferences,
    rolesManager = rolesManager,
    audioRecordingHelper = audioRecordingHelper,
    audioPlayingHelper = audioPlayingHelper,
    pageFilter = pageFilterManager,
    submissionUploadManager = submissionUploadManager,
    portfolioResourceAsyncPreviewManager = portfolioResourceAsyncPreviewManager,
    portfolioTerminologyManager = portfolioTerminologyManager,
    context = context,
    savedStateHandle = savedStateHandle,
    defaultUiState = ClassStreamTimelineUiState(
        isLoading = true,
        isTeacher = rolesManager.isTeacher(),
        filterUiState = BaseViewModel.defaultFilterUiState(
            timeZoneConfigurationManager,
            false
        )
    ),
) {

    // Passed as the studentId argument by loadResources, so while it is null the class-wide query
    // carries no student id.
    override var pageFilter: Int? = null
    // Null until the first getMenuEntities call made from init completes.
    var menuEntities: List<MenuEntity>? = null
    // Stays empty for non-teachers, because only teachers trigger getStudents.
    var students: List<StudentEntity> = emptyList()
    // Written by loadClassProgramUidLazy from the overview name, and becomes an empty string when
    // that name is null.
    var programName: String = ""

    // The two launches run alongside paginator.loadPage(1) and do not hold it back, so page 1 can
    // load while menuEntities is still null and students is still empty.
    init {
        initialize()
        scope.launch {
            menuEntities = classStreamRepository.getMenuEntities(profileId)
        }
        // Students are only loaded for teachers
        if (rolesManager.isTeacher()) {
            scope.launch {
                students = classStreamRepository.getStudents(profileId)
            }
        }
        paginator.loadPage(1)
    }

    override suspend fun updateResourceDate(resourceUid: String, date: f_2) =
        classStreamRepository.updateResourceDate(date, resourceUid, profileId)

    override suspend fun deleteResource(resourceId: Int, assetKind: AssetKind): NetworkResult<Unit> =
        classStreamRepository.deleteResource(assetKind, profileId, resourceId)

    override suspend fun uploadFile(uri: Uri, resourceId: Int?, assetKind: AssetKind) =
        classStreamRepository.uploadFile(profileId, false, uri, resourceId, assetKind)

    // The page argument is ignored, so every page returns the same cached list. That list is empty
    // until the teacher-only load finishes.
    override suspend fun getStudents(page: Int): List<StudentEntity> = students

    suspend fun loadPortfolioResources(
        page: Int,
        studentId: Int?
    ): NetworkResult<Pair<List<PortfolioResource>, ResponseMeta>> {
        // Filter flags become query arguments. For example, with the date range off,
        // showReflections on and showOralSubmissions on, both dates are null and types is
        // [REFLECTION, ORAL_SUBMISSION]. With all three show flags off, types is an empty list.
        val filter = getFilterUiState()
        val startDate = if (filter.isDateRangeEnabled) filter.startDate else null
        val endDate = if (filter.isDateRangeEnabled) filter.endDate else null
        val types = buildList {
            if (filter.showReflections) add(ResourceKind.REFLECTION)
            if (filter.showEventSubmissions) add(ResourceKind.EVENT_SUBMISSION)
            if (filter.showOralSubmissions) add(ResourceKind.ORAL_SUBMISSION)
        }
        // Recording counts as active whenever an audio recording state is present, whatever state
        // it holds.
        val isRecording = uiState.audioRecordingState != null
        return classStreamRepository.getPortfolioResources(
            types = types,
            assetKinds = filter.assetKinds,
            startDate = startDate,
            endDate = endDate,
            profileId = profileId,
            studentId = studentId,
            isEventEditingEnabled = uiState.isEventEditingEnabled,
            page = page,
            isRecording = isRecording
        )
    }

    override fun getAudioRecordingUiState(): AudioRecordingState? = uiState.audioRecordingState

    override fun getBrowseStudentUiState() = uiState.browseStudentUiState

    override fun getEmptyStateDescription() =
        StringUiData.Resource(R.string.no_class_posts_found_description)

    override fun getEmptyStateDescriptionForStudent(): StringUiData {
        // Students with restricted access get the no-access message, and everyone else gets
        // StringUiData.EMPTY.
        return if (rolesManager.hasRestrictedAccess()) {
            StringUiData.Resource(R.string.no_class_posts_found_description_no_access)
        } else {
            StringUiData.EMPTY
        }
    }

    override fun getFilterUiState(): FilterUiState = uiState.filterUiState

    override fun getLearningConnectionsDialogUiState() = uiState.learningConnectionsDialogUiState

    override suspend fun getResourceDetails(
        resourceId: Int,
        assetKind: AssetKind
    ): NetworkResult<ResourceDetails> =
        classStreamRepository.getResourceDetails(assetKind, profileId, resourceId)

    override suspend fun getPortfolioResourceDetails(
        eventId: Int,
        withReflections: Boolean
    ): NetworkResult<PortfolioResource> =
        classStreamRepository.getPortfolioResource(profileId, eventId, withReflections)

    override fun getPortfolioResources(): List<PortfolioResource> = uiState.portfolioResources

    override fun getTaggedStudentsUiState() = uiState.taggedStudentsUiState

    override fun isFabMenuExpanded(): Boolean = uiState.isFabMenuExpanded

    override fun isEventEditingEnabled(): Boolean =
        uiState.isEventEditingEnabled

    // This timeline never reports selection mode.
    override fun isInSelectionMode(): Boolean = false

    override suspend fun loadClassProgramUidLazy(): String? {
        // Only a successful overview result changes anything. programName is updated even when the
        // program id is missing. For example, a program id of 12 returns "12", while a failed call
        // or a null program returns null and leaves programName unchanged.
        val result = overviewRepository.getOverviewInfo(overviewPath, overviewId, profileId)
        if (result is NetworkResult.Success) {
            programName = result.data.name ?: ""
            val programId = result.data.program?.id
            if (programId != null) {
                return programId.toString()
            }
        }
        return null
    }

    override suspend fun loadLearningOutcomes(): Pair<List<ApproachesToLearning>, List<LearnerProfile>> {
        // The two requests run one after the other. If either one fails, both lists come back
        // empty, even when the other request succeeded.
        val learnerProfilesResult = classStreamRepository.getLearnerProfiles(profileId)
        val approachesResult = classStreamRepository.getApproachesToLearning(profileId)
        return if (learnerProfilesResult is NetworkResult.Success && approachesResult is NetworkResult.Success) {
            // The pair puts approaches first, even though learner profiles are fetched first.
            Pair(approachesResult.data, learnerProfilesResult.data)
        } else {
            Pair(emptyList(), emptyList())
        }
    }

    // Uses pageFilter as the student id, so this follows whatever pageFilter holds at call time.
    override suspend fun loadResources(page: Int) =
        loadPortfolioResources(page, pageFilter)

    // Same query as loadResources, but with an explicit student id in place of pageFilter.
    override suspend fun loadStudentResources(page: Int, studentId: Int) =
        loadPortfolioResources(page, studentId)

    override fun filterEvents() {
        // Each of these three overrides only logs its own fixed analytics event id and changes no
        // state.
        analyticsLogger.logEvent(34)
    }

    override fun browsePortfolioEvents() {
        analyticsLogger.logEvent(33)
    }

    override fun searchEvents() {
        analyticsLogger.logEvent(35)
    }

    // Only resource.id is taken from the resource, and its other fields are not sent.
    override suspend fun updateResource(
        resource: PortfolioResource,
        title: String,
        description: String
    ): NetworkResult<ResourceDetails> =
        classStreamRepository.updateResource(resource.id, title, description, profileId)

    override suspend fun archiveResource(resourceId: Int, assetKind: AssetKind): NetworkResult<Unit> =
        classStreamRepository.archiveResource(assetKind, profileId, resourceId)

    override fun openPostComposer(text: String) {
        // profileId travels with the event so that the receiver acts on the same class profile as
        // this ViewModel.
        sendEvent(OpenPostComposerEvent(text, profileId))
    }

    override fun openResource(resourceId: Int, title: String) {
        sendEvent(OpenResourceEvent(resourceId, title, profileId, false))
    }

    override fun uploadFiles(
        assetKind: AssetKind,
        fileList: List<Uri>,
        description: String?,
        resourceId: Int?
    ) {
        // A null uploadTitle is sent as an empty title.
        val title = uploadTitle ?: ""
        sendEvent(UploadFilesEvent(assetKind, resourceId, title, profileId, description, fileList, false))
    }

    override fun registerFileUploadProgressListeners() {
        // collectLatest replaces fileUploadProgress with each emitted value. The collector lives
        // as long as scope, so each call to this method starts another collector.
        scope.launch {
            classStreamRepository.getUploadProgressFlow().collectLatest { progress ->
                setState(uiState.copy(fileUploadProgress = progress))
            }
        }
    }

    override fun onResume() {
        // The base resume logic runs first. The menu and student reloads then repeat the ones
        // started in init, and they follow the same teacher-only rule for students.
        super.onResume()
        scope.launch {
            menuEntities = classStreamRepository.getMenuEntities(profileId)
        }
        if (rolesManager.isTeacher()) {
            scope.launch {
                students = classStreamRepository.getStudents(profileId)
            }
        }
    }

    // Changing this value also changes the isRecording flag sent with the next
    // loadPortfolioResources query.
    override fun onAudioRecordingStateChanged(audioRecordingUiState: AudioRecordingState?) =
        setState(uiState.copy(audioRecordingState = audioRecordingUiState))

    override fun onBrowseStudentStateChanged(browseStudentUiState: BrowseStudentProfilePortfolioUiState?) =
        setState(uiState.copy(browseStudentUiState = browseStudentUiState))

    // All three add permissions change in a single state update, so no observer sees a mix of old
    // and new flags.
    override fun onAddOptionsChanged(
        canAddReflection: Boolean,
        canAddEvent: Boolean,
        canAddOralSubmission: Boolean
    ) =
        setState(
            uiState.copy(
                canAddReflection = canAddReflection,
                canAddEvent = canAddEvent,
                canAddOralSubmission = canAddOralSubmission
            )
        )

    override fun onFabVisibilityChanged(isFabVisible: Boolean) =
        setState(uiState.copy(isFabVisible = isFabVisible))

    override fun onFilterStateChanged(filterUiState: FilterUiState) =
        setState(uiState.copy(filterUiState = filterUiState))

    override fun onLearningConnectionsDialogUiStateChanged(learningConnectionsDialogUiState: LearningConnectionsDialogUiState) =
        setState(uiState.copy(learningConnectionsDialogUiState = learningConnectionsDialogUiState))

    override fun onLoadingStateChanged(isLoading: Boolean, isRefreshing: Boolean?, isLoadingMore: Boolean?) {
        // Flags that are not given keep their current value
        val refreshing = isRefreshing ?: uiState.isRefreshing
        val loadingMore = isLoadingMore ?: uiState.isLoadingMore
        // Every loading change also clears fileUploadProgress. For example,
        // onLoadingStateChanged(false, null, true) keeps isRefreshing, sets isLoadingMore to true
        // and drops any shown upload progress.
        setState(
            uiState.copy(
                isLoading = isLoading,
                fileUploadProgress = null,
                isRefreshing = refreshing,
                isLoadingMore = loadingMore
            )
        )
    }

    // The emptiness flag and its description are set together, so the description shown always
    // matches the current isEmpty.
    override fun onEmptyStateChanged(emptyStateDescription: StringUiData, isEmpty: Boolean) =
        setState(uiState.copy(isEmpty = isEmpty, emptyStateDescription = emptyStateDescription))

    override fun onTitleChanged(title: StringUiData?, dialogDescription: StringUiData?) {
        // The dialog description is copied into the current learning connections dialog state,
        // which keeps the rest of that dialog state as it is. The title and the dialog then change
        // in one setState.
        val dialogUiState = getLearningConnectionsDialogUiState().copy(description = dialogDescription)
        setState(uiState.copy(title = title, learningConnectionsDialogUiState = dialogUiState))
    }

    // The list is stored as given, and getPortfolioResources returns this stored list.
    override fun onPortfolioResourcesChanged(list: List<PortfolioResource>) =
        setState(uiState.copy(portfolioResources = list))

    override suspend fun addEventMedias(files: List<Uri>): NetworkResult<Unit> =
        classStreamRepository.addMedias(files, profileId)

    // isFabMenuExpanded reads back exactly this value.
    override fun onFabMenuStateChanged(expanded: Boolean) =
        setState(uiState.copy(isFabMenuExpanded = expanded))

    override suspend fun addEventFiles(files: List<Uri>): NetworkResult<Unit> =
        classStreamRepository.addFiles(files, profileId)

    // The whole tagged students UI state is replaced by the argument.
    override fun onTaggedStudentsStateChanged(taggedStudentIds: TaggedStudentsUiState) =
        setState(uiState.copy(taggedStudentsUiState = taggedStudentIds))

}
