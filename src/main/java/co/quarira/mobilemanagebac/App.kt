/*
 * Sets up app-wide services once the process starts, using the fields that dependency injection
 * fills in. It gives WorkManager a configuration with the injected worker factory and gives Coil
 * an image loader that can decode SVG. It also wraps the base context in the chosen locale.
 * onCreate reads the injected fields only after super.onCreate(). It then installs a global RxJava
 * error handler, tracks activity lifecycles and publishes the icons repository in a static field.
 * Finally it starts bundled emoji loading, tags crash reports with the school and user ids, and
 * records the application context.
 */
package co.quarira.mobilemanagebac

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.os.ExecutorCompat
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.work.Configuration
import app.config.LocaleHelper
import app.injection.ComponentApplication
import app.injection.EmojiInitCallback
import app.lifecycle.AppLifecycleTracker
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import contextstore.AppContextHolder
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import menu.repository.IconsRepository
import secure.prefs.SecurePrefs
import timber.log.Timber
import workers.InjectingWorkerFactory
import java.util.concurrent.Executor
import javax.inject.Inject

class App : ComponentApplication(), Configuration.Provider, ImageLoaderFactory {

	@Inject
	lateinit var workerFactory: InjectingWorkerFactory

	@Inject
	lateinit var lifecycleTracker: AppLifecycleTracker

	@Inject
	lateinit var injectedIconsRepository: IconsRepository

	@Inject
	lateinit var mbSharedPreferences: SecurePrefs

	@Inject
	lateinit var defaultDispatcher: CoroutineDispatcher

	/**
	 * RxJava sends errors it cannot deliver to any subscriber here; they are logged and reported
	 * to Crashlytics as non-fatal exceptions.
	 */
	object ErrorHandler : Consumer<Throwable> {
		override fun accept(e: Throwable) {
			e?.let {
				Timber.e(it)
				FirebaseCrashlytics.getInstance().recordException(it)
			}
		}
	}


	/**
	 * Coil calls this to build the app-wide image loader; adding SvgDecoder lets that loader
	 * decode SVG images as well as bitmaps.
	 */
	override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this).run {
		components { add(SvgDecoder.Factory()) }
		build()
	}

	/**
	 * The locale is applied before the framework keeps the base context, so resources resolve in
	 * that locale from the start.
	 */
	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(LocaleHelper.attachLocale(base))
	}

	/**
	 * A new configuration is built on each read, so workerFactory must already be injected when
	 * WorkManager first asks for it.
	 */
	override val workManagerConfiguration: Configuration
		get() = Configuration.Builder().run {
			setWorkerFactory(workerFactory)
			build()
		}

	override fun onCreate() {
		super.onCreate()
		RxJavaPlugins.setErrorHandler(ErrorHandler)
		registerActivityLifecycleCallbacks(lifecycleTracker)
		// Code that reads sharedIconsRepository before this line runs throws
		// UninitializedPropertyAccessException, because the companion field is lateinit.
		sharedIconsRepository = injectedIconsRepository
		val executor: Executor = defaultDispatcher.asExecutor()
		// Emoji support from the bundled font, set up only once
		BundledEmojiCompatConfig(this, executor).apply {
			setReplaceAll(true)
			val initCallback = EmojiInitCallback()
			// The font loads on the dispatcher's executor, while the init callback is posted to
			// the main thread through an async handler.
			val emojiDispatcher = Handler.createAsync(Looper.getMainLooper())
			val glyphChecker = ExecutorCompat.create(emojiDispatcher)
			registerInitCallback(glyphChecker, initCallback)
			// Creates the shared emoji instance once, even if several threads race here.
			EmojiCompat.init(this)
		}

		// School and user keys and the user id for crash reports
		FirebaseCrashlytics.getInstance().apply {
			// Both ids default to -1 when nothing is stored, as before login, which gives the user
			// id "school_id:-1, user_id:-1".
			val userId = mbSharedPreferences.getInt("user_id", -1)
			val schoolId = mbSharedPreferences.getInt("shareSchoolID", -1)
			setCustomKey("school_id", schoolId.toString())
			setCustomKey("user_id", userId.toString())
			val id = "school_id:$schoolId, user_id:$userId"
			setUserId(id)
		}
		// Locking on the holder class means the context is set once and later calls keep the first
		// value.
		synchronized(AppContextHolder::class.java) {
			if (AppContextHolder.context == null) {
				AppContextHolder.context = applicationContext
			}
		}
	}


	companion object {
		lateinit var sharedIconsRepository: IconsRepository
	}
}
