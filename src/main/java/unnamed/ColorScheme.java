/*
 * Holds twelve packed long colors as an immutable value. The constructor sets the first six and
 * fills the rest with ColorOps.unspecified. equals and hashCode both walk the fields in the same
 * order: first, seventh, second to sixth, then eighth to twelfth. equals compares each pair
 * through ColorOps.equal rather than with ==.
 */
package unnamed;

public final class ColorScheme {
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final long fifthColor;
    public final long sixthColor;
    public final long seventhColor;
    public final long eighthColor;
    public final long ninthColor;
    public final long tenthColor;
    public final long eleventhColor;
    public final long twelfthColor;

    /**
     * Only six colors can be given here; seventh to twelfth all get ColorOps.unspecified, so two
     * schemes built by this constructor can differ only in their first six values.
     */
    public ColorScheme(long firstColor, long secondColor, long thirdColor, long fourthColor, long fifthColor, long sixthColor) {
        long defaultColor = ColorOps.unspecified;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
        this.sixthColor = sixthColor;
        this.seventhColor = defaultColor;
        this.eighthColor = defaultColor;
        this.ninthColor = defaultColor;
        this.tenthColor = defaultColor;
        this.eleventhColor = defaultColor;
        this.twelfthColor = defaultColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof already fails for null; because the class is final, only exact ColorScheme
        // instances get past this point.
        if (obj == null || !(obj instanceof ColorScheme)) {
            return false;
        }
        ColorScheme colorScheme = (ColorScheme) obj;
        // Each pair goes through ColorOps.equal and the method stops at the first mismatch;
        // seventh is checked right after first, matching the order in which hashCode folds the
        // fields.
        if (!ColorOps.equal(this.firstColor, colorScheme.firstColor)) {
            return false;
        }
        if (!ColorOps.equal(this.seventhColor, colorScheme.seventhColor)) {
            return false;
        }
        if (!ColorOps.equal(this.secondColor, colorScheme.secondColor)) {
            return false;
        }
        if (!ColorOps.equal(this.thirdColor, colorScheme.thirdColor)) {
            return false;
        }
        if (!ColorOps.equal(this.fourthColor, colorScheme.fourthColor)) {
            return false;
        }
        if (!ColorOps.equal(this.fifthColor, colorScheme.fifthColor)) {
            return false;
        }
        if (!ColorOps.equal(this.sixthColor, colorScheme.sixthColor)) {
            return false;
        }
        if (!ColorOps.equal(this.eighthColor, colorScheme.eighthColor)) {
            return false;
        }
        if (!ColorOps.equal(this.ninthColor, colorScheme.ninthColor)) {
            return false;
        }
        if (!ColorOps.equal(this.tenthColor, colorScheme.tenthColor)) {
            return false;
        }
        if (!ColorOps.equal(this.eleventhColor, colorScheme.eleventhColor)) {
            return false;
        }
        if (!ColorOps.equal(this.twelfthColor, colorScheme.twelfthColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorOps.hashSeed;
        long first = this.firstColor;
        long second = this.secondColor;
        long third = this.thirdColor;
        long fourth = this.fourthColor;
        long fifth = this.fifthColor;
        long sixth = this.sixthColor;
        long seventh = this.seventhColor;
        long eighth = this.eighthColor;
        long ninth = this.ninthColor;
        long tenth = this.tenthColor;
        // Starts from Long.hashCode(first) times 31 and folds in seventh, second to sixth, eighth,
        // ninth, tenth and eleventh in that order with HashCombiner.combine and multiplier 31,
        // then adds Long.hashCode of twelfth; reordering these steps changes every hash value.
        return Long.hashCode(this.twelfthColor) + HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(Long.hashCode(first) * 31, seventh, 31), second, 31), third, 31), fourth, 31), fifth, 31), sixth, 31), eighth, 31), ninth, 31), tenth, 31), this.eleventhColor, 31);
    }
}
