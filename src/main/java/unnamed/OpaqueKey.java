/*
 * Immutable string-keyed value whose equality, hash and toString all come from key alone.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String key) {
        this.key = key;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // key must be non-null for equals and hashCode.
        return (obj instanceof OpaqueKey) && this.key.equals(((OpaqueKey) obj).key);
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        return TextUtil.concat("OpaqueKey(key=", this.key, ")");
    }
}
