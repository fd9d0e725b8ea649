/*
 * Shows a menu in a full-screen dialog whose background is a blurred capture of the activity
 * window. The constructor does all the setup. It sizes the dialog window from the screen size,
 * sets the status bar colour and wraps each item so that a tap either reports the item, maps its
 * id to navigation directions, or just dismisses. show() calls blurScreenshot, which runs
 * captureScreenshot on Main and suspends until ScreenshotCopyListener crops the copy and resumes
 * it. The copy is then blurred with RenderScript, and the result becomes the dialog background
 * just before the dialog is shown.
 */
package app.menuoverlay

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.binding.MenuOverlayBinding
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.lorvoTra.ui.LorvoTraFragment
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui.SelmeRioFragment
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.navigation.NavDirections

/**
 * All setup runs in init, so just creating an overlay already changes the activity's status bar
 * colour, even if show() is never called.
 */
internal class MenuOverlay(
    val activity: FragmentActivity?,
    title: String?,
    chosenItem: String?,
    itemList: List<MenuItemEntity>,
    val courseId: String?,
    val studentId: String?,
    val onNativeRedirect: ((NavDirections) -> Unit),
    val onItemSelected: ((MenuItemEntity) -> Unit),
) {

    /**
     * This is null when activity is null; every later dialog call is null-safe, so such an overlay
     * does nothing on show.
     */
    val dialog: Dialog? = activity?.let { Dialog(it) }
    private val binding = MenuOverlayBinding.inflate(LayoutInflater.from(activity))
    /**
     * The same params object is set during construction and set again in show() before display.
     */
    private val dialogLayoutParams = WindowManager.LayoutParams()
    val accentColor: Int

    init {
        val window = activity?.window

        // Let the window draw the status bar background so its colour can be changed
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The fixed colour is used when there is no activity or base context.
        accentColor = activity?.baseContext
            ?.let { ContextCompat.getColor(it, R.color.blue_600) }
            ?: 0xFF1570EF.toInt()
        window?.statusBarColor = accentColor

        val contentView: ConstraintLayout = binding.root
        dialog?.setContentView(contentView)
        dialog?.setCancelable(true)

        // A blank bitmap at screen size is a placeholder background, so the window already has its
        // final height before the blur exists; a 1080x2400 screen gives a window height of 2400.
        val screenSize = getScreenSize(activity)
        val bitmap =
            Bitmap.createBitmap(screenSize.first, screenSize.second, Bitmap.Config.ARGB_8888)
        val dialogBackgroundDrawable = BitmapDrawable(dialog?.context?.resources, bitmap)
        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogLayoutParams.height = bitmap.height
        dialog?.window?.attributes = dialogLayoutParams
        dialog?.window?.setBackgroundDrawable(dialogBackgroundDrawable)

        // The listener gets the activity window read at the start of init, together with this
        // overlay.
        dialog?.setOnDismissListener(StatusBarRestoreListener(window, this))

        val menuItems = arrayListOf<MenuItemEntity>()
        // Each item is rebuilt with a null url. The onclick closure still reads the source item,
        // so the url check below uses the caller's value.
        itemList.forEach {
            menuItems.add(
                MenuItemEntity(
                    id = it.id,
                    name = it.name,
                    icon = it.icon,
                    url = null,
                    onclick = {
                        if (it.name != chosenItem) {
                            // Tapping the item whose name equals chosenItem skips both callbacks
                            // and only dismisses.
                            if (it.url != null) {
                                onItemSelected(it)
                            } else {
                                // A null studentId becomes an empty user id; a null courseId
                                // becomes an empty string below.
                                val userId = studentId ?: ""
                                // "upcoming_tasks" and "units" build the same route and differ
                                // only in the boolean flag. Any other id gives null, so no
                                // redirect happens.
                                val action = when (it.id.orEmpty()) {
                                    "upcoming_tasks" ->
                                        SelmeRioFragment.RouteFactory.buildRoute(
                                            userId,
                                            false,
                                            courseId.orEmpty()
                                        )
                                    "assessment_grades" -> LorvoTraFragment.Directions.toLorvoTraDirections(
                                        userId,
                                        "classes",
                                        courseId.orEmpty()
                                    )
                                    "units" ->
                                        SelmeRioFragment.RouteFactory.buildRoute(
                                            userId,
                                            true,
                                            courseId.orEmpty()
                                        )
                                    else -> null
                                }
                                action?.let { onNativeRedirect(it) }
                            }

                        }
                        dialog?.dismiss()
                    },
                    menuItems = it.menuItems
                )
            )
        }

        // A tap on the root layout, outside the menu content, closes the dialog.
        binding.root.setOnClickListener {
            dialog?.dismiss()
        }

        val dismissListener = DismissOnTouchListener(this)
        binding.nestedScrollView.setOnTouchListener(dismissListener)

        // The title view is shown only when the title is neither null nor empty.
        binding.tvTitle.setVisible(!title.isNullOrEmpty())
        title?.let {
            binding.tvTitle.text = it
        }

        // The chosen item line is hidden when it repeats the title text.
        binding.tvChosenItem.setVisible(!chosenItem.isNullOrEmpty() && chosenItem != title)
        chosenItem?.let {
            binding.tvChosenItem.text = it
        }

        binding.menuView.setItems(menuItems)
        binding.menuView.setOnTouchUpListener {
            dialog?.dismiss()
        }

        // When both header texts are hidden, the scroll view wraps its content instead of using
        // its constrained height.
        if (!binding.tvTitle.isVisible && !binding.tvChosenItem.isVisible) {
            val params = binding.nestedScrollView.layoutParams as ConstraintLayout.LayoutParams
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.nestedScrollView.layoutParams = params
        }
    }

    fun show() {
        // The blur runs on the IO dispatcher; the capture inside blurScreenshot switches to Main
        // itself. If the blur returns null, the drawable is built with no bitmap and replaces the
        // placeholder.
        CoroutineScope(Dispatchers.IO).launch {
            val dialogBackgroundDrawable = activity?.let {
                BitmapDrawable(
                    dialog?.context?.resources,
                    blurScreenshot(this@MenuOverlay, it)
                )
            }

            // Window changes and show() must happen on the main thread.
            withContext(Dispatchers.Main) {
                dialog?.window?.attributes = dialogLayoutParams
                dialog?.window?.setBackgroundDrawable(dialogBackgroundDrawable)
                dialog?.show()
            }
        }
    }

    companion object {
        /**
         * ScriptIntrinsicBlur accepts radii greater than 0 and up to 25.
         */
        private const val RADIUS: Float = 20f

        private suspend fun blurScreenshot(
            menuOverlay: MenuOverlay,
            activity: FragmentActivity,
        ): Bitmap? {
            // A new RenderScript context is made for each call; the finally block finishes and
            // destroys it on every path.
            val renderScript = RenderScript.create(activity);
            var screenshot: Bitmap? = null

            try {
                // Suspends until the PixelCopy listener resumes with the cropped bitmap or with an
                // exception.
                screenshot = withContext(Dispatchers.Main) {
                    captureScreenshot(menuOverlay, activity)
                }

                // The output allocation has the same type as the input. The blurred pixels are
                // copied back into the screenshot, so the returned bitmap holds the blur.
                val allocationIn = Allocation.createFromBitmap(
                    renderScript, screenshot
                )
                val allocationOut = Allocation.createTyped(
                    renderScript,
                    allocationIn.type
                )

                // U8_4 matches the four 8-bit channels of an ARGB_8888 bitmap.
                val blur = ScriptIntrinsicBlur.create(
                    renderScript,
                    Element.U8_4(renderScript)
                ).apply {
                    setRadius(RADIUS)
                    setInput(allocationIn)
                    forEach(allocationOut)
                }

                allocationOut.copyTo(screenshot)
                allocationIn.destroy()
                allocationOut.destroy()
                blur.destroy()

            } catch (e: Exception) {
                // Any failure, including a failed copy passed on by the listener, is logged and
                // gives a null result instead of being thrown to show().
                Log.e("MenuOverlay", "blur: $e")
                return null
            } finally {
                renderScript.finish()
                renderScript.destroy()
            }

            return screenshot
        }

        // Copies the activity window into a bitmap; the listener crops it and resumes the coroutine
        private suspend fun captureScreenshot(
            menuOverlay: MenuOverlay,
            activity: FragmentActivity,
        ): Bitmap = suspendCancellableCoroutine { continuation ->
            val window = activity.window
            // The copy target covers the whole decor view, including the status bar rows that the
            // listener later crops off.
            val screenshot = Bitmap.createBitmap(
                window.decorView.width,
                window.decorView.height,
                Bitmap.Config.ARGB_8888
            )
            // The result callback runs on the main looper, where the listener resumes the
            // coroutine.
            PixelCopy.request(
                window,
                screenshot,
                ScreenshotCopyListener(
                    menuOverlay,
                    activity,
                    screenshot,
                    continuation,
                ),
                Handler(Looper.getMainLooper())
            )
        }

        /**
         * Tries up to three sources in turn. If getSize reports 0 for either side, DisplayMetrics
         * is used; if that is still 0, the display's own width and height are used.
         */
        fun getScreenSize(context: Context?): Pair<Int, Int> {
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)

            var width = size.x
            var height = size.y
            if (width == 0 || height == 0) {
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                width = metrics.widthPixels
                height = metrics.heightPixels
            }

            if (width == 0 || height == 0) {
                width = display.width
                height = display.height
            }

            return width to height
        }
    }
}
