package com.wellebex.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.BizPacket;

/**
 * The stand-in broker server (the real quote and trade servers are not available). It runs in
 * the app's process behind the SDK's stand-in transport and answers each request from its own
 * state: the market data file and one trading account. Each desk registers the function ids it
 * serves.
 */
public final class BrokerServer {

	/** One desk serves the requests of the function ids it registered. */
	public interface Desk {
		/** Answers the request; the answer's "fid" defaults to the request's. */
		JSONObject answer(int functionId, JSONObject request) throws JSONException;
	}

	/** Thrown by a desk to refuse a request with an error number and text. */
	public static final class Refusal extends RuntimeException {
		final int code;

		public Refusal(int code, String info) {
			super(info);
			this.code = code;
		}
	}

	/** What goes back to the transport. */
	public static final class Answer {
		public final int functionId;
		public final byte[] body;
		public final int returnCode;
		public final String errorInfo;

		Answer(int functionId, byte[] body, int returnCode, String errorInfo) {
			this.functionId = functionId;
			this.body = body;
			this.returnCode = returnCode;
			this.errorInfo = errorInfo;
		}
	}

	private static BrokerServer instance;

	private final Map<Integer, Desk> desks = new HashMap<Integer, Desk>();
	private final Market market;

	private BrokerServer() {
		market = Market.load();
		QuoteDesk.install(this);
		KlineDesk.install(this);
		InfoDesk.install(this);
		WatchlistDesk.install(this);
		TradeDesk.install(this);
		NewStockDesk.install(this);
	}

	public static synchronized BrokerServer getInstance() {
		if (instance == null) {
			instance = new BrokerServer();
		}
		return instance;
	}

	/** Drops all state; the next call starts again from the data files. */
	public static synchronized void reset() {
		instance = null;
	}

	public Market getMarket() {
		return market;
	}

	public void register(int functionId, Desk desk) {
		desks.put(functionId, desk);
	}

	public synchronized Answer serve(int functionId, byte[] body) {
		JSONObject request = BizPacket.parse(body);
		JSONObject answer;
		try {
			answer = answerOf(functionId, request);
		} catch (Refusal r) {
			answer = new JSONObject();
			try {
				answer.put("fid", functionId).put("error_no", String.valueOf(r.code)).put("error_info", r.getMessage());
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			return new Answer(functionId, bytes(answer), r.code, r.getMessage());
		}
		return new Answer(answer.optInt("fid", functionId), bytes(answer), 0, null);
	}

	/** Serves one request, also a combo's part; throws Refusal. */
	public JSONObject answerOf(int functionId, JSONObject request) {
		Desk desk = desks.get(functionId);
		if (desk == null) {
			throw new Refusal(-1, "unknown function " + functionId);
		}
		try {
			JSONObject answer = desk.answer(functionId, request);
			if (!answer.has("fid")) {
				answer.put("fid", functionId);
			}
			return answer;
		} catch (JSONException e) {
			throw new Refusal(-2, "bad request: " + e.getMessage());
		}
	}

	/** Moves the market one step on; the push loop calls it before each round. */
	public synchronized void advance() {
		market.advance();
	}

	/** The RtdAuto push (function 101) for these codes. */
	public synchronized Answer push(List<CodeInfo> codes) {
		JSONObject answer = QuoteDesk.rtdAuto(market, codes);
		return new Answer(101, bytes(answer), 0, null);
	}

	/** Reads one of the server's JSON data files from the class path (beside this class). */
	static JSONObject dataFile(String name) {
		InputStream in = BrokerServer.class.getResourceAsStream(name);
		if (in == null) {
			throw new IllegalStateException(name + " is not on the class path");
		}
		try {
			try {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} finally {
				in.close();
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(name, e);
		}
	}

	static byte[] bytes(JSONObject o) {
		return o.toString().getBytes(StandardCharsets.UTF_8);
	}
}
