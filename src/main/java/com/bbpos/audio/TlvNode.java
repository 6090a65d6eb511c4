/*
 * Holds one node of a tag-value tree, with a path, tag, value and child list, and sorts nodes by
 * tag ignoring case.
 */
package com.bbpos.audio;

import java.util.List;

public class TlvNode implements Comparable<TlvNode>
{
	public String path;
	public boolean constructed;
	public List<TlvNode> children;
	public String tag;
	public String value;

	public int compareByTag(TlvNode other) {
		return this.tag.compareToIgnoreCase(other.tag);
	}


	/**
	 * Orders by tag, ignoring case.
	 */
	@Override
	public int compareTo(TlvNode o) {
		return this.compareByTag(o);
	}
}
