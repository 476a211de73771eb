package com.wellebex.winner.quote.kline;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A canvas that keeps the texts drawn on it, in order, so a test can read what a chart shows. */
class TextCanvas extends Canvas {

	final List<String> texts = new ArrayList<String>();
	/** The bottom of each narrow rectangle drawn (a bar, not a panel's border). */
	final List<Float> rectBottoms = new ArrayList<Float>();

	TextCanvas(int width, int height) {
		super(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
	}

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		texts.add(text);
		super.drawText(text, x, y, paint);
	}

	@Override
	public void drawRect(float left, float top, float right, float bottom, Paint paint) {
		if (right - left < getWidth() / 10) {
			rectBottoms.add(bottom);
		}
		super.drawRect(left, top, right, bottom, paint);
	}

	/** The most rectangles drawn down to one line: the bars of a volume panel. */
	int barsOnOneLine() {
		int most = 0;
		for (Float b : rectBottoms) {
			int n = 0;
			for (Float c : rectBottoms) {
				n += b.equals(c) ? 1 : 0;
			}
			most = Math.max(most, n);
		}
		return most;
	}

	/** Whether a high or low label of this price was drawn (the arrow points at its bar). */
	boolean hasPriceLabel(String price) {
		return texts.contains(price + "-->") || texts.contains("<--" + price);
	}

	/** The first text drawn that starts with the prefix, or null. */
	String find(String prefix) {
		for (String t : texts) {
			if (t.startsWith(prefix)) {
				return t;
			}
		}
		return null;
	}
}
