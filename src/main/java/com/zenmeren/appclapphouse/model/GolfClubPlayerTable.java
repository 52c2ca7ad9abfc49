/*
 * Reads and maintains rows linking a player club id, a player id and a golf club id. Queries are
 * built against the static getCurrent() instance, which the constructor sets. Several methods take
 * the current player and ids from AppClappHouseApplicationCache; they catch any exception and
 * return null, an empty list or "0" instead. manageClubForPlayer inserts a link only when
 * existsPreviousRegisterForClubAndPlayer finds none for that player club and golf club.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class GolfClubPlayerTable extends BaseGolfClubPlayerTable {

	private static GolfClubPlayerTable CURRENT;
	
	public static GolfClubPlayerTable getCurrent() {
		return CURRENT;
	}
	
	/**
	 * Criteria below are built on getCurrent(), so a table instance must be constructed before any
	 * query method is called.
	 */
	public GolfClubPlayerTable() {
		CURRENT = this;
	}
	
	/**
	 * Gestionamos los golf clubs que están asociados al player club. Si ya existía un registro para dicho club no se crea uno nuevo.
	 */
	public void manageClubForPlayer(String _user_id, Long golfClubId){				
		try {
			// A non-numeric _user_id makes Long.valueOf throw, which the catch logs, so nothing is
			// saved. The duplicate check compares only player club id and golf club id, not player
			// id.
			if (!StringUtils.isEmpty(_user_id) && golfClubId != null && !existsPreviousRegisterForClubAndPlayer(Long.valueOf(_user_id), golfClubId)){
				GolfClubPlayer golfClubPlayer = new GolfClubPlayer();
				golfClubPlayer.setPlayerClubId(Long.valueOf(_user_id));
				golfClubPlayer.setGolfClubId(golfClubId);
				Player player = AppClappHouseApplicationCache.getInstance().getPlayer();
				// The player id is filled only when the cache holds a player; otherwise the link
				// is saved without one.
				if(player != null)
					golfClubPlayer.setPlayerId(player.getId());
				golfClubPlayer.save();						
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True when at least one row matches both the player club id and the golf club id.
	 */
	public boolean existsPreviousRegisterForClubAndPlayer(Long _user_id, Long golfClubId){
		Criteria c = new Criteria(getCurrent());
		c.addWhereEquals(getCurrent().columnPlayerClubId, _user_id);
		c.addWhereEquals(getCurrent().columnGolfClubId, golfClubId);
		return countWithCriteria(c) > 0;
	}
	
	/**
	 * Matches on player id, not player club id, and returns the single match from
	 * findOneWithCriteria.
	 */
	public GolfClubPlayer getRegisterForClubAndPlayer(Long playerId, Long golfClubId){
		Criteria c = new Criteria(getCurrent());
		c.addWhereEquals(getCurrent().columnPlayerId, playerId);
		c.addWhereEquals(getCurrent().columnGolfClubId, golfClubId);
		return findOneWithCriteria(c);
	}
	
	/**
	 * Hard-deletes every row whose three link columns equal those of the given record and reports
	 * whether that query succeeded; null input returns false without querying.
	 */
	public boolean deleteRegister(GolfClubPlayer golfClubPlayer){
		if (golfClubPlayer != null){
			Criteria c = new Criteria(getCurrent());
			c.addWhereEquals(getCurrent().columnPlayerClubId, golfClubPlayer.getPlayerClubId());
			c.addWhereEquals(getCurrent().columnPlayerId, golfClubPlayer.getPlayerId());
			c.addWhereEquals(getCurrent().columnGolfClubId, golfClubPlayer.getGolfClubId());
			return hardDeleteWithCriteria(c).isSuccess();
		}else{
			return false;
		}
	}
	
	/**
	 * Cuenta el número de asociaciones en base de datos para ese player club id
	 */
	public int countRegistersForPlayerClubId(Long _user_id){
		int counter = 0;
		// A null id skips the query and returns 0.
		if (_user_id != null){
			Criteria c = new Criteria(getCurrent());
			c.addWhereEquals(getCurrent().columnPlayerClubId, _user_id);
			counter = countWithCriteria(c);
		}
		return counter;
	}
	
	/**
	 * Cuenta el número de golf clubs que corresponden al id de jugador dentro de las asociaciones del usuario (golfClubPlayer) 
	 */
	public int countRegistersForPlayer(Player player){
		int counter = 0;
		if (player != null){
			Criteria c = new Criteria(getCurrent());
			c.addWhereEquals(getCurrent().columnPlayerId, player.getId());
			counter = countWithCriteria(c);
		}
		return counter;
	}
	
	/**
	 * Every filter value comes from the cache. A null player or golf club id, or a non-numeric
	 * player club id, throws, and the method then returns null.
	 */
	public GolfClubPlayer getCurrentGolfClubPlayer(){
		try {
			Criteria c = new Criteria(getCurrent());
			c.addWhereEquals(getCurrent().columnPlayerClubId, Long.valueOf(AppClappHouseApplicationCache.getInstance().getCurrentPlayerClubId()));
			c.addWhereEquals(getCurrent().columnPlayerId, AppClappHouseApplicationCache.getInstance().getPlayer().getId());
			c.addWhereEquals(getCurrent().columnGolfClubId, AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId().longValue());
			return findOneWithCriteria(c);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public GolfClubPlayer getGolfClubPlayer(Player player, Long golfClubId){
		if (player != null && golfClubId != null){
			Criteria c = new Criteria(getCurrent());
			c.addWhereEquals(getCurrent().columnPlayerId, player.getId());
			c.addWhereEquals(getCurrent().columnGolfClubId, golfClubId);
			return findOneWithCriteria(c);
		}else{
			return null;
		}
	}

	/**
	 * Golf club id column values for the cached player; stays empty if the player lookup or the
	 * query throws.
	 */
	public ArrayList<Long> getGolfClubsOnAccounts(){
		ArrayList<Long> golfClubsOnAccounts = new ArrayList<Long>();
		try {			
			Criteria c = new Criteria(getCurrent());
			c.addWhereEquals(getCurrent().columnPlayerId, AppClappHouseApplicationCache.getInstance().getPlayer().getId());
			golfClubsOnAccounts.addAll(findAllValuesOfColumnWithCriteriaAsLongList(getCurrent().columnGolfClubId, c));	
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return golfClubsOnAccounts;
	}
	
	public String getGolfClubsOnAccountsCountAsString(){
		try {			
			Criteria c = new Criteria(getCurrent());
			c.addWhereEquals(getCurrent().columnPlayerId, AppClappHouseApplicationCache.getInstance().getPlayer().getId());
			return String.valueOf(countWithCriteria(c));
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}			
	}
	
	public String getGolfClubsOnAccountsBeforeCountAsString(){
		try {			
			Criteria c = new Criteria(getCurrent());
			c.addWhereEquals(getCurrent().columnPlayerId, AppClappHouseApplicationCache.getInstance().getPlayer().getId());
			int count = countWithCriteria(c);
			// Reports one less than the stored count, floored at zero: 3 rows give "2" and 0 rows
			// give "0".
			if(count>0){
				count--;
				return String.valueOf(count);
			}
			else
				return String.valueOf(count);
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}			
	}
	
	/**
	 * Joins the golf club table through its golf club players relationship and filters on the
	 * cached player id. managementForUnpublishedClub uses this list to restore those clubs after
	 * truncating.
	 */
	public ArrayList<GolfClub> getGolfClubsOnAccountsForPlayer(){
		try {				
			Criteria c = new Criteria(GolfClubTable.getCurrent());
			c.addInnerJoin(GolfClubTable.getCurrent().getGolfClubPlayersRelationship());			
			c.addWhereEquals(GolfClubPlayerTable.getCurrent().columnPlayerId, AppClappHouseApplicationCache.getInstance().getPlayer().getId());
			return GolfClubTable.getCurrent().findWithCriteria(c);			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return new ArrayList<GolfClub>();
	}

	/**
	 * A left join keeps link rows with no matching golf club, so the null oid selects links whose
	 * club row is gone.
	 */
	public ArrayList<GolfClubPlayer> getOrphanedGolfClubPlayers() {
		Criteria criteria = new Criteria(getCurrent());
		criteria.addLeftJoin(getGolfClubRelationship());
		criteria.addWhereIsNull(GolfClubTable.getCurrent().columnOid);

		return findWithCriteria(criteria);
	}

	public long getTableTimestamp() {
		// Exposes the inherited current timestamp under this table's own name.
		return getCurrentTimestamp();
	}
}
