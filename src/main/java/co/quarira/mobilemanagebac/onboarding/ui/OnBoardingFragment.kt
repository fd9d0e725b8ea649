/*
 * Builds the onboarding page list from flags on the activity-scoped RosterState, hands it to an
 * OnBoardingPagesAdapter on the view pager, and wires the Next, Back and Skip controls. The
 * hosting activity sets the flags before this fragment's view is created, so onViewCreated sees
 * them. Next past the last page and Skip both finish the activity. deviceManager must be assigned
 * before onViewCreated runs, and the adapter reference is dropped when the view is destroyed.
 */
package co.quarira.mobilemanagebac.onboarding.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.network.DeviceInfoTracker
import app.onboarding.ui.OnBoardingFragmentBase
import app.onboarding.ui.OnBoardingPageChangeListener
import app.onboarding.ui.OnBoardingPagesAdapter
import extensions.dpToPx
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.OnBoardnigFragmentBinding
import co.quarira.mobilemanagebac.onboarding.data.OnBoardingPageEntity
import com.google.android.material.button.MaterialButton
import roster.state.RosterState

/**
 * Onboarding page
 * Shows a set of pages introducing new features
 */
class OnBoardingFragment : OnBoardingFragmentBase(0) {

    val binding by viewBinding(OnBoardnigFragmentBinding::bind)

    /**
     * Shared with the hosting activity, so the flags it read from intent extras are visible here.
     */
    val viewModel by activityViewModels<RosterState>()

    /**
     * Passed to the adapter in onViewCreated, so it has to be set before then or the lateinit read
     * throws.
     */
    lateinit var deviceManager: DeviceInfoTracker

    val largeSpacing = 8.dpToPx()
    val smallSpacing = 4.dpToPx()

    /**
     * Kept only while the view exists and cleared in onDestroyView.
     */
    var adapter: OnBoardingPagesAdapter? = null

    companion object {
        /**
         * Sets the left margin and zeroes the top, right and bottom margins; does nothing if the
         * layout params carry no margins.
         */
        fun MaterialButton.setButtonStartMargin(startMargin: Int) {
            if (this.layoutParams is ViewGroup.MarginLayoutParams) {
                (this.layoutParams as ViewGroup.MarginLayoutParams).setMargins(startMargin, 0, 0, 0)
                this.requestLayout()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        adapter = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.btNext.setOnClickListener {
            // For example, on item 3 of 4 pages nextItem is 4, which is not below 4, so the
            // activity finishes. With no adapter the count falls back to 0, so Next always
            // finishes.
            val nextItem = binding.viewPager.currentItem + 1
            if (nextItem < (binding.viewPager.adapter?.itemCount ?: 0)) {
                binding.viewPager.currentItem = nextItem
            } else {
                requireActivity().finish()
            }
        }

        binding.tvSkip.setOnClickListener {
            requireActivity().finish()
        }
        binding.btBack.setOnClickListener {
            // Back stops at the first page: from item 0 the target is -1 and nothing changes.
            val previousItem = binding.viewPager.currentItem - 1
            if (previousItem >= 0) {
                binding.viewPager.currentItem = previousItem
            }
        }

        val context = requireContext()
        // Onboarding pages win when both flags are true. The stashed-features page is used only
        // when onboarding is off, and an empty list results when both are off.
        val pages = if (viewModel.isOnBoardingEnabled) {
            arrayListOf(
                OnBoardingPageEntity(
                    title = context.getString(R.string.onboarding_1_title),
                    description = context.getString(R.string.onboarding_1_description),
                    imageResource = R.drawable.iphone_introscreen1,
                    tabletImageResource = R.drawable.ipad_introscreen1
                ),
                OnBoardingPageEntity(
                    title = context.getString(R.string.onboarding_2_title),
                    description = context.getString(R.string.onboarding_2_description),
                    imageResource = R.drawable.iphone_introscreen2,
                    tabletImageResource = R.drawable.ipad_introscreen2
                ),
                OnBoardingPageEntity(
                    title = context.getString(R.string.onboarding_3_title),
                    description = context.getString(R.string.onboarding_3_description),
                    imageResource = R.drawable.iphone_introscreen3,
                    tabletImageResource = R.drawable.ipad_introscreen3,
                    spannableResources = listOf(
                        R.drawable.ic_vector_actions_icon
                    )
                ),
                OnBoardingPageEntity(
                    title = context.getString(R.string.onboarding_4_title),
                    description = context.getString(R.string.onboarding_4_description),
                    imageResource = R.drawable.iphone_introscreen4,
                    tabletImageResource = R.drawable.ipad_introscreen4
                )
            )
        } else if (viewModel.isStashedFeaturesEnabled) {
            arrayListOf(
                OnBoardingPageEntity(
                    title = "Stashed features",
                    description = "Description 1"
                )
            )
        } else arrayListOf()

        this.adapter = OnBoardingPagesAdapter(pages, deviceManager)

        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(OnBoardingPageChangeListener(this))
        // Posted so it runs after the pager is laid out, applying the selection handling once to
        // the current item through a separate listener instance.
        binding.viewPager.post {
            OnBoardingPageChangeListener(this).onPageSelected(binding.viewPager.currentItem)
        }
    }
}
