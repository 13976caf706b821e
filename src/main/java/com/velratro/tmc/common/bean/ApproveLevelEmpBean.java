package com.velratro.tmc.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The employees who may approve, for the approver picker. The chosen ones, in order, are the
 * approval levels (1级, 2级, ...): their ids joined by "," are the employee's "approves".
 */
public class ApproveLevelEmpBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String deptname;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDeptname() {
            return deptname;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListBean && ((ListBean) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }
}
