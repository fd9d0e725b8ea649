/*
 * Document scanner option keys, plus the auto, on and off flash values.
 */
package co.quarira.mobilemanagebac.util

object DocScanConst {
    const val URL = "documentScanURL"
    const val DETECTION_MODE = "detectionMode"
    const val AUTO = "flashAuto"
    const val FLASH_MODE = "flashMode"
    const val ON = "flashOn"
    const val OFF = "flashOff"

}
