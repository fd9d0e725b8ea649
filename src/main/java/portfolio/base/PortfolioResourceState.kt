/*
 * Base screen state whose nullable audioItem the edit view model plays and seeks when it is set.
 */
package portfolio.base

import app.audio.AudioPlayingState
import app.base.UiState

abstract class PortfolioResourceState : UiState {
    abstract val audioItem: AudioPlayingState?
}
