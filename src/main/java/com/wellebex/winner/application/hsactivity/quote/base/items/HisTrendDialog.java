/*
 * A dialog showing the intraday chart of one stock on a past date, paged day by day. It does not
 * load data itself: requestPage posts message 9996 with the direction to the handler given by
 * setHandler, and updateData takes the resulting QuoteHisTrendPacket, keeps its date and feeds the
 * chart. setStock must be called before updateData gets a positive date, because that path
 * dereferences the stored stock. show asks for page 0 before displaying.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

public class HisTrendDialog extends Dialog {
	ColligateFenshiView fenshiView;
	TextView dateText;
	/**
	 * Stays -1 until setDate runs or a packet arrives with a positive date.
	 */
	long date = -1;
	private Handler handler;

	private View.OnClickListener navListener = new HisTrendClickListener(this);

	public HisTrendDialog(Context context) {
		super(context, R.style.menuDialog);

		LayoutInflater inflater = getLayoutInflater();
		View root = inflater.inflate(R.layout.quote_histroy_trend_view, null);
		setContentView(root);

		root.findViewById(R.id.histroy_trend_prev).setOnClickListener(navListener);
		root.findViewById(R.id.histroy_trend_next).setOnClickListener(navListener);
		dateText = (TextView) root.findViewById(R.id.date_tv);
		fenshiView = (ColligateFenshiView) root.findViewById(R.id.fenshi_view);
		fenshiView.setHistoryMode(true);

		configureWindow();
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * Both orientations leave a 10dp margin and take 60dp off the height, but portrait derives the
	 * height from the width: on a 1080x1920 screen where 60dp is 180 px and 10dp is 30 px, the
	 * window is 1050 by 870.
	 */
	private void configureWindow() {
		setCanceledOnTouchOutside(true);

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		params.y = 0;
		int margin = AppUtil.dip2px(10.0f);
		if (width > height) {
		    int y = AppUtil.dip2px(60.0f);
			params.height = height - y - margin;
			params.width = width - margin;
		} else {
		    int y = AppUtil.dip2px(60.0f);
			params.height = width - y - margin;
			params.width = width - margin;
		}
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	public long getDate() {
		return date;
	}

	public void requestPage(int dir) {
		if (handler != null) {
			// Removing a still-pending request first means rapid taps leave only the latest
			// direction queued; with no handler set the request is dropped.
			handler.removeMessages(9996);
			Message msg = new Message();
			msg.what = 9996;
			msg.arg1 = dir;
			handler.sendMessage(msg);
		}
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private boolean hasError = false;

	public void updateData(QuoteHisTrendPacket pkt) {
		long date = pkt.getDate();
		String ansInfo = pkt.getAnsInfo();
		// Any non-empty answer info marks the packet as an error, and the chart receives this
		// flag.
		if (AppUtil.hasText(ansInfo)) {
			hasError = true;
		} else {
			hasError = false;
		}
		
		if (date > 0) {
			this.date = date;
		}
		if (handler != null) {
			// The runnable gets the packet's own date even when it is not positive, while the
			// stored date keeps its old value in that case.
			handler.post(new HisTrendDateRunnable(
					this, date));
		}

		// Only packets with a positive date update the chart's previous close and data.
		if (date > 0) {
			stock.setPreClosePrice(pkt.getPreClosedPrice());
			fenshiView.setHisTrendData(pkt, stock.getCode(),hasError);
			fenshiView.postInvalidate();
		}
	}

	private StockInfo2 stock;

	public void setStock(StockInfo2 stock) {
		if (fenshiView != null) {
			// A copy holding only code, name and previous close is given to the chart, so the
			// setPreClosePrice calls in updateData change the copy, not the caller's stock.
			this.stock = new StockInfo2();
			this.stock.setCode(stock.getCode());
			this.stock.setStockName(stock.getStockName());
			this.stock.setPreClosePrice(stock.getPreClosePrice());
			fenshiView.setStockInfo(this.stock);
		}
	}

	@Override
	public void show() {
		// The page-0 request is queued before the dialog shows.
		requestPage(0);
		super.show();
	}
}
