/*
 * Golf club model whose JSON constructor parses the object, links related objects and clears
 * background. It then saves the row at once and throws RuntimeException with the save message if
 * that fails. Its helpers turn nullable stored numbers into safe values and into a cut-off date
 * for old notifications.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GolfClub extends BaseGolfClub {

	private static final int MAX_NOTIFICATIONS_OLD_DAYS = 15;
	
	public GolfClub() {
		super();
	}
	
	public GolfClub(JSONObject jsonGolfClub) throws JSONException, ParseException, RuntimeException {
		super();
		JSONMDFUtils.parseJSONObject(this, jsonGolfClub);

		// Link related objects if they exist
		linkIfExists();
		
		// Marcamos el campo 'background' a vacío
		setBackground("");
		
		// Guardamos los datos en bd
		QueryResult result = save();
		if (!result.isSuccess()){
			throw new RuntimeException(result.getMessage());
		}
	}
	
	/**
	 * A null section count is reported as 0.
	 */
	public int getSafeNumInformationSection(){
		return getNumInformationSection() != null ? getNumInformationSection() : 0; 
	}
	
	/**
	 * Goes back numDays from now and formats the date as yyyyMMdd; when the stored offset is null,
	 * 15 days are used.
	 */
	public String getCaducityDayToDeleteNotificationsAlreadyFormatted(){
		int numDays = getNotificationsMaxDaysOffset() != null ? getNotificationsMaxDaysOffset() : MAX_NOTIFICATIONS_OLD_DAYS; 
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -numDays);
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", new Locale("es"));
		return df.format(cal.getTime());		
	}
}
