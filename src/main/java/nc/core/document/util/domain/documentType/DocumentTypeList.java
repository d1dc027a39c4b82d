/*
 * A page of DocumentTypeDetails built on PagedListWithDetails. The constructor passes the page
 * size, the total and the list to the base class.
 */
package nc.core.document.util.domain.documentType;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnore;
import nc.core.systemutil.base.page.PagedListWithDetails;

public class DocumentTypeList extends PagedListWithDetails<DocumentTypeDetails> {

    public DocumentTypeList() {
    }

    public DocumentTypeList(int pageSize, long totalElements, List<DocumentTypeDetails> list) {
        super(pageSize, totalElements, list);
    }

    @JsonIgnore
    public List<DocumentTypeDetails> getDocumentTypeList() {
        return getList();
    }
}
