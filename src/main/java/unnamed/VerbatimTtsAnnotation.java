/*
 * Annotation value carrying one verbatim string. Equality and the hash depend only on that string,
 * and toString wraps it as VerbatimTtsAnnotation(verbatim=...).
 */
package unnamed;

public final class VerbatimTtsAnnotation implements AnnotationItem {
    public final String verbatim;

    public VerbatimTtsAnnotation(String str) {
        this.verbatim = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerbatimTtsAnnotation)) {
            return false;
        }
        VerbatimTtsAnnotation other = (VerbatimTtsAnnotation) obj;
        // equals is called on this.verbatim, so a null verbatim throws NullPointerException here
        // and also in hashCode.
        return this.verbatim.equals(other.verbatim);
    }

    @Override
    public final int hashCode() {
        return this.verbatim.hashCode();
    }

    @Override
    public final String toString() {
        return HashCombiner.wrap("VerbatimTtsAnnotation(verbatim=", this.verbatim, ")");
    }
}
