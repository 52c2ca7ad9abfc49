package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem extends BaseMenuItem {

	/**
	 * Create a MenuItem
	 */
	public MenuItem() {
		super();
	}

	/**
	 * Create a MenuItem with params from a json object and with a position
	 * @param jsonMenuItem
	 * @param id position of the item, also appended to its oid
	 * @throws org.json.JSONException
	 * @throws java.text.ParseException
	 * @throws RuntimeException
	 */
	public MenuItem(JSONObject jsonMenuItem, int id) throws JSONException, ParseException, RuntimeException {
		super();
		JSONMDFUtils.parseJSONObject(this, jsonMenuItem);
		// The key must keep the server id before the oid is rewritten. The new oid is the server
		// id's digits followed by the position, so id 12 at position 3 becomes 123.
		setKey(getOid().intValue());
		setOid(Long.valueOf(String.format("%d%d", getOid(), id)));
		setPosition(id);
		QueryResult result = save();
		// A failed save throws RuntimeException with the database message.
		if (!result.isSuccess()){
			throw new RuntimeException(result.getMessage());
		}
	}
}
