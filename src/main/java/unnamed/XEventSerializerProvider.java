/*
 * Returns the value held in XEventType.cachedSerializer, cast to StateHolder.
 */
package unnamed;

import com.elsalix.nexus.xposed.api.xevent.XEventType;

public final class XEventSerializerProvider {
    public final StateHolder serializer() {
        return (StateHolder) XEventType.cachedSerializer.getValue();
    }
}
