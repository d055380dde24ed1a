/*
 * Immutable address value holding six optional text parts and a required platform Address, able to
 * be written to and read from a Parcel. writeToParcel and AddressCreator.createFromParcel must use
 * the same field order. equals and hashCode both cover all seven fields, so equal values hash
 * alike.
 */
package app.location.model;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MAddress implements Parcelable {
    public static final Creator<MAddress> CREATOR = new AddressCreator();
    public final String country;
    public final String state;
    public final String city;
    public final String postcode;
    public final String street;
    public final String houseNumber;
    public final Address legacyAddress;

    public MAddress(String country, String state, String city, String postcode, String street, String houseNumber, Address legacyAddress) {
        // Only legacyAddress is required; any of the six strings may be null, and a null Address
        // fails this check at once.
        Intrinsics.checkNotNullParameter(legacyAddress, "legacyAddress");
        this.country = country;
        this.state = state;
        this.city = city;
        this.postcode = postcode;
        this.street = street;
        this.houseNumber = houseNumber;
        this.legacyAddress = legacyAddress;
    }

    public int describeContents() { return 0; }

    /**
     * Writes the six strings in field order, then the Address; createFromParcel reads them back in
     * exactly this order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.country);
        parcel.writeString(this.state);
        parcel.writeString(this.city);
        parcel.writeString(this.postcode);
        parcel.writeString(this.street);
        parcel.writeString(this.houseNumber);
        parcel.writeParcelable(this.legacyAddress, flags);
    }

    public static final class AddressCreator implements Creator<MAddress> {
        public MAddress createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new MAddress(
                            in.readString(), in.readString(), in.readString(), in.readString(),
                            in.readString(), in.readString(), (Address) in.readParcelable(MAddress.class.getClassLoader()));
        }

        public MAddress[] newArray(int size) { return new MAddress[size]; }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MAddress) {
                MAddress other = (MAddress) obj;
                // Each part is compared null-safely, so two null cities count as equal.
                if (Intrinsics.areEqual(this.country, other.country) && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.city, other.city) && Intrinsics.areEqual(this.postcode, other.postcode) && Intrinsics.areEqual(this.street, other.street) && Intrinsics.areEqual(this.houseNumber, other.houseNumber) && Intrinsics.areEqual(this.legacyAddress, other.legacyAddress)) { return true; }
            }
            return false;
        } else { return true; }
    }

    public int hashCode() {
        String country = this.country;
        int legacyHash = 0;
        // Each step adds a part's hash, or 0 for null, then multiplies by 31. With all six strings
        // null the sum stays 0, so the result is just the Address hash, added last without a
        // further multiply.
        int result = (country != null ? country.hashCode() : 0) * 31;
        String value = this.state;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.city;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.postcode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.street;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        String houseNumber = this.houseNumber;
        result = (result + (houseNumber != null ? houseNumber.hashCode() : 0)) * 31;
        Address legacyAddress = this.legacyAddress;
        if (legacyAddress != null) { legacyHash = legacyAddress.hashCode(); }

        return result + legacyHash;
    }

    public String toString() { return new StringBuilder("MAddress(country=").append(this.country).append(", state=").append(this.state).append(", city=").append(this.city).append(", postcode=").append(this.postcode).append(", street=").append(this.street).append(", houseNumber=").append(this.houseNumber).append(", legacyAddress=").append(this.legacyAddress).append(")").toString(); }
}
