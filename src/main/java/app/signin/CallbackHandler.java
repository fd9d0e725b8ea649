/*
 * Handler subclass that adds no members, behaving exactly like Handler.
 */
package app.signin;

import android.os.Handler;

public class CallbackHandler extends Handler {
}
