/*
 * Signs a user in with the Microsoft identity library (MSAL) against a school's Azure tenant.
 * signIn first writes a single-tenant JSON configuration into the app cache through
 * createAzureConfig. It then asks MSAL to build a multiple-account client from that file, and the
 * listener passed in gets the outcome of client creation along with onResult. The redirect URI
 * embeds the app's signing-key hash from keyHash, and the client and tenant ids are stored in
 * SecurePrefs.
 */
package co.quarira.mobilemanagebac.login.data

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import com.microsoft.identity.client.PublicClientApplication
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import secure.prefs.SecurePrefs
import java.io.File
import java.io.FileWriter
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MicrosoftSignInManager(
    val mbSharedPreferences: SecurePrefs,
    val applicationScope: CoroutineScope,
    val context: Context
) {
    sealed interface AzureSignInResult {
        data class Success(val email: String, val token: String) : AzureSignInResult
        data class Error(val message: String) : AzureSignInResult
    }

    /** Builds the school's Azure client from a fresh config and signs in interactively. */
    fun signIn(activity: Activity, clientId: String, tenantId: String, onResult: (AzureSignInResult) -> Unit) {
        val config = createAzureConfig(activity, clientId, tenantId)
        PublicClientApplication.createMultipleAccountPublicClientApplication(
            activity,
            config,
            AzureAccountCreatedListener(activity, onResult)
        )
    }

    fun createAzureConfig(
        context: Context,
        clientId: String,
        tenantId: String
    ): File {
        // Single-tenant AAD authority: the audience is AzureADMyOrg with the given tenant id. The
        // redirect URI must carry the URL-encoded signing-key hash for MSAL to accept it.
        val authorityTemplate = "{\n" +
                "  \"client_id\": \"$clientId\",\n" +
                "  \"authorization_user_agent\": \"DEFAULT\",\n" +
                "  \"redirect_uri\": \"msauth://co.quarira.mobilemanagebac/${keyHash(context)}\",\n" +
                "  \"authorities\": [\n" +
                "    {\n" +
                "      \"type\": \"AAD\",\n" +
                "      \"audience\": {\n" +
                "        \"type\": \"AzureADMyOrg\",\n" +
                "        \"tenant_id\": \"$tenantId\"\n" +
                "      }\n" +
                "    }\n" +
                "  ]\n" +
                "}"
        // The same cache file is overwritten on each call. The ids are saved only after the write
        // succeeds, and the file is returned even when writing fails.
        val file = File(context.cacheDir, "azure")
        try {
            FileWriter(file).apply {
                append(authorityTemplate)
                flush()
                close()
            }
            mbSharedPreferences.putString("azure_client_id", clientId)
            mbSharedPreferences.putString("azure_tenant_id", tenantId)
        } catch (e: Exception) {
            Logger.error("create config error $e")
        }
        return file
    }

    // Falls back to the first known hash when the signing hash cannot be read or is not a known one
    private fun keyHash(context: Context): String? {
        val knownKeyHashes = arrayListOf(
            "zSYcr%2BJl98M38cUv7Kq7kzsN38A%3D",
            "RIFA6Anax06ZdqdDEqAj8JebbKs%3D",
            "M5QvifddvNqJWE3am%2By75R7Xa7g%3D",
            "qDKNkciFKEb4GGQk016VnaGGEnk%3D"
        )
        // Reads the signing certificates with the API 28+ flag and hashes each with SHA-1, giving
        // the Base64 form used in MSAL redirect URIs.
        val releaseKeyHash = try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            var keyHash: String? = null
            val signatures = packageInfo.signingInfo.apkContentsSigners

            for (signature in signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                // Base64.DEFAULT ends the text with a newline, which is stripped before URL
                // encoding turns +, / and = into %2B, %2F and %3D, as in the known list.
                val rawHash = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                Log.d("KeyHash", "KeyHash:${rawHash}")
                // keyHash ends up holding the hash of the last signer in the array.
                keyHash = URLEncoder.encode(rawHash.replace("\n", ""), "utf-8")
            }
            for (signature in signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val rawHash = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                Log.d("KeyHash", "KeyHash:${rawHash}")
                keyHash = URLEncoder.encode(rawHash.replace("\n", ""), "utf-8")
            }
            // Any failure, including a null signingInfo, yields null, which is never in the known
            // list and so takes the fallback.
            keyHash
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("KeyHash", "$e")
            null
        } catch (e: NoSuchAlgorithmException) {
            Log.e("KeyHash", "$e")
            null
        } catch (e: Exception) {
            Log.e("KeyHash", "$e")
            null
        }
        return if (releaseKeyHash in knownKeyHashes){
            releaseKeyHash
        } else {
            knownKeyHashes[0]
        }
    }

    companion object {
        val SCOPES = arrayOf("email", "User.Read")
    }
}
