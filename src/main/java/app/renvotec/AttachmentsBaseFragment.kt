/*
 * A base for Compose fragments whose view model extends BaseMeldeNiaViewModel. It turns the view
 * model's UI events into navigation, action sheets, a delete confirmation, an in-app web page, a
 * PDF preview and a launch of the rich-text editor. Results return to the view model by two
 * routes: edited content goes through resultLauncher into OnPersonalNotesEdited, and the
 * unit-resource edit result goes through the fragment result listener into onLoadingChanged.
 */
package app.renvotec

import android.graphics.Color
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.ui2.NativeUrlRouter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.os.bundleOf
import app.base.BaseComposeFragment
import app.base.UiEvent
import app.base.UiState
import app.ui2.ArgumentsParcelable
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentsPreviewFragment
import co.quarira.rte.editor.ui.ZalnoToContract
import dialog.bottom.BottomListDialog
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import dialogs.showDialogWithShowListener
import kotlinx.coroutines.launch
import renvotec.ClassUnitPair
import renvotec.ClassUnitRef

abstract class AttachmentsBaseFragment<VM : BaseMeldeNiaViewModel<State>, State : UiState> : BaseComposeFragment<VM, State>() {

    /**
     * This is registered as a property initializer, so it exists at construction, which
     * registerForActivityResult requires. A null content result is ignored, and any other result
     * is applied by OnPersonalNotesEdited in the view model's scope.
     */
    val resultLauncher = registerForActivityResult(ZalnoToContract()) { updatedContent ->
        updatedContent?.let {
            viewModel.scope.launch {
                OnPersonalNotesEdited(viewModel, it)()
            }
        }
    }

    override fun onReady() {
        // KEY_IS_CREATED reads as false when the bundle lacks it.
        setFragmentResultListener("KEY_EDIT_UNIT_RESOURCE_RESULT") { _, bundle ->
            viewModel.onLoadingChanged(bundle.getBoolean("KEY_IS_CREATED", false))
        }
    }
    override fun consumeEvent(event: UiEvent) {
        // The base handler sees every event first, and event types not matched below do nothing
        // more here.
        super.consumeEvent(event)
        when (event) {
            is InputDateAction -> resultLauncher.launch(event.inputDate)

            is ActionItemsListAction -> showActions({ actionItemResponse ->
                viewModel.onActionItemSelected(
                    actionItemResponse,
                    viewModel.selectedStream
                )
            }, event.items.orEmpty())

            is ActionItemsAction -> {
                // The ids are checked one after another, not exclusively. A "download" item logs
                // DOWNLOAD_FILES and, because it is not "annotate", still reaches the else branch,
                // so its url is opened too. An "annotate" item does nothing when there is no
                // selected file or the file has no gid.
                showActions({ actionItemResponse ->
                    if (actionItemResponse.id == "download") {
                        viewModel.logScreenEvent(BaseMeldeNiaViewModel.ActionType.DOWNLOAD_FILES)
                    }
                    if (actionItemResponse.id == "annotate") {
                        viewModel.selectedFile?.let { resource ->
                            viewModel.logScreenEvent(BaseMeldeNiaViewModel.ActionType.ANNOTATE_FILES)
                            resource.gid?.let {
                                viewModel.scope.launch {
                                    AnnotateFile(viewModel, it)()
                                }
                            }
                        }
                    } else {
                        actionItemResponse.url?.let { viewModel.sendEvent(NavigateToUrl(it)) }

                    }
                }, event.items.orEmpty())
            }

            is IndexedObjectsAction -> {
                // The event's count and items go straight to the preview's argument factory.
                findNavController()
                    .navigate(AttachmentsPreviewFragment.ArgsFactory.newInstance(event.count, event.items))
            }


            is DocumentPreviewEvent -> {
                val document = event.document
                try {
                    // requireContext throws IllegalStateException when the fragment is detached.
                    // The catch records a new exception with a fixed message instead of the caught
                    // one, and the preview is skipped.
                    activityRouter.openInstantPdf(requireContext(), document.token, document.callback, null)
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Required amazing context!"))
                }
            }

            is ClassUnitPair -> {
                val navController = findNavController()
                // The two class-unit events lead to different screens with different keys. This
                // one uses KEY_CLASS_ID and KEY_UNIT_ID, while ClassUnitRef sends the class id as
                // KEY_UNION_ID and the unit id as unit_id.
                navController.navigate(
                    ArgumentsParcelable(R.id.EditFenteRioDetailsFragment,
                        bundleOf(
                            "KEY_CLASS_ID" to event.classId,
                            "KEY_UNIT_ID" to event.unitId
                        )
                    )
                )
            }

            is ClassUnitRef -> {
                val navController = findNavController()
                navController.navigate(
                    ArgumentsParcelable(R.id.EventEvdeRelEdit,
                        bundleOf(
                            "KEY_UNION_ID" to event.classId,
                            "unit_id" to event.unitId
                        )
                    )
                )
            }

            is ClassUnitResourceAction -> {
                // Both resource events open the same screen. They differ in the key for
                // secondaryId (KEY_LESSON_EXPERIENCE_ID here, KEY_UNIT_RESOURCE_GID below), and
                // here resourceType may be null, which gives a null KEY_RESOURCE_TYPE.
                val args =
                    ArgumentsParcelable(R.id.VelriRaResourceFragment,
                        bundleOf(
                            "KEY_CLASS_ID" to event.classId,
                            "KEY_UNIT_ID" to event.unitId,
                            "KEY_LESSON_EXPERIENCE_ID" to event.secondaryId,
                            "KEY_RESOURCE_TYPE" to event.resourceType?.type
                        )
                    )
                findNavController().navigate(args)
            }

            is ClassUnitTypedAction -> {
                val args =
                    ArgumentsParcelable(R.id.VelriRaResourceFragment,
                        bundleOf(
                            "KEY_CLASS_ID" to event.classId,
                            "KEY_UNIT_ID" to event.unitId,
                            "KEY_UNIT_RESOURCE_GID" to event.secondaryId,
                            "KEY_RESOURCE_TYPE" to event.resourceType.type
                        )
                    )
                findNavController().navigate(args)
            }

            is SingleIdAction -> {
                // The dialog shows event.id as its message (empty if null) and a red delete
                // button. On confirm it deletes viewModel.selectedStream, not the item the id
                // names. On cancel, or when no stream is selected, nothing happens.
                showDialogWithShowListener(
                    requireContext(),
                    null,
                    event.id.orEmpty(),
                    getString(R.string.delete),
                    Color.RED,
                    getString(R.string.cancel),
                    null
                ) { shouldNavigate ->
                    if (shouldNavigate) {
                        viewModel.selectedStream?.let {
                            viewModel.scope.launch {
                                DeleteUnitResource(viewModel, it)()
                            }
                        }
                    }
                }
            }

            is UrlAction -> {
                // The url opens in-app with the event's title and with closeOnReturnToBaseDomain
                // set to true.
                NativeUrlRouter.openNorvaRen(
                    requireContext(),
                    mapOf(
                        "title" to event.title,
                        "url" to event.url,
                        "closeOnReturnToBaseDomain" to true
                    ),
                    true
                )
            }
        }
    }

    /** Offers [items] in a bottom list; the chosen item's source goes to [onSelected]. */
    fun <T> showSelectionDialog(onSelected: (T) -> Unit, items: List<DialogItemEntity<T>>) {
        // The dialog is shown with no title, no cancel entry, loading off and no default icon,
        // under the tag "selection".
        BottomListDialog<T>().apply {
            title = null
            hideCancel = true
            isLoading.value = false
            this.items = items
            defaultIcon = null
            onItemSelected = { onSelected(it) }
        }.show(childFragmentManager, "selection")
    }

fun showActions2(
    onItemSelected: (Any) -> Unit,
    actions: List<*>
) {
    BottomListDialog<Any>().apply {
        title = null
        hideCancel = true
        isLoading.value = false
        // Elements that are not a DialogItemEntity are dropped. Because type arguments are erased
        // at runtime, any DialogItemEntity passes whatever its type parameter. An empty list still
        // shows the dialog.
        items = actions.filterIsInstance<DialogItemEntity<Any>>()
        defaultIcon = null
        this.onItemSelected = { onItemSelected(it) }
    }.show(childFragmentManager, "actions")
}

}
