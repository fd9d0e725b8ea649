/*
 * UI event that carries a Bundle of arguments in args.
 */
package zensanor

import android.os.Bundle
import app.base.UiEvent

internal class BundleArgs(val args: Bundle) : UiEvent
