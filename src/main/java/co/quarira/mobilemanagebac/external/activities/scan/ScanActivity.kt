/*
 * Shows the pages of the shared scan session as a grid where the user can select, delete, rotate,
 * recolour, reorder and rename them, and add more through the scanning screen. All page data lives
 * in the ScanSession singleton, which the activity creates lazily wherever it reads it.
 * selectedItems holds the checked positions and decides which action buttons are enabled. onCreate
 * wires the views and buttons, while onResume hands the current page list to the adapter and
 * attaches a fresh drag-to-reorder helper. Leaving through finish clears scanner preferences,
 * temporary files and the session, then brings StartScanningActivity or MainActivity to the front
 * with any result.
 */
package co.quarira.mobilemanagebac.external.activities.scan

import activities.ActivityClickListener
import activities.HiltScanActivity
import activities.ScanSession
import scan.list.ReorderCallback
import scan.list.ScanAdapter
import scan.list.ScanItemListener
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.basevm.BaseViewModel
import activities.ScanMenuClickListener
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import app.config.LocaleHelper
import com.thegrizzlylabs.geniusscan.sdk.core.RotationAngle
import co.quarira.mobilemanagebac.databinding.ActivityScanBinding
import co.quarira.scanner.StartScanningActivity
import app.ui.base.GridSpacingDecoration
import dialogs.showConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scan.processing.RotatePageCoroutine
import scan.processing.SwitchColorCoroutine
import extensions.dpToPx
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements ScanItemListener so the adapter can report checkbox changes through onItemChecked.
 */
class ScanActivity : HiltScanActivity(), ScanItemListener {

    /**
     * Supplies the preferences cleared in finish and is returned from createNavigator.
     */
    private val viewModel: ScanViewModel by viewModels()

    override fun getContentView(): View? {
        return snackBarRootView
    }

    override fun setSnackBarRootView(view: View?) {
        this.snackBarRootView = view
    }

    private var snackBarRootView: View? = null
    internal lateinit var adapter: ScanAdapter
    /**
     * Adapter positions of checked pages; rebuilt from page state after a drag and emptied after a
     * delete.
     */
    val selectedItems = ArrayList<Int>()
    /**
     * Main-dispatcher scope for the colour and rotation batches, so the dialog and adapter can be
     * touched from inside them.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Kept so the previous helper can be detached before onResume attaches a new one.
     */
    private var reorderHelper: ItemTouchHelper? = null
    lateinit var dialog: ProgressDialog
    /**
     * When non-null at finish, this value is returned to the caller as
     * CUSTOM_ACTIVITY_REQUEST_DATA.
     */
    var resultUri: Uri? = null
    lateinit var binding: ActivityScanBinding

    companion object {
        const val INVALID_INDEX = 0
    }

    /**
     * Creates the session if none exists, so a fresh session counts as empty and confirmExit then
     * finishes without asking.
     */
    fun isScanListEmpty(): Boolean {
        if (ScanSession.instance == null) {
            ScanSession.instance = ScanSession()
        }

        ScanSession.instance?.pages.let {
            return it?.isEmpty() == true // Returns true only if the list exists and is empty
        }
    }

    /**
     * All three batch actions need at least one selected page, so they share one enabled state.
     */
    fun updateActionButtons() {
        binding.scanRotate.isEnabled = selectedItems.isNotEmpty()
        binding.scanDelete.isEnabled = selectedItems.isNotEmpty()
        binding.scanChangeColor.isEnabled = selectedItems.isNotEmpty()
    }

    /**
     * Asks for confirmation only when pages exist, since finish discards them; declining the
     * dialog leaves the activity open.
     */
    fun confirmExit() {
        if (isScanListEmpty()) {
            finish()
        } else {
            val positiveTitle = getString(R.string.are_you_sure_you_want_to_stop_scanning_documents)
            val positiveMessage = getString(R.string.all_scanned_files_will_be_deleted)
            val title = getString(R.string.close)
            val message = getString(R.string.cancel)
            showConfirmDialog(this, positiveTitle, positiveMessage, title, message) { result ->
                if (result) {
                    finish()
                }
            }
        }
    }

    /**
     * A checked event toggles the position: if it is already selected it is removed, otherwise
     * added; an unchecked event removes it. For example, two checked events for position 2 leave
     * selectedItems without 2.
     */
    override fun onItemChecked(position: Int, isChecked: Boolean) {
        if (isChecked) {
            if (selectedItems.indexOf(position) >= 0) {
                selectedItems.remove(position)
            } else {
                selectedItems.add(position)
            }
        } else {
            selectedItems.remove(position)
        }
        updateActionButtons()

    }

    /**
     * The session is cleared only after requestKey has been read, because that key picks the
     * activity that receives the result and is sent back as SCAN_ACTIVITY_REQUEST_KEY.
     */
    override fun finish() {
        super.finish()

        // Reset the scanner preferences
        viewModel.mbSharedPreferences.remove("detectionMode")
        viewModel.mbSharedPreferences.remove("flashMode")
        // The editor's StartScanningActivity gets the scan when it started it; else MainActivity.
        val requestKey = ScanSession.instance?.requestKey ?: 0
        val resultIntent = Intent(this, if (requestKey != 0) StartScanningActivity::class.java else MainActivity::class.java)

        // delete any files from the external files folder
        val folder: File? = this.getExternalFilesDir(null)

        // getExternalFilesDir returns null when shared storage is unavailable, and then no files
        // are removed.
        if (folder != null) {
            folder.listFiles().forEach { file ->
                file.delete()
            }
        }

        // Clear the session data
        ScanSession.instance?.pages?.clear() // Clear the pages list
        ScanSession.instance?.title = ""
        ScanSession.instance?.requestKey = 0
        // Result extras are added only when resultUri is set; the caller is brought to the front
        // either way.
        if (resultUri != null) {
            // The code and RESULT_OK travel as plain extras because the result reaches the caller
            // in a new Intent rather than through setResult.
            resultIntent.putExtra(
                "CUSTOM_ACTIVITY_REQUEST_CODE",
                199
            ) // Return a result code
            resultIntent.putExtra("SCAN_ACTIVITY_REQUEST_KEY", requestKey)
            resultIntent.putExtra(
                "CUSTOM_ACTIVITY_REQUEST_RESULT",
                Activity.RESULT_OK
            ) // Signal success
            resultIntent.putExtra(
                "CUSTOM_ACTIVITY_REQUEST_DATA",
                resultUri
            ) // Return data if necessary
        }
        // Clear the activities above the caller and hand it the result through onNewIntent
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        // Runs after super.finish(), so this activity is already finishing when the caller is
        // started.
        startActivity(resultIntent)

    }

    /**
     * Back navigation takes the same confirmation path as the toolbar.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)


        // Inflate the layout using ViewBinding
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root) // Set the root view

        // Not cancellable, so the user cannot interact while a colour or rotation batch runs.
        dialog = ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setMessage(getString(R.string.processing))
        binding.scanToolbar.setNavigationOnClickListener(ActivityClickListener(this, 0))

        binding.scanToolbar.setOnMenuItemClickListener(
            ScanMenuClickListener(
                this
            )
        )


        // The default name uses the saved locale and the pattern year-month-day-hourminute, so a
        // scan at 14:05 gets a name ending in -1405. A non-empty session title is kept instead.
        val currentDate = Date()
        val df: DateFormat = SimpleDateFormat(
            "yyyy-MM-dd-HHmm",
            LocaleHelper.getSavedLocale()
        )
        if (ScanSession.instance == null) {
            ScanSession.instance = ScanSession()
        }

        var datex =
            if (ScanSession.instance
                    ?.title?.isEmpty() == true
            ) "document-" + df.format(
                currentDate
            ) else ScanSession.instance?.title

        binding.scanName.setText(datex)

        (binding.scanName).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each edit is stored as the session title, so reopening this screen in the same
            // session restores the typed name.
            override fun afterTextChanged(editable: Editable?) {
                if (ScanSession.instance == null) {
                    ScanSession.instance = ScanSession()
                }
                ScanSession.instance?.title = editable.toString()
            }
        })

        // The adapter receives this activity as its ScanItemListener for checkbox callbacks.
        adapter = ScanAdapter(this)
        binding.scanList.setAdapter(adapter)
        // Only moves are observed; inserts, removals and changes leave selectedItems as it is.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // The reorder callback has already rearranged the pages, and each page keeps its
                // checked state, so the selection is read again from the pages.
                val pages = ScanSession.instance?.pages ?: return
                selectedItems.clear()
                pages.forEachIndexed { index, page -> if (page.getChecked()) selectedItems.add(index) }
            }
        })
        // Three columns with 8 dp gaps, converted to pixels.
        binding.scanList.addItemDecoration(GridSpacingDecoration(3, dpToPx(8)))

        binding.scanDelete.setOnClickListener {
            val pages = ScanSession.instance?.pages
            if (pages != null) {
                // Remove from the highest index down so the remaining indices stay valid
                for (x in selectedItems.sortedDescending()) {
                    pages.removeAt(x)
                }
            }
            selectedItems.clear()
            adapter.notifyDataSetChanged()
            updateActionButtons()
        }

        // Each selected page is processed in turn on the main dispatcher while the progress dialog
        // blocks input. The grid is redrawn once after the whole batch.
        binding.scanChangeColor.setOnClickListener {
            scope.launch {
                dialog.show()
                for (x in selectedItems) {
                    if (ScanSession.instance == null) {
                        ScanSession.instance = ScanSession()
                    }

                    val pages = ScanSession.instance?.pages

                    // Positions come from selectedItems, which are remapped when pages are
                    // reordered.
                    var newScanPage = pages?.get(x)
                    SwitchColorCoroutine(this@ScanActivity, newScanPage)
                }
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                dialog.hide()
            }
        }
        // Each tap requests a 90-degree counter-clockwise turn for every selected page, then
        // redraws the whole grid once.
        binding.scanRotate.setOnClickListener {
            scope.launch {
                dialog.show()
                for (x in selectedItems) {
                    if (ScanSession.instance == null) {
                        ScanSession.instance = ScanSession()
                    }

                    val pages = ScanSession.instance?.pages

                    var newScanPage = pages?.get(x)
                    val angle = RotationAngle.ROTATION_90_CCW
                    RotatePageCoroutine(this@ScanActivity, angle, newScanPage)

                }
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                dialog.hide()
            }
        }
        // The extra keeps ScanningActivity open on back navigation; pages added there appear when
        // onResume runs on return.
        binding.scanAdd.setOnClickListener {
            startActivity(Intent(this, ScanningActivity::class.java).putExtra("close_on_backnavigation", false))
        }
    }

    /**
     * Runs again on each return from ScanningActivity, so the adapter and the reorder callback get
     * the current session pages.
     */
    override fun onResume() {
        super.onResume()
        if (ScanSession.instance == null) {
            ScanSession.instance = ScanSession()
        }

        val pages = ScanSession.instance?.pages ?: emptyList()
        adapter.submitList(pages)
        // Scrolls to the last page so that newly added scans are visible.
        binding.scanList.scrollToPosition(adapter.itemCount - 1)

        updateActionButtons()
        // The callback receives the same session list the adapter shows, which it rearranges on
        // drag before the move observer rereads the selection.
        val callback = ReorderCallback(
            adapter,
            pages
        )

        val touchHelper = ItemTouchHelper(
            callback
        )

        // A new ItemTouchHelper is attached on each resume, replacing the previous one.
        reorderHelper?.attachToRecyclerView(null)
        touchHelper.attachToRecyclerView(binding.scanList)
        reorderHelper = touchHelper

    }

    /**
     * Returns the injected view model as the base class's navigator.
     */
    override fun createNavigator(): BaseViewModel {
        return viewModel
    }
}
