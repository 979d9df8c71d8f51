/*
 * A dismiss behavior whose default refuses dismissal, so canDismiss returns false unless
 * overridden.
 */
package unnamed;

public interface NonDismissible extends DismissBehavior {
    @Override
    default boolean canDismiss() {
        return false;
    }
}
