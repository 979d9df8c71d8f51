/*
 * Edit command that writes text into an EditingBuffer as the composing region and then moves the
 * cursor. It replaces the current composition, or the selection when there is no composition.
 * Non-empty text becomes the new composition, and the cursor becomes a collapsed selection placed
 * relative to that text and clamped to the buffer. Equality and hashing use the text and the
 * cursor position.
 */
package unnamed;

public final class SetComposingTextCommand implements EditCommand {

    public final AnnotatedText textState;
    public final int newCursorPosition;

    public SetComposingTextCommand(String text, int newCursorPosition) {
        this.textState = new AnnotatedText(text);
        this.newCursorPosition = newCursorPosition;
    }

    @Override
    public final void applyTo(EditingBuffer editingBuffer) {
        int selectionStart;
        int selectionEnd;
        // A compositionStart of -1 means no composition exists, so the selection is replaced
        // instead.
        if (editingBuffer.compositionStart != -1) {
            selectionStart = editingBuffer.compositionStart;
            selectionEnd = editingBuffer.compositionEnd;
        } else {
            selectionStart = editingBuffer.selectionStart;
            selectionEnd = editingBuffer.selectionEnd;
        }
        String str = this.textState.text;
        String str2 = this.textState.text;
        editingBuffer.replace(selectionStart, str, selectionEnd);
        int length = str2.length() + selectionStart;
        if (str2.length() > 0) {
            editingBuffer.setComposition(selectionStart, length);
        }
        int composingRegionStart = editingBuffer.selectionStart == editingBuffer.selectionEnd ? editingBuffer.selectionEnd : -1;
        // A positive position counts from the cursor after the inserted text, and zero or negative
        // counts from its start; for example, with the selection collapsed at 8 after inserting
        // "abc", position 1 gives 8 and position 0 gives 5.
        int length2 = this.newCursorPosition > 0 ? (composingRegionStart + this.newCursorPosition) - 1 : (composingRegionStart + this.newCursorPosition) - str2.length();
        int apply = MathKt.coerceIn(length2, 0, editingBuffer.buffer.length());
        editingBuffer.setSelection(apply, apply);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingTextCommand)) {
            return false;
        }
        SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) obj;
        return Equality.areEqual(this.textState.text, setComposingTextCommand.textState.text) && this.newCursorPosition == setComposingTextCommand.newCursorPosition;
    }

    @Override
    public final int hashCode() {
        return (this.textState.text.hashCode() * 31) + this.newCursorPosition;
    }

    public final String toString() {
        return HashCombiner.buildString(this.newCursorPosition, "SetComposingTextCommand(text='", this.textState.text, "', newCursorPosition=", ")");
    }
}
