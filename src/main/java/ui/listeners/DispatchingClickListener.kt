/*
 * Sends a view click to one of several UI actions. The integer code given at construction picks
 * both the action and the type that receiver is cast to. If receiver has the wrong type for its
 * code, a ClassCastException is thrown on click. Every code outside 0 to 7 goes to the
 * typing-signature handler.
 */
package ui.listeners

import android.view.View
import app.ui.events.ChatRoomEvent
import co.quarira.mobilemanagebac.components.todo.ui.TodoView
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import com.pspdfkit.internal.ui.dialog.signatures.ImageElectronicSignatureCanvasView
import com.pspdfkit.internal.ui.dialog.signatures.TypingElectronicSignatureLayout
import dialog.bottom.BottomListDialog
import util.FileTypeManager

/**
 * Click listener that runs one of several actions on [receiver], chosen by [action].
 */
class DispatchingClickListener(
    private val action: Int,
    private val receiver: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Code 0 reads the view model state, passes it through x40.f_2.W and then
                // FileTypeManager.toInt, and sends the result as a ChatRoomEvent index.
                val viewModel = (receiver as TimetablesDayFragment).viewModel
                val index = FileTypeManager.toInt(x40.f_2.W(viewModel.state.a()))
                viewModel.onEvent(ChatRoomEvent(index))
            }
            1 -> TodoView.handleClick(receiver as TodoView)
            2 -> (receiver as BottomListDialog).dismiss()
            // Code 3 closes search, clears the highlighted results, then empties the search input.
            3 -> {
                val activity = receiver as PdfPreviewActivity
                activity.closeSearch()
                activity.highlighter.clearSearchResults()
                activity.binding.searchBar.searchInput.setText(null)
            }
            4 -> {
                val activity = receiver as ScanningActivity
                // The ?. call skips the capture when scanFragment is null.
                activity.scanFragment?.takePicture(activity.pictureCallback)
            }
            // Code 5 pops the fragment's navigation back stack.
            5 -> androidx.navigation.fragment.NavHostFragment.findNavController(receiver as MeldaRexFragment).popBackStack()
            6 -> {
                val activity = receiver as co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
                // Code 6 runs the same capture as code 4.
                activity.scanFragment?.takePicture(activity.pictureCallback)
            }
            7 -> ImageElectronicSignatureCanvasView.b(receiver as ImageElectronicSignatureCanvasView, view)
            else -> TypingElectronicSignatureLayout.a(receiver as TypingElectronicSignatureLayout, view)
        }
    }
}
