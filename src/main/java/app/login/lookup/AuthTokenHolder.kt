/*
 * Gson-mapped holder for a nullable token read from the auth_token JSON field.
 */
package app.login.lookup

import com.google.gson.annotations.SerializedName

class AuthTokenHolder {
    @SerializedName("auth_token")
    private var authToken: String? = null
}
