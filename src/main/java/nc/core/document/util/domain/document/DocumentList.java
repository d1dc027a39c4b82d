/*
 * A page of document details, built on PagedListWithDetails.
 */
package nc.core.document.util.domain.document;

import java.util.List;

import nc.core.systemutil.base.page.PagedListWithDetails;

public class DocumentList extends PagedListWithDetails<DocumentDetails> {

    public DocumentList() {
    }

    public DocumentList(int pageSize, long totalElements, List<DocumentDetails> list) {
        super(pageSize, totalElements, list);
    }

    /**
     * Wraps a whole list as a single page: for three documents, the page size and the total are
     * both 3.
     */
    public DocumentList(List<DocumentDetails> list) {
        super(list.size(), list.size(), list);
    }
}
