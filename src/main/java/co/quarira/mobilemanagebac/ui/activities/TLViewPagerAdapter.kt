/*
 * Supplies ViewPager2 pages from a PagesViewModel and builds one fragment per page according to
 * its route type. Positions map to stable ids through items.itemId, and containsItem checks the
 * view model by id, which FragmentStateAdapter uses to keep or drop saved fragments when the list
 * changes. Native routes are built by the activity's nativeRouter, and other routes get a
 * TLWebViewFragment.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.quarira.mobilemanagebac.RNModules.TLManagerState
import co.quarira.mobilemanagebac.data.entity.PagesViewModel
import co.quarira.mobilemanagebac.ui.fragments.TLReactFragment
import co.quarira.mobilemanagebac.ui.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.util.TLRouteType
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class TLViewPagerAdapter(
    private val items: PagesViewModel,
	private val activity: TLActivity
) : FragmentStateAdapter(activity as FragmentActivity) {
	
	override fun getItemCount() = items.size
	
	override fun createFragment(position: Int): Fragment {
		val itemId = items.itemId(position)
		val item = items.getItemById(itemId)
		return if (item.type == TLRouteType.native) {
			try {
				// The state is set before building, so it stays Initialized even when building
				// throws and the fallback is used.
				activity.tlManager?.state = TLManagerState.Initialized
				
				activity.nativeRouter.buildFragment(item)
			} catch (e: NoSuchElementException) {
				Log.d("TlActivity", "can't create fragment for ${item.href}")
				TLReactFragment.Builder(item.moduleName).build(item, itemId.toString())
			} catch (e: NullPointerException) {
				Log.d("TlActivity", "can't create fragment for ${item.href}")
				TLReactFragment.Builder(item.moduleName).build(item, itemId.toString())
			} catch (e: ConcurrentModificationException) {
				Log.d("TlActivity", "can't create fragment for ${item.href}")
				TLReactFragment.Builder(item.moduleName).build(item, itemId.toString())
			}
		} else {
			TLWebViewFragment.newInstance(item, itemId.toString())
		}
	}
	
	override fun getItemId(position: Int): Long = items.itemId(position)
	
	override fun containsItem(itemId: Long): Boolean = items.contains(itemId)
}
