/*
 * A record of a stored tool result: call id, tool name and result JSON text, with a Companion for
 * serialization and value-based equals, hashCode and toString. The mask constructor serves
 * deserialization. The three-argument constructor checks its arguments for null instead.
 */
package unnamed;

public final class StoredToolResultTurnPayload {
   public static final PayloadCompanion Companion = new PayloadCompanion();
   public final String callId;
   public final String toolName;
   public final String resultJson;

   /**
    * seenMask holds one bit per field that was read, and the low three bits must all be set.
    */
   public StoredToolResultTurnPayload(String callId, int seenMask, String toolName, String resultJson) {
      // all three fields must have been read
      if (7 != (seenMask & 7)) {
         // For example, mask 5 (binary 101) gives 5 & 7 = 5, not 7. The missing fields are then
         // reported against PayloadSerializer's descriptor.
         SerializationErrors.throwMissingFields(seenMask, 7, PayloadSerializer.INSTANCE.getDescriptor());
         // This is reached only if throwMissingFields returns. Throwing null then raises
         // NullPointerException, so the fields are never assigned from partial input.
         throw null;
      }
      this.callId = callId;
      this.toolName = toolName;
      this.resultJson = resultJson;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StoredToolResultTurnPayload)) {
         return false;
      } else {
         StoredToolResultTurnPayload that = (StoredToolResultTurnPayload) other;
         if (!ObjectsUtil.areEqual(this.callId, that.callId)) {
            return false;
         } else if (!ObjectsUtil.areEqual(this.toolName, that.toolName)) {
            return false;
         } else if (!ObjectsUtil.areEqual(this.resultJson, that.resultJson)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // callId's hash times 31 is combined with toolName by HashUtils.hashWith, and resultJson's
      // hash is added last.
      int partial = HashUtils.hashWith(this.callId.hashCode() * 31, this.toolName, 31);
      return this.resultJson.hashCode() + partial;
   }

   @Override
   public final String toString() {
      StringBuilder builder = TextBuilders.startWith("StoredToolResultTurnPayload(callId=", this.callId, ", toolName=", this.toolName, ", resultJson=");
      return TextBuilders.appendAndBuild(this.resultJson, ")", builder);
   }

   public StoredToolResultTurnPayload(String callId, String toolName, String resultJson) {
      // All three arguments are checked before any field is assigned.
      HashUtils.checkNotNull(callId, toolName, resultJson);
      this.callId = callId;
      this.toolName = toolName;
      this.resultJson = resultJson;
   }
}
