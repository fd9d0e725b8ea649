/*
 * Shows a read-only details screen by appending one labelled row per available field to a vertical
 * container. The view model's overviewInfo supplies the data, and the KEY_UNION argument picks
 * which extra rows follow the common name and description rows. The role decides whether
 * teacher-only class fields appear. onCreateView must run before onViewCreated, because it reads
 * the section spacing and creates the binding that every addInfoRow call appends into. When no
 * info is available, an error message is shown and the screen is left.
 */
package overview.observers

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import app.ui2.ShapeDrawables
import app.ui2.UserRole
import app.util.extension.loadDrawable
import app.ui2.UserRoleResolver
import app.util.extension.MessageUtils
import extensions.dpToPx
import rosterui.BaseViewModelFragment
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.ComponentMainInfoBinding
import co.quarira.mobilemanagebac.databinding.ComponentMainInfoTvLlBinding
import co.quarira.mobilemanagebac.databinding.UnionDetailsBinding
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.UnionDetailsViewModel

internal class UnionDetailsFragment : BaseViewModelFragment() {

    private val viewModel: UnionDetailsViewModel by viewModels()
    /**
     * The KEY_ROLE argument takes precedence; without it, the role manager's current role name is
     * used, or an empty string if that is null.
     */
    private val roleName: String by lazy { arguments?.getString(KEY_ROLE) ?: viewModel.rolesManager.roleName.orEmpty() }
    /**
     * A missing KEY_UNION argument gives an empty key, which matches no branch below, so only the
     * name and description rows are shown.
     */
    private val keyUnion: String by lazy { arguments?.getString(KEY_UNION).orEmpty() }

    /**
     * Top margin in pixels placed above each section row; it stays 0 until onCreateView reads the
     * dimension.
     */
    private var layoutHeight = 0
    private val spacingSmall = 8.dpToPx()
    private val spacingLarge = 24.dpToPx()

    /**
     * Inflated afresh for each view, so a recreated view starts without rows added earlier.
     */
    private lateinit var binding: UnionDetailsBinding

    override fun getBaseViewModel() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, state: Bundle?
    ): View {
        layoutHeight = resources.getDimension(R.dimen.padding_between_sections).toInt()
        binding = UnionDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        val info = viewModel.overviewInfo
        if (info != null) {
            with(info) {
                addInfoRow(getString(R.string.name), name)
                addInfoRow(getString(R.string.description), description, 3)
                // Rows appear in the order they are added, so the order of calls here is the
                // on-screen order.
                when (keyUnion) {
                    "classes" -> { // Classes
                        addInfoRow(
                            label = getString(R.string.subject_group),
                            value = info.coreSubjectGroup?.name,
                            iconUrl = info.coreSubjectGroup?.icon
                        )
                        addInfoRow(
                            label = getString(R.string.subject),
                            value = info.coreSubject?.name,
                        )
                        // Class id and term rows are shown only when the role name parses to the
                        // teacher role.
                        if (UserRoleResolver.parseRole(roleName) == UserRole.TEACHER) {
                            addInfoRow(getString(R.string.class_id), uniqId)
                            addInfoRow(getString(R.string.start_term), startTerm.toString())
                            addInfoRow(getString(R.string.end_term), endTerm.toString())
                        }
                        val timetableSchedules = info.timetableSchedule
                        if (!timetableSchedules.isNullOrEmpty()) {
                            // The timetable is built as one titled section holding a row per
                            // schedule, and it is added only when at least one schedule exists.
                            val bindingInfoHolderLl = ComponentMainInfoTvLlBinding.inflate(layoutInflater)
                            with(bindingInfoHolderLl) {
                                root.layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).also {
                                    it.setMargins(0, layoutHeight, 0, 0)
                                }
                                tvTitle.text = getString(R.string.timetable)
                                llInfoHolder.apply {
                                    val context = context
                                    val childTextColor = ContextCompat.getColor(context, R.color.grey_900)
                                    // Each schedule becomes a horizontal row. The rotation day has
                                    // zero width and weight 1, so it fills the space left after
                                    // the periods text, which wraps its content and therefore sits
                                    // at the right edge.
                                    timetableSchedules.forEachIndexed { index, schedule ->
                                        LinearLayout(context).apply {
                                            layoutParams = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            ).also {
                                                // Every row gets a small top and side margin, and
                                                // only the last row also gets a bottom margin. With
                                                // three schedules, rows 0 and 1 have no bottom
                                                // margin and each is followed by a divider, while
                                                // row 2 has a bottom margin and no divider.
                                                if (index < timetableSchedules.size - 1) {
                                                    it.setMargins(spacingSmall, spacingSmall, spacingSmall, 0)
                                                } else {
                                                    it.setMargins(
                                                        spacingSmall,
                                                        spacingSmall,
                                                        spacingSmall,
                                                        spacingSmall
                                                    )
                                                }
                                            }
                                            orientation = LinearLayout.HORIZONTAL
                                            TextView(context).apply {
                                                layoutParams = LinearLayout.LayoutParams(
                                                    0,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                                                )
                                                text = schedule.rotationDay
                                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                                setTextColor(childTextColor)
                                            }.let { addView(it) }
                                            TextView(context).apply {
                                                layoutParams = LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                                )
                                                text = schedule.periods
                                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                                setTextColor(childTextColor)
                                            }.let { addView(it) }
                                        }.let { addView(it) }
                                        // Divider between rows, none after the last one
                                        if (index < timetableSchedules.size - 1) {
                                            View(context).apply {
                                                layoutParams = LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                                    1.dpToPx()
                                                ).also {
                                                    it.setMargins(spacingSmall, spacingSmall, 0, 0)
                                                }
                                                setBackgroundColor(ContextCompat.getColor(context, R.color.black_20))
                                            }.let { addView(it) }
                                        }
                                    }
                                }
                                // The finished section is appended after whatever rows were added
                                // before it.
                                binding.llInfo.addView(root)
                            }
                        }
                    }
                    "ib" -> {
                        // Programme rows carry the programme colour as a small swatch in front of
                        // the value; this branch and the year-groups branch show the same rows.
                        addInfoRow(
                            getString(R.string.programme),
                            info.program?.name,
                            colorCode = info.program?.color
                        )
                        addInfoRow(getString(R.string.grade), info.grade?.name)
                    }

                    "year-groups" -> {
                        addInfoRow(
                            getString(R.string.programme),
                            info.program?.name,
                            colorCode = info.program?.color
                        )
                        addInfoRow(getString(R.string.grade), info.grade?.name)
                    }
                    "groups" -> addInfoRow(getString(R.string.group_type), groupType)
                }
            }
        } else {
            // Without overview info there is nothing to render, so the user is told and the
            // fragment is popped.
            MessageUtils.showMessage(this, R.string.something_went_wrong)
            findNavController().popBackStack()
        }
    }

    /**
     * Appends one title and value row to the container, or only logs when the value is null or
     * empty, so callers can pass optional fields directly. minLines, when given, reserves that
     * many lines for the value. colorCode and iconUrl each place a square drawable, spacingSmall
     * wide, in front of the value.
     */
    private fun addInfoRow(
        label: String,
        value: String?,
        minLines: Int? = null,
        iconUrl: String? = null,
        colorCode: String? = null
    ) {
        if (!value.isNullOrEmpty()) {
            val gradesLayoutTv = ComponentMainInfoBinding.inflate(layoutInflater).apply {
                root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.setMargins(0, layoutHeight, 0, 0)
                }
                tvTitle.text = label
                etValue.setText(value)
                if (minLines != null) etValue.minLines = minLines
                colorCode?.let {
                    // The colour string goes through parseColor and becomes a corner-shaped
                    // drawable. Bounds must be set explicitly, because setCompoundDrawables,
                    // unlike its WithIntrinsicBounds variant, uses the drawable's bounds as given.
                    val drawable = ShapeDrawables.createCornerDrawable(etValue.context, it.parseColor(), null, null)
                    drawable.setBounds(0, 0, spacingSmall, spacingSmall)
                    etValue.setCompoundDrawables(drawable, null, null, null)
                    etValue.compoundDrawablePadding = spacingSmall
                }
                // The icon is resolved asynchronously and shown in front of the value
                if (iconUrl != null) viewModel.launchSafely {
                    // If loading yields null, the value is left without an icon. Were a colour
                    // swatch set as well, the loaded icon would replace it, since both use the
                    // start drawable slot.
                    val icon = iconUrl.loadDrawable(etValue.context) ?: return@launchSafely
                    icon.setBounds(0, 0, spacingSmall, spacingSmall)
                    etValue.setCompoundDrawables(icon, null, null, null)
                    etValue.compoundDrawablePadding = spacingSmall
                }
            }
            binding.llInfo.addView(gradesLayoutTv.root)
        } else {
            Log.d(TAG, "can't inflate $label value is null")
        }
    }

    /**
     * Argument keys read from the fragment's arguments, plus the log tag.
     */
    private companion object {
        const val TAG = "UnionDetailsFragment"
        const val KEY_UNION = "KEY_UNION"
        const val KEY_ROLE = "KEY_ROLE"
    }
}
