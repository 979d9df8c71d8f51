/*
 * One callback type for a text field, where kind picks the action: 0 stores layout coordinates, 1
 * handles a new field value, 2 and 3 run an IME action, and any other kind sets a boolean state.
 * Every branch works on the shared TextFieldStateHolder, and every kind except 3 returns Unit.
 */
package unnamed;

import androidx.compose.foundation.text.HandleState;
import kotlin.Unit;

public final class SelectionCallback implements ComposeFunction1 {
    public final int kind;
    public final TextFieldStateHolder state;

    public SelectionCallback(TextFieldStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        TextFieldStateHolder state = this.state;
        switch (kind) {
            case 0:
                {
                    LayoutCoords coordinates = (LayoutCoords) obj;
                    LayoutResultHolder layoutResult = state.getLayoutResult();
                    // Coordinates that arrive before a layout result exists are dropped.
                    if (layoutResult != null) {
                        layoutResult.coordinates = coordinates;
                    }
                    return unit;
                }
            case 1:
                {
                    ComposeEffect skipNextClear = state.skipNextClear;
                    st2 value = (st2) obj;
                    String text = value.a.text;
                    AnnotatedText lastText = state.lastText;
                    // Only a change of text from the last known text resets the handle and clears
                    // the highlight. skipNextClear is a one-shot flag: when it is set, it is
                    // consumed instead of clearing the highlight.
                    if (!Equality.areEqual(text, lastText != null ? lastText.text : null)) {
                        ((MutableStateImpl) state.handleState).setValue(HandleState.None);
                        if ((Boolean) ((MutableStateImpl) skipNextClear).getValue()) {
                            ((MutableStateImpl) skipNextClear).setValue(Boolean.FALSE);
                        } else {
                            ((MutableStateImpl) state.highlightOn).setValue(Boolean.FALSE);
                        }
                    }
                    // The preview and deletion ranges are reset on every value, even when the text
                    // is unchanged, before the value reaches onValueChange.
                    long zeroRange = mu2.b;
                    state.setPreviewRange(zeroRange);
                    state.setDeletionRange(zeroRange);
                    state.onValueChange.invoke(value);
                    RestartScope scope = state.scope;
                    ScopeOwner owner = scope.owner;
                    // Invalidation runs only while the scope has an owner.
                    if (owner != null) {
                        owner.invalidate(scope, null);
                    }
                    return unit;
                }
            case 2:
                {
                    ImeActionValue action = (ImeActionValue) obj;
                    state.actionRunner.runAction(action.value);
                    return unit;
                }
            case 3:
                {
                    ImeActionValue action = (ImeActionValue) obj;
                    // Unlike kind 2, this returns whatever runAction returns.
                    return state.actionRunner.runAction(action.value);
                }
            default:
                {
                    Boolean flag = (Boolean) obj;
                    // Unboxing throws NullPointerException when the argument is null.
                    flag.booleanValue();
                    ((MutableStateImpl) state.flagState).setValue(flag);
                    return unit;
                }
        }
    }
}
