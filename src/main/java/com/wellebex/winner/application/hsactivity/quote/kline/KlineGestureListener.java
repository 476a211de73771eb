/*
 * Turns touch gestures on the kline chart into cursor, scroll and paging changes on KlineView,
 * then redraws it. A tap in the chart places the cursor, and a later tap near the marker ends the
 * selection. While selecting, a scroll drags the cursor and pans the visible window at the chart
 * edges, and it requests more data when the window is already at the first bar. A tap on the
 * volume area cycles the index type, and a long press opens the stand-alone kline screen.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.util.LogUtil;

class KlineGestureListener implements GestureDetector.OnGestureListener {

	final KlineView klineView;

	KlineGestureListener(KlineView klineView) {
		this.klineView = klineView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		LogUtil.d("KlineView", "klineView...onDown");
		return true;
	}

	/*
	 * update the cursor index while scroll done by one finger
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		LogUtil.d("KlineView", "klineView...onScroll");
		if (klineView.klinePacket != null) {
			if (klineView.isSelecting()) {
				float eventX = e2.getX();
				if (eventX >= klineView.chartLeft
						&& eventX <= klineView.chartLeft + klineView.chartWidth) {
					// Proportional position on a scale of 241, kept only when the touch lies in
					// the chart's last two pixels; otherwise the bar-width formula below overrides
					// it.
					klineView.cursorIndex = (int) ((eventX - klineView.chartLeft)
							* 241.0F / klineView.chartWidth);
				}
				if (eventX >= klineView.chartLeft
						&& eventX < klineView.chartLeft + klineView.chartWidth
								- 2) {
					// Each bar takes barWidth plus one pixel: with chartLeft 10, barWidth 5 and
					// eventX 40, the cursor is 30 / 6 + 1 = 6.
					klineView.cursorIndex = (int) ((eventX - klineView.chartLeft)
							/ (klineView.barWidth + 1) + 1);
				} else if (eventX < klineView.chartLeft) { // 往左拖动
					if (klineView.startIndex > 0) {
						klineView.startIndex--;
					} else {
						klineView.startIndex = 0;
						// The request fires only while expectedDataSize still equals the data size.
						// Raising it here blocks repeat requests until the data catches up.
						if (klineView.loadMoreListener != null
								&& klineView.expectedDataSize == klineView.klinePacket
										.getDataSize()) {
							klineView.expectedDataSize += klineView.pageSize;
							klineView.loadMoreListener.onLoadMore(klineView.klinePacket
									.getDataSize());
						}
					}
				} else { // 往右拖动
					// Pans right only while the window's end stays below the last data index.
					if (klineView.startIndex + klineView.visibleBarCount < klineView.klinePacket
							.getDataSize() - 1) {
						klineView.startIndex++;
					}
				}

				// Clamps the cursor to the visible bars, and then to the bars actually loaded
				// after startIndex.
				if (klineView.cursorIndex > klineView.visibleBarCount) {
					klineView.cursorIndex = klineView.visibleBarCount;
				}

				if (klineView.cursorIndex + klineView.startIndex > klineView.klinePacket
						.getDataSize()
						&& klineView.klinePacket.getDataSize() > klineView.startIndex) {
					klineView.cursorIndex = klineView.klinePacket.getDataSize()
							- klineView.startIndex;
				}
				klineView.refresh();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// On the K-line page of the stock detail, a long press opens the stand-alone K-line screen.
		Context context = klineView.getContext();
		// Skipped when the view is already inside KlineActivity, so the screen does not open
		// itself again, and when there is no stock to pass.
		if (!(context instanceof KlineActivity) && klineView.stockInfo != null) {
			context.startActivity(new Intent(context, KlineActivity.class).putExtra("stock_key", klineView.stockInfo));
		}
	}

	/*
	 * display the cursor while a press is shown
	 */
	@Override
	public void onShowPress(MotionEvent e) {
		LogUtil.d("KlineView", "klineView...onShowPress");
		// Clearing scrollStopped lets KlineAutoScroll keep reposting itself.
		klineView.scrollStopped = false;
		float eventX = e.getX();
		float eventY = e.getY();
		if (klineView.isInsideChart(eventX, eventY)) {
			if (klineView.isSelecting()) {
				klineView.cursorIndex = klineView.indexAtX(eventX);
				klineView.refresh();
			}
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		LogUtil.d("KlineView", "klineView...onSingleTapUp");
		float eventX = e.getX();
		float eventY = e.getY();
		if (klineView.isInsideChart(eventX, eventY)) {
			if (!klineView.isSelecting()) {
				klineView.cursorIndex = klineView.indexAtX(eventX);
				klineView.listener.onSuspendChanged(klineView.isSelecting());
				klineView.refresh();

				Message msg = new Message();
				msg.what = 9997;
				if (klineView.dataHandler != null)
					klineView.dataHandler.sendMessage(msg);
			} else {
				// Tapping near the marker ends the selection; any other tap moves the cursor to
				// the tapped bar.
				if (klineView.isNearMarker(eventX, eventY)) {
					klineView.resetSelection();
					klineView.refresh();
				} else {
					int newIndex = klineView.indexAtX(eventX);
					klineView.cursorIndex = newIndex;
					klineView.refresh();
				}
			}
		} else if (klineView.isInsideVolume(eventX, eventY)) {
			// The field is incremented first and then wrapped: if INDEX_TYPE_NUM were 3, an
			// indexType of 2 becomes 3, and 0 is passed on.
			klineView.setIndexType(++klineView.indexType % KlineView.INDEX_TYPE_NUM);
			klineView.refresh();
			return true;
		}
		// Chart taps return false; only a tap on the volume area reports the event as consumed.
		return false;
	}

}
