/*
 * Stand-in for the platform's nc.core.systemutil library (not available here): the paging members that
 * every filter shares. Pages are counted from 1.
 */
package nc.core.systemutil.base.page;

public class PageFilter {

    private Integer page = 1;
    private Integer pageSize = 20;
    private String orderBy;
    private String orderDirection = "ASC";

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderDirection() {
        return orderDirection;
    }

    public void setOrderDirection(String orderDirection) {
        this.orderDirection = orderDirection;
    }
}
