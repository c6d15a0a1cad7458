/*
 * Immutable row wrapping a ServiceDetails with its id and title, taken from the details' id and
 * name or given directly. Rows sort by title through the default locale's Collator, equality and
 * hashing cover id, title and details, and the DiffItem content is only the id.
 */
package app.listing;

import java.text.Collator;

import app.list.DiffItem;
import app.model.ServiceDetails;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceCategoryListItem implements DiffItem, Comparable<ServiceCategoryListItem> {
    private final int id;
    private final ServiceDetails serviceDetails;
    private final String title;

    @Override // java.lang.Comparable
    public int compareTo(ServiceCategoryListItem serviceCategoryListItem) {
        Intrinsics.checkNotNullParameter(serviceCategoryListItem, "other");
        // A Collator is fetched on every comparison, and ordering follows the default locale's
        // collation rules rather than raw char values.
        return Collator.getInstance().compare(this.title, serviceCategoryListItem.title);
    }

    public final String getTitle() {
        return this.title;
    }

    public final ServiceDetails getServiceDetails() {
        return this.serviceDetails;
    }

    public ServiceCategoryListItem(int i, String str, ServiceDetails serviceDetails) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(serviceDetails, "serviceDetails");
        this.id = i;
        this.title = str;
        this.serviceDetails = serviceDetails;
    }

    public ServiceCategoryListItem(ServiceDetails serviceDetails) {
        // Title and id come from the details object, which is also kept whole for the click
        // callback.
        this(serviceDetails.getId(), serviceDetails.getName(), serviceDetails);
        Intrinsics.checkNotNullParameter(serviceDetails, "serviceDetails");
    }

    @Override // app.list.DiffItem
    public Object getContent() {
        // Only the id serves as content, while equals also compares title and details.
        return Integer.valueOf(this.id);
    }

    public int hashCode() {
        // Includes serviceDetails.hashCode, so the result depends on how ServiceDetails defines
        // hashing.
        return (((Integer.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + this.serviceDetails.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceCategoryListItem)) {
            return false;
        }
        ServiceCategoryListItem serviceCategoryListItem = (ServiceCategoryListItem) obj;
        if (this.id != serviceCategoryListItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, serviceCategoryListItem.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.serviceDetails, serviceCategoryListItem.serviceDetails);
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
        return "ServiceCategoryListItem(id=" + this.id + ", title=" + this.title + ", serviceDetails=" + this.serviceDetails + ")";
    }
}
