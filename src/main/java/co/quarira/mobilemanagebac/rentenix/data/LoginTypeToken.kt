/*
 * Gson type token capturing HashMap<String, Any> for generic-map JSON deserialization.
 */
package co.quarira.mobilemanagebac.rentenix.data

import com.google.gson.reflect.TypeToken

class LoginTypeToken : TypeToken<HashMap<String, Any>>()
