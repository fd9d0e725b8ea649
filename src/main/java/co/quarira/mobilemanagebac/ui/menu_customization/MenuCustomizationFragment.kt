/*
 * Shows two lists of tab items that the user edits by dragging. The available list is a
 * four-column grid in portrait and a horizontal row in landscape. The current list shows at most
 * four active items. Both lists use `DragListener` with this fragment as the callback, so
 * `updated` writes the new order back as ids into the view model. That view model is scoped to the
 * host activity, which returns `activeItems` as its result. The reset button restores the first
 * four defaults in both adapters and in the view model. It is enabled only while
 * `checkIsIdentical(4)` is false.
 */
package co.quarira.mobilemanagebac.ui.menu_customization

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
import co.quarira.mobilemanagebac.adapter.bottom_menu.BottomMenuAdapter
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.extension.getPx
import co.quarira.mobilemanagebac.util.recyclerview.DragCallback
import co.quarira.mobilemanagebac.util.recyclerview.DragListener
import co.quarira.mobilemanagebac.util.recyclerview.GridItemDecoration
import timber.log.Timber

class MenuCustomizationFragment : Fragment(), DragCallback {

    companion object {
        @JvmStatic
        fun newInstance() = MenuCustomizationFragment()
    }

    private lateinit var viewModel: MenuCustomizationViewModel
    private lateinit var localeManager: LocaleManager

    /**
     * The 4 matches the span count of the portrait grid built in `checkOrientation`.
     */
    private val gridItemDecoration =
        GridItemDecoration(
            20.getPx(), 4, 5.getPx()
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // The view model is scoped to the host activity so the fragment edits the same lists
            // the activity filled from its intent. Without an attached activity this throws.
            viewModel = ViewModelProviders.of(this).get(MenuCustomizationViewModel::class.java)
        } ?: throw RuntimeException("Invalid activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_menu_customization, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        localeManager = LocaleManager.getInstance(requireContext())

        Timber.d(
            "${viewModel.availableItems}\n" +
                    "${viewModel.activeItems}\n" +
                    "${viewModel.defaultItems}"
        )

        requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).also {
            // Sets the starting state; `updated` and the reset handler recompute it after each
            // change.
            it.isEnabled = !viewModel.checkIsIdentical(4)
        }

        requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).apply {
            // Marks the first four active ids as selected in the available list. The listener
            // targets the current-items list's id.
            adapter = BottomMenuAdapter(
                viewModel.availableItems,
                selectedItems = viewModel.activeItems.take(4).toArrayList(),
                listener = DragListener(R.id.menu_customization_current_items, this@MenuCustomizationFragment)
            )
        }

        // Must run after the available adapter is set, because `checkOrientation` casts that
        // adapter to `BottomMenuAdapter`, and a null adapter would make the cast throw.
        checkOrientation(resources.configuration)

        requireView().findViewById<RecyclerView>(R.id.menu_customization_current_items).apply {
            adapter = BottomMenuAdapter(
                viewModel.activeItems.map { active -> viewModel.availableItems.first { it.id == active } }
                    .take(4).toArrayList(),
                5,
                listener = DragListener(
                    R.id.menu_customization_current_items,
                    this@MenuCustomizationFragment
                )
            )
        }

        requireView().findViewById<AppCompatTextView>(R.id.menu_customization_available).apply {
            text = localeManager.getString(R.string.menu_customizer_options)
        }
        requireView().findViewById<AppCompatTextView>(R.id.menu_customization_description).apply {
            text = localeManager.getString(R.string.menu_customizer_drag_info)
        }
        requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).apply {
            text = localeManager.getString(R.string.menu_customizer_reset_default)
        }

        requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset)
            .setOnClickListener {
                requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).apply {
                    isEnabled = false
                }
                (requireView().findViewById<RecyclerView>(R.id.menu_customization_current_items).adapter as BottomMenuAdapter).setItems(
                    viewModel.defaultItems.take(4).map { default ->
                        viewModel.availableItems.first { it.id == default }
                    }.toArrayList()
                )
                requireView().findViewById<RecyclerView>(R.id.menu_customization_current_items).adapter?.notifyDataSetChanged()
                (requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).adapter as BottomMenuAdapter)
                    .setSelectedItems(viewModel.defaultItems)
                requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).adapter?.notifyDataSetChanged()
                // After this, `activeItems` equals the first four defaults, so the button stays
                // off until a drag calls `updated`.
                viewModel.activeItems = viewModel.defaultItems.take(4).toArrayList()
            }
    }

    /**
     * Receives the current list after a drag and stores its ids in displayed order. This is the
     * list the activity returns on Done.
     */
    override fun updated(updatedList: ArrayList<TabBarItem>) {
        viewModel.activeItems = updatedList.map { it.id }.toArrayList()
        requireView().findViewById<AppCompatButton>(R.id.menu_customization_reset).also {
            it.isEnabled = !viewModel.checkIsIdentical(4)
        }
    }

    /**
     * Landscape switches the available list to a horizontal row without grid spacing. Any other
     * orientation uses a four-column grid with spacing. The adapter is told the orientation, and
     * then every item is rebound so item layouts follow it.
     */
    private fun checkOrientation(
        newConfig: Configuration
    ) {
        val availableAdapter =
            (requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).adapter as BottomMenuAdapter)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).apply {
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            // The decoration is removed because the grid spacing does not apply to a single row.
            requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items)
                .removeItemDecoration(gridItemDecoration)


            availableAdapter.setOrientation(LinearLayoutManager.HORIZONTAL)
        } else {
            requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items).apply {
                layoutManager = GridLayoutManager(requireContext(), 4)
            }
            requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items)
                .addItemDecoration(gridItemDecoration)

            availableAdapter.setOrientation(LinearLayoutManager.VERTICAL)
        }
        availableAdapter.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the layout for the new orientation on the existing views.
        checkOrientation(newConfig)
    }

}
