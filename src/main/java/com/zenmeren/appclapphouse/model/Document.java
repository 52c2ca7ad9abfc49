package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.MDFFileManager;

import java.io.File;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class Document extends BaseDocument {

	/**
	 * Create a Document
	 */
	public Document() {}

	/**
	 * Create a document with params from a json object
	 * @param jsonObject
	 * @throws org.json.JSONException
	 * @throws java.text.ParseException
	 * @throws RuntimeException
	 */
	public Document(JSONObject jsonObject) throws JSONException, ParseException, RuntimeException {
		// A null object leaves every field unset, and each key is copied only when present, so an
		// absent key keeps the default.
		if (jsonObject != null){
			if (jsonObject.has("id")) setOid(jsonObject.optLong("id"));
			if (jsonObject.has("text")) setTitle(jsonObject.optString("text", ""));
			if (jsonObject.has("analyticsName")) setAnalyticsName(jsonObject.optString("analyticsName", ""));
			if (jsonObject.has("image")) setImage(jsonObject.optString("image", ""));
			if (jsonObject.has("url")) setDoc(jsonObject.optString("url", ""));
		}
	}

	/**
	 * Obtain the file for the document's (pdf)
	 * @return null if the document has no url
	 */
	public File getDocFile(){
		// The file lives in the app's PDF directory under a name derived from the document URL; an
		// empty URL gives null.
		if (!StringUtils.isEmpty(getDoc()))
			return new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(getDoc()));
		else
			return null;
	}

	/**
	 * Returns if this document is already downloaded or not
	 */
	public boolean isDownloaded() {
		// A document with no URL, or whose file is absent, counts as not downloaded.
		File docFile = getDocFile();
		return docFile != null && docFile.exists();
	}
}
