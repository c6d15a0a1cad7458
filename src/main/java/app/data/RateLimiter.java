/*
 * Per-key time window that tells callers whether enough time has passed since a key last acquired.
 * tryAcquire records the current uptime for a key when it grants, and clear forgets a key so the
 * next tryAcquire grants at once. Both are synchronized on the instance, so the map is never
 * touched by two threads together.
 */
package app.data;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public final class RateLimiter<KEY> {
	private final ArrayMap<KEY, Long> cache;
	private final long ttlMillis;

	public RateLimiter(int duration, TimeUnit timeUnit) {
		this.cache = new ArrayMap<>();
		// Converted once; e.g. 5 minutes gives 300,000 ms.
		this.ttlMillis = timeUnit.toMillis(duration);
	}

	public final synchronized void clear(KEY key) {
		this.cache.remove(key);
	}

	public final synchronized boolean tryAcquire(KEY key) {
		Long lastFetched = this.cache.get(key);
		long now = this.now();
		Long ignored;
		if (lastFetched == null) {
			ignored = now;
			this.cache.put(key, ignored);
			return true;
		} else if (now - lastFetched > this.ttlMillis) {
			ignored = now;
			this.cache.put(key, ignored);
			return true;
		} else {
			return false;
		}
	}

	private final long now() {
		// uptimeMillis does not follow wall-clock changes and does not advance during deep sleep.
		return SystemClock.uptimeMillis();
	}
}
