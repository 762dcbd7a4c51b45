/*
 * Mutable holder for a type code, four move slots and six availability slots.
 */
package siy.tentsunagi;

class Bar {
	public int type;
	public int moves[] = new int[4];
	public int availability[] = new int[6];

}
