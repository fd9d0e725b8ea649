package com.pspdfkit.internal.document.reflow

/**
 * Callbacks polled by the reflow processing delegate for progress and cancellation.
 */
internal interface ReflowProcessorListener {
  /**
   * Progress update during the process of creating reflowed HTML pages.
   *
   * @param current How many pages have been processed.
   * @param total   Total of pages to process.
   */
  fun progress(current: Int, total: Int)

  /**
   * Returns true if the process of creating reflowed HTML pages is canceled.
   *
   * @return True if canceled, false otherwise.
   */
  fun isCanceled(): Boolean
}
