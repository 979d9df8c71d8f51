/*
 * Holds an array of ChainElement steps, stored as given, as one ChainStep.
 */
package unnamed;

public final class Chain implements ChainStep {
    public final ChainElement[] steps;

    public Chain(ChainElement[] steps) {
        this.steps = steps;
    }
}
