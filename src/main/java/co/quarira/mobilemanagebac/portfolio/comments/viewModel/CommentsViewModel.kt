/*
 * Holds the comment thread of one portfolio resource, identified by a gid from saved state, and
 * turns it into chat UI state. Fetched pages go into commentsState, and every change to it is
 * mapped to chat items on defaultDispatcher and then pushed as items, an empty block and a scroll
 * index. initialize loads page 1, while the paginator calls loadComments for later pages. Text and
 * audio comments go to the repository through executeRequest and processResult, and a sent text
 * comment is put at the front of commentsState. Recording state from the audio helper is copied
 * into the UI state, and each value its amplitudeFlow emits is uploaded and posted as an audio
 * comment.
 */
package co.quarira.mobilemanagebac.portfolio.comments.viewModel

import androidx.lifecycle.SavedStateHandle
import app.audio.AudioPlayingHelper
import app.base.BaseViewModelCompose
import app.chat.ui.EmptyBlockData
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.data.repository.DirectUploadsHelper
import co.quarira.mobilemanagebac.quickadd.StringUiData
import portfolio.comments.remote.CommentsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import app.opengraph.OpenGraphRepository
import app.lorvodex.coroutines.ComposePaginationManager
import popup.PaginationState
import secure.prefs.SecurePrefs
import app.route.Empty
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.comments.data.CreateUpdatePortfolioCommentBody
import co.quarira.mobilemanagebac.portfolio.comments.data.PortfolioComment
import portfolio.comments.coroutines.MapToChatItemsCoroutine
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver

class CommentsViewModel(
    internal val commentsRepository: CommentsRepository,
    val audioRecordingHelper: AudioRecordingHelper,
    val audioPlayingHelper: AudioPlayingHelper,
    internal val mbSharedPreferences: SecurePrefs,
    internal val localDateTimeParser: TimeZoneParser,
    internal val rolesManager: UserRoleResolver,
    internal val openGraphRepository: OpenGraphRepository,
    internal val directUploadsHelper: DirectUploadsHelper,
    private val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<ChatUiState>(
    ChatUiState(StringUiData.Resource(R.string.comments), null, false, false, false)
) {

    /**
     * When this is null, loadComments, sendComment, sendReaction and the audio path return without
     * a request; init sends an Empty event for null or empty.
     */
    internal val resourceGid: String? = savedStateHandle["ARG_RESOURCE_GID"]

    /**
     * A missing "user_id" entry falls back to -1, so this is -1L when no user is stored.
     */
    val currentUserId = mbSharedPreferences.getInt("user_id", -1).toLong()

    /** process items once on bg thread, and push final UI state */
    internal val commentsState = MutableStateFlow<List<PortfolioComment>?>(null).also { input ->
        input
            .onEach(::processComments)
            .launchIn(scope)
    }

    // The item counter reads the items list of the current state.
    private val paginator =
        ComposePaginationManager(scope, {}, ::loadComments, { getState().items.count() })

    var collectJob: Job? = null

    /**
     * Set to true by a successful text send, after which processComments emits scrollToIndex 0
     * instead of -1.
     */
    var shouldScroll: Boolean = false

    /**
     * The draft text of the input; sendComment reads it and resets it to an empty string.
     */
    var commentText: String = ""

    init {
        if (resourceGid.isNullOrEmpty()) {
            sendEvent(Empty())
        }
        audioRecordingHelper.stateFlow
            .onEach { state -> updateState { copy(audioRecordingState = state) } }
            .launchIn(scope)
        // Each emitted recording launches its own coroutine, so two emissions post two audio
        // comments.
        audioRecordingHelper.amplitudeFlow
            .onEach { recording ->
                val resourceGid = resourceGid
                if (resourceGid != null) {
                    scope.launch { sendAudioComment(recording, resourceGid) }
                }
            }
            .launchIn(scope)
    }

    private suspend fun processComments(list: List<PortfolioComment>?) {
        // A null list stays null here, so the state gets empty items without the empty block; only
        // a non-null empty list shows the no-comments block.
        val commentsList = list?.let {
            val comments = it.toMutableList()
            // The mapping runs on defaultDispatcher, and updateState below runs only after it
            // returns.
            withContext(defaultDispatcher) {
                MapToChatItemsCoroutine(this@CommentsViewModel, comments).run()
            }
        }
        updateState {
            copy(
                items = commentsList ?: emptyList(),
                emptyBlockData = EmptyBlockData(
                    titleRes = R.string.no_comments,
                    messageRes = R.string.no_comments_message
                ).takeIf { commentsList?.isEmpty() == true },
                scrollToIndex = if (shouldScroll) 0 else -1
            )
        }
    }

    fun loadComments(page: Int) {
        val currentComments = commentsState.value
        // This is read before launch, so both the loading type and the choice between replacing
        // and appending use the list as it was when the call was made.
        val hasExisting = currentComments?.isNotEmpty() == true
        val resourceGid = resourceGid ?: return

        scope.launch {
            updateState {
                copy(
                    loadingType = when {
                        // Example: with items already held, page 1 gives REFRESHING; with nothing
                        // held, page 1 gives BLOCKING; page 2 or later gives TOP_LIST.
                        hasExisting && page == 1 -> PaginationState.REFRESHING
                        !hasExisting && page == 1 -> PaginationState.BLOCKING
                        else -> PaginationState.TOP_LIST
                    }
                )
            }

            val response = executeRequest { commentsRepository.getComments(resourceGid, page) }
            // Loading is cleared before the result is checked, so it ends on both success and
            // failure.
            updateState { copy(loadingType = PaginationState.NONE) }
            // On success, a nextPage of 3 sets the paginator's currentPage to 2.
            processResult(response, onSuccess = { data ->
                data.meta?.nextPage?.let { paginator.paginator.currentPage = it - 1 }

                val responseComments: List<PortfolioComment> = data.items ?: emptyList()

                if (hasExisting && page == 1) {
                    // A refresh of page 1 while items are held replaces the whole list instead of
                    // appending to it.
                    commentsState.update { responseComments }
                } else {
                    // Pages after the first, or a first page with nothing loaded, put fetched
                    // items after the ones already held; page 2 lands after page 1.
                    commentsState.update { currentComments ->
                        (currentComments ?: emptyList()) + responseComments
                    }
                }

            })
        }
    }

    override fun initialize() {
        loadComments(1)
    }

    fun sendComment() {
        // The text is copied before commentText is cleared, so the request sends what was typed.
        val text = commentText
        updateState { copy(message = commentText) }
        commentText = ""
        showSending()
        updateState { copy(attachmentItems = emptyList()) }
        // By this point the state already shows sending and has no attachments; with no gid the
        // method stops here.
        val resourceGid = resourceGid ?: return
        collectJob = scope.launch {
            val response = executeRequest {
                commentsRepository.createComment(resourceGid, CreateUpdatePortfolioCommentBody(message = text))
            }
            updateState { copy(loadingType = PaginationState.NONE) }
            // On success, the message is cleared and the returned comment goes to index 0 of
            // commentsState, which triggers processComments.
            processResult(response, onSuccess = { comment ->
                // The newest comment comes first, at the bottom of the list.
                shouldScroll = true
                updateState { copy(message = "") }
                commentsState.update { listOf(comment) + it.orEmpty() }
            })
        }
    }

    fun editComment(gid: Long, description: String?) {
        scope.launch { sendReaction(gid, description) }
    }

    private suspend fun sendReaction(gid: Long, description: String?) {
        val resourceGid = resourceGid ?: return
        val response = executeRequest {
            commentsRepository.updateComment(resourceGid, gid, CreateUpdatePortfolioCommentBody(message = description))
        }
        // The success handler is empty, so an edit leaves commentsState as it is.
        processResult(response, onSuccess = { })
    }

    private suspend fun sendAudioComment(recording: AudioRecordingReadyToSend, resourceGid: String) {
        // When the direct upload returns null, no comment is created.
        val blob = directUploadsHelper.directUpload(recording.uri) ?: return
        val response = executeRequest {
            commentsRepository.createComment(resourceGid, CreateUpdatePortfolioCommentBody(audioMessageId = blob.signedId))
        }
        processResult(response, onSuccess = { })
    }

    internal fun showSending() {
        updateState { copy(loadingType = PaginationState.NON_BLOCKING) }
    }
}
