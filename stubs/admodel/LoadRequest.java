// Plain stand-in for the ads SDK's ad request (not rebuilt, no network): it only carries its extras.
package admodel;

import registry.Registry;

public final class LoadRequest {
	public final Registry extras;

	public LoadRequest(Registry extras) {
		this.extras = extras;
	}
}
