/*
 * Tournament link record that is built from JSON and saved locally. Helpers place its PDF in the
 * application's PDF directory and check whether that file is already on disk.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.QueryResult;

import java.io.File;
import java.text.ParseException;

import org.json.JSONObject;

public class TournamentLink extends BaseTournamentLink
{
	public TournamentLink()
	{

	}

	public TournamentLink(JSONObject json) throws ParseException, RuntimeException
	{
		JSONMDFUtils.parseJSONObject(this, json);
		linkIfExists();

		// Save object to local cache
		QueryResult res = save();
		if (!res.isSuccess())
			throw new RuntimeException(res.getMessage());
	}

	/**
	 * The file name comes from MDFFileManager's mapping of the pdf URL. The method returns null
	 * when the pdf field is empty.
	 */
	public File getDocFile()
	{
		if (!StringUtils.isEmpty(getPdf()))
			return new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(getPdf()));
		else
			return null;
	}
	
	/**
	 * Returns false both when no pdf is set and when the mapped file is missing.
	 */
	public boolean isDownloaded()
	{
		File doc = getDocFile();
		return doc != null && doc.exists();
	}

}
