/*
 * Renders the overview tab of an event screen and sends the user's clicks back to a view model it
 * shares with its parent fragment. renderState casts the incoming state to EventUiState and
 * redraws each section from it: date badge, time, title, tags, notes, primary action button,
 * message and like buttons, unit card, file assets, details card, grades, to-do, and the
 * submission panels. UI events go to onEvent. handleEvent consumes navigation, document, URL and
 * download events, and every other event is forwarded to the parent EventFragment. Picking files
 * is a round trip: a ShowFilePicker event opens FilePhotoPickerDialog, and its result comes back
 * through the listener that onResume registers, which hands the URIs to viewModel.onFilesPicked.
 */
package co.quarira.mobilemanagebac.eventScreen.ui

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import assets.FileAssetAdapter
import assets.FileAssetClickListener
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.EventOverviewFragmentBinding
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventUiState
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import co.quarira.rte.viewer.ui.RteViewer
import coil.transform.RoundedCornersTransformation
import decoration.SpacingItemDecoration
import drawables.roundedBackground
import drawables.roundedPlaceholder
import eventcommon.OpenEvent
import eventcommon.TaskType
import extensions.bindClick
import extensions.dpToPx
import extensions.initials
import extensions.load
import extensions.loadAvatar
import extensions.removeItemDecorations
import extensions.setPaddings
import extensions.visibleIf
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.base.UiEvent
import app.base.UiState
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import permissions.PermissionRequester
import theme.ColorsHolder
import app.config.TimeZoneConfigurationManager
import uievents.DownloadFile
import uievents.OpenDocument
import uievents.OpenUrl
import uievents.ShowFilePicker

/**
 * Lives as a child fragment: its view model is scoped to the parent fragment, and unhandled events
 * are passed to the parent cast as EventFragment.
 */
class EventOverviewFragment : BaseFragment(R.layout.event_overview_fragment, 1) {

    /**
     * Supplies the colors for the date badge, the time text and the action button backgrounds.
     */
    @Inject
    lateinit var colors: ColorsHolder

    /**
     * Its zoneId drives both the past-day check and the "now" used to colour the action button, so
     * both comparisons use the same zone.
     */
    @Inject
    lateinit var timeZoneConfigurationManager: TimeZoneConfigurationManager

    /**
     * Scoping to requireParentFragment gives this fragment and its parent one shared
     * EventViewModel instance. requireParentFragment throws IllegalStateException if the fragment
     * is not hosted inside another fragment.
     */
    override val viewModel by viewModels<EventViewModel>({ requireParentFragment() })
    val binding by viewBinding(EventOverviewFragmentBinding::bind)

    /**
     * Shared by rteViewer and assessmentView, so a link tapped in the notes or in the grades opens
     * through showUrl. Page start and finish callbacks are ignored.
     */
    private val rteListener = object : RteViewer.RteEventsListener {

        override fun onUrlClick(url: String) {
            showUrl(url)
        }

        override fun onPageStarted() {}

        override fun onPageFinished() {}
    }

    /**
     * Hides the to-do and both submission panels. renderState shows them again through visibleIf
     * only when the state carries their data.
     */
    override fun resetViews() {
        super.resetViews()
        binding.toDo.isGone = true
        binding.submissionTeacherView.isGone = true
        binding.submissionStudentView.isGone = true
    }

    /**
     * The base class handles the event first. If handleEvent does not consume it, the event goes
     * to the parent. If the parent is not an EventFragment, the safe cast drops the event
     * silently.
     */
    override fun onEvent(event: UiEvent) {
        super.onEvent(event)
        if (handleEvent(event)) return
        (parentFragment as? EventFragment)?.onChildEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume. A new listener for the same request key replaces the earlier
        // one, so a single listener is active.
        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val list = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            // The list is null when the dialog's bundle has no entry under that key, and it is
            // passed on unchanged.
            viewModel.onFilesPicked(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rteViewer.setRteEventsListener(rteListener)
        binding.assessmentView.setRteViewerEventListener(rteListener)

        // The message button's click listener is only attached when an action of type MESSAGES
        // arrives while the event is an online lesson. Otherwise flEvdeRelMessage keeps
        // whatever listener it had before.
        lifecycleScope.launchWhenStarted {
            // launchIn starts a separate collection in the view lifecycle scope. The
            // launchWhenStarted block only delays starting it until the fragment is started. After
            // that, the collection runs until the view is destroyed, not just until the fragment
            // stops.
            viewModel.uiEvents
                .onEach { actions ->
                    for (action in actions) {
                        if (action.type == MESSAGES) {
                            if (viewModel.isEvdeRel()) {
                                binding.flEvdeRelMessage.setOnClickListener { viewModel.onMessagesClick() }
                            }
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * The swipe-refresh spinner is always cleared, whichever way loading goes. The content and the
     * progress bar are always shown opposite to each other.
     */
    override fun showLoading(isLoading: Boolean) {
        super.showLoading(isLoading)
        binding.swipeRefreshLayout.isRefreshing = false
        binding.llRootContent.isVisible = !isLoading
        binding.progressBar.root.isVisible = isLoading
    }

    override fun renderState(uiState: UiState) {
        // Any state other than EventUiState makes this cast throw ClassCastException. When
        // eventEntity is null, the whole entity block is skipped and those views keep whatever the
        // previous render set.
        with(uiState as EventUiState) {
            eventEntity?.let { entity ->
                val radius = requireContext().resources.getDimension(R.dimen.radius_large).dpToPx()
                with(binding) {
                    llDate.root.background = colors.dateBackground
                    // The day cell switches to the past background once the event counts as past
                    // in the configured zone.
                    llDate.tvDay.background = if (entity.isPast(timeZoneConfigurationManager.zoneId)) {
                        colors.pastDayBackground
                    } else {
                        colors.dayBackground
                    }

                    tvTime.apply {
                        text = entity.formattedTime(root.context)
                        isVisible = true
                        setTextColor(entity.timeTextColor(colors))
                    }

                    llDate.tvDay.text = entity.dayText

                    llDate.tvDate.text = entity.dateText

                    tvTitle.text = entity.title

                    tagView.run {
                        val tags = entity.tags
                        // The tag view shows only for a non-null, non-empty list, yet setTags is
                        // still called when the list is null or empty.
                        visibleIf(!tags.isNullOrEmpty())
                        setTags(entity.tags)
                    }

                    separatorIaType.visibleIf(!entity.iaType.isNullOrEmpty())
                    tvIaType.run {
                        visibleIf(!entity.iaType.isNullOrEmpty())
                        text = entity.iaType
                    }

                    // For events where viewModel.isEvdeRel() is true, the location and its
                    // separator stay hidden even if a location is set.
                    separatorLocation.visibleIf(!entity.location.isNullOrEmpty() && !viewModel.isEvdeRel())
                    tvLocation.run {
                        visibleIf(!entity.location.isNullOrEmpty() && !viewModel.isEvdeRel())
                        text = entity.location
                        // Turns any matching web address, email, phone number or map address in
                        // the location text into a tappable link.
                        Linkify.addLinks(this, Linkify.ALL)
                    }

                    separatorTopic.visibleIf(!entity.topic.isNullOrEmpty())
                    tvTopic.run {
                        visibleIf(!entity.topic.isNullOrEmpty())
                        text = entity.topic
                    }

                    // The notes start hidden on every render, so a description that has since
                    // become empty stops showing.
                    rteViewer.isGone = true
                    separatorNotes.isGone = true
                    if (!entity.description.isNullOrEmpty()) {
                        rteViewer.isVisible = true
                        separatorNotes.isVisible = true
                        // The shareHost value from storage goes with the HTML. It becomes an empty
                        // string when storage has no such entry.
                        rteViewer.loadHtml(entity.description, viewModel.storage.getString("shareHost").orEmpty())
                    }

                    val hasActions = !entity.actions.isNullOrEmpty()
                    tvAction.visibleIf(hasActions)
                    if (hasActions) {
                        tvAction.isVisible = true
                        // Only the first action becomes the button. Any further actions in the
                        // list are not shown.
                        entity.actions?.firstOrNull()?.let { response ->
                            tvAction.apply {
                                // A TASK event whose first action is SUBMIT_DROPBOX hides the
                                // button, even though hasActions made it visible just above.
                                if (entity.eventType == TaskType.TASK && response.type == SUBMIT_DROPBOX) {
                                    isGone = true
                                } else {
                                    setOnClickListener { viewModel.onActionClick(response) }
                                    text = response.label
                                    // Online lessons get a highlighted button shortly before they start
                                    if (viewModel.isEvdeRel()) {
                                        val now = LocalDateTime.now(timeZoneConfigurationManager.zoneId)
                                        if (now > entity.startTime) {
                                            background = roundedBackground(
                                                context,
                                                colors.background,
                                                strokeColor = colors.border,
                                                strokeWidth = 1F,
                                                radius = radius
                                            )
                                            setTextColor(colors.textPrimary)
                                        } else {
                                            // until with MINUTES counts whole minutes and drops
                                            // seconds. Example with a start at 10:00: at 09:52 it
                                            // gives 8, which is under 10, so the button gets the
                                            // filled accent style. At 09:45 it gives 15, so the
                                            // button stays outlined. At exactly 10:00, now >
                                            // startTime is false and the count is 0, so the button
                                            // is accented. At 10:01 the outlined branch above
                                            // applies.
                                            if (now.until(entity.startTime, ChronoUnit.MINUTES) < 10) {
                                                background = roundedBackground(
                                                    context,
                                                    colors.accent,
                                                    radius = radius
                                                )
                                                setTextColor(colors.background)
                                            } else {
                                                background = roundedBackground(
                                                    context,
                                                    colors.background,
                                                    strokeColor = colors.border,
                                                    strokeWidth = 1F,
                                                    radius = radius
                                                )
                                                setTextColor(colors.textPrimary)
                                            }
                                        }
                                    } else {
                                        // For events where viewModel.isEvdeRel() is false, the
                                        // button is always filled with the accent colour and uses
                                        // background-coloured text.
                                        background = roundedBackground(
                                            context,
                                            colors.accent,
                                            radius = radius
                                        )
                                        setTextColor(colors.background)
                                    }
                                }
                            }
                        }
                    }

                    // The message and like row appears only outside read-only mode, and only if at
                    // least one of the two counts is non-null.
                    if (!viewModel.isReadOnlyMode() && (entity.likesCount != null || entity.messagesCount != null)) {
                        val context = root.context
                        // This single background object is assigned to both the message frame and
                        // the like frame.
                        val background = roundedBackground(
                            context,
                            ContextCompat.getColor(context, R.color.transparent),
                            strokeColor = ContextCompat.getColor(context, R.color.separator),
                            strokeWidth = 1F,
                            radius = radius
                        )
                        separatorOnlineMessage.isVisible = true
                        flEvdeRelMessage.background = background
                        flEvdeRelMessage.isVisible = true
                        tvEvdeRelMessage.text = entity.messagesCount.toString()

                        flEvdeRelLike.background = background
                        flEvdeRelLike.isVisible = true
                        val isLike = entity.isLiked
                        val likesCount = entity.likesCount
                        // The filled like icon shows when isLiked is true, and the outline icon
                        // shows otherwise.
                        val iconRes = if (isLike) R.drawable.vector_like_filled else R.drawable.vector_like
                        val likeView = binding.tvEvdeRelLike
                        val drawableSize = 16.dpToPx()
                        val drawable = ContextCompat.getDrawable(likeView.context, iconRes)
                        // setCompoundDrawables draws with the drawable's own bounds, so the 16dp
                        // square is set first. The padding between the icon and the count is also
                        // set to the icon size.
                        if (drawableSize != 0) {
                            drawable?.setBounds(0, 0, drawableSize, drawableSize)
                            likeView.compoundDrawablePadding = drawableSize
                        }
                        likeView.setCompoundDrawables(drawable, null, null, null)
                        binding.tvEvdeRelLike.text = likesCount.toString()

                        // The click captures the entity from this render. Each later render
                        // rebinds it with the current entity.
                        bindClick({ viewModel.onLikeClick(entity) }, flEvdeRelLike)
                    } else {
                        separatorOnlineMessage.isGone = true
                        flEvdeRelMessage.isGone = true
                        flEvdeRelLike.isGone = true
                    }

                    // A null hasGoogleDriveFiles counts as false, so the notice appears only when
                    // it is true and the screen is not read-only.
                    clGoogleDriveNotSupported.visibleIf(entity.hasGoogleDriveFiles == true && !viewModel.isReadOnlyMode())
                    clUnit.visibleIf(entity.unit != null)
                    separatorUnit.visibleIf(entity.unit != null)

                    entity.unit?.let { unit ->
                        if (viewModel.isReadOnlyMode()) {
                            ivMore.isGone = true
                            clUnit.background = null
                        } else {
                            ivMore.isVisible = true
                            clUnit.setOnClickListener {
                                viewModel.onUnitClick(unit)
                            }
                        }
                        val context = root.context
                        tvUnitTitle.text = unit.title.orEmpty()
                        // The same 6dp radius is applied to all four corners of the unit logo.
                        val cornerRadius = 6.dpToPx().toFloat()
                        ivUnitLogo.load(
                            unit.logoUrl,
                            listOf(RoundedCornersTransformation(cornerRadius, cornerRadius, cornerRadius, cornerRadius))
                        )
                        if (unit.durationInWeeks != null) {
                            // durationInWeeks is used twice: once to choose the plural form and
                            // once as the format argument.
                            tvUnitTime.text = context.resources.getQuantityString(
                                R.plurals.plurals_weeks,
                                unit.durationInWeeks,
                                unit.durationInWeeks
                            )
                            tvUnitTime.isVisible = true
                        } else {
                            tvUnitTime.isGone = true
                        }
                        unitTagView.setTags(unit.tags)
                    }

                    // Assets
                    entity.assets?.let {
                        val hasAssets = it.isNotEmpty()
                        binding.separatorAssets.visibleIf(hasAssets)
                        binding.rvAssets.visibleIf(hasAssets)
                        if (hasAssets) {
                            // Existing decorations are removed before the spacing is added, so
                            // repeated renders do not stack extra spacing. Each render also
                            // installs a new adapter.
                            binding.rvAssets.removeItemDecorations()
                            binding.rvAssets.addItemDecoration(SpacingItemDecoration(52.dpToPx()))
                            binding.rvAssets.adapter = FileAssetAdapter(
                                FileAssetClickListener(this@EventOverviewFragment),
                                entity.assets
                            )
                        }
                    }

                    // Details
                    val isStudentVisible = !entity.author?.name.isNullOrEmpty()
                    val isGroupVisible = !entity.group?.name.isNullOrEmpty()
                    // The details card shows if either the author name or the group name is
                    // present. The separator between the two rows shows only when both are
                    // present.
                    val isDetailsVisible = isStudentVisible || isGroupVisible

                    tvDetails.visibleIf(isDetailsVisible)
                    cvDetails.visibleIf(isDetailsVisible)
                    separatorDetails.visibleIf(isStudentVisible && isGroupVisible)

                    tvAuthorTitle.visibleIf(isStudentVisible)
                    tvAuthorValue.visibleIf(isStudentVisible)
                    tvClassTitle.visibleIf(isGroupVisible)
                    tvClassValue.visibleIf(isGroupVisible)

                    // The class value gets top padding only when the author row sits above it.
                    val top = if (isStudentVisible) {
                        resources.getDimension(R.dimen.padding_in_section).toInt()
                    } else {
                        0
                    }
                    val right = resources.getDimension(R.dimen.padding_horizontal_side_by_side).toInt()

                    // Padding is 8dp on the left, the side-by-side dimension on the right, and 0
                    // at the bottom.
                    tvClassValue.setPaddings(8.dpToPx(), top, right, 0)

                    tvAuthorValue.text = entity.author?.name

                    // The placeholder uses the author's initials field when it exists. Otherwise
                    // it uses initials computed from the author's name.
                    ivAuthorAvatar.loadAvatar(
                        entity.author?.avatarUrl,
                        roundedPlaceholder(
                            root.context,
                            entity.author?.initials ?: entity.author?.name?.initials()
                        )
                    )

                    tvClassValue.text = entity.group?.name

                    // Any parentType other than "groups" falls back to the class label. This text
                    // is set again from classTitle at the end of renderState, which is the value
                    // that ends up shown.
                    tvClassTitle.text = when (viewModel.parentType) {
                        "classes" -> getString(R.string.class_)
                        "groups" -> getString(R.string.group)
                        else -> getString(R.string.class_)
                    }

                    // The caption needs three things: isAssessed set to either true or false, a
                    // user who is not a teacher, and an actions list that is non-null but empty.
                    // When all hold, the action button is hidden.
                    val isStudentGradeCaptionVisible =
                        entity.grades?.isAssessed != null && !viewModel.isUserTeacher() && entity.actions?.isEmpty() == true

                    binding.assessedView.visibleIf(isStudentGradeCaptionVisible)
                    if (isStudentGradeCaptionVisible) {
                        binding.tvAction.isGone = true
                    }

                    // Only true gives the assessed look. False or null gives the not-assessed
                    // look, even while assessedView is hidden.
                    if (entity.grades?.isAssessed == true) {
                        binding.assessedView.showAssessed()
                    } else {
                        binding.assessedView.showNotAssessed()
                    }

                    // Grades count as present if isAssessed is true or any one of score, rubric,
                    // comment, grade or attachments is non-null. The family check below uses the
                    // same test.
                    val isGradesVisible = entity.grades?.isAssessed == true || entity.grades?.score != null
                            || entity.grades?.rubric != null || entity.grades?.comment != null
                            || entity.grades?.grade != null || entity.grades?.attachments != null
                    val isVisibleShareWithFamily = entity.familyGrades?.isAssessed == true || entity.familyGrades?.score != null
                            || entity.familyGrades?.rubric != null || entity.familyGrades?.comment != null
                            || entity.familyGrades?.grade != null || entity.familyGrades?.attachments != null
                    binding.assessmentView.visibleIf(isGradesVisible || isVisibleShareWithFamily)
                    // When both are present, setGrades is called on the same view twice, first
                    // with the grades and then with the family grades.
                    if (isGradesVisible) {
                        entity.grades?.let {
                            binding.assessmentView.setGrades(it, viewModel.storage.getString("shareHost").orEmpty())
                        }
                    }

                    if (isVisibleShareWithFamily) {
                        entity.familyGrades?.let {
                            binding.assessmentView.setGrades(it, viewModel.storage.getString("shareHost").orEmpty())
                        }
                    }
                }
            }

            // The to-do section renders from the state even when eventEntity is null.
            val toDoData = toDo
            binding.toDo.visibleIf(toDoData != null)
            if (toDoData != null) {
                binding.toDo.bind(toDoData.title, toDoData.dueIn, toDoData.isCompleted)
            }

            // Submissions of the students
            val list = submissionList
            val title = eventEntity?.title
            val isSubmissionsEnabled = eventEntity?.submissionsEnabled
            // The teacher panel shows only when submissions are enabled and the list is non-empty.
            // A non-null but empty list is still bound below while the panel stays hidden.
            binding.submissionTeacherView.visibleIf(
                !list?.submissions.isNullOrEmpty() && isSubmissionsEnabled == true
            )
            if (list != null && isSubmissionsEnabled == true) {
                binding.submissionTeacherView.setSubmissionList(list.submissions)
                binding.submissionTeacherView.setLabels(list.labels)
                binding.submissionTeacherView.setOpeningDate(list.openingDate)
                // The click passes the list and the event title from this render. The title is
                // null when eventEntity is null.
                binding.submissionTeacherView.setClickListener { viewModel.onSubmissionClick(list, title) }
            }

            // Own submission of the student
            val submission = studentSubmission
            val isActionDisabled = isSubmissionActionDisabled
            val submissionId = eventEntity?.submissionId
            // The student panel needs both the student's submission and a submission id on the
            // entity.
            binding.submissionStudentView.visibleIf(submission != null && submissionId != null)
            if (submission != null && submissionId != null) {
                binding.submissionStudentView.apply {
                    setCourseworkSubmissionList(submission.courseworkSubmissions)
                    setDates(submission.dueDate, submission.openingDate)
                    setOpeningDate(submission.openingDate)
                    setActionDisabled(isActionDisabled)
                    // This check reads viewModel.currentState rather than the uiState being
                    // rendered.
                    setIARequirementsVisibility(
                        viewModel.currentState.eventEntity?.iaRequirements.orEmpty().isNotEmpty()
                    )
                    setOnClickListener { viewModel.onStudentSubmissionClick() }
                    // Only read-only mode hides the action. Otherwise the action's visibility is
                    // not set here.
                    if (viewModel.isReadOnlyMode()) {
                        setActionVisibility(false)
                    }
                }
            }

            val teacherData = onlineAssessmentSubmissions
            // The teacher panel is visible only when it has submissions, but it is bound whenever
            // teacherData is non-null.
            binding.onlineAssessmentSubmissionTeacherView.visibleIf(!teacherData?.submissions.isNullOrEmpty())
            if (teacherData != null) {
                binding.onlineAssessmentSubmissionTeacherView.bind(
                    teacherData.teacherSummary(requireContext()),
                    teacherData.submissions
                )
                binding.onlineAssessmentSubmissionTeacherView.setClickListener { viewModel.onOnlineTeacherClick() }
            }

            val studentData = onlineAssessmentStudentSubmission
            // The student panel needs a non-null submission. The flag passed to bind is true when
            // the student data has at least one action.
            binding.onlineAssessmentSubmissionStudentView.visibleIf(studentData?.submission != null)
            if (studentData != null && studentData.submission != null) {
                binding.onlineAssessmentSubmissionStudentView.bind(
                    studentData.studentSummary(requireContext()),
                    !studentData.actions.isNullOrEmpty()
                )
                binding.onlineAssessmentSubmissionStudentView.setOnClickListener {
                    viewModel.onOnlineStudentClick(studentData)
                }
            }

            // This runs for every state, including when the entity is null, and sets the class or
            // group label from the state's classTitle.
            binding.tvClassTitle.text = getString(classTitle)
        }
    }

    /**
     * Returns true when the event is handled here. For false, onEvent forwards the event to the
     * parent fragment.
     */
    fun handleEvent(event: UiEvent): Boolean {
        when (event) {
            is ShowFilePicker -> {
                // The picked files come back through the fragment result listener registered in
                // onResume.
                findNavController().navigate(FilePhotoPickerDialog.directions())
            }

            is OpenDocument -> {
                // The document's URL and content type are passed to fileOpener, with null as the
                // last argument.
                fileOpener.open(
                    requireContext(),
                    event.document.url,
                    event.document.contentType,
                    null
                )
            }

            is OpenUrl -> showUrl(event.url)
            is DownloadFile -> (activity as? PermissionRequester)
                ?.runWithPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    // The download starts inside the runWithPermissions callback for the read and
                    // write external storage permissions, using the app's content resolver.
                    viewModel.downloadFile(requireContext().contentResolver, event.url, event.fileName)
                }

            is OpenEvent -> {
                // OpenEvent pops the back stack here rather than opening a new destination.
                findNavController().popBackStack()
            }

            else -> return false
        }
        return true
    }

    /**
     * Action type values compared against action.type in onViewCreated and renderState.
     */
    companion object {
        private const val MESSAGES = "messages"
        private const val SUBMIT_DROPBOX = "submit_dropbox"
    }
}
