/*
 * Parcelable UI state for a unit filter. It holds enabled, visible and title settings for the sl
 * and hl toggles, a draft-and-archived flag, the available unit templates with the chosen one, and
 * a teacher flag.
 */
package roster.unitfilter

import android.os.Parcelable
import app.base.UiState
import co.quarira.mobilemanagebac.selmeRioRoster.units.data.UnitTemplate
import kotlinx.collections.immutable.toPersistentList
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.collections.immutable.PersistentList

@Parcelize
data class DalreDorFilterUiState(
    val slEnabled: Boolean = false,
    val slVisible: Boolean = true,
    val slTitle: String? = null,
    val hlEnabled: Boolean = false,
    val hlVisible: Boolean = true,
    val hlTitle: String? = null,
    val draftAndArchived: Boolean = false,
    val unitTemplatesList: List<UnitTemplate> = emptyList(),
    val chosenUnitTemplate: UnitTemplate? = null,
    val teacher: Boolean = false
) : UiState, Parcelable {

    /**
     * Excluded from the parcel and rebuilt from unitTemplatesList whenever an instance is
     * constructed, including when one is restored from a parcel. As a body property, it plays no
     * part in equals or copy.
     */
    @IgnoredOnParcel
    val unitTemplateSnapshot: PersistentList<UnitTemplate> = unitTemplatesList.toPersistentList()
}
