/*
 * Parcelable creator for two parcel types that share ParcelWriter's tagged layout. It reads the
 * outer object header, then walks the field headers until the object's end. It picks values by id
 * and kind and jumps over everything else. Fields that never appear keep their defaults: false,
 * null strings, and place 0 for mode and priority.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelState;
import app.parcel.TriStringParcel;
import modes.ModeCodes;
import parcelio.ParcelWriter;
import priorities.PriorityCodes;

/**
 * Reads back what parcelio.ParcelWriter wrote: kind 26 a ParcelState, kind 8 a TriStringParcel.
 * Fields with ids the kind does not know are skipped.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The byte size of the field whose header was just read; a long size is read from the parcel.
     */
    private static int readSize(Parcel parcel, int header) {
        // The unsigned shift keeps a size with its top bit set positive; 0xffff in these bits
        // marks a size held in the next int.
        int size = header >>> 16;
        return size == ParcelWriter.LONG_SIZE ? parcel.readInt() : size;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The outer header's id is not checked; only its size is used, to find where the object
        // ends.
        int objectSize = readSize(parcel, parcel.readInt());
        int end = parcel.dataPosition() + objectSize;
        boolean enabled = false;
        int mode = 0;
        int priority = 0;
        String[] strings = new String[3];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xffff;
            int fieldSize = readSize(parcel, header);
            // The next field's position is taken before reading, so the setDataPosition below
            // skips bytes a branch did not consume, or a whole field with an unknown id.
            int next = parcel.dataPosition() + fieldSize;
            // For kind 26, ids 1, 3 and 4 are ints; id 2 is the name string, which lands in
            // strings[1].
            if (kind == 26 && (id == 1 || id == 3 || id == 4)) {
                int value = parcel.readInt();
                if (id == 1) {
                    enabled = value != 0;
                } else if (id == 3) {
                    mode = value;
                } else {
                    priority = value;
                }
            } else if (kind == 26 && id == 2 || kind == 8 && id >= 1 && id <= 3) {
                strings[id - 1] = parcel.readString();
            }
            parcel.setDataPosition(next);
        }
        // Leaves the parcel exactly at the object's end, so data written after it reads correctly.
        parcel.setDataPosition(end);
        if (kind == 26) {
            // Mode and priority travel as places in their code tables: a stored 2 becomes mode 2
            // and priority 104, and a place outside a table becomes -1.
            return new ParcelState(enabled, strings[1], ModeCodes.codeAt(mode), PriorityCodes.codeAt(priority));
        }
        return new TriStringParcel(strings[0], strings[1], strings[2]);
    }

    @Override
    public Object[] newArray(int size) {
        // Any kind other than 26 gets a TriStringParcel array.
        return kind == 26 ? new ParcelState[size] : new TriStringParcel[size];
    }
}
