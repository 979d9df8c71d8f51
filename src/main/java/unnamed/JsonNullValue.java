/*
 * Singleton JSON null primitive: its content is "null", it is not a string, and
 * NullValueSerializer handles it.
 */
package unnamed;

public final class JsonNullValue extends JsonPrimitiveWrapper {
   public static final JsonNullValue INSTANCE = new JsonNullValue();

   @Override
   public final String getContent() {
      return "null";
   }

   @Override
   public final boolean isString() {
      return false;
   }

   public final StateHolder serializer() {
      return NullValueSerializer.INSTANCE;
   }
}
