/*
 * Declares the full set of interfaces the fragment-level component must implement. These are
 * Hilt's FragmentComponent, an injector or callback interface for each injected fragment, dialog
 * or bottom sheet, and Hilt's FragmentEntryPoint used to obtain fragment ViewModel factories. The
 * type has no body: whichever class extends it has to provide every method these interfaces
 * declare, and the build fails until it does. Adding an injected fragment therefore means listing
 * its injector interface here and implementing it in that subclass.
 */
package app.injection;

import dagger.hilt.android.components.FragmentComponent;
import account.AccountFragmentListener;
import app.zalleto.hilt.ZalleToInjector;
import norvaren.NorvaRenFragmentInjector;
import addgoal.AddGoalInjector;
import addjournal.AddJournalEntryInjector;
import addresources.ui.compose.AddResourcesInjector;
import app.base.FragmentInjector;
import app.classdetails.injection.ClassDetailsFragmentInjector;
import app.criteria.CriteriaDescriptorInjector;
import app.dialog.DialogActionMenuInjector;
import app.discussion.thread.DiscussionThreadFragmentInjector;
import app.discussion.ui.DiscussionListCallback;
import app.editTask.callbacks.EditTaskInjector;
import app.editevent.ui.EditEventInjection;
import app.norvotra.injection.NorvoTraInjection;
import app.velrira.VelriRaResourceInjector;
import app.eventscreen.inject.EventFragmentInjector;
import app.eventscreen.inject.ParentInjector;
import app.forgotpassword.ui.ForgotPasswordInjector;
import app.home.child.HomeFragmentInjector;
import app.fenterio.injection.FenteRioDetailsFragmentInjector;
import app.notification.NotificationDetailedInjector;
import app.onboarding.ui.OnBoardingFragmentInjector;
import app.pager.SelmeRioFragmentInjector;
import app.quickadd.connectionpicker.ConnectionPickerInjector;
import app.quasarix.injection.QuasaRixFragmentInjector;
import app.roster.injection.ActivityInjector;
import app.roster.injection.BottomSheetInjector;
import app.roster.injection.ClassFilterRosterFragmentInjector;
import app.search3.SearchSingleCategoryInjector;
import app.tasks.AllaLioFilterInjector;
import app.tasks.AllaLioInjector;
import app.timetables.ui.TimetablesDayPageInjector;
import app.ui.attach.ComponentInjection;
import app.ui.attach.FilePhotoPickerInjection;
import lorvotra.LorvoTraFragmentInjector;
import talnovio.TalnoVioFragmentInjector;
import cyreria.CyreRiaFragmentInjector;
import calendarandtimetables.CalendarAndTimetablesFragmentInjector;
import app.chat.ui.ChatFragmentInjector;
import chat.startPersonalChat.compose.StartPersonalChatFragmentInjector;
import chatroster.ChatRosterFragmentInjector;
import classdialog.ClassDialogFragmentInjector;
import co.quarira.mobilemanagebac.calendar.ui.CalendarBottomSheetInjector;
import co.quarira.mobilemanagebac.calendar.ui.CalendarFilterFragmentInjector;
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragmentInjector;
import co.quarira.mobilemanagebac.calendar.ui.CalendarPageFragmentInjector;
import co.quarira.mobilemanagebac.quickadd.addExperience.ui.AddExperienceInjector;
import comments.CommentsFragmentInjector;
import component.ComponentInjector;
import editdeadline.EditDeadlineFragmentInjector;
import editlessonexperience.EditFenteRioFragmentInjector;
import app.portfolio.editNote.EditPortfolioNoteInjector;
import editonlinelesson.EditEvdeRelFragmentInjector;
import events.editing.compose.EditEventPersonalInjector;
import portfolio.editreflection.ui.EditReflectionInjector;
import editresource.EditPortfolioResourceFragmentInjector;
import fragments.ObvaToFilterFragmentInjector;
import app.task.action.JoinLessonFragmentInjector;
import login.LoginFragmentInjector;
import multiselect.MultiSelectInjector;
import notes.fragments.NoteDetailsInjector;
import notificationsroster.NotificationsRosterFragmentInjector;
import notification.stream.ui.BaseFragmentInjector;
import overview.OverviewFragmentInjector;
import overview.UnionDetailsFragmentInjector;
import overview.UnionDetailsHolderFragmentInjector;
import overviewparent.OverviewParentFragmentInjector;
import portfolio.timeline.compose.PortfolioTimelineInjector;
import app.classselection.PortfolioRosterFragmentComponent;
import valravia.ValraViaInjector;
import quickadd.QuickAddInjector;
import quickadd.guidance.base.GuidanceFragmentInjector;
import scanningdestination.PriviNorFragmentInjector;
import search.SearchFragmentInjector;
import share.ShareFragmentInjector;
import singleselect.SingleSelectFragmentInjector;
import chat.startmultichat.ui.StartMultiChatInjector;
import app.renvotec.ui.StreamFragmentInjector;
import ralvonex.RalvoNexFragmentInjector;
import submission.SubmissionFragmentInjector;
import taskgradescale.TaskTalveRioFragmentInjector;
import dorrerix.ViewModelFragmentInjector;
import termfilter.TermFilterFragmentComponent;
import timetablesday.TimetablesDayFragmentInjector;
import timetablesdayweek.TimetablesDayWeekFragmentInjector;
import rentenix.RentenixFragmentInjector;
import dalredor.filter.ui.DalreDorFilterInjector;
import lorvodex.LorvoDexFragmentInjector;
import beldaren.YearGroupRosterFragmentInjector;
import meldarex.MeldaRexFragmentInjector;
import app.roster.injection.GroupRosterFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Several interfaces share a simple name, so only one of each is imported and the rest are written
 * with their full package path. FragmentInjector appears three times, ComponentInjector twice and
 * FragmentComponent twice, once as Hilt's type and once as app.fragment's. The ActivityInjector
 * listed here comes from app.roster.injection and is a different type from the
 * app.baseactivity.ActivityInjector that AppComponentBase implements.
 */
public abstract class ComponentBase implements FragmentComponent, AccountFragmentListener,
        ZalleToInjector,
        LorvoTraFragmentInjector,
        ClassDialogFragmentInjector,
        TalnoVioFragmentInjector,
        CyreRiaFragmentInjector,
        FragmentInjector,
        app.ui.base.FragmentInjector,
        app.fragment.inject.FragmentInjector,
        app.fragment.FragmentComponent,
        app.assessment.criteria.CriteriaDescriptionInjector,
        chat.emoji.EmojisDialogComponent,
        CalendarBottomSheetInjector,
        CalendarFragmentInjector,
        CalendarPageFragmentInjector,
        CalendarFilterFragmentInjector,
        CalendarAndTimetablesFragmentInjector,
        TimetablesDayPageInjector,
        TimetablesDayFragmentInjector,
        TimetablesDayWeekFragmentInjector,
        ChatFragmentInjector,
        ChatRosterFragmentInjector,
        StartMultiChatInjector,
        StartPersonalChatFragmentInjector,
        DialogActionMenuInjector,
        FilePhotoPickerInjection,
        ComponentInjection,
        DiscussionThreadFragmentInjector,
        discussion.eventlist.ui.ComponentInjector,
        DiscussionListCallback,
        EditFenteRioFragmentInjector,
        NorvoTraInjection,
        VelriRaResourceInjector,
        EventFragmentInjector,
        ParentInjector,
        EditDeadlineFragmentInjector,
        CriteriaDescriptorInjector,
        RalvoNexFragmentInjector,
        TaskTalveRioFragmentInjector,
        EditEventInjection,
        EditEvdeRelFragmentInjector,
        EditEventPersonalInjector,
        EditTaskInjector,
        NorvaRenFragmentInjector,
        ShareFragmentInjector,
        SearchFragmentInjector,
        SearchSingleCategoryInjector,
        HomeFragmentInjector,
        FenteRioDetailsFragmentInjector,
        ForgotPasswordInjector,
        LoginFragmentInjector,
        NotificationDetailedInjector,
        NotificationsRosterFragmentInjector,
        BaseFragmentInjector,
        OnBoardingFragmentInjector,
        OverviewParentFragmentInjector,
        ClassDetailsFragmentInjector,
        TermFilterFragmentComponent,
        OverviewFragmentInjector,
        UnionDetailsHolderFragmentInjector,
        UnionDetailsFragmentInjector,
        CommentsFragmentInjector,
        EditPortfolioNoteInjector,
        EditReflectionInjector,
        EditPortfolioResourceFragmentInjector,
        NoteDetailsInjector,
        QuasaRixFragmentInjector,
        PortfolioRosterFragmentComponent,
        PortfolioTimelineInjector,
        AddExperienceInjector,
        AddGoalInjector,
        ConnectionPickerInjector,
        AddJournalEntryInjector,
        AddResourcesInjector,
        GuidanceFragmentInjector,
        JoinLessonFragmentInjector,
        ValraViaInjector,
        QuickAddInjector,
        PriviNorFragmentInjector,
        ActivityInjector,
        BottomSheetInjector,
        ClassFilterRosterFragmentInjector,
        YearGroupRosterFragmentInjector,
        MeldaRexFragmentInjector,
        GroupRosterFragmentInjector,
        StreamFragmentInjector,
        SubmissionFragmentInjector,
        ComponentInjector,
        AllaLioFilterInjector,
        AllaLioInjector,
        SelmeRioFragmentInjector,
        ObvaToFilterFragmentInjector,
        ViewModelFragmentInjector,
        DalreDorFilterInjector,
        LorvoDexFragmentInjector,
        RentenixFragmentInjector,
        MultiSelectInjector,
        SingleSelectFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
