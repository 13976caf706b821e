/*
 * Holds one department as a nested DataBean (id, name and parent pid), plus whether it has child
 * departments. getData returns null when data was never filled, so check it before reading the
 * fields.
 */
package com.velratro.tmc.common.bean;

import java.io.Serializable;

/**
 * A department of the company, wrapped as {data: {id, name, ...}}.
 */
public class DeptnameBean implements Serializable {
    private DataBean data;
    private boolean hasChildDept;

    public DataBean getData() {
        return data;
    }

    public boolean isHasChildDept() {
        return hasChildDept;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int pid;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }
    }
}
