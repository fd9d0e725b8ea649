/*
 * Handles a tap on any kind of search result: it reads the url according to the item's concrete
 * type and, if there is one, launches searchResultClickCoroutine and sends a NavigateToUrl event.
 */
package app.search

import app.route.NavigateToUrl
import app.search2.searchResultClickCoroutine
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlinx.coroutines.launch

class SearchResultItemClickRef(
    private val receiver: SearchViewModel
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // Four types carry a url: ChatMember, SearchResultItem, UnitEntity and UpcomingEntity; any
        // other item gives null.
        val url: String?
        if (item is ChatMember) {
            url = item.url
        } else {
            if (item is SearchResultItem) {
                url = item.url
            } else {
                if (item is UnitEntity) {
                    url = item.url
                } else {
                    url = if (item is UpcomingEntity) item.url else null
                }
            }
        }
        // With no url nothing happens; the coroutine is launched and not awaited, so the
        // navigation event is sent right away.
        if (url != null) {
            receiver.scope.launch { searchResultClickCoroutine(receiver) }
            receiver.sendEvent(NavigateToUrl(url))
        }
    }
}
