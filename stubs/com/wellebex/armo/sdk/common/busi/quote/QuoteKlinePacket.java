package com.wellebex.armo.sdk.common.busi.quote;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;

import com.wellebex.armo.sdk.common.busi.quote.KlineIndicator.Series;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;
import com.wellebex.armo.sdk.common.busi.quote.hk.AnsXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.XRItemHK;

/**
 * Stand-in for the SDK's K-line packet (function 1026). The request names one code under "codes",
 * "period" (16 day, 128 week, 144 month; 192, 48, 64, 80, 96 the 1, 5, 15, 30, 60-minute bars),
 * "count" (bars wanted) and "begin" (bars the caller already holds, counted back from the newest:
 * the answer holds the count bars before those). The answer's record holds code, code_type,
 * period, pre_close (the close of the bar before the first one) and bars, oldest first, as [date,
 * open, high, low, close, volume, money]: the date is yyyyMMdd for day, week (its last day) and
 * month bars, and (year - 1990) * 100000000 + MMddHHmm (the bar's last minute) for minute bars;
 * prices are scaled by priceUnit, volume is in lots and money in yuan. The getters without an
 * index read the bar that setIndex selected. The ex-rights restores change the prices in place
 * (the volumes stay), and the indicators (KlineIndicator) follow the restored prices.
 */
public class QuoteKlinePacket extends QuotePacket {

	public static final int FUNCTION_ID = 1026;

	private static int[] paramMA = { 5, 10, 20 };
	private static int[] paramMACD = { 12, 26, 9 };
	private static int[] paramRSI = { 6, 12, 24 };
	private static int[] paramWR = { 10, 6 };
	private static int[] paramKDJ = { 9, 3, 3 };
	private static int[] paramPSY = { 12, 6 };
	private static int[] paramBIAS = { 6, 12, 24 };
	private static int[] paramVOLHS = { 5, 10 };
	private static int[] paramBOLL = { 20, 2 };
	private static int[] paramDMA = { 10, 50, 10 };
	private static int[] paramVR = { 26 };
	private static int[] paramDMI = { 14, 6 };
	private static int[] paramCCI = { 14 };

	/** No restore: the prices as the server sent them. */
	private static final int RESTORE_NONE = -1;

	private long[] dates = new long[0];
	private double[] rawOpen = new double[0];
	private double[] rawHigh = new double[0];
	private double[] rawLow = new double[0];
	private double[] rawClose = new double[0];
	private long[] volumes = new long[0];
	private double[] money = new double[0];
	private double rawPreClose;

	private double[] open;
	private double[] high;
	private double[] low;
	private double[] close;
	private double preClose;

	private int index;

	/** The restore in force: RESTORE_NONE, or the yyyyMMdd whose prices stay as they are. */
	private int restoreDate = RESTORE_NONE;
	/** The events of that restore: ex-date, cash, bonus shares, rights shares, rights price. */
	private List<double[]> events = new ArrayList<double[]>();

	private final Map<Integer, Series> maSeries = new HashMap<Integer, Series>();
	private final Map<Integer, Series> rsiSeries = new HashMap<Integer, Series>();
	private final Map<Integer, Series> wrSeries = new HashMap<Integer, Series>();
	private final Map<Integer, Series> biasSeries = new HashMap<Integer, Series>();
	private KlineIndicator.MacdData macd;
	private KlineIndicator.KdjData kdj;
	private KlineIndicator.PsyData psy;
	private KlineIndicator.BollData boll;
	private KlineIndicator.DmaData dma;
	private KlineIndicator.AsiData asi;
	private KlineIndicator.VrData vr;
	private KlineIndicator.ObvData obv;
	private KlineIndicator.VolhsData volhs;
	private KlineIndicator.DmiData dmi;
	private KlineIndicator.CciData cci;

	public QuoteKlinePacket() {
		super(FUNCTION_ID);
		initData();
	}

	public QuoteKlinePacket(byte[] bytes) {
		super(bytes);
		JSONArray bars = row.optJSONArray("bars");
		int n = bars == null ? 0 : bars.length();
		double unit = priceUnit(row.optInt("code_type"));
		dates = new long[n];
		rawOpen = new double[n];
		rawHigh = new double[n];
		rawLow = new double[n];
		rawClose = new double[n];
		volumes = new long[n];
		money = new double[n];
		for (int i = 0; i < n; i++) {
			JSONArray b = bars.optJSONArray(i);
			dates[i] = b.optLong(0);
			rawOpen[i] = b.optLong(1) / unit;
			rawHigh[i] = b.optLong(2) / unit;
			rawLow[i] = b.optLong(3) / unit;
			rawClose[i] = b.optLong(4) / unit;
			volumes[i] = b.optLong(5);
			money[i] = b.optDouble(6, 0);
		}
		rawPreClose = row.optLong("pre_close") / unit;
		initData();
	}

	public void setReqBeginPosition(int begin) {
		put("begin", begin);
	}

	public void setReqDay(short count) {
		put("count", count);
	}

	public void setReqPeriod(short period) {
		put("period", period);
	}

	/** Null when the answer holds no bars. */
	@Override
	public Object getAnsDataObj() {
		return getDataSize() == 0 ? null : super.getAnsDataObj();
	}

	public int getDataSize() {
		return dates.length;
	}

	/** Selects the bar the getters without an index read. */
	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	private boolean valid(int i) {
		return i >= 0 && i < dates.length;
	}

	public long getDate() {
		return getDate(index);
	}

	public long getDate(int i) {
		return valid(i) ? dates[i] : 0;
	}

	public float getOpenPrice() {
		return valid(index) ? (float) open[index] : 0;
	}

	public float getMaxPrice() {
		return valid(index) ? (float) high[index] : 0;
	}

	public float getMinPrice() {
		return valid(index) ? (float) low[index] : 0;
	}

	public float getClosePrice() {
		return getClosePrice(index);
	}

	public float getClosePrice(int i) {
		return valid(i) ? (float) close[i] : 0;
	}

	/** The close of the bar before the selected one. */
	public float getPreClosePrice() {
		if (index == 0 && dates.length > 0) {
			return (float) preClose;
		}
		return getClosePrice(index - 1);
	}

	/** getPreClosePrice with the code's decimal places, e.g. "10.50". */
	public String getPreClosePriceStr() {
		int decimals = QuoteSimpleInitPacket.getDecimalPointSize(rowCodeInfo());
		return String.format(Locale.US, "%." + decimals + "f", getPreClosePrice());
	}

	/** Lots dealt in the selected bar. */
	public long getTotalDealAmount() {
		return valid(index) ? volumes[index] : 0;
	}

	public String getTotalDealAmountStr() {
		return String.valueOf(getTotalDealAmount());
	}

	/** Yuan dealt in the selected bar, e.g. "123456789". */
	public String getTotalDealAmountOfMoneyStr() {
		return String.valueOf(valid(index) ? Math.round(money[index]) : 0);
	}

	/** The selected bar's lots against the tradable lots, e.g. "1.25%"; "--" without them. */
	public String getChangedHand(float tradableLots) {
		if (tradableLots <= 0 || !valid(index)) {
			return "--";
		}
		return String.format(Locale.US, "%.2f%%", volumes[index] * 100f / tradableLots);
	}

	/** The ratio that national debt bars show; here the close, as the data holds no other. */
	public float getNationalDebtsRatio(int i) {
		return getClosePrice(i);
	}

	public int getPriceUint() {
		return (int) priceUnit(row.optInt("code_type"));
	}

	/** The highest high of the bars from start to end. */
	public double getTopPriceDuringPointedDays(int start, int end) {
		int from = Math.max(start, 0);
		double r = 0;
		for (int i = from; i <= end && i < dates.length; i++) {
			r = i == from ? high[i] : Math.max(r, high[i]);
		}
		return r;
	}

	/** The lowest low of the bars from start to end. */
	public double getBottomPriceDuringPointedDays(int start, int end) {
		int from = Math.max(start, 0);
		double r = 0;
		for (int i = from; i <= end && i < dates.length; i++) {
			r = i == from ? low[i] : Math.min(r, low[i]);
		}
		return r;
	}

	/** The most lots of one bar from start to end. */
	public long getTopDealAmountDuringPointedDays(int start, int end) {
		int from = Math.max(start, 0);
		long r = 0;
		for (int i = from; i <= end && i < dates.length; i++) {
			r = i == from ? volumes[i] : Math.max(r, volumes[i]);
		}
		return r;
	}

	/** The fewest lots of one bar from start to end. */
	public long getBottomDealAmountDuringPointedDays(int start, int end) {
		int from = Math.max(start, 0);
		long r = 0;
		for (int i = from; i <= end && i < dates.length; i++) {
			r = i == from ? volumes[i] : Math.min(r, volumes[i]);
		}
		return r;
	}

	/** MA(C, n) at the selected bar: the mean of its close and the n - 1 before; 0 before bar n - 1. */
	public float getMA(int n) {
		return ma(n).get(index);
	}

	public float getMATopValue(int n, int start, int end) {
		return KlineIndicator.top(start, end, ma(n));
	}

	public float getMABottomValue(int n, int start, int end) {
		return KlineIndicator.bottom(start, end, ma(n));
	}

	/** Puts the older bars of that packet (an answer for the bars before these) in front. */
	public void addDataBefore(QuoteKlinePacket older) {
		int n = older.getDataSize();
		dates = concat(older.dates, dates);
		rawOpen = concat(older.rawOpen, rawOpen);
		rawHigh = concat(older.rawHigh, rawHigh);
		rawLow = concat(older.rawLow, rawLow);
		rawClose = concat(older.rawClose, rawClose);
		volumes = concat(older.volumes, volumes);
		money = concat(older.money, money);
		if (n > 0) {
			rawPreClose = older.rawPreClose;
		}
		initData();
	}

	private static long[] concat(long[] a, long[] b) {
		long[] r = new long[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private static double[] concat(double[] a, double[] b) {
		double[] r = new double[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/**
	 * Applies the restore in force to the bars and computes the indicators again; the MA, RSI, WR
	 * and BIAS of the periods of setParam_* at once, those of other periods on first use.
	 */
	public void initData() {
		int n = dates.length;
		open = new double[n];
		high = new double[n];
		low = new double[n];
		close = new double[n];
		for (int i = 0; i < n; i++) {
			double[] f = factor(day(dates[i]), false);
			open[i] = f[0] * rawOpen[i] + f[1];
			high[i] = f[0] * rawHigh[i] + f[1];
			low[i] = f[0] * rawLow[i] + f[1];
			close[i] = f[0] * rawClose[i] + f[1];
		}
		double[] f = n == 0 ? new double[] { 1, 0 } : factor(day(dates[0]), true);
		preClose = f[0] * rawPreClose + f[1];
		maSeries.clear();
		rsiSeries.clear();
		wrSeries.clear();
		biasSeries.clear();
		macd = null;
		kdj = null;
		psy = null;
		boll = null;
		dma = null;
		asi = null;
		vr = null;
		obv = null;
		volhs = null;
		dmi = null;
		cci = null;
		for (int p : paramMA) {
			ma(p);
		}
		for (int p : paramRSI) {
			rsi(p);
		}
		for (int p : paramWR) {
			wr(p);
		}
		for (int p : paramBIAS) {
			bias(p);
		}
	}

	/** The yyyyMMdd of a bar's date (minute bars carry the year offset from 1990). */
	private static int day(long date) {
		return (int) (date >= 100000000L ? date / 10000L + 19900000L : date);
	}

	/**
	 * The factors a, b that turn a price of this day into a * price + b under the restore in force.
	 * Before the kept date each event after the day (up to the kept date) applies, oldest first:
	 * (p - cash + rights price * rights) / (1 + bonus + rights); from the kept date on each event
	 * after it (up to the day) is undone, newest first. The day's own event counts as after it for
	 * the close before the day (beforeDay).
	 */
	private double[] factor(int day, boolean beforeDay) {
		double a = 1;
		double b = 0;
		if (restoreDate == RESTORE_NONE) {
			return new double[] { a, b };
		}
		if (day < restoreDate || (beforeDay && day <= restoreDate)) {
			for (double[] e : events) {
				boolean after = beforeDay ? e[0] >= day : e[0] > day;
				if (after && e[0] <= restoreDate) {
					double den = 1 + e[2] + e[3];
					a = a / den;
					b = (b - e[1] + e[4] * e[3]) / den;
				}
			}
		} else {
			for (int k = events.size() - 1; k >= 0; k--) {
				double[] e = events.get(k);
				boolean upToDay = beforeDay ? e[0] < day : e[0] <= day;
				if (e[0] > restoreDate && upToDay) {
					double den = 1 + e[2] + e[3];
					a = a * den;
					b = b * den + e[1] - e[4] * e[3];
				}
			}
		}
		return new double[] { a, b };
	}

	/** Forward restore (前复权): the newest prices stay, older ones are brought down to them. */
	public void fowardRestoreXR(QuoteSimpleXR xr) {
		restore(eventsOf(xr), Integer.MAX_VALUE);
	}

	/** Backward restore (后复权): the oldest prices stay, newer ones are brought up to them. */
	public void backwardRestoreXR(QuoteSimpleXR xr) {
		restore(eventsOf(xr), 0);
	}

	/** Restore to the prices of one day (yyyyMMdd): prices before and after it are brought to it. */
	public void fixedRestoreXR(QuoteSimpleXR xr, int date) {
		restore(eventsOf(xr), date);
	}

	public void fowardRestoreXRHK(QuoteSimpleXRHK xr) {
		restore(eventsOf(xr), Integer.MAX_VALUE);
	}

	public void backwardRestoreXRHK(QuoteSimpleXRHK xr) {
		restore(eventsOf(xr), 0);
	}

	public void fixedRestoreXRHK(QuoteSimpleXRHK xr, int date) {
		restore(eventsOf(xr), date);
	}

	/** Back to the prices as the server sent them. */
	public void cancelRestoreXR() {
		restoreDate = RESTORE_NONE;
		events = new ArrayList<double[]>();
		initData();
	}

	private void restore(List<double[]> list, int date) {
		Collections.sort(list, new Comparator<double[]>() {
			@Override
			public int compare(double[] x, double[] y) {
				return Double.compare(x[0], y[0]);
			}
		});
		events = list;
		restoreDate = date;
		initData();
	}

	private List<double[]> eventsOf(QuoteSimpleXR xr) {
		List<double[]> list = new ArrayList<double[]>();
		AnsXR ans = xr == null ? null : xr.getAnsXRData(rowCodeInfo());
		if (ans != null) {
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			for (XRItem item : ans.xrItemList) {
				c.setTimeInMillis(item.time * 1000L);
				int day = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
				list.add(new double[] { day, item.cash, item.bonus, item.rights, item.rightsPrice });
			}
		}
		return list;
	}

	private List<double[]> eventsOf(QuoteSimpleXRHK xr) {
		List<double[]> list = new ArrayList<double[]>();
		AnsXRHK ans = xr == null ? null : xr.getAnsXRData(rowCodeInfo());
		if (ans != null) {
			for (XRItemHK item : ans.xrItemList) {
				list.add(new double[] { item.exDate, item.cash, item.split - 1, 0, 0 });
			}
		}
		return list;
	}

	public static void setParam_MA(int[] p) {
		paramMA = p;
	}

	public static void setParam_MACD(int[] p) {
		paramMACD = p;
	}

	public static void setParam_RSI(int[] p) {
		paramRSI = p;
	}

	public static void setParam_WR(int[] p) {
		paramWR = p;
	}

	public static void setParam_KDJ(int[] p) {
		paramKDJ = p;
	}

	public static void setParam_PSY(int[] p) {
		paramPSY = p;
	}

	public static void setParam_BIAS(int[] p) {
		paramBIAS = p;
	}

	public static void setParam_VOLHS(int[] p) {
		paramVOLHS = p;
	}

	public static void setParam_BOLL(int[] p) {
		paramBOLL = p;
	}

	public static void setParam_DMA(int[] p) {
		paramDMA = p;
	}

	public static void setParam_VR(int[] p) {
		paramVR = p;
	}

	public static void setParam_DMI(int[] p) {
		paramDMI = p;
	}

	public static void setParam_CCI(int[] p) {
		paramCCI = p;
	}

	Series ma(int n) {
		Series s = maSeries.get(n);
		if (s == null) {
			s = KlineIndicator.ma(close, 0, n);
			maSeries.put(n, s);
		}
		return s;
	}

	Series rsi(int n) {
		Series s = rsiSeries.get(n);
		if (s == null) {
			s = KlineIndicator.rsi(close, n);
			rsiSeries.put(n, s);
		}
		return s;
	}

	Series wr(int n) {
		Series s = wrSeries.get(n);
		if (s == null) {
			s = KlineIndicator.wr(high, low, close, n);
			wrSeries.put(n, s);
		}
		return s;
	}

	Series bias(int n) {
		Series s = biasSeries.get(n);
		if (s == null) {
			s = KlineIndicator.bias(close, ma(n));
			biasSeries.put(n, s);
		}
		return s;
	}

	private double[] volumesAsDouble() {
		double[] v = new double[volumes.length];
		for (int i = 0; i < v.length; i++) {
			v[i] = volumes[i];
		}
		return v;
	}

	/** MACD with setParam_MACD {short, long, mid}, by default {12, 26, 9}. */
	public KlineIndicator.MacdData getMacdData() {
		if (macd == null) {
			macd = new KlineIndicator.MacdData(close, paramMACD);
		}
		return macd;
	}

	/** RSI of any period; those of setParam_RSI (by default {6, 12, 24}) come with the bars. */
	public KlineIndicator.RsiData getRsiData() {
		return new KlineIndicator.RsiData(this);
	}

	/** WR of any period; those of setParam_WR (by default {10, 6}) come with the bars. */
	public KlineIndicator.WrData getWrData() {
		return new KlineIndicator.WrData(this);
	}

	/** KDJ with setParam_KDJ {n, m1, m2}, by default {9, 3, 3}. */
	public KlineIndicator.KdjData getKdjData() {
		if (kdj == null) {
			kdj = new KlineIndicator.KdjData(high, low, close, paramKDJ);
		}
		return kdj;
	}

	/** PSY with setParam_PSY {n, m}, by default {12, 6}. */
	public KlineIndicator.PsyData getPsyData() {
		if (psy == null) {
			psy = new KlineIndicator.PsyData(close, paramPSY);
		}
		return psy;
	}

	/** BIAS of any period; those of setParam_BIAS (by default {6, 12, 24}) come with the bars. */
	public KlineIndicator.BiasData getBiasData() {
		return new KlineIndicator.BiasData(this);
	}

	/** BOLL with setParam_BOLL {n, k}, by default {20, 2}. */
	public KlineIndicator.BollData getBollData() {
		if (boll == null) {
			boll = new KlineIndicator.BollData(close, paramBOLL, getPriceUint());
		}
		return boll;
	}

	/** DMA with setParam_DMA {n1, n2, m}, by default {10, 50, 10}. */
	public KlineIndicator.DmaData getDmaData() {
		if (dma == null) {
			dma = new KlineIndicator.DmaData(close, paramDMA);
		}
		return dma;
	}

	public KlineIndicator.AsiData getAsiData() {
		if (asi == null) {
			asi = new KlineIndicator.AsiData(open, high, low, close);
		}
		return asi;
	}

	/** VR with setParam_VR {n}, by default {26}. */
	public KlineIndicator.VrData getVrData() {
		if (vr == null) {
			vr = new KlineIndicator.VrData(close, volumesAsDouble(), paramVR);
		}
		return vr;
	}

	public KlineIndicator.ObvData getObvData() {
		if (obv == null) {
			obv = new KlineIndicator.ObvData(close, volumesAsDouble());
		}
		return obv;
	}

	/** VOL with setParam_VOLHS {p1, p2}, by default {5, 10}. */
	public KlineIndicator.VolhsData getVolhsData() {
		if (volhs == null) {
			volhs = new KlineIndicator.VolhsData(volumesAsDouble(), paramVOLHS);
		}
		return volhs;
	}

	/** DMI with setParam_DMI {n, m}, by default {14, 6}. */
	public KlineIndicator.DmiData getDmiData() {
		if (dmi == null) {
			dmi = new KlineIndicator.DmiData(high, low, close, paramDMI);
		}
		return dmi;
	}

	/** CCI with setParam_CCI {n}, by default {14}. */
	public KlineIndicator.CciData getCciData() {
		if (cci == null) {
			cci = new KlineIndicator.CciData(high, low, close, paramCCI);
		}
		return cci;
	}
}
