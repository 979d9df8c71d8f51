/*
 * Abstract measurable, drawable delegating node that carries a mutable scroll position.
 */
package unnamed;

public abstract class BaseRowComponent extends DelegatingNodeBase implements MeasurableNode, DrawableNode {
    public ScrollPosition scrollState;
}
