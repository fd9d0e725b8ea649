/*
 * Reuses FileProvider unchanged as its own class for sharing files.
 */
package co.quarira.scanner.common

import androidx.core.content.FileProvider

class ScannerFileProvider : FileProvider()
