/*
 * Stand-in for the platform's nc.core.util library (not available here).
 */
package nc.core.util.interfaces;

public interface Builder<T> {

    T build();
}
