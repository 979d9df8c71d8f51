/*
 * Empty abstract subclass of CoroutineBuildersKt that adds no members.
 */
package unnamed;

public abstract class AbstractHolder2 extends CoroutineBuildersKt {
}
