/*
 * Settles a React Native promise from a script-injection result: success resolves with the
 * returned string, and failure rejects with the exception.
 */
package co.quarira.mobilemanagebac.ui.activities

import com.facebook.react.bridge.Promise

internal class InjectJavaScriptResultHandler(
	private val promise: Promise
) : (Boolean, String?, Exception?) -> Unit {
	
	override fun invoke(success: Boolean, value: String?, error: Exception?) {
		if (success) {
			promise.resolve(value)
		} else {
			promise.reject(error as Throwable?)
		}
	}
}
