/*
 * Runs the add action of the journal entry screen against the view model's current state. It
 * collects the title, the description and the ids of checked outcomes and connection options, then
 * branches on the attachment type. Each branch validates that type's input and then sets the
 * loading flag and calls the matching post extension on the repository. A validation failure
 * writes an error message into the corresponding state field and returns before anything is
 * posted. After a post, a success event is sent only on success, and then the loading flag is
 * cleared.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import app.ui2.UrlValidator
import quickadd.journal.JournalAttachmentType
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.postFiles
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.postJournal
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.postPhotos
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.postVideo
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.postWebsite

internal class OnAddClickCoroutine(
    private val viewModel: AddJournalEntryViewModel
) {

    /**
     * Validates the input of the selected attachment type, posts the journal entry
     * and reports success. A validation failure only sets the field error and returns.
     */
    suspend operator fun invoke() {
        val title = viewModel.state.title
        val description = viewModel.state.description
        val selectedOutcomes = viewModel.state.outcomes.filter { it.checked }.map { it.id }
        // Options from all connections are flattened into one id list, so no per-connection
        // grouping is sent; e.g. connection A with options 1 (checked) and 2, and connection B
        // with option 3 (checked), give [1, 3].
        val selectedOptions = viewModel.state.connections.flatMap { connection ->
            connection.options
        }.filter { it.checked }
            .map { it.id }
        val journalSettingsRepository = viewModel.journalSettingsRepository
        val resourceManager = viewModel.resourceManager
        // Used as an expression over the enum, this when must cover every JournalAttachmentType,
        // so adding a type forces a new branch here; each branch either returns early or yields
        // the post result.
        val result = when (viewModel.state.type) {
            JournalAttachmentType.JOURNAL -> {
                val journalBody = viewModel.state.journalBody
                when {
                    // isBlank also rejects a body made only of whitespace, not just an empty one.
                    journalBody.isBlank() -> {
                        viewModel.setState(
                            viewModel.state.copy(journalBodyError = resourceManager.getString(R.string.can_t_be_blank))
                        )
                        // Returning before the loading flag is set means no reset is needed on
                        // this path.
                        return
                    }
                    else -> {
                        // The flag is set before the suspending post so the action button stays
                        // disabled for the whole request.
                        viewModel.setState(viewModel.state.copy(loadingAndActionButtonDisabled = true))
                        journalSettingsRepository.postJournal(
                            title,
                            description,
                            journalBody,
                            selectedOutcomes,
                            selectedOptions,
                            viewModel.entryId
                        )
                    }
                }
            }

            // Files and scanned coursework share the same files list and the same postFiles call.
            JournalAttachmentType.FILES, JournalAttachmentType.SCANNED_COURSEWORK -> {
                // If checkAttachmentLimit returns false, the add stops here without this method
                // changing state, and the emptiness check below is never reached.
                if (!viewModel.checkAttachmentLimit()) {
                    return
                }
                val files = viewModel.state.files
                when {
                    files.isEmpty() -> {
                        viewModel.setState(
                            viewModel.state.copy(filesError = resourceManager.getString(R.string.can_t_be_blank))
                        )
                        return
                    }

                    else -> {
                        viewModel.setState(viewModel.state.copy(loadingAndActionButtonDisabled = true))
                        journalSettingsRepository.postFiles(
                            files,
                            title,
                            description,
                            selectedOutcomes,
                            selectedOptions,
                            viewModel.entryId
                        )
                    }
                }
            }

            JournalAttachmentType.PHOTOS -> {
                if (!viewModel.checkAttachmentLimit()) {
                    return
                }
                val photos = viewModel.state.photos
                when {
                    photos.isEmpty() -> {
                        viewModel.setState(
                            viewModel.state.copy(photosError = resourceManager.getString(R.string.can_t_be_blank))
                        )
                        return
                    }

                    else -> {
                        viewModel.setState(viewModel.state.copy(loadingAndActionButtonDisabled = true))
                        journalSettingsRepository.postPhotos(
                            photos,
                            title,
                            description,
                            selectedOutcomes,
                            selectedOptions,
                            viewModel.entryId
                        )
                    }
                }
            }

            JournalAttachmentType.VIDEO -> {
                val videoUrl = viewModel.state.videoUrl
                // The three validation states are handled separately so that a missing URL and a
                // malformed URL get different error messages.
                when (viewModel.urlValidator.validate(videoUrl)) {
                    UrlValidator.ValidationState.VALID_URL -> {
                        viewModel.setState(viewModel.state.copy(loadingAndActionButtonDisabled = true))
                        journalSettingsRepository.postVideo(
                            videoUrl,
                            title,
                            description,
                            selectedOutcomes,
                            selectedOptions,
                            viewModel.entryId
                        )
                    }

                    UrlValidator.ValidationState.EMPTY -> {
                        viewModel.setState(
                            viewModel.state.copy(
                                videoUrlError = resourceManager.getString(R.string.can_t_be_blank)
                            )
                        )
                        return
                    }

                    UrlValidator.ValidationState.INVALID_URL -> {
                        viewModel.setState(
                            viewModel.state.copy(
                                videoUrlError = resourceManager.getString(R.string.invalid_url)
                            )
                        )
                        return
                    }
                }
            }

            // Mirrors the video branch, using the website URL, its error field and postWebsite.
            JournalAttachmentType.WEBSITE -> {
                val websiteUrl = viewModel.state.websiteUrl
                when (viewModel.urlValidator.validate(websiteUrl)) {
                    UrlValidator.ValidationState.VALID_URL -> {
                        viewModel.setState(viewModel.state.copy(loadingAndActionButtonDisabled = true))
                        journalSettingsRepository.postWebsite(
                            websiteUrl,
                            title,
                            description,
                            selectedOutcomes,
                            selectedOptions,
                            viewModel.entryId
                        )
                    }

                    UrlValidator.ValidationState.EMPTY -> {
                        viewModel.setState(
                            viewModel.state.copy(
                                websiteUrlError = resourceManager.getString(R.string.can_t_be_blank)
                            )
                        )
                        return
                    }

                    UrlValidator.ValidationState.INVALID_URL -> {
                        viewModel.setState(
                            viewModel.state.copy(
                                websiteUrlError = resourceManager.getString(R.string.invalid_url)
                            )
                        )
                        return
                    }
                }
            }
        }

        // The success subtitle is filled with templateTitle, or with an empty string when that is
        // null.
        result.doOnSuccess {
            viewModel.sendEvent(
                ShowQuickAddActionSuccessEvent(
                    StringUiData.Resource(R.string.quick_add_action_success_title),
                    StringUiData.Resource(
                        R.string.journal_entry_add_success_subtitle,
                        arrayOf<StringUiData.Resource.Argument>(StringUiData.Resource.Argument.StringValue(viewModel.templateTitle ?: ""))
                    )
                )
            )
        }
        // This runs after the post has finished, whether or not the success callback fired,
        // re-enabling the button; the validation paths return earlier and never set the flag.
        viewModel.setState(viewModel.state.copy(loadingAndActionButtonDisabled = false))
    }
}
