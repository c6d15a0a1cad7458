/*
 * Mutable shop information: id, title, address, phone and an open flag. The string fields start
 * empty and their setters reject null, so the getters never return null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopInfo {
	private String address;
	private int id;
	private boolean open;
	private String phone;
	private String title;

	/**
	 * Id stays 0 and open stays false until their setters run.
	 */
	public ShopInfo() {

		this.address = "";
		this.phone = "";
		this.title = "";
	}

	public final String getAddress() {
		return this.address;
	}

	public final boolean isOpen() {
		return this.open;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setAddress(String address) {
		// Each String setter passes the new value to Intrinsics.checkNotNullParameter before storing it.
		Intrinsics.checkNotNullParameter(address, "<set-?>");
		this.address = address;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setOpen(boolean open) {
		this.open = open;
	}

	public final void setPhone(String phone) {
		Intrinsics.checkNotNullParameter(phone, "<set-?>");
		this.phone = phone;
	}

	public final void setTitle(String title) {
		Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.title = title;
	}
}
