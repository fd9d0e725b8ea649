/*
 * Top-level keys for a custom activity's request code, data and result, plus a base address and a
 * shared-files name.
 */
package co.quarira.mobilemanagebac.util

const val CUSTOM_ACTIVITY_REQUEST_CODE = "CUSTOM_ACTIVITY_REQUEST_CODE"
const val CUSTOM_ACTIVITY_REQUEST_DATA = "CUSTOM_ACTIVITY_REQUEST_DATA"
const val CUSTOM_ACTIVITY_REQUEST_RESULT = "CUSTOM_ACTIVITY_REQUEST_RESULT"
const val BASE_URL = " https://learning-platform.example/"
const val SHARED_FILES = "Shared_Files"
