/*
 * Holds one recommended app as four strings: title, description, store link and image path.
 * Equality and hashing are value-based over all four fields, and toString lists them by name. The
 * constructor rejects a null title, description or store link but accepts a null image path.
 */
package app.ixlarel.ui;

import kotlin.jvm.internal.Intrinsics;
import text.util.StringHelper;

public final class IxlaRelModel {
    public final String title;
    public final String description;
    public final String storeLink;
    public final String imagePath;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IxlaRelModel) {
                IxlaRelModel ixlaRelModel = (IxlaRelModel) obj;
                // Intrinsics.areEqual treats two nulls as equal, so models with null image paths
                // on both sides still match.
                if (Intrinsics.areEqual(this.title, ixlaRelModel.title) && Intrinsics.areEqual(this.description, ixlaRelModel.description) && Intrinsics.areEqual(this.storeLink, ixlaRelModel.storeLink) && Intrinsics.areEqual(this.imagePath, ixlaRelModel.imagePath)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int hash = 0;
        int titlePart = 31 * ((title != null ? title.hashCode() : 0) + 0);
        String description = this.description;
        int descriptionPart = 31 * (titlePart + (description != null ? description.hashCode() : 0));
        String storeLink = this.storeLink;
        int storeLinkPart = 31 * (descriptionPart + (storeLink != null ? storeLink.hashCode() : 0));
        String imagePath = this.imagePath;
        // imagePath may be null because the constructor does not check it; a null contributes 0.
        if (imagePath != null) {
            hash = imagePath.hashCode();
        }
        // Equal models have equal fields, so they always get the same hash, as HashMap and HashSet
        // require.
        return storeLinkPart + hash;
    }

    @Override
    public String toString() {
        // For example, title "A", description "B", storeLink "c.d" and imagePath null give
        // IxlaRelModel(title=A, description=B, storeLink=c.d, imagePath=null).
        StringBuilder builder = StringHelper.newBuilder("IxlaRelModel(title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", storeLink=");
        builder.append(this.storeLink);
        builder.append(", imagePath=");
        builder.append(this.imagePath);
        builder.append(")");
        return builder.toString();
    }

    public IxlaRelModel(String title, String description, String storeLink, String imagePath) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(storeLink, "storeLink");
        this.title = title;
        this.description = description;
        this.storeLink = storeLink;
        this.imagePath = imagePath;
    }
}
