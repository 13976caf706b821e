package com.velratro.tmc.hotel.bean;

import com.velratro.tmc.hotel.bean.newbean.OrderApproval;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An approval rule a booking may go to: its id and name, its approvers (shenpirens, each with
 * its level) and whether it is the chosen one.
 */
public class HotelNewApprovePsgsBean implements Serializable {
    private int id;
    private String name;
    private boolean check;
    private List<OrderApproval> shenpirens = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<OrderApproval> getShenpirens() {
        return shenpirens;
    }

    /** The approvers grouped by level, lowest first. */
    public Map<Integer, List<OrderApproval>> getShenpiMap() {
        Map<Integer, List<OrderApproval>> map = new TreeMap<>();
        if (shenpirens == null) return map;
        for (OrderApproval a : shenpirens) {
            Integer level = a.getLevel() == null ? 1 : a.getLevel();
            List<OrderApproval> list = map.get(level);
            if (list == null) {
                list = new ArrayList<>();
                map.put(level, list);
            }
            list.add(a);
        }
        return map;
    }
}
