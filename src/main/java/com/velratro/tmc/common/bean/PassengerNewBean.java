/*
 * One page of directory results: a hasNextPage flag and a list of ListBean, each with a company
 * name, its departments and its employees. The department and employee lists start empty, and
 * their getters replace a null with a new empty list, so readers can take the size or iterate
 * without a null check. The outer list has no such guard and may be null.
 */
package com.velratro.tmc.common.bean;

import com.velratro.tmc.train.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the company directory under a department: the sub-departments and the staff
 * (list[0]), and whether a further page exists.
 */
public class PassengerNewBean implements Serializable {
    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String companyname;
        /**
         * Starts empty, but setDepartment or a deserializer may still put null here; the getter
         * then replaces it.
         */
        private List<DepartmentBean> department = new ArrayList<>();
        private List<UserBean> employee = new ArrayList<>();

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public List<DepartmentBean> getDepartment() {
            // Replaces null with an empty list and keeps it, so later calls return the same list
            // object.
            if (department == null) department = new ArrayList<>();
            return department;
        }

        public void setDepartment(List<DepartmentBean> department) {
            this.department = department;
        }

        public List<UserBean> getEmployee() {
            if (employee == null) employee = new ArrayList<>();
            return employee;
        }

        public void setEmployee(List<UserBean> employee) {
            this.employee = employee;
        }

        public static class DepartmentBean implements Serializable {
            private int id;
            private String name;
            private boolean hasChildDept;
            /**
             * PassengerNewAdapter shows this as "(n人)" and shows the row arrow when it is above
             * zero.
             */
            private int staffNum;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isHasChildDept() {
                return hasChildDept;
            }

            public int getStaffNum() {
                return staffNum;
            }
        }
    }
}
