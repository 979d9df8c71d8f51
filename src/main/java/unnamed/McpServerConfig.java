/*
 * Mutable settings for one server: an enabled flag, a transport holding a URL, request headers,
 * and a map of named server entries. copy builds a deep copy, and fingerprint turns the flag,
 * transport and headers into a deterministic string. equals, hashCode and toString cover the flag,
 * transport and headers, but not the entries. Both copy and fingerprint require a non-null
 * transport.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class McpServerConfig {
    public boolean enabled;
    public McpTransport transport;
    public Map headers;
    /**
     * Insertion-ordered and empty after construction; copy duplicates each value through its own
     * copy method.
     */
    public final LinkedHashMap entries;

    public McpServerConfig(boolean z, McpTransport mcpTransport, Map map) {
        this.enabled = z;
        this.transport = mcpTransport;
        this.headers = map;
        this.entries = new LinkedHashMap();
    }

    public final McpServerConfig copy() {
        Map headersCopy = kotlin.collections.a.T(this.headers);
        McpTransport mcpTransport = this.transport;
        if (mcpTransport == null) {
            CoroutineUtilsKt.fail();
            return null;
        }
        String str = mcpTransport.url;
        // The copy gets a new transport that carries only the URL; no other transport field is set
        // here.
        McpTransport transportCopy = new McpTransport();
        transportCopy.url = str;
        boolean z = this.enabled;
        McpServerConfig mcpServerConfig = new McpServerConfig(z, transportCopy, headersCopy);
        // Entries are put in their insertion order, so the copy iterates them in the same order as
        // the source.
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            String str2 = (String) entry.getKey();
            ServerEntry serverEntry = (ServerEntry) entry.getValue();
            mcpServerConfig.entries.put(str2, serverEntry.copy());
        }
        return mcpServerConfig;
    }

    public final String fingerprint(String str) {
        McpTransport mcpTransport = this.transport;
        if (mcpTransport != null) {
            String k = HashCombiner.concat("http:", mcpTransport.url);
            Map map = this.headers;
            // A TreeMap sorts the headers by key, so the same headers added in any order give the
            // same fingerprint. This requires non-null headers whose keys are non-null and
            // mutually comparable.
            Set sortedEntries = new TreeMap(map).entrySet();
            String joined = CollectionUtilsKt.joinToString((Iterable) sortedEntries, "&", null, null, new EntryFormatter(2), 30);
            boolean z = this.enabled;
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("|enabled=");
            sb.append(z);
            sb.append("|transport=");
            sb.append(k);
            return HashCombiner.finishWith("|headers=", joined, sb);
        }
        CoroutineUtilsKt.fail();
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof McpServerConfig)) {
            return false;
        }
        McpServerConfig mcpServerConfig = (McpServerConfig) obj;
        if (this.enabled != mcpServerConfig.enabled) {
            return false;
        }
        if (!Equality.areEqual(this.transport, mcpServerConfig.transport)) {
            return false;
        }
        return Equality.areEqual(this.headers, mcpServerConfig.headers);
    }

    public final int hashCode() {
        // Uses factor 31 over the same three fields that equals compares, dereferencing transport
        // and headers directly, so both must be non-null.
        return this.headers.hashCode() + ((this.transport.hashCode() + (Boolean.hashCode(this.enabled) * 31)) * 31);
    }

    public final String toString() {
        boolean z = this.enabled;
        McpTransport mcpTransport = this.transport;
        Map map = this.headers;
        StringBuilder sb = new StringBuilder();
        sb.append("McpServerConfig(enabled=");
        sb.append(z);
        sb.append(", transport=");
        sb.append(mcpTransport);
        sb.append(", headers=");
        sb.append(map);
        sb.append(')');
        return sb.toString();
    }
}
