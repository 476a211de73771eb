package com.wellebex.armo.quote;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's option contract data, carried by a fields answer (QuoteFieldsPacket
 * getOptionInfo). The exercise price is scaled by the type's priceUnit; dates are yyyyMMdd.
 */
public class OptionInfo {

	private final JSONObject data;

	public OptionInfo(JSONObject data) {
		this.data = data == null ? new JSONObject() : data;
	}

	public String getUnderlyingSecurityName() {
		return data.optString("underlying_name");
	}

	public String getUnderlyingSecurityCode() {
		return data.optString("underlying_code");
	}

	public int getOptionUnit() {
		return data.optInt("option_unit");
	}

	public int getExercisePrice() {
		return data.optInt("exercise_price");
	}

	public int getOptionExerciseDate() {
		return data.optInt("exercise_date");
	}

	public int getOptionExpireDate() {
		return data.optInt("expire_date");
	}
}
