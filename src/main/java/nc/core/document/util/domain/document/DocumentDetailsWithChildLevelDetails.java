/*
 * Pairs a list of documents with the details of one level; both are stored as given, and nothing
 * here checks that the documents belong to that level.
 */
package nc.core.document.util.domain.document;

import java.util.List;

import nc.core.document.util.domain.level.LevelDetails;

public class DocumentDetailsWithChildLevelDetails {

    private List<DocumentDetails> documentList;
    private LevelDetails levelDetails;

    public DocumentDetailsWithChildLevelDetails() {
    }

    /**
     * Keeps the given list itself, so later changes to that list show through this object.
     */
    public DocumentDetailsWithChildLevelDetails(List<DocumentDetails> documentList, LevelDetails levelDetails) {
        this.documentList = documentList;
        this.levelDetails = levelDetails;
    }

    public List<DocumentDetails> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<DocumentDetails> documentList) {
        this.documentList = documentList;
    }

    public LevelDetails getLevelDetails() {
        return levelDetails;
    }

    public void setLevelDetails(LevelDetails levelDetails) {
        this.levelDetails = levelDetails;
    }
}
