package com.wellebex.armo.sdk.net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.BizPacket;
import com.wellebex.armo.sdk.common.event.EventFactory.NetworkEvent;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.server.BrokerServer;

/**
 * Stand-in for the SDK's transport. Instead of a socket it hands each request to the stand-in
 * broker server in this process and delivers the answer to the given Handler as a Message whose
 * obj is the answer's INetworkEvent, on the main looper. Pushes (function 101) go to the
 * subscribers of each code every PUSH_INTERVAL_MS.
 */
public final class Transport {

	public static final long PUSH_INTERVAL_MS = 3000;

	private static int nextEventId = 1;
	private static final Map<Object, Subscription> subscriptions = new LinkedHashMap<Object, Subscription>();
	private static Handler pushLoop;

	private Transport() {
	}

	public static int send(BizPacket packet, Handler handler) {
		return send(packet.getFunctionId(), packet.pack(), handler);
	}

	public static int send(INetworkEvent request, Handler handler) {
		return send(request.getFunctionId(), request.getMessageBody(), handler);
	}

	/** Serves the request now and queues the answer for the handler; returns the event id. */
	public static synchronized int send(int functionId, byte[] body, Handler handler) {
		int eventId = nextEventId++;
		BrokerServer.Answer answer = BrokerServer.getInstance().serve(functionId, body);
		deliver(handler, new NetworkEvent(answer.functionId, answer.body, answer.returnCode, answer.errorInfo, eventId));
		return eventId;
	}

	/** Serves an SDK-internal request (such as the init data) at once and returns the answer's body. */
	public static synchronized byte[] call(BizPacket packet) {
		return BrokerServer.getInstance().serve(packet.getFunctionId(), packet.pack()).body;
	}

	private static void deliver(Handler handler, INetworkEvent event) {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, 0, event));
		}
	}

	/** Subscribes the owner's handler to pushes of these codes, replacing its earlier codes. */
	public static synchronized void subscribe(Object owner, List<CodeInfo> codes, Handler handler) {
		subscriptions.put(owner, new Subscription(new ArrayList<CodeInfo>(codes), handler));
		if (pushLoop == null) {
			pushLoop = new Handler(Looper.getMainLooper());
			pushLoop.postDelayed(PUSH, PUSH_INTERVAL_MS);
		}
	}

	public static synchronized void unsubscribe(Object owner) {
		subscriptions.remove(owner);
	}

	/** Sends one round of pushes now; the push loop calls it every PUSH_INTERVAL_MS. */
	public static synchronized void pushNow() {
		BrokerServer server = BrokerServer.getInstance();
		server.advance();
		for (Subscription s : new ArrayList<Subscription>(subscriptions.values())) {
			if (s.codes.isEmpty()) {
				continue;
			}
			BrokerServer.Answer answer = server.push(s.codes);
			deliver(s.handler, new NetworkEvent(answer.functionId, answer.body, 0, null, nextEventId++));
		}
	}

	private static final Runnable PUSH = new Runnable() {
		@Override
		public void run() {
			pushNow();
			pushLoop.postDelayed(this, PUSH_INTERVAL_MS);
		}
	};

	private static final class Subscription {
		final List<CodeInfo> codes;
		final Handler handler;

		Subscription(List<CodeInfo> codes, Handler handler) {
			this.codes = codes;
			this.handler = handler;
		}
	}
}
