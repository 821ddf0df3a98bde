package com.valrabex.zhekoudaquan.cache.area;

/**
 * Row and column bounds of an area.
 */
public class Rect2 {

	// has no setter, so it always stays 0
	private int rowStart;
	/**
	 * Only rowEnd, colStart and colEnd can be written from outside. Any range built from this
	 * object starts at row 0.
	 */
	private int rowEnd;
	private int colStart;
	private int colEnd;

	public int getRowStart() {
		return rowStart;
	}
	public void setRowEnd(int rowEnd) {
		this.rowEnd = rowEnd;
	}
	public int getRowEnd() {
		return rowEnd;
	}

	public void setColEnd(int colEnd) {
		this.colEnd = colEnd;
	}

	public int getColEnd() {
		return colEnd;
	}

	public void setColStart(int colStart) {
		this.colStart = colStart;
	}

	public int getColStart() {
		return colStart;
	}
}
