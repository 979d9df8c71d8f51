/*
 * One function object serves three actions on a shared TextFieldState, chosen by actionType.
 * Action 0 builds a text layout from the state's current paragraph spec, appends it to the given
 * list, and returns whether one was added. Action 1 records a new substituted text, updating the
 * existing substitution and its paragraph spec or creating both. Any other value sets whether the
 * substitution is showing. The last two invalidate measurement, semantics and drawing on the
 * state, so the node is measured and drawn again.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ConversationStateLambda implements ComposeFunction1 {
    public final int actionType;
    public final TextFieldState state;

    public ConversationStateLambda(TextFieldState textFieldState, int actionType) {
        this.actionType = actionType;
        this.state = textFieldState;
    }

    @Override // unnamed.ComposeFunction1
    public final Object apply(Object obj) {
        // Holds the result. Only the default branch sets it false; case 0 returns it only when a
        // layout was added.
        boolean result = true;
        switch (this.actionType) {
            case 0: {
                List list = (List) obj;
                ParagraphSpec spec = this.state.getParagraphSpec();
                TextStyleSpec textStyleSpec = this.state.style;
                SpanHolder spanHolder = this.state.spanHolder;
                // The style's color comes from the span holder when one exists, otherwise
                // ColorUtils.UNSPECIFIED.
                TextStyleSpec mergedStyle = TextStyleSpec.copy(textStyleSpec, spanHolder != null ? spanHolder.currentColor() : ColorUtils.UNSPECIFIED, 0L, null, 0L, 0, 0L, 16777214);
                LayoutDirection layoutDirection = spec.layoutDirection;
                TextLayoutPair added = null;
                TextLayoutPair textLayoutPair;
                // A layout is built only when layout direction, font family, paragraph and
                // intrinsics are all present. Any null leaves textLayoutPair null, so nothing is
                // added and false is returned.
                if (layoutDirection != null) {
                    FontFamilyHolder fontFamilyHolder = spec.fontFamily;
                    if (fontFamilyHolder != null) {
                        AnnotatedText annotatedText = new AnnotatedText(spec.text);
                        if (spec.paragraph != null && spec.intrinsics != null) {
                            // Clears bits 2 through 32 of the packed constraints, keeping the low
                            // two bits and everything above bit 32.
                            long constraints = spec.constraints & ~0x1fffffffcL;
                            EmptyList empty = EmptyList.b;
                            // Layout and intrinsics share the same text, merged style and font
                            // family, so both measure the same content.
                            ParagraphLayout paragraphLayout = new ParagraphLayout(annotatedText, mergedStyle, empty, spec.maxLines, spec.softWrap, spec.overflow, fontFamilyHolder, layoutDirection, spec.colorHolder, constraints);
                            ParagraphIntrinsics paragraphIntrinsics = new ParagraphIntrinsics(annotatedText, mergedStyle, empty, fontFamilyHolder, spec.colorHolder);
                            ParagraphConstraints paragraphConstraints = new ParagraphConstraints(paragraphIntrinsics, constraints, spec.maxLines, spec.overflow);
                            // The spec's existing layout size is carried into the new pair.
                            textLayoutPair = new TextLayoutPair(paragraphLayout, paragraphConstraints, spec.layoutSize);
                        } else {
                            textLayoutPair = null;
                        }
                    } else {
                        textLayoutPair = null;
                    }
                } else {
                    textLayoutPair = null;
                }
                if (textLayoutPair != null) {
                    list.add(textLayoutPair);
                    added = textLayoutPair;
                }
                return added == null ? false : result;
            }
            case 1: {
                String text = ((AnnotatedText) obj).text;
                TextFieldState textFieldState = this.state;
                TextSubstitution textSubstitution = textFieldState.substitution;
                if (textSubstitution != null) {
                    // Equal text leaves the spec as it is, but the invalidations below still run.
                    if (!Equality.areEqual(text, textSubstitution.substitutedText)) {
                        textSubstitution.substitutedText = text;
                        ParagraphSpec paragraphSpec = textSubstitution.paragraphSpec;
                        if (paragraphSpec != null) {
                            TextStyleSpec style = textFieldState.style;
                            ColorHolder colorHolder = textFieldState.colorHolder;
                            int overflow = textFieldState.overflow;
                            boolean softWrap = textFieldState.softWrap;
                            int maxLines = textFieldState.maxLines;
                            int minLines = textFieldState.minLines;
                            paragraphSpec.text = text;
                            paragraphSpec.style = style;
                            paragraphSpec.colorHolder = colorHolder;
                            paragraphSpec.overflow = overflow;
                            paragraphSpec.softWrap = softWrap;
                            paragraphSpec.maxLines = maxLines;
                            paragraphSpec.minLines = minLines;
                            // Shifts the existing flag bits up by two and sets bit 1, so flags 1
                            // becomes 6.
                            paragraphSpec.flags = (paragraphSpec.flags << 2) | 2L;
                            paragraphSpec.markDirty();
                        }
                    }
                } else {
                    // First substitution: keeps the state's current text alongside the new one and
                    // builds a fresh spec from the state's layout settings. The font family is
                    // copied from the current paragraph spec.
                    TextSubstitution newSubstitution = new TextSubstitution(textFieldState.text, text);
                    ParagraphSpec newSpec = new ParagraphSpec(text, textFieldState.style, textFieldState.colorHolder, textFieldState.overflow, textFieldState.softWrap, textFieldState.maxLines, textFieldState.minLines);
                    newSpec.setFontFamily(textFieldState.getParagraphSpec().fontFamily);
                    newSubstitution.paragraphSpec = newSpec;
                    textFieldState.substitution = newSubstitution;
                }
                // Runs on every case-1 path, so measurement, semantics and drawing are refreshed
                // even when the text was unchanged, and case 1 always returns true.
                LayoutInvalidation.invalidateMeasurement(textFieldState);
                Equality.invalidateSemantics(textFieldState);
                CoroutineBuildersKt.invalidateDraw(textFieldState);
                return Boolean.TRUE;
            }
            default: {
                boolean showing = (Boolean) obj;
                TextSubstitution textSubstitution = this.state.substitution;
                // With no substitution yet, the flag has nowhere to go, so false is returned and
                // nothing is invalidated.
                if (textSubstitution == null) {
                    result = false;
                } else {
                    textSubstitution.showingSubstitution = showing;
                    LayoutInvalidation.invalidateMeasurement(this.state);
                    Equality.invalidateSemantics(this.state);
                    CoroutineBuildersKt.invalidateDraw(this.state);
                }
                return result;
            }
        }
    }
}
