/*
 * Serializer for a three-field stored tool-call payload. The descriptor lists callId, toolName and
 * argumentsJson, all non-optional, and each is encoded as a string element. Decoding reads
 * elements in whatever order the decoder reports. It records which fields were seen in a bit mask
 * and passes the values plus the mask to the payload constructor. Encoding always writes all three
 * fields in index order.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class StoredToolCallSpecPayloadSerializer implements GeneratedSerializer {
    public static final StoredToolCallSpecPayloadSerializer INSTANCE = new StoredToolCallSpecPayloadSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Declares three elements; the false argument marks each as not optional.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.elsalix.nexus.agentic.app.conversation.StoredToolCallSpecPayload", INSTANCE, 3);
        generatedDescriptor.addElement("callId", false);
        generatedDescriptor.addElement("toolName", false);
        generatedDescriptor.addElement("argumentsJson", false);
        descriptor = generatedDescriptor;
    }

    @Override // unnamed.GeneratedSerializer
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        String callId = null;
        int running = 1;
        // Bit 0 is set for callId, bit 1 for toolName and bit 2 for argumentsJson. For example,
        // seeing only callId and argumentsJson gives 1 | 4 = 5.
        int seenMask = 0;
        String toolName = null;
        String argumentsJson = null;
        while (running != 0) {
            int index = composite.decodeElementIndex(descriptor2);
            // -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                running = 0;
            } else if (index == 0) {
                callId = composite.decodeStringElement(descriptor2, 0);
                seenMask |= 1;
            } else if (index == 1) {
                toolName = composite.decodeStringElement(descriptor2, 1);
                seenMask |= 2;
            } else {
                if (index != 2) {
                    // Any index other than 0 to 2 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
                argumentsJson = composite.decodeStringElement(descriptor2, 2);
                seenMask |= 4;
            }
        }
        composite.endStructure(descriptor2);
        // Fields never seen stay null here; the mask tells the constructor which ones arrived.
        return new StoredToolCallSpecPayload(callId, seenMask, toolName, argumentsJson);
    }

    @Override // unnamed.GeneratedSerializer
    public ElementSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer for each element, in descriptor order.
        return new ElementSerializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override // unnamed.GeneratedSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.GeneratedSerializer
    public void serialize(Encoder encoder, Object value) {
        StoredToolCallSpecPayload payload = (StoredToolCallSpecPayload) value;
        SerialDescriptor descriptor2 = descriptor;
        Encoder composite = encoder.beginStructure(descriptor2);
        // Writes fields in descriptor order, whatever order they arrived in when decoded.
        composite.encodeStringElement(descriptor2, 0, payload.callId);
        composite.encodeStringElement(descriptor2, 1, payload.toolName);
        composite.encodeStringElement(descriptor2, 2, payload.argumentsJson);
        composite.endStructure(descriptor2);
    }
}
