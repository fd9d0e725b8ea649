package co.quarira.mobilemanagebac

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: `build/start` runs it. It starts the app as a device does, from its launcher activity, and
 * follows the activities it opens, drawing each screen to `target/start/<n>-<Activity>.png` and printing the
 * texts it shows. The system property `start.host`, when given, is the school's host ("shareHost").
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        // A blank property counts as not given, so the stored host is kept.
        System.getProperty("start.host")?.takeIf { it.isNotBlank() }?.let { app.mbSharedPreferences.putString("shareHost", it) }
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        val next = ArrayDeque(listOf(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)))
        var shown = 0
        // At most ten screens are shown, so activities that keep opening one another still end the
        // run.
        while (next.isNotEmpty() && shown < 10) {
            val intent = next.removeFirst()
            // Intents without an explicit component, such as links, are skipped and not counted.
            val name = intent.component?.shortClassName?.substringAfterLast('.') ?: continue
            shown++
            try {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                File(out, "$shown-$name.png").outputStream().use { Screen.draw(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("$shown. $name${if (activity.isFinishing) " (finished)" else ""}: ${Screen.texts(activity)}")
            } catch (e: Throwable) {
                println("$shown. $name failed: $e")
            }
            // Every activity this screen started is queued behind the earlier ones, so screens are
            // visited breadth first.
            next += generateSequence { shadowOf(app).nextStartedActivity }
        }
    }
}
