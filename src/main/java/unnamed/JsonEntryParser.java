/*
 * Reads the JSON object at a config path and turns each member into a key/value pair. Unquoted
 * booleans and ints keep their types, while other primitives keep their text content.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import com.elsalix.nexus.agentic.mod.feat.ConfigLookup;
import kotlin.Pair;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonEntryParser extends ConfigLookup {
   public static final JsonEntryParser primary = new JsonEntryParser();
   public static final JsonEntryParser secondary = new JsonEntryParser();
   public static final JsonEntryParser config = new JsonEntryParser();

   public static final ArrayList<Pair<String, Object>> parseEntries(String path) {
      JsonElement node = ConfigLookup.getElement(path);
      JsonObject object;
      if (node instanceof JsonObject) {
         object = (JsonObject) node;
      } else {
         object = null;
      }

      // object is null when the path does not hold a JSON object, and requireResolved receives
      // that null together with the path before the loop uses it.
      ConfigLookup.requireResolved(object, path);
      ArrayList<Pair<String, Object>> list = new ArrayList<>();
      for (Map.Entry entry : (Set<Map.Entry>) (Set) object.entrySet()) {
         String key = (String) entry.getKey();
         // In kotlinx.serialization, getJsonPrimitive throws on an object or array value, so a
         // nested member stops the whole parse.
         JsonPrimitive primitive = JsonElementKt.getJsonPrimitive((JsonElement) entry.getValue());
         // Quoted strings skip the boolean and int tests. "true" in quotes stays text, while bare
         // true becomes Boolean.TRUE. A bare 42 becomes Integer 42, but 4.5 or a number beyond int
         // range falls through to its text.
         Object value = primitive.isString() ? null : JsonElementKt.getBooleanOrNull(primitive);
         if (value == null) {
            value = primitive.isString() ? null : JsonElementKt.getIntOrNull(primitive);
            if (value == null) {
               // A JSON null member gives a null value, so no pair is built and the member is
               // dropped from the list.
               if (primitive instanceof JsonNull) {
                  value = null;
               } else {
                  value = primitive.getContent();
               }
            }
         }

         Pair<String, Object> pair;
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
