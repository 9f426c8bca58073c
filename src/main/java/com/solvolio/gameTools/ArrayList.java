/*
 * A growable list backed by an Object array. The array starts at 20 slots, or the given size, and
 * grows by 5 each time an add finds it full. Removals shift or swap entries and null out the freed
 * slot. Lookups compare with equals over the first size entries. No index is checked against size.
 */
package com.solvolio.gameTools;

public class ArrayList {
	
	private static final int ADD_OFFSET = 5;
	private static final int INITIALIZE_SIZE = 20;
	
	
	private Object[] buf;
	private int size;

	public int range, select,range_start,range_end;

	public ArrayList() {
		this(INITIALIZE_SIZE);
	}

	public ArrayList(int size) {
		this.buf = new Object[size];
	}

	public Object elementAt(int i) {
		return this.buf[i];
	}
	
	public void addElement(Object obj) {
		if (this.size == this.buf.length) {
			Object[] b = new Object[this.buf.length + ADD_OFFSET];
			System.arraycopy(this.buf, 0, b, 0, this.size);
			this.buf = b;
		}
		this.buf[this.size++] = obj;
	}
	
	public void setElementAt(int i, Object obj) {
		this.buf[i] = obj;
	}
	
	/**
	 * When full, this copies around the gap straight into the larger array. Example: at size 20
	 * and capacity 20, addElementAt(3,x) copies 0–2 and 3–19 to 4–20, puts x at 3, and leaves size
	 * 21 in 25 slots.
	 */
	public void addElementAt(int i, Object obj) {
		
		if (this.size == this.buf.length){
			Object[] b = new Object[this.buf.length + ADD_OFFSET];
			System.arraycopy(this.buf, 0, b, 0, i);
			System.arraycopy(this.buf, i, b, i + 1, this.size - i);
			this.buf = b;
		} else {
			System.arraycopy(this.buf, i, this.buf, i + 1, this.size - i);
		}
		
		this.buf[i] = obj;

		this.size++;
	}
	
	public void swapElementAt(int pos1, int pos2) {
		Object tmp = this.buf[pos1];
		this.buf[pos1] = this.buf[pos2];
		this.buf[pos2] = tmp;
	}

	public void fastRemoveElementAt(int i) {
		// Moves the last element into slot i in constant time, so element order is not kept.
		this.buf[i] = this.buf[this.size - 1];
		this.buf[this.size - 1] = null;
		this.size--;
	}
	
	public void removeElementAt(int i) {
		// Shifts the tail left by one and nulls the freed last slot.
		System.arraycopy(this.buf, i + 1, this.buf, i, this.size -
				(i + 1));
		this.buf[--this.size] = null;
	}
	
	public void removeElement(Object obj) {
		
		int index = -1;
		
		for (int i = 0; i < this.size; i++) {
			// Calls equals on the stored element, so every element before a match must be
			// non-null.
			if (this.buf[i].equals(obj)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			removeElementAt(index);
		} else {
			System.out.println("Wrong in removeElement! do not find the fix Object");
		}
	}

	public boolean contains(Object obj) {
		
		for (int i = 0; i < this.size; i++) {
			if (this.buf[i].equals(obj)) {
				return true;
			}
		}
		
		return false;
	}
	
	public int size() {
		return this.size;
	}
	
	public void fastReset() {
		// Keeps the array and its references. Later adds overwrite the slots.
		this.size = 0;
	}
	
	public int getIndex(Object obj) {
		
		int index = -1;
		
		for (int i = 0; i < this.size; i++) {
			if (this.buf[i].equals(obj)) {
				index = i;
				break;
			}
		}
		
		return index;
	}
}
