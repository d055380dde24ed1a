/*
 * Pairs a title with a description as an immutable value that is compared, hashed and printed by
 * both fields, either of which may be null.
 */
package app.trip.model;

import kotlin.jvm.internal.Intrinsics;
import text.util.StringHelper;

public final class TitleDescription {
    public final String title;

    public final String description;

    public TitleDescription(String title, String description) {
        super();
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TitleDescription) {
                TitleDescription other2 = (TitleDescription) other;
                // Intrinsics.areEqual counts two null titles, or two null descriptions, as equal.
                if (Intrinsics.areEqual(this.title, other2.title) && Intrinsics.areEqual(this.description, other2.description)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computed as titleHash * 31 + descriptionHash, with 0 for null. For example, title "a"
        // (hash 97) with a null description gives 97 * 31 = 3007.
        int result = this.title != null ? this.title.hashCode() : 0;
        return result * 31 + (this.description != null ? this.description.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringHelper.newBuilder("TitleDescription(title=");
        sb.append(this.title);
        sb.append(", description=");
        return StringHelper.appendTwo(sb, this.description, ")");
    }
}
