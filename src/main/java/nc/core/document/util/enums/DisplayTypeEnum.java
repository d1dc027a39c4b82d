package nc.core.document.util.enums;

/**
 * How a client displays a structure field. This service keeps it and reads none of its values.
 */
public enum DisplayTypeEnum {
}
