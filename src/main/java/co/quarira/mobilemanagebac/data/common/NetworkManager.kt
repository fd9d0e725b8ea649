/*
 * Builds and caches two Retrofit instances on the shared OkHttpClient, one with a Gson converter
 * at a role-specific path and one with a scalar converter, both using the host stored in Memory.
 * Each has a flag saying it must be rebuilt; a build clears its flag only when a host is stored,
 * and logout sets both flags and blanks host and role. So after logout every access rebuilds until
 * a host is saved again.
 */
package co.quarira.mobilemanagebac.data.common

import android.content.Context
import android.util.Log

import co.quarira.mobilemanagebac.util.Memory

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Singleton
class NetworkManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val okHttpClient: OkHttpClient
) {

    /**
     * Declared before the Retrofit fields so they already hold true when the initializers below
     * run and may clear them.
     */
    private var needToRecreate: Boolean = true
    private var needToRecreateScalar: Boolean = true

    private var _retrofit: Retrofit = initializeRetrofit()
    val retrofit: Retrofit
        get() {
            if (needToRecreate) {
                _retrofit = initializeRetrofit()
            }
            return _retrofit
        }

    private var _scalarRetrofit: Retrofit = initializeScalarRetrofit()
    val scalarRetrofit: Retrofit
        get() {
            if (needToRecreateScalar) {
                _scalarRetrofit = initializeScalarRetrofit()
            }
            return _scalarRetrofit
        }

    fun logout() {
        Log.d(TAG, "LOGOUT")
        needToRecreate = true
        needToRecreateScalar = true
        // Blanking the role also makes UserType.userType return null.
        Memory.putString(context, "shareHost", "")
        Memory.putString(context, "shareRole", "")
    }

    private fun initializeRetrofit(): Retrofit {
        val host = Memory.getString("shareHost")
        val role = Memory.getString("shareRole")
        if (!host.isNullOrEmpty()) {
            needToRecreate = false
        }
        Log.d(TAG, "$this > initializeRetrofit > needToRecreate $needToRecreate > host $host. role $role")
        return Retrofit.Builder().apply {
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient)
            baseUrl("https://$host/api/mobile/$role/")
        }.build()
    }

    private fun initializeScalarRetrofit(): Retrofit {
        val host = Memory.getString("shareHost")
        if (!host.isNullOrEmpty()) {
            needToRecreateScalar = false
        }
        Log.d(TAG, "$this > initializeScalarRetrofit > needToRecreate $needToRecreateScalar > host $host")
        return Retrofit.Builder().apply {
            addConverterFactory(ScalarsConverterFactory.create())
            client(okHttpClient)
            baseUrl("https://$host/api/mobile/")
        }.build()
    }

    companion object {
        private const val TAG = "NetworkManager"
    }
}
