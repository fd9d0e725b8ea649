/*
 * Builds the emoji picker and returns it as an alert dialog in landscape or a bottom sheet
 * otherwise. The layout is a seven-column grid whose listeners report selections and scrolling to
 * the dialog. Two flows from EmojisViewModel drive it: state fills the adapter and picks a
 * starting category tab, and events handle closing, tab selection and results. A chosen emoji goes
 * to the parent fragment manager as a fragment result before the dialog navigates up.
 */
package co.quarira.mobilemanagebac.chat.emoji

import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.util.extension.isLandscape
import chat.emoji.BaseEmojisDialog
import chat.emoji.BottomSheetShowListener
import chat.emoji.CategoryBarHideListener
import chat.emoji.CategoryBarScrollListener
import chat.emoji.CategoryBarShowListener
import chat.emoji.CategoryTitleSpanLookup
import chat.emoji.EmojiDialogHolder
import chat.emoji.EmojiSelection
import chat.emoji.EmojiSelectionListener
import chat.emoji.EmojisAdapter
import chat.emoji.NoOpUiEvent
import chat.emoji.ScrollToPositionEvent
import co.quarira.mobilemanagebac.databinding.EmojisDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The EmojisDialog is the actual dialog/bottom sheet that is presented to the user for emoji
 * selection. All the components exist in a bottom sheet with the ability to use it as a dialog in
 * landscape mode.
 */
class EmojisDialog : BaseEmojisDialog() {

    /**
     * viewModels() scopes this to the dialog fragment and creates it on first access.
     */
    internal val viewModel: EmojisViewModel by viewModels()

    /**
     * The return value of onCreateDialog can either be a BottomSheet dialog or the alert dialog
     * based on device orientation.
     *
     * Additionally, we link the emoji data adapter and viewModel here.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val view = EmojisDialogBinding.inflate(layoutInflater)

        // The notch is hidden in landscape, matching the alert-dialog form chosen at the end.
        view.topNotch.isGone = isLandscape(context)

        // CategoryTitleSpanLookup gets both the RecyclerView and this manager to decide span sizes
        // per position within the seven columns.
        val gridLayoutManager = GridLayoutManager(view.rvEmojis.context, 7).apply {
            spanSizeLookup = CategoryTitleSpanLookup(view.rvEmojis, this)
        }

        view.rvEmojis.layoutManager = gridLayoutManager
        view.rvEmojis.adapter = EmojisAdapter(EmojiSelectionListener(this))
        view.rvEmojis.addOnScrollListener(EmojiDialogHolder(this))

        // The CategoryBar is the horizontal bar that houses all the emoji category tabs
        val barHeight = 250
        // translationY is in pixels: show moves the category bar from 250 down to its resting 0,
        // and hide moves it from 0 to 250.
        val barShowAnimation =
            ObjectAnimator.ofFloat(view.flEmojiCategories, "translationY", barHeight.toFloat(), 0f).apply {
                addListener(CategoryBarShowListener(view))
            }
        val barHideAnimation =
            ObjectAnimator.ofFloat(view.flEmojiCategories, "translationY", 0f, barHeight.toFloat()).apply {
                addListener(CategoryBarHideListener(view))
            }

        // This listener receives both animators and the binding, so scroll handling can start
        // either one.
        view.rvEmojis.addOnScrollListener(CategoryBarScrollListener(barHideAnimation, view, barShowAnimation))

        // Each state replaces the adapter list. The Runnable passed with it selects the first
        // category's tab only while no tab is selected (selectedTabPosition is -1), so later
        // updates keep the current tab.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                (view.rvEmojis.adapter as EmojisAdapter).submitList(
                    state.items,
                    Runnable { state.emojiCategories.firstOrNull()?.position?.let { if (view.tlEmojiCategories.selectedTabPosition == -1) view.tlEmojiCategories.selectTab(view.tlEmojiCategories.getTabAt(it)) } },
                )
            }
            .launchIn(lifecycleScope)

        // ScrollToPositionEvent selects the tab at that index and does nothing if getTabAt returns
        // null.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach { event ->
                when (event) {
                    is NoOpUiEvent -> findNavController().navigateUp()
                    is ScrollToPositionEvent -> view.tlEmojiCategories.getTabAt(event.position)?.select()
                    is EmojiSelection -> {
                        // Listeners on the parent fragment manager get this under the key
                        // EmojisBottomSheetDialog, with the message id and emoji in one bundle.
                        parentFragmentManager.setFragmentResult(
                            "EmojisBottomSheetDialog",
                            bundleOf("RESULT_MESSAGE_ID" to event.emojiId, "RESULT_EMOJI_KEY" to event.emoji),
                        )
                        // The result is set before closing, so it is posted while the dialog is
                        // still on the back stack.
                        findNavController().navigateUp()
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Only the bottom-sheet branch installs BottomSheetShowListener.
        return when {
            isLandscape(activity) -> MaterialAlertDialogBuilder(requireContext())
                .setView(view.root)
                .create()

            else -> BottomSheetDialog(requireContext()).apply {
                setContentView(view.root)
                setOnShowListener(BottomSheetShowListener())
            }
        }
    }
}
