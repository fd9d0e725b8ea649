package co.quarira.mobilemanagebac

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import co.quarira.mobilemanagebac.SignedInSchool.Companion.awaitMain
import org.junit.Assert.fail

/**
 * What a user sees and does on a screen, for Views and Compose alike: [draw] draws the whole window as a
 * device would (a missing resource throws here), [texts] reads the texts shown, [click] taps what shows a
 * text or content description, [type] fills the field with a hint or label. Screens are drawn with
 * Robolectric's native graphics: tests that use this run with `@GraphicsMode(NATIVE)`.
 */
object Screen {

    fun draw(activity: Activity): Bitmap {
        idle()
        val root = activity.window.decorView
        // The size is at least 1 by 1, because a window not yet laid out has zero size and
        // createBitmap rejects that.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    /** Every text shown on [activity]'s window: text views, hints of empty fields and Compose texts. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(root: View): List<String> {
        idle()
        val texts = mutableListOf<String>()
        views(root).forEach { view ->
            if (view is TextView) (view.text?.takeIf { it.isNotEmpty() } ?: view.hint)?.let { texts += it.toString() }
            // The tree is unmerged, so each Compose text counts on its own.
            nodes(view, merged = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                // An empty field adds no text.
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotEmpty()) texts += it.text }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            }
        }
        return texts
    }

    /** Taps the first shown thing whose text or content description is [text]: a clickable view or Compose node. */
    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** Like [click] on an activity, under [root], such as a dialog's window. */
    fun click(root: View, text: String) {
        idle()
        for (view in views(root)) {
            // && binds tighter than ||: a match is a TextView with that text, or any view with
            // that content description.
            if (view is TextView && view.text.toString() == text || view.contentDescription?.toString() == text) {
                var target: View? = view
                // The text often sits inside a clickable row or button, so the tap goes to the
                // nearest clickable ancestor. If there is none, this view's Compose nodes are
                // tried.
                while (target != null && !target.isClickable) target = target.parent as? View
                if (target != null) {
                    target.performClick()
                    idle()
                    return
                }
            }
            // The tree is merged, so a button's text sits on the same node as its click action.
            nodes(view, merged = true).firstOrNull { node -> node.says(text) && node.config.getOrNull(SemanticsActions.OnClick) != null }
                ?.let { node ->
                    node.config[SemanticsActions.OnClick].action!!.invoke()
                    idle()
                    return
                }
        }
        // The failure lists what is shown, so it says why nothing matched.
        fail("nothing to tap shows \"$text\"; the screen shows ${texts(root)}")
    }

    /** Types [value] into the field whose hint, label or current text is [field]. */
    fun type(activity: Activity, field: String, value: String) {
        idle()
        for (view in views(activity.window.decorView)) {
            // A field is matched by its hint or its current text, so a filled field is found by
            // what it shows.
            if (view is EditText && (view.hint?.toString() == field || view.text.toString() == field)) {
                view.setText(value)
                idle()
                return
            }
            nodes(view, merged = true).firstOrNull { node -> node.says(field) && node.config.getOrNull(SemanticsActions.SetText) != null }
                ?.let { node ->
                    node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
                    idle()
                    return
                }
        }
        fail("no field shows \"$field\"; the screen shows ${texts(activity)}")
    }

    /** The fragment the main screen's navigation host shows now. */
    fun shownFragment(activity: FragmentActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment

    /** Runs what the main looper holds now and a little of its clock, so that Compose draws its frame. */
    fun idle() = repeat(5) { awaitMain({ true }) }

    private fun SemanticsNode.says(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /** The shown views under [root], in drawing order. */
    fun views(root: View): List<View> = if (!root.isShown) emptyList() else
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(view: View, merged: Boolean): List<SemanticsNode> {
        // Only a Compose root view has semantics, so other views give no nodes.
        val root = view as? ViewRootForTest ?: return emptyList()
        // A lazy list composes its items as it is laid out, which Robolectric leaves to the next draw.
        root.measureAndLayoutForTest()
        val owner = root.semanticsOwner
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // Each parent comes before its children, depth first.
        return walk(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
    }
}
