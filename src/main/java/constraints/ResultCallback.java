/*
 * Generic single-method listener that receives one result of type T.
 */
package constraints;

public interface ResultCallback<T> {
    void onResult(T result);
}
