/*
 * Holds everything the edit-portfolio-resource screen draws as one immutable state value, which is
 * replaced with copy() on each change. It includes the loading and button flags, the text fields,
 * the file and website lists, the privacy and email options, and the audio recording and playback
 * state. It extends PortfolioResourceState and supplies its audioItem from the audio description
 * playback data. It also keeps persistent copies of the file and website lists for display.
 */
package portfolio.editResource

import app.audio.AudioPlayingState
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.data.entity.FileAsset
import kotlinx.collections.immutable.toPersistentList
import portfolio.base.PortfolioResourceState
import org.threeten.bp.LocalDateTime

/**
 * Starts with loading true, so a fresh state shows the loader until it is replaced. addedDateTime
 * defaults to LocalDateTime.MIN, and hasFiles is a separate field rather than one derived from
 * fileList. The three privacy flags are independent booleans.
 */
data class EditPortfolioResourceUiState(
    val loadingTransparentBackground          : Boolean = false,
    val loading                               : Boolean = true,
    val doneButtonEnabled                     : Boolean = true,
    val filesBlockVisible                     : Boolean = false,
    val filesBlockTitle                       : String = "",
    val websitesBlockVisible                  : Boolean = false,
    val addAnotherWebsiteEnabled              : Boolean = true,
    val advancedOptionsVisible                : Boolean = true,
    val toolbarTitle                          : String = "",
    val titleText                             : String = "",
    val descriptionText                       : String = "",
    val addedDateTime                         : LocalDateTime = LocalDateTime.MIN,
    val createdDateTimeText                   : String? = null,
    val fileList                              : List<FileAsset> = emptyList(),
    val hasFiles                              : Boolean = false,
    val websiteList                           : List<ObservableText> = emptyList(),
    val websiteValidationError                : String? = null,
    val privacyStudentsParentsTeachersSelected: Boolean = false,
    val privacyParentsTeachersSelected        : Boolean = false,
    val privacyTeachersSelected               : Boolean = false,
    val notificationViaEmailVisible           : Boolean = false,
    val notificationViaEmailEnabled           : Boolean = false,
    val notificationViaEmailDescription       : String = "",
    val audioRecordingState                   : AudioRecordingState = AudioRecordingState.Idle,
    val audioDescriptionPlayingData           : AudioPlayingState? = null
) : PortfolioResourceState() {
    // Lets code written against the base state reach the audio description player without knowing
    // this subclass.
    override val audioItem: AudioPlayingState?
        get() = audioDescriptionPlayingData
    // These are class-body properties, so they are rebuilt from fileList and websiteList on every
    // construction, copy() included, and they stay in step with the lists.
    val fileItems          = fileList.toPersistentList()
    val websiteItems       = websiteList.toPersistentList()

}
