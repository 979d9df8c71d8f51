/*
 * Edit command that sets a buffer selection from two offsets. Each offset is bounded by
 * MathKt.clamp against the text length, and the pair is ordered so the smaller one is passed
 * first.
 */
package unnamed;

public final class SetSelectionCommand implements EditCommand {

   public final int start;
   public final int end;

   public SetSelectionCommand(int start, int end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public final void apply(EditingBuffer editingBuffer) {
      int length = editingBuffer.text.length();
      int clampedStart = MathKt.clamp(this.start, 0, length);
      int length2 = editingBuffer.text.length();
      int clampedEnd = MathKt.clamp(this.end, 0, length2);
      // Swaps reversed bounds: start 7 and end 3 give setSelection(3, 7). Equal bounds take the
      // else branch and stay unchanged.
      if (clampedStart < clampedEnd) {
         editingBuffer.setSelection(clampedStart, clampedEnd);
      } else {
         editingBuffer.setSelection(clampedEnd, clampedStart);
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof SetSelectionCommand)) {
         return false;
      }
      SetSelectionCommand other = (SetSelectionCommand) o;
      if (this.start != other.start) {
         return false;
      }
      return this.end == other.end;
   }

   @Override
   public final int hashCode() {
      // 31 times start plus end, so (2, 5) hashes to 67, matching equals on both fields.
      return start * 31 + end;
   }

   @Override
   public final String toString() {
      return StringConcat.build("SetSelectionCommand(start=", start, ", end=", end, ")");
   }
}
