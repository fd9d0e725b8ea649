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
    override fun invoke(p1: Any) {
        // Only these four types carry a url; any other value gives null and the click is ignored.
        val url: String?
        if (p1 is ChatMember) {
            url = p1.url
        } else {
            if (p1 is SearchResultItem) {
                url = p1.url
            } else {
                if (p1 is UnitEntity) {
                    url = p1.url
                } else {
                    url = if (p1 is UpcomingEntity) p1.url else null
                }
            }
        }
        // SearchResultClickCoroutine is launched before navigating, and only when a url exists.
        if (url != null) {
            receiver.scope.launch { searchResultClickCoroutine(receiver) }
            receiver.sendEvent(NavigateToUrl(url))
        }
    }
}
