package com.wellebex.armo.quote.realtime;

/**
 * Stand-in for the SDK's real-time record of one code, as a push (QuoteRtdAutoPacket
 * getRealTimeData) carries it. Prices are integers scaled by the type's priceUnit.
 */
public class RealTimeData {

	private final Data data;

	public RealTimeData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	/** The figures of the record. */
	public static class Data {
		private final int newPrice;
		private final float totalAmount;

		public Data(int newPrice, float totalAmount) {
			this.newPrice = newPrice;
			this.totalAmount = totalAmount;
		}

		/** The last price, scaled by priceUnit. */
		public int getNewPrice() {
			return newPrice;
		}

		/** The turnover (money); indexes of market 0x1000 count it in hundreds. */
		public float getTotalAmount() {
			return totalAmount;
		}
	}
}
