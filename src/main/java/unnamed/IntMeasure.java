package unnamed;

public interface IntMeasure {

    /**
     * Returns a single measured int for the given constraints.
     */
    int measure(MeasureScope receiver, long constraints, int subcompositionNode);
}
