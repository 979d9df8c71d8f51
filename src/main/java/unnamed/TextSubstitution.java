/*
 * Mutable pairing of an original string with a replacement, a flag for which one is shown, and a
 * cached layout spec; equality and hashing cover all four fields.
 */
package unnamed;

public final class TextSubstitution {
    public final String originalText;
    public String replacementText;
    public boolean isShowingSubstitution;
    public ParagraphSpec layoutCache;

    /**
     * Starts showing the original with no cached layout; the replacement text, the flag and the
     * cache can all change later.
     */
    public TextSubstitution(String str, String str2) {
        this.originalText = str;
        this.replacementText = str2;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitution)) {
            return false;
        }
        TextSubstitution textSubstitution = (TextSubstitution) obj;
        return Equality.areEqual(this.originalText, textSubstitution.originalText) && Equality.areEqual(this.replacementText, textSubstitution.replacementText) && this.isShowingSubstitution == textSubstitution.isShowingSubstitution && Equality.areEqual(this.layoutCache, textSubstitution.layoutCache);
    }

    @Override
    public final int hashCode() {
        // hashCode requires a non-null originalText, while replacementText and layoutCache may be
        // null. Changing any of the three mutable fields changes the hash, so an instance should
        // not be modified while it sits in a hash-based collection.
        int combineBoolean = HashKt.combineBoolean(HashKt.combineHash(this.originalText.hashCode() * 31, this.replacementText, 31), 31, this.isShowingSubstitution);
        ParagraphSpec paragraphSpec = this.layoutCache;
        return combineBoolean + (paragraphSpec == null ? 0 : paragraphSpec.hashCode());
    }

    @Override
    public final String toString() {
        // Prints only the cache and the flag, not either text.
        ParagraphSpec paragraphSpec = this.layoutCache;
        boolean z = this.isShowingSubstitution;
        StringBuilder sb = new StringBuilder("TextSubstitution(layoutCache=");
        sb.append(paragraphSpec);
        sb.append(", isShowingSubstitution=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
