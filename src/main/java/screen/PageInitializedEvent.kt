package screen

import app.base.UiEvent

/**
 * Sent by a pager page's view model once the page is set up, so the host can react to the page
 * being shown.
 */
class PageInitializedEvent : UiEvent
