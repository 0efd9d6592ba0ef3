/*
 * Static screen width and height fields, zero until some code assigns them.
 */
package com.game.btsy.utils;

public class Config {
	/**
	 * 屏幕宽度
	 */
	public static int EXACT_SCREEN_WIDTH;

	/**
	 * 屏幕高度
	 */
	public static int EXACT_SCREEN_HEIGHT;
}
