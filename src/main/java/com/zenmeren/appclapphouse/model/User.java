/*
 * User record with only a no-argument constructor over BaseUser.
 */
package com.zenmeren.appclapphouse.model;

public class User extends BaseUser
{

	public User()
	{

	}

}
