/*
 * Reads and writes a value through a decoder and an encoder, and exposes a spec.
 */
package unnamed;

public interface StateHolder {
    AnnotatedTextSource getSpec();

    Object read(ValueDecoder decoder);

    void write(ValueEncoder encoder, Object value);
}
