/*
 * Gives a ViewPager2 one prebuilt fragment per position and sets the same shared arguments bundle
 * on each fragment as it is handed out.
 */
package co.quarira.mobilemanagebac.eventScreen.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class EventTabAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>,
    private val arguments: Bundle?
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int) =
        fragments[position].apply { this.arguments = this@EventTabAdapter.arguments }

    override fun getItemCount() = fragments.size

}
