/*
 * Tournament feature record whose JSON constructor parses fields through JSONMDFUtils, calls
 * linkIfExists, and saves the record to the local cache.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;

import org.json.JSONObject;

public class TournamentFeature extends BaseTournamentFeature
{
	public TournamentFeature()
	{

	}

	public TournamentFeature(JSONObject json) throws ParseException, RuntimeException
	{
		JSONMDFUtils.parseJSONObject(this, json);
		linkIfExists();

		// Save object to local cache
		QueryResult res = save();
		// A failed save throws a RuntimeException with the save message.
		if (!res.isSuccess())
			throw new RuntimeException(res.getMessage());
	}
}
