/*
 * Static factories that build four ViewModels from their dependencies. Each method passes its
 * parameters straight to the matching constructor in the same order, with no checks or caching, so
 * every call returns a new instance. Any null argument reaches the constructor unchanged.
 */
package calendar.tasks;

import androidx.lifecycle.SavedStateHandle;

import app.api.ApiServiceHolder;
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel;
import co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel.ClassDetailsViewModel;
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel;
import co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel;
import app.ui2.ClipboardHelper;
import common.TextFormatter;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.UserRoleResolver;
import app.config.TimeZoneConfigurationManager;
import files.FileTypeManager;
import globalsearch.GlobalSearchRepository;
import app.network.UriFileHelper;
import app.school2.SchoolDataSource;

public final class ViewModelFactories {
    /**
     * Nine dependencies in constructor order; the TextFormatter arrives as journalEntryHelper and
     * goes in seventh, just before the dispatcher and the SavedStateHandle.
     */
    public static AddJournalEntryViewModel createAddJournalEntryViewModel(RteManager rteManager, ApiServiceHolder apiServiceHolder, ResourceHelper resourceHelper, TimeZoneConfigurationManager timeZoneConfigurationManager, UriFileHelper uriFileHelper, FileTypeManager fileTypeManager, TextFormatter journalEntryHelper, kotlinx.coroutines.CoroutineDispatcher dispatcher, SavedStateHandle savedStateHandle) {
        return new AddJournalEntryViewModel(rteManager, apiServiceHolder, resourceHelper, timeZoneConfigurationManager, uriFileHelper, fileTypeManager, journalEntryHelper, dispatcher, savedStateHandle);
    }

    /**
     * Here SavedStateHandle comes first, unlike the journal factory, because each method mirrors
     * its own constructor.
     */
    public static ClassDetailsViewModel createClassDetailsViewModel(SavedStateHandle savedStateHandle, ClipboardHelper clipboardHelper, ResourceHelper resourceHelper) {
        return new ClassDetailsViewModel(savedStateHandle, clipboardHelper, resourceHelper);
    }

    public static ClassFilterRosterViewModel createClassFilterRosterViewModel(SchoolDataSource schoolDataSource, SavedStateHandle savedStateHandle) {
        return new ClassFilterRosterViewModel(schoolDataSource, savedStateHandle);
    }

    /**
     * The only factory here without a SavedStateHandle.
     */
    public static SearchViewModel createSearchViewModel(GlobalSearchRepository globalSearchRepository, ResourceHelper resourceHelper, UserRoleResolver userRoleResolver) {
        return new SearchViewModel(globalSearchRepository, resourceHelper, userRoleResolver);
    }
}
