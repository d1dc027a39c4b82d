/*
 * Adds a name criterion to PageFilter's paging for POST /structure/list.
 */
package nc.core.document.util.domain.structure;

import nc.core.systemutil.base.page.PageFilter;

/**
 * No name given lists every structure.
 */
public class StructureFilter extends PageFilter {

    /**
     * Starts as the empty string, not null, so getName returns null only after setName(null).
     */
    private String name = "";

    public StructureFilter() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
