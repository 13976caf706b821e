package net.my.lib.adapter;

/**
 * Where a flat adapter position falls in a sectioned table: a section header, or row "row" of
 * section "section".
 */
public class IndexPath {
    private final int position;
    private final int section;
    private final int row;
    private final int sections;
    private final int rows;
    private final boolean header;

    /** The header of section. */
    public IndexPath(int position, int section, int sections) {
        this.position = position;
        this.section = section;
        this.sections = sections;
        this.row = -1;
        this.rows = 0;
        this.header = true;
    }

    /** Row row (of rows) in section. */
    public IndexPath(int position, int section, int row, int sections, int rows) {
        this.position = position;
        this.section = section;
        this.row = row;
        this.sections = sections;
        this.rows = rows;
        this.header = false;
    }

    public boolean isHeader() {
        return header;
    }

    public int getPosition() {
        return position;
    }

    public int getSection() {
        return section;
    }

    public int getRow() {
        return row;
    }

    @Override
    public String toString() {
        return header ? "IndexPath{header " + section + "/" + sections + "}"
                : "IndexPath{" + section + "_" + row + " of " + sections + "/" + rows + "}";
    }
}
