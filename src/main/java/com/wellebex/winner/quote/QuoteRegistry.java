package com.wellebex.winner.quote;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.net.Transport;

/**
 * Keeps the listeners that follow pushed real-time data: each registered listener is subscribed
 * for the codes of its getCodeInfos, and each push (function 101) for them reaches its onAutoPush
 * on the main thread.
 */
public final class QuoteRegistry {

	private static final Map<QuoteDataListener, Handler> listeners = new LinkedHashMap<QuoteDataListener, Handler>();

	private QuoteRegistry() {
	}

	/** Subscribes the listener for its current codes; registering again only re-subscribes. */
	public static synchronized void register(QuoteDataListener listener) {
		Handler handler = listeners.get(listener);
		if (handler == null) {
			handler = new PushHandler(listener);
			listeners.put(listener, handler);
		}
		Transport.subscribe(listener, codesOf(listener), handler);
	}

	/** Stops the pushes of this listener; nothing happens for an object that is not registered. */
	public static synchronized void unregister(Object listener) {
		listeners.remove(listener);
		Transport.unsubscribe(listener);
	}

	/** Subscribes a registered listener again for its codes, after they changed. */
	public static synchronized void resubscribe(QuoteDataListener listener) {
		Handler handler = listeners.get(listener);
		if (handler != null) {
			Transport.subscribe(listener, codesOf(listener), handler);
		}
	}

	/** The codes all registered listeners follow, each once. */
	public static synchronized List<CodeInfo> getCodeInfos() {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		for (QuoteDataListener listener : listeners.keySet()) {
			for (CodeInfo codeInfo : codesOf(listener)) {
				if (!codes.contains(codeInfo)) {
					codes.add(codeInfo);
				}
			}
		}
		return codes;
	}

	private static List<CodeInfo> codesOf(QuoteDataListener listener) {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		List<CodeInfo> own = listener.getCodeInfos();
		if (own != null) {
			for (CodeInfo codeInfo : own) {
				if (codeInfo != null) {
					codes.add(codeInfo);
				}
			}
		}
		return codes;
	}

	/** Turns the pushes for one listener into onAutoPush calls. */
	private static final class PushHandler extends Handler {
		private final QuoteDataListener listener;

		PushHandler(QuoteDataListener listener) {
			super(Looper.getMainLooper());
			this.listener = listener;
		}

		private boolean isRegistered() {
			synchronized (QuoteRegistry.class) {
				return listeners.get(listener) == this;
			}
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.obj instanceof INetworkEvent) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				// a push queued before unregister is dropped
				if (event.getFunctionId() == QuoteRtdAutoPacket.FUNCTION_ID && isRegistered()) {
					listener.onAutoPush(new QuoteRtdAutoPacket(event.getMessageBody()));
				}
			}
		}
	}
}
