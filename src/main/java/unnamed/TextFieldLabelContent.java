package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Label with an optional description; branch 0 lays them out in a padded row, and any other branch
 * in a column.
 */
public final class TextFieldLabelContent implements Function3 {
    public final int branch;
    public final String label;
    public final String description;

    public TextFieldLabelContent(int i, String str, String str2) {
        this.branch = i;
        this.label = str;
        this.description = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.branch) {
            case 0: {
                Object supportingScope = obj;
                Composer composer2 = (Composer) obj2;
                int changed = (Integer) obj3;
                supportingScope.getClass();
                // The body runs unless the change flags allow skipping; otherwise the existing
                // children are kept.
                if (composer2.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Row children are spaced 8 apart with UiDefaults.centerAlignment.
                    Arrangement.HorizontalOrVertical forEach4 = new SpacedArrangement(8.0F, null);
                    Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                    // The padding values 16 and 14 apply only in the row variant.
                    Modifier horizontalPadding = ModifierUtils.paddingSymmetric(Modifier.Companion, 16.0F, 14.0F, 0);
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(forEach4, alignment, composer2, 54);
                    // The compound key hash is stored on the node alongside the measure policy,
                    // locals and modifier.
                    int i12 = Long.hashCode(composer2.getCompoundKeyHash());
                    CompositionLocalMap density2 = composer2.getCurrentCompositionLocalMap();
                    Modifier composed2 = androidx.compose.ui.b.c(composer2, horizontalPadding);
                    UiNodeHolder.companion.getClass();
                    Function0 instance2 = androidx.compose.ui.node.c.b;
                    composer2.startNode();
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused.
                    if (composer2.getInserting()) {
                        composer2.createNode(instance2);
                    } else {
                        composer2.useNode();
                    }
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer2, rowMeasurePolicy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer2, density2);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer2, Integer.valueOf(i12));
                    kotlin.collections.a.Q(composer2, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer2, composed2);
                    TextStyle style3 = ThemeLocals.typography(composer2, 0).getTitleMedium();
                    long color4 = ThemeLocals.colors(composer2, 0).onSurface;
                    Object textAlignment = null;
                    Texts.show(this.label, null, color4, 0L, null, 0L, textAlignment, 0L, 0, false, 0, 0, style3, composer2, 0, 0, 130042);
                    String description = this.description;
                    // The description appears only when it is non-null and not blank.
                    if (description != null && !StringChecks.isBlank(description)) {
                        // Each branch opens a group with its own key so the composer can tell
                        // which one ran; both close with the endGroup below.
                        composer2.startReplaceGroup(935638444);
                        TextStyle style2 = ThemeLocals.typography(composer2, 0).getBodyMedium();
                        Texts.show(description, null, ComposeXposedHelpers.colorScheme(composer2).subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, style2, composer2,
                                0, 0, 130042);
                    } else {
                        composer2.startReplaceGroup(928982651);
                    }
                    composer2.endReplaceGroup();
                    // Closes the node opened by startNode above.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            // Column variant: children 4 apart, UiDefaults.startAlignment, no extra padding.
            default: {
                RowScope scope = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                if (composer3.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(4.0F, null), Alignment.Companion.getStart(), composer3, 6);
                    int i = Long.hashCode(composer3.getCompoundKeyHash());
                    CompositionLocalMap locals = composer3.getCurrentCompositionLocalMap();
                    Modifier composed = androidx.compose.ui.b.c(composer3, Modifier.Companion);
                    UiNodeHolder.companion.getClass();
                    Function0 instance = androidx.compose.ui.node.c.b;
                    composer3.startNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(instance);
                    } else {
                        composer3.useNode();
                    }
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer3, columnMeasurePolicy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer3, locals);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer3, Integer.valueOf(i));
                    kotlin.collections.a.Q(composer3, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer3, composed);
                    TextStyle style = ThemeLocals.typography(composer3, 0).getTitleMedium();
                    long color = ThemeLocals.colors(composer3, 0).onSurface;
                    // Unlike the row variant, no text alignment is passed, and both texts share
                    // the 2, false, 2 arguments.
                    Texts.show(this.label, null, color, 0L, null, 0L, null, 0L, 2, false, 2, 0, style, composer3, 0, 24960, 110586);
                    String description = this.description;
                    // Same blank check as the row variant, with its own group keys.
                    if (description != null && !StringChecks.isBlank(description)) {
                        composer3.startReplaceGroup(-1735977533);
                        TextStyle style4 = ThemeLocals.typography(composer3, 0).getBodyMedium();
                        Texts.show(description, null, ComposeXposedHelpers.colorScheme(composer3).subtitleColor, 0L, null, 0L, null, 0L, 2, false, 2, 0, style4, composer3, 0,
                                24960, 110586);
                    } else {
                        composer3.startReplaceGroup(-1738441537);
                    }
                    composer3.endReplaceGroup();
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
