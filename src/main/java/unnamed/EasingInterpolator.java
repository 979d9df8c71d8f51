/*
 * Marker interface that adds nothing to SourceCallbacks; implementers supply its methods.
 */
package unnamed;

public interface EasingInterpolator extends SourceCallbacks {
}
