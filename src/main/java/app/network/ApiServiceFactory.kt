/*
 * Builds an API service of the requested interface from the NetworkManager's client, first
 * creating a new client and storing it back on the manager whenever needsRecreateApi is set.
 */
package app.network

class ApiServiceFactory(internal val networkManager: NetworkManager) {
    fun <T : Any> createService(apiClass: Class<T>): T {
        val client = if (networkManager.needsRecreateApi) {
            networkManager.createRetrofit().also { networkManager.retrofit = it }
        } else networkManager.retrofit

        return client.create(apiClass)
    }

    inline fun <reified T : Any> createService(): T = createService(T::class.java)
}
