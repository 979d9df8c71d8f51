/*
 * Extends BaseListener with a single callback that receives the error as a Throwable.
 */
package unnamed;

public interface ErrorListener extends BaseListener {
   void onError(Throwable error);
}
