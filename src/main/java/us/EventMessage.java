/*
 * Abstract value type with code, payload and priority accessors, generated with AutoValue.
 */
package us;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventMessage<T> {
  public abstract Integer code();

  public abstract T payload();

  public abstract Priority priority();
}
