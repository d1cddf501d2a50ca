/*
 * Holds three immutable strings and writes them into an Android Parcel as one framed object, each
 * string tagged with its own field id between the opening header and the closing call.
 */
package app.parcel;

import creators.CreatorFactory;

import parcelio.ParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.SafeParcelableBase;

public final class TriStringParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<TriStringParcel> CREATOR = new CreatorFactory(8);

    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    /**
     * Stores the three arguments as given, with no null check.
     */
    public TriStringParcel(final String firstValue, final String secondValue, final String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // Opens the object header; the returned position is used to close it after the fields.
        final int headerPosition = ParcelWriter.beginObject(out, 20293);

        // Ids 1 to 3 label each string in the output, so changing an id changes how that value is
        // tagged.
        ParcelWriter.writeString(out, 1, firstValue);
        ParcelWriter.writeString(out, 2, secondValue);
        ParcelWriter.writeString(out, 3, thirdValue);

        ParcelWriter.finishObject(out, headerPosition);
    }
}
