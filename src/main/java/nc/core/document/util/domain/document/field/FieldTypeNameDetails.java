/*
 * Carries a document type's name and a field's name as a mutable bean; both stay null until their
 * setters are called, since the only constructor sets nothing.
 */
package nc.core.document.util.domain.document.field;

public class FieldTypeNameDetails {

    private String docTypeName;
    private String fieldName;

    public FieldTypeNameDetails() {
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
