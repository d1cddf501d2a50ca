/*
 * Computes a value lazily through an Initializer and caches it, so getValue returns one shared
 * result to every caller. Creation is guarded by a lock, and UninitializedMarker.INSTANCE in
 * cachedValue means the value is not yet computed. After the value is created, the initializer
 * reference is dropped.
 */
package app.util;

import java.io.Serializable;

import checks.Checks;
import functions.Initializer;

public final class SafeLazy implements Serializable {
    public Initializer initializer;
    
    /**
     * Volatile so that the unsynchronized first read in getValue sees a value stored inside the
     * lock.
     */
    public volatile Object cachedValue;
    
    public final Object lock;

    public SafeLazy(Initializer initializer) {
        this.initializer = initializer;
        this.cachedValue = UninitializedMarker.INSTANCE;
        this.lock = this;
    }

    // Double-checked initialization: the initializer runs at most once.
    public Object getValue() {
        Object cached = this.cachedValue;
        if (cached != UninitializedMarker.INSTANCE) {
            return cached;
        } else {
            synchronized (lock) {

                // Reads again under the lock, because another thread may have filled the cache
                // between the first check and taking the lock.
                Object current = cachedValue;
                if (current != UninitializedMarker.INSTANCE) {
                    return current;
                } else {
                    Checks.checkNotNull(initializer);
                    Object value = initializer.create();
                    cachedValue = value;
                    // The initializer is not needed once the value is cached, so the reference is
                    // released.
                    initializer = null;
                    return value;
                }
            }
        }
    }
    
    public String toString() {
        // Tests the marker directly, so toString never triggers initialization.
        return this.cachedValue != UninitializedMarker.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }


}
