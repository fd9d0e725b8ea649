/*
 * A UiEvent holding endpoint dialog items; the ArrayList passed in is exposed through the
 * read-only List type.
 */
package login.state

import app.base.UiEvent
import auth.EndpointEntity
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class EndpointListLoaded(items: ArrayList<DialogItemEntity<EndpointEntity>>) : UiEvent {
    val items: List<DialogItemEntity<EndpointEntity>> = items
}
