/*
 * Shows a single-choice list of SelectItem rows from SingleSelectViewModel, with a radio button
 * reflecting each item's selected flag. onViewCreated builds the adapter from the current items
 * and adds a themed inset divider. observe() then collects the view model's loading and items
 * flows while the view lifecycle is started. Each new items list is diffed against the adapter's
 * own mutable list, which is overwritten in place before updates are dispatched, so the adapter
 * and DiffUtil share one list. Row clicks go through DispatchClickListener, and resume and pause
 * set or clear mainViewModel's shared loading flag.
 */
package co.quarira.mobilemanagebac.ui.singleselect

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.SingleSelectFragmentBinding
import co.quarira.mobilemanagebac.databinding.SingleSelectItemBinding
import extension.clearItemDecorations
import app.util.extension.dpToPx
import app.util.extension.loadIcon
import app.util.extension.viewLifecycle
import app.util.extension.viewLifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import select.SelectItem
import upcoming.DispatchClickListener

class SingleSelectFragment : BaseFragment(R.layout.single_select_fragment) {

    private val viewModel by viewModels<SingleSelectViewModel>()
    override val presenter get() = viewModel

    private val binding by viewBinding(SingleSelectFragmentBinding::bind)

    /**
     * Clears the loading flag that onResume set, before the base pause runs, so the flag does not
     * stay set while this screen is away.
     */
    override fun onPause() {
        mainViewModel.isLoadingState.value = false
        super.onPause()
    }

    override fun onResume() {
        mainViewModel.isLoadingState.value = true
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Starts from a copy of the items already in the view model. observe() later rewrites this
        // same MutableList, so a first emission of the same list diffs to no changes.
        adapter = SingleSelectAdapter(
            items = viewModel.items.value.toMutableList()
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter

        // Themed list divider, inset from the start by 12dp.
        val recyclerView = binding.recyclerView
        val spacing = dpToPx(12)
        // Removes any existing decorations first, so only the one divider added below is drawn.
        recyclerView.clearItemDecorations()
        // Only one attribute is requested, so the divider drawable sits at index 0. The TypedArray
        // is recycled only after that drawable has been read.
        val attributes = recyclerView.context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = InsetDrawable(attributes?.getDrawable(0), spacing, 0, 0, 0)
        attributes?.recycle()
        val decoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(divider)
        recyclerView.addItemDecoration(decoration)

        observe()
    }

    private fun observe() {
        viewModel.loadingView.flowWithLifecycle(viewLifecycle)
            .onEach { isLoading ->
                binding.progressBar.isVisible = isLoading
            }
            .launchIn(viewLifecycleScope)

        viewModel.items.flowWithLifecycle(viewLifecycle)
            .onEach { items ->
                binding.emptyBlockView.isVisible = items.isEmpty()

                // oldItems is the adapter's own list, not a copy. The diff must be computed before
                // the list is cleared, and updates are dispatched only after it holds the new
                // items, so rebinds read new data. Example: old [A, B] and new [A, C, B] give one
                // insert at position 1.
                val oldItems = adapter.items
                val diffResult = DiffUtil.calculateDiff(DiffCallback(oldItems, items))
                oldItems.clear()
                oldItems.addAll(items)
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            }
            .launchIn(viewLifecycleScope)
    }

    /**
     * Assigned in onViewCreated before observe() runs; reading it earlier throws.
     */
    private lateinit var adapter: SingleSelectAdapter

    /**
     * Inner so that its holders can pass the enclosing fragment to DispatchClickListener.
     */
    inner class SingleSelectAdapter(
        val items: MutableList<SelectItem>,
    ) : RecyclerView.Adapter<SingleSelectAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                SingleSelectItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        inner class ViewHolder(
            val itemBinding: SingleSelectItemBinding
        ) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(entity: SelectItem) {
                itemBinding.apply {
                    tv.text = entity.title
                    entity.icon?.let { icon ->
                        iv.loadIcon(icon, null)
                    }
                    // Picking a row hands the chosen item's id to the previous screen under
                    // "SINGLE_SELECT_ITEMS" and closes this screen; the listener is re-set on every
                    // bind so it always carries the item now shown in that holder.
                    root.setOnClickListener(DispatchClickListener(1, this@SingleSelectFragment, entity))
                    // The radio state comes only from the item's selected flag; a click does not
                    // toggle it here.
                    rb.isChecked = entity.selected
                }
            }
        }
    }

    inner class DiffCallback(private val oldList: List<SelectItem>, private val newItems: List<SelectItem>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Both identity and contents use equals, so an item whose fields change is reported as a
         * removal plus an insertion rather than as a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }

        /**
         * DiffUtil calls this only for pairs already judged the same, so with equals it always
         * returns true.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }

        /**
         * The base callback returns null, so changed rows get a full rebind with no payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
