package common

/** The evidence notifier under the name the add-evidence view model uses. */
typealias StateStore = TextFormatter
