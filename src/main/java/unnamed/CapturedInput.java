/*
 * Value pairing a room id with a query string, compared and hashed on both fields.
 */
package unnamed;


public final class CapturedInput {
    public final String roomId;
    public final String query;

    public CapturedInput(String roomId, String query) {
        // Throws NullPointerException for a null query; roomId is stored without a check.
        query.getClass();
        this.roomId = roomId;
        this.query = query;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CapturedInput)) {
            return false;
        }
        CapturedInput capturedInput = (CapturedInput) obj;
        return this.roomId.equals(capturedInput.roomId) && ObjectsUtil.safeEquals(this.query, capturedInput.query);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * roomId + query, so hashes 2 and 5 give 67.
        return this.query.hashCode() + this.roomId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return HashUtils.concat("CapturedInput(roomId=", this.roomId, ", query=", this.query, ")");
    }
}
