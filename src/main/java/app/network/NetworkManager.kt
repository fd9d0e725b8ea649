package app.network

import android.util.Log
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import secure.prefs.SecurePrefs

class NetworkManager(
    private val okHttpClient: OkHttpClient,
    private val okHttpClientForFileUploading: OkHttpClient,
    private val mbSharedPreferences: SecurePrefs,
) {
    /**
     * Declared before retrofit, so it is already true when createRetrofit runs in retrofit's
     * initializer. Declaring it after retrofit would let its own initializer reset a flag
     * createRetrofit had just cleared.
     */
    var needsRecreateApi = true
    var needsRecreateUpload = true
    var retrofit: Retrofit = createRetrofit()
        internal set
    var uploadRetrofit: Retrofit = createUploadRetrofit()
        internal set

    fun createRetrofit(): Retrofit {
        val host = mbSharedPreferences.getString("shareHost")

        // Cleared only when a host and the logged-in flag are both present, while
        // createUploadRetrofit needs just the host.
        if (!host.isNullOrEmpty() && mbSharedPreferences.getBoolean("user_logged_in", false)) {
            needsRecreateApi = false;
        }
        Log.d(
            "NetworkManager",
            "initializeRetrofit > needToRecreate"+" "+ needsRecreateApi+" > host "+host)
        val retrofit = Retrofit.Builder()
        val e2 = GsonConverterFactory.create();
        retrofit.addConverterFactory(e2);
        retrofit.client(okHttpClient);
        retrofit.baseUrl("https://$host/");
        return retrofit.build()
    }


    fun createUploadRetrofit(): Retrofit {
        val host = mbSharedPreferences.getString("shareHost")
        if (!host.isNullOrEmpty()) {
            needsRecreateUpload = false
        }
        Log.d(
            "NetworkManager",
            "initializeRetrofit > needToRecreate"+" "+ needsRecreateUpload+" > host "+host)
        val retrofit = Retrofit.Builder()
        val e2 = GsonConverterFactory.create();
        retrofit.addConverterFactory(e2);
        retrofit.client(okHttpClientForFileUploading);
        retrofit.baseUrl("https://$host/");
        return retrofit.build()
    }

}
