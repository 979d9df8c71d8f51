/*
 * One-argument function with two behaviours chosen by kind. Kind 0 takes an encoded memories
 * string and parses it with SettingsCodec. It then replaces the entry at index with the stored
 * string, or removes that entry when the stored string is blank, and re-encodes the list with the
 * current time. An out-of-range index returns null instead. Any other kind inserts the stored
 * collection into the given list at index and returns whether that list changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListFunction implements ComposeFunction1 {
    public final int kind;
    public final int index;
    public final Object argument;

    /**
     * The parameters come in the order index, kind, which is not the order of the fields.
     */
    public ListFunction(int index, int kind, Object argument) {
        this.kind = kind;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Object obj2 = this.argument;
                String str = (String) obj2;
                String str2 = (String) obj;
                str2.getClass();
                List entries = SettingsCodec.INSTANCE.parseMemories(str2);
                String result = null;
                int i = this.index;
                int i2 = 0;
                // The index must fall inside the parsed list; for example, index 3 on a two-entry
                // list skips the edit and returns null.
                if (i >= 0 && i < entries.size()) {
                    ArrayList arrayList;
                    if (kotlin.text.StringsKt.isBlank(str)) {
                        // A blank value removes the entry at the index
                        arrayList = new ArrayList();
                        for (Object obj3 : entries) {
                            int i3 = i2 + 1;
                            if (i2 < 0) {
                                CollectionIndicesKt.throwIndexOverflow();
                                throw null;
                            }
                            if (i2 != i) {
                                arrayList.add(obj3);
                            }
                            i2 = i3;
                        }
                    } else {
                        // Replacement keeps the list length, so entries [a, b, c] with index 1 and
                        // value x are encoded as [a, x, c].
                        arrayList = new ArrayList(CollectionSizesKt.sizeOrDefault(entries, 10));
                        for (Object obj4 : entries) {
                            int i4 = i2 + 1;
                            if (i2 < 0) {
                                CollectionIndicesKt.throwIndexOverflow();
                                throw null;
                            }
                            arrayList.add(i2 == i ? str : (String) obj4);
                            i2 = i4;
                        }
                    }
                    result = SettingsCodec.INSTANCE.encodeMemories(arrayList, System.currentTimeMillis());
                }
                return result;
            default:
                Object obj5 = this.argument;
                // List.addAll at an index throws IndexOutOfBoundsException when the index is
                // outside 0..size.
                return Boolean.valueOf(((List) obj).addAll(this.index, (Collection) obj5));
        }
    }
}
