package com.wellebex.armo.sdk.common.busi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's table packet (the maker's SDK is not available): a request of named
 * fields, or an answer that is a dataset of rows of named fields with a cursor.
 * <p>
 * Body: request fields at the top level. Answer: "error_no" and "error_info" at the top level,
 * the rows under "Rows" (an array of objects), and for list queries "columns" (an array of
 * {"name", "title"}) with "list_index" (the column numbers a list shows).
 */
public class TablePacket extends BizPacket {

	/** The answer's rows; null in a request. */
	protected JSONArray rows;
	/** The cursor; -1 is before the first row. */
	protected int index = -1;

	public TablePacket(int functionId) {
		super(functionId);
	}

	public TablePacket(byte[] bytes) {
		super(bytes);
		rows = body.optJSONArray("Rows");
	}

	public int getRowCount() {
		return rows == null ? 0 : rows.length();
	}

	public void beforeFirst() {
		index = -1;
	}

	/** Moves the cursor to the next row; false when there is none. */
	public boolean nextRow() {
		if (index + 1 < getRowCount()) {
			index++;
			return true;
		}
		return false;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The field of the current row (of the first row while the cursor is before it), else the
	 * top-level field; null when neither has it.
	 */
	public String getInfoByParam(String name) {
		JSONObject row = null;
		if (index >= 0 && index < getRowCount()) {
			row = rows.optJSONObject(index);
		} else if (index < 0 && getRowCount() > 0) {
			row = rows.optJSONObject(0);
		}
		if (row != null && row.has(name)) {
			return text(row.opt(name));
		}
		return body.has(name) ? text(body.opt(name)) : null;
	}

	public void setInfoByParam(String name, String value) {
		put(name, value);
	}

	/** The error number; "" when the answer has none. */
	public String getErrorNo() {
		return body.optString("error_no", "");
	}

	public String getErrorNum() {
		return getErrorNo();
	}

	public String getErrorInfo() {
		return body.optString("error_info", "");
	}

	/** The answer's dataset; null when the body holds no rows. */
	public Dataset getAnsDataObj() {
		return rows == null ? null : getDataset();
	}

	public Dataset getDataset() {
		return new Dataset(rows == null ? new JSONArray() : rows);
	}

	public void deleteRow(int row) {
		if (rows != null) {
			rows.remove(row);
		}
	}

	/** The column numbers a list shows; null when the answer names none. */
	public int[] getListIndexs() {
		JSONArray list = body.optJSONArray("list_index");
		if (list == null) {
			return null;
		}
		int[] result = new int[list.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.optInt(i);
		}
		return result;
	}

	/** The short title of a column; "" when there is no such column. */
	public String getShortTitle(int column) {
		JSONArray columns = body.optJSONArray("columns");
		JSONObject c = columns == null ? null : columns.optJSONObject(column);
		return c == null ? "" : c.optString("title");
	}

	private static String text(Object value) {
		return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
	}

	/** The rows of an answer. */
	public static final class Dataset {
		private final JSONArray rows;

		Dataset(JSONArray rows) {
			this.rows = rows;
		}

		/** {"Rows": [...]} */
		public JSONObject toJSON() {
			try {
				return new JSONObject().put("Rows", rows);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
