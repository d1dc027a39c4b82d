/*
 * Stand-in for the platform's nc.core.systemutil library (not available here).
 * A right includes the rights declared before it: EDIT includes VIEW.
 */
package nc.core.systemutil.enums;

public enum AccessRightEnum {
    VIEW,
    EDIT
}
