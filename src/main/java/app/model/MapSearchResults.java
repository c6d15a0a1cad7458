/*
 * Pairs two MapPoint2 lists, from and to, in final fields and gives them value equality: two
 * results are equal when both lists are equal, and the hash combines both list hashes.
 */
package app.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MapSearchResults {
	private final List<MapPoint2> from;
	private final List<MapPoint2> to;

	/**
	 * Both lists are stored by reference after the Intrinsics.checkNotNullParameter calls, so later changes by the caller
	 * show through the getters.
	 */
	public MapSearchResults(List<MapPoint2> from, List<MapPoint2> to) {
		Intrinsics.checkNotNullParameter(from, "from");
		Intrinsics.checkNotNullParameter(to, "to");
		this.from = from;
		this.to = to;
	}

	public final List<MapPoint2> getFrom() {
		return this.from;
	}

	public final List<MapPoint2> getTo() {
		return this.to;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other instanceof MapSearchResults) {
			MapSearchResults that = (MapSearchResults) other;
			// List.equals compares element by element in order; MapPoint2 defines no equals, so
			// points match only when they are the same instance.
			if (!Intrinsics.areEqual(this.from, that.from)) {
				return false;
			} else if (!Intrinsics.areEqual(this.to, that.to)) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int fromHash = this.from.hashCode();
		int toHash = this.to.hashCode();
		// The multiplier of 31 keeps from and to apart; two empty lists each hash to 1 under the
		// List contract, giving 1 * 31 + 1 = 32.
		return (fromHash * 31) + toHash;
	}

	@Override
	public String toString() {
		return "MapShopsSearchResults(from=" + this.from + ", to=" + this.to + ")";
	}
}
