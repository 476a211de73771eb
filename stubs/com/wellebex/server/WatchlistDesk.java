package com.wellebex.server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in broker server's watchlist desk (the real watchlist service is not available).
 * 730100 keeps each user's uploaded watchlist ("direction" -1 stores "codes", 1 answers them);
 * 730101 answers the info items (those of 20526) whose title or text names a stock of the
 * "codes" given. Codes are "code-codeType" strings, joined by commas.
 */
final class WatchlistDesk implements BrokerServer.Desk {

	static final int SYNC = 730100;
	static final int INFO = 730101;

	private final BrokerServer server;
	/** User id ("" for nobody signed in) to the codes uploaded. */
	private final Map<String, String> watchlists = new HashMap<String, String>();

	private WatchlistDesk(BrokerServer server) {
		this.server = server;
	}

	static void install(BrokerServer server) {
		WatchlistDesk desk = new WatchlistDesk(server);
		server.register(SYNC, desk);
		server.register(INFO, desk);
	}

	@Override
	public JSONObject answer(int functionId, JSONObject request) throws JSONException {
		if (functionId == INFO) {
			return info(request.optString("codes"));
		}
		String userId = request.optString("user_id");
		JSONObject answer = new JSONObject().put("error_no", "0").put("error_info", "");
		if (request.optInt("direction") < 0) {
			watchlists.put(userId, request.optString("codes"));
			return answer;
		}
		String codes = watchlists.get(userId);
		if (codes == null) {
			throw new BrokerServer.Refusal(1, "服务器上没有您的自选股");
		}
		return answer.put("codes", codes);
	}

	/** The info items, newest first, that name one of the stocks by its name or code. */
	private JSONObject info(String codes) throws JSONException {
		JSONArray items = server.answerOf(20526, new JSONObject()).getJSONArray("Rows");
		JSONArray rows = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String text = item.optString("vc_title") + item.optString("vc_content");
			for (Market.Security s : server.getMarket().getSecurities()) {
				if (("," + codes + ",").contains("," + s.code + "-" + s.type.type + ",")
						&& (text.contains(s.name) || text.contains(s.code))) {
					rows.put(item);
					break;
				}
			}
		}
		return new JSONObject().put("error_no", "0").put("error_info", "").put("Rows", rows);
	}
}
