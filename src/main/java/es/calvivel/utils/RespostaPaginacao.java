package es.calvivel.utils;

import java.util.List;

/**
 * One page of a grid: its rows and the total number of rows.
 */
public class RespostaPaginacao {

    private List<Object> data;
    private int totalCount;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
