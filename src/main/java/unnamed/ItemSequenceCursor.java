/*
 * Iterates a JSON array's elements for a tree decoder, naming each element by its index. nextIndex
 * counts up to size - 1, elementName turns an index into its decimal string, and childNode parses
 * that string back to fetch the element.
 */
package unnamed;

public final class ItemSequenceCursor extends TreeDecoder {
    public final int size;
    /**
     * -1 means no element has been visited yet.
     */
    public int index = -1;
    public final JsonArrayWrapper tree;

    public ItemSequenceCursor(JsonFormat main, JsonArrayWrapper jsonArrayWrapper) {
        main.getClass();
        final JsonArrayWrapper jsonArrayWrapper2 = jsonArrayWrapper;
        super(main, null);
        this.tree = jsonArrayWrapper2;
        // Size is taken once here; for size 3, nextIndex returns 0, 1 and 2, then -1 on every
        // later call.
        this.size = jsonArrayWrapper2.elements.size();
    }

    @Override
    public final String elementName(AnnotatedTextSource annotatedTextSource, int i2) {
        annotatedTextSource.getClass();
        return String.valueOf(i2);
    }

    @Override
    public final JsonNode currentNode() {
        return this.tree;
    }

    @Override
    public final JsonNode childNode(String str) {
        str.getClass();
        // A non-numeric name throws NumberFormatException.
        return (JsonNode) this.tree.elements.get(Integer.parseInt(str));
    }

    @Override
    public final int nextIndex(AnnotatedTextSource annotatedTextSource) {
        annotatedTextSource.getClass();
        int i = this.index;
        if (i < this.size - 1) {
            i++;
            this.index = i;
            return i;
        }
        return -1;
    }
}
