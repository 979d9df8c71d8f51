/*
 * Contract for chainable modifiers: combine with then, convert to a node, fold with an operation,
 * and rescope with a factory.
 */
package unnamed;

public interface Modifier {
    Modifier then(Modifier other);

    ModifierNode toNode(NodeFactory factory);

    Object foldIn(ComposeFunction2 operation, Object initial);

    Modifier withScope(NodeFactory factory);
}
