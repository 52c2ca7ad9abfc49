/*
 * Adapts a stored tournament payment method to IPaymentMethodInterface. The string id maps to the
 * numeric oid and the description maps to name. Both availability flags pass straight through to
 * the base getters and setters.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.payment.IPaymentMethodInterface;

public class TournamentPaymentMethod extends BaseTournamentPaymentMethod implements IPaymentMethodInterface
{
	@Override
	public String getId()
	{
		return String.valueOf(this.getOid());
	}

	/**
	 * Long.valueOf throws NumberFormatException for non-numeric text, so ids must be decimal text,
	 * as getId produces.
	 */
	@Override
	public void setId(String id)
	{
		super.setOid(Long.valueOf(id));
	}
	
	@Override
	public String getDescription()
	{
		return this.getName();
	}

	@Override
	public void setDescription(String description)
	{
		this.setName(description);
	}

	@Override
	public boolean isAvailableForUser()
	{
		return super.getAvailableForUser();
	}

	@Override
	public void setAvailableForUser(boolean availableForUser)
	{
		super.setAvailableForUser(availableForUser);
	}

	@Override
	public boolean isAvailableForClub()
	{
		return super.getAvailableForClub();
	}

	@Override
	public void setAvailableForClub(boolean availableForClub)
	{
		super.setAvailableForClub(availableForClub);	
	}
}
