/*
 * Parcelable value holding an enabled flag, a name and two codes, written to a Parcel as a
 * safe-parcel object with fields numbered 1 to 4. The constructor turns mode and priority into
 * ordinals through ModeCodes and PriorityCodes. writeToParcel writes the fields in id order
 * between beginObject and finishObject. CREATOR is built by CreatorFactory.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import creators.CreatorFactory;
import modes.ModeCodes;
import parcelio.ParcelWriter;
import priorities.PriorityCodes;
import safeparcel.SafeParcelableBase;

public final class ParcelState extends SafeParcelableBase {
    public final boolean enabled;
    public final String name;
    public final int mode;
    public final int priority;
    public static final Parcelable.Creator<ParcelState> CREATOR = new CreatorFactory(26);


    public ParcelState(final boolean enabled, final String name, final int mode, final int priority) {
        this.enabled = enabled;
        this.name = name;
        // Stores the code's ordinal minus one, so an ordinal of 1 is stored as 0.
        this.mode = ModeCodes.ordinalOf(mode) - 1;
        this.priority = PriorityCodes.ordinalOf(priority) - 1;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The returned position goes to finishObject after the last field, so every field write
        // must happen between these two calls.
        final int headerPosition = ParcelWriter.beginObject(dest, 20293);
        // Each int-sized field is a header with the field id and size 4, followed by the raw int;
        // the boolean is written as 1 or 0.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(dest, 2, this.name);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.mode);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.priority);
        ParcelWriter.finishObject(dest, headerPosition);
    }

}
