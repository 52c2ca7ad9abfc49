/*
 * Payment method table that keeps its latest instance in static CURRENT and can list every stored
 * method as IPaymentMethodInterface.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.payment.IPaymentMethodInterface;

import java.util.ArrayList;

public class TournamentPaymentMethodTable extends BaseTournamentPaymentMethodTable
{
	private static TournamentPaymentMethodTable CURRENT;

	public static TournamentPaymentMethodTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentPaymentMethodTable()
	{
		CURRENT = this;
	}
	
	/**
	 * This is static and reads through getCurrent(), so a table must have been constructed first.
	 * The method copies the findAll results, in their order, into a new list typed as the
	 * interface.
	 */
	public static ArrayList<IPaymentMethodInterface> getTournamentPaymentMethodsAsInterfaces()
	{
		ArrayList<IPaymentMethodInterface> result = new ArrayList<IPaymentMethodInterface>();
		ArrayList<TournamentPaymentMethod> tournamentPaymentMethods = getCurrent().findAll();
		
		for (TournamentPaymentMethod tourPayMethod : tournamentPaymentMethods)
			result.add((IPaymentMethodInterface) tourPayMethod);
		
		return result;
	}
}
