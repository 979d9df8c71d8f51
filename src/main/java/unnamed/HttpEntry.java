/*
 * Holds one HTTP entry as a value object: name, url, enabled flag, header map and cached tool
 * list, with equality, hashing and text built from all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

public final class HttpEntry {

    public final String name;
    public final String url;
    public final boolean enabled;
    public final Map headers;
    public final ArrayList cachedTools;

    public HttpEntry(String str, String str2, boolean z, Map map, ArrayList cachedTools) {
        // name and url must be non-null. headers and cachedTools are not checked, but equals and
        // hashCode call methods on them, so a null there makes those methods throw.
        str.getClass();
        str2.getClass();
        this.name = str;
        this.url = str2;
        this.enabled = z;
        this.headers = map;
        this.cachedTools = cachedTools;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpEntry)) {
            return false;
        }
        HttpEntry httpEntry = (HttpEntry) obj;
        if (!Intrinsics.areEqual(this.name, httpEntry.name) || !Intrinsics.areEqual(this.url, httpEntry.url) || this.enabled != httpEntry.enabled || !this.headers.equals(httpEntry.headers)) {
            return false;
        }
        return this.cachedTools.equals(httpEntry.cachedTools);
    }

    @Override
    public final int hashCode() {
        // Chains name, url, enabled, headers and cachedTools with multiplier 31, in the same order
        // that equals compares them.
        int nameHash = this.name.hashCode() * 31;
        int hash = HashKt.hashBoolean(HashKt.hashString(nameHash, url, 31), 31, enabled);
        int hashCode = (headers.hashCode() + hash) * 31;

        return cachedTools.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        // Reports the entry under the label Http, with each field in declaration order.
        return StringsUtil.builderOf("Http(name=", this.name, ", url=", this.url, ", enabled=").append(this.enabled)
                .append(", headers=").append(this.headers)
                .append(", cachedTools=").append(this.cachedTools).append(")").toString();
    }

}
