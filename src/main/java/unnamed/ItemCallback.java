/*
 * A callback receiving one item together with its index.
 */
package unnamed;

public interface ItemCallback {

    void accept(CallbackItem item, int index);

}
