/*
 * Gson adapter for the declared type Object. read turns any JSON value into an ArrayList, a
 * LinkedTreeMap or a primitive, walking nested containers with a loop and a stack. write looks up
 * the adapter for the value's runtime class and delegates to it. Numbers are read through the
 * configured ToNumberStrategy.
 */
package unnamed;

import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter {
    public static final NumberTypeAdapterFactory FACTORY = new NumberTypeAdapterFactory(1, ToNumberPolicy.DOUBLE);
    public final Gson gson;
    public final ToNumberStrategy numberPolicy;

    public ObjectTypeAdapter(Gson gson, ToNumberStrategy numberPolicy) {
        this.gson = gson;
        this.numberPolicy = numberPolicy;
    }

    @Override // unnamed.TypeAdapter
    public final Object read(JsonReader in) throws MalformedJsonException {
        JsonToken token = in.peek();
        // Ordinal 0 is BEGIN_ARRAY, ordinal 2 is BEGIN_OBJECT
        int ordinal = token.ordinal();
        Object current;
        // Any token other than an array or object start leaves current null, so readPrimitive
        // returns a top-level scalar directly.
        if (ordinal != 0) {
            if (ordinal != 2) {
                current = null;
            } else {
                in.beginObject();
                current = new LinkedTreeMap<>(true);
            }
        } else {
            in.beginArray();
            current = new ArrayList<>();
        }
        if (current == null) {
            return readPrimitive(in, token);
        }
        // Open containers are kept on an explicit stack instead of recursing
        ArrayDeque deque = new ArrayDeque<>();
        while (true) {
            if (in.hasNext()) {
                // Member names are read only inside objects; list elements get a null name that is
                // never used.
                String name = current instanceof Map ? in.nextName() : null;
                JsonToken valueToken = in.peek();
                int valueOrdinal = valueToken.ordinal();
                Object value;
                if (valueOrdinal != 0) {
                    if (valueOrdinal != 2) {
                        value = null;
                    } else {
                        in.beginObject();
                        value = new LinkedTreeMap<>(true);
                    }
                } else {
                    in.beginArray();
                    value = new ArrayList<>();
                }
                boolean isNested = value != null;
                if (value == null) {
                    value = readPrimitive(in, valueToken);
                }
                // A nested container is attached to its parent before it is filled, and is then
                // filled in place. Example for [1,{"a":2}]: 1 goes into the list, then the map is
                // added and becomes current while the list is pushed. "a"->2 goes into the map,
                // then the map closes and the list is popped back.
                if (current instanceof List) {
                    ((List) current).add(value);
                } else {
                    ((Map) current).put(name, value);
                }
                if (isNested) {
                    deque.addLast(current);
                    current = value;
                }
                continue;
            }
            if (current instanceof List) {
                in.endArray();
            } else {
                in.endObject();
            }
            // An empty stack means the outermost container has just closed, so it is the whole
            // result.
            if (deque.isEmpty()) {
                return current;
            }
            current = deque.removeLast();
        }
    }

    @Override // unnamed.TypeAdapter
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        Class<?> cls = value.getClass();
        Gson gson = this.gson;
        gson.getClass();
        TypeToken<?> typeToken = new TypeToken<>(cls);
        TypeAdapter typeAdapter = gson.getAdapter(typeToken);
        // When the runtime class maps back to this adapter, as for a plain Object, delegating
        // would call this method again with the same value. An empty JSON object is written
        // instead.
        if (!(typeAdapter instanceof ObjectTypeAdapter)) {
            typeAdapter.write(out, value);
        } else {
            out.beginObject();
            out.endObject();
        }
    }

    public final Serializable readPrimitive(JsonReader in, JsonToken token) throws MalformedJsonException {
        // 5 = STRING, 6 = NUMBER, 7 = BOOLEAN, 8 = NULL
        switch (token.ordinal()) {
            case 5:
                return in.nextString();
            case 6:
                return this.numberPolicy.readNumber(in);
            case 7:
                return Boolean.valueOf(in.nextBoolean());
            case 8:
                in.nextNull();
                return null;
            default:
                // Other tokens are reported through unexpectedToken; the null after it is returned
                // only if that call comes back.
                CoroutineUtilsKt.unexpectedToken(token, "Unexpected token: ");
                return null;
        }
    }
}
