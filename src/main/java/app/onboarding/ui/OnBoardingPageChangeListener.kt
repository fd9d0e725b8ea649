/*
 * Keeps the onboarding footer in step with the pager. On each page selection it stores the
 * position in the view model and queues a runnable on the page indicator. It then sets the back
 * button's visibility and the next button's label and start margin for the first, last or any
 * middle page.
 */
package app.onboarding.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.AudioFocusRunnable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment.Companion.setButtonStartMargin

class OnBoardingPageChangeListener(private val fragment: OnBoardingFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.count = position
        // post queues the runnable on the indicator's message queue, so it runs after this
        // callback returns rather than inside it.
        fragment.binding.pageIndicator.post(AudioFocusRunnable(position, 1, fragment))

        // The first page has no back button, so the next button gets no start margin.
        if (position == 0) {
            fragment.binding.btBack.visibility = View.GONE
            fragment.binding.btNext.text = fragment.getString(R.string.next)
            fragment.binding.btNext.setButtonStartMargin(0)
        } else if (position == (fragment.adapter?.itemCount ?: 0) - 1) {
            fragment.binding.btBack.visibility = View.VISIBLE
            fragment.binding.btNext.text = fragment.getString(R.string.get_started)
            fragment.binding.btNext.setButtonStartMargin(fragment.largeSpacing)
        } else {
            fragment.binding.btBack.visibility = View.VISIBLE
            fragment.binding.btNext.text = fragment.getString(R.string.next)
            fragment.binding.btNext.setButtonStartMargin(fragment.largeSpacing)
        }
    }
}
