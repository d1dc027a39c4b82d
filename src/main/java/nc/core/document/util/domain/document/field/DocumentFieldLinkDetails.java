/*
 * Holds a document id together with a list of string values, a single string value, a flag for
 * child documents and, optionally, the full details of that document.
 */
package nc.core.document.util.domain.document.field;

import java.util.List;
import java.util.UUID;

import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.util.domain.stringValue.StringValueDetails;

public class DocumentFieldLinkDetails {

    private UUID documentId;
    private List<StringValueDetails> valueList;
    /**
     * Both valueList and this single value exist, and the class keeps no relation between them, so
     * each must be set on its own.
     */
    private String value;
    private boolean haveChildDocuments;
    private DocumentDetails documentDetails;

    public DocumentFieldLinkDetails() {
    }

    /**
     * Sets only the id and the value list; value and documentDetails stay null, and
     * haveChildDocuments stays false.
     */
    public DocumentFieldLinkDetails(UUID documentId, List<StringValueDetails> valueList) {
        this.documentId = documentId;
        this.valueList = valueList;
    }

    public UUID getDocumentId() {
        return documentId;
    }

    public void setDocumentId(UUID documentId) {
        this.documentId = documentId;
    }

    public List<StringValueDetails> getValueList() {
        return valueList;
    }

    public void setValueList(List<StringValueDetails> valueList) {
        this.valueList = valueList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isHaveChildDocuments() {
        return haveChildDocuments;
    }

    public void setHaveChildDocuments(boolean haveChildDocuments) {
        this.haveChildDocuments = haveChildDocuments;
    }

    /**
     * Holds the full DocumentDetails by reference, so this object and that document share state.
     */
    public DocumentDetails getDocumentDetails() {
        return documentDetails;
    }

    public void setDocumentDetails(DocumentDetails documentDetails) {
        this.documentDetails = documentDetails;
    }
}
