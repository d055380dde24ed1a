/*
 * Holds the two viewer options and gives them value semantics. Equality, hash and text all use
 * adContainerId and usesRewarded.
 */
package ads.settings;

import k.n.b.Intrinsics;

public final class AdvertViewerParameters {

    public final Integer adContainerId;
    public final boolean usesRewarded;

    public AdvertViewerParameters(Integer adContainerId, boolean usesRewarded) {
        this.adContainerId = adContainerId;
        this.usesRewarded = usesRewarded;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal; otherwise the object must be this type, with adContainerId
        // compared through Intrinsics.a and usesRewarded compared by value.
        if (this != o) {
            if (o instanceof AdvertViewerParameters) {
                AdvertViewerParameters dataClassInstance = (AdvertViewerParameters) o;
                if (!Intrinsics.a(adContainerId, dataClassInstance.adContainerId) || this.usesRewarded != dataClassInstance.usesRewarded) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = adContainerId;
        // Example: adContainerId 5 with usesRewarded true gives 5*31+1 = 156; a null id with false
        // gives 0.
        int result = (num != null ? num.hashCode() : 0) * 31;
        int hashCode = this.usesRewarded ? 1 : 0;
        return result + (hashCode != 0 ? 1 : hashCode);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AdvertViewerParameters(adContainerId=");
        return builder.append(adContainerId).append(", usesRewarded=").append(this.usesRewarded).append(")").toString();
    }
}
