/*
 * Builds a second storage of the same type beside each of two existing storages and hands each
 * pair, with the logger, to f_2 and calls its a(). Both new storages take configuration.c,
 * configuration.a, the logger, the existing storage's c and amplitude.o. The regular storage is
 * handled first, then the one read from amplitude.j.
 */
package app.analytics3

import app.analytics3.f_2

class ApiKeyStorageMigration(
    private val amplitude: wq.a_2
) {
    suspend fun execute() {
        // This is a hard cast, so any other configuration type throws here, before either storage
        // is touched.
        val configuration = amplitude.a as wq.e_2
        val logger = amplitude.l

        // Migrate the regular storage
        val storage = amplitude.h() as? ar.f_2
        if (storage != null) {
            val apiKeyStorage = ar.f_2(configuration.c, configuration.a, logger, storage.c, amplitude.o)
            f_2(apiKeyStorage, storage, logger).a()
        }

        // Migrate the identify intercept storage
        val identifyInterceptStorage = amplitude.j as? ar.f_2 ?: return
        val apiKeyIdentifyInterceptStorage = ar.f_2(configuration.c, configuration.a, logger, identifyInterceptStorage.c, amplitude.o)
        f_2(apiKeyIdentifyInterceptStorage, identifyInterceptStorage, logger).a()
    }

}
