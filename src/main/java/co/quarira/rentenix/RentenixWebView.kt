package co.quarira.rentenix

/** The web view a [RentenixSession] shows its pages in. */
typealias RentenixWebView = TurbolinkWebView
