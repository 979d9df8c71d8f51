/*
 * Pairs a DexKitBridge with a list of items and prints those items as a brace-wrapped,
 * comma-separated list.
 */
package unnamed;

import java.util.ArrayList;

import org.luckypray.dexkit.DexKitBridge;

public final class BlockList extends BridgeData {

    public final ArrayList items;

    public BlockList(DexKitBridge dexKitBridge, ArrayList items) {
        super(dexKitBridge);
        this.items = items;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        int w = 0;
        // Each element is cast to AnnotationValue, so any other type throws ClassCastException; an
        // empty list prints {}, and items a and b print {a, b}.
        for (Object value : this.items) {
            int i = w + 1;
            // The counter turns negative only if it overflows int, and that raises an
            // index-overflow error.
            if (w < 0) {
                CollectionIndicesKt.throwIndexOverflow();
                throw null;
            }
            AnnotationValue annotationValue = (AnnotationValue) value;
            if (w != 0) {
                sb.append(", ");
            }
            sb.append(annotationValue);
            w = i;
        }
        sb.append("}");
        return sb.toString();
    }
}
