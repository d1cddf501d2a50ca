/*
 * Round-trips ParcelState through a Parcel and its CREATOR, for a full state and for one with a
 * null name and the first mode and priority codes.
 */
package app.model;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStateTest {
    @Test
    public void roundTripsThroughCreator() {
        for (ParcelState state : new ParcelState[] {new ParcelState(true, "gps", 2, 104), new ParcelState(false, null, 0, 100)}) {
            Parcel parcel = Parcel.obtain();
            state.writeToParcel(parcel, 0);
            // An int written after the state proves the reader stops at the object's end and
            // leaves what follows unread.
            parcel.writeInt(7);
            // Rewinds so the creator reads from the start.
            parcel.setDataPosition(0);
            ParcelState read = ParcelState.CREATOR.createFromParcel(parcel);
            assertEquals(7, parcel.readInt());
            assertEquals(state.enabled, read.enabled);
            assertEquals(state.name, read.name);
            assertEquals(state.mode, read.mode);
            assertEquals(state.priority, read.priority);
            parcel.recycle();
        }
    }
}
