/*
 * Pairs a key with a display label; toString returns the label alone, so the key never appears in
 * string form.
 */
package unnamed;

public final class LabelledKey extends NamedOption {
    public final String key;
    public final String label;

    public LabelledKey(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
