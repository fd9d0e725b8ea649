package network

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches a URL once and drops the body; used to load the school's host off the main thread.
 */
class NetworkClient {

    private val client = OkHttpClient()

    /**
     * Blocks the calling thread, and network failures surface as IOException.
     */
    fun load(url: String) {
        client.newCall(Request.Builder().url(url).build()).execute().close()
    }
}
