// Stand-in for androidx.emoji2:emoji2-bundled's BundledEmojiCompatConfig (with the
// registerInitCallback(Executor, InitCallback) of later emoji2 versions), which the registries here do not serve.
// The font it looks for is not shipped, so loading reports a failure and EmojiCompat stays without emoji data.
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.Executor

/**
 * [EmojiCompat.Config] that loads the emoji metadata from the font bundled in the app's assets,
 * reading it on [executor].
 */
class BundledEmojiCompatConfig(context: Context, executor: Executor) :
    EmojiCompat.Config(BundledMetadataLoader(context.applicationContext ?: context, executor)) {

    /** Registers [initCallback], called on [executor] once loading succeeds or fails. */
    fun registerInitCallback(executor: Executor, initCallback: EmojiCompat.InitCallback): EmojiCompat.Config =
        registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onInitialized() = executor.execute { initCallback.onInitialized() }
            override fun onFailed(throwable: Throwable?) = executor.execute { initCallback.onFailed(throwable) }
        })

    private class BundledMetadataLoader(
        private val context: Context,
        private val executor: Executor,
    ) : EmojiCompat.MetadataRepoLoader {
        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            executor.execute {
                try {
                    loaderCallback.onLoaded(MetadataRepo.create(context.assets, FONT_NAME))
                } catch (t: Throwable) {
                    loaderCallback.onFailed(t)
                }
            }
        }
    }

    private companion object {
        const val FONT_NAME = "NotoColorEmojiCompat.ttf"
    }
}
