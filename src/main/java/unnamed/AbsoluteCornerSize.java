/*
 * Holds a fixed corner size in dp and turns it into pixels through the given holder's dp
 * conversion. Two sizes are equal when DpMath.equal says so, and the hash comes from the raw
 * float.
 */
package unnamed;

public final class AbsoluteCornerSize implements CornerSizeSpec {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long j, FontFamilyHolder fontFamilyHolder) {
        return fontFamilyHolder.dpToPx(this.size);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteCornerSize) || !DpMath.equal(this.size, ((AbsoluteCornerSize) obj).size)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
