/*
 * Returns the shared DefaultStateSerializer instance as the StateHolder on every call.
 */
package unnamed;

public final class StateSerializerProvider {
    public final StateHolder serializer() {
        return DefaultStateSerializer.INSTANCE;
    }
}
