/*
 * Converts JSON numbers to and from Gson's LazilyParsedNumber, which keeps the raw number text.
 */
package unnamed;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class LazilyParsedNumberAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonInput jsonInput) {
        // A JSON null is consumed and read as Java null.
        if (jsonInput.peek() == JsonToken.NULL) {
            jsonInput.skipNull();
            return null;
        }
        return new LazilyParsedNumber(jsonInput.nextString());
    }

    @Override
    public final void write(JsonOutput jsonOutput, Object obj) throws IOException {
        // Writing needs a LazilyParsedNumber; any other type fails the cast.
        jsonOutput.value((LazilyParsedNumber) obj);
    }
}
