/*
 * Builds an unchecked Outcome; a null id becomes -1, and a null name falls back to the description
 * or an empty string.
 */
package category

import co.quarira.mobilemanagebac.quickadd.ib.data.IbResponse

fun IbResponse.Outcome.toOutcome(): Outcome = Outcome(
    id = id ?: -1,
    title = name ?: description.orEmpty(),
    description = description.orEmpty(),
    icon = icon.orEmpty(),
    checked = false,
)
