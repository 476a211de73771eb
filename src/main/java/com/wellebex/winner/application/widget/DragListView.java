package com.wellebex.winner.application.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows are reordered by dragging: a row pressed and moved onto another row is told
 * to the OnItemDragListener (from, to) at each row passed, and its picture follows the finger;
 * lifting the finger tells the OnItemMoveListener (first position, last position).
 */
public class DragListView extends ListView {

	private OnItemDragListener dragListener;
	private OnItemMoveListener moveListener;
	/** Where the pressed row started and where it is now; INVALID_POSITION when none. */
	private int startPosition = INVALID_POSITION;
	private int dragPosition = INVALID_POSITION;
	private Bitmap dragImage;
	/** The finger's height inside the pressed row, and the top of its picture. */
	private int touchOffset;
	private int dragTop;

	public DragListView(Context context) {
		super(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemDragListener(OnItemDragListener listener) {
		dragListener = listener;
	}

	public void setOnItemMoveListener(OnItemMoveListener listener) {
		moveListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		int position = pointToPosition((int) ev.getX(), y);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startPosition = position;
			dragPosition = position;
			View row = getChildAt(position - getFirstVisiblePosition());
			if (row != null) {
				dragImage = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
				row.draw(new Canvas(dragImage));
				touchOffset = y - row.getTop();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			dragTop = y - touchOffset;
			if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
				dragListener.onItemDragged(dragPosition, position);
				dragPosition = position;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragPosition != startPosition) {
				moveListener.onItemMove(startPosition, dragPosition);
			}
			dragPosition = startPosition = INVALID_POSITION;
			dragImage = null;
			invalidate();
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** The dragged row's picture is drawn over the list while it moves. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragImage != null && dragPosition != startPosition) {
			canvas.drawBitmap(dragImage, 0, dragTop, null);
		}
	}
}
