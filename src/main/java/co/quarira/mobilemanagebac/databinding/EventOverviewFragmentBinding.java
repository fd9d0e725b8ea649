/*
 * Gives callers typed, non-null access to 46 named children of event_overview_fragment under its
 * FrameLayout root. Of these, 44 are held as views and two, the date block and the progress block,
 * as nested binding objects. Both inflate overloads end in bind, which looks the children up one
 * at a time in field order and hands the two included blocks to EventDateBinding.bind and
 * ProgressBinding.bind. The private constructor runs only when every lookup has passed, and the
 * first missing id aborts the whole bind with a NullPointerException, so no partly filled instance
 * is returned.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ProgressBinding;
import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.components.assessment.AssessmentView;
import co.quarira.mobilemanagebac.components.todo.ui.TodoView;
import co.quarira.mobilemanagebac.customviews.AssessedView;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;
import co.quarira.mobilemanagebac.submission.ui.OnlineAssessmentStudentSubmissionView;
import co.quarira.mobilemanagebac.submission.ui.OnlineAssessmentSubmissionOfStudentsView;
import co.quarira.mobilemanagebac.submission.ui.StudentSubmissionFilesView;
import co.quarira.mobilemanagebac.submission.ui.SubmissionOfStudentsView;
import co.quarira.rte.viewer.ui.RteViewer;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the views of R.layout.event_overview_fragment that its callers use.
 */
public final class EventOverviewFragmentBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot; bind casts the passed view to FrameLayout and
   * stores that same object here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field name matches the id bind searched for, and all fields are final. A binding
   * therefore keeps pointing at the views found at bind time even if the hierarchy changes later.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout llRootContent;

  /**
   * This is not a view but the binding of the included date block. Its tvDay, tvMonth and tvDate
   * are reached through it, for example llDate.tvDay, and its getRoot() is the view carrying
   * R.id.llDate.
   */
  @NonNull
  public final EventDateBinding llDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TagView tagView;

  /**
   * Typed as plain View, so its lookup cannot fail on type. The same holds for the other separator
   * fields.
   */
  @NonNull
  public final View separatorIaType;

  @NonNull
  public final TextView tvIaType;

  @NonNull
  public final View separatorLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View separatorTopic;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final View separatorNotes;

  @NonNull
  public final RteViewer rteViewer;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final AssessedView assessedView;

  @NonNull
  public final AssessmentView assessmentView;

  @NonNull
  public final View separatorOnlineMessage;

  @NonNull
  public final FrameLayout flEvdeRelMessage;

  @NonNull
  public final TextView tvEvdeRelMessage;

  @NonNull
  public final FrameLayout flEvdeRelLike;

  @NonNull
  public final TextView tvEvdeRelLike;

  @NonNull
  public final ConstraintLayout clGoogleDriveNotSupported;

  @NonNull
  public final View separatorUnit;

  @NonNull
  public final ConstraintLayout clUnit;

  @NonNull
  public final ImageView ivUnitLogo;

  @NonNull
  public final TextView tvUnitTitle;

  @NonNull
  public final TextView tvUnitTime;

  @NonNull
  public final TagView unitTagView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final View separatorAssets;

  @NonNull
  public final RecyclerView rvAssets;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final MaterialCardView cvDetails;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final TextView tvAuthorTitle;

  @NonNull
  public final TextView tvAuthorValue;

  @NonNull
  public final View separatorDetails;

  @NonNull
  public final TextView tvClassTitle;

  @NonNull
  public final TextView tvClassValue;

  @NonNull
  public final TodoView toDo;

  @NonNull
  public final SubmissionOfStudentsView submissionTeacherView;

  @NonNull
  public final StudentSubmissionFilesView submissionStudentView;

  @NonNull
  public final OnlineAssessmentSubmissionOfStudentsView onlineAssessmentSubmissionTeacherView;

  @NonNull
  public final OnlineAssessmentStudentSubmissionView onlineAssessmentSubmissionStudentView;

  /**
   * Holds the binding that ProgressBinding.bind produced from the view with R.id.progressBar, not
   * that view itself.
   */
  @NonNull
  public final ProgressBinding progressBar;

  private EventOverviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout llRootContent,
      @NonNull EventDateBinding llDate, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TagView tagView, @NonNull View separatorIaType, @NonNull TextView tvIaType,
      @NonNull View separatorLocation, @NonNull TextView tvLocation, @NonNull View separatorTopic,
      @NonNull TextView tvTopic, @NonNull View separatorNotes, @NonNull RteViewer rteViewer,
      @NonNull TextView tvAction, @NonNull AssessedView assessedView,
      @NonNull AssessmentView assessmentView, @NonNull View separatorOnlineMessage,
      @NonNull FrameLayout flEvdeRelMessage, @NonNull TextView tvEvdeRelMessage,
      @NonNull FrameLayout flEvdeRelLike, @NonNull TextView tvEvdeRelLike,
      @NonNull ConstraintLayout clGoogleDriveNotSupported, @NonNull View separatorUnit,
      @NonNull ConstraintLayout clUnit, @NonNull ImageView ivUnitLogo,
      @NonNull TextView tvUnitTitle, @NonNull TextView tvUnitTime, @NonNull TagView unitTagView,
      @NonNull ImageView ivMore, @NonNull View separatorAssets, @NonNull RecyclerView rvAssets,
      @NonNull TextView tvDetails, @NonNull MaterialCardView cvDetails,
      @NonNull ImageView ivAuthorAvatar, @NonNull TextView tvAuthorTitle,
      @NonNull TextView tvAuthorValue, @NonNull View separatorDetails,
      @NonNull TextView tvClassTitle, @NonNull TextView tvClassValue, @NonNull TodoView toDo,
      @NonNull SubmissionOfStudentsView submissionTeacherView,
      @NonNull StudentSubmissionFilesView submissionStudentView,
      @NonNull OnlineAssessmentSubmissionOfStudentsView onlineAssessmentSubmissionTeacherView,
      @NonNull OnlineAssessmentStudentSubmissionView onlineAssessmentSubmissionStudentView,
      @NonNull ProgressBinding progressBar) {
    // The order of these assignments has no effect; only bind's lookup order decides which missing
    // view gets reported.
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.llRootContent = llRootContent;
    this.llDate = llDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tagView = tagView;
    this.separatorIaType = separatorIaType;
    this.tvIaType = tvIaType;
    this.separatorLocation = separatorLocation;
    this.tvLocation = tvLocation;
    this.separatorTopic = separatorTopic;
    this.tvTopic = tvTopic;
    this.separatorNotes = separatorNotes;
    this.rteViewer = rteViewer;
    this.tvAction = tvAction;
    this.assessedView = assessedView;
    this.assessmentView = assessmentView;
    this.separatorOnlineMessage = separatorOnlineMessage;
    this.flEvdeRelMessage = flEvdeRelMessage;
    this.tvEvdeRelMessage = tvEvdeRelMessage;
    this.flEvdeRelLike = flEvdeRelLike;
    this.tvEvdeRelLike = tvEvdeRelLike;
    this.clGoogleDriveNotSupported = clGoogleDriveNotSupported;
    this.separatorUnit = separatorUnit;
    this.clUnit = clUnit;
    this.ivUnitLogo = ivUnitLogo;
    this.tvUnitTitle = tvUnitTitle;
    this.tvUnitTime = tvUnitTime;
    this.unitTagView = unitTagView;
    this.ivMore = ivMore;
    this.separatorAssets = separatorAssets;
    this.rvAssets = rvAssets;
    this.tvDetails = tvDetails;
    this.cvDetails = cvDetails;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.tvAuthorTitle = tvAuthorTitle;
    this.tvAuthorValue = tvAuthorValue;
    this.separatorDetails = separatorDetails;
    this.tvClassTitle = tvClassTitle;
    this.tvClassValue = tvClassValue;
    this.toDo = toDo;
    this.submissionTeacherView = submissionTeacherView;
    this.submissionStudentView = submissionStudentView;
    this.onlineAssessmentSubmissionTeacherView = onlineAssessmentSubmissionTeacherView;
    this.onlineAssessmentSubmissionStudentView = onlineAssessmentSubmissionStudentView;
    this.progressBar = progressBar;
  }

  /**
   * The return type narrows ViewBinding's View to FrameLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from and are
    // dropped, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the FrameLayout root that bind casts, rather
    // than parent. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.event_overview_fragment, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventOverviewFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after a break, so on the error path it
    // names whichever lookup failed first.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception;
    // the block ends only by return or break. Each of the 46 checks is a fresh search of
    // rootView's descendants.
    missingId: {
      id = R.id.swipeRefreshLayout;
      // Each typed assignment also checks the view's class. A view with this id that is not a
      // SwipeRefreshLayout throws ClassCastException here instead of the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.llRootContent;
      LinearLayout llRootContent = ViewBindings.findChildViewById(rootView, id);
      if (llRootContent == null) {
        break missingId;
      }

      id = R.id.llDate;
      // Looked up as plain View because EventDateBinding.bind checks the block's type when it
      // casts the block to LinearLayout.
      View llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }
      // Binding the include here means a broken date block fails before tvTime and later views are
      // searched. A child missing inside it throws from EventDateBinding.bind with that child's
      // id, for example tvMonth, not llDate.
      EventDateBinding binding_llDate = EventDateBinding.bind(llDate);

      id = R.id.tvTime;
      // Lookups after llDate search the whole tree again, including the date block. If an id
      // appears twice, the first view the depth-first search reaches wins.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.separatorIaType;
      View separatorIaType = ViewBindings.findChildViewById(rootView, id);
      if (separatorIaType == null) {
        break missingId;
      }

      id = R.id.tvIaType;
      TextView tvIaType = ViewBindings.findChildViewById(rootView, id);
      if (tvIaType == null) {
        break missingId;
      }

      id = R.id.separatorLocation;
      View separatorLocation = ViewBindings.findChildViewById(rootView, id);
      if (separatorLocation == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.separatorTopic;
      View separatorTopic = ViewBindings.findChildViewById(rootView, id);
      if (separatorTopic == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.separatorNotes;
      View separatorNotes = ViewBindings.findChildViewById(rootView, id);
      if (separatorNotes == null) {
        break missingId;
      }

      id = R.id.rteViewer;
      // Custom types such as RteViewer, TagView and the submission views are checked the same way:
      // the found view must be that class or a subclass.
      RteViewer rteViewer = ViewBindings.findChildViewById(rootView, id);
      if (rteViewer == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.assessedView;
      AssessedView assessedView = ViewBindings.findChildViewById(rootView, id);
      if (assessedView == null) {
        break missingId;
      }

      id = R.id.assessmentView;
      AssessmentView assessmentView = ViewBindings.findChildViewById(rootView, id);
      if (assessmentView == null) {
        break missingId;
      }

      id = R.id.separatorOnlineMessage;
      View separatorOnlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (separatorOnlineMessage == null) {
        break missingId;
      }

      id = R.id.flEvdeRelMessage;
      FrameLayout flEvdeRelMessage = ViewBindings.findChildViewById(rootView, id);
      if (flEvdeRelMessage == null) {
        break missingId;
      }

      id = R.id.tvEvdeRelMessage;
      TextView tvEvdeRelMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEvdeRelMessage == null) {
        break missingId;
      }

      id = R.id.flEvdeRelLike;
      FrameLayout flEvdeRelLike = ViewBindings.findChildViewById(rootView, id);
      if (flEvdeRelLike == null) {
        break missingId;
      }

      id = R.id.tvEvdeRelLike;
      TextView tvEvdeRelLike = ViewBindings.findChildViewById(rootView, id);
      if (tvEvdeRelLike == null) {
        break missingId;
      }

      id = R.id.clGoogleDriveNotSupported;
      ConstraintLayout clGoogleDriveNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (clGoogleDriveNotSupported == null) {
        break missingId;
      }

      id = R.id.separatorUnit;
      View separatorUnit = ViewBindings.findChildViewById(rootView, id);
      if (separatorUnit == null) {
        break missingId;
      }

      id = R.id.clUnit;
      ConstraintLayout clUnit = ViewBindings.findChildViewById(rootView, id);
      if (clUnit == null) {
        break missingId;
      }

      id = R.id.ivUnitLogo;
      ImageView ivUnitLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitLogo == null) {
        break missingId;
      }

      id = R.id.tvUnitTitle;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      id = R.id.tvUnitTime;
      TextView tvUnitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTime == null) {
        break missingId;
      }

      id = R.id.unitTagView;
      TagView unitTagView = ViewBindings.findChildViewById(rootView, id);
      if (unitTagView == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.separatorAssets;
      View separatorAssets = ViewBindings.findChildViewById(rootView, id);
      if (separatorAssets == null) {
        break missingId;
      }

      id = R.id.rvAssets;
      RecyclerView rvAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvAssets == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.cvDetails;
      MaterialCardView cvDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvDetails == null) {
        break missingId;
      }

      id = R.id.ivAuthorAvatar;
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.tvAuthorTitle;
      TextView tvAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthorValue;
      TextView tvAuthorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorValue == null) {
        break missingId;
      }

      id = R.id.separatorDetails;
      View separatorDetails = ViewBindings.findChildViewById(rootView, id);
      if (separatorDetails == null) {
        break missingId;
      }

      id = R.id.tvClassTitle;
      TextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTitle == null) {
        break missingId;
      }

      id = R.id.tvClassValue;
      TextView tvClassValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClassValue == null) {
        break missingId;
      }

      id = R.id.toDo;
      TodoView toDo = ViewBindings.findChildViewById(rootView, id);
      if (toDo == null) {
        break missingId;
      }

      // All four submission views must exist in the layout for bind to succeed, and bind itself
      // does not pick between the teacher and student variants.
      id = R.id.submissionTeacherView;
      SubmissionOfStudentsView submissionTeacherView = ViewBindings.findChildViewById(rootView, id);
      if (submissionTeacherView == null) {
        break missingId;
      }

      id = R.id.submissionStudentView;
      StudentSubmissionFilesView submissionStudentView = ViewBindings.findChildViewById(rootView, id);
      if (submissionStudentView == null) {
        break missingId;
      }

      id = R.id.onlineAssessmentSubmissionTeacherView;
      OnlineAssessmentSubmissionOfStudentsView onlineAssessmentSubmissionTeacherView = ViewBindings.findChildViewById(rootView, id);
      if (onlineAssessmentSubmissionTeacherView == null) {
        break missingId;
      }

      id = R.id.onlineAssessmentSubmissionStudentView;
      OnlineAssessmentStudentSubmissionView onlineAssessmentSubmissionStudentView = ViewBindings.findChildViewById(rootView, id);
      if (onlineAssessmentSubmissionStudentView == null) {
        break missingId;
      }

      // This is the last lookup, so a missing progressBar is reported only when all 45 earlier ids
      // resolved.
      id = R.id.progressBar;
      // Found as plain View; any narrower typing of the progress block is up to
      // ProgressBinding.bind, which is called next.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      // The FrameLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException only once every child was found. Argument order must match the
      // constructor's parameters, because many neighbours share a type and a swap would still
      // compile.
      return new EventOverviewFragmentBinding((FrameLayout) rootView,
          swipeRefreshLayout, llRootContent, binding_llDate, tvTime, tvTitle, tagView,
          separatorIaType, tvIaType, separatorLocation, tvLocation, separatorTopic, tvTopic,
          separatorNotes, rteViewer, tvAction, assessedView, assessmentView,
          separatorOnlineMessage, flEvdeRelMessage, tvEvdeRelMessage, flEvdeRelLike, tvEvdeRelLike,
          clGoogleDriveNotSupported, separatorUnit, clUnit, ivUnitLogo, tvUnitTitle, tvUnitTime,
          unitTagView, ivMore, separatorAssets, rvAssets, tvDetails, cvDetails, ivAuthorAvatar,
          tvAuthorTitle, tvAuthorValue, separatorDetails, tvClassTitle, tvClassValue, toDo,
          submissionTeacherView, submissionStudentView, onlineAssessmentSubmissionTeacherView,
          onlineAssessmentSubmissionStudentView, binding_progressBar);
    }
    // For example, with tvLocation absent, id still equals R.id.tvLocation. getResourceName then
    // gives a 'package:id/tvLocation' name, and concat prefixes it with the missing-view text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
