package unnamed;

public final class DynamicCompositionLocal extends androidx.compose.runtime.g {
    @Override
    public final ProvidedValue a(Object value) {
        // The third ProvidedValue argument is true exactly when the provided value is null.
        return new ProvidedValue(this, value, value == null, null, null, false);
    }

    public DynamicCompositionLocal(OnClick onClick) {
        super(onClick);
    }
}
