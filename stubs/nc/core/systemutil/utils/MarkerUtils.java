/*
 * Stand-in for the platform's nc.core.systemutil library (not available here): the platform's log marker.
 */
package nc.core.systemutil.utils;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public class MarkerUtils {

    private static final Marker NC_MARKER = MarkerFactory.getMarker("NC");

    public static Marker ncMarker() {
        return NC_MARKER;
    }
}
