/*
 * Shared serializer for the unit value. read hands the input to the delegate and always yields
 * UnitResult.INSTANCE, write passes the unit on to the delegate, and getCode returns the
 * delegate's spec.
 */
package unnamed;

public final class UnitSerializer implements StateHolder {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    public final SerializerDelegate delegate = new SerializerDelegate();

    @Override
    public final Object read(DecoderInput input) {
        delegate.MissingItem(input);
        return UnitResult.INSTANCE;
    }

    @Override
    public final AnnotatedTextSource getCode() {
        return delegate.getSpec();
    }

    @Override
    public final void write(EncoderOutput output, Object value) {
        // A value that is not a UnitResult throws ClassCastException here, before the delegate
        // sees it.
        UnitResult unit = (UnitResult) value;
        delegate.onClose(output, unit);
    }
}
