/*
 * Composable row content for a tool-call item. It picks the active or inactive color, then draws
 * one of three layouts: a centered circular progress indicator while loading; a single text line
 * when there is neither an icon resource nor a trailing icon; or a padded row with an optional
 * leading icon, a weighted label and an optional trailing icon. Each layout opens a replace group
 * with its own key and builds a layout node step by step: it starts a reusable node, creates or
 * reuses it, then sets the measure policy, locals, key hash and modifier. end(true) then closes
 * the node and end(false) closes the group. The whole body is skipped when the composer reports no
 * work.
 */
package unnamed;

public final class ToolCallContent implements ColorProvider {
    /**
     * Picks between activeColor and inactiveColor, and that one color is used for the text, the
     * indicator and the icons.
     */
    public final boolean active;
    public final long activeColor;
    public final long inactiveColor;
    /**
     * Takes precedence over the icons: while loading, only the progress indicator is drawn.
     */
    public final boolean loading;
    /**
     * Null means no leading icon; when this and trailingIcon are both null, the text-only layout
     * is used.
     */
    public final Integer iconRes;
    public final IconVector trailingIcon;
    public final String label;
    /**
     * Applies only to the leading icon; when false, the icon gets an unspecified tint, so the
     * painter's own colors show.
     */
    public final boolean tintIcon;

    public ToolCallContent(boolean active, long activeColor, long inactiveColor, boolean loading, Integer iconRes, IconVector trailingIcon, String label, boolean tintIcon) {
        this.active = active;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.loading = loading;
        this.iconRes = iconRes;
        this.trailingIcon = trailingIcon;
        this.label = label;
        this.tintIcon = tintIcon;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeScope composer = (ComposeScope) obj2;
        int intValue = (Integer) obj3;
        VerticalAlignment centerVertically = Alignments.centerVertically;
        // The body runs unless (flags & 17) equals 16 and the composer declines; for example,
        // flags=16 with the low bit clear allows a skip.
        if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            long color = this.active ? this.activeColor : this.inactiveColor;
            Modifier2 modifier = Modifier2.EMPTY;
            if (this.loading) {
                // Progress indicator centered in a box
                composer.startReplaceGroup(1188329399);
                FillModifier fillMaxWidth = PaddingUtils.fillMaxWidth;
                LayoutMeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignments.center, false);
                // The composer's long compound key hash is folded to an int, which is stored on
                // the node through the hash setter below.
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                UiModifier materialized = androidx.compose.ui.b.c(composer, fillMaxWidth);
                NodeFactory factory = androidx.compose.ui.node.c.b;
                // When the composer is inserting, a new node is created from the factory;
                // otherwise the existing node at this position is reused. The node must exist
                // before the setters below write to it.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                // The setters apply the measure policy, composition locals and key hash, then the
                // materialized modifier, in the same order used by the other two branches.
                kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, measurePolicy);
                kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, localMap);
                kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, (Integer) hashCode);
                kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
                kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
                // The indicator is sized 18 on an empty modifier and drawn in the chosen color.
                ProgressIndicators.circular(PaddingUtils.size(modifier, 18.0f), color, 2.0f, 0L, 0, 0.0f, composer, 390);
                // end(true) closes the node, and end(false) closes replace group 1188329399; every
                // branch has to close both.
                composer.end(true);
                composer.end(false);
            } else if (this.iconRes == null && this.trailingIcon == null) {
                // Text only
                composer.startReplaceGroup(1188827321);
                FillModifier fillMaxWidth = PaddingUtils.fillMaxWidth;
                // Children are spaced 8 apart and centered vertically, filling the full width.
                RowPolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(8.0f, new AlignmentFunction(1)), centerVertically, composer, 54);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                UiModifier materialized = androidx.compose.ui.b.c(composer, fillMaxWidth);
                NodeFactory factory = androidx.compose.ui.node.c.b;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, rowPolicy);
                kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, localMap);
                kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, (Integer) hashCode);
                kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
                kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
                TypographyStyle style = ((LocalThemeHolder) composer.consume(ThemeKeys.LOCAL_THEME)).typography.body;
                // The label is drawn alone in the chosen color, using the theme's body style.
                TextComposables.text(this.label, null, color, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 130042);
                composer.end(true);
                composer.end(false);
            } else {
                // Optional leading icon, text and optional trailing icon
                composer.startReplaceGroup(1189505539);
                // The row fills the width with padding of 20 and lays out its children from the
                // start.
                UiModifier padded = MiscUtils.padding(PaddingUtils.fillMaxWidth, 20.0f, 0.0f, 2);
                RowPolicy rowPolicy = RowLayout.measurePolicy(ColorUtils.startArrangement, centerVertically, composer, 48);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                UiModifier materialized = androidx.compose.ui.b.c(composer, padded);
                NodeFactory factory = androidx.compose.ui.node.c.b;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, rowPolicy);
                kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, localMap);
                kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, (Integer) hashCode);
                kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
                kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
                // The two keys, -554931911 and -554931910, keep the with-icon and without-icon
                // shapes as distinct groups.
                if (this.iconRes == null) {
                    composer.startReplaceGroup(-554931911);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-554931910);
                    ImagePainter painter = Painters.painterResource(this.iconRes.intValue(), composer);
                    // The leading icon is sized 22 and followed by a spacer 8 wide, so the label
                    // never touches it.
                    IconViews.iconPainter(painter, null, PaddingUtils.size(modifier, 22.0f), this.tintIcon ? color : ColorOps.UNSPECIFIED, composer, 392);
                    kotlin.collections.a.i(composer, PaddingUtils.width(modifier, 8.0f));
                    composer.end(false);
                }
                TypographyStyle style = ((LocalThemeHolder) composer.consume(ThemeKeys.LOCAL_THEME)).typography.body;
                // Weight 1 lets the label take all the remaining width, which pushes the trailing
                // icon to the end of the row.
                TextComposables.text(this.label, new WeightModifier(1.0f, true), color, 0L, null, 0L, new TextAlignment(5), 0L, 0, false, 0, 0, style, composer, 0, 0, 130040);
                // A spacer 12 wide is added only when a trailing icon follows; the group with
                // either key is closed by the end(false) after the if.
                if (this.trailingIcon != null) {
                    composer.startReplaceGroup(-554096367);
                    kotlin.collections.a.i(composer, PaddingUtils.width(modifier, 12.0f));
                } else {
                    composer.startReplaceGroup(-560667127);
                }
                composer.end(false);
                composer.startReplaceGroup(-553961673);
                composer.end(false);
                // The outer group -553546613 wraps an inner group whose key depends on whether the
                // trailing icon is present; the next two end(false) calls close the inner group,
                // then the outer one.
                composer.startReplaceGroup(-553546613);
                if (this.trailingIcon == null) {
                    composer.startReplaceGroup(-553546614);
                } else {
                    composer.startReplaceGroup(-553546613);
                    // The trailing icon is sized 20 and drawn in the same color as the label.
                    IconViews.iconVector(this.trailingIcon, null, PaddingUtils.size(modifier, 20.0f), color, composer, 384, 0);
                }
                composer.end(false);
                composer.end(false);
                // end(true) closes the row node, and end(false) closes branch group 1189505539.
                composer.end(true);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
