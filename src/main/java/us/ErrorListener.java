/*
 * Callback interface that receives an Exception reported to it.
 */
package us;

public interface ErrorListener {

  void onError(Exception exception);

}
