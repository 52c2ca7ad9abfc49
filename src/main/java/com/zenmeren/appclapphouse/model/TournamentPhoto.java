/*
 * Tournament photo record that adds nothing to its base class.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentPhoto extends BaseTournamentPhoto
{
	
}
