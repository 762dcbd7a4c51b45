/*
 * Mutable holder for a board's start and end values and its bar count.
 */
package siy.tentsunagi;

class BoardData {
	public int start, end;
	public int numberOfBars;
}
