package co.quarira.mobilemanagebac.ui.activities.share

internal const val SHARE_JAVASCRIPT_INTERFACE_NAME = "ShareMsgBridge"
