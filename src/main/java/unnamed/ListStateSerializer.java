/*
 * Serializer that maps a JsonArrayWrapper to and from a serialized list of JSON elements, with
 * DESCRIPTOR as its published spec. read decodes a List through a ListType over
 * JsonElementSerializer and wraps the result; write walks the wrapper's elements inside one
 * beginStructure/endStructure pair and encodes each one at its position index.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ListStateSerializer implements StateHolder {
    public static final ListStateSerializer INSTANCE = new ListStateSerializer();
    public static final JsonArrayDescriptor DESCRIPTOR = JsonArrayDescriptor.INSTANCE;

    @Override
    public final Object read(Decoder decoder) {
        JsonCodecChecks.asJsonDecoder(decoder);
        ListType listType = new ListType(JsonElementSerializer.INSTANCE);
        return new JsonArrayWrapper((List) listType.deserialize(decoder));
    }

    @Override
    public final AnnotatedTextSource getSpec() {
        return DESCRIPTOR;
    }

    @Override
    public final void write(Encoder encoder, Object value) {
        JsonArrayWrapper wrapper = (JsonArrayWrapper) value;
        Objects.requireNonNull(wrapper);
        JsonCodecChecks.asJsonEncoder(encoder);
        JsonElementSerializer jsonElementSerializer = JsonElementSerializer.INSTANCE;
        ArrayListType arrayListType = new ArrayListType(Objects.requireNonNull(JsonElementSerializer.DESCRIPTOR));
        List elements = wrapper.elements;
        // The size is taken once, and the loop runs indexes 0 to size-1 while the iterator
        // supplies the values, so the list must not change while it is being encoded.
        int size = elements.size();
        Encoder compositeEncoder = encoder.beginStructure(arrayListType);
        Iterator iterator = elements.iterator();
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeSerializableElement(arrayListType, index, jsonElementSerializer, iterator.next());
        }
        compositeEncoder.endStructure(arrayListType);
    }
}
