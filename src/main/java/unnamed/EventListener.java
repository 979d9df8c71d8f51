/*
 * Callback that receives each ChangeEvent through onChange.
 */
package unnamed;

public interface EventListener {
    void onChange(ChangeEvent event);
}
