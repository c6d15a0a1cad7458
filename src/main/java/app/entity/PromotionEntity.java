/*
 * Holds one event read from an EventDto as an immutable value: text, coupon counters, picture
 * size, a timestamp, display dates and an optional shop id. The EventDto constructor turns every
 * missing value into a default and delegates to the full constructor. That constructor rejects
 * null for the seven non-null strings. shopId is the only field that may be null. equals, hashCode
 * and toString each cover all eighteen fields, so instances work as value keys.
 */
package app.entity;

import com.brivirio.and.models.dto.ClientIdDto;
import com.brivirio.and.models.dto.EventDto;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionEntity {
   private final int id;
   private final String title;
   private final String content;
   private final boolean onlyApp;
   private final String label;
   private final int couponsQuantity;
   private final String couponsUnlimited;
   private final int couponsTime;
   private final boolean showContent;
   private final String picture;
   private final int pictureWidth;
   private final int pictureHeight;
   private final int usedCoupons;
   private final int always;
   /**
    * Stored exactly as received. An EventDto without a timestamp yields 0.
    */
   private final long addedTimestamp;
   private final String displayDateFrom;
   private final String displayDateTo;
   /**
    * Boxed so that a promotion can have no shop. It is the only field that the constructor does
    * not null-check.
    */
   private final Integer shopId;

   /**
    * The seven string parameters throw on null before any field is assigned. Counts, sizes and the
    * timestamp are stored without range checks, so negative values pass through unchanged.
    */
   public PromotionEntity(int id, String title, String content, boolean onlyApp, String label, int couponsQuantity, String couponsUnlimited, int couponsTime, boolean showContent, String picture, int pictureWidth, int pictureHeight, int usedCoupons, int always, long addedTimestamp, String displayDateFrom, String displayDateTo, Integer shopId) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(content, "content");
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(couponsUnlimited, "couponsUnlimited");
      Intrinsics.checkNotNullParameter(picture, "picture");
      Intrinsics.checkNotNullParameter(displayDateFrom, "displayDateFrom");
      Intrinsics.checkNotNullParameter(displayDateTo, "displayDateTo");
      this.id = id;
      this.title = title;
      this.content = content;
      this.onlyApp = onlyApp;
      this.label = label;
      this.couponsQuantity = couponsQuantity;
      this.couponsUnlimited = couponsUnlimited;
      this.couponsTime = couponsTime;
      this.showContent = showContent;
      this.picture = picture;
      this.pictureWidth = pictureWidth;
      this.pictureHeight = pictureHeight;
      this.usedCoupons = usedCoupons;
      this.always = always;
      this.addedTimestamp = addedTimestamp;
      this.displayDateFrom = displayDateFrom;
      this.displayDateTo = displayDateTo;
      this.shopId = shopId;
   }

   public final int getId() {
      return this.id;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getContent() {
      return this.content;
   }

   public final boolean isOnlyApp() {
      return this.onlyApp;
   }

   public final String getLabel() {
      return this.label;
   }

   public final int getCouponsQuantity() {
      return this.couponsQuantity;
   }

   public final String getCouponsUnlimited() {
      return this.couponsUnlimited;
   }

   public final int getCouponsTime() {
      return this.couponsTime;
   }

   public final boolean isShowContent() {
      return this.showContent;
   }

   public final String getPicture() {
      return this.picture;
   }

   public final int getPictureWidth() {
      return this.pictureWidth;
   }

   public final int getPictureHeight() {
      return this.pictureHeight;
   }

   public final int getUsedCoupons() {
      return this.usedCoupons;
   }

   public final int getAlways() {
      return this.always;
   }

   public final long getAddedTimestamp() {
      return this.addedTimestamp;
   }

   public final String getDisplayDateFrom() {
      return this.displayDateFrom;
   }

   public final String getDisplayDateTo() {
      return this.displayDateTo;
   }

   public final Integer getShopId() {
      return this.shopId;
   }

   /**
    * In addition to the cases noted inside, a null id becomes -1, and null coupon counts, picture
    * sizes, usedCoupons and always become 0. A null timestamp becomes 0L, null flags become false,
    * a null couponsUnlimited becomes "N", and the other null strings become "".
    */
   public PromotionEntity(EventDto eventDto) {
      // content comes from getMobileContent. Each display date falls back to "" when the display
      // date object is missing, and also when only its own field is. shopId is getIdClient of the
      // ClientIdDto returned by firstOrNull over the clients. It stays null when the client list is
      // null or that call returns null.
      this(eventDto.getIdEvent() != null?(eventDto.getIdEvent()).intValue():-1, eventDto.getTitle() == null?"":eventDto.getTitle(), eventDto.getMobileContent() == null?"":eventDto.getMobileContent(), eventDto.getOnlyApp() != null?(eventDto.getOnlyApp()).booleanValue():false, eventDto.getLabel() == null?"":eventDto.getLabel(), eventDto.getCouponsQuantity() != null?(eventDto.getCouponsQuantity()).intValue():0, eventDto.getCouponsUnlimited() == null?"N":eventDto.getCouponsUnlimited(), eventDto.getCouponsTime() != null?(eventDto.getCouponsTime()).intValue():0, eventDto.getShowContent() != null?(eventDto.getShowContent()).booleanValue():false, eventDto.getPicture() == null?"":eventDto.getPicture(), eventDto.getPictureWidth() != null?(eventDto.getPictureWidth()).intValue():0, eventDto.getPictureHeight() != null?(eventDto.getPictureHeight()).intValue():0, eventDto.getUsedCoupons() != null?(eventDto.getUsedCoupons()).intValue():0, eventDto.getAlways() != null?(eventDto.getAlways()).intValue():0, eventDto.getAddedTimestamp() != null?(eventDto.getAddedTimestamp()).longValue():0L, eventDto.getDisplayDate() == null || eventDto.getDisplayDate().getFrom() == null?"":eventDto.getDisplayDate().getFrom(), eventDto.getDisplayDate() == null || eventDto.getDisplayDate().getTo() == null?"":eventDto.getDisplayDate().getTo(), eventDto.getClients() != null && CollectionsKt.firstOrNull(eventDto.getClients()) != null?((ClientIdDto)CollectionsKt.firstOrNull(eventDto.getClients())).getIdClient():null);
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof PromotionEntity)) {
         return false;
      } else {
         PromotionEntity other = (PromotionEntity)o;
         // Primitive fields compare with ==, while the strings and the boxed shopId compare with
         // Intrinsics.areEqual. As a result, two promotions that both have no shop match on that
         // field.
         return this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.content, other.content) && this.onlyApp == other.onlyApp && Intrinsics.areEqual(this.label, other.label) && this.couponsQuantity == other.couponsQuantity && Intrinsics.areEqual(this.couponsUnlimited, other.couponsUnlimited) && this.couponsTime == other.couponsTime && this.showContent == other.showContent && Intrinsics.areEqual(this.picture, other.picture) && this.pictureWidth == other.pictureWidth && this.pictureHeight == other.pictureHeight && this.usedCoupons == other.usedCoupons && this.always == other.always && this.addedTimestamp == other.addedTimestamp && Intrinsics.areEqual(this.displayDateFrom, other.displayDateFrom) && Intrinsics.areEqual(this.displayDateTo, other.displayDateTo) && Intrinsics.areEqual(this.shopId, other.shopId);
      }
   }

   @Override
   public int hashCode() {
      // The fold runs in declaration order and is split over three statements. Each statement ends
      // with * 31, so the next field is added onto an already shifted partial result.
      int result = ((this.id * 31 + this.title.hashCode()) * 31 + this.content.hashCode()) * 31;
      // Booleans add 1 or 0. Flipping onlyApp from false to true therefore raises the partial
      // result by exactly 1 before the next multiplication.
      result = (((((result + (this.onlyApp ? 1 : 0)) * 31 + this.label.hashCode()) * 31 + this.couponsQuantity) * 31 + this.couponsUnlimited.hashCode()) * 31 + this.couponsTime) * 31;
      // Long.hashCode XORs the high and low 32 bits. For example, a timestamp of 4294967301 (2^32
      // + 5) contributes 5 XOR 1 = 4.
      result = (((((((((result + (this.showContent ? 1 : 0)) * 31 + this.picture.hashCode()) * 31 + this.pictureWidth) * 31 + this.pictureHeight) * 31 + this.usedCoupons) * 31 + this.always) * 31 + Long.hashCode(this.addedTimestamp)) * 31 + this.displayDateFrom.hashCode()) * 31 + this.displayDateTo.hashCode()) * 31;
      // A null shopId contributes 0, which is also the hash of shop id 0. This only affects how
      // entries spread across buckets; equals still tells the two apart.
      return result + (this.shopId == null ? 0 : this.shopId.hashCode());
   }

   @Override
   public String toString() {
      // Prints every field in declaration order, with strings unquoted and a null shopId shown as
      // null.
      return "PromotionEntity(id=" + this.id + ", title=" + this.title + ", content=" + this.content + ", onlyApp=" + this.onlyApp + ", label=" + this.label + ", couponsQuantity=" + this.couponsQuantity + ", couponsUnlimited=" + this.couponsUnlimited + ", couponsTime=" + this.couponsTime + ", showContent=" + this.showContent + ", picture=" + this.picture + ", pictureWidth=" + this.pictureWidth + ", pictureHeight=" + this.pictureHeight + ", usedCoupons=" + this.usedCoupons + ", always=" + this.always + ", addedTimestamp=" + this.addedTimestamp + ", displayDateFrom=" + this.displayDateFrom + ", displayDateTo=" + this.displayDateTo + ", shopId=" + this.shopId + ")";
   }
}
