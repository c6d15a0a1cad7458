/*
 * Holds one service with its contact text fields and the list of ServicePointEntity values built
 * from the service's points. The ServiceDto constructor replaces a missing id with -1 and missing
 * strings with "", and hands the points to pointsOf, which converts each one in order. equals and
 * hashCode include the points list, so two services differ whenever their point lists differ in
 * content or order.
 */
package app.entity;

import com.brivirio.and.models.dto.ServiceDto;
import com.brivirio.and.models.dto.ServicePoint;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceEntity {
   private final int id;
   private final String title;
   private final String image;
   private final String description;
   private final String email;
   private final String phone;
   private final String www;
   /**
    * Holds the list the constructor received. getPoints returns that same reference.
    */
   private final List<ServicePointEntity> points;

   /**
    * Null for any string or for points throws before assignment. A service without points needs an
    * empty list instead.
    */
   public ServiceEntity(int id, String title, String image, String description, String email, String phone, String www, List<ServicePointEntity> points) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(image, "image");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(phone, "phone");
      Intrinsics.checkNotNullParameter(www, "www");
      Intrinsics.checkNotNullParameter(points, "points");
      this.id = id;
      this.title = title;
      this.image = image;
      this.description = description;
      this.email = email;
      this.phone = phone;
      this.www = www;
      this.points = points;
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

   public final String getEmail() {
      return this.email;
   }

   public final String getPhone() {
      return this.phone;
   }

   public final String getWww() {
      return this.www;
   }

   public final List<ServicePointEntity> getPoints() {
      return this.points;
   }

   public ServiceEntity(ServiceDto serviceDto) {
      // pointsOf is static because this(...) runs before the instance exists, and only static
      // members can be called in that position.
      this(serviceDto.getIdService() != null?(serviceDto.getIdService()).intValue():-1, serviceDto.getTitle() == null?"":serviceDto.getTitle(), serviceDto.getImage() == null?"":serviceDto.getImage(), serviceDto.getDescription() == null?"":serviceDto.getDescription(), serviceDto.getEmail() == null?"":serviceDto.getEmail(), serviceDto.getPhone() == null?"":serviceDto.getPhone(), serviceDto.getWww() == null?"":serviceDto.getWww(), pointsOf(serviceDto.getPoints()));
   }

   /**
    * A null source returns the result of CollectionsKt.emptyList() instead of null. Otherwise there is one
    * ServicePointEntity per ServicePoint in iteration order, duplicates kept, and an empty source
    * gives an empty list.
    */
   private static final List<ServicePointEntity> pointsOf(Iterable<ServicePoint> items) {
      if(items == null) {
         return CollectionsKt.emptyList();
      } else {
         // collectionSizeOrDefault uses the source size when the source is a Collection and 10
         // otherwise. For example, a three-point list gets an initial capacity of 3, so the loop
         // never has to grow the array.
         ArrayList<ServicePointEntity> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
         for(ServicePoint point : items) {
            destination.add(new ServicePointEntity(point));
         }

         return destination;
      }
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof ServiceEntity)) {
         return false;
      } else {
         ServiceEntity other = (ServiceEntity)o;
         // points compare through List.equals, which checks element by element in order. The
         // result therefore depends on how ServicePointEntity defines equals.
         return this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.image, other.image) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.phone, other.phone) && Intrinsics.areEqual(this.www, other.www) && Intrinsics.areEqual(this.points, other.points);
      }
   }

   @Override
   public int hashCode() {
      // points.hashCode follows the List contract over its elements, so two lists that are equal
      // under equals give the same contribution here.
      return ((((((this.id * 31 + this.title.hashCode()) * 31 + this.image.hashCode()) * 31 + this.description.hashCode()) * 31 + this.email.hashCode()) * 31 + this.phone.hashCode()) * 31 + this.www.hashCode()) * 31 + this.points.hashCode();
   }

   @Override
   public String toString() {
      return "ServiceEntity(id=" + this.id + ", title=" + this.title + ", image=" + this.image + ", description=" + this.description + ", email=" + this.email + ", phone=" + this.phone + ", www=" + this.www + ", points=" + this.points + ")";
   }
}
