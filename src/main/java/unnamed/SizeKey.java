/*
 * Value key pairing a Float size with an AnchorSpec; two keys are equal when both parts are equal.
 */
package unnamed;

public final class SizeKey {
    public final Float size;
    /**
     * Mutable: changing it while the key sits in a hash-based collection changes its hash.
     */
    public AnchorSpec anchor;

    public SizeKey(Float f, AnchorSpec anchorSpec) {
        this.size = f;
        this.anchor = anchorSpec;
    }

    @Override
    public final int hashCode() {
        // Both size and anchor must be non-null here.
        int mixed = HashMixer.combine(0, this.size.hashCode() * 31, 31);
        return this.anchor.hashCode() + mixed;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SizeKey) {
            SizeKey key = (SizeKey) other;
            if (key.size.equals(this.size)) {
                if (Equality.safeEquals(key.anchor, this.anchor)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
