package org.intellij.markdown.parser.constraints;

/**
 * CommonMarkdownConstraints under the obfuscated name the decompiled code gives it: its indents, types and
 * explicit flags (a, b, c), the base constraints (e), the indent (g) and the copy with new arrays (d).
 */
public class a extends CommonMarkdownConstraints {
    /**
     * The empty instance: no indents, types or flags and nothing eaten.
     */
    public static final a e = new a(new int[0], new char[0], new boolean[0], 0);
    public final int[] a;
    public final char[] b;
    public final boolean[] c;

    public a(int[] indents, char[] types, boolean[] isExplicit, int charsEaten) {
        super(indents, types, isExplicit, charsEaten);
        // a, b and c hold the caller's arrays themselves, so later writes to those arrays show
        // through these fields.
        this.a = indents;
        this.b = types;
        this.c = isExplicit;
    }

    public int g() {
        return getIndent();
    }

    /**
     * The result comes from the arguments alone; nothing of this instance carries over.
     */
    public a d(int[] indents, char[] types, boolean[] isExplicit, int charsEaten) {
        return new a(indents, types, isExplicit, charsEaten);
    }
}
