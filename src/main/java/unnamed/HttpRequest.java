/*
 * Mutable holder of a single url string whose equality, hash and text form all derive from that
 * url alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HttpRequest {
    public String url;

    /**
     * The int argument is ignored and url starts empty, whereas the no-argument constructor leaves
     * url null.
     */
    public HttpRequest(int i2) {
        this.url = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpRequest)) {
            return false;
        }
        HttpRequest httpRequest = (HttpRequest) obj;
        return Intrinsics.areEqual(this.url, httpRequest.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return TextJoiner.join("Http(url=", this.url, ")");
    }

    public HttpRequest() {
    }
}
