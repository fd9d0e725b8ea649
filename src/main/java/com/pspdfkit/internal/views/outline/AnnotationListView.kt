/*
 * Shows the document's annotations as a list inside the outline pager, with a bottom bar that can
 * clear all annotations or switch the list into an edit mode for deleting and reordering.
 * AnnotationListProvider loads items into the shared AnnotationRecyclerAdapter and reports back
 * through onAnnotationsUpdated. That callback hides the progress bar, shows the empty message once
 * loading has finished, and enables or disables the bar buttons. A refresh requested before any
 * document is set is remembered and replayed by setDocument. startEditingAnnotations and
 * stopEditingAnnotations keep edit mode in step across this view, the touch helper and the
 * adapter.
 */
package com.pspdfkit.internal.views.outline

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pspdfkit.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener
import com.pspdfkit.internal.utilities.ClipboardUtils
import com.pspdfkit.internal.utilities.ColorUtils
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.outline.annotations.AnnotationListProvider
import com.pspdfkit.internal.views.outline.annotations.AnnotationRecyclerAdapter
import com.pspdfkit.internal.views.outline.annotations.ListItem
import com.pspdfkit.internal.views.utils.annotations.AnnotationsItemTouchHelper
import java.util.EnumSet

/**
 * View that provides outline mode for annotations.
 */
internal class AnnotationListView constructor(
    context: Context,
    private val onItemTappedListener: OutlinePagerBaseView.OnItemTappedListener<Annotation>,
    listener: OnEditRecordedListener?
) : OutlinePagerBaseView<Annotation>(context), AnnotationRecyclerAdapter.AnnotationRecyclerAdapterListener,
    AnnotationListProvider.AnnotationProviderListener {
    /**
     * This adapter is shared by the view, the provider and the touch helper, and its annotation
     * count decides both whether the bar buttons are enabled and whether refresh shows the
     * progress bar.
     */
    private val adapter = AnnotationRecyclerAdapter(context, this)
    private val annotationListProvider: AnnotationListProvider
    private val touchHelper: AnnotationsItemTouchHelper
    private val annotationListProgressBar: ProgressBar
    private val annotationListEmptyView: TextView
    private val bottomBar: View
    private val clearButton: Button
    private val editButton: ImageButton
    private var document: PdfDocument? = null

    // Tells if the document and configuration allow the document to be edited
    private var doesConfigurationAllowEditing = false
    /**
     * Set when refresh runs before a document is known, so that setDocument can run the refresh
     * once a document arrives.
     */
    private var needsAnnotationListRefresh = false
    /**
     * True while the list is in edit mode, and long-press copying is skipped while it is set.
     */
    private var editing = false
    private var editIcon: Drawable? = null
    private var doneEditingIcon: Drawable? = null
    /**
     * Changed by setAnnotationEditingEnabled, and the bottom bar is visible only when this and
     * doesConfigurationAllowEditing are both true.
     */
    private var isEditingEnabled = true
    private var isAnnotationListReorderingEnabled = true

    init {
        val defaultListedAnnotationTypes: EnumSet<AnnotationType> = PdfActivityConfiguration.DEFAULT_LISTED_ANNOTATION_TYPES
        // The provider starts with the default listed types until setListedAnnotationTypes
        // replaces them.
        annotationListProvider = AnnotationListProvider(
            defaultListedAnnotationTypes, adapter, this, listener
        )
        // The layout is inflated without attaching it and is then added explicitly with addView.
        val view = LayoutInflater.from(context).inflate(R.layout.pspdf__outline_annotation_view, this, false)
        annotationListEmptyView = view.findViewById(R.id.pspdf__annotation_list_empty_text)
        annotationListProgressBar = view.findViewById(R.id.pspdf__annotation_list_progress_bar)
        // Stays hidden until refresh finds the adapter empty.
        annotationListProgressBar.setVisibility(INVISIBLE)
        addView(view)
        val recyclerView = view.findViewById<RecyclerView>(R.id.pspdf__annotation_list_view)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.setAdapter(adapter)
        touchHelper = AnnotationsItemTouchHelper(adapter)
        ItemTouchHelper(touchHelper).attachToRecyclerView(recyclerView)
        // The lookup runs on this view rather than on the inflated layout, so it works only
        // because addView has already attached that layout.
        bottomBar = findViewById(R.id.pspdf__annotation_list_toolbar)
        clearButton = findViewById(R.id.pspdf__annotation_list_clear_all)
        clearButton.setOnClickListener { _ ->
            val dialogContext = context
            val dialogMessage = LocalizationUtils.getString(dialogContext, R.string.pspdf__clear_annotations_confirm)
            // Only the positive button clears anything, and it routes through onClearConfirmed,
            // while cancel just dismisses the dialog.
            AlertDialog.Builder(dialogContext)
                .setMessage(dialogMessage)
                .setPositiveButton(
                    LocalizationUtils.getString(dialogContext, R.string.pspdf__clear_annotations),
                    { dialog, which -> onClearConfirmed(dialog, which) })
                .setNegativeButton(
                    LocalizationUtils.getString(dialogContext, R.string.pspdf__cancel),
                    null
                )
                .create()
                .show()
        }
        editButton = findViewById(R.id.pspdf__annotation_list_edit)
        editButton.setOnClickListener { editButton -> handleEditButtonClick(editButton) }
    }

    /**
     * For example, a count of 0 returns false, and the clear and edit buttons are then disabled.
     */
    private fun areEditingButtonsEnabled() = adapter.getAnnotationCount() > 0

    private fun handleEditButtonClick(button: View) = if (editing) stopEditingAnnotations()
    else startEditingAnnotations()

    /**
     * The dialog and the button index are ignored, and the provider removes every item and later
     * reports the new list through onAnnotationsUpdated.
     */
    private fun onClearConfirmed(dialog: DialogInterface, which: Int) = annotationListProvider.removeAllItems()

    /**
     * The touch helper and the adapter receive the same flag so that gestures and the per-item
     * controls agree. The icon swaps to doneEditingIcon, which is only set once applyTheme has
     * run.
     */
    private fun startEditingAnnotations() {
        editing = true
        touchHelper.setEditing(true)
        adapter.setEditing(true)
        editButton.setImageDrawable(doneEditingIcon)
    }

    private fun stopEditingAnnotations() {
        editing = false
        touchHelper.setEditing(false)
        adapter.setEditing(false)
        editButton.setImageDrawable(editIcon)
    }

    /**
     * Called after every list update, so the bar always reflects the current number of items in
     * the adapter.
     */
    private fun updateButtonEnabledState() {
        clearButton.setEnabled(areEditingButtonsEnabled())
        editButton.setEnabled(areEditingButtonsEnabled())
        if (areEditingButtonsEnabled()) {
            clearButton.setAlpha(1f)
            editButton.getDrawable().setAlpha(255)
        } else {
            // The list leaves edit mode when it becomes empty, so a list that fills again does not
            // start in edit mode.
            stopEditingAnnotations()
            // Disabled buttons are dimmed to about half opacity, with alpha 0.5 on the button and
            // 128 of 255 on the icon drawable.
            clearButton.setAlpha(0.5f)
            editButton.getDrawable().setAlpha(128)
        }
    }

    private fun updateEditingBarVisibility() {
        if (isEditingEnabled && doesConfigurationAllowEditing) {
            bottomBar.visibility = VISIBLE
        } else {
            bottomBar.visibility = GONE
        }
    }

    // Lifecycle methods
    override fun onShow() {
        super.onShow()
        refreshIfSelected()
    }

    override fun onDetachedFromWindow() {
        // onHide runs here too, so annotation loading also stops when the view leaves the window
        // without being hidden first.
        super.onDetachedFromWindow()
        onHide()
    }

    override fun onHide() {
        super.onHide()
        // Stops any annotation loading the provider is still doing, so no further updates reach
        // this view.
        annotationListProvider.stopAnnotationUpdate()
    }

    /**
     * With no document the refresh is only deferred. Otherwise the progress bar appears only when
     * the adapter is empty, so existing items stay visible while they reload.
     */
    override fun refresh() {
        if (document == null) {
            needsAnnotationListRefresh = true
            return
        }
        needsAnnotationListRefresh = false
        if (adapter.getAnnotationCount() <= 0) {
            annotationListProgressBar.setVisibility(VISIBLE)
        }
        annotationListProvider.refreshAnnotations()
    }

    /**
     * Items without an annotation are ignored. Otherwise the hide listener is notified first, then
     * the analytics event is sent, and then the tapped annotation goes to the listener.
     */
    override fun onItemClicked(item: ListItem) {
        val annotation = item.annotation
        annotation?.let {
            notifyOnHideListener()

            Modules.getAnalytics().event("tap_annotation_in_outline_list")
                    .addAnnotationData(annotation).send()
            onItemTappedListener.onItemTapped(this, annotation)
        }
    }

    override fun onItemDeleteClicked(item: ListItem) = annotationListProvider.removeItem(item)
    /**
     * The item title is copied to the clipboard only when the document grants EXTRACT permission,
     * the item has an annotation, and the list is not in edit mode.
     */
    override fun onItemLongPressed(item: ListItem) {
        val annotation = item.annotation
        val document = this.document
        if (document != null && document.hasPermission(DocumentPermissions.EXTRACT) && annotation != null && !editing) {
            val annotationTitle = item.getTitle(getContext())
            ClipboardUtils.setClipboardText(
                annotationTitle,
                annotationTitle,
                getContext(),
                R.string.pspdf__text_copied_to_clipboard
            )
        }
    }

    /**
     * A drag in the touch helper ends here, and the move is passed to the provider so it can
     * reorder the annotations.
     */
    override fun onItemPositionSet(
        annotation: ListItem,
        destinationAnnotation: ListItem,
        position: Int
    ) = annotationListProvider.onAnnotationSwap(
        annotation,
        destinationAnnotation,
        position
    )

    /**
     * Three cases are handled. With a non-empty list, both the spinner and the message are hidden.
     * With an empty list and loading finished, the empty message is shown. With an empty list
     * while still loading, the visibility is left unchanged. In every case the button state is
     * updated afterwards.
     */
    override fun onAnnotationsUpdated(annotations: List<ListItem>, stillUpdating: Boolean) {
        if (!annotations.isEmpty()) {
            annotationListProgressBar.setVisibility(GONE)
            annotationListEmptyView.setVisibility(INVISIBLE)
        } else if (!stillUpdating) { // If no more annotations are being fetched set empty list message
            annotationListProgressBar.setVisibility(GONE)
            annotationListEmptyView.setVisibility(VISIBLE)
        }
        updateButtonEnabledState()
    }

    /**
     * Editing is allowed only when both the configuration and the document are non-null and the
     * feature check passes. Any refresh that was deferred before a document was available is then
     * replayed.
     */
    override fun setDocument(document: InternalPdfDocument?, configuration: PdfConfiguration?) {
        this.document = document
        adapter.setCurrentConfiguration(configuration)
        annotationListProvider.setDocument(document)
        annotationListProvider.setConfiguration(configuration)
        doesConfigurationAllowEditing = (configuration != null
                && document != null
                && Modules.getFeatures().canEditAnnotationsAndIsEnabled(configuration))
        updateEditingBarVisibility()
        if (needsAnnotationListRefresh) {
            refreshIfSelected()
        }
    }

    /** Sets the types of annotations to display in the list. */
    fun setListedAnnotationTypes(listedAnnotationTypes: EnumSet<AnnotationType>) {
        // A new set of types changes which annotations the list shows, so the list is reloaded if
        // this page is selected.
        annotationListProvider.setListedAnnotationTypes(listedAnnotationTypes)
        refreshIfSelected()
    }

    fun setAnnotationListReorderingEnabled(enabled: Boolean) {
        isAnnotationListReorderingEnabled = enabled
        // Only the provider acts on this flag. The field just keeps a copy of it.
        annotationListProvider.setAnnotationListReorderingEnabled(enabled)
    }

    fun setAnnotationEditingEnabled(enabled: Boolean) {
        // The bar visibility is recomputed at once, and the configuration check must still pass
        // for the bar to show.
        isEditingEnabled = enabled
        updateEditingBarVisibility()
    }

    override fun getTitle(): String = LocalizationUtils.getString(getContext(), R.string.pspdf__annotations)

    override fun getTabButtonId(): Int = R.id.pspdf__menu_pdf_outline_view_annotations

    /**
     * The edit icon is shown immediately. The done icon is only stored here for
     * startEditingAnnotations, so both drawables stay null until this method has run.
     */
    override fun applyTheme(themeConfiguration: OutlineViewThemeConfiguration) {
        setBackgroundColor(themeConfiguration.backgroundColor)
        annotationListEmptyView.setTextColor(ColorUtils.brightenColor(themeConfiguration.defaultTextColor))
        adapter.applyTheme(themeConfiguration)
        clearButton.setTextColor(themeConfiguration.annotationsBarIconColor)
        editIcon = ViewUtils.getDrawable(
            getContext(),
            themeConfiguration.annotationsEditIcon,
            themeConfiguration.annotationsBarIconColor
        )
        editButton.setImageDrawable(editIcon)
        doneEditingIcon = ViewUtils.getDrawable(
            context,
            themeConfiguration.annotationsDoneIcon,
            themeConfiguration.annotationsBarIconColor
        )
        bottomBar.setBackgroundColor(themeConfiguration.annotationsBarBackgroundColor)
    }
}
