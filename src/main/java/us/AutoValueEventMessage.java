/*
 * Immutable EventMessage implementation that holds a required payload, a priority and a code that
 * is always null. Equality accepts any EventMessage and compares all three accessors. hashCode
 * combines the same fields, so values that are equal produce the same hash.
 */
package us;

public final class AutoValueEventMessage<T> extends EventMessage<T> {
  /**
   * Fixed to null, so code() always returns null and equals only matches messages whose code() is
   * also null.
   */
  public final Integer code = null;
  public final T payload;
  public final Priority priority;

  public AutoValueEventMessage(Object payload, Priority priority) {
    // Only the payload is checked here; priority is stored as given, while equals and hashCode
    // call methods on it.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = (T) payload;
    this.priority = priority;
  }

  @Override
  public final Integer code() {
    return code;
  }

  @Override
  public final T payload() {
    return payload;
  }

  @Override
  public final Priority priority() {
    return priority;
  }

  @Override
  public final String toString() {
    return "Event{"
        + ("code=" + code) + ", "
        + ("payload=" + payload) + ", "
        + ("priority=" + priority)
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventMessage) {
      EventMessage<?> that = (EventMessage<?>) o;
      return ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
          && (this.payload.equals(that.payload()))
          && (this.priority.equals(that.priority()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    // Each step multiplies by 1000003 and XORs in the next field, wrapping on int overflow. That
    // gives ((1000003 ^ 0) * 1000003 ^ payloadHash) * 1000003 ^ priorityHash.
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    return h$;
  }

}
