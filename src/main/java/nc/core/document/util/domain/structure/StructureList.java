/*
 * A page of StructureDetails built on PagedListWithDetails, used for both the structure list and a
 * structure's version list.
 */
package nc.core.document.util.domain.structure;

import java.util.List;

import nc.core.systemutil.base.page.PagedListWithDetails;

public class StructureList extends PagedListWithDetails<StructureDetails> {

    public StructureList() {
    }

    public StructureList(int pageSize, long totalElements, List<StructureDetails> list) {
        super(pageSize, totalElements, list);
    }
}
