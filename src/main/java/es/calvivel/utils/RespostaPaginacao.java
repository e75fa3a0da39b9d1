package es.calvivel.utils;

import java.util.ArrayList;
import java.util.List;

/** What a paged grid receives: the records (or groups) of the page and the counts. */
public class RespostaPaginacao {

    private List<Object> data = new ArrayList<>();
    private Integer totalCount;
    private Integer groupCount;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(Integer groupCount) {
        this.groupCount = groupCount;
    }
}
