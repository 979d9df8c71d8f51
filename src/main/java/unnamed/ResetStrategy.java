/*
 * A change operation that rewinds a SlotWriter's group, slot and node positions to the start and
 * refuses to run while an insertion is open.
 */
package unnamed;

public final class ResetStrategy extends ChangeOperation {
   /**
    * This is a shared instance, and its three counts go to ChangeOperation unchanged.
    */
   public static final ResetStrategy DEFAULT = new ResetStrategy(0, 0, 3);

   @Override
   public final void reset(NodeApplier applier, OperationArgs args, SlotWriter writer, RememberTracker tracker, OperationErrorContext errorContext) {
      // A nonzero insertCount means an insert is under way. RuntimeChecks.fail is called before
      // any field is touched.
      if (writer.insertCount != 0) {
         RuntimeChecks.fail("Cannot reset when inserting");
      }

      writer.prepareForReset();
      writer.groupIndex = 0;
      // The end is capacity minus gap length, which is the number of groups actually stored.
      writer.groupEnd = writer.capacity() - writer.gapLength;
      writer.slotIndex = 0;
      writer.slotEnd = 0;
      writer.nodeCount = 0;
   }

   public ResetStrategy(int intCount, int objectCount, int defaultsMask) {
      super(intCount, objectCount, defaultsMask);
   }
}
