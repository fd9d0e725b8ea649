/*
 * Renders an event's overview screen from the EventUiState that EventViewModel emits, and turns
 * user input back into view-model calls. consumeState rebuilds every section on each state
 * emission, showing or hiding each view according to which nullable fields are set: date header,
 * schedule, notes, primary action, likes and messages, unit, assets, author and class, grades,
 * to-do and the submission panels. UI events go to handleEvent first and reach the parent
 * EventFragment only when it returns false. Files chosen in FilePhotoPickerDialog come back
 * through a fragment result and go to uploadSubmissionFiles. The click listeners for submissions
 * and assets get this fragment as a reference.
 */
package app.eventscreen.inject

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelFragment
import app.base.UiEvent
import app.util.extension.openUrl
import app.baseactivity.BaseActivity
import app.config.TimeZoneConfigurationManager
import app.event2.EventCategory
import app.event2.PlaceholderImpl
import app.style.ChipDrawableStyles
import app.ui.base.InsetListDividerDecoration
import app.ui2.UserRole
import app.ui2.UserRoleResolver
import app.ui2.ShapeDrawables.createLetterAvatar
import app.ui2.ShapeDrawables.createRippleDrawable
import app.util.crashReporter
import extensions.dpToPx
import app.util.extension.getInitials
import app.util.extension.loadAvatar
import app.util.extension.loadImage
import app.util.extension.pxToDp
import app.util.extension.setLinearLayout
import app.util.extension.setOnClick
import app.util.extension.setPaddings
import app.util.extension.setVisible
import app.util.extension.viewLifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.transform.RoundedCornersTransformation
import roster.action.ActionRequest
import roster.action.DocumentPreviewHolder
import roster.action.NoOpEvent
import roster.action.StringEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import javax.inject.Inject
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.EventOverviewFragmentBinding
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventUiState
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment
import co.quarira.rte.viewer.ui.RteViewer
import menu.repository.IconsRepository

class EventOverviewFragment : BaseViewModelFragment<EventViewModel, EventUiState>(R.layout.event_overview_fragment) {

	/**
	 * The view model is scoped to the parent fragment, so this fragment and EventFragment share
	 * one instance and one state stream; requireParentFragment throws IllegalStateException if
	 * this fragment is not nested.
	 */
	override val viewModel by viewModels<EventViewModel>(ownerProducer = { requireParentFragment() })
	private val binding by viewBinding(EventOverviewFragmentBinding::bind)

	@Inject
	lateinit var colors: ChipDrawableStyles

	@Inject
	lateinit var timeZoneConfigurationManager: TimeZoneConfigurationManager

	@Inject
	lateinit var iconsRepository: IconsRepository

	override fun inject() {
		// The injected flag makes repeated inject() calls a no-op, so fields are injected only
		// once; the cast fails if the generated component is not a ParentInjector.
		if (!injected) {
			injected = true
			(generatedComponent() as ParentInjector).injectParent(this)
		}
	}

	/**
	 * The to-do and submission panels start hidden, and consumeState shows them only when their
	 * data arrives.
	 */
	override fun initViews() {
		super.initViews()

		binding.apply {
			toDo.isVisible = false
			submissionTeacherView.isVisible = false
			submissionStudentView.isVisible = false
		}
	}

	override fun consumeEvents(event: UiEvent) {
		super.consumeEvents(event)
		// Events that handleEvent does not consume are forwarded to the parent; if the parent is
		// not an EventFragment, such an event is dropped.
		if (handleEvent(event)) return
		(parentFragment as? EventFragment)?.handleEvent(event)
	}

	override fun consumeLoading(isLoading: Boolean) {
		super.consumeLoading(isLoading)

		with(binding) {
			// Any loading change stops the pull-to-refresh spinner; while loading, the full-screen
			// progress bar replaces the content.
			swipeRefreshLayout.isRefreshing = false
			llRootContent.isVisible = isLoading.not()
			progressBar.root.isVisible = isLoading
		}
	}

	override fun onResume() {
		super.onResume()
		// The listener is registered again on each resume under the same key. The picked URI list
		// can be null when the bundle lacks the key, and it is passed on unchanged.
		setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
			val result: ArrayList<Uri>? = bundle.getParcelableArrayList("RESULT_FILE_URI_LIST")
			viewModel.uploadSubmissionFiles(result)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.apply {
			rteViewer.setRteEventsListener(rteEventsListener)
			assessmentView.rteViewerEventListener = rteEventsListener
		}

		// For each emitted list of secondary actions, a "messages" action in EvdeRel mode wires
		// the message frame to onEvdeRelMessageClick.
		viewLifecycleScope.launchWhenStarted {
			viewModel.secondaryActions
				.onEach { listAction ->
					listAction.forEach { action ->
						if (action.id == "messages" && viewModel.isEvdeRel) {
							binding.flEvdeRelMessage.setOnClickListener {
								viewModel.onEvdeRelMessageClick()
							}
						}
					}
				}.launchIn(viewLifecycleOwner.lifecycleScope)
		}
	}

	override fun consumeState(uiState: EventUiState) {
		// The labelled block is skipped when eventOverView is null, which leaves the overview
		// views as the previous state left them.
		uiState.eventOverView?.let bindEventOverview@{ event ->
			val updateRte = uiState.updateRte
			// This one radius is used for every action, like and message button background below.
			val radiusL = pxToDp(requireContext().resources.getDimension(R.dimen.radius_large)).toFloat()

			with(binding) {
				llDate.root.background = colors.checkedBackground
				llDate.tvMonth.background = colors.run {
					// The month badge gets the translucent border once the event has ended in the
					// configured time zone, and the red border before that.
					if (event.isEndedBefore(timeZoneConfigurationManager.getTimeZone())) translucentBorderBackground else redBorderBackground
				}

				tvTime.run {
					text = event.getScheduleText(root.context)
					isVisible = true
					setTextColor(event.selectByAllDay(colors))
				}

				llDate.tvMonth.text = event.formattedDueDate
				llDate.tvDate.text = event.dueDay
				tvTitle.text = event.name
				tagView.run {
					setVisible(event.labels.isNullOrEmpty().not())
					setTags(event.labels)
				}
				separatorIaType.setVisible(event.iaType.isNullOrEmpty().not())
				tvIaType.setVisible(event.iaType.isNullOrEmpty().not())
				tvIaType.text = event.iaType
				// In EvdeRel mode the location row stays hidden even when a location is present.
				separatorLocation.setVisible(event.location.isNullOrEmpty().not() && viewModel.isEvdeRel.not())
				tvLocation.setVisible(event.location.isNullOrEmpty().not() && viewModel.isEvdeRel.not())
				tvLocation.text = event.location
				// Web addresses, emails, phone numbers and map addresses in the location text
				// become tappable links.
				Linkify.addLinks(tvLocation, Linkify.ALL)
				separatorTopic.setVisible(event.topic.isNullOrEmpty().not())
				tvTopic.setVisible(event.topic.isNullOrEmpty().not())
				tvTopic.text = event.topic

				// The notes views are hidden first and shown again only when notes exist, so a
				// later state without notes clears them.
				rteViewer.isVisible = false
				separatorNotes.isVisible = false
				if (event.notes.isNullOrEmpty().not()) {
					rteViewer.isVisible = true
					separatorNotes.isVisible = true

					// The HTML is reloaded only when updateRte is set, not on every emission; a
					// missing shareHost preference gives an empty host.
					if (updateRte) {
						val hostUrl = viewModel.mbSharedPreferences.getString("shareHost") ?: ""
						rteViewer.loadRte(
							rteHtml = event.notes,
							host = hostUrl
						)
					}
				}

				// ---------- Actions ----------

				val isActionsEmpty = event.actions.isNullOrEmpty()
				tvAction.setVisible(isActionsEmpty.not())
				if (isActionsEmpty.not()) {
					tvAction.isVisible = true
					event.actions?.firstOrNull()?.let { action ->
						if (event.typeEnum == EventCategory.TASK && action.id == "submit_dropbox") {
							tvAction.isVisible = false
						} else {
							tvAction.setOnClickListener {
								viewModel.handleAction(action)
							}
							tvAction.text = action.title
							// In EvdeRel mode the style depends on start time: filled blue only
							// within the last 10 minutes before start, outlined otherwise. With a
							// 10:00 start, 9:52 gives 8 minutes and blue, 9:45 gives 15 and
							// outlined, and 10:01 is after the start and outlined. Whole minutes
							// are truncated, so 9:50:30 gives 9 and blue.
							if (viewModel.isEvdeRel) {
								val now = ZonedDateTime.now(timeZoneConfigurationManager.getTimeZone())
								if (now.isAfter(event.startAtZoned)) {
									tvAction.background = createRippleDrawable(
										context = tvAction.context,
										backgroundColor = colors.whiteColor,
										strokeColor = colors.grey300Color,
										strokeWidth = 1f,
										allCornerRadius = radiusL
									)

									tvAction.setTextColor(colors.grey600Color)
								} else {
									if (now.until(event.startAtZoned, ChronoUnit.MINUTES) < 10L) {
										tvAction.background = createRippleDrawable(
											context = tvAction.context,
											backgroundColor = colors.blue600Color,
											allCornerRadius = radiusL
										)

										tvAction.setTextColor(colors.whiteColor)
									} else {
										tvAction.background = createRippleDrawable(
											context = tvAction.context,
											backgroundColor = colors.whiteColor,
											strokeColor = colors.grey300Color,
											strokeWidth = 1f,
											allCornerRadius = radiusL
										)

										tvAction.setTextColor(colors.grey600Color)
									}
								}
							} else {
								tvAction.background = createRippleDrawable(
									context = tvAction.context,
									backgroundColor = colors.blue600Color,
									allCornerRadius = radiusL
								)

								tvAction.setTextColor(colors.whiteColor)
							}
						}
					}
				}

				// --------- Actions END ----------

				val isParentRole = viewModel.isParentRole
				// The like and message row appears for non-parent roles when either count is
				// non-null.
				if (isParentRole.not() && (event.likesCount != null || event.messagesCount != null)) {
					// Both frames below are given this same drawable instance.
					val ripple = createRippleDrawable(
						context = root.context,
						backgroundColor = ContextCompat.getColor(root.context, R.color.transparent),
						strokeColor = ContextCompat.getColor(root.context, R.color.separator),
						strokeWidth = 1f,
						allCornerRadius = radiusL
					)

					separatorOnlineMessage.isVisible = true

					flEvdeRelMessage.apply {
						background = ripple
						isVisible = true
					}

					tvEvdeRelMessage.text = event.messagesCount.toString()

					flEvdeRelLike.apply {
						background = ripple
						isVisible = true
					}

					val liked = event.likedByMe
					val num = event.likesCount
					// A filled heart marks events liked by the current user.
					val drawableResId = if (liked) R.drawable.vector_like_filled else R.drawable.vector_like
					with(binding.tvEvdeRelLike) {
						val resolvedDrawable = ContextCompat.getDrawable(context, drawableResId)
						val drawableSizePx = 16.dpToPx()
						// The icon gets 16dp bounds and 16dp padding only when the conversion
						// yields a non-zero size.
						if (drawableSizePx != 0) {
							resolvedDrawable?.setBounds(0, 0, drawableSizePx, drawableSizePx)
							compoundDrawablePadding = drawableSizePx
						}
						setCompoundDrawables(resolvedDrawable, null, null, null)
					}
					binding.tvEvdeRelLike.text = num.toString()
					flEvdeRelLike.setOnClick {
						viewModel.onLikeClick(event)
					}
				} else {
					separatorOnlineMessage.isVisible = false
					flEvdeRelMessage.isVisible = false
					flEvdeRelLike.isVisible = false
				}

				// The Google Drive notice appears only when googleDriveDropbox is explicitly true
				// and the user is not a parent.
				clGoogleDriveNotSupported.setVisible(event.googleDriveDropbox == true && viewModel.isParentRole.not())
				clUnit.setVisible(event.unit != null)
				separatorUnit.setVisible(event.unit != null)
				event.unit?.let { unit ->
					if (viewModel.isParentRole) {
						ivMore.isVisible = false
						clUnit.background = null
					} else {
						ivMore.isVisible = true
						clUnit.setOnClickListener { viewModel.onUnitClick(unit) }
					}
					val context = binding.root.context
					tvUnitTitle.text = unit.title ?: ""
					ivUnitLogo.loadImage(
						url = unit.coverUrl,
						transformation = 6.dpToPx().toFloat().let {
							listOf(
								RoundedCornersTransformation(
									topLeft = it,
									topRight = it,
									bottomLeft = it,
									bottomRight = it
								)
							)
						}
					)
					// The plural form follows the week count, e.g. 1 selects the singular and 3
					// the plural; a null duration hides the row.
					unit.durationInWeeks?.let { weeks ->
						tvUnitTime.run {
							text = context.resources.getQuantityString(
								R.plurals.plurals_weeks,
								weeks,
								weeks
							)
							isVisible = true
						}
					} ?: run { tvUnitTime.isVisible = false }
					unitTagView.setTags(unit.labels)
				}

				event.assets?.let {
					val isShow = it.isNotEmpty()
					separatorAssets.setVisible(isShow)
					rvAssets.setVisible(isShow)
					if (isShow) {
						// Runs on every state emission while assets exist; the spacing
						// decoration is added only once.
						rvAssets.setLinearLayout()
						if (rvAssets.itemDecorationCount == 0) rvAssets.addItemDecoration(InsetListDividerDecoration(52.dpToPx()))
						// A new adapter is created on every emission with assets, and links open
						// through UrlOpenHandler.
						rvAssets.adapter = FileAssetAdapter(UrlOpenHandler(this@EventOverviewFragment), event.assets)
					}
				}
				val authorName = event.author?.fullName
				val className = event.group?.name
				val isAuthor = authorName.isNullOrEmpty().not()
				val isClass = className.isNullOrEmpty().not()
				val isShow = isAuthor || isClass
				tvDetails.setVisible(isShow)
				cvDetails.setVisible(isShow)
				// The divider between author and class appears only when both are present.
				separatorDetails.setVisible(authorName.isNullOrEmpty().not() && className.isNullOrEmpty().not())
				tvAuthorTitle.setVisible(isAuthor)
				tvAuthorValue.setVisible(isAuthor)
				tvClassTitle.setVisible(isClass)
				tvClassValue.setVisible(isClass)
				// The class value gets top padding only when an author row sits above it.
				tvClassValue.setPaddings(
					8.dpToPx(),
					if (isAuthor) resources.getDimension(R.dimen.padding_in_section)
						.toInt() else 0,
					resources.getDimension(R.dimen.padding_horizontal_side_by_side).toInt(),
					0
				)
				tvAuthorValue.text = authorName
				ivAuthorAvatar.loadAvatar(
					avatar = event.author?.photoUrl,
					placeholder = createLetterAvatar(
						context = root.context,
						text = event.author?.initials ?: getInitials(event.author?.fullName)
					)
				)
				tvClassValue.text = className
				tvClassTitle.text = when (viewModel.union) {
					"classes" -> getString(R.string.class_)
					"groups" -> getString(R.string.group)
					else -> getString(R.string.class_)
				}

				// For non-teachers, the assessed badge needs grades.assessed to be set and a
				// non-null but empty action list; when shown, it also hides the action button.
				val isOnlineAssessedVisible = event.grades?.assessed != null &&
					UserRoleResolver.parseRole(viewModel.role) != UserRole.TEACHER &&
					event.actions?.isEmpty() == true
				assessedView.setVisible(isOnlineAssessedVisible)
				if (isOnlineAssessedVisible) {
					tvAction.isVisible = false
				}
				// The badge reads "assessed" only when the flag is true; false and null both read
				// "not assessed".
				if (event.grades?.assessed == true) {
					assessedView.showAssessed()
				} else {
					assessedView.showNotAssessed()
				}


				// The grades section shows if either grades or assessments have any graded field.
				// When both qualify, assessments are bound after grades.
				val isAssessmentVisible = event.grades?.assessed == true ||
					event.grades?.binary != null ||
					event.grades?.points != null ||
					event.grades?.criteria != null ||
					event.grades?.comment != null
				val isGradessVisible = event.assessments?.assessed == true ||
					event.assessments?.binary != null ||
					event.assessments?.points != null ||
					event.assessments?.criteria != null ||
					event.assessments?.comment != null
				assessmentView.setVisible(isAssessmentVisible || isGradessVisible)
				if (isAssessmentVisible) {
					event.grades?.let { gradesMapper ->
						assessmentView.bindGrades(
							gradesMapper,
							viewModel.mbSharedPreferences.getString("shareHost")
								?: ""
						)
					}
				}
				if (isGradessVisible) {
					event.assessments?.let { gradesMapper ->
						assessmentView.bindGrades(
							gradesMapper,
							viewModel.mbSharedPreferences.getString("shareHost")
								?: ""
						)
					}
				}
			}
		}

		uiState.todoData.let {
			binding.toDo.setVisible(it != null)
			if (it != null) {
				binding.toDo.bindTodoView(
					role = it.role,
					yearGroupId = it.unionId,
					deadlineId = it.eventId
				)
			}
		}

		uiState.submissionTeacherData.let { data ->
			val eventName = uiState.eventOverView?.name
			val enableDropbox = uiState.eventOverView?.enableDropbox
			val isDataNotNullOrEmpty = data?.submissionOfStudentsList?.isNotEmpty() == true
			// The teacher panel is visible only with a non-empty list and enableDropbox true. It
			// is still bound when the list is empty, but it stays hidden.
			binding.submissionTeacherView.setVisible(isDataNotNullOrEmpty && enableDropbox == true)
			if (data != null && enableDropbox == true) {
				with(binding.submissionTeacherView) {
					setSubmissionList(data.submissionOfStudentsList)
					setLabels(data.labels)
					setOpeningDate(data.openingDate?.atZone(timeZoneConfigurationManager.getTimeZone()))
					setClickListener(SubmissionOfStudentsClickListener(this@EventOverviewFragment, data, eventName))
				}
			}
		}

		uiState.submissionStudentData.let { data ->
			val isSubmissionDisabled = uiState.submissionDisabled
			val isDropboxId = uiState.eventOverView?.dropboxId
			// The student panel needs both submission data and a dropbox id.
			val isDataNotNullOrEmpty = data != null && isDropboxId != null
			binding.submissionStudentView.setVisible(isDataNotNullOrEmpty)
			if (data != null && isDropboxId != null) {
				with(binding.submissionStudentView) {
					setCourseworkSubmissionList(data.assets)
					setSubmissionState(
						isLocked = data.locked,
						openingDate = data.openingDate
					)
					setOpeningDate(data.openingDate)
					setActionDisabled(isSubmissionDisabled)
					setOnClickListener(StudentSubmissionFilesListener(this@EventOverviewFragment))
					// Parents see the student submission without its action button.
					if (viewModel.isParentRole) {
						setActionVisibility(false)
					}
				}
			}
		}

		uiState.onlineAssessmentSubmissionTeacherData.let { dataModel ->
			val isDataNotNullOrEmpty = dataModel?.submissionOfStudentsList?.isNotEmpty() == true
			// The view shows only for a non-empty student list, but it is bound whenever the model
			// is non-null.
			binding.onlineAssessmentSubmissionTeacherView.setVisible(isDataNotNullOrEmpty)
			if (dataModel != null) {
				binding.onlineAssessmentSubmissionTeacherView.setData(
					openingDate = dataModel.getOpenDateText(requireContext()),
					submissionOfStudentsList = dataModel.submissionOfStudentsList,
				)
				binding.onlineAssessmentSubmissionTeacherView.setClickListener(
					listener = OnlineAssessmentStudentListener(this@EventOverviewFragment)
				)
			}
		}

		uiState.onlineAssessmentSubmissionStudentData.let { dataModel ->
			binding.onlineAssessmentSubmissionStudentView.setVisible(dataModel?.state != null)
			if (dataModel?.state != null) {
				binding.onlineAssessmentSubmissionStudentView.setContent(
					date = dataModel.getStateText(requireContext()),
					isEditButtonAvailable = dataModel.actions?.isNotEmpty() == true
				)
				binding.onlineAssessmentSubmissionStudentView.setOnClickListener(
					listener = OnlineAssessmentSubmitListener(
						fragment = this@EventOverviewFragment,
						submission = dataModel
					)
				)
			}
		}

		// This runs after the overview block, so uiState.classTitle is the class title that stays
		// on screen.
		binding.tvClassTitle.setText(
			getString(uiState.classTitle)
		)
	}

	/**
	 * Links inside the notes HTML open through openUrl, while reload and load-finished callbacks
	 * do nothing. The object is created with the fragment, before onViewCreated attaches it to
	 * both viewers.
	 */
	private val rteEventsListener = object : RteViewer.RteEventListener {

		override fun onHtmlReceived(url: String) {
			openUrl(url)
		}

		override fun onReloadRequested() {
		}

		override fun onLoadFinished() {
		}

	}

	/**
	 * Returns true for the five event types it handles and false otherwise, which tells
	 * consumeEvents to forward the event to the parent.
	 */
	fun handleEvent(event: UiEvent): Boolean {
		when (event) {
			is NoOpEvent -> findNavController().navigate(FilePhotoPickerDialog.newDefaultInstance())
			is DocumentPreviewHolder -> {
				val documentToPreview = event.document
				// An IllegalStateException from the router or requireContext is recorded as a new
				// exception with a fixed message, and the preview is not opened.
				try {
					val urlRouter = activityRouter
					urlRouter.openInstantPdf(
						requireContext(),
						documentToPreview.token,
						documentToPreview.callback,
						null
					)
				} catch (e: IllegalStateException) {
					crashReporter().recordException(IllegalStateException("Required amazing context!"))
				}
			}
			is StringEvent -> openUrl(event.value)
			is ActionRequest -> (activity as? BaseActivity)?.requestPermissionsWithCallback(
				arrayOf(
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE
				)
			) {
				// This runs in the callback that requestPermissionsWithCallback receives; if the
				// host activity is not a BaseActivity, nothing is requested and no action is
				// performed.
				val resolver = requireContext().contentResolver
				viewModel.performAction(
					contentResolver = resolver,
					submissionFile = event.item,
					actionItem = event.response
				)
			}
			is PlaceholderImpl -> findNavController().popBackStack()

			else -> return false
		}
		// Every matched branch reaches this line, including the no-op case when the activity cast
		// fails.
		return true
	}
}
