/*
 * Wraps a Typeface as a ContentBrush value; getValue returns it as given, and resolved is always
 * true.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceHolder implements ContentBrush {
    public final Object typeface;
    public final boolean resolved = true;

    public TypefaceHolder(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final Object getValue() {
        return this.typeface;
    }
}
