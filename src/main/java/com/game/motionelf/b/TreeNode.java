/*
 * Holds a level starting at 0, a parent starting null and a child list starting empty, all as
 * public fields.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Hierarchy helper
 * 
 */
public class TreeNode {

	public int level;

	public DownloadParams parent;

	public ArrayList children;

	public TreeNode() {
		this.level = 0;
		this.parent = null;
		this.children = new ArrayList();
	}

}
