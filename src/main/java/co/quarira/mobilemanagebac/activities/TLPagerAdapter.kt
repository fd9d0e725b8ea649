package co.quarira.mobilemanagebac.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import co.quarira.mobilemanagebac.data.entity.PagesViewModel
import co.quarira.mobilemanagebac.fragments.TLReactFragment
import co.quarira.mobilemanagebac.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.util.TLRouteType

/** Pager adapter creating a fragment for each page route  */
class TLPagerAdapter(
    private val activity: TLActivity,
    private val items: PagesViewModel,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(
    fragmentActivity
) {

    /** Create a fragment at given position */
    override fun createFragment(position: Int): Fragment {
        // The stable item id, not the position, is what identifies the page, so the fragment is
        // built for the id's route.
        val itemId = items.itemId(position)
        val route = items.getItemById(itemId)
        return if (route.type == TLRouteType.native_)
            TLReactFragment.Builder(route.moduleName).build(route)
        else {
            TLWebViewFragment.newInstance(route, itemId)
        }
    }

    /** Get item count */
    override fun getItemCount(): Int {
        // The count must stay in step with itemId and contains, or the pager will show or drop the
        // wrong fragments.
        return items.size
    }

    /** Get item id at position */
    override fun getItemId(position: Int): Long {
        // Overriding this together with containsItem lets the pager keep fragments across inserts
        // and replacements by id.
        return items.itemId(position)
    }

    /** Check if has item by id */
    override fun containsItem(itemId: Long): Boolean {
        return items.contains(itemId)
    }
}
