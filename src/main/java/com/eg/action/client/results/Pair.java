/*
 * Holds two arbitrary objects in public, writable fields. equals and hashCode are based on both
 * values, and a null part equals only another null part.
 */
package com.eg.action.client.results;

import java.io.Serializable;

/**
 * 自定义键值对类
 */
public final class Pair implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * equals and hashCode read these public fields, so changing them after the pair is used as a
	 * hash key makes the pair unfindable.
	 */
	public Object first;
	public Object second;
	
	
	public Pair(Object first, Object second) {
		super();
		this.first = first;
		this.second = second;
	}

	/**
	 * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
	 */
	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
	
	private int hashOf(Object p) {
		return p == null ? 0 : p.hashCode();
	}
	
	/**
	 * 创建一个键值对
	 */
	public static Pair makePair(Object one, Object two) {
		return new Pair(one, two);
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof Pair)) {
			return false;
		}
		Pair pair = (Pair) obj;
		return eq(this.first, pair.first) && eq(this.second, pair.second);
	}

	@Override
	public final int hashCode() {
		int a = this.hashOf(this.first);
		// Order matters: swapping first and second usually changes the hash. Example with both
		// parts null: a is 0, then a ^= 0 - 0x61c88647 + 0 + 0 gives -0x61c88647.
		a ^= this.hashOf(this.second) - 0x61c88647 + (a << 6) + (a >> 2);
		return a;
	}

	@Override
	public final String toString() {
		StringBuilder buffer = new StringBuilder(); 
		buffer.append("{").append(this.first).append(", ").append(this.second).append("}");
		return buffer.toString();
	}
}
