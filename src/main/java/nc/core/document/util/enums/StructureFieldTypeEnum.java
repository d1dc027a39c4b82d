package nc.core.document.util.enums;

/**
 * The type of a structure field, which decides how a document keeps its value.
 */
public enum StructureFieldTypeEnum {
    TXT,
    TXT_AREA,
    TXT_MONOLINGUAL,
    INT,
    FLOAT,
    DATE,
    BOOL,
    FILE_CONTENT,
    DOCUMENT_TYPE,
    DOCUMENT_TYPE_HIERARCHICAL
}
