/*
 * Callback on a ChatViewModel whose branch chooses one of three actions on its text layout and
 * substitution state. Branch 0 rebuilds the last layout result with the current style and color,
 * appends it to the given list and reports whether one existed. Branch 1 installs or updates
 * substituted text and its paragraph cache, and any other branch sets whether the substitution is
 * shown. Branch 1, and the last branch when a substitution exists, end by invalidating
 * measurement, semantics and draw.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class StateUpdateAction implements ComposeFunction1 {
    public final int branch;
    public final ChatViewModel viewModel;

    public StateUpdateAction(ChatViewModel chatViewModel, int i) {
        this.branch = i;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0: {
                List list = (List) obj;
                // With no cached result the list is left untouched and false is returned.
                TextLayoutSnapshot cached = this.viewModel.layoutState().lastResult;
                TextLayoutSnapshot result;
                if (cached != null) {
                    TextLayoutRequest input = cached.input;
                    ColorSource colorSource;
                    // Re-lay out with the current style, tinted by the color producer if one is set
                    TextLayoutRequest request = new TextLayoutRequest(input.text,
                            TextStyleSpec.copyDefault(this.viewModel.style,
                                    (colorSource = this.viewModel.colorProducer) != null ? colorSource.color() : ColorValues.unspecified,
                                    0L, null, 0L, 0, 0L, 16777214),
                            input.placeholders, input.maxLines, input.softWrap, input.overflow, input.density,
                            input.layoutDirection, input.fontResolver, input.constraints);
                    // Only the style and color change, so the measured size and paragraphs are
                    // carried over without a new layout.
                    long size = cached.size;
                    result = new TextLayoutSnapshot(request, cached.paragraphs, size);
                    list.add(result);
                } else {
                    result = null;
                }
                return result != null;
            }
            case 1:
                StyledText it = (StyledText) obj;
                TextSubstitution mr2 = this.viewModel.substitution;
                EmptyList deps = EmptyList.INSTANCE;
                // The first call creates the substitution with the original and new text, plus a
                // paragraph cache given the current density.
                if (mr2 == null) {
                    TextSubstitution mr22 = new TextSubstitution(this.viewModel.originalText, it);
                    ParagraphLayoutCache impl = new ParagraphLayoutCache(it, this.viewModel.style, this.viewModel.fontResolver, this.viewModel.overflow, this.viewModel.softWrap, this.viewModel.maxLines, this.viewModel.minLines, deps);
                    impl.setDensity(this.viewModel.layoutState().density);
                    mr22.layoutCache = impl;
                    this.viewModel.substitution = mr22;
                } else if (!Equality.safeEquals(it, mr2.substitution)) {
                    mr2.substitution = it;
                    ParagraphLayoutCache td12 = mr2.layoutCache;
                    if (td12 != null) {
                        td12.update(it, this.viewModel.style, this.viewModel.fontResolver, this.viewModel.overflow, this.viewModel.softWrap, this.viewModel.maxLines, this.viewModel.minLines, deps);
                    }
                }
                LayoutInvalidation.invalidateMeasurement(this.viewModel);
                Equality.invalidateSemantics(this.viewModel);
                CoroutineBuildersKt.invalidateDraw(this.viewModel);
                return Boolean.TRUE;
            default:
                // The last branch expects a Boolean holding the requested showingSubstitution
                // value.
                boolean want = ((Boolean) obj).booleanValue();
                TextSubstitution mr = this.viewModel.substitution;
                if (mr != null) {
                    // The callback runs before the flag changes, so it sees the old
                    // showingSubstitution.
                    ComposeFunction1 callback2 = this.viewModel.onSubstitutionChanged;
                    if (callback2 != null) {
                        callback2.invoke(mr);
                    }
                    // Re-read and null-checked after the callback rather than reusing mr.
                    TextSubstitution mr21 = this.viewModel.substitution;
                    if (mr21 != null) {
                        mr21.showingSubstitution = want;
                    }
                    LayoutInvalidation.invalidateMeasurement(this.viewModel);
                    Equality.invalidateSemantics(this.viewModel);
                    CoroutineBuildersKt.invalidateDraw(this.viewModel);
                    return Boolean.TRUE;
                } else {
                    // With no substitution nothing is invalidated and false is returned.
                    return Boolean.FALSE;
                }
        }
    }
}
