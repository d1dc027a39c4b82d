/*
 * Stand-in for the platform's nc.core.base library (not available here): Spring Data page requests from a
 * filter's paging members. A filter's pages are counted from 1.
 */
package nc.core.base.utils;

import nc.core.systemutil.base.page.PageFilter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

public class PageRequestUtils {

    public static PageRequest newPageRequest(PageFilter filter) {
        return newPageRequest(filter, newSort(filter));
    }

    public static PageRequest newPageRequest(PageFilter filter, Sort sort) {
        return PageRequest.of(filter.getPage() - 1, filter.getPageSize(), sort == null ? Sort.unsorted() : sort);
    }

    public static PageRequest newPageRequest(Integer page, Integer pageSize, Sort.Direction direction, String[] properties) {
        return PageRequest.of(page - 1, pageSize, direction, properties);
    }

    /**
     * @return the filter's order, null when it names no order field
     */
    public static Sort newSort(PageFilter filter) {
        if (StringUtils.isBlank(filter.getOrderBy())) {
            return null;
        }
        return new Sort(Sort.Direction.fromString(filter.getOrderDirection()), filter.getOrderBy());
    }
}
