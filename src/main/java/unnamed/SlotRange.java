/*
 * One slice group: a split draws count pieces from slot start.
 */
package unnamed;

public class SlotRange {
	public int start;
	public int count;
}
