/*
 * Draws ticks as a price line on a dashed nine-band grid, with a price scale in the numberWidth
 * strip on the left and an optional crosshair at cursorIndex. initView must run first, because it
 * creates the paint and the gesture detector that drawing and touch handling use. setTicks,
 * setTickCount and setMainView then supply the data, the x scale and the view that receives the
 * current quote text. Each onDraw reloads dimensions, sends the price and time of the cursor tick
 * (or of the tick at tickCount when there is no cursor) to the main view, and then paints the
 * chart. Arrow keys and horizontal trackball motion step the cursor, and while a cursor is shown
 * the parent is kept from intercepting touches.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.tick.DynAuctionTick;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.model.StockQuoteInfo;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;
import com.wellebex.winner.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class QuotationView extends View {

    public final static Typeface tickTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    StockQuoteInfo stockInfo;


    /**
     * Price text size in pixels; initView replaces this default with a dimension resource.
     */
    private int priceTextSize = 14;

    private Paint paint;

    List<DynAuctionTick> ticks;

    /**
     * fontHeight and numberWidth are reloaded from dimension resources on every draw; numberWidth
     * is the strip on the left reserved for the price labels.
     */
    private int fontHeight = 0;

    private int numberWidth = 0;
    /**
     * Number of x steps across the plot: tick i is drawn at i / tickCount of the plot width, so
     * index tickCount lands on the right edge.
     */
    private int tickCount = 300;

    private QuotationMainView mainView;

    /**
     * Index of the tick under the cursor; -1 means there is no cursor.
     */
    public int cursorIndex = -1;

    private Context context = null;
    /**
     * Dash pattern of 2 pixels on and 1 off, used for the inner grid lines.
     */
    private DashPathEffect dashEffect = new DashPathEffect(
            new float[] { 2, 1 }, 0);
    /**
     * Tick that restoreCursor looks up in ticks by date, time and price.
     */
    DynAuctionTick selectedTick;

    private GestureDetector gestureDetector;

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        float x, y, lastX, lastY, firstX, firstY;

        @Override
        public boolean onDown(MotionEvent e) {
            lastX = x = e.getX();
            lastY = y = e.getY();
            firstX = e.getX();
            firstY = e.getY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            x = e2.getX();
            y = e2.getY();
            lastX = x;
            lastY = y;
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            isInside(e.getX(), e.getY());
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

    };

    public QuotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * True when x maps to the same tick index as the current cursor.
     */
    protected boolean isCursorAt(float x) {
        return indexAt(x) == cursorIndex;
    }

    /**
     * Maps a touch x to a tick index by subtracting the label strip and scaling the rest so the
     * plot width spans tickCount steps, then caps the result at tickCount. With a 600 pixel view,
     * numberWidth 60 and tickCount 300, x = 330 gives 270 * 300 / 540 = 150; any x left of the
     * strip gives 0.
     */
    protected int indexAt(float x) {
        int index = 0;
        x -= numberWidth;
        if (0 <= x && x <= getWidth()) {
            index = Math.round(x * tickCount / (getWidth() - numberWidth));
            System.out.println("cursorIndex: " + index);
        }
        return index > tickCount ? tickCount : index;
    }

    /**
     * postInvalidate schedules a redraw and may be called off the UI thread.
     */
    public void refresh() {
        postInvalidate();
    }

    public boolean hasCursor() {
        return cursorIndex >= 0;
    }


    /**
     * Moves the cursor to the first tick whose date, time and price all equal selectedTick's; if
     * nothing matches, or selectedTick is null, cursorIndex keeps its value.
     */
    public void restoreCursor() {
        if (selectedTick != null) {
            int index = 0;
            for (DynAuctionTick tick : ticks) {
                if (tick.getDate() == selectedTick.getDate()
                        && tick.getTime() == selectedTick.getTime()
                        && tick.getPrice() == selectedTick.getPrice()) {
                    cursorIndex = index;
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Must run before the view is drawn or touched, since onDraw uses paint and onTouchEvent uses
     * gestureDetector, and both are created here.
     */
    public void initView() {
        paint = new Paint();
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        gestureDetector = new GestureDetector(gestureListener);
        priceTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
    }

    /**
     * The plot is the given rectangle minus the numberWidth strip on the left and one pixel on the
     * right.
     */
    private void drawChart(Canvas canvas, Paint paint, int left, int top,
                           int width, int height, int index) {

        left += numberWidth;
        width -= (numberWidth + 1);


        paint.setColor(ColorUtil.gridColor);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(false);
        // Outer frame; the grid and the price line below are inset one pixel inside it.
        canvas.drawRect(left, top, left + width, top + height, paint);

        left++;
        top++;
        width = width - 2;
        height = height - 2;

        // The paint's previous path effect is saved so the price line can be drawn solid after the
        // dashed grid.
        PathEffect effects = paint.getPathEffect();
        paint.setPathEffect(dashEffect);
        // Eight dashed lines split the height into nine equal bands, and the bottom edge is then
        // drawn dashed as well.
        for (int i = 1; i < 9; i++) {
            float yLine = (float) height * i / 9 + top;
            canvas.drawLine(left, yLine, left + width, yLine, paint);
        }
        canvas.drawLine(left, top + height, left + width, top + height, paint);

        if (null != ticks && ticks.size() > 0) {

            // The scale runs from 0 at the bottom to 1.1 times the last tick's price at the top,
            // so a price p is drawn at height - p / max * height; with a last price of 10 the top
            // is 11, and a price of 5.5 lands at mid-height.
            float max = ticks.get(ticks.size() - 1).getPrice() * 1.1F;

            paint.setPathEffect(effects);
            float startX = left;
            float startY = 0;
            int listSize = ticks.size();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ColorUtil.textColor);
            // Each step draws a segment from the previous tick's point to this one; on the first
            // step both ends are the first price at the left edge, so that segment has zero
            // length.
            for (int i = 0; i < listSize; i++) {
                float y = Float.valueOf(ticks.get(i).getPrice());
                if (i == 0) {
                    startY = Float.valueOf(ticks.get(i).getPrice());
                }
                paint.setColor(ColorUtil.lineColors[0]);
                float endX = 0;
                // A tickCount of 0 keeps every point at the left edge rather than dividing by
                // zero.
                if (tickCount == 0) {
                    endX = startX;
                } else {
                    endX = (float) i * width / tickCount + left;
                }

                canvas.drawLine(startX, 1F * height - (startY / max * height),
                        endX, 1F * height - (y / max * height), paint);

                startY = Float.valueOf(ticks.get(i).getPrice());
                startX = endX;
            }

            paint.setColor(ColorUtil.textColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setAntiAlias(true);
            // Labels are right-aligned to end 3 pixels left of the plot; if the formatted max is
            // wider than that space, they switch to left alignment at x = 1.
            int xText = left - 3;
            if (paint.measureText(NumberUtils.formatNumber(Float.valueOf(max), 2)) > xText) {
                paint.setTextAlign(Paint.Align.LEFT);
                xText = 1;
            }

            // Ten labels run from max down to 0 at the grid lines. Each is shifted down by a share
            // of fontHeight that shrinks from the full height at the top to nothing at the bottom,
            // so the top label sits inside the frame; with height 90 and fontHeight 10, label 0 is
            // drawn at top + 10 and label 9 at top + 90.
            for (int i = 0; i <= 9; i++) {
                float value = max - (i * max / 9);
                String number = NumberUtils.formatNumber(Float.valueOf(value), 2);
                // Values of 10000 and above are passed through AppUtil.formatNumber as well.
                if (value >= 10000)
                    number = AppUtil.formatNumber(NumberUtils.formatNumber(Float.valueOf(value), 2), 2);
                canvas.drawText(number, xText, top + 1F * height * i / 9
                        + fontHeight * (1 - (float) i / 9), paint);
            }

            // The crosshair is a vertical line at the cursor's x and a horizontal line at its
            // tick's price, using the same scales as the price line; index must be a valid
            // position in ticks here.
            if (hasCursor()) {
                paint.setColor(ColorUtil.cursorColor);

                float indexX = (float) index * width / tickCount + left;
                canvas.drawLine(indexX, top, indexX, top + height, paint);
                float priceY = height - (Float.valueOf(ticks.get(index).getPrice()) * height / max);
                canvas.drawLine(left, priceY, left + width, priceY, paint);

                paint.setAntiAlias(true);
            }
        }
    }

    private boolean isInside(float x, float y) {
        return (x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight());
    }

    public void setTickCount(int num) {
        tickCount = num;
    }

    /**
     * Also caches the main view's stock info as it is at the time of the call.
     */
    public void setMainView(QuotationMainView mainView) {
        this.mainView = mainView;
        stockInfo = mainView.getStockInfo();
    }

    public void setTicks(List<DynAuctionTick> ticks) {
        this.ticks = ticks;
    }

    /**
     * Sends the price, with two decimals, and the formatted time of the cursor tick to the main
     * view, or of the tick at index tickCount when there is no cursor, which requires ticks to
     * hold more than tickCount entries; nothing is sent without a main view or ticks.
     */
    private void updateMainView() {
        if (null != mainView && null != ticks && ticks.size() > 0) {
            if (cursorIndex == -1) {
                mainView.updateQuote(
                        NumberUtils.formatNumber(Float.valueOf(ticks.get(tickCount).getPrice()), 2),
                        formatTickTime("" + ticks.get(tickCount).getDate(), "" + ticks.get(tickCount).getTime()));
            } else {
                mainView.updateQuote(
                        NumberUtils.formatNumber(Float.valueOf(ticks.get(cursorIndex).getPrice()), 2),
                        formatTickTime("" + ticks.get(cursorIndex).getDate(), "" + ticks.get(cursorIndex).getTime()));
            }
        }
    }

    /**
     * Reads the label strip width and the font height from dimension resources.
     */
    private void loadDimens() {
        Paint paint = new Paint();
        paint.setTextSize(priceTextSize);
        paint.setTypeface(tickTypeface);
        numberWidth = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_numwidth);
        fontHeight = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);
    }

    /**
     * Runs on every redraw, so the main view's quote text follows each cursor move.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        loadDimens();
        int w = getWidth(), h = getHeight();
        updateMainView();
        paint.setAntiAlias(true);
        paint.setTextSize(priceTextSize);
        paint.setTypeface(tickTypeface);
        int index = cursorIndex;
        drawChart(canvas, paint, 0, 0, w, h, index);

    }


    /**
     * Left and right arrows step the cursor and redraw at once; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode ==KeyEvent.KEYCODE_DPAD_LEFT) {
            moveCursorLeft();
            invalidate();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            moveCursorRight();
            invalidate();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Stepping below 0 adds tickCount + 1. From 0 the cursor wraps to tickCount, and from -1 (no
     * cursor) it lands on tickCount - 1. Nothing happens when tickCount is 0.
     */
    private void moveCursorLeft() {
        if (0 == tickCount) {

        }else {
            cursorIndex--;
            if (cursorIndex < 0) {
                cursorIndex += tickCount + 1;
            }
        }
    }

    /**
     * Wraps from tickCount back to 0. From -1 the cursor moves to 0.
     */
    private void moveCursorRight() {
        if (0 == tickCount) {

        }else {
            if (cursorIndex == tickCount) {
                cursorIndex = 0;
            } else {
                cursorIndex++;
            }
        }
    }

    /**
     * Every touch event goes through the gesture detector, and its result is returned as whether
     * the event was handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return gestureDetector.onTouchEvent(event);
    }

    /**
     * While a cursor is shown, the parent is asked not to intercept touch events, so it cannot
     * take over gestures on the chart; without a cursor, interception is allowed again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hasCursor()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only purely horizontal trackball motion (y of 0) moves the cursor, one step in the direction
     * of the sign of x; such events are consumed and cause a redraw even when x is also 0.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        float dx = event.getX();
        boolean handled;

        if (0 == event.getY()) {
            if (dx > 0) {
                moveCursorRight();
            } else if (dx < 0) {
                moveCursorLeft();
            }
            invalidate();
            handled = true;
        } else {
            handled = super.onTrackballEvent(event);
        }

        return handled;
    }

    /**
     * Joins the date text with AppUtil.formatTime of the time text and parses the result as
     * yyyyMMddHH:mm:ss, so formatTime must produce HH:mm:ss. The parsed moment is returned with
     * the date and the time on two lines, and any parse failure yields an empty string.
     */
    private String formatTickTime(String showDate, String showTime) {

        String result = "";
        String tickText = showDate + AppUtil.formatTime(showTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        try {
            Date date = null;
            date = format.parse(tickText);
            if (null != date) {
                result = displayFormat.format(date);
            }
        } catch (Exception exception) {
        }

        return result;

    }
}
