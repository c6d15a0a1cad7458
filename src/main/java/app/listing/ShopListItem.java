/*
 * Models a shop row in a sectioned list: id, icon, title, and a count that drives the promotion
 * badge. It can be searched by a case-insensitive substring of the title, sorts by title, and
 * reports view type 2 so the adapter builds a shop row for it. Equality and hashing cover all four
 * fields.
 */
package app.listing;

import app.model.ShopSummary;
import java.util.Locale;
import java.util.Objects;
import app.base.BaseViewModel;

public final class ShopListItem extends BaseListItem implements BaseViewModel.Searchable<ShopListItem> {

    private final int id;
    private final String icon;
    private final String title;
    private final int promotionsCount;

    public ShopListItem(ShopSummary shopMinimalWithPromotionCount) {
        // Fills the fields in the order id, icon, title, promotionsCount: the shop's id, logo
        // (address) and name, then the summary's distance. The summary and its shop must be
        // non-null.
        this(
                shopMinimalWithPromotionCount.getShop().getId(),
                shopMinimalWithPromotionCount.getShop().getAddress(),
                shopMinimalWithPromotionCount.getShop().getName(),
                shopMinimalWithPromotionCount.getDistance());
    }

    public ShopListItem(int id, String icon, String title, int promotionsCount) {
        super(null);
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.promotionsCount = promotionsCount;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public Integer getContent() {
        // The id, boxed, is the content value.
        return this.id;
    }

    public final int getPromotionsCount() {
        return this.promotionsCount;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int compareTo(ShopListItem other) {
        // String.compareTo compares UTF-16 code units, so the order is case-sensitive ("Zoo" sorts
        // before "apple"), and title must be non-null.
        return this.title.compareTo(other.title);
    }

    @Override
    public boolean matchesFilter(String string) {
        // A null query matches every shop.
        if (string == null) {
            return true;
        }
        // Both sides are lowercased with the default locale, so "CAFE" matches the title "Corner
        // Cafe".
        String shopTitle = this.title.toLowerCase(Locale.getDefault());
        String query = string.toLowerCase(Locale.getDefault());
        return shopTitle.contains(query);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopListItem)) {
            return false;
        } else {
            ShopListItem item = (ShopListItem) other;
            if (this.id != item.id) {
                return false;
            } else if (!Objects.equals(this.icon, item.icon)) {
                return false;
            } else if (!Objects.equals(this.title, item.title)) {
                return false;
            } else {
                return this.promotionsCount == item.promotionsCount;
            }
        }
    }

    // view type 2: shop row
    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public int hashCode() {
        int result = this.id;
        // icon and title are hashed directly and must be non-null, although equals tolerates
        // nulls. The count is added as a plain int.
        result = result * 31 + this.icon.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.promotionsCount;
        return result;
    }

    @Override
    public String toString() {
        return "ShopListItem(id=" + this.id + ", icon=" + this.icon + ", title=" + this.title + ", promotionsCount=" + this.promotionsCount + ")";
    }
}
