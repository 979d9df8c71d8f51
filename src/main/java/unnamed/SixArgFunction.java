/*
 * Callable contract that takes six untyped arguments and returns one result, extending ScrollSpec.
 */
package unnamed;

public interface SixArgFunction extends ScrollSpec {
    Object applyAll(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
