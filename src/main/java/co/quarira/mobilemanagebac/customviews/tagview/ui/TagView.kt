/*
 * Lays out a list of label entities as small rounded pills that wrap across lines. A single
 * ConstraintLayout Flow helper arranges them. Each call to setTags clears the layout, adds the
 * flow back, builds one child view per non-null entity and then points the flow at the ids of
 * those children. An entity without progress becomes a pill with an optional icon and its title.
 * An entity with progress becomes a pill holding a fixed-width bar filled in proportion to that
 * progress. Colours come from the entity's hex strings, with defaults used when the text colour or
 * fill colour is missing.
 */
package co.quarira.mobilemanagebac.customviews.tagview.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import app.ui2.ShapeDrawables
import app.util.extension.dpToPx
import app.util.extension.loadIcon
import app.label.icon.VectorIconTint

class TagView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The gap sets the spacing between pills and between the icon and the title, and it is also
     * the height of the progress bars.
     */
    private val gap = dpToPx(4)
    private val horizontalPadding = dpToPx(8)
    private val iconSize = dpToPx(12)
    private val tagHeight = dpToPx(18)

    /**
     * Only blank colour strings fall back to these defaults: the text colour for label pills and
     * the background for progress pills.
     */
    private val defaultTextColor = ContextCompat.getColor(context, R.color.blue_600)
    private val defaultBackgroundColor = ContextCompat.getColor(context, R.color.white)

    private val progressBarWidth = dpToPx(40).toFloat()

    /**
     * With WRAP_CHAIN, pills that do not fit on a row move to the next one, packed to the start
     * with a 4 dp gap both ways; the zero biases keep the chain in the top-left corner.
     */
    val flow = Flow(context).apply {
        setWrapMode(Flow.WRAP_CHAIN)
        setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START)
        setHorizontalGap(gap)
        setHorizontalStyle(Flow.CHAIN_PACKED)
        setVerticalGap(gap)
        setHorizontalBias(0f)
        setVerticalBias(0f)
    }

    /**
     * A null list leaves only an empty flow, and null entries are skipped without leaving a gap.
     */
    fun setTags(tags: List<LabelItemEntity?>?) {

        // Removing all views also takes out the flow, so it is added back, and its references are
        // cleared before the new pills are built.
        removeAllViews()

        addView(flow)
        flow.referencedIds = intArrayOf()

        tags?.let {
            val viewIds = ArrayList<Int>()
            it.forEach { tag ->
                if (tag != null) {
                    // Each view gets a unique generated id so the flow can reference it
                    val tagIdInt = View.generateViewId()
                    if (tag.progress == null) {
                        // Both colour fields are hex strings that parseColor turns into colour
                        // ints.
                        val textColor = if (tag.textColor.isNullOrEmpty())
                            defaultTextColor else tag.textColor.parseColor()

                        val container = LinearLayout(this.context).apply {
                            layoutParams = ConstraintLayout.LayoutParams(
                                (LayoutParams.WRAP_CONTENT), tagHeight
                            )
                            id = tagIdInt
                            orientation = LinearLayout.HORIZONTAL
                            background = ShapeDrawables.createCornerDrawable(
                                context,
                                backgroundColor = tag.color.parseColor(),
                                strokeColor = tag.borderColor.parseColor(),
                                strokeWidth = 1f,
                                allCornerRadius = 6f
                            )
                            setPadding(horizontalPadding, 0, horizontalPadding, 0)
                            gravity = Gravity.CENTER_VERTICAL
                        }

                        val textView = TextView(this.context).apply {
                            text = tag.title
                            setTextColor(textColor)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                        }

                        // The icon's right margin is normally the gap, but it drops to 0 when the
                        // title is blank, so an icon-only pill stays centred.
                        var horizontalMargin = gap

                        tag.icon.let { name ->
                            try {
                                if (!name.isNullOrEmpty()) {
                                    if (tag.title.isNullOrBlank()) {
                                        horizontalMargin = 0
                                    }
                                    val imageView = ImageView(
                                        this.context,
                                    ).apply {
                                        layoutParams =
                                            LinearLayout.LayoutParams(iconSize, iconSize).apply {
                                                setMargins(0, 0, horizontalMargin, 0)
                                            }
                                        // VectorIconTint receives the entity, the image view and
                                        // the resolved text colour, so the icon can follow the
                                        // pill's colouring.
                                        loadIcon(
                                            name, VectorIconTint(tag, this, textColor)
                                        )
                                    }
                                    container.addView(imageView)
                                }
                            } catch (ex: Exception) {
                                Log.d("TAG_VIEW", "can't inflate icon with name > $name >> $ex")
                            }
                        }

                        // The text view is added after the icon, so the icon sits to the left of
                        // the title.
                        container.addView(textView)
                        addView(container)
                    } else {
                        val backgroundColor = if (tag.color.isNullOrEmpty())
                            defaultBackgroundColor else tag.color.parseColor()

                        val progressLayout = FrameLayout(this.context).apply {
                            layoutParams = ConstraintLayout.LayoutParams(
                                (LayoutParams.WRAP_CONTENT), tagHeight
                            )
                            id = tagIdInt
                            background = ShapeDrawables.createCornerDrawable(
                                context,
                                backgroundColor = backgroundColor,
                                strokeColor = tag.borderColor.parseColor(),
                                strokeWidth = 1f,
                                allCornerRadius = 6f,
                            )
                            setPadding(horizontalPadding, 0, horizontalPadding, 0)
                        }

                        // This grey track spans the full bar width, and the filled view drawn on
                        // top of it shows the progress.
                        val progressBarBg = View(context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                progressBarWidth.toInt(),
                                gap,
                            ).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            background = ShapeDrawables.createCornerDrawable(
                                context,
                                backgroundColor = ContextCompat.getColor(
                                    context, R.color.grey_200
                                ),
                                allCornerRadius = 6f
                            )
                        }
                        progressLayout.addView(progressBarBg)

                        // Progress is a percentage of the bar width
                        val filledWidth = (progressBarWidth / 100) * (tag.progress ?: 0)

                        // The fill is added after the track, so it is drawn on top, and both are
                        // centred vertically at the start of the padded frame.
                        val filledView = View(context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                filledWidth.toInt(), gap
                            ).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            background = ShapeDrawables.createCornerDrawable(
                                context,
                                backgroundColor = tag.textColor.parseColor(),
                                allCornerRadius = 6f
                            )
                        }
                        progressLayout.addView(filledView)

                        addView(progressLayout)
                    }
                    viewIds.add(tagIdInt)
                }
            }
            // Passing the collected ids in list order makes the flow place the pills in the same
            // order as the tags.
            flow.referencedIds = viewIds.toIntArray()
        }
    }

}
