/*
 * Fills a LinearLayout with up to four assessment sections (completion, points, criteria and
 * comment) taken from a Grades object. The constructor inflates the layout before anything touches
 * the binding, then sets up the criteria list and the rich-text viewer. The host calls bindGrades
 * afterwards. It shows each section only when its Grades field is non-null, and sets the dividers
 * between sections from which other sections are present. When the points row has grade scales,
 * tapping it finds the enclosing BaseFragmentNew and navigates to the grade-scale bottom sheet,
 * passing that row's talveRio.
 */
package co.quarira.mobilemanagebac.components.assessment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.Grades
import co.quarira.mobilemanagebac.databinding.AssessmentViewBinding
import co.quarira.rte.viewer.ui.RteViewer
import app.ui.base.InsetListDividerDecoration
import app.util.extension.dpToPx
import app.util.extension.loadIcon
import app.util.extension.setVisible
import app.util.extension.setupRecyclerView
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseFragmentNew
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.components.assessment.data.TalveRio
import assessment.criteria.CriteriaAdapter
import assessment.criteria.CriteriaClickListener
import assessment.criteria.RteEventForwarder

class AssessmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    var rteViewerEventListener: RteViewer.RteEventListener? = null

    // Edit mode binds eagerly; at runtime the binding is created lazily.
    private val binding: AssessmentViewBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, AssessmentViewBinding>(AssessmentViewBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, AssessmentViewBinding> { viewGroup: ViewGroup -> AssessmentViewBinding.bind(viewGroup) }
    }
    /**
     * Casts the RecyclerView's adapter on every read, so it works only after init has installed a
     * CriteriaAdapter; any other adapter type makes the cast throw.
     */
    private val criteriaAdapter: CriteriaAdapter
        get() = binding.rvCriteriaValues.adapter as CriteriaAdapter

    init {
        // Must run before the binding is first read: the lazy binding binds to this view's
        // children, which exist only after inflation.
        inflate(context, R.layout.assessment_view, this)

        binding.rvCriteriaValues.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CriteriaAdapter(CriteriaClickListener(this))
            setupRecyclerView()
            // Rows are separated by dividers inset by 40dp, converted to pixels here.
            addItemDecoration(InsetListDividerDecoration(dpToPx(40)))
        }

        // Events from the rich-text viewer pass through an RteEventForwarder built around this
        // view.
        binding.assessmentRteViewer.setRteEventsListener(RteEventForwarder(this))
    }

    fun bindGrades(grades: Grades, cellId: String) = with(binding) {
        val grey600 = ContextCompat.getColorStateList(context, R.color.grey_600)
        val completionIsVisible = grades.binary != null
        val pointsAreVisible = grades.points != null
        val criteriaIsVisible = grades.criteria != null
        val commentIsVisible = grades.comment != null
        ivCompletionIcon.setVisible(completionIsVisible)
        tvCompletionTitle.setVisible(completionIsVisible)
        tvCompletionValue.setVisible(completionIsVisible)
        // The completion divider appears only if a later section follows. For example, if only
        // binary and comment are set, it shows; if binary alone is set, it stays hidden.
        vCompletionDivider.setVisible(completionIsVisible && (pointsAreVisible || criteriaIsVisible || commentIsVisible))
        if (completionIsVisible) {
            tvCompletionTitle.text = grades.binary?.title
            tvCompletionValue.text = grades.binary?.summary
            grades.binary?.icon?.let { icon ->
                if (icon.contains("vector")) ivCompletionIcon.imageTintList = grey600
                ivCompletionIcon.loadIcon(icon, null)
            }
            tvCompletionValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    when (grades.binary?.score) {
                        1 -> R.color.forest_green
                        0 -> R.color.red_600
                        else -> R.color.grey_900
                    },
                ),
            )
        }

        val talveRio = grades.points?.talveRio
        // Is false when talveRio is null or its gradeScales is null or empty.
        val gradeScalesListAreNotEmpty = !talveRio?.gradeScales.isNullOrEmpty()

        ivPointsIcon.setVisible(pointsAreVisible)
        tvPointsTitle.setVisible(pointsAreVisible)
        ivPointsArrow.setVisible(pointsAreVisible)
        // The tap target appears only when points are shown and there is at least one grade scale
        // to open.
        vPointsClickable.setVisible(pointsAreVisible && gradeScalesListAreNotEmpty)
        // The arrow is hidden both when talveRio is null and when it has no grade scales. A click
        // listener is attached only in the non-empty case and captures this talveRio.
        talveRio?.let { talveRio ->
            if (talveRio.gradeScales.isNullOrEmpty()) {
                ivPointsArrow.setVisible(false)
            } else {
                vPointsClickable.setOnClickListener { openGradeScales(talveRio) }
            }
        } ?: ivPointsArrow.setVisible(false)

        vPointsDivider.setVisible(pointsAreVisible && (criteriaIsVisible || commentIsVisible))
        if (pointsAreVisible) {
            grades.points?.icon?.let { icon ->
                if (icon.contains("vector")) ivPointsIcon.imageTintList = grey600
                ivPointsIcon.loadIcon(icon, null)
            }
            grades.points?.title?.let(tvPointsTitle::setText)
        }

        // Either field being non-null shows the value. scoreNa == true shows the N/A string in
        // red. Otherwise value is shown in green, even when scoreNa is false and value is null,
        // which leaves the text empty.
        val visiblePointsValue = grades.points?.value != null || grades.points?.scoreNa != null
        tvPointsValue.setVisible(visiblePointsValue)
        if (visiblePointsValue) {
            if (grades.points?.scoreNa == true) {
                tvPointsValue.text = context.getString(R.string.na)
                tvPointsValue.setTextColor(ContextCompat.getColor(context, R.color.red_600))
            } else {
                tvPointsValue.text = grades.points?.value
                tvPointsValue.setTextColor(ContextCompat.getColor(context, R.color.forest_green))
            }
        }
        ivCriteriaIcon.setVisible(criteriaIsVisible)
        tvCriteriaTitle.setVisible(criteriaIsVisible)
        vCriteriaDivider.setVisible(criteriaIsVisible)
        // The list can be hidden while the criteria title stays visible, for example when criteria
        // exists but scores is an empty list.
        val criteriaItemsAreNotEmpty = !grades.criteria?.scores.isNullOrEmpty()
        rvCriteriaValues.setVisible(criteriaItemsAreNotEmpty)
        if (criteriaIsVisible) {
            tvCriteriaTitle.text = grades.criteria?.title
            // If scores is null, no list is submitted and the adapter keeps what it had, but the
            // RecyclerView is hidden above.
            grades.criteria?.scores?.let(criteriaAdapter::submitList)
            grades.criteria?.icon?.let { icon ->
                if (icon.contains("vector")) ivCriteriaIcon.imageTintList = grey600
                ivCriteriaIcon.loadIcon(icon, null)
            }
        }
        // Needs no criteriaIsVisible check: a null criteria gives a null summary, which hides this
        // text.
        val visibleSummary = !grades.criteria?.summary.isNullOrEmpty()
        tvCriteriaValue.setVisible(visibleSummary)
        if (visibleSummary) {
            tvCriteriaValue.text = grades.criteria?.summary
        }

        ivCommentIcon.setVisible(commentIsVisible)
        tvCommentTitle.setVisible(commentIsVisible)
        // The top comment divider follows whether criteria rows are shown, not whether the comment
        // section is visible.
        vCommentDividerTop.setVisible(criteriaItemsAreNotEmpty)
        val gradeSummaryIsVisible = !grades.comment?.summary.isNullOrEmpty()
        vCommentDividerBottom.setVisible(gradeSummaryIsVisible)
        // The rich-text viewer and the bottom comment divider show only for a non-empty comment
        // summary.
        assessmentRteViewer.setVisible(gradeSummaryIsVisible)
        if (commentIsVisible) {
            tvCommentTitle.text = grades.comment?.title
            grades.comment?.let { comment ->
                comment.icon?.let { icon ->
                    if (icon.contains("vector")) ivCommentIcon.imageTintList = grey600
                    ivCommentIcon.loadIcon(icon, null)
                }
                if (gradeSummaryIsVisible) {
                    // The summary is loaded together with cellId, which the caller passes into
                    // bindGrades.
                    comment.summary?.let { text -> assessmentRteViewer.loadRte(text, cellId) }
                }
            }
        }
    }

    /** Opens the grade-scale sheet for [talveRio] from the fragment that holds this view. */
    private fun openGradeScales(talveRio: TalveRio) {
        // If this view has no enclosing fragment, or that fragment is not a BaseFragmentNew, the
        // lookup fails and the tap does nothing.
        val fragment = try {
            findFragment<BaseFragmentNew>()
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        if (fragment != null) {
            // Navigates through a global action, with talveRio in the bundle under the
            // "description" key.
            NavHostFragment.findNavController(fragment).navigate(
                ArgumentsParcelable(
                    R.id.actionGlobalGradeScalesBottomSheetDialog,
                    bundleOf("description" to talveRio)
                )
            )
        }
    }
}
