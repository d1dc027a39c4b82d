/*
 * Holds a list of field type and name details for filtering documents; it has only a getter and a
 * setter, and the list starts out null.
 */
package nc.core.document.util.domain.document;

import java.util.List;

import nc.core.document.util.domain.document.field.FieldTypeNameDetails;

public class DocumentFilter {

    private List<FieldTypeNameDetails> fieldTypeNameDetailsList;

    public DocumentFilter() {
    }

    public List<FieldTypeNameDetails> getFieldTypeNameDetailsList() {
        return fieldTypeNameDetailsList;
    }

    public void setFieldTypeNameDetailsList(List<FieldTypeNameDetails> fieldTypeNameDetailsList) {
        this.fieldTypeNameDetailsList = fieldTypeNameDetailsList;
    }
}
