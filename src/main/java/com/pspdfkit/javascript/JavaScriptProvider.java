package com.pspdfkit.javascript;

import io.reactivex.rxjava3.core.a_2;

/**
 * Provides document level JavaScript.
 */
public interface JavaScriptProvider {

  /**
   * Executes all document level JavaScript.
   */
  void executeDocumentLevelScripts();

  /**
   * Executes all document level JavaScript asynchronously.
   *
   * @return The asynchronous execution of the scripts.
   */
  a_2 executeDocumentLevelScriptsAsync();

  /**
   * @return Whether this implementation allows firing JavaScript actions.
   */
  boolean isJavaScriptEnabled();

  /**
   * @param enabled Whether this implementation allows firing JavaScript actions.
   */
  void setJavaScriptEnabled(boolean enabled);
}
