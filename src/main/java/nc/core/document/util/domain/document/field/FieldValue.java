/*
 * Holds one document field's value in whichever of several shapes its type needs: a plain string,
 * a list of StringValueDetails, a pair of links, a list of links, or file content. Each
 * constructor fills only its own shape and leaves every other field null. The reader picks the
 * shape from the structure field's type, as DocumentFieldDetailsUtils.hasValue does: TXT and
 * TXT_AREA read valueList, DOCUMENT_TYPE reads linkField, DOCUMENT_TYPE_HIERARCHICAL reads the
 * link list, FILE_CONTENT reads fileContent, and every other type reads stringValue.
 */
package nc.core.document.util.domain.document.field;

import java.util.List;

import nc.core.util.domain.stringValue.StringValueDetails;

public class FieldValue {

    private String stringValue;
    private List<StringValueDetails> valueList;
    private DocumentFieldLinkDetails linkField;
    /**
     * Only the two-link constructor and its setter fill this. hasValue never reads it, so a value
     * that holds only this link counts as empty and can be removed.
     */
    private DocumentFieldLinkDetails linkTypeField;
    private List<DocumentFieldLinkDetails> documentFieldLinkDetailsList;
    private FileContentDetails fileContent;

    public FieldValue() {
    }

    public FieldValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public FieldValue(List<StringValueDetails> valueList) {
        this.valueList = valueList;
    }

    public FieldValue(DocumentFieldLinkDetails linkField, DocumentFieldLinkDetails linkTypeField) {
        this.linkField = linkField;
        this.linkTypeField = linkTypeField;
    }

    public FieldValue(FileContentDetails fileContent) {
        this.fileContent = fileContent;
    }

    /**
     * This constructor leaves linkTypeField and fileContent null, so it cannot build a two-link
     * value or a file value.
     */
    public FieldValue(String stringValue, List<StringValueDetails> valueList, DocumentFieldLinkDetails linkField, List<DocumentFieldLinkDetails> documentFieldLinkDetailsList) {
        this.stringValue = stringValue;
        this.valueList = valueList;
        this.linkField = linkField;
        this.documentFieldLinkDetailsList = documentFieldLinkDetailsList;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public List<StringValueDetails> getValueList() {
        return valueList;
    }

    public void setValueList(List<StringValueDetails> valueList) {
        this.valueList = valueList;
    }

    public DocumentFieldLinkDetails getLinkField() {
        return linkField;
    }

    public void setLinkField(DocumentFieldLinkDetails linkField) {
        this.linkField = linkField;
    }

    public DocumentFieldLinkDetails getLinkTypeField() {
        return linkTypeField;
    }

    public void setLinkTypeField(DocumentFieldLinkDetails linkTypeField) {
        this.linkTypeField = linkTypeField;
    }

    public List<DocumentFieldLinkDetails> getDocumentFieldLinkDetailsList() {
        return documentFieldLinkDetailsList;
    }

    public void setDocumentFieldLinkDetailsList(List<DocumentFieldLinkDetails> documentFieldLinkDetailsList) {
        this.documentFieldLinkDetailsList = documentFieldLinkDetailsList;
    }

    public FileContentDetails getFileContent() {
        return fileContent;
    }

    public void setFileContent(FileContentDetails fileContent) {
        this.fileContent = fileContent;
    }
}
