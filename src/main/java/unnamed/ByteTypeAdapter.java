/*
 * Reads and writes a JSON number as a Byte, mapping a JSON null to null in both directions.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class ByteTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput input) {
        // A null token is consumed before returning, so the reader moves past it.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull();
            return null;
        }
        int value;
        try {
            value = input.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // Accepts both signed and unsigned byte ranges
        if (value <= 255 && value >= -128) {
            // The narrowing cast wraps the upper half of the range: 200 becomes -56, 255 becomes
            // -1, and -128 stays -128.
            return Byte.valueOf((byte) value);
        }
        // Reached for values such as 256 or -129; the message gets the value, text fragments and
        // the reader's current path.
        ErrorThrowers.throwConversionError(value, " to byte; at path ", input.getPath(true), "Lossy conversion from ");
        return null;
    }

    @Override
    public final void write(JsonOutput output, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            output.nullValue();
        } else {
            output.value(number.byteValue());
        }
    }
}
