/*
 * Two-component float vector that exposes its fields by index, so generic animation code can read,
 * write, clear and clone it without knowing its size. Index 0 maps to v1 and index 1 to v2. Reads
 * of any other index return 0, and writes to one are dropped.
 */
package unnamed;

public final class AnimationVector2D extends AnimationVector {
    public float v1;
    public float v2;

    public AnimationVector2D(float f, float f2) {
        this.v1 = f;
        this.v2 = f2;
    }

    @Override // unnamed.AnimationVector
    public final float get$animation_core_release(int i) {
        // Out-of-range indices fall through to 0.0f, so get(2) or get(-1) gives 0 rather than
        // throwing.
        if (i != 0) {
            return i != 1 ? 0.0f : this.v2;
        }
        return this.v1;
    }

    @Override // unnamed.AnimationVector
    public final int getSize$animation_core_release() {
        return 2;
    }

    @Override // unnamed.AnimationVector
    public final AnimationVector newVector$animation_core_release() {
        // Returns a fresh zeroed vector of the same size, not a copy of this one.
        return new AnimationVector2D(0.0f, 0.0f);
    }

    @Override // unnamed.AnimationVector
    public final void reset$animation_core_release() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
    }

    @Override // unnamed.AnimationVector
    public final void set$animation_core_release(int i, float f) {
        if (i == 0) {
            this.v1 = f;
        } else if (i != 1) {
        } else {
            this.v2 = f;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AnimationVector2D) {
            AnimationVector2D animationVector2D = (AnimationVector2D) obj;
            if (animationVector2D.v1 == this.v1 && animationVector2D.v2 == this.v2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * hash(v1) + hash(v2), so swapping v1 and v2 generally changes the hash.
        return Float.hashCode(this.v2) + (Float.hashCode(this.v1) * 31);
    }

    @Override
    public final String toString() {
        return "AnimationVector2D: v1 = " + this.v1 + ", v2 = " + this.v2;
    }
}
