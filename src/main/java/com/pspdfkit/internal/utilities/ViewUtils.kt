package com.pspdfkit.internal.utilities

import tint.DrawableTint

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.ViewTreeObserver.OnPreDrawListener
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import co.quarira.rentenix.DrawableLoader

import com.pspdfkit.R
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size

import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Useful view related utilities.
 */
@Suppress("TooManyFunctions")
object ViewUtils {

    private const val LOG_TAG = "PSPDF.ViewUtils"

    /**
     * Stores how much much (dp) the touch rect region should be increased while getting it from [ViewUtils.ensureTouchableRect].
     */
    private const val TOUCH_RECT_SIZE_INCREASE_DP = 10

    /**
     * Sets the view's layout direction to ltr, ignoring the current locale.
     */
    @JvmStatic
    fun setLayoutDirectionLtr(v: View) {
        v.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Gets the corresponding activity to the current context.
     *
     * @param context The context you want to retrieve the activity from.
     * @return The retrieved activity.
     */
    @JvmStatic
    fun getActivity(context: Context): Activity? {
        // Unwraps ContextWrapper layers until an Activity is found; a context that is neither an
        // Activity nor wrapping one gives null.
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    /**
     * Gets the activity corresponding to the given view.
     *
     * @param view The view from where we want to retrieve the activity.
     * @return The retrieved activity.
     */
    @JvmStatic
    fun getActivity(view: View): Activity {
        // Same unwrapping as the Context overload, but a view whose context chain holds no
        // Activity is an error here rather than null.
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalStateException("Can't retrieve activity from view context.")
    }

    /**
     * Obtains the most appropriate [FragmentManager] from the given [Context].
     *
     * @param context A [Context] that will be used to get the [FragmentManager].
     * @return The [FragmentManager] obtained from the given [Context].
     */
    @JvmStatic
    fun getFragmentManager(context: Context): FragmentManager? =
        (getActivity(context) as? FragmentActivity)?.supportFragmentManager

    /**
     * Gets a support fragment manager from the given view.
     *
     * @param view A view that will be used as the reference to retrieve the support fragment manager.
     * @return The retrieved support fragment manager.
     */
    fun requireFragmentManager(view: View): FragmentManager {
        // Uses the nullable lookup, so a missing activity and an activity that is not a
        // FragmentActivity both end in the same exception.
        val activity = getActivity(view.context)
        if (activity is FragmentActivity) {
            return activity.supportFragmentManager
        }
        throw IllegalStateException("Can't retrieve fragment manager from view context.")
    }

    /**
     * Converts DP values to PX.
     *
     * @param ctx The context to load display metrics.
     * @param dps The amount of DPs to be converted to PX.
     * @return The number of pixel equivalent to the given density-independent pixels.
     */
    @JvmStatic
    fun dpToPx(ctx: Context, dps: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(), ctx.resources.displayMetrics).toInt()

    /**
    * Converts px to dp
    */
    fun pxToDp(num: Float, context: Context): Float {
        // densityDpi / 160 is the scale factor, e.g. 48 px at 480 dpi gives 48 / 3 = 16 dp.
        val dpi: Int = context.resources.displayMetrics.densityDpi
        return num / (dpi.toFloat() / 160f)
    }

    /**
     * Converts DP values to PX.
     *
     * @param ctx The context to load display metrics.
     * @param dps The amount of DPs to be converted to PX.
     * @return The number of pixel equivalent to the given density-independent pixels.
     */
    @JvmStatic
    fun dpToPx(ctx: Context, dps: Float): Float = dpToPx(ctx.resources.displayMetrics, dps)

    /**
     * Converts DP values to PX using the specific [displayMetrics].
     *
     * @param displayMetrics The display to be used to convert the value.
     * @param dps The amount of DPs to be converted to PX.
     * @return The number of pixels equivalent to the given density-independent pixels.
     */
    fun dpToPx(displayMetrics: DisplayMetrics, dps: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, displayMetrics)
    }

    /**
    * Converts sp to px
    */
    @JvmStatic
    fun spToPx(context: Context, num: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        num,
        context.resources.displayMetrics,
    ).toInt()

    fun pxToSp(num: Float, context: Context): Float {
        // scaledDensity includes the user's font scale, so the same px value gives a smaller sp
        // when the font size is enlarged.
        val scaledDensity: Float = context.resources.displayMetrics.scaledDensity
        return num / scaledDensity
    }

    /**
     * Ensures that the given rect will have at least `minimumSize`.
     * If `rect` is smaller than `minimumSize` we will increase its height/width and keep it at the center.
     */
    @JvmStatic
    fun ensureMinimumSize(rect: RectF, minimumSize: Size) {
        // Check if we need to increase the width.
        val widthDiff = minimumSize.width - rect.width()
        // Growth is split evenly on both sides so the centre stays fixed, e.g. width 10 with
        // minimum 30 moves left by -10 and right by +10. A rect already at or above the minimum is
        // left unchanged.
        if (widthDiff > 0.0f) {
            rect.left -= widthDiff / 2.0f
            rect.right += widthDiff / 2.0f
        }

        // Check if we need to increase the height.
        val heightDiff = minimumSize.height - rect.height()
        if (heightDiff > 0.0f) {
            rect.top -= heightDiff / 2.0f
            rect.bottom += heightDiff / 2.0f
        }
    }

    /**
     * Tries to ensure that the given [rect] can be pressed by the user.
     */
    @JvmStatic
    fun ensureTouchableRect(ctx: Context, rect: RectF): Rect {
        // Convert DPs to PX.
        val dDpToPx = dpToPx(ctx, TOUCH_RECT_SIZE_INCREASE_DP)
        val resultRect = Rect()
        // roundOut rounds left/top down and right/bottom up, so the integer rect always contains
        // the float rect before it is grown.
        rect.roundOut(resultRect)

        // Increase the touch area left, right, top and bottom.
        resultRect.left -= dDpToPx
        resultRect.right += dDpToPx
        resultRect.top -= dDpToPx
        resultRect.bottom += dDpToPx
        return resultRect
    }

    /**
     * Checks if a given [MotionEvent] is in a [View]
     *
     * @param view A view
     * @param e A given [MotionEvent]
     * @return [Boolean] True if the [MotionEvent] is in the [View]
     */
    @JvmStatic
    fun isInView(view: View, e: MotionEvent): Boolean {
        val x = e.x
        val y = e.y
        // The event coordinates are compared against the view's bounds in its parent, so the event
        // must be in the parent's coordinates; right and bottom are exclusive.
        return x >= view.left && x < view.right && y >= view.top && y < view.bottom
    }

    /**
     * Dispatches a touch event, given in the parent's coordinates, to the given child view.
     * The view's parent is asked not to intercept the gesture started by this event.
     *
     * @param view The child view that receives the event.
     * @param ev The event to dispatch.
     * @return true if the view handled the event, false otherwise or if the view has no parent.
     */
    @JvmStatic
    fun dispatchTouchToChildView(view: View, ev: MotionEvent): Boolean {
        // A view with no parent has not been attached to a hierarchy, so there is no parent to ask
        // for the gesture and its left/top are not parent coordinates; the event is not dispatched
        // at all.
        if (view.parent == null) {
            return false
        }
        // The disallow request is made only on ACTION_DOWN, once per gesture, so the parent stops
        // intercepting before any MOVE or UP arrives for this child.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        // Move the event into the child's coordinates and restore it afterwards.
        val offsetX = -view.left.toFloat()
        val offsetY = -view.top.toFloat()
        ev.offsetLocation(offsetX, offsetY)
        val handled = view.dispatchTouchEvent(ev)
        // The same event object belongs to the caller, so the offset is undone after dispatch;
        // skipping this would leave the parent seeing shifted coordinates for the rest of its
        // handling.
        ev.offsetLocation(-offsetX, -offsetY)
        return handled
    }

    /**
     * Returns the default duration of [ValueAnimator] animations.
     *
     * @return The default duration of [ValueAnimator] animations
     */
    @SuppressLint("Recycle")
    @JvmStatic
    fun getDefaultValueAnimatorDuration(): Long = ValueAnimator().duration

    /**
     * Adds a footer view to a [ListView].
     *
     * @param listView   A [ListView] where the footer will be attached.
     * @param footerView A [View] used as the footer in the [ListView].
     * @param isSelectable Indicates if the item is selectable or not.
     */
    @JvmStatic
    fun addListViewFooter(listView: ListView, footerView: View, isSelectable: Boolean) {
        // A non-selectable last footer can leave the list without a selectable item after it; a
        // zero-height selectable footer is added first in that case, and nothing visible changes
        // because its height is 0.
        if (!isSelectable) {
            // Add an empty selectable footer before the given one.
            val footer = View(listView.context)
            // Set the height of the footer to 0.
            val params = AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                0,
            )
            footer.layoutParams = params
            // Add the footer.
            listView.addFooterView(footer, null, /*isSelectable=*/true)
        }
        // When isSelectable is true only the given footer is added, with no empty footer before
        // it.
        listView.addFooterView(footerView, null, isSelectable)
    }

    /**
     * Returns a [Drawable] for given view resource id.
     *
     * @param ctx        A context from which the resources will be extracted.
     * @param resourceId A view resource id corresponding to the [Drawable] that will be retrieved.
     * @return A [Drawable] with given view resource id.
     */
    @JvmStatic
    fun getDrawable(ctx: Context?, @DrawableRes resourceId: Int): Drawable? {
        // Resource id 0 is treated as no drawable and gives null without loading anything.
        if (resourceId == 0) return null

        // ctx must not be null for a non-zero id, or the !! throws.
        val drawable = DrawableLoader.loadDrawable(ctx!!, resourceId) ?: return null
        // mutate() is done before returning so that tinting this instance does not change other
        // drawables loaded from the same resource.
        val mutatedDrawable = drawable.mutate()
        return mutatedDrawable
    }

    @JvmStatic
    fun getDrawable(ctx: Context?, @DrawableRes resourceId: Int, @ColorInt tintColor: Int): Drawable? {
        if (resourceId == 0) return null

        // Same loading as the untinted overload; the tint is applied only after mutate() so it
        // stays on this instance.
        val drawable = DrawableLoader.loadDrawable(ctx!!, resourceId) ?: return null
        val mutatedDrawable = drawable.mutate()
        return tintDrawable(mutatedDrawable, tintColor)
    }

    /**
     * Sets a tint color to a drawable.
     *
     * @param drawable A drawable that will be tinted.
     * @param tintColor A tint color to apply.
     * @return The tinted drawable.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt tintColor: Int): Drawable {
        // The drawable is tinted in place and the same instance is returned, so a caller may
        // ignore the return value.
        DrawableTint.Impl.setTint(drawable, tintColor)
        return drawable
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable, colorStateList: ColorStateList?): Drawable {
        DrawableTint.Impl.setTintList(drawable, colorStateList)
        return drawable
    }

    /**
     * Sets a tint color with a given [PorterDuff.Mode] to a drawable.
     *
     * @param drawable A drawable that will be tinted.
     * @param tintColor A tint color to apply.
     * @param tintMode  A tint mode to apply.
     * @return The tinted drawable.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt tintColor: Int, tintMode: PorterDuff.Mode): Drawable {
        // The colour is set before the mode; both act on the same drawable instance.
        val tintedDrawable = tintDrawable(drawable, tintColor)
        DrawableTint.Impl.setTintMode(tintedDrawable, tintMode)
        return tintedDrawable
    }

    /**
     * Sets a padding for a given [View] and its respective [Context].
     *
     * @param view A [View] whose padding will be changed.
     * @param context A [Context] that will be used to get the padding pixel size associated with a resource padding id.
     * @param paddingResId A resource id corresponding to an already defined padding res.
     */
    fun setPadding(view: View, context: Context, @DimenRes paddingResId: Int) {
        val padding = context.resources.getDimensionPixelOffset(paddingResId)
        view.setPadding(padding, padding, padding, padding)
    }

    /**
     * Sets a tint color to the view drawable background.
     *
     * @param view The view whose background will be tinted.
     * @param tintColor The tint color that will be applied to the view drawable background.
     */
    @JvmStatic
    fun tintView(view: View, @ColorInt tintColor: Int) {
        // Apply the actual tint.
        val tintedDrawable: Drawable = tintDrawable(view.background, tintColor)
        view.background = tintedDrawable
    }

    /**
     * Calculates a shadow [GradientDrawable] with the specified [GradientDrawable.Orientation]
     *
     * @param orientation The orientation that the shadow drawable will have.
     * @return A [GradientDrawable] representing the shadow.
     */
    @JvmStatic
    fun getViewShadowDrawable(orientation: GradientDrawable.Orientation): GradientDrawable =
        GradientDrawable(orientation, intArrayOf(Color.argb(70, 80, 80, 80), Color.TRANSPARENT))

    /**
     * Tints the `ImageView` drawable with the provided `tintColor`.
     *
     * @param view The `ImageView` that needs tinting.
     * @param tintColor The tint color to be applied.
     */
    fun tintViewDrawable(view: ImageView, @ColorInt tintColor: Int) {
        // Apply the actual tint.
        val tintedDrawable = tintDrawable(view.drawable, tintColor)
        view.setImageDrawable(tintedDrawable)
    }

    /**
     * Animates changing the background of the provided `View`.
     *
     * @param view The `View` that will have its background animated.
     * @param background A drawable to change to.
     * @param animationDuration The duration for which the animation will run.
     * There is also [ViewUtils.getDefaultValueAnimatorDuration] that might be anice default value.
     */
    @JvmStatic
    fun animateBackgroundChange(view: View, background: Drawable, animationDuration: Int) {
        // Ensure we have a background.
        val currentBackground = view.background ?: ColorDrawable(Color.TRANSPARENT)

        // Transition between the background colors.
        val transitionDrawable = TransitionDrawable(arrayOf(currentBackground, background))
        // The transition is started before it is attached to the view; it holds the old and new
        // drawables together as one TransitionDrawable.
        transitionDrawable.startTransition(animationDuration)
        view.background = transitionDrawable
    }

    /**
     * Checks whether the distance between two points exceeds the touch slop.
     * @param c A context
     *
     * @param p1 Start point
     * @param p2 End point
     *
     * @return true if the distance exceeds the touch slop, false if not
     */
    @JvmStatic
    fun slopThresholdHit(c: Context, p1: Point, p2: Point): Boolean = slopThresholdHit(c, p1.x, p1.y, p2.x, p2.y)

    /**
     * Checks whether the distance between two points exceeds the touch slop.
     * @param c A context
     *
     * @param x1 Start point x coordinate
     * @param y1 Start point y coordinate
     * @param x2 End point x coordinate
     * @param y2 End point y coordinate
     *
     * @return true if the distance exceeds the touch slop, false if not
     */
    @JvmStatic
    fun slopThresholdHit(c: Context, x1: Int, y1: Int, x2: Int, y2: Int): Boolean {
        val xDelta = x2 - x1
        val yDelta = y2 - y1
        // Straight-line distance, e.g. deltas 3 and 4 give 5; a move of exactly the slop does not
        // count as a hit.
        val distance = Math.sqrt(xDelta.toDouble().pow(2.0) + yDelta.toDouble().pow(2.0))
        val vc = ViewConfiguration.get(c)
        val slop = vc.scaledTouchSlop
        return distance > slop
    }

    /**
     * Checks if the current layout direction is RTL.
     *
     * @param ctx The [Context] of the layout.
     * @return true if the layout direction is RTL, false otherwise.
     */
    @JvmStatic
    fun isLayoutDirectionRtl(ctx: Context?): Boolean {
        // A null context is treated as left-to-right.
        if (ctx != null) {
            val configuration = ctx.resources.configuration
            return configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }
        return false
    }

    /**
     * Sets a rounded rectangle background for a given view with the specified corner radii and color.
     *
     * @param view The view to set the background.
     * @param shapeColor The color of the [GradientDrawable].
     * @param cornerRadii The corner radii array for the [GradientDrawable].
     */
    @JvmStatic
    fun setRoundedCornersBackground(
        view: View,
        @ColorInt shapeColor: Int,
        cornerRadii: FloatArray,
    ) {
        // Create a rounded rect background.
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadii = cornerRadii
        background.setColor(shapeColor)
        // Set the background for the given view.
        view.background = background
    }

    /**
     * Sets a rounded rectangle background for a dialog with the specified corner radius and color.
     *
     * @param dialog The dialog to set the background.
     * @param shapeColor The color of the [GradientDrawable].
     * @param cornerRadius The corner radius for the [GradientDrawable].
     */
    @JvmStatic
    fun setAlertDialogBackground(dialog: Dialog, @ColorInt shapeColor: Int, cornerRadius: Float) {
        // A dialog with no window yet is left unchanged.
        if (dialog.window == null) {
            return
        }

        val insetPixelSize = dialog.context.resources.getDimensionPixelOffset(R.dimen.pspdf__alert_dialog_inset)

        // Create an inset drawable.
        val background = GradientDrawable()
        background.setColor(shapeColor)
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = cornerRadius

        // The same inset on all four sides leaves the window's background transparent around the
        // rounded shape.
        val insetDrawable = InsetDrawable(background, insetPixelSize, insetPixelSize, insetPixelSize, insetPixelSize)
        dialog.window!!.setBackgroundDrawable(insetDrawable)
    }

    /**
     * Tints the [TextView]'s compound drawables with the specified [tintColor].
     *
     * @param textView The [TextView] whose compound drawables will be tinted.
     * @param tintColor The color to tint the compound drawables.
     */
    @JvmStatic
    fun tintCompoundDrawablesWithIntrinsicBounds(textView: TextView, @ColorInt tintColor: Int) {
        // The relative order is start, top, end, bottom, and the array is set back in that order
        // so start/end stay correct in RTL.
        val drawables = textView.getCompoundDrawablesRelative()

        // Iterate through the drawables and apply the same tint over them all.
        for (i in drawables.indices) {
            val currentDrawable = drawables[i]
            if (currentDrawable != null) {
                // Apply the actual tint.
                drawables[i] = tintDrawable(currentDrawable, tintColor)
            }
        }

        // Set back the drawables on the TextView.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3],
        )
    }

    @JvmStatic
    fun runOnceOnGlobalLayout(view: View, listener: OnGlobalLayoutListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The wrapper removes itself before calling the listener, so the listener runs
                    // exactly once even if it triggers another layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    listener.onGlobalLayout()
                }
            },
        )
    }

    @JvmStatic
    fun runOnceOnPreDraw(view: View, listener: OnPreDrawListener) {
        view.viewTreeObserver.addOnPreDrawListener(
            object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removal happens before delegating, and the delegate's return value is passed
                    // through unchanged, so returning false still cancels this one draw.
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    return listener.onPreDraw()
                }
            },
        )
    }

    /**
     * Clears the focus of the currently focused view of the view's activity on the main thread.
     *
     * @return true if a focused view was found and its focus was cleared.
     */
    suspend fun clearCurrentFocus(view: View): Boolean {
        // The activity lookup and focus change run on the main thread whatever dispatcher the
        // caller is on, because view state may only be touched there.
        return withContext(Dispatchers.Main) {
            var didClearFocusSuccessfully = false
            try {
                // getActivity(view) throws IllegalStateException when no activity wraps the view's
                // context; that and any other exception is logged and the result stays false.
                val currentFocus = getActivity(view).currentFocus
                if (currentFocus != null) {
                    currentFocus.clearFocus()
                    didClearFocusSuccessfully = true
                }
            } catch (e: Exception) {
                PdfLog.i(LOG_TAG, "Awaiting for safe closing failed and the exception was ignored.")
            }
            return@withContext didClearFocusSuccessfully
        }
    }
}
