/*
 * A kotlinx.serialization serializer for the stored assistant turn payload, with four elements in
 * fixed index order: content, toolCalls, reasoningContent and reasoningSignature. Decoding accepts
 * the elements in whatever order the decoder yields them and records which ones were present in a
 * bitmask. It hands that mask, together with the values, to the payload constructor. Encoding
 * always writes content and omits each optional element that holds its default, unless the format
 * asks for defaults.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.serialization.UnknownFieldException;

public final class StoredAssistantTurnPayloadSerializer implements PluginSerializer {
    private static final ClassDescriptor descriptor;
    public static final StoredAssistantTurnPayloadSerializer INSTANCE = new StoredAssistantTurnPayloadSerializer();

    static {
        // Only content is marked non-optional; the other three elements may be absent from the
        // input.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.elsalix.nexus.agentic.app.conversation.StoredAssistantTurnPayload", INSTANCE, 4);
        generatedDescriptor.addElement("content", false);
        generatedDescriptor.addElement("toolCalls", true);
        generatedDescriptor.addElement("reasoningContent", true);
        generatedDescriptor.addElement("reasoningSignature", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(InputDecoder decoder) {
        ClassDescriptor serialDescriptor = descriptor;
        StructureDecoder input = decoder.beginStructure(serialDescriptor);
        LazyValue[] lazyValueArr = StoredAssistantTurnPayload.CHILD_SERIALIZERS;
        // Bit 0 marks content, bit 1 toolCalls, bit 2 reasoningContent and bit 3
        // reasoningSignature. For example, input with only content and reasoningContent yields
        // seen = 1 | 4 = 5.
        int seen = 0;
        List list = null;
        String content = null;
        String str = null;
        String str2 = null;
        boolean z = true;
        while (z) {
            int index = input.decodeElementIndex(serialDescriptor);
            // An index of -1 means the decoder has no more elements, which ends the loop.
            if (index == -1) {
                z = false;
            } else if (index == 0) {
                content = input.decodeStringElement(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                list = (List) input.decodeSerializableElement(serialDescriptor, 1, (StateHolder) lazyValueArr[1].getValue(), list);
                seen |= 2;
            } else if (index == 2) {
                TextSerializer stringSerializer = TextSerializer.INSTANCE;
                str = (String) input.decodeNullableStringElement(serialDescriptor, 2, str);
                seen |= 4;
            } else {
                if (index != 3) {
                    // Any index outside 0..3 throws UnknownFieldException and aborts decoding.
                    throw new UnknownFieldException(index);
                }
                TextSerializer stringSerializer2 = TextSerializer.INSTANCE;
                str2 = (String) input.decodeNullableStringElement(serialDescriptor, 3, str2);
                seen |= 8;
            }
        }
        input.endStructure(serialDescriptor);
        return new StoredAssistantTurnPayload(seen, content, list, str, str2);
    }

    @Override
    public final ClassDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object obj) {
        StoredAssistantTurnPayload self = (StoredAssistantTurnPayload) obj;
        self.getClass();
        ClassDescriptor serialDesc = descriptor;
        StructureEncoder output = encoder.beginStructure(serialDesc);
        LazyValue[] lazyValueArr = StoredAssistantTurnPayload.CHILD_SERIALIZERS;
        output.encodeStringElement(serialDesc, 0, self.content);
        // Unless shouldEncodeDefaults is true, toolCalls is left out when it equals the empty
        // list, and the two reasoning fields are left out when null. A payload with only content
        // therefore writes a single element.
        if (output.shouldEncodeDefaults(serialDesc) || !Equality.areEqual(self.toolCalls, EmptyList.INSTANCE)) {
            output.encodeSerializableElement(serialDesc, 1, (StateHolder) lazyValueArr[1].getValue(), self.toolCalls);
        }
        if (output.shouldEncodeDefaults(serialDesc) || self.reasoningContent != null) {
            TextSerializer stringSerializer = TextSerializer.INSTANCE;
            output.encodeNullableStringElement(serialDesc, 2, self.reasoningContent);
        }
        if (output.shouldEncodeDefaults(serialDesc) || self.reasoningSignature != null) {
            TextSerializer stringSerializer2 = TextSerializer.INSTANCE;
            output.encodeNullableStringElement(serialDesc, 3, self.reasoningSignature);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public final StateHolder[] childSerializers() {
        // Serializers are returned in element index order, with nullable string serializers for
        // the two reasoning fields. The toolCalls serializer is the lazily created one at index 1
        // of CHILD_SERIALIZERS, the same one that deserialize and serialize use.
        LazyValue[] lazyValueArr = StoredAssistantTurnPayload.CHILD_SERIALIZERS;
        TextSerializer stringSerializer = TextSerializer.INSTANCE;
        StateHolder toolCallsSerializer = (StateHolder) lazyValueArr[1].getValue();
        TextSerializerCompanion companion = TextSerializer.COMPANION;
        companion.getClass();
        NullableTextSerializer nullableSerializer = new NullableTextSerializer();
        companion.getClass();
        return new StateHolder[]{stringSerializer, toolCallsSerializer, nullableSerializer, new NullableTextSerializer()};
    }
}
