package unnamed;

/**
 * Immutable value describing a size change by alignment, a size function and an animation spec;
 * clipping is fixed on and appears only in hashCode and toString.
 */
public final class ChangeSizeParams {
    public final Alignment alignment;
    public final ComposeFunction1 size;
    public final AnimationSpec animationSpec;

    public ChangeSizeParams(Alignment alignment, ComposeFunction1 size, AnimationSpec animationSpec) {
        this.alignment = alignment;
        this.size = size;
        this.animationSpec = animationSpec;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeSizeParams)) {
            return false;
        }
        ChangeSizeParams changeSizeParams = (ChangeSizeParams) obj;
        // Alignment and size are compared with equals directly and must be non-null; animationSpec
        // goes through Equality.areEqual.
        return this.alignment.equals(changeSizeParams.alignment) && this.size.equals(changeSizeParams.size) && Equality.areEqual(this.animationSpec, changeSizeParams.animationSpec);
    }

    public int hashCode() {
        // Folds in Boolean.hashCode(true) in place of a clip field, matching the constant
        // clip=true that toString prints.
        return Boolean.hashCode(true) + ((this.animationSpec.hashCode() + ((this.size.hashCode() + (this.alignment.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        return "ChangeSize(alignment=" + this.alignment + ", size=" + this.size + ", animationSpec=" + this.animationSpec + ", clip=true)";
    }
}
