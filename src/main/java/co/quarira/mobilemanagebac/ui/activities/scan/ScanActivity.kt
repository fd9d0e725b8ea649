/*
 * Shows the scanned pages held by DocumentManager as a grid where the user can rename the PDF,
 * select pages and delete, rotate or recolor them, add more pages, and export. Adapter callbacks
 * arrive through onSelected and fill selectedList, and the edit buttons are enabled only while it
 * holds something. Page edits run through ScanProcessor in main-dispatcher coroutines behind a
 * progress dialog, and then the grid is refreshed. Export writes a PDF to the external cache. It
 * then either opens ShareActivity with the upload URL, or keeps the file URI so that finish()
 * returns it to MainActivity.
 */
package co.quarira.mobilemanagebac.ui.activities.scan

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.ScanProcessor
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.ui.activities.MBTLManagerActivity
import co.quarira.mobilemanagebac.ui.activities.scan.adapter.ItemTouchCallback
import co.quarira.mobilemanagebac.ui.activities.scan.adapter.ScanAdapter
import co.quarira.mobilemanagebac.ui.activities.scan.adapter.SelectListener
import co.quarira.mobilemanagebac.ui.activities.share.ShareActivity
import co.quarira.mobilemanagebac.ui.components.recyclerview.GridItemDecoration
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.Memory
import co.quarira.mobilemanagebac.util.extension.px
import com.thegrizzlylabs.geniusscan.sdk.core.RotationAngle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Key that start() writes and onCreate reads, carrying the upload URL between them.
 */
private const val EXTRA_DOCUMENT_SCAN_URL = "documentScanURL"
class ScanActivity : MBTLManagerActivity(), SelectListener {
    /**
     * May be null; it is passed on to ScanningActivity and is used for ShareActivity only when it
     * matches WEB_URL.
     */
    internal var uploadURL: String? = null
    /**
     * Adapter positions of the selected pages in tap order; the toggle in onSelected keeps each
     * position in the list at most once.
     */
    internal val selectedList = ArrayList<Int>()
    internal lateinit var adapter: ScanAdapter
    /**
     * Set only on the export path without upload, and read by finish() to attach result extras for
     * MainActivity.
     */
    private var tempFileUri: Uri? = null
    internal lateinit var dialog: ProgressDialog

    /**
     * Main dispatcher, so the dialog and adapter calls inside the launched blocks run on the UI
     * thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uploadURL = intent.getStringExtra(EXTRA_DOCUMENT_SCAN_URL)
        setContentView(R.layout.activity_scan)

        dialog = ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setMessage(
                LocaleManager
                        .getInstance(this)
                        .getString(R.string.processing)
        )

        findViewById<Toolbar>(R.id.scan_toolbar).setNavigationOnClickListener {
            finish()
        }
        // Any menu item starts the export; returning false reports the click as not consumed.
        findViewById<Toolbar>(R.id.scan_toolbar).setOnMenuItemClickListener {
            shareDocument()
            false
        }
        val pdfTimestamp: Date = Date()

        findViewById<AppCompatEditText>(R.id.scan_name).setText(getPDFTitle(pdfTimestamp))
        // Each edit is stored in DocumentManager, so getPDFTitle reuses the typed name when this
        // screen is created again.
        findViewById<AppCompatEditText>(R.id.scan_name).addTextChangedListener(object :
                TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                DocumentManager.getInstance(this@ScanActivity).pdfTitle = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, begin: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, begin: Int, before: Int, count: Int) {}
        })

        adapter = ScanAdapter(this)
        findViewById<RecyclerView>(R.id.scan_list).adapter = adapter

        findViewById<RecyclerView>(R.id.scan_list).addItemDecoration(GridItemDecoration(10.px, 3, 5.px))

        // Captured by the click lambda, so the value persists across taps.
        var lastMillis = 0L
        findViewById<ImageView>(R.id.scan_delete).setOnClickListener {
            if (System.currentTimeMillis() - lastMillis > 1000) { // ignore repeated taps within a second
                lastMillis = System.currentTimeMillis()
                // Sorting in descending order means a removal never shifts the indices still
                // waiting; for example, a selection of [1, 3] removes 3 and then 1, whereas
                // ascending order would remove 1 and then hit the page that was at 4.
                selectedList.sort()
                selectedList.reverse()
                selectedList.forEach {
                    DocumentManager.getInstance(this).removeAt(it)
                    adapter.notifyItemRemoved(it)
                    adapter.notifyItemRangeChanged(it, adapter.itemCount)
                    // Checked after each removal; once the last page is gone, the screen closes
                    // and the scanner reopens with the same upload URL.
                    checkIsEmpty {
                        finish()
                        ScanningActivity.start(this, uploadURL)
                    }
                }
                // Positions are stale after the removals, so the selection is dropped and the
                // buttons are disabled.
                selectedList.clear()
                enableButtons()
            }
        }
        findViewById<ImageView>(R.id.scan_change_color).setOnClickListener {
            uiScope.launch {
                dialog.show()
                // The selection is kept after the edit, so another tap applies the change to the
                // same pages again.
                selectedList.forEach {
                    val page = DocumentManager.getInstance(this@ScanActivity).pages[it]
                    ScanProcessor().switchColorOfPage(this@ScanActivity, page)
                }

                // The whole range is refreshed because the selected positions may be scattered.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                dialog.hide()
            }
        }


        findViewById<ImageView>(R.id.scan_rotate).setOnClickListener {
            uiScope.launch {
                dialog.show()
                selectedList.forEach {
                    val page = DocumentManager.getInstance(this@ScanActivity).pages[it]
                    // Each tap turns every selected page 90 degrees counter-clockwise, so four
                    // taps bring a page back to its start.
                    ScanProcessor().rotatePage(this@ScanActivity, page, RotationAngle.ROTATION_90_CCW)
                }
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                dialog.hide()
            }
        }

        // When the user comes back from the scanner, onResume submits the updated page list.
        findViewById<ImageView>(R.id.scan_add).setOnClickListener {
            ScanningActivity.start(this, uploadURL)
        }
    }

    /**
     * Returns the stored title when it is non-empty, otherwise "document-" followed by the
     * timestamp in yyyy-MM-dd-HHmm form, in the default locale.
     */
    private  fun getPDFTitle(timestamp: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HHmm", Locale.getDefault())

        val pdfTitle =
                if (DocumentManager.getInstance(this@ScanActivity).pdfTitle.isEmpty()) "document-${dateFormat.format(timestamp)}" else DocumentManager.getInstance(
                        this@ScanActivity
                ).pdfTitle

        return pdfTitle
    }

    override  fun onResume() {
        super.onResume()
        // Closes the screen when no pages remain, though the rest of this method still runs.
        checkIsEmpty { finish() }

        val pages = DocumentManager.getInstance(this).pages
        adapter.submitList(pages)
        // Shows the newest page; with an empty list the position is -1.
        findViewById<RecyclerView>(R.id.scan_list).scrollToPosition(adapter.itemCount - 1)
        enableButtons()

        // A new callback is built and attached on every resume, using the current pages list.
        val itemTouchCallback = ItemTouchCallback(adapter, pages)
        itemTouchCallback.attachTo(findViewById(R.id.scan_list))
    }

    override  fun finish() {
        super.finish()

        // Clears the two remembered scanner settings so the next scan session starts without them.
        Memory.forgot("detectionMode")
        Memory.forgot("flashMode")

        val intent = Intent(this, MainActivity::class.java)
        // Extras are added only after an export stored a URI: request code 199, result -1 (the
        // value of Activity.RESULT_OK) and the URI itself.
        tempFileUri?.let {
            intent.putExtra("CUSTOM_ACTIVITY_REQUEST_CODE", 199)
            intent.putExtra("CUSTOM_ACTIVITY_REQUEST_RESULT", -1)
            intent.putExtra("CUSTOM_ACTIVITY_REQUEST_DATA", it)
        }
        // Closes any activities above MainActivity and brings it forward instead of stacking a new
        // copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        startActivity(intent)
    }

    private  fun shareDocument() {
        val pages = DocumentManager.getInstance(this).pages
        val file =
                File(externalCacheDir, "${findViewById<AppCompatEditText>(R.id.scan_name).text}.pdf")

        // Cleared first so that a failed export, or one that goes to upload, leaves no earlier URI
        // for finish().
        tempFileUri = null
        uiScope.launch {
            val error = ScanProcessor().generatePDF(this@ScanActivity, pages, file.absolutePath)

            runCatching {
                // a null result means the PDF was written successfully
                if (error == null) {
                    val tmpFileUri = FileProvider.getUriForFile(
                            this@ScanActivity,
                            "co.quarira.mobilemanagebac.fileprovider",
                            file
                    )
                    // Runs only after the PDF was written and its URI was created.
                    DocumentManager.clearOldPages(this@ScanActivity)

                    val url = uploadURL
                    // Only a URL matching Android's WEB_URL pattern opens ShareActivity; otherwise
                    // the URI is kept and finish() hands it to MainActivity.
                    if (url != null && url.matches(Patterns.WEB_URL.toRegex())) {
                        val sharedFiles = SharedFile(this@ScanActivity, tmpFileUri)
                        val shareIntent = Intent(this@ScanActivity, ShareActivity::class.java)
                        shareIntent.putExtra("Shared_Files", arrayOf(sharedFiles))
                        shareIntent.putExtra("shareURL", url)
                        shareIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(shareIntent)
                    } else {
                        this@ScanActivity.tempFileUri = tmpFileUri
                        finish()
                    }
                } else {
                    Toast.makeText(this@ScanActivity, error.toString(), Toast.LENGTH_LONG).show()
                }
            }.onFailure {
                Toast.makeText(this@ScanActivity, it.toString(), Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * Runs the callback only when DocumentManager holds no pages.
     */
    private fun checkIsEmpty(func: () -> Unit) {
        if (DocumentManager.getInstance(this).pages.isEmpty()) {
            func()
        }
    }

    /**
     * When selected is true the position is toggled in or out of the list; when false it is
     * removed. Kotlin's remove here takes an element, not an index.
     */
    override fun onSelected(pos: Int, selected: Boolean) {
        if (selected) {
            if (selectedList.indexOf(pos) >= 0) {
                selectedList.remove(pos)
            } else {
                selectedList.add(pos)
            }
        } else {
            selectedList.remove(pos)
        }
        enableButtons()
    }

    /**
     * Rotate, delete and recolor are enabled only while at least one page is selected.
     */
    private  fun enableButtons() {
        findViewById<ImageView>(R.id.scan_rotate).isEnabled = selectedList.isNotEmpty()
        findViewById<ImageView>(R.id.scan_delete).isEnabled = selectedList.isNotEmpty()
        findViewById<ImageView>(R.id.scan_change_color).isEnabled = selectedList.isNotEmpty()
    }

    companion object {
        /**
         * CLEAR_TOP closes activities above an existing instance of this screen in the task,
         * rather than stacking a second one.
         */
        fun start(context: Context, uploadURL: String?) {
            val intent = Intent(context, ScanActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(EXTRA_DOCUMENT_SCAN_URL, uploadURL)
            context.startActivity(intent)
        }
    }
}
