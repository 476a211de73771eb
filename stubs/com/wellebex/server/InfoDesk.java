package com.wellebex.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in broker server's info desk (the real info, message and customer servers are not
 * available). It answers from info.json: info items (20526), index info (730011), the index-info
 * permission (710106), messages (730003, 731004), branches (20027) and cities (50203). Each answer
 * is a table: "error_no", "error_info" and "Rows".
 */
final class InfoDesk implements BrokerServer.Desk {

	private final JSONObject data;

	private InfoDesk(JSONObject data) {
		this.data = data;
	}

	static void install(BrokerServer server) {
		InfoDesk desk = new InfoDesk(load());
		int[] functionIds = { 20526, 730011, 710106, 730003, 731004, 20027, 50203 };
		for (int functionId : functionIds) {
			server.register(functionId, desk);
		}
	}

	private static JSONObject load() {
		return BrokerServer.dataFile("info.json");
	}

	@Override
	public JSONObject answer(int functionId, JSONObject request) throws JSONException {
		switch (functionId) {
		case 20526:
			return serialNos(request);
		case 730011:
			return indexInfo(request);
		case 710106:
			return userVerify(request);
		case 730003:
			return messageList(request);
		case 731004:
			return messageContent(request);
		case 20027:
			return branches(request);
		default:
			return cities();
		}
	}

	/** The items of the service (all services when none is given) after the serial number, newest first. */
	private JSONObject serialNos(JSONObject request) throws JSONException {
		String serviceNo = request.optString("l_service_no");
		long after = request.optLong("l_serial_no");
		JSONObject services = data.getJSONObject("services");
		JSONArray names = services.names();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < names.length(); i++) {
			String service = names.getString(i);
			if (serviceNo.length() > 0 && !serviceNo.equals(service)) {
				continue;
			}
			JSONArray items = services.getJSONArray(service);
			for (int j = 0; j < items.length(); j++) {
				JSONObject item = items.getJSONObject(j);
				if (item.getLong("serial_no") > after) {
					rows.add(new JSONObject().put("l_service_no", service)
							.put("l_serial_no", item.getString("serial_no")).put("vc_title", item.getString("title"))
							.put("l_send_date", item.getString("date")).put("l_send_time", item.getString("time"))
							.put("vc_content", item.getString("content")));
				}
			}
		}
		sortDescending(rows, "l_serial_no");
		return table(rows);
	}

	/** The index info of the type, newest first. */
	private JSONObject indexInfo(JSONObject request) throws JSONException {
		JSONArray items = data.getJSONObject("index_info").optJSONArray(request.optString("l_info_type"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			rows.add(new JSONObject().put("l_index_no", item.getString("index_no")).put("vc_title", item.getString("title"))
					.put("l_send_date", item.getString("date")).put("l_send_time", item.getString("time"))
					.put("vc_summary", item.getString("summary")).put("l_attach_num", item.getString("attach_num"))
					.put("vc_content", item.getString("content")));
		}
		sortDescending(rows, "l_send_date", "l_send_time");
		return table(rows);
	}

	/** Lock flag "1" for a signed-in user (a user id given) and a type open to signed-in users. */
	private JSONObject userVerify(JSONObject request) throws JSONException {
		JSONArray open = data.getJSONObject("index_rights").getJSONArray("signed_in");
		String infoType = request.optString("l_info_type");
		boolean allowed = false;
		if (request.optString("vc_user_id").length() > 0) {
			for (int i = 0; i < open.length(); i++) {
				allowed |= open.getString(i).equals(infoType);
			}
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(new JSONObject().put("c_lock_flag", allowed ? "1" : "0"));
		return table(rows);
	}

	/** One page (1-based) of the messages, newest first, with the total count. */
	private JSONObject messageList(JSONObject request) throws JSONException {
		List<JSONObject> all = messages();
		int count = Math.max(1, request.optInt("l_page_count", 20));
		int first = (Math.max(1, request.optInt("l_page_no", 1)) - 1) * count;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = first; i < all.size() && i < first + count; i++) {
			JSONObject m = all.get(i);
			rows.add(new JSONObject().put("l_msg_id", m.getString("l_msg_id")).put("vc_title", m.getString("vc_title"))
					.put("l_send_date", m.getString("l_send_date")).put("l_send_time", m.getString("l_send_time")));
		}
		return table(rows).put("l_total_count", all.size());
	}

	private JSONObject messageContent(JSONObject request) throws JSONException {
		String msgId = request.optString("l_msg_id");
		for (JSONObject m : messages()) {
			if (m.getString("l_msg_id").equals(msgId)) {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				rows.add(m);
				return table(rows);
			}
		}
		throw new BrokerServer.Refusal(1, "消息不存在");
	}

	/** All messages as rows, newest first. */
	private List<JSONObject> messages() throws JSONException {
		JSONArray items = data.getJSONArray("messages");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			rows.add(new JSONObject().put("l_msg_id", item.getString("msg_id")).put("vc_title", item.getString("title"))
					.put("l_send_date", item.getString("date")).put("l_send_time", item.getString("time"))
					.put("vc_content", item.getString("content")));
		}
		sortDescending(rows, "l_send_date", "l_send_time");
		return rows;
	}

	/** The branches of the region (all regions when none is given). */
	private JSONObject branches(JSONObject request) throws JSONException {
		String regionNo = request.optString("vc_region_no");
		JSONArray items = data.getJSONArray("branches");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (regionNo.length() == 0 || regionNo.equals(item.getString("region_no"))) {
				rows.add(new JSONObject().put("vc_region_no", item.getString("region_no"))
						.put("vc_branch_name", item.getString("name")).put("vc_address", item.getString("address"))
						.put("vc_tel_no", item.getString("tel")).put("vc_url", item.getString("url"))
						.put("vc_baidu_map", item.getString("map")));
			}
		}
		return table(rows);
	}

	private JSONObject cities() throws JSONException {
		JSONArray items = data.getJSONArray("cities");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			rows.add(new JSONObject().put("vc_region_no", item.getString("region_no")).put("vc_city_name",
					item.getString("city")));
		}
		return table(rows);
	}

	/** Sorts rows by the numeric value of the keys, joined, largest first. */
	private static void sortDescending(List<JSONObject> rows, final String... keys) {
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(sortKey(b), sortKey(a));
			}

			private long sortKey(JSONObject row) {
				StringBuilder s = new StringBuilder();
				for (String key : keys) {
					s.append(row.optString(key));
				}
				return Long.parseLong(s.toString());
			}
		});
	}

	private static JSONObject table(List<JSONObject> rows) throws JSONException {
		return new JSONObject().put("error_no", "0").put("error_info", "").put("Rows", new JSONArray(rows));
	}
}
