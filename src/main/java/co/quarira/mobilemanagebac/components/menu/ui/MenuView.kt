/*
 * Scrollable menu widget that shows items in a RecyclerView, either as a grid or as an expandable
 * list, with an optional header row holding a title and a toggle icon. XML attributes read at
 * construction decide persistence, the default mode, selection, the adapter tag and the header.
 * The mode lives in a MenuViewModel found through the view tree, so it is restored only after
 * attachment, at lifecycle creation. applyLayoutManager then builds the layout manager and
 * adapter, reusing the list kept by setItems.
 */
package co.quarira.mobilemanagebac.components.menu.ui

import id.ExpandableMenuAdapter
import id.MenuTouchListener
import id.VerticalMenuAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.components.menu.viewModel.MenuViewModel
import co.quarira.mobilemanagebac.components.menu.viewModel.MenuViewModel.LayoutMode
import extension.configureGrid
import app.util.extension.dpToPx
import androidx.fragment.app.FragmentManager.findFragment

class MenuView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    /**
     * Resolved on first access and cached by lazy, including a null result when the view tree has
     * no ViewModelStoreOwner at that moment. Views under the same owner get the same instance.
     */
    private val viewModel: MenuViewModel? by lazy {
        this.findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it)[MenuViewModel::class.java]
        }
    }

    /**
     * Acts as the single direct child that a NestedScrollView accepts, and stacks the header views
     * and the list inside it.
     */
    private var container: FrameLayout = FrameLayout(context)
    private var recyclerView: RecyclerView
    /**
     * Stays null without a header, so the icon updates in applyLayoutManager are skipped.
     */
    private var toggleButton: ImageView? = null
    /**
     * Holds the last list given to setItems, which is copied into each new adapter on every
     * rebuild.
     */
    private var items: List<MenuItemEntity> = listOf()

    /**
     * findFragment throws IllegalStateException when this view is not inside a fragment. That case
     * yields null, which is what the adapters then receive.
     */
    private val fragment: Fragment?
        get() {
            try {
                return findFragment(this)
            } catch (e: IllegalStateException) {
            }
            return null
        }
    /**
     * Returns the mode from the view model, or GRID when no view model is available.
     */
    private val layoutManager: LayoutMode
        get() {
            return viewModel?.layoutMode ?: LayoutMode.GRID
        }

    // Values read from the MenuViewAttributes styleable
    private var rememberLayout: Boolean = false
    private var allowSelection: Boolean = false
    /**
     * Passed unchanged to whichever adapter gets built.
     */
    private var tag: String? = null
    /**
     * Index into LayoutMode.values(), used only when rememberLayout is false.
     */
    private var defaultLayout: Int = 0
    private var showHeader: Boolean = false

    companion object {
        /**
         * Extension that exposes the private lazy view model, so calling it triggers the one-time
         * resolution.
         */
        fun MenuView.viewModelOf(): MenuViewModel? {
            return viewModel
        }
    }


    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MenuViewAttributes,
            0, 0
        ).apply {

            // Each attribute is read by a fixed index in its own try, so a failed read leaves only
            // that field at its default while the rest still load.
            try {
                rememberLayout = getBoolean(4, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                allowSelection = getBoolean(2, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                tag = getString(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                defaultLayout = getInteger(1, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                showHeader = getBoolean(3, false)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after all five reads, whether or not the last one fails.
                recycle()
            }
        }

        // Sizes are converted from dp so spacing scales with density. The 28dp icon height also
        // serves as the list's top offset.
        val iconWidth = dpToPx(48)
        val iconHeight = dpToPx(28)
        val marginStart = dpToPx(12)
        val margin = dpToPx(4)
        setPadding(margin, 0, margin, 0)

        if (showHeader) {
            val title = TextView(ContextThemeWrapper(context, R.style.AccountGroup)).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply{
                    setMargins(marginStart, 0, 0, 0)
                }
                text = context.getString(R.string.menu)
                setTextColor(
                    ContextCompat.getColor(context, R.color.grey_900)
                )
            }

            val icon = ImageView(context).apply{
                layoutParams = FrameLayout.LayoutParams(iconWidth, iconHeight).apply {
                    gravity = Gravity.END
                }
                setPadding(0, dpToPx(2), 0, dpToPx(8))
                setImageResource(R.drawable.ic_list)

                // Flips the mode in the view model and rebuilds right away. The click does nothing
                // when no view model is found.
                setOnClickListener { _ ->
                    viewModelOf()?.let {
                        when (it.layoutMode) {
                            LayoutMode.LINEAR -> {
                                it.layoutMode = LayoutMode.GRID
                            }

                            LayoutMode.GRID -> {
                                it.layoutMode = LayoutMode.LINEAR
                            }
                        }

                        applyLayoutManager()

                        // Stores true for GRID and false for LINEAR, under the key that onCreate
                        // reads back.
                        if (rememberLayout){
                            it.mbSharedPreferences.putBoolean("MENU_VIEW_GRID", it.layoutMode == LayoutMode.GRID)
                        }
                    }
                }
            }

            container.addView(title)
            container.addView(icon)
            toggleButton = icon
        }

        recyclerView = RecyclerView(context).apply{
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // FrameLayout stacks its children at the top, so with the header the list starts
                // 28dp down, just below the 28dp-tall icon. Without the header it gets a 12dp gap.
                setMargins(0, if (showHeader) iconHeight else marginStart,0,0)
            }
            // Leaves scrolling to the enclosing NestedScrollView.
            isNestedScrollingEnabled = false
        }

        container.addView(recyclerView)

        addView(container)
    }

    /**
     * Replaces both the layout manager and the adapter on every call. The tablet flag is false
     * when there is no view model or device manager.
     */
    fun applyLayoutManager() {
        when(layoutManager) {
            LayoutMode.LINEAR -> {
                recyclerView.layoutManager = LinearLayoutManager(context)
                configureGrid(
                    recyclerView,
                    viewModelOf() != null && (viewModelOf()?.deviceManager?.isTablet() ?: false),
                    1,
                    dpToPx(12),
                    true
                )
                // The ArrayList copy lets setItems clear and refill the adapter's own list without
                // altering the stored one.
                recyclerView.adapter = ExpandableMenuAdapter(
                    ArrayList(items),
                    fragment,
                    allowSelection,
                    tag,
                    viewModelOf()?.analyticTrackingManager
                )
                // The icon shows the mode the toggle switches to: grid while the list is shown,
                // and list while the grid is shown.
                toggleButton?.setImageResource(R.drawable.vector_grid_line)
            }
            LayoutMode.GRID -> {
                // Tablets get 4 columns and other devices 2; for example, 6 items fill 2 rows on a
                // tablet and 3 rows on a phone.
                val spanCount = if (viewModelOf()?.deviceManager?.isTablet() == true) 4 else 2
                recyclerView.layoutManager = GridLayoutManager(context, spanCount)
                configureGrid(
                    recyclerView,
                    viewModelOf() != null && (viewModelOf()?.deviceManager?.isTablet() ?: false),
                    spanCount,
                    dpToPx(12),
                    true
                )
                recyclerView.adapter = VerticalMenuAdapter(
                    ArrayList(items),
                    fragment,
                    allowSelection,
                    tag,
                    viewModelOf()?.analyticTrackingManager
                )
                toggleButton?.setImageResource(R.drawable.ic_list)
            }
        }
    }

    /**
     * applyLayoutManager already builds a fresh adapter from the new list. The safe casts then
     * match whichever adapter type that mode installed, so only that one is refilled and notified.
     */
    fun setItems(itemList: List<MenuItemEntity>) {
        this.items = itemList

        applyLayoutManager()

        (recyclerView.adapter as? VerticalMenuAdapter)?.let {
            it.items.clear()
            it.items.addAll(itemList)
            it.notifyDataSetChanged()
        }

        (recyclerView.adapter as? ExpandableMenuAdapter)?.let {
            it.items.clear()
            it.items.addAll(itemList)
            it.notifyDataSetChanged()
        }
    }

    /**
     * The lifecycle owner is reachable only once the view is attached. An observer added to a
     * lifecycle that is already past CREATED still receives onCreate at once, so a late attachment
     * still restores the mode.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lifecycleOwner = this.findViewTreeLifecycleOwner()
        lifecycleOwner?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    try {
                        viewModelOf()?.let {
                            it.layoutMode =
                                if (rememberLayout) {
                                    // When nothing has been stored yet, the default true selects
                                    // GRID.
                                    if (viewModelOf()?.mbSharedPreferences?.getBoolean(
                                            "MENU_VIEW_GRID",
                                            true
                                        ) == true
                                    ) LayoutMode.GRID else LayoutMode.LINEAR
                                } else {
                                    // An index outside the enum throws. The catch below logs it,
                                    // and the view model keeps its previous mode.
                                    LayoutMode.values()[defaultLayout]
                                }
                        }
                    } catch (e: Exception) {
                        Log.e("MenuView", "init $e")
                        e.printStackTrace()
                    }
                    // Runs even if restoring failed, so the list is always built using the view
                    // model's current mode, or GRID when there is no view model.
                    applyLayoutManager()
                }
            }
        )
    }

    /**
     * Replaces any earlier touch listener on the list. The lint suppression covers a touch
     * listener set on a view that never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnTouchUpListener(function: () -> Unit) {
        recyclerView.setOnTouchListener(
            MenuTouchListener(0, function)
        )
    }
}
