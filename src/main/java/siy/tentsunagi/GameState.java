/*
 * Two-value game state: either paused or playing.
 */
package siy.tentsunagi;

enum GameState {
	STATE_PAUSED, STATE_PLAYING
}
