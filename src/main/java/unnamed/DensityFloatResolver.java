/*
 * Single-method contract that turns a long value into a float, given a density holder.
 */
package unnamed;

public interface DensityFloatResolver {
    float resolve(long value, FontFamilyHolder density);
}
