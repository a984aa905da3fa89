/*
 * Read-only holder for a count of spent game coins, passed to sdkCsptGameGold.
 */
package com.veldezo.entity;

/**
 * 消费的游戏金币
 */
public class ConsumptionGameGold {
	private int coinCount;

	public ConsumptionGameGold(int coinCount) {
		this.coinCount = coinCount;
	}

	public int getCoinCount() {
		return coinCount;
	}
}
