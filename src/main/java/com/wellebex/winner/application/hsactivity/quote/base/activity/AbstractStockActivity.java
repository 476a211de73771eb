package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateListener;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.quote.QuoteRegistry;

/**
 * Base of the screens of one stock, opened with the stock in the Intent extra "stock_key". The
 * head's previous / next buttons change the stock (ColligateListener). A screen that follows
 * pushes (a QuoteDataListener) is registered while it shows, unless it does that itself.
 */
public abstract class AbstractStockActivity extends AbstractActivity implements ColligateListener {

	protected StockInfo2 currentStock;
	/** The screen's content; its background takes the colour of the stock's move. */
	protected View mainLayout;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		mainLayout = upLayout;
		setStock(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		setStock(intent);
	}

	private void setStock(Intent intent) {
		currentStock = (StockInfo2) intent.getSerializableExtra("stock_key");
		getWinnerApplication().getRuntimeData().setCurrentStock(currentStock);
		getWinnerApplication().getMyStockManager().addRecentBrowse(currentStock.getCodeInfo());
	}

	/** Another stock was chosen for this screen. */
	protected abstract void onStockSelected(StockInfo2 stock);

	/** The stock of this screen changed to the next or previous one. */
	protected abstract void onStockChanged(StockInfo2 stock);

	@Override
	public void onStockUpdated(StockInfo2 stock) {
		onStockChanged(stock);
	}

	@Override
	public void onQuoteUpdated(StockInfo2 stock) {
		onStockSelected(stock);
	}

	/** True: the base registers the screen for pushes while it shows. */
	protected boolean isDefaultPushEnabled() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isDefaultPushEnabled() && this instanceof QuoteDataListener) {
			QuoteRegistry.register((QuoteDataListener) this);
		}
	}

	@Override
	protected void onPause() {
		if (isDefaultPushEnabled()) {
			QuoteRegistry.unregister(this);
		}
		super.onPause();
	}
}
