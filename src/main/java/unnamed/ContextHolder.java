/*
 * Exposes a SessionContext from whatever object implements it.
 */
package unnamed;

public interface ContextHolder {
   SessionContext getContext();
}
