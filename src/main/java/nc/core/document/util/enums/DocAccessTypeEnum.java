package nc.core.document.util.enums;

/**
 * The access to the documents of a type: a classificator's documents need the VIEW right only, the others EDIT.
 */
public enum DocAccessTypeEnum {
    DOCUMENT,
    CLASSIFICATOR
}
