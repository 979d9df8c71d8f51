/*
 * Supplies a default value picked by a fixed kind number set at construction. Depending on the
 * kind, invoke returns a random number, a random UUID string, a shared constant, a freshly built
 * object or null. Kinds with no usable default throw instead, and numbers past 28 get a shared
 * fallback.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.KotlinNothingValueException;
import kotlin.text.CharDirectionality;

public final class DefaultValueProvider implements ComposeModifier {
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                // nextInt returns 0 to 2147418111, so adding 65536 gives 65536 up to
                // Integer.MAX_VALUE without overflowing.
                return RandomSource.DEFAULT.nextInt(2147418112) + 65536;
            case 1:
                return UUID.randomUUID().toString();
            case 2:
                return Defaults.SCALAR;
            case 3:
                return Defaults.PAIR;
            case 4:
                return new ColorValue(ColorUtils.c(1308617531));
            case 5:
                return null;
            case 6:
                EnumEntryList entries = CharDirectionality.g;
                // The size hint goes through a.G and is then raised to at least 16 before it sizes
                // the map.
                int capacity = kotlin.collections.a.G(CollectionSizesKt.collectionSizeOrDefault(entries, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map linkedHashMap = new LinkedHashMap(capacity);
                for (Object next : (AbstractEntryList) entries) {
                    // Entries are keyed by their b field in iteration order. If two entries share
                    // a key, the later one replaces the earlier one.
                    linkedHashMap.put(((CharDirectionality) next).b, next);
                }
                return linkedHashMap;
            case 7:
                return Boolean.TRUE;
            case 8:
                return Unit.a;
            case 9:
                return new DefaultEntry(0);
            case 10:
                // Kinds 10, 15 and 17 to 21 have no default, so reading such a value before
                // something provides it fails with this exception.
                throw new IllegalStateException("No local ImageTransformer");
            case 11:
                return new ComponentSet(kotlin.collections.a.x());
            case 12:
                return new ElementStyle(new ElementStyleConfig());
            case 13:
                return new ExtensionSet();
            case 14:
                return TypefaceImpl.create(2097151);
            case 15:
                throw new IllegalStateException("No local MarkdownAnimations");
            case 16:
                return new DefaultEntry(1);
            case 17:
                throw new IllegalStateException("CompositionLocal ReferenceLinkHandler not present");
            case 18:
                throw new IllegalStateException("No local MarkdownColors");
            case 19:
                throw new IllegalStateException("No local MarkdownTypography");
            case 20:
                throw new IllegalStateException("No local Padding");
            case 21:
                throw new IllegalStateException("No local MarkdownDimens");
            case 22:
                return null;
            case 23:
                // The report is followed by a throw, so this kind never returns normally.
                RuntimeErrors.report("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 24:
                return androidx.compose.runtime.f.h(null);
            case 25:
                return androidx.compose.runtime.f.h(null);
            case 26:
                return androidx.compose.runtime.f.h(null);
            case 27:
                return Boolean.TRUE;
            case 28:
                return Boolean.TRUE;
            // Any kind outside 0 to 28 lands here. Kinds 5 and 22 return null rather than this
            // fallback.
            default:
                return FallbackValue.DEFAULT;
        }
    }
}
