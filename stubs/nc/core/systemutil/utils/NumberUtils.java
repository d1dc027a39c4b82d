/*
 * Stand-in for the platform's nc.core.systemutil library (not available here): number checks of field values.
 */
package nc.core.systemutil.utils;

public class NumberUtils {

    public static boolean validInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean validFloat(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
