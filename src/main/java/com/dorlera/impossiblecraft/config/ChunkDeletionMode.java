/*
 * Chooses whether ChunkEraser erases chunks after players leave or on a timer.
 */
package com.dorlera.impossiblecraft.config;

public enum ChunkDeletionMode {
	ON_LEAVE,
	TIMER
}
