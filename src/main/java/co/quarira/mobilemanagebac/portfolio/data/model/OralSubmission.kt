/*
 * Groups an oral submission's optional audio state and optional class with a fixed list of labels;
 * PortfolioResource reads its audio when collecting playable audio.
 */
package co.quarira.mobilemanagebac.portfolio.data.model

import app.audio.AudioPlayingState
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.editFenteRioDetails.data.response.ClassSimpleResponse
import kotlinx.collections.immutable.ImmutableList

data class OralSubmission(
    val audioDescriptionPlayingData: AudioPlayingState?,
    val classSimpleResponse: ClassSimpleResponse?,
    val labels: ImmutableList<LabelItemEntity>
)
