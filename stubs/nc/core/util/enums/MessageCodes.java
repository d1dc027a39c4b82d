/*
 * Stand-in for the platform's nc.core.util library (not available here): the platform's message codes.
 */
package nc.core.util.enums;

public enum MessageCodes {
    GEN_IncorrectParameterValue,
    PERM_NotGranted
}
