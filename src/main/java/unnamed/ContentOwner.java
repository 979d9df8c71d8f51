/*
 * Marker interface: a content owner is a set of source callbacks with nothing added.
 */
package unnamed;

public interface ContentOwner extends SourceCallbacks {
}
