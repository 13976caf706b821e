package com.velratro.tmc.debug;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ExpandHelper;

/**
 * A group row of the debug dialog. Tapping it shows or hides its children (screens, settings)
 * right below it, through ExpandHelper.
 */
public class DebugItem implements ExpandHelper.IExpandBase<Object> {

    private String name;
    private ArrayList<Object> children = new ArrayList<>();
    private boolean expand = false;

    /**
     * The children are copied when the item is made; a null list gives a group without children.
     */
    public DebugItem(String name, List<?> children) {
        this.name = name;
        if (children != null) {
            this.children.addAll(children);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * @return true when the item was collapsed before
     */
    @Override
    public boolean expand() {
        boolean changed = !expand;
        expand = true;
        return changed;
    }

    @Override
    public boolean isExpand() {
        return expand;
    }

    /**
     * @return true when the item was expanded before
     */
    @Override
    public boolean unExpand() {
        boolean changed = expand;
        expand = false;
        return changed;
    }

    @Override
    public ArrayList<Object> getChildren() {
        return children;
    }
}
