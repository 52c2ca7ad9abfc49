/*
 * Wraps a value in HTML bold tags, turning null into a null-safe string first.
 */
package com.zenmeren.appclapphouse.utils;

import com.zenmeren.commons.utils.StringUtils;

public class TextFormatter {

	public static String bold(String value)
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<b>");
		sBuilder.append(StringUtils.getStringNullSafe(value));
		sBuilder.append("</b>");
		return sBuilder.toString();
	}
}
