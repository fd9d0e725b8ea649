package extensions

import android.content.Context
import app.network.AuthHeaderInterceptor
import okhttp3.OkHttpClient
import secure.prefs.SecurePrefs

/**
 * HTTP client for loading images outside the API layer (for example notification avatars); it
 * sends the same session headers as the API calls, so images on the school's server load too.
 */
fun createOkHttpClient(context: Context): OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(AuthHeaderInterceptor(SecurePrefs(context.applicationContext)))
    .build()
