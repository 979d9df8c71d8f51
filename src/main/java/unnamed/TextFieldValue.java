/*
 * Editor state made of annotated text, a packed selection range and an optional composition range,
 * with both ranges fitted to the text length on construction. copy and copyWithText rebuild
 * through the main constructor, so every instance goes through that fitting.
 */
package unnamed;

public final class TextFieldValue {
    public final AnnotatedText text;
    public final long selection;
    public final TextRange composition;

    /**
     * selection and composition are stored after TextRangeCoercion.coerce against the text length,
     * not as passed; a null composition stays null.
     */
    public TextFieldValue(AnnotatedText annotatedText, long textRange, TextRange textRange2) {
        this.text = annotatedText;
        this.selection = TextRangeCoercion.coerce(annotatedText.text.length(), textRange);
        this.composition = textRange2 != null ? new TextRange(TextRangeCoercion.coerce(annotatedText.text.length(), textRange2.packedValue)) : null;
    }

    /**
     * Bit 1 of i keeps the old text, bit 2 the old selection and bit 4 the old composition. With
     * bit 4 clear the composition becomes null, since no new one can be passed in. For example, i
     * = 5 keeps the text and composition and takes j as the selection.
     */
    public static TextFieldValue copy(TextFieldValue textFieldValue, AnnotatedText annotatedText, long j, int i) {
        if ((i & 1) != 0) {
            annotatedText = textFieldValue.text;
        }
        if ((i & 2) != 0) {
            j = textFieldValue.selection;
        }
        TextRange textRange = (i & 4) != 0 ? textFieldValue.composition : null;
        textFieldValue.getClass();
        return new TextFieldValue(annotatedText, j, textRange);
    }

    /**
     * Always uses str as the new text and keeps the old composition, which the constructor then
     * fits to the new length. Bit 2 of i keeps the old selection instead of j.
     */
    public static TextFieldValue copyWithText(TextFieldValue textFieldValue, String str, long j, int i) {
        if ((i & 2) != 0) {
            j = textFieldValue.selection;
        }
        TextRange textRange = textFieldValue.composition;
        textFieldValue.getClass();
        return new TextFieldValue(new AnnotatedText(str), j, textRange);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldValue)) {
            return false;
        }
        TextFieldValue textFieldValue = (TextFieldValue) obj;
        // Selections compare as packed range values, while composition and text use
        // Equality.areEqual.
        return TextRange.isSame(this.selection, textFieldValue.selection) && Equality.areEqual(this.composition, textFieldValue.composition) && Equality.areEqual(this.text, textFieldValue.text);
    }

    @Override
    public final int hashCode() {
        int m = HashCombiner.combine(this.text.hashCode() * 31, this.selection, 31);
        TextRange textRange = this.composition;
        return m + (textRange != null ? Long.hashCode(textRange.packedValue) : 0);
    }

    @Override
    public final String toString() {
        String stringOf = TextRange.toStringOf(this.selection);
        StringBuilder sb = new StringBuilder("TextFieldValue(text='");
        sb.append(this.text);
        sb.append("', selection=");
        sb.append(stringOf);
        sb.append(", composition=");
        sb.append(this.composition);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Bit 1 of i uses an empty text instead of str, bit 2 uses TextRange.Zero instead of j, and
     * the composition is always null. For example, i = 3 ignores both str and j.
     */
    public TextFieldValue(int i, long j, String str) {
        this(new AnnotatedText((i & 1) != 0 ? "" : str), (i & 2) != 0 ? TextRange.Zero : j, null);
    }
}
