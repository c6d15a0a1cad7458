/*
 * Immutable service row with id, title, image and description that can be parcelled, sorted and
 * diffed. compareTo orders by title with the default locale's Collator; writeToParcel writes the
 * four fields in a fixed order that ServiceInfoCreator reads back in the same order to rebuild the
 * item through the main constructor. Equality and hashing cover all four fields, while the
 * DiffItem content is only the id.
 */
package app.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;

import app.entity.ServiceEntity;
import app.list.DiffItem;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceInfoListItem implements DiffItem, Parcelable, Comparable<ServiceInfoListItem> {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ServiceInfoListItem> CREATOR = new ServiceInfoCreator();
    private final String description;
    private final int id;
    private final String image;
    private final String title;

    @Override // java.lang.Comparable
    public int compareTo(ServiceInfoListItem serviceInfoListItem) {
        Intrinsics.checkNotNullParameter(serviceInfoListItem, "other");
        // Collation follows the default locale, and a Collator is fetched on each call.
        return Collator.getInstance().compare(this.title, serviceInfoListItem.title);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero: the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getDescription() {
        return this.description;
    }

    public ServiceInfoListItem(int i, String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "image");
        // The description is checked under the name "dsc", the same label toString prints.
        Intrinsics.checkNotNullParameter(str3, "dsc");
        this.id = i;
        this.title = str;
        this.image = str2;
        this.description = str3;
    }

    public ServiceInfoListItem(ServiceEntity serviceEntity) {
        this(serviceEntity.getId(), serviceEntity.getTitle(), serviceEntity.getImage(), serviceEntity.getDescription());
        Intrinsics.checkNotNullParameter(serviceEntity, "serviceEntity");
    }

    @Override // app.list.DiffItem
    public Integer getContent() {
        return Integer.valueOf(this.id);
    }

    public int hashCode() {
        // For id 1, title "a", image "b" and description "c": ((31 + 97) * 31 + 98) * 31 + 99 =
        // 4066 * 31 + 99 = 126145.
        return (((((Integer.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + this.image.hashCode()) * 31) + this.description.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceInfoListItem)) {
            return false;
        }
        ServiceInfoListItem serviceInfoListItem = (ServiceInfoListItem) obj;
        if (this.id != serviceInfoListItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, serviceInfoListItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, serviceInfoListItem.image)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, serviceInfoListItem.description);
    }

    @Override // app.list.DiffItem
    public Object getChangePayload(DiffItem diffItem) {
        return DiffItem.DiffItemHelper.computeChangePayload(this, diffItem);
    }

    @Override // app.list.DiffItem
    public int getViewType() {
        return DiffItem.DiffItemHelper.defaultViewType(this);
    }

    public String toString() {
        return "ServiceInfoListItem(id=" + this.id + ", title=" + this.title + ", image=" + this.image + ", dsc=" + this.description + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Order is id, title, image, description; createFromParcel reads an int then three strings
        // in this same order, and any change here must be mirrored there or the fields shift.
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.image);
        parcel.writeString(this.description);
    }

    public static final class ServiceInfoCreator implements Parcelable.Creator<ServiceInfoListItem> {
        @Override // android.os.Parcelable.Creator
        public final ServiceInfoListItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each readString result feeds the constructor's null checks, so a null string in the
            // parcel throws there instead of producing an item.
            return new ServiceInfoListItem(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final ServiceInfoListItem[] newArray(int i) {
            // Returns an array of the requested size with every slot null.
            return new ServiceInfoListItem[i];
        }
    }
}
