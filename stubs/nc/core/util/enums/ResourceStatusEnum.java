/*
 * Stand-in for the platform's nc.core.util library (not available here): the status of a resource.
 */
package nc.core.util.enums;

public enum ResourceStatusEnum {
    ACTIVE,
    DELETED
}
