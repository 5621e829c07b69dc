/*
 * Holds one page of results: a page number, name, code, label, count, total and an item list that
 * starts empty. count and total are set separately and are not derived from the list, so each
 * holds whatever the caller stored. setItems swaps in the caller's list.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Aggregated paged data
 * 
 */
public class PagedResult {

	private int page;

	private String name;

	private ArrayList items;

	private String code;

	private String label;

	private int count;

	private int total;

	public PagedResult() {
		this.items = new ArrayList();
	}

	public String getName() {
		return this.name;
	}

	public void setPage(int value) {
		this.page = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public String getCode() {
		return this.code;
	}

	public void setTotal(int value) {
		this.total = value;
	}

	public void setCode(String val) {
		this.code = val;
	}

	public String getLabel() {
		return this.label;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLabel(String val) {
		this.label = val;
	}

	public int getCount() {
		return this.count;
	}

	public ArrayList getItems() {
		return this.items;
	}

}
