package com.pspdfkit.internal.views.inspector.bottomsheet

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.inspector.PropertyInspectorViewHelper
import java.util.concurrent.Callable
import kotlin.math.max
import kotlin.math.min

/**
 * A layout that can present a custom bottom sheet. The contents of this view is provided by an
 * instance of [BottomSheetContentViewInterface].
 */
class BottomSheetLayout<V> : FrameLayout where V : View, V : BottomSheetContentViewInterface {

    companion object {
        private const val DEFAULT_MAX_WIDTH_DP = 480
        private const val DEFAULT_MAX_HEIGHT_DP = 400
        private const val DEFAULT_MIN_HEIGHT_DP = 100
        private const val BOTTOM_SHEET_ELEVATION_DP = 16
    }

    interface BottomSheetVisibilityListener {
        /**
         * Called when the bottom sheet has been shown.
         *
         * @param layout The layout that was shown.
         */
        fun onShow(layout: BottomSheetLayout<*>)

        /**
         * Called when the bottom sheet has been hidden.
         *
         * @param layout The layout that was hidden.
         */
        fun onHide(layout: BottomSheetLayout<*>)
    }

    /** Runs the show, hide and height change animations. */
    private val animationCoordinator = BottomSheetAnimationCoordinator(this)

    private lateinit var contentView: V
    lateinit var behavior: BottomSheetBehavior<BottomSheetLayout<V>>
        private set

    /**
     * The set or retrieved maximum height for [.getMaxHeight] before taking content and
     * parent restrictions into account.
     */
    private var maxBottomSheetHeight: Int = 0

    /**
     * The set or retrieved minimum height for [.getMinHeight] before taking content and
     * parent restrictions into account.
     */
    private var minBottomSheetHeight: Int = 0

    /**
     * Used to store the last measured height of the content view. Set to `0` whenever the
     * measurement state is reset. This height is used for animating layout transitions.
     */
    private var lastContentHeight: Int = 0

    /** Used to store the height of the parent communicated via `onMeasure`. */
    private var parentHeight: Int = Int.MAX_VALUE

    // Bottom inset that is added to the minimum height.
    var bottomInset: Int = 0
        set(value) {
            // An unchanged inset skips the relayout. A new inset clears lastContentHeight so the
            // next measure treats the height as changed.
            if (field == value) {
                return
            }
            field = value
            lastContentHeight = 0
            requestLayout()
        }

    var callback: BottomSheetVisibilityListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        contentView: V
    ) : super(context) {
        init()
        setContentView(contentView)
    }

    /**
     * @return The minimum height of the bottom sheet. This takes account the content view's
     * minimum value and the [DEFAULT_MIN_HEIGHT_DP] value as well.
     */
    private fun getMinHeight(): Int {
        // Always respect bottom insets.
        val configuredMinimumHeight = minBottomSheetHeight + bottomInset
        // The minimum never exceeds the maximum. With min 100, inset 48 and max 400 it is 148;
        // with a parent of 120 px it is 120.
        return min(
            max(configuredMinimumHeight, contentView.minimumHeight),
            getMaxHeight()
        )
    }

    /**
     * @return The maximum height of the bottom sheet. This takes account the content view's
     * maximum value and the [DEFAULT_MAX_HEIGHT_DP] value as well.
     */
    private fun getMaxHeight(): Int {
        // contentView is lateinit, so this throws until setContentView has run. The one-argument
        // constructor needs it called before the first measure.
        val contentMaximum = contentView.maximumHeight
        val configuredMaximumHeight = min(maxBottomSheetHeight, contentMaximum)
        // Measured height should not exceed parent height.
        return if (configuredMaximumHeight > parentHeight) parentHeight else configuredMaximumHeight
    }

    private fun init() {
        val styleRes = PropertyInspectorViewHelper.getPropertyInspectorStyle(context)
        minBottomSheetHeight = styleRes.getDimensionPixelSize(
            R.styleable.pspdf__PropertyInspector_pspdf__minHeight,
            ViewUtils.dpToPx(context, DEFAULT_MIN_HEIGHT_DP)
        )
        maxBottomSheetHeight = styleRes.getDimensionPixelSize(
            R.styleable.pspdf__PropertyInspector_pspdf__maxHeight,
            ViewUtils.dpToPx(context, DEFAULT_MAX_HEIGHT_DP)
        )
        val maxWidth = styleRes.getDimensionPixelSize(
            R.styleable.pspdf__PropertyInspector_pspdf__maxWidth,
            ViewUtils.dpToPx(context, DEFAULT_MAX_WIDTH_DP)
        )
        val bottomSheetBackgroundColor = styleRes.getColor(
            R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor,
            Color.WHITE
        )
        // All styled values are read before this; the array must not be used after recycling.
        styleRes.recycle()

        // Add a small elevation to the bottom sheet.
        val bottomSheetElevation = ViewUtils.dpToPx(context, BOTTOM_SHEET_ELEVATION_DP).toFloat()
        ViewCompat.setElevation(this@BottomSheetLayout, bottomSheetElevation)
        val screenWidth = resources.displayMetrics.widthPixels
        // If the screen is narrower than maxWidth, the sheet spans the parent with a plain
        // background. Otherwise it is maxWidth wide, centred, with rounded corners.
        val isFullWidth = screenWidth < maxWidth
        if (isFullWidth) {
            // Set background color on bottom sheet if in full width mode.
            setBackgroundColor(bottomSheetBackgroundColor)
        } else {
            // Set background color and rounded corners if not in full width mode.
            val cornerRadius =
                resources.getDimensionPixelSize(R.dimen.pspdf__inspector_corner_radius)
            ViewUtils.setRoundedCornersBackground(
                this, bottomSheetBackgroundColor, cornerRadius + 2f,
                cornerRadius + 2f, cornerRadius + 2f, cornerRadius + 2f,
                0f, 0f, 0f, 0f
            )
        }

        // Params for our bottom sheet layout.
        val layoutParams = CoordinatorLayout.LayoutParams(
            if (isFullWidth) CoordinatorLayout.LayoutParams.MATCH_PARENT else maxWidth,
            CoordinatorLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL

        behavior = BottomSheetBehavior(context, null)
        behavior.isHideable = true
        behavior.setFitToContents(true)
        behavior.setSkipCollapsed(true)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Only reaching the hidden state has an effect: the view becomes GONE and the
                    // listener is notified. Other states are ignored.
                    BottomSheetBehavior.STATE_HIDDEN -> onHide()
                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_DRAGGING,
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_SETTLING,
                    -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        layoutParams.setBehavior(behavior)
        setLayoutParams(layoutParams)

        setId(R.id.pspdf__bottom_sheet_layout)
    }

    /**
     * Set the new content view, this can be called multiple times to transition to a new view but
     * should be called on the main thread.
     *
     * @param contentView the new view to use as the content.
     */
    fun setContentView(contentView: V) {
        this.contentView = contentView
        // Measurement state is reset, so the next measure sees an old height of 0 and the new
        // content appears without a resize animation.
        removeAllViews()
        resetMeasurementState()
        addView(contentView)
    }

    private fun resetMeasurementState() {
        lastContentHeight = 0
        setMeasuredDimension(0, 0)
    }

    /**
     * Shows the bottom sheet.
     *
     * @param animated A boolean indicating whether the sheet should animate to its calculated
     * height.
     */
    fun show(animated: Boolean) {
        setVisibility(View.VISIBLE)
        // The expanded state is set first because onMeasure animates height changes only while
        // expanded.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        if (animated) {
            // Waits until just before drawing so the layout has been measured; animateShow uses
            // the current height as its start offset.
            ViewUtils.runOnceOnPreDraw(this, object : Callable<Boolean?> {
                @Throws(Exception::class)
                override fun call(): Boolean? {
                    animationCoordinator.animateShow()
                    return true
                }
            })
        } else {
            animationCoordinator.cancel()
            setTranslationY(0f)
            onShow()
        }
    }

    /**
     * Hides the bottom sheet.
     *
     * @param animated A boolean indicating whether the sheet should animate while hiding.
     */
    fun hide(animated: Boolean) {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        if (animated) {
            animationCoordinator.animateHide()
        } else {
            onHide()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        // Limit the width to the width of the parent view.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The layout must be attached to a View parent when measured, otherwise this cast fails.
        val parent = getParent() as View
        if (parent.getWidth() < width) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                parent.getWidth(),
                MeasureSpec.getMode(widthMeasureSpec)
            )
        }
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Remember the parent height for clamping the minimum and maximum height.
        parentHeight = height

        // Let the content view measure itself first.
        contentView.measure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
        val oldHeight = this.measuredHeight

        // Clamp the new height to the set values.
        val newHeight = MathUtils.clamp(contentView.measuredHeight, getMinHeight(), getMaxHeight())

        // Re-measures the layout with the known height at hand.
        contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY))
        var targetHeight = newHeight

        // Run animators only if we have an old height and if the new height is different.
        if (oldHeight != 0 && oldHeight != newHeight && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            // Use the bigger of both heights.
            targetHeight = if (newHeight < oldHeight) oldHeight else newHeight

            // Don't animate if the height didn't change.
            if (lastContentHeight != newHeight) {
                // Animate from the old height to the new height.
                animationCoordinator.animateLayoutHeightChange(oldHeight, newHeight)
            }
        }

        lastContentHeight = newHeight
        setMeasuredDimension(
            getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            MathUtils.clamp(targetHeight, getSuggestedMinimumHeight(), parentHeight)
        )
    }

    internal fun onShow() {
        if (callback != null) {
            callback!!.onShow(this)
        }
    }

    internal fun onHide() {
        // The view becomes GONE before the listener runs, so listeners see it already hidden.
        setVisibility(View.GONE)
        if (callback != null) {
            callback!!.onHide(this)
        }
    }

    /**
     * Sets the measured height directly and requests a new layout.
     */
    internal fun setMeasuredHeight(height: Int) {
        // Called by the shrink animation's end action to drop the held larger height;
        // requestLayout makes the parent lay out at the new size.
        setMeasuredDimension(getMeasuredWidth(), height)
        requestLayout()
    }
}
