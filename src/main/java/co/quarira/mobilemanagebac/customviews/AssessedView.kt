/*
 * Shows a rounded card telling whether something has been assessed, built from the assessed_view
 * layout inflated into the card. The init block fixes the elevation, stroke colour and corner
 * radius, and callers then pick a state with showAssessed or showNotAssessed. Outside the layout
 * preview, neither state is applied until one of them is called.
 */
package co.quarira.mobilemanagebac.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.AssessedViewBinding
import com.google.android.material.card.MaterialCardView
import app.util.extension.dpToPx

class AssessedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * The binding reads the children that inflate adds in init, so it must not be used before
     * inflate has run.
     */
    private val binding by viewBinding(AssessedViewBinding::bind)

    init {
        cardElevation = dpToPx(0).toFloat()
        strokeColor =
            ContextCompat.getColor(context, R.color.black_20)
        radius =
            resources.getDimensionPixelSize(R.dimen.radius_large).toFloat()
        inflate(context, R.layout.assessed_view, this)
        // Layout preview shows the "not assessed" state
        if (isInEditMode) {
            showNotAssessed()
        }
    }

    fun showAssessed() {
        // A 1 dp outline sets the white card apart, while the not-assessed state uses a grey fill
        // with no outline.
        strokeWidth = dpToPx(1)
        setCardBackgroundColor(
            ContextCompat.getColor(context, R.color.white)
        )
        binding.tvAssessed.apply {
            setText(R.string.assessed)
            // The icon goes in the top slot, so it sits above the label.
            setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.vector_check_solid, 0, 0
            )
            // TextViewCompat tints the compound drawable on all API levels, so the icon takes the
            // state's colour.
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(
                    resources.getColor(R.color.green_600, context.theme)
                )
            )
        }
    }

    fun showNotAssessed() {
        strokeWidth = dpToPx(0)
        setCardBackgroundColor(
            resources.getColor(
                R.color.grey_100, context.theme
            )
        )
        binding.tvAssessed.apply {
            setText(R.string.not_assessed_yet)
            setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.vector_clock_line, 0, 0
            )
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(
                    resources.getColor(R.color.grey_600, context.theme)
                )
            )
        }
    }

}
