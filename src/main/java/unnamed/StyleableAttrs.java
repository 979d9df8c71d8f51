/*
 * Holds eight constant arrays of integer attribute identifiers, grouped under names. Several
 * arrays share entries: groupAttrs and mainAttrs begin with the same five values, strokeAttrs's
 * two values also end groupAttrs, and buttonAttrs repeats the first value of thumbAttrs.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] chipAttrs = {2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898};
    public static final int[] groupAttrs = {16843039, 16843040, 16843840, 2130968656, 2130968681, 2130968887, 2130969479, 2130969487};
    public static final int[] iconAttrs = {2130968686};
    public static final int[] mainAttrs = {16843039, 16843040, 16843840, 2130968656, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130968690, 2130969088, 2130969270, 2130969271, 2130969272, 2130969405, 2130969407, 2130969408, 2130969412, 2130969479, 2130969487, 2130969491};
    public static final int[] strokeAttrs = {2130969479, 2130969487};
    public static final int[] thumbAttrs = {2130968679, 2130968680};
    public static final int[] trackAttrs = {2130968735};
    public static final int[] buttonAttrs = {2130968679};
}
