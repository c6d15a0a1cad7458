/*
 * Immutable location record with a service point id, a service id, latitude, longitude and floor.
 * It is built either directly or from a ServicePoint DTO. The DTO path converts the string service
 * id and floor with toIntOrNull, uses -1 for any id or floor it cannot obtain, and uses 0.0 for
 * missing coordinates. idService has no getter but takes part in equals, hashCode and toString.
 */
package app.entity;

import com.brivirio.and.models.dto.ServicePoint;

import app.util.StringExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class ServicePointEntity {
    private final int idServicePoint;
    private final int idService;
    private final double lat;
    private final double lng;
    private final int floor;

    public ServicePointEntity(int idServicePoint, int idService, double lat, double lng, int floor) {
        this.idServicePoint = idServicePoint;
        this.idService = idService;
        this.lat = lat;
        this.lng = lng;
        this.floor = floor;
    }

    public ServicePointEntity(ServicePoint servicePoint) {
        Intrinsics.checkNotNullParameter(servicePoint, "servicePoint");

        this.idServicePoint = (servicePoint.getIdServicePoint() != null) ? servicePoint.getIdServicePoint().intValue() : -1;

        // A null input and a null toIntOrNull result both give -1, so they cannot be told apart
        // afterwards. toIntOrNull runs twice on the same string.
        this.idService = (servicePoint.getIdService() != null) ? StringExtensions.toIntOrNull(servicePoint.getIdService()) != null ? StringExtensions.toIntOrNull(servicePoint.getIdService()).intValue() : -1 : -1;

        // Missing coordinates default to 0.0, which is itself a valid latitude and longitude
        // rather than a distinct marker.
        this.lat = (servicePoint.getLat() != null) ? servicePoint.getLat().doubleValue() : 0.0D;

        this.lng = (servicePoint.getLng() != null) ? servicePoint.getLng().doubleValue() : 0.0D;

        // The floor follows the same rule as the service id, so a floor that cannot be obtained
        // reads as -1.
        this.floor = (servicePoint.getFloor() != null) ? StringExtensions.toIntOrNull(servicePoint.getFloor()) != null ? StringExtensions.toIntOrNull(servicePoint.getFloor()).intValue() : -1 : -1;
    }

    public final int getFloor() {
        return this.floor;
    }

    public final int getIdServicePoint() {
        return this.idServicePoint;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServicePointEntity)) return false;
        ServicePointEntity servicePointEntity = (ServicePointEntity)o;
        // Coordinates are compared with Double.compare, so NaN equals NaN and 0.0 differs from
        // -0.0. This matches Double.hashCode in hashCode below.
        return (this.idServicePoint != servicePointEntity.idServicePoint) ? false : ((this.idService != servicePointEntity.idService) ? false : ((Double.compare(this.lat, servicePointEntity.lat) != 0) ? false : ((Double.compare(this.lng, servicePointEntity.lng) != 0) ? false : (!!(this.floor == servicePointEntity.floor)))));
    }

    public int hashCode() {
        return (((this.idServicePoint * 31 + this.idService) * 31 + Double.hashCode(this.lat)) * 31 + Double.hashCode(this.lng)) * 31 + this.floor;
    }

    public String toString() {
        return "DbServicePoint(idServicePoint=" + this.idServicePoint + ", idService=" + this.idService + ", lat=" + this.lat + ", lng=" + this.lng + ", floor=" + this.floor + ')';
    }
}
