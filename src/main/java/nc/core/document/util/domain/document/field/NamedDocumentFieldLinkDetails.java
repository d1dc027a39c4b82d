/*
 * Pairs a list of document field links with the name of a document type, as a mutable bean. The
 * constructor and the setter store the list reference as passed, so a caller that later changes
 * its own list also changes what this object returns.
 */
package nc.core.document.util.domain.document.field;

import java.util.List;

public class NamedDocumentFieldLinkDetails {

    private List<DocumentFieldLinkDetails> documentFieldLinkDetailsList;
    private String docTypeName;

    public NamedDocumentFieldLinkDetails() {
    }

    public NamedDocumentFieldLinkDetails(List<DocumentFieldLinkDetails> documentFieldLinkDetailsList, String docTypeName) {
        this.documentFieldLinkDetailsList = documentFieldLinkDetailsList;
        this.docTypeName = docTypeName;
    }

    public List<DocumentFieldLinkDetails> getDocumentFieldLinkDetailsList() {
        return documentFieldLinkDetailsList;
    }

    public void setDocumentFieldLinkDetailsList(List<DocumentFieldLinkDetails> documentFieldLinkDetailsList) {
        this.documentFieldLinkDetailsList = documentFieldLinkDetailsList;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }
}
