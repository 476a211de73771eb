package com.wellebex.winner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One K-line indicator of the settings dialog: its name and its parameters, each with its
 * settings key ("kline_index_" + the indicator's key name + its number) and its label.
 */
public class IndicatorItem {

	/** Indicator id, its key name in the settings, and its parameter labels. */
	private static final String[][] PARAMS = {
			{ "MACD", "macd", "SHORT", "LONG", "M" },
			{ "RSI", "rsi", "N1", "N2", "N3" },
			{ "WR", "wr", "N1", "N2" },
			{ "KDJ", "kdj", "N", "M1", "M2" },
			{ "PSY", "psy", "N", "M" },
			{ "BIAS", "bias", "N1", "N2", "N3" },
			{ "BOLL", "boll", "N", "P" },
			{ "DMA", "dma", "N1", "N2", "M" },
			{ "VR", "vr", "N" },
			{ "DMI", "dmi", "N", "M" },
			{ "CCI", "cci", "N" },
			{ "VOL", "volhs", "M1", "M2", "M3" } };

	private final String name;
	private final List<String> paramKeys = new ArrayList<String>();
	private final List<String> paramNames = new ArrayList<String>();

	private IndicatorItem(String name) {
		this.name = name;
	}

	/** The item for an indicator id (MACD, RSI, ...); ASI and OBV have no parameters. */
	public static IndicatorItem create(String name, String id) {
		IndicatorItem item = new IndicatorItem(name);
		for (String[] params : PARAMS) {
			if (params[0].equals(id)) {
				for (int i = 2; i < params.length; i++) {
					item.paramKeys.add("kline_index_" + params[1] + (i - 1));
					item.paramNames.add(params[i]);
				}
			}
		}
		return item;
	}

	public String getName() {
		return name;
	}

	public List<String> getParamKeys() {
		return paramKeys;
	}

	public List<String> getParamNames() {
		return paramNames;
	}
}
