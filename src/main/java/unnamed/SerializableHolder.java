/*
 * Returns the shared HolderSerializer instance as this type's serializer.
 */
package unnamed;

public final class SerializableHolder {
    public final StateHolder serializer() {
        return HolderSerializer.INSTANCE;
    }
}
