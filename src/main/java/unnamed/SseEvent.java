/*
 * An immutable frame holding an optional event name and its data text, compared and hashed by both
 * fields.
 */
package unnamed;

public final class SseEvent implements StreamFrame {
   public final String event;
   public final String data;

   public SseEvent(String event, String data) {
      this.event = event;
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SseEvent)) {
         return false;
      } else {
         SseEvent that = (SseEvent) other;
         // event may be null and is compared null-safely, while data is dereferenced directly, so
         // a null data field throws here.
         if (!ObjectsUtil.areEqual(this.event, that.event)) {
            return false;
         } else if (!this.data.equals(that.data)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      String event = this.event;
      // The hash is 31 times the event's hash (0 when event is null) plus the data's hash. With a
      // null event, it is just data.hashCode().
      int eventHash = (event == null ? 0 : event.hashCode()) * 31;
      return this.data.hashCode() + eventHash;
   }

   @Override
   public final String toString() {
      return HashUtils.concat("SseEvent(event=", this.event, ", data=", this.data, ")");
   }
}
