package androidx.compose.ui.semantics;

/** SemanticsProperties' keys under the R8 names of the decompiled lambdas (the fields in declaration order). */
public final class d {
    /**
     * The Heading key marks a node as a heading for accessibility navigation.
     */
    public static final SemanticsPropertyKey h = SemanticsProperties.INSTANCE.getHeading();

    private d() {
    }
}
