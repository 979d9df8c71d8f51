/*
 * The base of a JSON format that pairs a configuration with a serializer module and a cache of
 * initial size 16. decodeFromString runs a decoder over a string lexer and then requires the end
 * of input. encodeToString writes through a streaming encoder into a char buffer borrowed from a
 * shared pool. parseToJsonElement is decodeFromString with the JsonNode serializer.
 */
package unnamed;

import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.json.internal.WriteMode;

public abstract class JsonFormat {
   public static final DefaultJsonFormat DEFAULT;
   public final JsonConfig configuration;
   public final SerializerRegistry serializersModule;
   public final CanvasHolder schemaCache = new CanvasHolder(16);

   static {
      DefaultJsonFormat format = new DefaultJsonFormat(new JsonConfig(false, false, true, "    ", "type", true, ClassDiscriminatorMode.POLYMORPHIC), SerializerModules.EMPTY);
      DEFAULT = format;
   }

   public JsonFormat(JsonConfig configuration, SerializerRegistry serializersModule) {
      super();
      this.configuration = configuration;
      this.serializersModule = serializersModule;
   }

   public final Object decodePrimitive(JsonPrimitiveWrapper element) {
      NoArgs input = NoArgs.INSTANCE;
      Object result = null;
      // Only literal values and the JsonNull singleton are decoded; any other element reaches
      // unexpectedBranch and the method returns null.
      if (!(element instanceof JsonLiteralValue) && !element.equals(JsonNullValue.INSTANCE)) {
         CoroutineUtilsKt.unexpectedBranch();
         return result;
      } else {
         return (new PrimitiveDecodeTask(this, element, null)).run(input);
      }
   }

   public final Object decodeFromString(StateHolder deserializer, String string) {
      StringLexer lexer = new StringLexer(string);
      Object value = (new kotlinx.serialization.json.internal.c(this, WriteMode.OBJ, lexer, deserializer.getDescriptor())).a(deserializer);
      // Any token other than kind 10 after the value counts as trailing input. It is reported
      // using the character just before lexer.position.
      if (lexer.nextToken() == 10) {
         return value;
      } else {
         StringLexer.fail(lexer, "Expected EOF after parsing, but had " + string.charAt(lexer.position - 1) + " instead", 0, 6);
         throw null;
      }
   }

   public final String encodeToString(StateHolder serializer, Object value) {
      CharCursor writer = new CharCursor((byte)0, 3);
      CharBufferPool pool = CharBufferPool.INSTANCE;
      char[] buffer;
      // reuse a pooled buffer when one is available
      synchronized(pool) {
         ObjectDeque arrays = pool.arrays;
         boolean empty = arrays.isEmpty();
         buffer = null;
         // The most recently returned buffer is taken first, and totalChars drops by its length so
         // the pool's count covers only the chars it still holds.
         char[] pooled = (char[])(empty ? null : arrays.removeLast());
         if (pooled != null) {
            pool.totalChars -= pooled.length;
            buffer = pooled;
         }
      }

      // When the pool is empty, a fresh 128-char buffer is allocated.
      writer.buffer = buffer == null ? new char[128] : buffer;

      String result;
      try {
         WriteMode mode = WriteMode.OBJ;
         // The encoder array has one entry for each WriteMode value.
         StreamingEncoder[] encoders = new StreamingEncoder[((AbstractListBase)WriteMode.l).getSize()];
         (new StreamingEncoder(new JsonComposer(writer), this, mode, encoders)).encodeValue(serializer, value);
         result = writer.toString();
      } finally {
         // release runs in finally, so the buffer is handed back even when encoding throws.
         writer.release();
      }

      return result;
   }

   public final JsonNode parseToJsonElement(String string) {
      return (JsonNode)this.decodeFromString(JsonNodeSerializer.INSTANCE, string);
   }
}
