package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import com.elsalix.nexus.agentic.mod.feat.ConfigLookup;
import kotlin.Pair;

/**
 * Reads a JSON object from config and flattens it into key/value pairs.
 */
public final class JsonEntryParser extends ConfigLookup {
   public static final JsonEntryParser primary = new JsonEntryParser();
   public static final JsonEntryParser secondary = new JsonEntryParser();

   /**
    * Each entry becomes a Pair of key and decoded primitive; JSON nulls are dropped, so the list
    * may be shorter than the object.
    */
   public static final ArrayList parseEntries(String path) {
      JsonNode node = ConfigLookup.getElement(path);
      JsonObjectWrapper object;
      if (node instanceof JsonObjectWrapper) {
         object = (JsonObjectWrapper) node;
      } else {
         object = null;
      }

      // Fails here when the path is not a JSON object, before the cast-free loop dereferences it.
      ConfigLookup.requireResolved(object, path);
      ArrayList list = new ArrayList<>();
      for (Map.Entry entry : (Set<Map.Entry>) object.values.entrySet()) {
         String key = (String) entry.getKey();
         JsonPrimitiveWrapper primitive = JsonElements.toPrimitive((JsonNode) entry.getValue());
         // Tries the primary decoding, then the fallback, and finally the raw content string.
         Object value = JsonElements.primaryValueOrNull(primitive);
         if (value == null) {
            value = JsonElements.fallbackValueOrNull(primitive);
            if (value == null) {
               if (primitive instanceof JsonNullValue) {
                  value = null;
               } else {
                  value = primitive.getContent();
               }
            }
         }

         Pair pair;
         if (value != null) {
            pair = new Pair<>(key, value);
         } else {
            pair = null;
         }

         if (pair != null) {
            list.add(pair);
         }
      }

      return list;
   }
}
