/*
 * Wraps a string normalized once at construction by TypedStrings.normalize. Equality and hashing
 * use the normalized form, so two inputs that normalize to the same string are equal; toString
 * formats the value through TypedStrings.describe.
 */
package unnamed;

public final class TypedString {
    public final String value;

    public TypedString(String str) {
        this.value = TypedStrings.normalize(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypedString)) {
            return false;
        }
        return Equality.areEqual(this.value, ((TypedString) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return TypedStrings.describe(this.value);
    }
}
