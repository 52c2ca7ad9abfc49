/*
 * Tournament classification record whose JSON constructor parses its fields with JSONMDFUtils,
 * calls linkIfExists, then saves itself to the local cache.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class TournamentClassification extends BaseTournamentClassification
{
	public TournamentClassification()
	{

	}

	public TournamentClassification(JSONObject json) throws JSONException, ParseException, RuntimeException
	{
		JSONMDFUtils.parseJSONObject(this, json);
		linkIfExists();

		// Save object to local cache
		QueryResult res = save();
		// A failed save stops construction with a RuntimeException carrying the save result's
		// message.
		if (!res.isSuccess())
			throw new RuntimeException(res.getMessage());
	}
}
