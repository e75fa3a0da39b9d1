package es.calvivel.utils;

import java.util.ArrayList;
import java.util.List;

/** The groups of a column's header filter: one page of groups, their records and the number of groups. */
public class FilterHeaderPaginado {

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

    /** One value of the column and how many records hold it. */
    public static class Grupo {

        private Object key;
        private Integer count;
        private List<Object> items;

        public Grupo(Object key, Integer count) {
            this.key = key;
            this.count = count;
        }

        public Object getKey() {
            return key;
        }

        public Integer getCount() {
            return count;
        }

        public List<Object> getItems() {
            return items;
        }
    }
}
