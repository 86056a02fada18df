package com.tencent.component.debug;

import android.os.SystemClock;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference that stores the referent's class, identity hash, creation uptime, allowed
 * lifetime and a hit counter. The reference is registered with the given queue, and toString still
 * names the object after get() returns null.
 */
final class TrackedRef extends WeakReference<Object> {

	private final long lifetimeMillis;
	private final long createdAt;
	private final Class type;
	private final int identityHash;

	private int hitCount = 0;

	public TrackedRef(Object ref, long lifetimeMillis, ReferenceQueue<? super Object> refQueue) {
		super(ref, refQueue);

		this.lifetimeMillis = lifetimeMillis;
		this.createdAt = SystemClock.uptimeMillis();
		// ref must be non-null. Class and hash are captured now because get() yields null once the
		// referent is collected.
		this.type = ref.getClass();
		this.identityHash = System.identityHashCode(ref);
	}

	public boolean isAlive() {
		// A lifetime of zero or less is never alive. For example, a lifetime of 5000 created at
		// uptime 1000 is alive through uptime 6000.
		return lifetimeMillis > 0 && (SystemClock.uptimeMillis() - createdAt) <= lifetimeMillis;
	}

	public int getHitCount() {
		return hitCount;
	}

	public void incrementHitCount() {
		++hitCount;
	}

	@Override
	public String toString() {
		return type.getName() + '@' + Integer.toHexString(identityHash);
	}

}
