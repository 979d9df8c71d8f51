/*
 * Immutable value for a fling made of its initial velocity, distance and duration. Equality,
 * hashing and the text form all use these three fields.
 */
package unnamed;

public final class FlingInfo {
    public final long duration;
    public final float initialVelocity;
    public final float distance;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingInfo)) {
            return false;
        }
        FlingInfo flingInfo = (FlingInfo) obj;
        // Float.compare treats NaN as equal to NaN and separates 0.0f from -0.0f, unlike ==, so
        // equality stays consistent with Float.hashCode.
        if (Float.compare(this.initialVelocity, flingInfo.initialVelocity) != 0) {
            return false;
        }
        if (Float.compare(this.distance, flingInfo.distance) != 0) {
            return false;
        }
        return this.duration == flingInfo.duration;
    }

    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal values always hash alike.
        return Long.hashCode(this.duration) + HashCombiner.combine(this.distance, Float.hashCode(this.initialVelocity) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = HashCombiner.concatFloat("FlingInfo(initialVelocity=", this.initialVelocity, ", distance=", this.distance, ", duration=");
        sb.append(this.duration);
        sb.append(")");
        return sb.toString();
    }
}
