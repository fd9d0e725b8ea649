/*
 * Assisted factory whose create method returns a new LinkTextSpan on each call.
 */
package app.chat.ui;

import factories.Factories.AssistedViewModelFactory;

import chat.links.LinkTextSpan;

public final class ChatViewModelFactory implements AssistedViewModelFactory {
  @Override
  public final Object create() {
    return new LinkTextSpan();
  }
}
