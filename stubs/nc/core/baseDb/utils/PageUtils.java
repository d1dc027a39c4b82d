/*
 * Stand-in for the platform's nc.core.baseDb library (not available here).
 */
package nc.core.baseDb.utils;

import java.util.List;
import java.util.function.Function;

import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.data.domain.Page;

public class PageUtils {

    /**
     * @param mapper turns the page's entities into their details
     */
    public static <E, D> PagedListWithDetails<D> newPagedListWithDetailsFromListFunction(Page<E> page, Function<List<E>, List<D>> mapper) {
        return new PagedListWithDetails<>(page.getSize(), page.getTotalElements(), mapper.apply(page.getContent()));
    }
}
