/*
 * Stand-in for the platform's nc.core.systemutil library (not available here): one page of a list.
 */
package nc.core.systemutil.base.page;

import java.util.ArrayList;
import java.util.List;

public class PagedListWithDetails<T> {

    private int pageSize;
    private long totalElements;
    private List<T> list = new ArrayList<>();

    public PagedListWithDetails() {
    }

    public PagedListWithDetails(int pageSize, long totalElements, List<T> list) {
        this.pageSize = pageSize;
        this.totalElements = totalElements;
        this.list = list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(long totalElements) {
        this.totalElements = totalElements;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
