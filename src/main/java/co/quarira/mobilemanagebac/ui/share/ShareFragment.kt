package co.quarira.mobilemanagebac.ui.share

/**
 * This is the name the web page uses to reach the share message bridge object.
 */
const val JAVASCRIPT_INTERFACE_NAME = "ShareMsgBridge"
