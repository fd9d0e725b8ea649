package co.quarira.mobilemanagebac.dialog.common

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ui.attach.AddLinkEditorActionListener
import app.ui.attach.AddLinkShowListener
import co.quarira.mobilemanagebac.R

/**
 * Asks for a web address. A valid address is sent as the "AddLinkDialog" fragment result under
 * RESULT_LINK_URL and closes the dialog; an invalid one is marked on the field and keeps it open.
 * Arguments: ARG_SHOW_TITLE (default true), ARG_TITLE and ARG_OK_TEXT.
 */
class AddLinkDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments the title is shown but set from a null ARG_TITLE, and the OK text is
        // android.R.string.ok.
        val args = arguments ?: Bundle()
        val input = EditText(requireContext()).apply {
            setHint(R.string.website_url)
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        val builder = AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(args.getString(ARG_OK_TEXT) ?: getString(android.R.string.ok), null)
            .setNegativeButton(R.string.cancel, null)
        if (args.getBoolean(ARG_SHOW_TITLE, true)) builder.setTitle(args.getString(ARG_TITLE))
        val dialog = builder.create()
        // The positive button is rebound once shown, so a wrong address does not close the dialog.
        dialog.setOnShowListener(AddLinkShowListener(dialog, this, input))
        // The Done key on the single-line field goes through the same validation as the positive
        // button.
        input.setOnEditorActionListener(AddLinkEditorActionListener(this, input))
        return dialog
    }

    fun submitLink(input: EditText) {
        // Trimmed before both the check and the result, so " example.com " is sent as
        // "example.com".
        val url = input.text.toString().trim()
        // The whole trimmed text must match WEB_URL; input containing a space, for instance,
        // fails. An error leaves the dialog open for another try.
        if (url.isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            input.error = getString(R.string.invalid_url)
            return
        }
        // Listeners must register for the literal "AddLinkDialog"; REQUEST_KEY is private.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_LINK_URL to url))
        // Dismissed only after the result is set.
        dismiss()
    }

    companion object {
        private const val REQUEST_KEY = "AddLinkDialog"
        private const val RESULT_LINK_URL = "RESULT_LINK_URL"
        private const val ARG_SHOW_TITLE = "ARG_SHOW_TITLE"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_OK_TEXT = "ARG_OK_TEXT"
    }
}
