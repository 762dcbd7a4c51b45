/*
 * Records one block move: the block, its source grid cell, and its start and end points.
 */
package siy.tentsunagi;

import android.graphics.Point;

public class MoveStep {
	public int fromGridX, fromGridY; 
	public Point fromPoint, toPoint;
	public LevelBlock block;
}
