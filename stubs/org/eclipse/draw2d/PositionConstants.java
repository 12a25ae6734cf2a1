// Stand-in for draw2d's PositionConstants: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public interface PositionConstants {
	int NONE = 0;
	int LEFT = 1, CENTER = 2, RIGHT = 4;
	int TOP = 8, BOTTOM = 32;
	int NORTH = 1, SOUTH = 4, WEST = 8, EAST = 16;
	int NORTH_EAST = NORTH | EAST, NORTH_WEST = NORTH | WEST, SOUTH_EAST = SOUTH | EAST,
			SOUTH_WEST = SOUTH | WEST, NORTH_SOUTH = NORTH | SOUTH, EAST_WEST = EAST | WEST;
	int HORIZONTAL = 64, VERTICAL = 128;
}
