package unnamed;

import android.os.Parcel;

/**
 * The Parcel that ComposeUiUtils.toClipData writes a span style into, one tagged field at a time
 * (Compose's clipboard span encoding).
 */
public final class ParcelWriter {
    /**
     * Must be set before any write; a null parcel makes every writer throw.
     */
    public Parcel parcel;

    public ParcelWriter(int kind) {
    }

    public void writeByte(byte value) {
        parcel.writeByte(value);
    }

    public void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    /** A packed TextUnit: its type byte (0 unspecified, 1 sp, 2 em), then its value unless unspecified. */
    public void writeUnit(long unit) {
        // Bits 32 to 39 hold the type and the low 32 bits the float; for example 0x140000000 is
        // 2.0 sp, as 0x40000000 is 2.0f.
        long type = unit & 0xff00000000L;
        // Any other type code is written as 0, with no float after it.
        byte code = type == 0x100000000L ? (byte) 1 : type == 0x200000000L ? (byte) 2 : (byte) 0;
        writeByte(code);
        if (code != 0) {
            writeFloat(Float.intBitsToFloat((int) (unit & 4294967295L)));
        }
    }
}
