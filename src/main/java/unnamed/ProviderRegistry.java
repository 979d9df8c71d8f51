/*
 * Keeps a fixed, ordered list of four provider specs with DEFAULT first, plus an id lookup that
 * falls back to DEFAULT.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class ProviderRegistry {
    public static final FallbackProvider DEFAULT = FallbackProvider.INSTANCE;
    public static final List PROVIDERS = kotlin.collections.CollectionsKt.listOf(new ProviderSpec[]{DEFAULT, SecondaryProvider.INSTANCE, TertiaryProvider.INSTANCE, QuaternaryProvider.INSTANCE});

    /**
     * Returns the first spec in PROVIDERS whose getId() equals str. An unknown id or a null str
     * returns DEFAULT.
     */
    public static ProviderSpec findById(String str) {
        Object obj;
        Iterator it = PROVIDERS.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((ProviderSpec) obj).getId().equals(str)) {
                break;
            }
        }
        ProviderSpec conversationItem = (ProviderSpec) obj;
        return conversationItem == null ? DEFAULT : conversationItem;
    }
}
