/*
 * Semantics node for an editable text field. applySemantics publishes the field's text,
 * transformed text, selection, content type, autofill value and a set of actions, many of them
 * present only for single-line, writable or non-empty-selection states. notifyTextChanged replaces
 * the whole field text, through the input session's edit processor when a session is active or by
 * building a fresh value otherwise, and reports the result to the field's value callback.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class TextFieldSemanticsNode extends DelegatingUiNode implements SemanticsNodeContract {
    public androidx.compose.foundation.text.selection.j selectionController;
    /**
     * Read for imeAction and keyboardType when the semantics are built.
     */
    public ImeOptionsRef offsetMapping;
    public FocusRequesterRef autofillNode;
    public TransformedValue inputState;
    public FieldValue textState;
    public FieldState owner;
    /**
     * Controls which actions are published; several appear only when true.
     */
    public boolean singleLine;
    /**
     * When true, the read-only marker is set and the selection-dependent actions are withheld.
     */
    public boolean readOnly;
    public FocusTarget connection;

    public static void notifyTextChanged(FieldState p0, String p1, boolean p2) {
        // A false p2 makes the call a no-op.
        if (!p2) {
            return;
        }
        InputSession state = p0.inputSession;
        ValueCallback callback = p0.onValueChange;
        if (state != null) {
            // Replace the whole content: delete everything, then commit the new text
            List commands = CollectionIndicesKt.listOf(new EditCommand[]{new DeleteAllCommand(), new CommitTextCommand(p1, 1)});
            FieldValue newValue = p0.editProcessor.apply(commands);
            // The session is updated first, then the callback receives the same value.
            state.update(null, newValue);
            callback.accept(newValue);
            return;
        }
        // Without a session the cursor lands collapsed at the end: for "abc" the range is 3 to 3.
        int newValue2 = p1.length();
        callback.accept(new FieldValue(4, TextRangeCoercer.range(newValue2, newValue2), p1));
    }

    @Override
    public final void applySemantics(SemanticsReceiver p0) {
        boolean value = this.readOnly;
        p0.set(androidx.compose.ui.semantics.d.F, this.textState.text);
        p0.set(androidx.compose.ui.semantics.d.G, this.inputState.text);
        p0.set(androidx.compose.ui.semantics.d.H, new SelectionRange(this.textState.selection));
        p0.set(androidx.compose.ui.semantics.d.s, UiDefaults.textContentType);
        p0.set(androidx.compose.ui.semantics.d.t, new AutofillValueHolder(AutofillValue.forText(CollectionIndicesKt.textOf(this.textState.text))));
        p0.set(androidx.compose.ui.semantics.a.h, new SemanticsAction(null, new InputAction(this, 0)));
        int imeAction = this.offsetMapping.imeAction;
        // 7 and 8 both map to nextOrDoneAction; other values add no IME action here.
        if (imeAction == 6) {
            ImeActionHolder.companion.getClass();
            androidx.compose.ui.semantics.f.c(p0, ImeActions.previousAction);
        } else if (imeAction == 7 || imeAction == 8) {
            ImeActionHolder.companion.getClass();
            androidx.compose.ui.semantics.f.c(p0, ImeActions.nextOrDoneAction);
        } else if (imeAction == 4) {
            ImeActionHolder.companion.getClass();
            androidx.compose.ui.semantics.f.c(p0, ImeActions.searchAction);
        }
        UnitValue unit = UnitValue.INSTANCE;
        // Multi-line fields get the d.j marker; single-line ones do not.
        if (!this.singleLine) {
            p0.set(androidx.compose.ui.semantics.d.j, unit);
        }
        if (value) {
            p0.set(androidx.compose.ui.semantics.d.L, unit);
        }
        boolean singleLine = this.singleLine;
        p0.set(androidx.compose.ui.semantics.d.O, singleLine);
        androidx.compose.ui.semantics.f.b(p0, new InputAction(this, 1));
        // Two more actions are added only for single-line fields.
        if (singleLine) {
            p0.set(androidx.compose.ui.semantics.a.k, new SemanticsAction(null, new InputAction(this, 2)));
            p0.set(androidx.compose.ui.semantics.a.o, new SemanticsAction(null, new InputAction(this, p0)));
        }
        p0.set(androidx.compose.ui.semantics.a.j, new SemanticsAction(null, new ComposeSwitchLambda2(1, this)));
        int keyboardType = this.offsetMapping.keyboardType;
        EditAction jv3 = new EditAction(this, 6);
        p0.set(androidx.compose.ui.semantics.d.I, new KeyboardTypeValue(keyboardType));
        p0.set(androidx.compose.ui.semantics.a.p, new SemanticsAction(null, jv3));
        p0.set(androidx.compose.ui.semantics.a.b, new SemanticsAction(null, new EditAction(this, 7)));
        p0.set(androidx.compose.ui.semantics.a.c, new SemanticsAction(null, new EditAction(this, 1)));
        // These actions need a non-empty selection and a writable field; the second also needs
        // singleLine.
        if (!SelectionRange.isCollapsed(this.textState.selection) && !value) {
            p0.set(androidx.compose.ui.semantics.a.q, new SemanticsAction(null, new EditAction(this, 2)));
            if (this.singleLine) {
                p0.set(androidx.compose.ui.semantics.a.r, new SemanticsAction(null, new EditAction(this, 3)));
            }
        }
        if (this.singleLine) {
            p0.set(androidx.compose.ui.semantics.a.s, new SemanticsAction(null, new EditAction(this, 5)));
        }
    }

    @Override
    public final boolean mergeDescendants() {
        return true;
    }
}
