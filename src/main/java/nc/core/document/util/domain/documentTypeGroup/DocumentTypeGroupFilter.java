/*
 * Adds an optional group name, null until set, to PageFilter's paging for POST
 * /documentTypeGroup/list.
 */
package nc.core.document.util.domain.documentTypeGroup;

import nc.core.systemutil.base.page.PageFilter;

public class DocumentTypeGroupFilter extends PageFilter {

    private String name;

    public DocumentTypeGroupFilter() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
