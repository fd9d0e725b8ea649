/*
 * Shows the drag-and-drop editor for the bottom menu: one list of all available tabs and one of
 * the current tabs, both reading and writing the ViewModel owned by the host activity. Drags reach
 * updated(), which stores the new id order in viewModel.activeItems. The reset button restores the
 * first four default ids. The reset button is enabled whenever checkIsIdentical(4) returns false.
 * The available list switches between a four-column grid and a horizontal row with the screen
 * orientation.
 */
package co.quarira.mobilemanagebac.ui.activities.menu_customization

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.ui.adapter.bottom_menu.BottomMenuAdapter
import co.quarira.mobilemanagebac.ui.components.recyclerview.DragCallback
import co.quarira.mobilemanagebac.ui.components.recyclerview.DragListener
import co.quarira.mobilemanagebac.ui.components.recyclerview.GridItemDecoration
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.extension.px
import timber.log.Timber

class MenuCustomizationFragment : Fragment(), DragCallback {

    private lateinit var viewModel: MenuCustomizationViewModel
    private lateinit var localeManager : LocaleManager

    /**
     * Kept as one instance so removeItemDecoration in landscape can remove the same object
     * addItemDecoration attached. The 4 matches the span count of the portrait grid.
     */
    private val gridItemDecoration = GridItemDecoration(20.px, 4, 5.px)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity shares the instance the activity filled from its intent; a
        // fragment with no activity fails here.
        viewModel = ViewModelProviders.of(activity ?: throw RuntimeException("Invalid activity"))
                .get(MenuCustomizationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu_customization, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localeManager = LocaleManager.getInstance(requireContext())
        Timber.d("${viewModel.availableItems}\n${viewModel.activeItems}\n${viewModel.defaultItems}")
        requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).isEnabled = !viewModel.checkIsIdentical(4)

        requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).adapter =
                BottomMenuAdapter(
                    viewModel.availableItems,
                    selectedItems = ArrayList(viewModel.activeItems.take(4)),
                    dragListener = DragListener(R.id.menu_customization_current_items, this)
                )

        // Must run after the available adapter is set, since checkOrientation casts that adapter
        // to BottomMenuAdapter.
        checkOrientation(resources.configuration)

        requireView().findViewById<RecyclerView>(R.id.menu_customization_current_items).adapter =
                BottomMenuAdapter(
                    ArrayList(viewModel.activeItems.map { id -> viewModel.availableItems.first { it.id == id } }.take(4)),
                    5,
                    dragListener = DragListener(R.id.menu_customization_current_items, this)
                )

        requireView().findViewById<AppCompatTextView>(R.id.menu_customization_available).text = localeManager.getString(R.string.menu_customizer_options)

        requireView().findViewById<AppCompatTextView>(R.id.menu_customization_description).text = localeManager.getString(R.string.menu_customizer_drag_info)

        requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).text = localeManager.getString(R.string.menu_customizer_reset_default)

        requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).setOnClickListener {
            // Disabled at once, since the tabs are about to match the defaults.
            requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).isEnabled = false

            with(requireView().findViewById<RecyclerView>(R.id.menu_customization_current_items).adapter as BottomMenuAdapter) {
                setItems(ArrayList(viewModel.defaultItems.take(4).map { id -> viewModel.availableItems.first { it.id == id } }))
            }
            // The full-refresh notify redraws the list after setItems swaps its contents.
            requireView().findViewById<RecyclerView>(R.id.menu_customization_current_items).adapter?.notifyDataSetChanged()

            with(requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).adapter as BottomMenuAdapter) {
                setSelectedItems(newItems = viewModel.defaultItems)
            }
            requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).adapter?.notifyDataSetChanged()
            // Written here directly, because reset does not go through updated().
            viewModel.activeItems = ArrayList(viewModel.defaultItems.take(4))
        }
    }

    /**
     * Called by the drag listener with the new order of the current tabs; only their ids are kept.
     */
    override fun updated(updatedList: ArrayList<TabBarItem>) {
        viewModel.activeItems = ArrayList(updatedList.map { it.id })
        requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).isEnabled = !viewModel.checkIsIdentical(4)
    }

    /**
     * Runs only for configuration changes the host handles itself rather than by being recreated;
     * otherwise the new view goes through onViewCreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        checkOrientation(newConfig)
    }

    /**
     * The adapter is told the orientation too, and notifyDataSetChanged rebinds every item under
     * the new layout manager.
     */
    private fun checkOrientation(newConfig: Configuration) {
        with(requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).adapter as BottomMenuAdapter) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).removeItemDecoration(gridItemDecoration)
                setOrientation(LinearLayoutManager.HORIZONTAL)
            } else {
                requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).layoutManager = GridLayoutManager(requireContext(),4)
                requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).addItemDecoration(gridItemDecoration)
                setOrientation(LinearLayoutManager.VERTICAL)
            }
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the shared ViewModel.
         */
        fun newInstance(): MenuCustomizationFragment {
            return MenuCustomizationFragment()
        }
    }
}
