package co.quarira.mobilemanagebac

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.b0_2
import app.config.LocaleHelper
import app.injection.ComponentApplication
import app.injection.EmojiInitCallback
import app.lifecycle.AppLifecycleTracker
import collections.CompactSet
import contextstore.AppContextHolder
import crashcore.CacheUserDataTask
import crashcore.KeySanitizer
import emoji.BundledFontConfig
import executors.MainThreadExecutor
import functions.ResultConsumer
import imageext.ImageLoaderExtension
import imageloading.AppImageLoader
import imageloading.ImageLoaderConfig
import imageloading.ImageLoaderProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import logging.AppLogger
import menu.repository.SessionStore
import plugins.ErrorHandlerPlugins
import secure.prefs.SecurePrefs
import workers.InjectingWorkerFactory
import java.util.concurrent.Executor
import javax.inject.Inject

class App : ComponentApplication(), androidx.work.a_2.b_2, ImageLoaderProvider {

	@Inject
	lateinit var workerFactory: InjectingWorkerFactory

	@Inject
	lateinit var lifecycleTracker: AppLifecycleTracker

	@Inject
	lateinit var injectedIconsRepository: SessionStore

	@Inject
	lateinit var mbSharedPreferences: SecurePrefs

	@Inject
	lateinit var defaultDispatcher: CoroutineDispatcher

	/**
	 * Null throwables are ignored. Others are logged and also reported as non-fatal crashes.
	 */
	object ErrorHandler : ResultConsumer<Throwable> {
		override fun accept(e: Throwable?) {
			e?.let {
				AppLogger.tree.error(it)
				b0_2.z().recordException(it)
			}
		}
	}


	override fun newImageLoader(): AppImageLoader = ImageLoaderConfig.Builder(this).run {
		extension = ImageLoaderExtension()
		build()
	}

	override fun attachBaseContext(base: Context) {
		// Wraps the base context before the superclass attaches it, so resources resolve with the
		// chosen locale.
		super.attachBaseContext(LocaleHelper.attachLocale(base))
	}

	override fun c(): androidx.work.a_2 {
		return androidx.work.a_2.a_3().run {
			a = workerFactory
			androidx.work.a_2(this)
		}
	}

	override fun onCreate() {
		super.onCreate()
		// Installed right after super.onCreate so errors raised during the rest of startup reach
		// the crash reporter.
		ErrorHandlerPlugins.errorHandler = ErrorHandler
		registerActivityLifecycleCallbacks(lifecycleTracker)
		// Publishes the injected store statically; reading it before onCreate throws, since it is
		// lateinit.
		sharedIconsRepository = injectedIconsRepository
		val executor: Executor = defaultDispatcher.asExecutor()
		// Emoji support from the bundled font, set up only once
		BundledFontConfig(this, executor).apply {
			b = true
			val initCallback = EmojiInitCallback()
			val emojiDispatcher = Handler.createAsync(Looper.getMainLooper())
			val glyphChecker = MainThreadExecutor(emojiDispatcher)
			// The callback set is created lazily, so the first add needs it allocated here.
			if (c == null) {
				c = CompactSet(0)
			}
			c.add(androidx.emoji2.text.d_2.f_2(glyphChecker, initCallback))
			// Double-checked locking keeps the shared emoji instance created once even if several
			// threads race here.
			if (androidx.emoji2.text.d_2.k == null) {
				synchronized(androidx.emoji2.text.d_2.j) {
					if (androidx.emoji2.text.d_2.k == null) {
						androidx.emoji2.text.d_2.k = androidx.emoji2.text.d_2(this)
					}
				}
			}
		}

		// School and user keys and the user id for crash reports
		b0_2.z().apply {
			// A missing id is reported as -1, so crash reports still carry both keys.
			val userId = mbSharedPreferences.getInt("user_id", -1)
			val schoolId = mbSharedPreferences.getInt("shareSchoolID", -1)
			core.setCustomKey("school_id", schoolId.toString())
			core.setCustomKey("user_id", userId.toString())
			val id = "school_id:$schoolId, user_id:$userId"
			val controller = core.controller
			val metadata = controller.userMetadata
			// The combined id, e.g. "school_id:12, user_id:34", is sanitized before being cached
			// on the background worker.
			metadata.userId = (metadata.sanitizer as KeySanitizer).sanitize(id)
			controller.backgroundWorker.submit(CacheUserDataTask(controller, metadata))
		}
		synchronized(AppContextHolder::class.java) {
			// Keeps the first context stored; later calls do not replace it.
			if (AppContextHolder.context == null) {
				AppContextHolder.context = applicationContext
			}
		}
	}


	companion object {
		lateinit var sharedIconsRepository: SessionStore
	}
}
