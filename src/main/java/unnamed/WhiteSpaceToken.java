/*
 * TokenKind subclass whose string form is always the fixed label WHITE_SPACE.
 */
package unnamed;

public final class WhiteSpaceToken extends TokenKind {
    public WhiteSpaceToken(String str, boolean z) {
        super(str, z);
    }

    @Override
    public final String toString() {
        return "WHITE_SPACE";
    }
}
