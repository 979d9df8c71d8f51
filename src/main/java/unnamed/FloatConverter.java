/*
 * Single-method interface that maps one float value to another.
 */
package unnamed;

public interface FloatConverter {
    float convert(float value);
}
