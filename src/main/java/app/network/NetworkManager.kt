package app.network

import android.util.Log
import d50.b0_2
import okhttp3.OkHttpClient
import secure.prefs.SecurePrefs

class NetworkManager(
    private val okHttpClient: OkHttpClient,
    private val okHttpClientForFileUploading: OkHttpClient,
    private val mbSharedPreferences: SecurePrefs,
) {
    /**
     * These flags only turn false once a host is set (and, for the API, the user is logged in);
     * callers can check them to decide whether to rebuild.
     */
    var needsRecreateApi = true
    var needsRecreateUpload = true
    var retrofit: b0_2 = createRetrofit()
        private set
    var uploadRetrofit: b0_2 = createUploadRetrofit()
        private set

    fun createRetrofit(): b0_2 {
        val host = mbSharedPreferences.getString("shareHost")

        // Both a host and a logged-in flag are needed, so a client built before login stays marked
        // for recreation.
        if (!host.isNullOrEmpty() && mbSharedPreferences.getBoolean("user_logged_in", false)) {
            needsRecreateApi = false;
        }
        Log.d(
            "NetworkManager",
            "initializeRetrofit > needToRecreate"+" "+ needsRecreateApi+" > host "+host)
        val retrofit = b0_2.b_2()
        val e2 = e50.a_2 .c();
        retrofit.d.add(e2);
        retrofit.c(okHttpClient);
        retrofit.a("https://$host/");
        return retrofit.b()
    }


    /**
     * Unlike the API client, this one only needs a host to count as ready.
     */
    fun createUploadRetrofit(): b0_2 {
        val host = mbSharedPreferences.getString("shareHost")
        if (!host.isNullOrEmpty()) {
            needsRecreateUpload = false
        }
        Log.d(
            "NetworkManager",
            "initializeRetrofit > needToRecreate"+" "+ needsRecreateUpload+" > host "+host)
        val retrofit = b0_2.b_2()
        val e2 = e50.a_2 .c();
        retrofit.d.add(e2);
        retrofit.c(okHttpClientForFileUploading);
        retrofit.a("https://$host/");
        return retrofit.b()
    }

}
