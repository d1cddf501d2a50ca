/*
 * Wraps a HashMap from string keys to values; the constructor argument only sets its initial
 * capacity.
 */
package registry;

import java.util.HashMap;

/**
 * A small keyed store: the lifecycle adapter's call log and the ad request's extras.
 */
public class Registry {

	public final HashMap<String, Object> map;

	public Registry(int capacity) {
		this.map = new HashMap<>(capacity);
	}
}
