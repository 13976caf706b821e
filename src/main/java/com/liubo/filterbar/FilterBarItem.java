package com.liubo.filterbar;

/**
 * One tab of a {@link FilterBar}: its title, whether a filter is set on it (select), whether its
 * panel is open (show, kept by the bar), and the colours and drawables its title binder uses for
 * the two states. Subclasses carry the panel's data.
 */
public class FilterBarItem {
    private String name;
    private boolean select;
    private boolean show;
    /** False keeps the panel shut: tapping the tab does nothing. */
    private boolean canShow = true;
    private int selectColor;
    private int uNSelectColor;
    private int selectDrawable;
    private int unSelectDrawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** True while this item's panel is open. */
    public boolean isShow() {
        return show;
    }

    void setShow(boolean show) {
        this.show = show;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public int getuNSelectColor() {
        return uNSelectColor;
    }

    public int getSelectDrawable() {
        return selectDrawable;
    }

    public void setSelectDrawable(int selectDrawable) {
        this.selectDrawable = selectDrawable;
    }

    public int getUnSelectDrawable() {
        return unSelectDrawable;
    }

    public void setUnSelectDrawable(int unSelectDrawable) {
        this.unSelectDrawable = unSelectDrawable;
    }

    /** Fills the common title fields of an item: {@code new Builder<>(new X()).setName("..").build()}. */
    public static class Builder<T extends FilterBarItem> {
        private final T item;

        public Builder(T item) {
            this.item = item;
        }

        public Builder<T> setName(String name) {
            item.setName(name);
            return this;
        }

        public Builder<T> setSelectColor(int color) {
            ((FilterBarItem) item).selectColor = color;
            return this;
        }

        public Builder<T> setUNSelectColor(int color) {
            ((FilterBarItem) item).uNSelectColor = color;
            return this;
        }

        public Builder<T> setSelectDrawable(int drawable) {
            item.setSelectDrawable(drawable);
            return this;
        }

        public Builder<T> setUnSelectDrawable(int drawable) {
            item.setUnSelectDrawable(drawable);
            return this;
        }

        public T build() {
            return item;
        }
    }
}
