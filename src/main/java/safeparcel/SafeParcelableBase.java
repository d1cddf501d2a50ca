/*
 * describeContents returns 0, declaring no file descriptors; subclasses supply writeToParcel and
 * their creators.
 */
package safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcels written through parcelio.ParcelWriter.
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
