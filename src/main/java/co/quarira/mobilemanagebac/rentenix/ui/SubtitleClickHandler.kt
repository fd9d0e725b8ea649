/*
 * Handles a subtitle tab event: a click moves to the subtitle's href, either through the
 * navigation router or by retargeting and reloading the fragment's route in place, while a
 * non-click reselects the tab whose subtitle matches the fragment's selected href.
 */
package co.quarira.mobilemanagebac.rentenix.ui

import co.quarira.mobilemanagebac.rentenix.definitions.TLActionButton
import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import co.quarira.mobilemanagebac.rentenix.domain.entity.Subtitle

import routing.EventTypeEnum
import routing.RouteType

import navigation2.NavTransition

class SubtitleClickHandler(
    private val subtitle: Subtitle,
    private val fragment: RentenixFragment
) : (Boolean) -> Unit {
    override fun invoke(isClick: Boolean) {
        val href = subtitle.href
        if (isClick) {
            // Clicking the already selected subtitle, or one with an empty href, does nothing.
            if (href == fragment.selectedSubtitleHref || href == "") return

            if (!fragment.navRouter.canNavigate(href)) {
                // Recorded before loading, so the reselection branch later restores this tab.
                fragment.selectedSubtitleHref = href
                fragment.redactorDelegate?.reset(animate = false)
                fragment.pendingSubtitleSync = true
                // Without a current route, a default with empty fields is built; either way apply
                // overwrites that route object's href and title.
                val route = (fragment.currentRoute ?: RentenixRoute(
                    null, null, null, null, EventTypeEnum.DEFAULT, RouteType.generic, "", null, null, null,
                    arrayOf<TLActionButton>(), null, false, false, false, false, null
                )).apply {
                    _href = href
                    _title = subtitle.text
                    markSourceToReplaceLink()
                }
                fragment.visitRoute(pageLoaded = true, route = route)
            } else {
                fragment.navigateTo(href, NavTransition.REPLACE)
            }
            return
        }
        // Reselect the tab of the current subtitle without notifying the tab listener.
        fragment.apply {
            binding.included.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
            for (index in 0..binding.included.tabLayout.tabCount) {
                binding.included.tabLayout.getTabAt(index)?.apply {
                    // Tabs carry their Subtitle in tag; tabs without one never match.
                    if ((tag as? Subtitle)?.href == selectedSubtitleHref) select()
                }
            }
            binding.included.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        }
    }
}
