/*
 * Randomization modes; the config defaults to PER_CHUNK and restores it when the value is null.
 */
package com.dorlera.impossiblecraft.config;

public enum RandomizationMode {
	STABLE,
	PER_PLAYER,
	PER_CHUNK,
	CHAOS
}
