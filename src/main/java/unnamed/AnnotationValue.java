/*
 * Pairs an annotation value with its encode type and renders it as text. toString picks a format
 * from the type's ordinal: quoted text, dotted or parenthesized forms built from the value's n()
 * result, a brace-wrapped list, a literal null, or the plain value.
 */
package unnamed;

import org.luckypray.dexkit.query.enums.AnnotationEncodeValueType;

public final class AnnotationValue {

   public final Object value;
   public final AnnotationEncodeValueType type;

   public AnnotationValue(Object value, AnnotationEncodeValueType type) {
      this.value = value;
      this.type = type;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      // The switch uses the enum's ordinal, so reordering constants in AnnotationEncodeValueType
      // would change which format each type gets.
      switch (type.ordinal()) {
            // Wraps the value in double quotes, so abc renders as "abc".
            case 7:
                sb.append("\"");
                sb.append(this.value);
                sb.append("\"");
                break;
            case 8:
                // getClass() throws NullPointerException on a null value before the cast; the
                // later cases use it the same way.
                this.value.getClass();
                sb.append(((org.luckypray.dexkit.result.b) this.value).n().a);
                break;
            case 9:
                this.value.getClass();
                // Output is n().d, a space, n().a_2, a dot, n().b, then n().c joined with ", "
                // inside parentheses.
                org.luckypray.dexkit.result.d method = (org.luckypray.dexkit.result.d) this.value;
                sb.append(method.n().d);
                sb.append(" ");
                sb.append(method.n().a_2);
                sb.append(".");
                sb.append(method.n().b);
                sb.append("(");
                sb.append(CollectionUtilsKt.joinToString(method.n().c, ", ", null, null, null, 62));
                sb.append(")");
                break;
            case 10:
                this.value.getClass();
                org.luckypray.dexkit.result.c field = (org.luckypray.dexkit.result.c) this.value;
                sb.append(field.n().c);
                sb.append(".");
                sb.append(field.n().b);
                break;
            case 11:
                sb.append("{");
                this.value.getClass();
                // The value must be a BlockList; items 1 and 2 render as {1, 2}.
                sb.append(CollectionUtilsKt.joinToString(((BlockList) this.value).items, ", ", null, null, null, 62));
                sb.append("}");
                break;
            case 12:
                this.value.getClass();
                sb.append(((org.luckypray.dexkit.result.a) this.value).toString());
                break;
            // Prints null without reading value.
            case 13:
                sb.append("null");
                break;
            // Uses String.valueOf on value, so a null value here also prints null.
            default:
                sb.append(this.value);
                break;
      }
      return sb.toString();
   }
}
