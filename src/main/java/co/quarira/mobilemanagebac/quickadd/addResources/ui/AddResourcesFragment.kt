/*
 * Hosts a Compose screen for adding a resource, where each field edit and click is forwarded to
 * the view model and one-off events coming back are turned into navigation or dialogs.
 * onCreateView builds a ComposeView whose callbacks are bound to view model methods. onReady
 * listens for the file/photo picker's result and passes the chosen URIs back. consumeEvent lets
 * the base class handle an event first and then adds the cases specific to this screen.
 */
package co.quarira.mobilemanagebac.quickadd.addResources.ui

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesEvent
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesUiState
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.base.UiEvent
import addresources.ui.compose.AddResourcesClickListener
import addresources.ui.compose.AddResourcesDateListener
import addresources.ui.compose.AddResourcesFragmentBase
import app.quickadd.resources.NoOpMarker
import app.quickadd.resources.ShowDatePickerDialog
import app.ui2.ArgumentsParcelable

/**
 * The base class is given this screen's view model and UI state types, and it calls onReady and
 * consumeEvent.
 */
class AddResourcesFragment : AddResourcesFragmentBase<AddResourcesViewModel, AddResourcesUiState>() {

    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access,
     * so it survives configuration changes.
     */
    override val viewModel: AddResourcesViewModel by viewModels()

    override fun onReady() {
        // The key must match the one the picker dialog posts its result under; the URI list is
        // null if the bundle lacks that entry, and is passed on unchanged.
        setFragmentResultListener("FilePhotoPickerDialog") { _: String, bundle: Bundle ->
            viewModel.addUploadedFiles(bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST"))
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // Events that match none of the branches below fall through with no effect here.
        super.consumeEvent(event)
        when (event) {
            is AddResourcesEvent.ShowGuidance -> findNavController().navigate(ArgumentsParcelable(R.id.GuidanceFragment, bundleOf("ARG_TYPE" to event.guidanceType)))
            is AddResourcesEvent.ShowFilePhotoPickerDialog -> findNavController().navigate(FilePhotoPickerDialog.newInstance(event.options))
            // Raised when the file or photo limit has been reached
            is NoOpMarker -> {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    // The background drawable is resolved against the current context theme.
                    background = ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme)
                    setTitle(R.string.maximum_file_limit_reached)
                    setMessage(R.string.maximum_file_limit_reached_description)
                    setPositiveButton(R.string.ok, AddResourcesClickListener())
                }.show()
            }
            is ShowDatePickerDialog -> DatePickerDialog(requireContext(), AddResourcesDateListener(this), event.year, event.month, event.dayOfMonth).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is kept until the view tree's lifecycle is destroyed, not just until
            // the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Looked up once when the view is created and captured by the back-navigation lambda.
            val nav = findNavController()

            // Only back navigation is handled locally; every other callback is a method reference
            // bound to this view model instance.
            val callbacks = AddResourcesCallbacks(
                onNavigationClick = { nav.popBackStack() },
                onGuidanceClick = viewModel::onGuidanceClick,
                onAddClick = viewModel::onAddClick,
                onTitleChange = viewModel::onTitleChanged,
                onDescriptionChange = viewModel::onDescriptionChanged,
                onUploadFileClick = viewModel::onUploadFileClick,
                onRemoveFileClick = viewModel::onRemoveFileClick,
                onAddAnotherWebsiteClick = viewModel::onAddAnotherWebsiteClick,
                onWebsiteUrlChange = viewModel::onWebsiteUrlChanged,
                onRemoveWebsiteClick = viewModel::onRemoveWebsiteClick,
                onAddAnotherVideoClick = viewModel::onAddAnotherVideoClick,
                onVideoUrlChange = viewModel::onVideoUrlChanged,
                onRemoveVideoClick = viewModel::onRemoveVideoClick,
                onUploadPhotoClick = viewModel::onUploadPhotoClick,
                onRemovePhotoClick = viewModel::onRemovePhotoClick,
                onDateAddedDateClick = viewModel::onDateAddedDateClick,
            )
            setContent {
                AppTheme {
                    // AddResourcesContentLambda returns a composable, which is invoked at once
                    // inside the theme.
                    AddResourcesContentLambda(this@AddResourcesFragment, callbacks)()
                }
            }
        }
    }
}
