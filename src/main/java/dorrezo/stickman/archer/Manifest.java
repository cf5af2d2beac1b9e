/*
 * Holds the app's custom messaging permission name as a constant.
 */
package dorrezo.stickman.archer;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "dorrezo.stickman.archer.permission.C2D_MESSAGE";
	}
}
