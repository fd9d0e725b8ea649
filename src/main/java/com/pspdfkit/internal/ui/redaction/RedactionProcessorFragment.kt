package com.pspdfkit.internal.ui.redaction

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pspdfkit.R
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.document.processor.PdfProcessor
import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.ui.DocumentDescriptor
import com.pspdfkit.ui.PdfActivity
import com.pspdfkit.ui.PdfUi
import com.pspdfkit.ui.PdfUiFragment
import com.pspdfkit.ui.document.editor.DocumentEditorProgressDialog
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.FileNotFoundException
import java.io.OutputStream

/** Processes and redacts [document] and shows a progress dialog during processing and showing of the redacted document. */
internal class RedactionProcessorFragment : Fragment() {

    private var document: InternalPdfDocument? = null
    private var targetUri: Uri? = null
    private var currentPdfUi: PdfUi? = null
    /**
     * BehaviorSubject replays the latest value, so a subscription made after onStart still sees
     * true right away, and one made while stopped waits for the next start.
     */
    private val hasPdfUiSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    private var hostingActivity: Activity? = null
    private val progressDialog = DocumentEditorProgressDialog()

    /**
     * Redacts the current document and overwrites the original document with the redacted version. This is performed on a background
     * thread. After redaction the document is reopened.
     */
    private fun performRedactionInCurrentDocument(inputDocument: InternalPdfDocument) {
        val saveOptions = inputDocument.getDefaultDocumentSaveOptions(false)
        // Apply the redactions while saving.
        saveOptions.setApplyRedactions(true)
        // Redactions are applied by saving over the source; the sources are then reopened so the
        // displayed document reflects the saved file.
        inputDocument
            .saveAsync(saveOptions)
            .flatMap<PdfDocument> { PdfDocumentLoader.openDocumentsAsync(requireContext(), inputDocument.documentSources) }
            // Invalidate the cached, non redacted version.
            .flatMap<PdfDocument> { Modules.getBitmapCache().invalidateForDocument(it).andThen(Single.just(it)) }
            .subscribeOn(Schedulers.io())
            .subscribe({ reopenDocument(it as InternalPdfDocument) }, {
                PdfLog.w(LOG_TAG, it, "Document couldn't be redacted.")
                showErrorDialog()
            })
    }

    /**
     * Performs redaction on a new redacted document. All operations are performed on a background thread. After processing is finished, the new document is
     * shown in a new document tab in the UI.
     */
    private fun performRedactionToNewFile(inputDocument: PdfDocument, targetUri: Uri) {
        Completable.defer {
            val fileOutputStream: OutputStream?

            // Open an output stream for the target file.
            try {
                // Mode "w" writes the target from the start; a missing target throws
                // FileNotFoundException, which is reported through the Completable.
                fileOutputStream = requireContext().contentResolver.openOutputStream(targetUri, "w")
            } catch (e: FileNotFoundException) {
                return@defer Completable.error(e)
            }

            // Use the PdfProcessor to process and apply redactions to the document and saving the processed document.
            val pdfProcessorTask = PdfProcessorTask.fromDocument(inputDocument).applyRedactions()
            // A missing stream yields no source, which makes the subscription fail.
            fileOutputStream?.let { PdfProcessor.processDocumentAsync(pdfProcessorTask, it).ignoreElements() }
        }.subscribeOn(Schedulers.io())
            .subscribe({ showDocumentInNewTab(inputDocument, targetUri) }, { error ->
                PdfLog.w(LOG_TAG, error, "Document couldn't be redacted.")
                showErrorDialog()
            })
    }

    /**
     * Removes this fragment from its fragment manager and, if [hideProgress] is set, dismisses the progress dialog.
     */
    private fun removeFromActivity(hideProgress: Boolean = true) {
        // Fields are cleared first so a later onStart sees no document and removes the fragment
        // again if it is still attached.
        document = null
        targetUri = null
        // The isAdded check prevents removal from running when this fragment is not attached to a
        // manager.
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
        if (hideProgress) {
            progressDialog.dismiss()
        }
    }

    /**
     * Replaces the visible document with the redacted [document], keeping the current page.
     */
    private fun reopenDocument(document: InternalPdfDocument) {
        // After the document was redacted, we need to update the visible document. If the desired PdfUi is present,
        // the redacted document is opened in the PdfUi and the progress dialog is dismissed and the redaction fragment is removed.
        hasPdfUiSubject
            .filter { it }
            .firstElement()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The filter passes only true, so this branch depends only on currentPdfUi,
                    // which onStop may have cleared.
                    if (it && currentPdfUi != null) {
                        val currentPdfUi = currentPdfUi
                        // The page index is read before setDocument and restored after it, so the
                        // user stays on the same page in the redacted document.
                        val currentPageIndex = currentPdfUi!!.pageIndex
                        currentPdfUi.documentCoordinator.setDocument(DocumentDescriptor.fromDocument(document))
                        currentPdfUi.pageIndex = currentPageIndex
                    }
                    removeFromActivity()
                },
                {
                    PdfLog.w(LOG_TAG, it, "Document couldn't be redacted.")
                    showErrorDialog()
                },
                { removeFromActivity() }
            )
    }

    /**
     * Adds the redacted document at [outputUri] as a new document tab and makes it visible, once a PdfUi is available.
     */
    private fun showDocumentInNewTab(inputDocument: PdfDocument, outputUri: Uri) {
        hasPdfUiSubject
            .filter { it }
            .firstElement()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it && currentPdfUi != null) {
                        val currentPdfUi = currentPdfUi
                        // The new file keeps the password of the input document, so it opens with
                        // the same credentials.
                        val documentDescriptor = DocumentDescriptor.fromUri(
                            outputUri,
                            inputDocument.getDocumentSource().getPassword()
                        )
                        // Added first, then made visible, so setVisibleDocument always refers to a
                        // tab that exists.
                        currentPdfUi!!.documentCoordinator.addDocument(documentDescriptor)
                        currentPdfUi.documentCoordinator.setVisibleDocument(documentDescriptor)
                    }
                    removeFromActivity()
                },
                {
                    PdfLog.w(LOG_TAG, it, "Document couldn't be redacted.")
                    showErrorDialog()
                },
                { removeFromActivity() }
            )
    }

    /** Show an error dialog in the current UI on the UI thread, if one is present. */
    private fun showErrorDialog() {
        hasPdfUiSubject
            .filter { hasUi -> hasUi }
            .firstElement()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { hasPdfUi ->
                    val currentPdfUi = currentPdfUi
                    val activity = hostingActivity
                    if (hasPdfUi && currentPdfUi != null && activity != null) {
                        progressDialog.showErrorDialog(activity, R.string.pspdf__redaction_apply_dialog_failed)
                    }
                    // The progress dialog is left in place here, since showErrorDialog on it
                    // presents the failure; dismissing it would hide the message.
                    removeFromActivity(false)
                },
                { removeFromActivity() },
                { removeFromActivity() }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained so the running save or processing subscription survives configuration changes;
        // the PdfUi is picked up again in onStart.
        retainInstance = true

        // Document and target are only set by showRedactionFragment; a fragment recreated by the
        // system arrives without them and removes itself.
        val internalDocument = document
        // Must have document to do the processing.
        if (internalDocument == null) {
            removeFromActivity()
            return
        }

        // A target URI selects writing to a new file; with none, the current document is
        // overwritten.
        targetUri
            ?.let {
                performRedactionToNewFile(internalDocument, it)
            }
            ?: performRedactionInCurrentDocument(internalDocument)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The progress dialog is shown here rather than in onCreate because it needs an attached
        // context; removeFromActivity dismisses it.
        progressDialog.showIndeterminateProgressDialog(requireContext(), R.string.pspdf__redaction_redacting)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The host is cast to FragmentActivity; if it is not a PdfActivity, some fragment in its
        // manager must be a PdfUiFragment, otherwise first() throws NoSuchElementException.
        val hostActivity = context as FragmentActivity
        hostingActivity = hostActivity
        if (hostActivity is PdfActivity) {
            currentPdfUi = hostActivity as PdfUi
            hasPdfUiSubject.onNext(true)
        }
        if (currentPdfUi == null) {
            val fragments = hostActivity.supportFragmentManager.fragments
            // Only the first PdfUiFragment found is used when several are hosted.
            val pdfUiFragment = fragments.first { it is PdfUiFragment } as PdfUiFragment
            currentPdfUi = pdfUiFragment
            hasPdfUiSubject.onNext(true)
        }
        // If the document is null we were not launched correctly, bail out.
        if (document == null) {
            removeFromActivity()
        }
    }

    override fun onStop() {
        super.onStop()
        // Emitting false holds back the pending reopen, new-tab and error subscriptions, which
        // wait for the next true, until the UI has started again.
        hasPdfUiSubject.onNext(false)
        currentPdfUi = null
        hostingActivity = null
    }

    companion object {

        private const val FRAGMENT_TAG = "RedactionProcessorFragment"
        private const val LOG_TAG = "PSPDF.RedactProcessFrag"

        /** Run check if there is another instance of RedactionProcessorFragment added to the activity's FragmentManager. */
        private fun isRedactionOngoing(appCompatActivity: AppCompatActivity): Boolean {
            return appCompatActivity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null
        }

        /**
         * Run check if there is another instance of RedactionProcessorFragment added to the activity's FragmentManager, and if there is not, create and add new
         * instance.
         */
        private fun showRedactionFragment(template: AppCompatActivity, inputDocument: InternalPdfDocument, newFilePath: Uri? = null) {
            // At most one redaction runs per activity; a second request is dropped without
            // feedback while the tagged fragment is still added.
            if (isRedactionOngoing(template)) {
                return
            }
            val processorFragment = RedactionProcessorFragment()
            processorFragment.document = inputDocument
            processorFragment.targetUri = newFilePath
            template.supportFragmentManager
                .beginTransaction().add(processorFragment, FRAGMENT_TAG).commit()
        }

        /** Show redaction fragment for overwriting current document. */
        fun showForOverwritingDocument(activity: AppCompatActivity, document: InternalPdfDocument) {
            showRedactionFragment(activity, document)
        }

        /** Show redaction fragment for new redacted document. */
        fun showForRedactingToNewDocument(activity: AppCompatActivity, document: InternalPdfDocument, targetUri: Uri) {
            showRedactionFragment(activity, document, targetUri)
        }
    }
}
