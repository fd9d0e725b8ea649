package app.login.lookup

import wy.c_2

class AuthTokenHolder {
    @c_2("auth_token")
    private var authToken: String? = null
}
