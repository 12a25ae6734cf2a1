package com.dalrono.diagram.egl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.epsilon.egl.merge.output.Region;

/**
 * The regions a {@link Partitioner} found in a text.
 */
public class Output {

	private final List<Region> regions;

	/**
	 * Creates the output holding the given regions, in the order of the text.
	 */
	public Output(List<Region> regions) {
		this.regions = regions;
	}

	/**
	 * @return the protected regions, in the order of the text
	 */
	public List<ProtectedRegion> getProtectedRegions() {
		List<ProtectedRegion> result = new ArrayList<ProtectedRegion>();
		for (Region region : regions)
			if (region instanceof ProtectedRegion)
				result.add((ProtectedRegion) region);
		return result;
	}
}
