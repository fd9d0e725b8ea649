/*
 * Declares a FileProvider subclass under its own name, adding no behavior.
 */
package co.quarira.rte.editor.common

import androidx.core.content.FileProvider

class RteFileProvider : FileProvider()
