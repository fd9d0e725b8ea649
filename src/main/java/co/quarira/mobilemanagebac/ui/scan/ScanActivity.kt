/*
 * Shows the pages of the document being scanned as a grid. The user can select pages to delete,
 * rotate or recolor, rename the PDF, and share the document as a PDF. The page list and title live
 * in the DocumentManager singleton, which every handler reads and writes. selectedList holds grid
 * positions set through onSelected, and enableButtons must run after each change to it. Leaving
 * through finish always returns to MainActivity.
 */
package co.quarira.mobilemanagebac.ui.scan

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.ScanProcessor
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.ui.scan.adapter.ItemTouchCallback
import co.quarira.mobilemanagebac.ui.scan.adapter.ScanAdapter
import co.quarira.mobilemanagebac.ui.scan.adapter.SelectListener
import co.quarira.mobilemanagebac.ui.share.ShareActivity
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.Memory
import co.quarira.mobilemanagebac.util.extension.px
import co.quarira.mobilemanagebac.util.recyclerview.GridItemDecoration

import com.thegrizzlylabs.geniusscan.sdk.core.RotationAngle

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_scan.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanActivity : AppCompatActivity(), SelectListener {
    private lateinit var adapter: ScanAdapter
    /**
     * Positions into DocumentManager pages, not page objects; the delete, rotate and color
     * handlers index pages by these values.
     */
    val selectedList = ArrayList<Int>()
    /**
     * Coroutines run on the main thread, so the dialog and adapter can be updated directly inside
     * launch.
     */
    val uiScope = CoroutineScope(Dispatchers.Main)
    private lateinit var dialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)

        // Not cancelable, so the user cannot dismiss it while selected pages are still being
        // processed.
        dialog = ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setMessage(LocaleManager.getInstance(this).getString(R.string.processing))

        scanToolbar.setNavigationOnClickListener { finish() }
        // Any menu item triggers sharing, since the item is never checked.
        scanToolbar.setOnMenuItemClickListener {
            shareDocument()

            false
        }

        val date = Date()
        scanName.setText(getPDFTitle(date))

        scanName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit stores the title in DocumentManager, so getPDFTitle restores it when
                // the activity is recreated.
                DocumentManager.getInstance(this@ScanActivity).pdfTitle = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        adapter = ScanAdapter(this)
        scanList.adapter = adapter
        scanList.addItemDecoration(GridItemDecoration(10.px, 3, 5.px))

        // Captured by the click lambda: a click within 1000 ms of the last accepted delete is
        // ignored, so a double tap deletes only once.
        var deleteTimestamp: Long = 0
        scanDelete.setOnClickListener {
            if ((System.currentTimeMillis() - deleteTimestamp) > 1000) {
                deleteTimestamp = System.currentTimeMillis()
                // Removing the highest positions first keeps the lower ones valid: with [1, 3],
                // page 3 goes first, then page 1; in ascending order, old page 3 would have
                // shifted to 2.
                selectedList.sort()
                selectedList.reverse()

                selectedList.forEach { pos ->
                    DocumentManager.getInstance(this).removeAt(pos)
                    adapter.notifyItemRemoved(pos)
                    // Rebinds the items after the removed one, because their positions moved down
                    // by one.
                    adapter.notifyItemRangeChanged(pos, adapter.itemCount)

                    // Fires only when the last page has just been removed: the screen closes and
                    // scanning opens again.
                    checkIsEmpty {
                        finish()
                        ScanningActivity.start(this)
                    }
                }

                // Removals invalidate the stored positions, so the selection is dropped and the
                // buttons are disabled.
                selectedList.clear()
                enableButtons()
            }
        }

        scanChangeColor.setOnClickListener {
            uiScope.launch {
                dialog.show()

                selectedList.forEach {
                    val page = DocumentManager.getInstance(this@ScanActivity).pages[it]
                    ScanProcessor().switchColorOfPage(this@ScanActivity, page)
                }

                // The whole grid is rebound, because the selected positions can be anywhere in the
                // list.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)

                dialog.hide()
            }
        }

        scanRotate.setOnClickListener {
            uiScope.launch {
                dialog.show()

                selectedList.forEach {
                    val page = DocumentManager.getInstance(this@ScanActivity).pages[it]
                    // Each press turns every selected page 90 degrees counterclockwise.
                    ScanProcessor().rotatePage(this@ScanActivity, page, RotationAngle.ROTATION_90_CCW)
                }

                adapter.notifyItemRangeChanged(0, adapter.itemCount)

                dialog.hide()
            }
        }

        scanAdd.setOnClickListener { ScanningActivity.start(this) }
    }

    private fun getPDFTitle(date: Date): String {
        // With an empty stored title, the default name is "document-" followed by the date and the
        // hour and minute.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HHmm", Locale.getDefault())

        return if (DocumentManager.getInstance(this).pdfTitle.isEmpty()) {
            "document-" + sdf.format(date)
        } else {
            DocumentManager.getInstance(this).pdfTitle
        }
    }

    override fun onResume() {
        super.onResume()

        // Closes the screen if returning here finds no pages. The rest of onResume still runs
        // afterwards.
        checkIsEmpty {
            finish()
        }

        val pages = DocumentManager.getInstance(this).pages
        adapter.submitList(pages)

        // Scrolls to the last page so that a page added from scanning is visible.
        scanList.scrollToPosition(adapter.itemCount - 1)
        enableButtons()

        val itemTouchCallback = ItemTouchCallback(adapter, pages)
        itemTouchCallback.attachTo(scanList)
    }

    override fun finish() {
        super.finish()

        // Leaving the scan flow resets the scanner modes remembered in Memory, then brings
        // MainActivity to the front.
        Memory.forgot("detectionMode")
        Memory.forgot("flashMode")

        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        startActivity(intent)
    }

    private fun shareDocument() {
        val pages = DocumentManager.getInstance(this).pages
        val path = externalCacheDir

        // The PDF is named after the current text field and written to the external cache
        // directory.
        val file = File(path, "${scanName.text}.pdf")

        uiScope.launch {
            val error = ScanProcessor().generatePDF(this@ScanActivity, pages, file.absolutePath)

            // A failure while building the share intent is shown in a toast; old pages are cleared
            // only after the share screen was started.
            runCatching {
                if (error == null) {
                    // The authority string must match the FileProvider declared for the app.
                    val uri = FileProvider.getUriForFile(this@ScanActivity, "co.quarira.mobilemanagebac.fileprovider", file)
                    val sharedFile = SharedFile(this@ScanActivity, uri)
                    val intent = Intent(this@ScanActivity, ShareActivity::class.java)
                    intent.putExtra("Shared_Files", arrayOf(sharedFile))
                    intent.putExtra("shareURL", Memory.getString("documentScanURL"))
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)

                    // Pages are cleared only after ShareActivity was started; on a PDF error they
                    // are kept.
                    DocumentManager.clearOldPages(this@ScanActivity)
                } else {
                    Toast.makeText(this@ScanActivity, error.toString(), Toast.LENGTH_LONG).show()
                }
            }.onFailure {
                Toast.makeText(this@ScanActivity, it.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }

    fun checkIsEmpty(func: () -> Unit) {
        if (DocumentManager.getInstance(this).pages.isEmpty()) {
            func()
        }
    }

    /**
     * A true value toggles the position, so tapping a selected page deselects it; false always
     * removes it.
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
     * The three actions share one rule: enabled only while at least one page is selected.
     */
    fun enableButtons() {
        scanRotate.isEnabled = selectedList.isNotEmpty()
        scanDelete.isEnabled = selectedList.isNotEmpty()
        scanChangeColor.isEnabled = selectedList.isNotEmpty()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ScanActivity::class.java)
            // CLEAR_TOP returns to an existing instance and removes activities above it instead of
            // stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
