/*
 * Connects the create-text-block floating buttons to the fragment's document view. A click asks
 * the content-editing handler to create a block on a page chosen from the visible pages. The
 * constructor registers a document listener and, if the view already exists, a content-editing
 * mode listener. Entering the mode shows the button container, and exiting hides it. Page changes
 * show or hide the second-page button, which also moves the main button. Call unbind to drop both
 * listeners.
 */
package com.pspdfkit.internal.ui.contentediting

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PSPDFKitViews
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.special_mode.controller.ContentEditingController
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager
import o20.x_2

/**
 * Class coordinating visual updates of floating action button used to create new text blocks in Content Editing mode.
 */
internal class ContentEditingFabsCoordinator(
    private val fragment: PdfFragment,
    private val views: PSPDFKitViews,
    private val configuration: PdfConfiguration
) : DocumentListener {

    private val document: PdfDocument
        get() = fragment.document

    /**
     * This is read fresh on every access because it can be null before the fragment's view
     * coordinator has created the document view.
     */
    private val documentView: DocumentView?
        get() = fragment.internal.viewCoordinator.documentView

    private val mainPageButton: FloatingActionButton?
        get() = views.mainPageCreateTextBlockButton

    private val secondPageButton: FloatingActionButton?
        get() = views.secondPageCreateTextBlockButton

    private val secondPageButtonParent: View?
        get() = secondPageButton?.parent as? View

    /**
     * A non-null value means the mode listener is installed. It prevents double registration and
     * gives unbind the instance to remove.
     */
    private var contentEditingListener: ContentEditingManager.OnContentEditingModeChangeListener? = null

    private fun configureButtonClickListener(fab: FloatingActionButton?, choosePageIndex: (visiblePages: List<Int>) -> Int) {
        fab?.setOnClickListener {
            val visiblePages = documentView?.visiblePages
            // With no visible pages there is no page to target, so the click does nothing.
            if (visiblePages.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val pageToAddTextBlockTo = choosePageIndex(visiblePages)
            // A negative index from the selector means no suitable page, and no block is created.
            if (pageToAddTextBlockTo >= 0) {
                documentView?.contentEditingHandler?.createTextBlockAndStartEditing(pageToAddTextBlockTo)
            }
        }
    }

    /**
     * Each button gets its own page selector from x_2, applied to the same visible-page list.
     */
    private fun configureButtonClickListeners() {
        configureButtonClickListener(
            fab = mainPageButton,
            choosePageIndex = { x_2.n0(it) }
        )
        configureButtonClickListener(
            fab = secondPageButton,
            choosePageIndex = { x_2.v0(it) }
        )
    }

    private fun installContentEditingListener() {
        // If the document view is still null here, nothing is stored, so onDocumentLoaded can
        // retry later.
        if (contentEditingListener != null) return
        documentView?.apply {
            val listener = object : ContentEditingManager.OnContentEditingModeChangeListener {
                override fun onEnterContentEditingMode(controller: ContentEditingController) {
                    // Second-button visibility is refreshed before the container is shown, so the
                    // layout matches the current spread.
                    updateSecondPageButtonVisibility()
                    views.createTextBlockButtonsContainer?.visibility = View.VISIBLE
                }

                override fun onExitContentEditingMode(controller: ContentEditingController) {
                    views.createTextBlockButtonsContainer?.visibility = View.INVISIBLE
                }
            }
            contentEditingManager.addOnContentEditingModeChangeListener(listener)
            contentEditingListener = listener
        }
    }

    private fun installDocumentListener() {
        fragment.addDocumentListener(this)
    }

    init {
        configureButtonClickListeners()
        installContentEditingListener()
        installDocumentListener()
    }

    private fun showSecondPageButton(show: Boolean) {
        if (secondPageButton == null) {
            return
        }

        // Hiding the parent with GONE removes the button's whole wrapper from the layout.
        secondPageButtonParent?.visibility = if (show) View.VISIBLE else View.GONE

        // Main page create text block button position depends on the secondary button visibility.
        mainPageButton?.let { fab ->
            (fab.layoutParams as? FrameLayout.LayoutParams)?.let { layoutParams ->
                layoutParams.gravity = if (show) Gravity.START else Gravity.END
                // Assigning the params back is what makes the view lay out again with the new
                // gravity.
                fab.layoutParams = layoutParams
            }
        }
    }

    private fun updateSecondPageButtonVisibility() {
        documentView?.apply {
            visiblePages?.let {
                // For example, two visible pages in a double-page spread show the second button,
                // and one visible page hides it.
                showSecondPageButton(it.count() > 1)
            }
        }
    }

    override fun onDocumentLoaded(document: PdfDocument) {
        // This retries registration for the case where the document view did not exist at
        // construction time.
        installContentEditingListener()
    }

    override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
        // A negative sibling index means the current page has no paired page, so only the main
        // button remains.
        showSecondPageButton(
            show = fragment.getSiblingPageIndex(pageIndex) >= 0
        )
    }

    fun unbind() {
        // Removing the document listener stops further page-change updates.
        fragment.removeDocumentListener(this)

        // Check if contentEditingListener is set and remove it.
        contentEditingListener?.let {
            documentView?.apply {
                // Removal needs the same manager the listener was added to, so it has no effect
                // once the document view is gone.
                contentEditingManager?.removeOnContentEditingModeChangeListener(it)
            }
        }
    }
}
