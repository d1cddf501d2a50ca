/*
 * Writes a TriStringParcel, then a hand-built object holding an unknown id 9 and id 2. It reads
 * both back from the same parcel with one creator.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcelio.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class TriStringParcelTest {
    @Test
    public void roundTripsAndSkipsUnknownIds() {
        Parcel parcel = Parcel.obtain();
        new TriStringParcel("a", null, "c").writeToParcel(parcel, 0);
        // The reader does not check this outer id; only the size that finishObject fills in
        // matters.
        int position = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 9, "unknown");
        ParcelWriter.writeString(parcel, 2, "b");
        ParcelWriter.finishObject(parcel, position);
        parcel.setDataPosition(0);
        TriStringParcel read = TriStringParcel.CREATOR.createFromParcel(parcel);
        assertEquals("a", read.firstValue);
        // A null string is never written, so the reader keeps its null default.
        assertNull(read.secondValue);
        assertEquals("c", read.thirdValue);
        // The second read starts where the first stopped, at the hand-built object.
        read = TriStringParcel.CREATOR.createFromParcel(parcel);
        // Id 9 was skipped and ids 1 and 3 were absent, so only the second value is set.
        assertNull(read.firstValue);
        assertEquals("b", read.secondValue);
        parcel.recycle();
    }
}
