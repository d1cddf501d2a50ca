/*
 * Static helpers that write the tagged layout read by CreatorFactory. beginObject and finishObject
 * bracket variable-length content, writeHeader writes fixed-size headers, and writeString wraps a
 * string in its own bracket. Every position from beginObject must go to exactly one finishObject,
 * after its content.
 */
package parcelio;

import android.os.Parcel;

/**
 * Tagged parcel format: each field starts with an int header holding its id (low 16 bits) and
 * its byte size (high 16 bits). A size of 0xffff means the size follows as a second int; objects
 * and strings use that form, so their size can be patched once the content is written.
 */
public final class ParcelWriter {
    public static final int LONG_SIZE = 0xffff;

    /**
     * Returns the position of the content, for finishObject.
     */
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(LONG_SIZE << 16 | id);
        // Placeholder for the size, filled in by finishObject.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size of exactly 0xffff also takes the long form, because in the short form it would
        // read as the long marker.
        if (size >= LONG_SIZE) {
            parcel.writeInt(LONG_SIZE << 16 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /**
     * A null string is left out, and the reader keeps null for a missing field.
     */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int position = beginObject(parcel, id);
            parcel.writeString(value);
            finishObject(parcel, position);
        }
    }

    public static void finishObject(Parcel parcel, int position) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(position - 4);
        // Example: content starting at 8 and ending at 20 writes 12 into the int at 4, then moves
        // back to 20 for further writes.
        parcel.writeInt(end - position);
        parcel.setDataPosition(end);
    }
}
