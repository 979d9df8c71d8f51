/*
 * Link annotation for a URL with optional styles and an optional interaction handler; equality
 * compares all three values.
 */
package unnamed;

public final class UrlAnnotation extends LinkAnnotationBase {
    public final String url;
    public final LinkStyles style;
    public final LinkInteractionHandler extra;

    public UrlAnnotation(String str, LinkStyles styles, LinkInteractionHandler handler) {
        this.url = str;
        this.style = styles;
        this.extra = handler;
    }

    @Override
    public final LinkInteractionHandler getExtra() {
        return this.extra;
    }

    @Override
    public final LinkStyles getStyle() {
        return this.style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlAnnotation)) {
            return false;
        }
        UrlAnnotation urlAnnotation = (UrlAnnotation) obj;
        return Equality.areEqual(this.url, urlAnnotation.url) && Equality.areEqual(this.style, urlAnnotation.style) && Equality.areEqual(this.extra, urlAnnotation.extra);
    }

    /**
     * The url must be non-null, while a null style or handler adds 0. The result is (url*31 +
     * style)*31 + handler.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.url.hashCode() * 31;
        LinkStyles styles = this.style;
        int hashCode2 = (hashCode + (styles != null ? styles.hashCode() : 0)) * 31;
        LinkInteractionHandler handler = this.extra;
        return hashCode2 + (handler != null ? handler.hashCode() : 0);
    }

    /**
     * Only the url is printed, so annotations that differ only in style or handler print the same.
     */
    @Override
    public final String toString() {
        return HashCombiner.concat("LinkAnnotation.Url(url=", this.url, ")");
    }
}
