/*
 * Holds one shop's display data as an immutable value: a shop id, nine text fields, two integer
 * floor values and an optional coordinate pair. The ShopDto constructor replaces missing DTO
 * values with defaults and delegates to the full constructor, which rejects null text. equals,
 * hashCode and toString each cover all fourteen fields.
 */
package app.entity;

import com.brivirio.and.models.dto.ShopDto;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class that holds information about shop
 */

public final class ShopEntity {

    private final int shopId;
    private final String name;
    private final String description;
    private final String www;
    private final String email;
    private final String phone;
    private final String logo;
    private final String place;
    private final String map;
    private final int floor;
    private final int floorNo;
    private final String mapName;
    /**
     * lat and lng are the only reference fields allowed to be null. Both are null together when
     * the DTO has no map point, which is why equals and hashCode handle them with null-safe
     * checks.
     */
    private final Double lat;
    private final Double lng;

    public ShopEntity(
            int shopId,
            String name,
            String description,
            String www,
            String email,
            String phone,
            String logo,
            String place,
            String map,
            int floor,
            int floorNo,
            String mapName,
            Double lat,
            Double lng
    ) {
        // The nine string parameters are checked here and a null one throws, while lat and lng are
        // not checked. hashCode later calls hashCode() on these strings without a null check, so
        // it depends on this guard.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(www, "www");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(logo, "logo");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(mapName, "mapName");
        this.shopId = shopId;
        this.name = name;
        this.description = description;
        this.www = www;
        this.email = email;
        this.phone = phone;
        this.logo = logo;
        this.place = place;
        this.map = map;
        this.floor = floor;
        this.floorNo = floorNo;
        this.mapName = mapName;
        this.lat = lat;
        this.lng = lng;
    }

    public ShopEntity(ShopDto shop) {
        // Missing DTO values become defaults rather than nulls: id -1, text "", floor and floorNo
        // 0, and both coordinates null when there is no map point. The description comes from
        // getMobileDescription. A DTO with only the name "A" set yields id -1, name "A", every
        // other text "", floors 0 and null coordinates. Because 0 is also a real floor value, a
        // missing floor can't be told apart from floor 0.
        this(
                shop.getIdClient() != null ? shop.getIdClient() : -1,
                shop.getName() == null ? "" : shop.getName(),
                shop.getMobileDescription() == null ? "" : shop.getMobileDescription(),
                shop.getWww() == null ? "" : shop.getWww(),
                shop.getEmail() == null ? "" : shop.getEmail(),
                shop.getPhone() == null ? "" : shop.getPhone(),
                shop.getLogo() == null ? "" : shop.getLogo(),
                shop.getPlace() == null ? "" : shop.getPlace(),
                shop.getMap() == null ? "" : shop.getMap(),
                shop.getFloor() != null ? shop.getFloor() : 0,
                shop.getFoorNo() != null ? shop.getFoorNo() : 0,
                shop.getMapName() == null ? "" : shop.getMapName(),
                shop.getMapPoint() != null ? shop.getMapPoint().getLat() : null,
                shop.getMapPoint() != null ? shop.getMapPoint().getLng() : null
        );
    }

    public final String getDescription() {
        return description;
    }

    public final String getEmail() {
        return email;
    }

    public final int getFloor() {
        return floor;
    }

    public final int getFloorNo() {
        return floorNo;
    }

    public final int getShopId() {
        return shopId;
    }

    /**
     * Compares all fields. Strings and coordinates use a null-safe equality that falls back to
     * equals(), so two null latitudes match, and the Double values follow Double.equals, where 0.0
     * and -0.0 count as different.
     */
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof ShopEntity)) return false;
        ShopEntity that = (ShopEntity) other;
        if (shopId != that.shopId) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(description, that.description)) return false;
        if (!Intrinsics.areEqual(www, that.www)) return false;
        if (!Intrinsics.areEqual(email, that.email)) return false;
        if (!Intrinsics.areEqual(phone, that.phone)) return false;
        if (!Intrinsics.areEqual(logo, that.logo)) return false;
        if (!Intrinsics.areEqual(place, that.place)) return false;
        if (!Intrinsics.areEqual(map, that.map)) return false;
        if (floor != that.floor) return false;
        if (floorNo != that.floorNo) return false;
        if (!Intrinsics.areEqual(mapName, that.mapName)) return false;
        if (!Intrinsics.areEqual(lat, that.lat)) return false;
        if (!Intrinsics.areEqual(lng, that.lng)) return false;
        return true;
    }

    public final Double getLat() {
        return lat;
    }

    public final Double getLng() {
        return lng;
    }

    public final String getLogo() {
        return logo;
    }

    /**
     * Folds the fields in the same order as equals, using the 31 multiplier. Null coordinates
     * contribute 0, and integer overflow simply wraps, so equal entities still always share a
     * hash.
     */
    @Override
    public int hashCode() {
        int result = shopId;
        result = 31 * result + name.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + www.hashCode();
        result = 31 * result + email.hashCode();
        result = 31 * result + phone.hashCode();
        result = 31 * result + logo.hashCode();
        result = 31 * result + place.hashCode();
        result = 31 * result + map.hashCode();
        result = 31 * result + floor;
        result = 31 * result + floorNo;
        result = 31 * result + mapName.hashCode();
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lng != null ? lng.hashCode() : 0);
        return result;
    }

    public final String getMap() {
        return map;
    }

    public final String getMapName() {
        return mapName;
    }

    public final String getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getPlace() {
        return place;
    }

    public final String getWww() {
        return www;
    }

    /**
     * The output labels are "id" for shopId and "fooNo" for floorNo, so anything reading this text
     * must expect those labels rather than the field names.
     */
    @Override
    public java.lang.String toString() {
        return "ShopEntity(" +
                "id=" + shopId + ", " +
                "name=" + name + ", " +
                "description=" + description + ", " +
                "www=" + www + ", " +
                "email=" + email + ", " +
                "phone=" + phone + ", " +
                "logo=" + logo + ", " +
                "place=" + place + ", " +
                "map=" + map + ", " +
                "floor=" + floor + ", " +
                "fooNo=" + floorNo + ", " +
                "mapName=" + mapName + ", " +
                "lat=" + lat + ", " +
                "lng=" + lng +
                ")";
    }
}
