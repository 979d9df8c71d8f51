/*
 * Empty abstract base that makes each subclass a kotlinx.serialization KSerializer.
 */
package unnamed;

public abstract class AbstractElement implements kotlinx.serialization.KSerializer {}
