/*
 * Parcelable value object that holds the five optional texts of a dialog: a title, a message and
 * three button labels, any of which may be null. It is carried in fragment arguments, so
 * writeToParcel and Creator.createFromParcel must keep the same field order. equals, hashCode and
 * toString cover all five fields. A constructor that takes a bit mask lets callers null out chosen
 * fields by flag.
 */
package ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DialogStrings implements Parcelable {
    /**
     * Parcelable requires this exact name for unmarshalling.
     */
    public static final Parcelable.Creator<DialogStrings> CREATOR = new Creator();
    public final String message;
    public final String negativeButton;
    public final String neutralButton;
    public final String positiveButton;
    public final String title;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads in the order writeToParcel writes: title, message, positive, negative,
            // neutral. Reordering either side would swap the texts.
            return new DialogStrings(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DialogStrings[size];
        }
    }

    @Override
    public final int describeContents() {
        // Holds only strings, with no file descriptors, so no content flags are reported.
        return 0;
    }

    public DialogStrings() {
        // Mask 31 sets the bits 1, 2, 4, 8 and 16, so every field ends up null.
        this((String) null, (String) null, (String) null, (String) null, (String) null, 31);
    }

    /**
     * Each set bit forces its field to null whatever was passed: 1 is the title, 2 the message, 4
     * the positive button and 8 the negative button. For example, mask 18 (16 + 2) drops the
     * message and keeps the title, positive and negative.
     */
    public DialogStrings(String title, String message, String positiveButton, String negativeButton,
            String neutralButton, int mask) {
        if ((mask & 1) != 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((mask & 2) != 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((mask & 4) != 0) {
            this.positiveButton = null;
        } else {
            this.positiveButton = positiveButton;
        }
        if ((mask & 8) != 0) {
            this.negativeButton = null;
        } else {
            this.negativeButton = negativeButton;
        }
        // The neutral button is always left out here
        this.neutralButton = null;
    }

    /**
     * Keeps all five values exactly as given, the neutral button included.
     */
    public DialogStrings(String title, String message, String positiveButton, String negativeButton, String neutralButton) {
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.message);
        parcel.writeString(this.positiveButton);
        parcel.writeString(this.negativeButton);
        parcel.writeString(this.neutralButton);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DialogStrings(title=");
        sb.append(this.title);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", positiveButton=");
        sb.append(this.positiveButton);
        sb.append(", negativeButton=");
        sb.append(this.negativeButton);
        sb.append(", neutralButton=");
        sb.append(this.neutralButton);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        int neutralHash = 0;
        // Uses the usual chain that multiplies by 31, with null fields counting as 0. For example,
        // with only the title "a" (hash 97) set, the result is 97 × 31^4 = 89,581,537.
        int hashCode = (title != null ? title.hashCode() : 0) * 31;
        String message = this.message;
        int hashCode2 = (hashCode + (message != null ? message.hashCode() : 0)) * 31;
        String positiveButton = this.positiveButton;
        int hashCode3 = (hashCode2 + (positiveButton != null ? positiveButton.hashCode() : 0)) * 31;
        String negativeButton = this.negativeButton;
        int hashCode4 = (hashCode3 + (negativeButton != null ? negativeButton.hashCode() : 0)) * 31;
        String neutralButton = this.neutralButton;
        if (neutralButton != null) {
            neutralHash = neutralButton.hashCode();
        }
        return hashCode4 + neutralHash;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns early on the same object. Otherwise all five fields must match, and two nulls
        // count as equal.
        if (this != other) {
            if (other instanceof DialogStrings) {
                DialogStrings dialogStrings = (DialogStrings) other;
                if (Intrinsics.areEqual(this.title, dialogStrings.title) && Intrinsics.areEqual(this.message, dialogStrings.message) && Intrinsics.areEqual(this.positiveButton, dialogStrings.positiveButton) && Intrinsics.areEqual(this.negativeButton, dialogStrings.negativeButton) && Intrinsics.areEqual(this.neutralButton, dialogStrings.neutralButton)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
