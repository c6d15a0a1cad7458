/*
 * Immutable description of a service: id, name, email, phone, www, a list of ServicePointEntity
 * and a list of ServiceMapShop. It is built either field by field or from a ServiceEntity plus a
 * shop list, and the two lists are kept as passed. equals and hashCode both cover all seven
 * fields, so instances with equal fields compare equal and hash alike.
 */
package app.model;

import java.util.List;

import app.entity.ServiceEntity;
import app.entity.ServicePointEntity;
import com.brivirio.and.models.map.ServiceMapShop;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceDetails {
	private final String email;
	private final int id;
	private final String name;
	private final List<ServicePointEntity> points;
	private final String phone;
	private final List<ServiceMapShop> shops;
	private final String www;

	/**
	 * Every reference argument is checked before any field is assigned, so a null argument throws
	 * before the object is filled.
	 */
	public ServiceDetails(int id, String name, String email, String phone, String www, List<ServicePointEntity> points, List<ServiceMapShop> shops) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(email, "email");
		Intrinsics.checkNotNullParameter(phone, "phone");
		Intrinsics.checkNotNullParameter(www, "www");
		Intrinsics.checkNotNullParameter(points, "points");
		Intrinsics.checkNotNullParameter(shops, "shops");
		this.id = id;
		this.name = name;
		this.email = email;
		this.phone = phone;
		this.www = www;
		this.points = points;
		this.shops = shops;
	}


	public ServiceDetails(ServiceEntity serviceEntity, List<ServiceMapShop> shops) {

		// The entity's title becomes name and its points list becomes points; only the shops list
		// comes from the caller.
		this(serviceEntity.getId(), serviceEntity.getTitle(), serviceEntity.getEmail(), serviceEntity.getPhone(), serviceEntity.getWww(), serviceEntity.getPoints(), shops);

		Intrinsics.checkNotNullParameter(serviceEntity, "serviceEntity");
		Intrinsics.checkNotNullParameter(shops, "shops");
	}

	public final String getEmail() {
		return this.email;
	}

	public final int getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final List<ServicePointEntity> getPoints() {
		return this.points;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other instanceof ServiceDetails) {
			ServiceDetails that = (ServiceDetails) other;
			// The int id is compared first, then each reference field through Intrinsics.areEqual;
			// the first mismatch returns false.
			if (this.id != that.id) {
				return false;
			} else if (!Intrinsics.areEqual(this.name, that.name)) {
				return false;
			} else if (!Intrinsics.areEqual(this.email, that.email)) {
				return false;
			} else if (!Intrinsics.areEqual(this.phone, that.phone)) {
				return false;
			} else if (!Intrinsics.areEqual(this.www, that.www)) {
				return false;
			} else if (!Intrinsics.areEqual(this.points, that.points)) {
				return false;
			} else if (!Intrinsics.areEqual(this.shops, that.shops)) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public final List<ServiceMapShop> getShops() {
		return this.shops;
	}

	public final String getWebsite() {
		return this.www;
	}

	@Override
	public int hashCode() {
		// Folds the fields in constructor order, multiplying the running value by 31 before each
		// addition; int overflow wraps silently.
		return (((((this.id * 31 + this.name.hashCode()) * 31 + this.email.hashCode()) * 31 + this.phone.hashCode()) * 31
				+ this.www.hashCode()) * 31 + this.points.hashCode()) * 31 + this.shops.hashCode();
	}

	@Override
	public String toString() {
		return "ServiceDetails(id=" + this.id + ", name=" + this.name + ", email=" + this.email + ", phone=" + this.phone
				+ ", www=" + this.www + ", points=" + this.points + ", shops=" + this.shops + ")";
	}
}
