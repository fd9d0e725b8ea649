package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter that non-fatal errors are recorded with. */
fun crashReporter(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
