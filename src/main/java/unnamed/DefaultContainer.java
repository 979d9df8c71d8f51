/*
 * Final subclass of ToolRegistrySnapshot with no members of its own.
 */
package unnamed;

public final class DefaultContainer extends ToolRegistrySnapshot {}
