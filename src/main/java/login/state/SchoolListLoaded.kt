/*
 * A UiEvent carrying a list of DialogItemEntity entries that wrap SchoolEntity values.
 */
package login.state

import app.base.UiEvent
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity

class SchoolListLoaded(val schoolEntries: List<DialogItemEntity<SchoolEntity>>) : UiEvent
