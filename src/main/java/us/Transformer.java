/*
 * Single-method function interface that maps a T to a U.
 */
package us;

public interface Transformer<T, U> {
  U apply(T t);
}
