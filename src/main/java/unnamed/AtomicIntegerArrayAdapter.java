/*
 * Converts between a JSON array of integers and an AtomicIntegerArray. read buffers every element
 * into a list until the closing bracket, then copies the list into an atomic array of exactly that
 * size. write emits each element in index order inside a single JSON array.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput input) {
        // Elements are buffered first because an AtomicIntegerArray's length is fixed at
        // construction and is unknown until the whole array has been read.
        ArrayList arrayList = new ArrayList();
        input.beginArray();
        while (input.hasNext()) {
            try {
                arrayList.add(Integer.valueOf(input.nextInt()));
            } catch (NumberFormatException e) {
                // Numeric text that does not parse as an int is rethrown as a JSON syntax error
                // rather than escaping as a NumberFormatException.
                throw new JsonSyntaxException(e);
            }
        }
        input.endArray();
        int size = arrayList.size();
        AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(size);
        for (int i = 0; i < size; i++) {
            atomicIntegerArray.set(i, ((Integer) arrayList.get(i)).intValue());
        }
        return atomicIntegerArray;
    }

    @Override
    public final void write(JsonOutput output, Object value) throws IOException {
        AtomicIntegerArray atomicIntegerArray = (AtomicIntegerArray) value;
        output.beginArray();
        int length = atomicIntegerArray.length();
        for (int i = 0; i < length; i++) {
            output.value(atomicIntegerArray.get(i));
        }
        output.endArray();
    }
}
