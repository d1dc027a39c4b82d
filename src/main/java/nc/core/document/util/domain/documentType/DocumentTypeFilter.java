/*
 * Adds three optional criteria to PageFilter's paging: a type name, a group name and a group id.
 * Each stays null until set. DocumentTypeControllerService.list takes this filter on POST
 * /documentType/list.
 */
package nc.core.document.util.domain.documentType;

import nc.core.systemutil.base.page.PageFilter;

public class DocumentTypeFilter extends PageFilter {

    private String name;
    /**
     * The spelling "documenTypeGroup" also forms the bean property names through the getters, so
     * renaming a member changes the names callers send.
     */
    private String documenTypeGroupName;
    private Integer documenTypeGroupId;

    public DocumentTypeFilter() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDocumenTypeGroupName() {
        return documenTypeGroupName;
    }

    public void setDocumenTypeGroupName(String documenTypeGroupName) {
        this.documenTypeGroupName = documenTypeGroupName;
    }

    public Integer getDocumenTypeGroupId() {
        return documenTypeGroupId;
    }

    public void setDocumenTypeGroupId(Integer documenTypeGroupId) {
        this.documenTypeGroupId = documenTypeGroupId;
    }
}
