/*
 * Declares no members of its own and only extends FunctionMarker.
 */
package unnamed;

public interface ComposeFunction0 extends FunctionMarker {}
