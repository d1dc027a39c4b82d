/*
 * A page of TagDetails built on PagedListWithDetails, returned by GET /tag/list/{page}/{pageSize}.
 */
package nc.core.document.util.domain.tag;

import java.util.List;

import nc.core.systemutil.base.page.PagedListWithDetails;

public class TagList extends PagedListWithDetails<TagDetails> {

    public TagList() {
    }

    public TagList(int pageSize, long totalElements, List<TagDetails> list) {
        super(pageSize, totalElements, list);
    }
}
