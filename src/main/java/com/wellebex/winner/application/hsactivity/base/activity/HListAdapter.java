package com.wellebex.winner.application.hsactivity.base.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The rows of an H-list: a stock a row and a figure a column, filled from the fields answer (1039)
 * and the real-time data (101), in the order of the items or sorted by a column. Column types: 0
 * name, 1 price, 2 change, 3 change %, 4 previous close, 5 volume (lots), 6 money, 7 high, 22
 * low, 23 amplitude, 10 volume ratio (量比), 13 speed (涨速: change since the last push), 11
 * turnover (换手), 15 price/book; other types (12 市盈 among them) show "--".
 */
public class HListAdapter extends BaseAdapter {

	private final Context context;
	private String[] titles = new String[0];
	private byte[] types = new byte[0];
	private ArrayList<CodeInfo> items = new ArrayList<CodeInfo>();
	private final HashMap<CodeInfo, Row> rows = new HashMap<CodeInfo, Row>();
	private final ArrayList<Row> shown = new ArrayList<Row>();
	/** 0 for the items' order; column + 1 ascending, -(column + 1) descending. */
	private int sortType;

	public HListAdapter(Context context) {
		this.context = context;
	}

	/** The columns; the sort is dropped. */
	void setColumns(String[] titles, byte[] types) {
		this.titles = titles;
		this.types = types;
		setSortPacket(null, 0);
	}

	/** One title cell a column, tagged with its column index. */
	void fillHeader(LinearLayout header, View.OnClickListener titleClickListener) {
		header.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			TextView cell = cell(i);
			cell.setText(titles[i]);
			cell.setTag(i);
			cell.setOnClickListener(titleClickListener);
			header.addView(cell);
		}
	}

	/** The stocks of the rows, in this order. */
	public void setItems(ArrayList<CodeInfo> items) {
		this.items = items;
		arrange();
	}

	List<CodeInfo> getCodeInfos() {
		return items;
	}

	/**
	 * Sorts the rows as sortType says (see the field). The stand-in sorts the rows it holds, so the
	 * callers pass a null packet.
	 */
	public void setSortPacket(QuoteMacsSortPacket sortPacket, int sortType) {
		this.sortType = sortType;
		arrange();
	}

	int getSortType() {
		return sortType;
	}

	void setFields(QuoteFieldsPacket packet) {
		for (CodeInfo codeInfo : items) {
			if (packet.setAnsCodeInfo(codeInfo)) {
				row(codeInfo).setFields(packet);
			}
		}
		arrange();
	}

	void setRealTime(QuoteRealTimePacket packet) {
		for (CodeInfo codeInfo : items) {
			if (packet.setAnsCodeInfo(codeInfo)) {
				row(codeInfo).setRealTime(packet);
			}
		}
		arrange();
	}

	/** The stock of a row, for its quote screen. */
	StockInfo2 getStock(int position) {
		Row row = shown.get(position);
		StockInfo2 stock = new StockInfo2();
		stock.setCodeInfo(row.codeInfo);
		stock.setStockName(row.name);
		stock.setNewPrice(row.newPrice);
		stock.setPreClosePrice(row.preClose);
		return stock;
	}

	private Row row(CodeInfo codeInfo) {
		Row row = rows.get(codeInfo);
		if (row == null) {
			row = new Row(codeInfo);
			rows.put(codeInfo, row);
		}
		return row;
	}

	/** Puts the rows of the items in the order shown and redraws them. */
	private void arrange() {
		shown.clear();
		for (CodeInfo codeInfo : items) {
			shown.add(row(codeInfo));
		}
		int column = Math.abs(sortType) - 1;
		if (column >= 0 && column < types.length) {
			final byte type = types[column];
			final int sign = sortType > 0 ? 1 : -1;
			Collections.sort(shown, new Comparator<Row>() {
				@Override
				public int compare(Row a, Row b) {
					if (type == 0) {
						return sign * a.text(type).compareTo(b.text(type));
					}
					float x = a.value(type);
					float y = b.value(type);
					// rows without the figure go last either way
					if (Float.isNaN(x) || Float.isNaN(y)) {
						return Float.isNaN(x) ? (Float.isNaN(y) ? 0 : 1) : -1;
					}
					return sign * Float.compare(x, y);
				}
			});
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position).codeInfo;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout line = (LinearLayout) convertView;
		if (line == null || line.getChildCount() != titles.length) {
			line = new LinearLayout(context);
			for (int i = 0; i < titles.length; i++) {
				line.addView(cell(i));
			}
		}
		Row row = shown.get(position);
		for (int i = 0; i < titles.length; i++) {
			byte type = i < types.length ? types[i] : -1;
			TextView cell = (TextView) line.getChildAt(i);
			cell.setText(row.text(type));
			cell.setTextColor(row.color(type));
		}
		return line;
	}

	/** A cell of column i: the first (names) is wider. */
	private TextView cell(int i) {
		TextView cell = new TextView(context);
		cell.setWidth(AppUtil.dip2px(i == 0 ? 96 : 80));
		cell.setPadding(AppUtil.dip2px(4), AppUtil.dip2px(10), AppUtil.dip2px(4), AppUtil.dip2px(10));
		cell.setSingleLine(true);
		cell.setTextSize(15);
		cell.setTextColor(ColorUtil.textColor);
		return cell;
	}

	/** One stock's figures; NaN (shown "--") until an answer brings them. */
	private static final class Row {
		final CodeInfo codeInfo;
		String name;
		float newPrice = Float.NaN;
		float preClose;
		float high = Float.NaN;
		float low;
		long volume;
		float money;
		int hand;
		/** Tradable shares, the 5-day volume for the volume ratio and the net assets a share. */
		float tradableShares;
		float fiveDayVolume;
		float netAssets;
		String amplitude = "--";
		String volumeRatio = "--";
		String turnover = "--";
		float speed = Float.NaN;

		Row(CodeInfo codeInfo) {
			this.codeInfo = codeInfo;
		}

		void setFields(QuoteFieldsPacket packet) {
			name = packet.getStockName();
			newPrice = packet.getNewPrice();
			preClose = packet.getPreClosePrice();
			money = packet.getMoney();
			hand = packet.getHand();
			tradableShares = packet.getCapitalizationPassA() * 10000;
			fiveDayVolume = packet.getFiveDayVol();
			netAssets = packet.getFinancePerAssets();
		}

		void setRealTime(QuoteRealTimePacket packet) {
			float price = packet.getNewPrice();
			if (!Float.isNaN(newPrice) && newPrice != 0) {
				speed = (price - newPrice) * 100 / newPrice;
			}
			newPrice = price;
			high = packet.getMaxDealPrice();
			low = packet.getMinDealPrice();
			volume = packet.getTotalDealAmount();
			money = packet.getTotalAmountOfMoney();
			hand = packet.getHand();
			amplitude = packet.getZhenFu(preClose);
			volumeRatio = packet.getLiangBi(fiveDayVolume);
			turnover = packet.getChangedHand(tradableShares);
		}

		/** The figure of a column type; NaN when there is none. */
		float value(byte type) {
			if (Float.isNaN(newPrice)) {
				return Float.NaN;
			}
			switch (type) {
			case 1:
				return newPrice;
			case 2:
				return newPrice - preClose;
			case 3:
				return preClose == 0 ? Float.NaN : (newPrice - preClose) * 100 / preClose;
			case 4:
				return preClose;
			case 5:
				return hand > 0 ? volume / hand : volume;
			case 6:
				return money;
			case 7:
				return high;
			case 22:
				return Float.isNaN(high) ? Float.NaN : low;
			case 23:
				return parse(amplitude);
			case 10:
				return parse(volumeRatio);
			case 13:
				return speed;
			case 11:
				return parse(turnover);
			case 15:
				return netAssets > 0 ? newPrice / netAssets : Float.NaN;
			default:
				return Float.NaN;
			}
		}

		String text(byte type) {
			if (type == 0) {
				return name != null ? name : codeInfo.getCode();
			}
			float value = value(type);
			if (Float.isNaN(value)) {
				return "--";
			}
			switch (type) {
			case 1:
			case 4:
			case 7:
			case 22:
				return QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(value);
			case 2:
				return AppUtil.formatUpDown(codeInfo, newPrice, preClose);
			case 3:
				return AppUtil.formatUpDownPercent(newPrice, preClose);
			case 5:
			case 6:
				return AppUtil.formatNumber(String.valueOf(value), 2);
			case 11:
			case 13:
			case 23:
				return QuoteSimpleInitPacket.DECIMALFORMAT_2.format(value) + "%";
			default:
				return QuoteSimpleInitPacket.DECIMALFORMAT_2.format(value);
			}
		}

		/** Prices and changes in red or green against the previous close; the rest plain. */
		int color(byte type) {
			switch (type) {
			case 1:
			case 2:
			case 3:
				return ColorUtil.getPriceColor(newPrice, preClose);
			case 7:
				return ColorUtil.getPriceColor(high, preClose);
			case 22:
				return ColorUtil.getPriceColor(low, preClose);
			case 13:
				return ColorUtil.getPriceColor(speed, 0);
			default:
				return ColorUtil.textColor;
			}
		}

		/** A figure text such as "1.25%"; NaN for "--". */
		private static float parse(String text) {
			try {
				return Float.parseFloat(text.replace("%", ""));
			} catch (NumberFormatException e) {
				return Float.NaN;
			}
		}
	}
}
