package com.wellebex.winner.application.widget;

/**
 * Reported to ScrollStateListener by onTouchEvent and ScrollRunnable.
 */
enum ScrollState {
	IDLE, //滚动停止
	TOUCH_SCROLL, //手指拖动滑动
	FLING }; //用户甩动滑动
