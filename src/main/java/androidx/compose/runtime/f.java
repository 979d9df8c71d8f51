package androidx.compose.runtime;

/** Forwards the decompiled composables' obfuscated state factories to the Compose runtime. */
public final class f {
    /**
     * Static forwarders only; the class is never instantiated.
     */
    private f() {
    }

    /** collectAsState(flow) */
    public static State a(kotlinx.coroutines.flow.StateFlow flow, Composer composer) {
        // The null context is replaced by the default because mask 1 marks it as defaulted; the
        // initial value is the flow's current value.
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** mutableFloatStateOf(value) */
    public static MutableFloatState d(float value) {
        return PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }

    /** rememberUpdatedState(value) */
    public static State j(Object value, Composer composer) {
        // changed 0 states nothing about the value's stability.
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** mutableStateOf(value) */
    public static MutableState h(Object value) {
        // Structural equality: writing a value equal to the current one does not invalidate
        // readers.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
