/*
 * Shows a PDF, given as a Uri extra in the launching Intent, inside a PDF fragment, with a top
 * bar, a page thumbnail bar and a text search panel. onCreate reads the Uri, reuses or creates the
 * fragment, wires the views and registers the activity as document, long-press and list-click
 * listener. Search needs the document loaded: onDocumentLoaded builds the TextSearch that the
 * search field's watcher runs queries against, and SearchResultAdapter renders page previews from
 * the same stored document. Results fill the list, and tapping one highlights it on the page and
 * jumps there. Page taps toggle the thumbnail bar, and the search panel opens and closes with a
 * circular reveal.
 */
package co.quarira.mobilemanagebac.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.ui.activities.OnScrollListenerAdapter

import com.google.android.material.textfield.TextInputEditText
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.LinkAnnotation
import com.pspdfkit.annotations.actions.ActionType
import com.pspdfkit.annotations.actions.UriAction
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.search.SearchOptions
import com.pspdfkit.document.search.SearchResult
import com.pspdfkit.document.search.TextSearch
import com.pspdfkit.document.sharing.DocumentSharingManager
import com.pspdfkit.document.sharing.ShareAction
import com.pspdfkit.document.sharing.SharingOptions
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.listeners.OnDocumentLongPressListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.search.SearchResultHighlighter

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import java.util.Locale

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

/**
 * Acts as its own document listener, long-press listener and search-list click listener, so the
 * fragment and the list call back into this class.
 */
class MBPDFActivity : AppCompatActivity(), DocumentListener, OnDocumentLongPressListener, AdapterView.OnItemClickListener {

    /**
     * Subscription for the search that is running, disposed before each new query so that only the
     * latest query's results reach the list.
     */
    internal var currentSearch: Disposable? = null
    /**
     * Set only by onItemClick to the position of the tapped result.
     */
    private var currentSearchResultIndex = 0
    /**
     * Results of the last completed search. This is the same list handed to the adapter, so a list
     * position indexes both the same way.
     */
    internal var currentSearchResults: List<SearchResult> = emptyList()
    internal lateinit var currentSearchResultTextView: TextInputEditText
    private lateinit var config: PdfConfiguration
    private lateinit var document: PdfDocument
    private lateinit var documentUri: Uri
    private lateinit var fragment: PdfFragment
    private lateinit var searchContainer: View
    private lateinit var searchText: TextView
    /**
     * Created in initSearchView, after the text watcher that uses it with !! is attached.
     */
    internal var adapter: SearchResultAdapter? = null
    private lateinit var highlighter: SearchResultHighlighter
    /**
     * Stays null until onDocumentLoaded, so text typed before the document loads starts no search.
     */
    internal var textSearch: TextSearch? = null
    /**
     * Built at the end of initSearchView and used with !! by every search.
     */
    internal var searchOptions: SearchOptions? = null
    private lateinit var titleView: TextView
    internal lateinit var thumbnailBar: PdfThumbnailBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mbpdf)
        window.statusBarColor = ContextCompat.getColor(this, R.color.blueStatusBar)
        val intent = this.intent
        // A missing EXTRA_URI throws here, so the activity cannot start without a document Uri.
        documentUri = intent.getParcelableExtra(EXTRA_URI) ?: throw IllegalStateException("Activity Intent was missing Uri extra!")

        this.config = PdfConfiguration.Builder()
                .scrollDirection(PageScrollDirection.VERTICAL)
                .scrollMode(PageScrollMode.CONTINUOUS)
                .build()

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // built only when none exists. A restored fragment keeps its own configuration.
        var fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as PdfFragment?
        if (fragment == null) {
            fragment = PdfFragment.newInstance(documentUri, config)
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit()
        }
        this.fragment = fragment

        // These must run after the fragment field is set, because initSearchView adds its
        // highlighter to the fragment. The listener calls below must run after initThumbnailBar,
        // because they read thumbnailBar.
        initTopNavigation()
        initSearchView()
        initThumbnailBar()

        fragment.addDocumentListener(this)
        // The thumbnail bar gets the same document events so it follows the fragment's page
        // changes.
        fragment.addDocumentListener(thumbnailBar.documentListener)
        fragment.setOnDocumentLongPressListener(this)
    }

    /**
     * Each view lookup throws if the layout lacks that view, so a wrong layout fails at startup
     * rather than later.
     */
    private fun initTopNavigation() {
        titleView = findViewById(R.id.pdfviewerTitle)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. Layout missing title.")

        val searchButton = findViewById<ImageButton>(R.id.pdfviewerSearchButton)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. Layout missing searchButton.")
        searchButton.setOnClickListener { showSearchView() }

        val shareButton = findViewById<ImageButton>(R.id.pdfviewerShareButton)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. Layout missing shareButton.")
        shareButton.setOnClickListener { shareButtonPressed() }

        val closeButton = findViewById<ImageButton>(R.id.pdfviewerCloseButton)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. Layout missing closeButton.")
        closeButton.setOnClickListener { finish() }
    }

    /**
     * The first Back closes an open search panel, and only a Back with the panel closed leaves the
     * activity.
     */
    override fun onBackPressed() {
        if (searchContainer.isShown) {
            hideSearchView()
            return
        }
        super.onBackPressed()
    }

    /**
     * The document is kept for search, preview rendering and sharing. TextSearch uses the same
     * config as the fragment.
     */
    override fun onDocumentLoaded(loadedDocument: PdfDocument) {
        this.document = loadedDocument
        textSearch = TextSearch(loadedDocument, this.config)
        thumbnailBar.setDocument(this.document, this.config)
        val name = documentUri.lastPathSegment ?: "PDF file"
        // Every ".pdf" is removed, in any case and anywhere in the name. "Notes.PDF" becomes
        // "Notes", and "my.pdfnotes.pdf" becomes "mynotes".
        titleView.text = name.replace(".pdf", "", ignoreCase = true)
    }

    override fun onDocumentLoadFailed(exception: Throwable) {}

    /**
     * Returning true lets every save go ahead.
     */
    override fun onDocumentSave(document: PdfDocument, saveOptions: DocumentSaveOptions): Boolean = true

    override fun onDocumentSaved(document: PdfDocument) {}

    override fun onDocumentSaveFailed(document: PdfDocument, exception: Throwable) {}

    override fun onDocumentSaveCancelled(document: PdfDocument) {}

    override fun onPageChanged(document: PdfDocument, pageIndex: Int) {}

    override fun onPageUpdated(document: PdfDocument, pageIndex: Int) {}

    override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {}

    /**
     * Reads the loaded document through the activity it casts from context, so it must be built
     * with this activity. It renders rows only from results, which exist only after the document
     * has loaded.
     */
    internal class SearchResultAdapter(context: Context) : BaseAdapter() {

        private val requireMBPDFActivity: MBPDFActivity = context as MBPDFActivity

        private val previewImageWidth: Int = context.resources.getDimensionPixelSize(R.dimen.pdfSearchPreviewImageWidth)
        private var searchResults: List<SearchResult>? = null

        /**
         * With no results set, the list shows zero rows.
         */
        override fun getCount(): Int = if (searchResults == null) 0 else searchResults!!.size

        override fun getItem(i: Int): SearchResult? = if (searchResults == null) null else searchResults!![i]

        override fun getItemId(i: Int): Long = i.toLong()

        fun setSearchResults(searchResults: List<SearchResult>?) {
            this.searchResults = searchResults
            notifyDataSetChanged()
        }

        /**
         * Keeps the page's aspect ratio at the given width. A 612 by 792 page at width 200 gives a
         * scale of about 0.327 and a height of 258 after truncation.
         */
        private fun calculateBitmapHeight(bitmapWidth: Int, pageIndex: Int): Int {
            val pageSize = requireMBPDFActivity.document.getPageSize(pageIndex)
            val scale = bitmapWidth / pageSize.width
            val scaledHeight = pageSize.height * scale
            return scaledHeight.toInt()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // Recycled rows reuse their holder, which is why any earlier render subscription on it
            // has to be dropped.
            val viewHolder = ViewHolder.get(convertView, parent)
            val searchResult = getItem(position)
            val snippet = searchResult!!.snippet
            // Make sure that we dispose any old thumbnail rendering that might still be going on before we render
            // a new thumbnail for this view.
            if (viewHolder.previewRenderSubscription != null) {
                viewHolder.previewRenderSubscription!!.dispose()
            }
            val bitmapWidth = previewImageWidth
            val bitmapHeight = calculateBitmapHeight(bitmapWidth, searchResult.pageIndex)
            // The page renders off the main thread and the bitmap is set on the main thread. The
            // subscription is stored on the holder so the next reuse of the row can dispose it.
            viewHolder.previewRenderSubscription = requireMBPDFActivity.document.renderPageToBitmapAsync(parent.context, searchResult.pageIndex, bitmapWidth, bitmapHeight)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { bitmap -> viewHolder.pagePreviewImageView.setImageBitmap(bitmap) }
            // pageIndex is zero-based, so index 0 shows as "Page 1".
            viewHolder.pageNumberTextView.text = String.format(Locale.getDefault(), "Page %d", searchResult.pageIndex + 1)
            val snippetText = snippet!!.text
            val previewText = SpannableString(snippetText)
            // The matched text inside the snippet is bolded and given a yellow background over the
            // same start and end range.
            previewText.setSpan(StyleSpan(Typeface.BOLD), snippet!!.rangeInSnippet.startPosition, snippet!!.rangeInSnippet.endPosition, 0)
            previewText.setSpan(BackgroundColorSpan(Color.YELLOW), snippet!!.rangeInSnippet.startPosition, snippet!!.rangeInSnippet.endPosition, 0)

            viewHolder.previewTextView.text = previewText
            return viewHolder.view
        }
    }

    /**
     * Holds one row's views and is stored as the row view's tag so recycled rows skip the lookups.
     */
    internal class ViewHolder(val view: View) {

        var previewRenderSubscription: Disposable? = null
        val pageNumberTextView: TextView = view.findViewById(R.id.pageNumberTextView)
        val previewTextView: TextView = view.findViewById(R.id.previewTextView)
        val pagePreviewImageView: ImageView = view.findViewById(R.id.pagePreviewImageView)

        companion object {
            // A convertView must carry a ViewHolder tag, which only rows inflated here are given.
            operator fun get(convertView: View?, parent: ViewGroup): ViewHolder {
                val viewHolder: ViewHolder
                if (convertView != null) {
                    viewHolder = convertView.tag as ViewHolder
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_mbpdf_search_ui_item, parent, false)
                    viewHolder = ViewHolder(view)
                    view.tag = viewHolder
                }
                return viewHolder
            }
        }
    }

    /**
     * Highlights all current results on the pages, marks the tapped one as selected, jumps to its
     * page without animation and closes the panel. The results stay highlighted after the panel
     * closes.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        hideSoftKeyboard()
        currentSearchResultIndex = position

        highlighter.setSearchResults(currentSearchResults)
        highlighter.setSelectedSearchResult(currentSearchResults[position])
        currentSearchResults.getOrNull(position)?.let {
            fragment.setPageIndex(it.pageIndex, false)
        }

        hideSearchView()
    }

    /**
     * Choosing a page in the thumbnail bar moves the fragment to that page.
     */
    private fun initThumbnailBar() {
        thumbnailBar = findViewById(R.id.thumbnailBar)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. The example layout was missing thumbnail bar view.")
        thumbnailBar.setOnPageChangedListener { _, pageIndex -> fragment.setPageIndex(pageIndex) }
    }

    /**
     * As a drawable provider, the highlighter draws the search results over the fragment's pages.
     */
    private fun initSearchView() {
        highlighter = SearchResultHighlighter(this)
        fragment.addDrawableProvider(highlighter)

        val cancelButton = findViewById<Button>(R.id.pdfSearchCancelButton)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. Layout missing cancelButton.")
        // Setting the text to null also fires afterTextChanged with empty text, which disposes any
        // running search and empties the list.
        cancelButton.setOnClickListener {
            hideSearchView()
            clearCurrentSearchResults()
        }

        searchContainer = findViewById(R.id.pdfSearchViewContainer)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. Layout missing searchViewContainer.")
        val listView = findViewById<ListView>(R.id.pdfSearchResultsListView)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. Layout missing listView.")
        currentSearchResultTextView = findViewById<TextInputEditText>(R.id.pdfSearchCurrentSearchEditText)
                ?: throw IllegalStateException("Error while loading MBPDFActivity. Layout missing currentSearchEditText.")
        // Only search for strings longer than 2 characters.
        currentSearchResultTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Reads the field's current text, so each keystroke searches the full query.
            override fun afterTextChanged(s: Editable) {
                val stringToSearch = currentSearchResultTextView.text.toString()
                if (stringToSearch.length > 2) {
                    currentSearch?.dispose()
                    textSearch?.let { search ->
                        currentSearch = search.performSearchAsync(stringToSearch, searchOptions!!)
                                .onErrorResumeWith(Flowable.empty())
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer<List<SearchResult>> { searchResults ->
                                    currentSearchResults = searchResults ?: emptyList()
                                    adapter!!.setSearchResults(searchResults)
                                })
                    }
                } else {
                    // Text of two characters or fewer clears both the stored results and the list,
                    // so a shortened query leaves nothing stale on screen; a running search is
                    // disposed so it can't fill them again.
                    currentSearch?.dispose()
                    currentSearchResults = emptyList()
                    adapter!!.setSearchResults(null)
                }
            }
        })
        adapter = SearchResultAdapter(this)
        listView.adapter = adapter
        listView.onItemClickListener = this
        // Any scroll that is not idle hides the keyboard so it does not cover the results.
        listView.setOnScrollListener(object : OnScrollListenerAdapter() {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    hideSoftKeyboard()
                }
            }
        })

        // Snippets of 40 characters give each result row some text around the match.
        searchOptions = SearchOptions.Builder()
                .snippetLength(40)
                .build()
    }

    /**
     * Does nothing if the panel is already visible. The thumbnail bar fades out, and focus and the
     * keyboard are posted to run after the fade ends. Meanwhile the panel reveals from radius 0 to
     * the full radius.
     */
    private fun showSearchView() {
        if (searchContainer.visibility != View.VISIBLE) {
            thumbnailBar.animate().alpha(0f).withEndAction {
                thumbnailBar.visibility = View.INVISIBLE
                Handler().post {
                    currentSearchResultTextView.requestFocus()
                    UIUtil.showKeyboard(this@MBPDFActivity, currentSearchResultTextView)
                }
            }
            searchContainer.visibility = View.VISIBLE
            createRevealAnimation(true).start()
        }
    }

    /**
     * The panel is set INVISIBLE only when the shrink animation ends, so it stays visible while it
     * shrinks. Results and query are kept, and only the cancel button clears them.
     */
    private fun hideSearchView() {
        if (searchContainer.visibility != View.INVISIBLE) {
            val animation = createRevealAnimation(false)
            animation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    searchContainer.visibility = View.INVISIBLE
                }
            })
            animation.start()
            UIUtil.hideKeyboard(this)
        }
    }

    /**
     * Clearing the text also empties the list through the text watcher.
     */
    private fun clearCurrentSearchResults() {
        highlighter.clearSearchResults()
        currentSearchResultTextView.text = null
    }

    /**
     * Returning false leaves document clicks to the fragment.
     */
    override fun onDocumentClick(): Boolean = false

    /**
     * The keyboard is hidden only when some view has focus.
     */
    private fun hideSoftKeyboard() {
        if (currentFocus != null) {
            UIUtil.hideKeyboard(this@MBPDFActivity)
        }
    }

    /**
     * Every long press gives haptic feedback. A long press on a URI link shows its address in a
     * toast and is consumed even when the address is null. Any other long press returns false and
     * is left to the fragment.
     */
    override fun onDocumentLongPress(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, longPressedAnnotation: Annotation?): Boolean {
        fragment.view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        if (longPressedAnnotation is LinkAnnotation) {
            val linkAnnotation = longPressedAnnotation
            val action = linkAnnotation.action
            if (action != null && action.getType() === ActionType.URI) {
                val uriToShow = (action as UriAction).uri
                if (uriToShow != null) {
                    Toast.makeText(this, uriToShow, Toast.LENGTH_LONG).show()
                }
                return true
            }
        }
        return false
    }

    /**
     * Each page tap fades the thumbnail bar out or back in. Returning false lets the fragment go
     * on handling the tap.
     */
    override fun onPageClick(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?): Boolean {
        if (thumbnailBar.isShown) {
            thumbnailBar.animate()
                    .alpha(0f)
                    .withEndAction { thumbnailBar.visibility = View.INVISIBLE }
        } else {
            thumbnailBar.alpha = 0f
            thumbnailBar.visibility = View.VISIBLE
            thumbnailBar.animate().alpha(1f)
        }
        return false
    }

    /**
     * The radius is the screen diagonal, which is more than the farthest point from the top-center
     * origin. On a 1080 by 1920 screen the diagonal is about 2203, while the farthest corner is
     * about 1994 from (540, 0).
     */
    private fun createRevealAnimation(shouldShow: Boolean): Animator {
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        val distance = Math.sqrt(size.x * size.x + size.y * size.y.toDouble())
        val dimension = distance.toFloat()
        var startingRadius = dimension

        var endingRadius = 0f
        if (shouldShow) {
            val temp = startingRadius
            startingRadius = endingRadius
            endingRadius = temp
        }
        // The circle is centred at the middle of the top edge. Showing grows it from 0 to the
        // diagonal, and hiding shrinks it back to 0.
        return ViewAnimationUtils.createCircularReveal(searchContainer, size.x / 2, 0, startingRadius, endingRadius)
    }

    /**
     * Shares the loaded document through a send action, named after the Uri's last path segment.
     */
    fun shareButtonPressed() {
        val targetName = documentUri.lastPathSegment ?: "PDF file"
        val sharingOptions = SharingOptions(targetName.replace(".pdf", "", ignoreCase = true))
        // The shared name drops ".pdf" the same way as the title. document is lateinit, so nothing
        // is shared until it has loaded.
        if (!::document.isInitialized) return
        DocumentSharingManager.shareDocument(this, document, ShareAction.SEND, sharingOptions)
    }

    companion object {
        /**
         * Intent extra key under which the caller must put the document Uri.
         */
        const val EXTRA_URI = "MBPDFActivity.EXTRA_URI"
    }
}
