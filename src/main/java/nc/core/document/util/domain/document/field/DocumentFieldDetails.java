/*
 * One node in a tree of document field values: a value, the structure field it fills, and its
 * child fields.
 */
package nc.core.document.util.domain.document.field;

import java.util.List;

import nc.core.document.util.domain.structure.StructureFieldDetails;

public class DocumentFieldDetails {

    /**
     * Id of the stored field row; DocumentComposer sets it to null on every node when a new
     * version is made, so that the new version gets fields of its own.
     */
    private Integer documentFieldId;
    private FieldValue value;
    private StructureFieldDetails structureField;
    private List<DocumentFieldDetails> fieldList;

    public DocumentFieldDetails() {
    }

    /**
     * Leaves fieldList null; the recursion in DocumentComposer treats a null list as having no
     * children.
     */
    public DocumentFieldDetails(Integer documentFieldId, FieldValue value, StructureFieldDetails structureField) {
        this.documentFieldId = documentFieldId;
        this.value = value;
        this.structureField = structureField;
    }

    public Integer getDocumentFieldId() {
        return documentFieldId;
    }

    public void setDocumentFieldId(Integer documentFieldId) {
        this.documentFieldId = documentFieldId;
    }

    public FieldValue getValue() {
        return value;
    }

    public void setValue(FieldValue value) {
        this.value = value;
    }

    public StructureFieldDetails getStructureField() {
        return structureField;
    }

    public void setStructureField(StructureFieldDetails structureField) {
        this.structureField = structureField;
    }

    public List<DocumentFieldDetails> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<DocumentFieldDetails> fieldList) {
        this.fieldList = fieldList;
    }
}
