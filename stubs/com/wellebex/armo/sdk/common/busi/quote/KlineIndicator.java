package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's K-line indicators, which QuoteKlinePacket computes from its bars (after
 * any ex-rights restore) with the parameters of its static setParam_* calls. Each class holds the
 * series of one indicator, one value per bar. A bar with too few bars before it for the formula
 * has no value and reads 0; the Top/Bottom getters give the largest and smallest value of the bars
 * from start to end (both included) that have one, 0 when none has. Prices are in yuan, except
 * BOLL, which is scaled by the price unit as the prices travel (the K-line view divides it by
 * getPriceUint); volumes are in lots.
 */
public final class KlineIndicator {

	private KlineIndicator() {
	}

	/** One value per bar; bars before first have none. */
	static final class Series {
		final double[] values;
		final int first;

		Series(double[] values, int first) {
			this.values = values;
			this.first = first;
		}

		boolean has(int i) {
			return i >= first && i < values.length;
		}

		float get(int i) {
			return has(i) ? (float) values[i] : 0;
		}
	}

	/** The largest value of these series from start to end, 0 when none has a value there. */
	static float top(int start, int end, Series... series) {
		return extreme(start, end, true, series);
	}

	/** The smallest value of these series from start to end, 0 when none has a value there. */
	static float bottom(int start, int end, Series... series) {
		return extreme(start, end, false, series);
	}

	private static float extreme(int start, int end, boolean top, Series... series) {
		boolean found = false;
		double result = 0;
		for (Series s : series) {
			for (int i = Math.max(start, s.first); i <= end && i < s.values.length; i++) {
				if (!found || (top ? s.values[i] > result : s.values[i] < result)) {
					result = s.values[i];
					found = true;
				}
			}
		}
		return (float) result;
	}

	/** Simple moving average of n values of x, where x has values from first on. */
	static Series ma(double[] x, int first, int n) {
		double[] out = new double[x.length];
		if (n <= 0) {
			return new Series(out, x.length);
		}
		double sum = 0;
		for (int i = first; i < x.length; i++) {
			sum += x[i];
			if (i - n >= first) {
				sum -= x[i - n];
			}
			if (i >= first + n - 1) {
				out[i] = sum / n;
			}
		}
		return new Series(out, first + n - 1);
	}

	/** Exponential moving average: e[0] = x[0], e[i] = (2 x[i] + (n - 1) e[i - 1]) / (n + 1). */
	static double[] ema(double[] x, int n) {
		double[] out = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			out[i] = i == 0 ? x[0] : (2 * x[i] + (n - 1) * out[i - 1]) / (n + 1);
		}
		return out;
	}

	private static double highest(double[] x, int from, int to) {
		double r = x[from];
		for (int k = from + 1; k <= to; k++) {
			r = Math.max(r, x[k]);
		}
		return r;
	}

	private static double lowest(double[] x, int from, int to) {
		double r = x[from];
		for (int k = from + 1; k <= to; k++) {
			r = Math.min(r, x[k]);
		}
		return r;
	}

	/** MACD(short, long, mid): DIFF = EMA(C,short) - EMA(C,long), DEA = EMA(DIFF,mid), MACD = 2 (DIFF - DEA). */
	public static final class MacdData {
		private final Series diff;
		private final Series dea;
		private final Series macd;

		MacdData(double[] c, int[] p) {
			double[] s = ema(c, p[0]);
			double[] l = ema(c, p[1]);
			double[] d = new double[c.length];
			for (int i = 0; i < c.length; i++) {
				d[i] = s[i] - l[i];
			}
			double[] e = ema(d, p[2]);
			double[] m = new double[c.length];
			for (int i = 0; i < c.length; i++) {
				m[i] = 2 * (d[i] - e[i]);
			}
			diff = new Series(d, 0);
			dea = new Series(e, 0);
			macd = new Series(m, 0);
		}

		public float getDIFF(int i) {
			return diff.get(i);
		}

		public float getDea(int i) {
			return dea.get(i);
		}

		public float getMACD(int i) {
			return macd.get(i);
		}

		/** Over DIFF, DEA and MACD. */
		public float getMACDTopValue(int start, int end) {
			return top(start, end, diff, dea, macd);
		}

		public float getMACDBottomValue(int start, int end) {
			return bottom(start, end, diff, dea, macd);
		}
	}

	/**
	 * RSI(n) after Wilder: from bar n, the mean gain and mean loss of the first n changes of the
	 * close, then avg = (avg (n - 1) + this change's gain or loss) / n; RSI = 100 gain / (gain +
	 * loss), 50 when both are 0. Any n is computed on first use.
	 */
	public static final class RsiData {
		private final QuoteKlinePacket packet;

		RsiData(QuoteKlinePacket packet) {
			this.packet = packet;
		}

		public float getRSI(int n, int i) {
			return packet.rsi(n).get(i);
		}

		public float getRSITopValue(int n, int start, int end) {
			return top(start, end, packet.rsi(n));
		}

		public float getRSIBottomValue(int n, int start, int end) {
			return bottom(start, end, packet.rsi(n));
		}
	}

	static Series rsi(double[] c, int n) {
		double[] out = new double[c.length];
		if (n <= 0) {
			return new Series(out, c.length);
		}
		double gain = 0;
		double loss = 0;
		for (int i = 1; i < c.length; i++) {
			double change = c[i] - c[i - 1];
			double g = Math.max(change, 0);
			double l = Math.max(-change, 0);
			if (i <= n) {
				gain += g / n;
				loss += l / n;
			} else {
				gain = (gain * (n - 1) + g) / n;
				loss = (loss * (n - 1) + l) / n;
			}
			if (i >= n) {
				out[i] = gain + loss == 0 ? 50 : 100 * gain / (gain + loss);
			}
		}
		return new Series(out, n);
	}

	/**
	 * WR(n) = 100 (HHV(H,n) - C) / (HHV(H,n) - LLV(L,n)) over the last n bars, 50 when the range is
	 * 0; from bar n - 1. Any n is computed on first use.
	 */
	public static final class WrData {
		private final QuoteKlinePacket packet;

		WrData(QuoteKlinePacket packet) {
			this.packet = packet;
		}

		public float getWR(int n, int i) {
			return packet.wr(n).get(i);
		}
	}

	static Series wr(double[] h, double[] l, double[] c, int n) {
		double[] out = new double[c.length];
		if (n <= 0) {
			return new Series(out, c.length);
		}
		for (int i = n - 1; i < c.length; i++) {
			double hh = highest(h, i - n + 1, i);
			double ll = lowest(l, i - n + 1, i);
			out[i] = hh == ll ? 50 : 100 * (hh - c[i]) / (hh - ll);
		}
		return new Series(out, n - 1);
	}

	/**
	 * KDJ(n, m1, m2): RSV = 100 (C - LLV(L,n)) / (HHV(H,n) - LLV(L,n)) over the last n bars (fewer
	 * at the start), 50 when the range is 0; K = ((m1 - 1) K' + RSV) / m1 and D = ((m2 - 1) D' + K)
	 * / m2 with K' and D' the previous bar's, 50 before the first bar; J = 3 K - 2 D.
	 */
	public static final class KdjData {
		private final Series k;
		private final Series d;
		private final Series j;

		KdjData(double[] h, double[] l, double[] c, int[] p) {
			double[] kv = new double[c.length];
			double[] dv = new double[c.length];
			double[] jv = new double[c.length];
			double prevK = 50;
			double prevD = 50;
			for (int i = 0; i < c.length; i++) {
				int from = Math.max(0, i - p[0] + 1);
				double hh = highest(h, from, i);
				double ll = lowest(l, from, i);
				double rsv = hh == ll ? 50 : 100 * (c[i] - ll) / (hh - ll);
				kv[i] = ((p[1] - 1) * prevK + rsv) / p[1];
				dv[i] = ((p[2] - 1) * prevD + kv[i]) / p[2];
				jv[i] = 3 * kv[i] - 2 * dv[i];
				prevK = kv[i];
				prevD = dv[i];
			}
			k = new Series(kv, 0);
			d = new Series(dv, 0);
			j = new Series(jv, 0);
		}

		public float getKData(int i) {
			return k.get(i);
		}

		public float getDData(int i) {
			return d.get(i);
		}

		public float getJData(int i) {
			return j.get(i);
		}

		/** Over K, D and J. */
		public float getKDJTopValue(int start, int end) {
			return top(start, end, k, d, j);
		}

		public float getKDJBottomValue(int start, int end) {
			return bottom(start, end, k, d, j);
		}
	}

	/**
	 * PSY(n, m): 100 times the share of rising closes among the last n changes, from bar n; PSYMA =
	 * MA(PSY, m).
	 */
	public static final class PsyData {
		private final Series psy;
		private final Series psyMa;

		PsyData(double[] c, int[] p) {
			int n = p[0];
			double[] out = new double[c.length];
			for (int i = n; n > 0 && i < c.length; i++) {
				int ups = 0;
				for (int k = i - n + 1; k <= i; k++) {
					if (c[k] > c[k - 1]) {
						ups++;
					}
				}
				out[i] = 100.0 * ups / n;
			}
			psy = new Series(out, n > 0 ? n : c.length);
			psyMa = ma(out, psy.first, p[1]);
		}

		public float getPSY(int i) {
			return psy.get(i);
		}

		public float getPSYMA(int i) {
			return psyMa.get(i);
		}

		/** Over PSY and PSYMA. */
		public float getPSYAndPSYMATopValue(int start, int end) {
			return top(start, end, psy, psyMa);
		}

		public float getPSYAndPSYMABottomValue(int start, int end) {
			return bottom(start, end, psy, psyMa);
		}
	}

	/** BIAS(n) = 100 (C - MA(C,n)) / MA(C,n), from bar n - 1. Any n is computed on first use. */
	public static final class BiasData {
		private final QuoteKlinePacket packet;

		BiasData(QuoteKlinePacket packet) {
			this.packet = packet;
		}

		public float getBIAS(int n, int i) {
			return packet.bias(n).get(i);
		}

		public float getBIASTopValue(int n, int start, int end) {
			return top(start, end, packet.bias(n));
		}

		public float getBIASBottomValue(int n, int start, int end) {
			return bottom(start, end, packet.bias(n));
		}
	}

	static Series bias(double[] c, Series ma) {
		double[] out = new double[c.length];
		for (int i = ma.first; i < c.length; i++) {
			out[i] = ma.values[i] == 0 ? 0 : 100 * (c[i] - ma.values[i]) / ma.values[i];
		}
		return new Series(out, ma.first);
	}

	/**
	 * BOLL(n, k): MID = MA(C,n), UPPER = MID + k SD, LOWER = MID - k SD, where SD is the standard
	 * deviation of the last n closes (divided by n); from bar n - 1; scaled by the price unit.
	 */
	public static final class BollData {
		private final Series mid;
		private final Series up;
		private final Series down;

		BollData(double[] c, int[] p, int unit) {
			int n = p[0];
			Series m = ma(c, 0, n);
			double[] mv = new double[c.length];
			double[] uv = new double[c.length];
			double[] dv = new double[c.length];
			for (int i = m.first; i < c.length; i++) {
				double sum = 0;
				for (int k = i - n + 1; k <= i; k++) {
					sum += (c[k] - m.values[i]) * (c[k] - m.values[i]);
				}
				double sd = Math.sqrt(sum / n);
				mv[i] = m.values[i] * unit;
				uv[i] = (m.values[i] + p[1] * sd) * unit;
				dv[i] = (m.values[i] - p[1] * sd) * unit;
			}
			mid = new Series(mv, m.first);
			up = new Series(uv, m.first);
			down = new Series(dv, m.first);
		}

		public float getMPData(int i) {
			return mid.get(i);
		}

		public float getUPData(int i) {
			return up.get(i);
		}

		public float getDOWNData(int i) {
			return down.get(i);
		}

		public float getUPTopValue(int start, int end) {
			return top(start, end, up);
		}

		public float getMBTopValue(int start, int end) {
			return top(start, end, mid);
		}

		public float getDOWNTopValue(int start, int end) {
			return top(start, end, down);
		}

		public float getUPBottomValue(int start, int end) {
			return bottom(start, end, up);
		}

		public float getMBBottomValue(int start, int end) {
			return bottom(start, end, mid);
		}

		public float getDOWNBottomValue(int start, int end) {
			return bottom(start, end, down);
		}
	}

	/** DMA(n1, n2, m): DDD = MA(C,n1) - MA(C,n2), AMA = MA(DDD,m). */
	public static final class DmaData {
		private final Series ddd;
		private final Series ama;

		DmaData(double[] c, int[] p) {
			Series s = ma(c, 0, p[0]);
			Series l = ma(c, 0, p[1]);
			int first = Math.max(s.first, l.first);
			double[] out = new double[c.length];
			for (int i = first; i < c.length; i++) {
				out[i] = s.values[i] - l.values[i];
			}
			ddd = new Series(out, first);
			ama = ma(out, first, p[2]);
		}

		public float getDDDData(int i) {
			return ddd.get(i);
		}

		public float getAMAData(int i) {
			return ama.get(i);
		}

		public float getDDDTopValue(int start, int end) {
			return top(start, end, ddd);
		}

		public float getAMATopValue(int start, int end) {
			return top(start, end, ama);
		}

		public float getDDDBottomValue(int start, int end) {
			return bottom(start, end, ddd);
		}

		public float getAMABottomValue(int start, int end) {
			return bottom(start, end, ama);
		}
	}

	/**
	 * ASI, the accumulated swing index (no parameters): with LC, LO, LL the previous close, open and
	 * low, AA = |H - LC|, BB = |L - LC|, CC = |H - LL|, DD = |LC - LO|; R = AA + BB/2 + DD/4 when AA
	 * is the largest of AA, BB, CC, BB + AA/2 + DD/4 when BB is, else CC + DD/4; X = (C - LC) + (C -
	 * O)/2 + (LC - LO); SI = 16 X / R max(AA, BB) (0 when R is 0); ASI = the sum of SI from the
	 * second bar on (0 at the first); ASIMA = MA(ASI, 6).
	 */
	public static final class AsiData {
		static final int MA = 6;

		private final Series asi;
		private final Series asiMa;

		AsiData(double[] o, double[] h, double[] l, double[] c) {
			double[] out = new double[c.length];
			for (int i = 1; i < c.length; i++) {
				double lc = c[i - 1];
				double lo = o[i - 1];
				double aa = Math.abs(h[i] - lc);
				double bb = Math.abs(l[i] - lc);
				double cc = Math.abs(h[i] - l[i - 1]);
				double dd = Math.abs(lc - lo);
				double r;
				if (aa > bb && aa > cc) {
					r = aa + bb / 2 + dd / 4;
				} else if (bb > cc && bb > aa) {
					r = bb + aa / 2 + dd / 4;
				} else {
					r = cc + dd / 4;
				}
				double x = (c[i] - lc) + (c[i] - o[i]) / 2 + (lc - lo);
				double si = r == 0 ? 0 : 16 * x / r * Math.max(aa, bb);
				out[i] = out[i - 1] + si;
			}
			asi = new Series(out, 0);
			asiMa = ma(out, 0, MA);
		}

		public float getASIData(int i) {
			return asi.get(i);
		}

		public float getASIMAData(int i) {
			return asiMa.get(i);
		}

		public float getASITopValue(int start, int end) {
			return top(start, end, asi);
		}

		public float getASIMATopValue(int start, int end) {
			return top(start, end, asiMa);
		}

		public float getASIBottomValue(int start, int end) {
			return bottom(start, end, asi);
		}

		public float getASIMABottomValue(int start, int end) {
			return bottom(start, end, asiMa);
		}
	}

	/**
	 * VR(n) = 100 (UV + FV/2) / (DV + FV/2), where UV, DV and FV add the volumes of the bars among
	 * the last n whose close rose, fell or stayed against the bar before; from bar n; 0 when the
	 * divisor is 0.
	 */
	public static final class VrData {
		private final Series vr;

		VrData(double[] c, double[] v, int[] p) {
			int n = p[0];
			double[] out = new double[c.length];
			for (int i = n; n > 0 && i < c.length; i++) {
				double up = 0;
				double down = 0;
				double flat = 0;
				for (int k = i - n + 1; k <= i; k++) {
					if (c[k] > c[k - 1]) {
						up += v[k];
					} else if (c[k] < c[k - 1]) {
						down += v[k];
					} else {
						flat += v[k];
					}
				}
				out[i] = down + flat / 2 == 0 ? 0 : 100 * (up + flat / 2) / (down + flat / 2);
			}
			vr = new Series(out, n > 0 ? n : c.length);
		}

		public float getVRData(int i) {
			return vr.get(i);
		}

		public float getVRTopValue(int start, int end) {
			return top(start, end, vr);
		}

		public float getVRBottomValue(int start, int end) {
			return bottom(start, end, vr);
		}
	}

	/** OBV: 0 at the first bar, then plus the volume when the close rose, minus it when it fell. */
	public static final class ObvData {
		private final Series obv;

		ObvData(double[] c, double[] v) {
			double[] out = new double[c.length];
			for (int i = 1; i < c.length; i++) {
				out[i] = out[i - 1] + (c[i] > c[i - 1] ? v[i] : c[i] < c[i - 1] ? -v[i] : 0);
			}
			obv = new Series(out, 0);
		}

		public float getOBVData(int i) {
			return obv.get(i);
		}

		public float getOBVTopValue(int start, int end) {
			return top(start, end, obv);
		}

		public float getOBVBottomValue(int start, int end) {
			return bottom(start, end, obv);
		}
	}

	/** VOL(p1, p2): the moving averages MA(V,p1) ("MaVol5") and MA(V,p2) ("MaVol10") of the volume. */
	public static final class VolhsData {
		private final Series ma1;
		private final Series ma2;

		VolhsData(double[] v, int[] p) {
			ma1 = ma(v, 0, p[0]);
			ma2 = ma(v, 0, p[1]);
		}

		public float getMaVol5Value(int i) {
			return ma1.get(i);
		}

		public float getMaVol10Value(int i) {
			return ma2.get(i);
		}

		public float getVOL5TopValue(int start, int end) {
			return top(start, end, ma1);
		}

		public float getVOL5BottomValue(int start, int end) {
			return bottom(start, end, ma1);
		}

		public float getVOL10TopValue(int start, int end) {
			return top(start, end, ma2);
		}

		public float getVOL10BottomValue(int start, int end) {
			return bottom(start, end, ma2);
		}
	}

	/**
	 * DMI(n, m): per bar TR = max(H - L, |H - LC|, |LC - L|), HD = H - previous H, LD = previous L -
	 * L, +DM = HD when HD > 0 and HD > LD, else 0, -DM = LD when LD > 0 and LD > HD, else 0; over
	 * the last n bars PDI = 100 sum(+DM) / sum(TR), MDI = 100 sum(-DM) / sum(TR) (from bar n); ADX =
	 * MA(100 |MDI - PDI| / (MDI + PDI), m); ADXR = (ADX + ADX of m bars before) / 2.
	 */
	public static final class DmiData {
		private final Series pdi;
		private final Series mdi;
		private final Series adx;
		private final Series adxr;

		DmiData(double[] h, double[] l, double[] c, int[] p) {
			int n = p[0];
			int m = p[1];
			int len = c.length;
			double[] tr = new double[len];
			double[] dmp = new double[len];
			double[] dmm = new double[len];
			for (int i = 1; i < len; i++) {
				tr[i] = Math.max(Math.max(h[i] - l[i], Math.abs(h[i] - c[i - 1])), Math.abs(c[i - 1] - l[i]));
				double hd = h[i] - h[i - 1];
				double ld = l[i - 1] - l[i];
				dmp[i] = hd > 0 && hd > ld ? hd : 0;
				dmm[i] = ld > 0 && ld > hd ? ld : 0;
			}
			double[] pv = new double[len];
			double[] mv = new double[len];
			double[] dx = new double[len];
			int first = n > 0 ? n : len;
			for (int i = first; i < len; i++) {
				double sumTr = 0;
				double sumP = 0;
				double sumM = 0;
				for (int k = i - n + 1; k <= i; k++) {
					sumTr += tr[k];
					sumP += dmp[k];
					sumM += dmm[k];
				}
				pv[i] = sumTr == 0 ? 0 : 100 * sumP / sumTr;
				mv[i] = sumTr == 0 ? 0 : 100 * sumM / sumTr;
				dx[i] = pv[i] + mv[i] == 0 ? 0 : 100 * Math.abs(mv[i] - pv[i]) / (mv[i] + pv[i]);
			}
			pdi = new Series(pv, first);
			mdi = new Series(mv, first);
			adx = ma(dx, first, m);
			double[] rv = new double[len];
			int rFirst = adx.first + Math.max(m, 0);
			for (int i = rFirst; i < len; i++) {
				rv[i] = (adx.values[i] + adx.values[i - m]) / 2;
			}
			adxr = new Series(rv, rFirst);
		}

		public float getPDIData(int i) {
			return pdi.get(i);
		}

		public float getMDIData(int i) {
			return mdi.get(i);
		}

		public float getADXData(int i) {
			return adx.get(i);
		}

		public float getADXRData(int i) {
			return adxr.get(i);
		}

		/** Over PDI, MDI, ADX and ADXR. */
		public float getDMITopValue(int start, int end) {
			return top(start, end, pdi, mdi, adx, adxr);
		}

		public float getDMIBottomValue(int start, int end) {
			return bottom(start, end, pdi, mdi, adx, adxr);
		}
	}

	/**
	 * CCI(n): TP = (H + L + C) / 3; CCI = (TP - MA(TP,n)) / (0.015 MD), MD being the mean of |TP -
	 * MA(TP,n)| over the last n bars; from bar n - 1; 0 when MD is 0.
	 */
	public static final class CciData {
		private final Series cci;

		CciData(double[] h, double[] l, double[] c, int[] p) {
			int n = p[0];
			double[] tp = new double[c.length];
			for (int i = 0; i < c.length; i++) {
				tp[i] = (h[i] + l[i] + c[i]) / 3;
			}
			Series m = ma(tp, 0, n);
			double[] out = new double[c.length];
			for (int i = m.first; i < c.length; i++) {
				double md = 0;
				for (int k = i - n + 1; k <= i; k++) {
					md += Math.abs(tp[k] - m.values[i]);
				}
				md /= n;
				out[i] = md == 0 ? 0 : (tp[i] - m.values[i]) / (0.015 * md);
			}
			cci = new Series(out, m.first);
		}

		public float getCCIData(int i) {
			return cci.get(i);
		}

		public float getCCITopValue(int start, int end) {
			return top(start, end, cci);
		}

		public float getCCIBottomValue(int start, int end) {
			return bottom(start, end, cci);
		}
	}
}
