package co.quarira.mobilemanagebac

import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Runs a test with the app's own Application. The JVM has no Android key store, which the app's
 * encrypted preferences keep their master key in, so this runner first installs an in-memory one
 * under the same name: AES keys made through it are kept by alias for the test run. As on a device,
 * the manifest's content providers (Firebase's among them) are created before the Application's
 * onCreate. The JVM trusts the certificate of [SchoolServer] from the start.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        // The provider is added once per JVM, although a runner is built for each test class.
        if (Security.getProvider(NAME) == null) Security.addProvider(InMemoryKeyStoreProvider())
        // This runs before any test, so the trust store properties are set before the first TLS
        // connection is made.
        SchoolServer.trustCertificate()
        // Crashlytics hands an uncaught exception on to the JVM's default handler and, finding none,
        // ends the JVM with every test after it; like the JVM itself, this one prints it.
        Thread.setDefaultUncaughtExceptionHandler(printer)
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // This is set before super.beforeTest sets up the Application, so content providers are
        // created ahead of its onCreate.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Classes are loaded through the test method's loader. The shadows and Compose classes
        // touched are then the ones the test itself runs against.
        val loader = bootstrappedMethod.declaringClass.classLoader
        // Frames come as the clock moves, as on a device: otherwise an idle looper runs frame after frame
        // while a spinner turns, and never returns.
        loader.loadClass("org.robolectric.shadows.ShadowChoreographer").getMethod("setPaused", Boolean::class.java).invoke(null, true)
        restartComposeDispatcher(loader)
    }

    /**
     * Compose's UI dispatcher is one per sandbox. A dispatch from another thread (a response the app
     * handles) between the last test's final idle and Robolectric's reset has its run and its frame
     * dropped with the looper and the choreographer; the dispatcher, taking them for scheduled, never
     * posts again, and no later screen recomposes. This posts them again, as they were.
     */
    private fun restartComposeDispatcher(loader: ClassLoader) {
        val type = loader.loadClass("androidx.compose.ui.platform.AndroidUiDispatcher")
        fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        val lazy = loader.loadClass("kotlin.Lazy")
        val main = field("Main\$delegate").get(null)
        // Until a Compose screen has made the Main dispatcher, there is nothing to post again.
        if (lazy.getMethod("isInitialized").invoke(main) != true) return
        val context = lazy.getMethod("getValue").invoke(main)
        val key = loader.loadClass("kotlin.coroutines.ContinuationInterceptor").getField("Key").get(null)
        val dispatcher = loader.loadClass("kotlin.coroutines.CoroutineContext")
            .getMethod("get", loader.loadClass("kotlin.coroutines.CoroutineContext\$Key")).invoke(context, key)
        val callback = field("dispatchCallback").get(dispatcher)
        // The flags are read and the posts made under the dispatcher's own lock, so a dispatch
        // from another thread cannot come between them.
        synchronized(field("lock").get(dispatcher)) {
            if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
                field("handler").get(dispatcher).let { it.javaClass.getMethod("post", Runnable::class.java).invoke(it, callback) }
            }
            if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
                val choreographer = field("choreographer").get(dispatcher)
                choreographer.javaClass.getMethod("postFrameCallback", loader.loadClass("android.view.Choreographer\$FrameCallback"))
                    .invoke(choreographer, callback)
            }
        }
    }

    /**
     * Runs what the main looper still holds before Robolectric drops it. Compose's UI dispatcher is one
     * per JVM and posts its run to the looper once; a dropped run leaves it waiting for good, and
     * every later test's screens stop recomposing. What the run throws would have been dropped too.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        try {
            // Reflection wraps what a run throws. It is dropped here so that the resets below
            // still happen.
            loader.loadClass("org.robolectric.shadows.ShadowLooper").getMethod("idleMainLooper").invoke(null)
        } catch (_: java.lang.reflect.InvocationTargetException) {
        }
        // The app's and Material's snackbar queues are one per process too: a snackbar still shown when the
        // test ends, its timeout dropped with the looper, would keep every later test's snackbars behind it.
        listOf("app.ui2.SnackbarQueue" to "instance", "com.google.android.material.snackbar.SnackbarManager" to "snackbarManager")
            .forEach { (queue, field) -> loader.loadClass(queue).getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
        // So is Coil's image loader, which the first test's App builds on that App's files: each test's App builds its own.
        loader.loadClass("coil.Coil").getMethod("reset").invoke(null)
        // Each test's App puts its Crashlytics handler in front of the JVM's default one, as one process
        // does once. Left in place, they would chain, and every later uncaught exception would wait on
        // each earlier test's Crashlytics in turn, holding a coroutine worker all the while.
        Thread.setDefaultUncaughtExceptionHandler(printer)
        // This comes last, so the resets above act before Robolectric tears the sandbox down.
        super.afterTest(method, bootstrappedMethod)
    }

    class InMemoryKeyStoreProvider : Provider(NAME, "1.0", "in-memory Android key store for tests") {
        init {
            put("KeyStore.$NAME", InMemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    class InMemoryKeyStore : KeyStoreSpi() {
        /**
         * The password is ignored. Keys live only in the shared map, for the whole JVM and across
         * test classes.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept: an existing alias reports the moment it is asked.
         */
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The aliases are a snapshot, so callers may iterate while keys are added.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is loaded or saved, because the map itself is the store.
         */
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    /** Makes a 256-bit AES key and keeps it under the alias of the Android key spec it was given. */
    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The alias is read by method name, which lets the Android key spec work without the
            // JVM knowing its class. A spec without getKeystoreAlias throws here.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }

        override fun engineGenerateKey(): SecretKey {
            // The JDK's SunJCE provider makes the key, always 256 bits, whatever size engineInit
            // was given.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(256) }.generateKey()
            // Without an alias from a spec, the key is returned but not kept.
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        private val printer = Thread.UncaughtExceptionHandler { _, e -> e.printStackTrace() }
        /**
         * This map is shared by every store and generator, so the store finds a generated key. It
         * is synchronised for callers on several threads.
         */
        private val keys = Collections.synchronizedMap(HashMap<String, Key>())
    }
}
