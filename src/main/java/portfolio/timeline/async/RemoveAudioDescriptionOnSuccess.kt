package portfolio.timeline.async

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import portfolio.LoggableAsset

/**
 * Handle on success logic from [RemoveAudioDescriptionJob]
 */
internal inline suspend fun PortfolioTimelineViewModel.RemoveAudioDescriptionOnSuccess(
    originalAttachment: LoggableAsset
) {
    // Playback is stopped before the audio data is removed, while its playing data is still on the
    // asset.
    audioPlayingHelper.stopTrack(originalAttachment.audioDescriptionPlayingData)
    // create new obj with removed large audio
    val noAudioObj = originalAttachment.copy(audioDescriptionPlayingData = null)
    // The copy keeps every other field and drops only the audio field.
    replaceResource(noAudioObj)
}
