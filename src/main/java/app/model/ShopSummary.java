/*
 * Pairs a ShopMinimal with an int distance; the no-arg constructor passes through the mask
 * constructor so both take default values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopSummary {
	private int distance;
	private ShopMinimal shop;

	public ShopSummary(ShopMinimal shopMinimal, int distance) {
		Intrinsics.checkNotNullParameter(shopMinimal, "shopMinimal");
		this.shop = shopMinimal;
		this.distance = distance;
	}

	// Bits of defaultMask select which arguments fall back to their defaults.
	public ShopSummary(ShopMinimal shopMinimal, int distance, int defaultMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
		// With mask 3 both bits are set, so the null shop becomes new ShopMinimal() and distance
		// becomes 0; mask 1 would keep the given distance.
		this((defaultMask & 1) != 0 ? new ShopMinimal() : shopMinimal, (defaultMask & 2) != 0 ? 0 : distance);
	}

	public ShopSummary() {
		this((ShopMinimal) null, 0, 3, (kotlin.jvm.internal.DefaultConstructorMarker) null);
	}

	public final int getDistance() {
		return this.distance;
	}

	public final ShopMinimal getShop() {
		return this.shop;
	}
}
