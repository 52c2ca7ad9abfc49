/*
 * Fetches the event filters for the current player's club, replaces the stored filter table with
 * the parsed response and reports the outcome to a listener. getFilters either starts the request
 * or reports the no-network text at once. onEventFiltersServiceFinished receives the reply,
 * truncates the table, parses and signals success. Every failure path reports an empty message.
 */
package com.zenmeren.appclapphouse.events;

import android.content.Context;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.TournamentFilterTable;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.player.getfilters.GetEventFiltersService;
import com.zenmeren.appclapphouse.webservices.player.getfilters.GetEventFiltersServiceRequest;
import com.zenmeren.appclapphouse.webservices.player.getfilters.GetEventFiltersServiceResponse;
import com.zenmeren.appclapphouse.webservices.player.getfilters.IGetEventFiltersServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;

import org.json.JSONObject;

public class GetEventFiltersManager implements IGetEventFiltersServiceListener
{
	private Context mContext;
	/**
	 * May be null, in which case both success and error notifications are dropped.
	 */
	private IOnGetEventFiltersManagerListener mListener;
	
	public GetEventFiltersManager(Context context, IOnGetEventFiltersManagerListener listener)
	{
		mContext = context;
		mListener = listener;
	}
	
	public void getFilters()
	{
		if (NetworkUtils.isNetworkAvailable(mContext))
		{
			GetEventFiltersService service = new GetEventFiltersService(LoginUtils.getCurrentPlayerClubId());
			service.getEventFilters(new GetEventFiltersServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
		}
		else
		{
			throwErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED));
		}
	}
	
	@Override
	public void onEventFiltersServiceFinished(GetEventFiltersServiceResponse response)
	{
		if (response != null)
		{
			if (response.isSuccess())
			{
				try
				{
					// The truncate runs before parsing, so a parse exception leaves the filter
					// table empty and reports an empty message.
					TournamentFilterTable.getCurrent().truncate();
					JSONMDFUtils.parseGetEventFiltersServiceResponse((JSONObject) response.getData());
					
					if (mListener != null)
					{
						mListener.onFiltersResponse();
					}
				}
				catch (Exception e)
				{
					throwErrorMessage("");
					e.printStackTrace();
				}
			}
			else
			{
				throwErrorMessage("");
			}
		}
		else
		{
			throwErrorMessage("");
		}
	}
	
	/**
	 * Throws nothing; it only forwards the message to the listener, if one exists.
	 */
	private void throwErrorMessage(String errorMessage)
	{
		if (mListener != null)
		{
			mListener.onFiltersErrorResponse(errorMessage);
		}
	}
}
