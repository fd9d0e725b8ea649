/*
 * Inflates an upcoming-item card and binds its children. inflate walks eighteen child IDs in a
 * fixed order, stops at the first missing one and throws a NullPointerException that names it. The
 * binding keeps nine of the found views: the tag view, two images, the date header bound through
 * DateHeaderBinding, the action button, three texts and the assessed view. The other nine are only
 * required to exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.AssessedView;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class UpcomingItemBinding implements ViewBinding {

    public final CardView root;

    public final TagView flowWrapper;

    public final ImageView lessonChecked;

    public final ImageView logo;

    /**
     * Binding for the included llDate view, created inside inflate as soon as that view is found.
     */
    public final DateHeaderBinding dateBlock;

    public final MaterialButton actionButton;

    public final TextView evdeRel;

    public final TextView time;

    public final TextView title;

    public final AssessedView assessed;

    public UpcomingItemBinding(
        CardView root,
        TagView flowWrapper,
        ImageView lessonChecked,
        ImageView logo,
        DateHeaderBinding dateBlock,
        MaterialButton actionButton,
        TextView evdeRel,
        TextView time,
        TextView title,
        AssessedView assessed) {
        this.root = root;
        this.flowWrapper = flowWrapper;
        this.lessonChecked = lessonChecked;
        this.logo = logo;
        this.dateBlock = dateBlock;
        this.actionButton = actionButton;
        this.evdeRel = evdeRel;
        this.time = time;
        this.title = title;
        this.assessed = assessed;
    }

    public static UpcomingItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
    // Passing parent with attach set to false gives the root layout params matching parent's type
    // without adding it, so the caller adds the returned root. With a null parent, the root's own
    // layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.upcoming_item, parent, false);
    int id;
    // Every lookup first stores its ID in id, so a break out of this block leaves id naming the
    // absent child. Example: if every view up to tvMaxPts exists but tvEvdeRel does not, the
    // message ends in id/tvEvdeRel.
    missingId: {
        // A layout without this barrier makes inflate throw, although the binding has no field for
        // it. The same holds for ivPts, llPts, separator1, separator2, tvLessonDescription,
        // tvLessonRoom, tvMaxPts and tvPts.
        id = R.id.bottomBarrier;
        Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
        if (bottomBarrier == null) {
        break missingId;
    }

    id = R.id.clFlowWrapper;
    TagView flowWrapper = (TagView) ViewBindings.findChildViewById(root, id);
    if (flowWrapper == null) {
        break missingId;
    }

    id = R.id.ivLessonChecked;
    ImageView lessonChecked = (ImageView) ViewBindings.findChildViewById(root, id);
    if (lessonChecked == null) {
        break missingId;
    }

    id = R.id.ivLogo;
    ImageView logo = (ImageView) ViewBindings.findChildViewById(root, id);
    if (logo == null) {
        break missingId;
    }

    id = R.id.ivPts;
    ImageView ivPts = (ImageView) ViewBindings.findChildViewById(root, id);
    if (ivPts == null) {
        break missingId;
    }

    id = R.id.llDate;
    View llDate = ViewBindings.findChildViewById(root, id);
    if (llDate == null) {
        break missingId;
    }
    // Bound as soon as llDate is found, so anything DateHeaderBinding.bind throws surfaces before
    // llPts and the later IDs are checked.
    DateHeaderBinding dateBlock = DateHeaderBinding.bind(llDate);

    id = R.id.llPts;
    LinearLayout llPts = (LinearLayout) ViewBindings.findChildViewById(root, id);
    if (llPts == null) {
        break missingId;
    }

    id = R.id.separator1;
    View separator1 = ViewBindings.findChildViewById(root, id);
    if (separator1 == null) {
        break missingId;
    }

    id = R.id.separator2;
    View separator2 = ViewBindings.findChildViewById(root, id);
    if (separator2 == null) {
        break missingId;
    }

    id = R.id.tvActionButton;
    MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
    if (actionButton == null) {
        break missingId;
    }

    id = R.id.tvLessonDescription;
    TextView tvLessonDescription = (TextView) ViewBindings.findChildViewById(root, id);
    if (tvLessonDescription == null) {
        break missingId;
    }

    id = R.id.tvLessonRoom;
    TextView tvLessonRoom = (TextView) ViewBindings.findChildViewById(root, id);
    if (tvLessonRoom == null) {
        break missingId;
    }

    id = R.id.tvMaxPts;
    TextView tvMaxPts = (TextView) ViewBindings.findChildViewById(root, id);
    if (tvMaxPts == null) {
        break missingId;
    }

    id = R.id.tvEvdeRel;
    TextView evdeRel = (TextView) ViewBindings.findChildViewById(root, id);
    if (evdeRel == null) {
        break missingId;
    }

    id = R.id.tvPts;
    TextView tvPts = (TextView) ViewBindings.findChildViewById(root, id);
    if (tvPts == null) {
        break missingId;
    }

    id = R.id.tvTime;
    TextView time = (TextView) ViewBindings.findChildViewById(root, id);
    if (time == null) {
        break missingId;
    }

    id = R.id.tvTitle;
    TextView title = (TextView) ViewBindings.findChildViewById(root, id);
    if (title == null) {
        break missingId;
    }

    id = R.id.vAssessed;
    AssessedView assessed = (AssessedView) ViewBindings.findChildViewById(root, id);
    if (assessed == null) {
        break missingId;
    }

    // root is cast without a check, so a layout whose root is not a CardView fails here with
    // ClassCastException, after all eighteen lookups have passed.
    return new UpcomingItemBinding((CardView) root, flowWrapper, lessonChecked, logo, dateBlock,
            actionButton, evdeRel, time, title, assessed);
    }
    // getResourceName returns the full package:type/entry name, so the message reads like "Missing
    // required view with ID: pkg:id/vAssessed".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
