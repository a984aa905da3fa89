/*
 * Read-only holder for a count of gained game coins, passed to sdkGainGameGold.
 */
package com.veldezo.entity;

/**
 * 获得的游戏金币
 */
public class GainGameGold {
	private int coinCount;

	public GainGameGold(int coinCount) {
		this.coinCount = coinCount;
	}

	public int getCoinCount() {
		return coinCount;
	}
}
