/*
 * Factory that serves only java.sql.Timestamp, building a TimestampAdapter around the registry's
 * adapter for Date; any other type gets null.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements ScopeFactory {
    @Override
    public final ValueAdapter create(AdapterRegistry registry, TypeKey typeKey) {
        Class cls = typeKey.rawType;
        // Exact class match, so subclasses of Timestamp also get null.
        if (cls == Timestamp.class) {
            registry.getClass();
            return new TimestampAdapter(registry.getAdapter(new TypeKey(Date.class)));
        }
        return null;
    }
}
