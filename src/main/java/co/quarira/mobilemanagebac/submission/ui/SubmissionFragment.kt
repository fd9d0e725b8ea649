/*
 * Shows a single submission, with its toolbar title, status tags, file list, lock control and
 * opening-date notice, all driven by SubmissionViewModel. Button clicks go straight to the view
 * model. State, one-shot events and the loading flag arrive through the consumeState,
 * consumeEvents and consumeLoading overrides. Files chosen in the picker dialog come back as a
 * fragment result and are passed to addFileUriList. The adapter reference exists only from
 * initViews to onDestroyView, so any state that arrives after that leaves the list untouched.
 */
package co.quarira.mobilemanagebac.submission.ui

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.baseactivity.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.SubmissionFragmentBinding
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.submission.viewModel.SubmissionUiState
import co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel
import app.base.BaseViewModelFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.base.DrawableDividerDecoration
import roster.action.ActionRequest
import roster.action.DocumentPreviewHolder
import roster.action.NoOpEvent
import roster.action.StringEvent
import app.util.extension.setupRecyclerView
import app.util.extension.setVisible
import app.network.IconsRepositoryProvider
import javax.inject.Inject
import submission.SubmissionFragmentInjector
import app.base.UiEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timeformat.formatTime
import app.ui2.DateFormats.uiDateFormatter

@AndroidEntryPoint
class SubmissionFragment : BaseViewModelFragment<SubmissionViewModel, SubmissionUiState>(R.layout.submission_fragment) {
    @Inject
    lateinit var fileSaver: IconsRepositoryProvider

    override fun inject() {
        // The flag makes injection run at most once per fragment instance, even if inject is
        // called again.
        if (!injected) {
            injected = true
            (generatedComponent() as SubmissionFragmentInjector).injectSubmissionFragment(this)
        }
    }

    override val viewModel: SubmissionViewModel by viewModels()
    private val binding by viewBinding(SubmissionFragmentBinding::bind)
    /**
     * This is nullable and cleared in onDestroyView, so the fragment does not keep the adapter
     * after its view is destroyed.
     */
    private var adapter: SubmissionFilesAdapter? = null

    override fun initViews() {
        super.initViews()

        binding.btnSubmit.setOnClickListener {
            viewModel.onPrimarySubmitButtonClick()
        }
        binding.ivSubmit.setOnClickListener {
            viewModel.onSecondarySubmitButtonClick()
        }
        binding.flLock.setOnClickListener {
            viewModel.onLockButtonClick()
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        adapter = SubmissionFilesAdapter(SubmissionFileActionHandler(this))
        binding.rvSubmissionList.run {
            setupRecyclerView()
            addItemDecoration(DrawableDividerDecoration(context))
        }
        binding.rvSubmissionList.adapter = adapter
    }

    override fun onReady() {
        // The result comes from the dialog opened on NoOpEvent. A missing or empty URI list is
        // ignored, so cancelling the picker adds nothing.
        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val uriList = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            if (!uriList.isNullOrEmpty()) {
                viewModel.addFileUriList(uriList)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    /**
     * Each state rebuilds the whole screen from scratch, so every widget below is set on every
     * call, not only when its value changed.
     */
    override fun consumeState(uiState: SubmissionUiState) = with(uiState) {
        binding.tvToolbarTitle.text = studentName
        binding.tagView.setTags(submissionStatusLabelList)
        binding.cvSubmission.isVisible = !emptyState

        // The plural form follows the file count, so 1 file and 3 files can pick different
        // wordings.
        binding.tvFileTitle.text = resources.getQuantityText(R.plurals.plurals_files, submissionFileList.size)
        adapter?.run {
            // The list is replaced as a whole and then fully redrawn. This step is skipped when
            // the view has been destroyed and the adapter is null.
            files.clear()
            files.addAll(submissionFileList)
            notifyDataSetChanged()
        }

        // These local copies read each property once, so all the visibility checks below use the
        // same value.
        val lockedState = lockedState
        val openingDate = openingDate

        binding.ivLock.setImageResource(if (lockedState) R.drawable.vector_lock else R.drawable.vector_lock_solid)

        // With an opening date set, the lock toggle and the locked button hide and the date panel
        // shows. With no date and a locked state, both the toggle and the locked button show.
        binding.flLock.isVisible = openingDate == null
        binding.btnSubmissionsLocked.isVisible = lockedState && openingDate == null
        binding.openingDate.root.setVisible(openingDate != null)
        openingDate?.let {
            binding.openingDate.tvOpeningDescription.text = requireContext().run {
                getString(
                    R.string.submission_opening_description_teacher,
                    uiDateFormatter.format(it),
                    it.formatTime(this),
                )
            }
        }

        // While uploading is disabled, the secondary submit icon stays visible as set but cannot
        // be pressed.
        binding.ivSubmit.isVisible = secondarySubmitButtonVisibilityState
        binding.ivSubmit.isEnabled = !uploadingDisabled
        binding.ivSubmit.isClickable = !uploadingDisabled
    }

    override fun consumeEvents(event: UiEvent) {
        super.consumeEvents(event)
        // NoOpEvent opens the file and photo picker, DocumentPreviewHolder opens a PDF preview,
        // StringEvent opens a URL and ActionRequest runs an action on a submission item.
        when (event) {
            is NoOpEvent -> findNavController().navigate(FilePhotoPickerDialog.newInstance())
            is DocumentPreviewHolder -> event.document.run {
                // An IllegalStateException thrown while opening the preview is caught and a
                // separate exception is reported to Crashlytics, so the screen keeps running.
                try {
                    activityRouter.openInstantPdf(requireContext(), token, callback, null)
                } catch (exception: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Required amazing context!"))
                }
            }
            is StringEvent -> openUrl(event.value)
            is ActionRequest -> (activity as? BaseActivity)?.requestPermissionsWithCallback(
                arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) {
                // The action runs from the permission callback. If the host activity is not a
                // BaseActivity, no request is made and the action never runs.
                viewModel.performAction(
                    requireContext().contentResolver,
                    event.item,
                    event.response
                )
            }
        }
    }

    override fun consumeLoading(loading: Boolean) {
        super.consumeLoading(loading)
        // GONE, rather than INVISIBLE, removes the progress overlay from the layout when loading
        // ends.
        binding.progressBar.progressLayout.run {
            visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
