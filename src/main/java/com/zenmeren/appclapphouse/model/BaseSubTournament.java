/*
 * Stores one sub-tournament row as values in the inherited per-column map, keyed by the column
 * objects of the current SubTournamentTable, with typed getters and setters for each column. It
 * links to a single Tournament in two ways: a foreign-key column and a cached relationship object.
 * Setting the key clears the cached object, and getTournament reconciles the two, fetching again
 * when they disagree. The classification and schedule child lists are loaded lazily by querying
 * the child table on this row's oid, and change tracking is paused while they load. Child counts
 * are queried once and kept in fields, and CREATOR rebuilds a SubTournament from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseSubTournament extends BaseTableObject {

	/**
	 * Builds an empty SubTournament, so it is bound to the current table, and then fills it with
	 * readFromParcel; the creator is typed to the concrete subclass, not to this abstract base.
	 */
	public static final Parcelable.Creator<SubTournament> CREATOR = new Parcelable.Creator<SubTournament>() {
		@Override
		public SubTournament createFromParcel(Parcel in) {
			SubTournament subTournament = new SubTournament();
			subTournament.readFromParcel(in);
			return subTournament;
		}

		@Override
		public SubTournament[] newArray(int size) {
			return new SubTournament[size];
		}
	};

	/**
	 * Keeps the inherited table as the concrete table type so that column fields such as columnOid
	 * can be reached without a cast at each access.
	 */
	private BaseSubTournamentTable thisTable;
	
	public BaseSubTournament() {
		super(SubTournamentTable.getCurrent());
		// Works only after super has set table; if SubTournamentTable.getCurrent() returned
		// anything other than a BaseSubTournamentTable, this cast would throw ClassCastException.
		thisTable = (BaseSubTournamentTable)table;
	}
	
	/**
	 * Unwraps the stored MDFTableKey and returns null when the column has no value.
	 */
	public Long getOid() {
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return (tableKey == null) ? null : tableKey.getValue();
	}
	
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}
	
	public void setOid(Long oid) {
		// Wraps a non-null id in a key bound to this table; a null id stores null rather than a
		// key.
		valuesByColumn.put(thisTable.columnOid, (oid == null) ? null : new MDFTableKey(oid,thisTable));
	}
	
	public void setOidWithMDFTableKey(MDFTableKey tableKey) {
		valuesByColumn.put(thisTable.columnOid, tableKey);
	}
	
	/**
	 * Falls back to the cached Tournament's oid when the column is empty. For example,
	 * setTournament(t) with t's oid still null leaves the column null; once t gets oid 5, this
	 * method returns 5.
	 */
	public Long getTournamentId() {
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentId);

		if (tableKey==null) {
			Tournament relationshipObject = (Tournament)this.getValue(thisTable.tournamentRelationship);
			return (relationshipObject == null) ? null : relationshipObject.getOid();
		}
		
		return tableKey.getValue();
	}
	
	public MDFTableKey getTournamentIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentId);
	}
	
	public void setTournamentId(Long tournamentId) {
		// The key is bound to TournamentTable. Clearing the cached object afterwards makes the
		// next getTournament fetch the tournament for the new id instead of returning the old one.
		valuesByColumn.put(thisTable.columnTournamentId, (tournamentId == null) ? null : new MDFTableKey(tournamentId,TournamentTable.getCurrent()));
		this.setValue(thisTable.tournamentRelationship, null);
	}
	
	public void setTournamentIdWithMDFTableKey(MDFTableKey tableKey) {
		valuesByColumn.put(thisTable.columnTournamentId, tableKey);
		this.setValue(thisTable.tournamentRelationship, null);
	}
	
	/**
	 * The plain accessors below store values as given, including null, and cast them on read, so a
	 * value of another type under these columns would fail with ClassCastException when read.
	 */
	public String getDescriptionData() {
		return (String)valuesByColumn.get(thisTable.columnDescriptionData);
	}
	
	public void setDescriptionData(String descriptionData) {
		valuesByColumn.put(thisTable.columnDescriptionData, descriptionData);
	}
	
	public Boolean getMe() {
		return (Boolean)valuesByColumn.get(thisTable.columnMe);
	}
	
	public void setMe(Boolean me) {
		valuesByColumn.put(thisTable.columnMe, me);
	}
	
	public Boolean getIsAggregated() {
		return (Boolean)valuesByColumn.get(thisTable.columnIsAggregated);
	}
	
	public void setIsAggregated(Boolean isAggregated) {
		valuesByColumn.put(thisTable.columnIsAggregated, isAggregated);
	}
	
	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}
	
	public void setStatus(String status) {
		valuesByColumn.put(thisTable.columnStatus, status);
	}
	
	public Long getUseralta() {
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}
	
	public void setUseralta(Long useralta) {
		valuesByColumn.put(thisTable.columnUseralta, useralta);
	}
	
	public Long getUsermod() {
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}
	
	public void setUsermod(Long usermod) {
		valuesByColumn.put(thisTable.columnUsermod, usermod);
	}
	
	public Long getUserbaja() {
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}
	
	public void setUserbaja(Long userbaja) {
		valuesByColumn.put(thisTable.columnUserbaja, userbaja);
	}
	
	public Long getFechaalta() {
		return (Long)valuesByColumn.get(thisTable.columnFechaalta);
	}
	
	public void setFechaalta(Long fechaalta) {
		valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
	}
	
	public Long getFechamod() {
		return (Long)valuesByColumn.get(thisTable.columnFechamod);
	}
	
	public void setFechamod(Long fechamod) {
		valuesByColumn.put(thisTable.columnFechamod, fechamod);
	}
	
	public Long getFechabaja() {
		return (Long)valuesByColumn.get(thisTable.columnFechabaja);
	}
	
	public void setFechabaja(Long fechabaja) {
		valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
	}
	
	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}
	
	public void setSinVersion(Integer sinVersion) {
		valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
	}
	/**
	 * Cached child counts, filled on the first call to the matching count method; nothing in this
	 * class clears them, so add and remove calls do not change a count already read.
	 */
	private Integer countsub_tournament_classifications;
	private Integer countsub_tournament_schedules;

	/**
	 * The order matters: setTournamentId clears the relationship, so the object must be set last
	 * or it would be wiped. A null tournament leaves both the id and the relationship null.
	 */
	public void setTournament(Tournament tournament) {
		if (tournament == null)
			this.setTournamentId(null);
		else
			this.setTournamentId(tournament.getOid());
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("tournament",tournament);
		setValue(thisTable.tournamentRelationship, tournament);
	}
	
	/**
	 * Returns the cached object only when its oid equals the foreign key (two nulls count as
	 * equal); otherwise it drops the cache and loads by key. For example, cached oid 5 with key 7
	 * means a lookup for 7, and that result is cached even when it is null.
	 */
	public Tournament getTournament() {
		Tournament object = (Tournament)getValue(thisTable.tournamentRelationship);
		Long foreignKey = this.getTournamentId();
		if (object!=null) {
			if ((object.getOid() == null) ? foreignKey == null : object.getOid().equals(foreignKey)) // IDs equal, we can return the object
				return object;
			else
				setValue(thisTable.tournamentRelationship, null);
		}
		if (foreignKey!=null) {
			object = (Tournament)TournamentTable.getCurrent().findOneByPk(foreignKey);
			setValue(thisTable.tournamentRelationship, object);
			return object;
		}
		return null;
	}
	
	/**
	 * Returns whatever is cached without checking it against the foreign key, so it may be null or
	 * out of date.
	 */
	public Tournament getTournamentWithoutFetch() {
		return (Tournament)getValue(thisTable.tournamentRelationship);
	}
	
	/**
	 * Replaces the whole list; the change is recorded only when relationship change tracking is
	 * on.
	 */
	public void setSubTournamentClassifications(ArrayList<TournamentClassification> newSubTournamentClassifications) {
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("sub_tournament_classifications",newSubTournamentClassifications);
		setValue(thisTable.sub_tournament_classificationsRelationship,newSubTournamentClassifications);
	}

	/**
	 * When nothing is cached, it starts a new empty list without first loading existing rows. A
	 * later getSubTournamentClassifications then returns only the added items, because the list is
	 * no longer null.
	 */
	public void addTournamentClassification(TournamentClassification newTournamentClassification) {
		ArrayList<TournamentClassification> collection = (ArrayList<TournamentClassification>)getValueAsArray(thisTable.sub_tournament_classificationsRelationship);
		if (collection == null) {
			collection = new ArrayList<TournamentClassification>();
			setValue(thisTable.sub_tournament_classificationsRelationship,collection);
		}
		collection.add(newTournamentClassification);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("sub_tournament_classifications",collection);
	}

	/**
	 * Does nothing when no list is cached; ArrayList.remove drops the first element that is equal
	 * to the argument.
	 */
	public void removeTournamentClassification(TournamentClassification oldTournamentClassification) {
		ArrayList<TournamentClassification> collection = (ArrayList<TournamentClassification>)getValueAsArray(thisTable.sub_tournament_classificationsRelationship);
		if (collection != null) {
			collection.remove(oldTournamentClassification);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("sub_tournament_classifications",collection);
		}
	}

	/**
	 * Tracking is switched off while the loaded list is stored, so that loading does not count as
	 * a change, and is then restored. An object with no oid gets a fresh list that is not stored,
	 * so items added to it are lost.
	 */
	public ArrayList<TournamentClassification> getSubTournamentClassifications() {
		ArrayList<TournamentClassification> collection = (ArrayList<TournamentClassification>)getValueAsArray(thisTable.sub_tournament_classificationsRelationship);
		boolean savedCheckRelationshipFieldChanges = checkRelationshipFieldChanges;
		
		if (collection == null) {
			if (this.getOid()!=null) {
				checkRelationshipFieldChanges = false;

				collection = retrieveSub_tournament_classifications();

				setValue(thisTable.sub_tournament_classificationsRelationship, collection);
				checkRelationshipFieldChanges = savedCheckRelationshipFieldChanges;
			} else
				collection = new ArrayList<TournamentClassification>();
		}
		return collection;
	}

	/**
	 * Runs a count query on the child table with the sub-tournament id equal to this oid, once per
	 * instance.
	 */
	public int getSubTournamentClassificationsCount() {
		if (countsub_tournament_classifications==null) {
			TournamentClassificationTable table = TournamentClassificationTable.getCurrent();
			Criteria crit = new Criteria(table);
			crit.addWhereEquals(table.columnSubTournamentId, this.getOid());
			this.countsub_tournament_classifications = table.countWithCriteria(crit);
		}
		return countsub_tournament_classifications;
	}

	public ArrayList<TournamentClassification> getSubTournamentClassificationsWithoutFetch() {
		return getValueAsArray(thisTable.sub_tournament_classificationsRelationship);
	}

	/**
	 * Queries the child table on every call without caching; getSubTournamentClassifications is
	 * what stores the result.
	 */
	public ArrayList<TournamentClassification> retrieveSub_tournament_classifications() {
		return TournamentClassificationTable.getCurrent().findWithColumn(TournamentClassificationTable.getCurrent().columnSubTournamentId, this.getOid());
	}
	
	/**
	 * Returns the same result as getSubTournamentClassificationsWithoutFetch.
	 */
	public ArrayList<TournamentClassification> sub_tournament_classificationsWithoutFetch() {
		return getValueAsArray(thisTable.sub_tournament_classificationsRelationship);
	}

	/**
	 * Schedules mirror the classification methods and use their own relationship and tracking
	 * name.
	 */
	public void setSubTournamentSchedules(ArrayList<TournamentSchedule> newSubTournamentSchedules) {
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("sub_tournament_schedules",newSubTournamentSchedules);
		setValue(thisTable.sub_tournament_schedulesRelationship,newSubTournamentSchedules);
	}

	/**
	 * As with classifications, when nothing is cached the new list holds only this item and blocks
	 * a later lazy load.
	 */
	public void addTournamentSchedule(TournamentSchedule newTournamentSchedule) {
		ArrayList<TournamentSchedule> collection = (ArrayList<TournamentSchedule>)getValueAsArray(thisTable.sub_tournament_schedulesRelationship);
		if (collection == null) {
			collection = new ArrayList<TournamentSchedule>();
			setValue(thisTable.sub_tournament_schedulesRelationship,collection);
		}
		collection.add(newTournamentSchedule);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("sub_tournament_schedules",collection);
	}

	/**
	 * Does nothing when no list is cached.
	 */
	public void removeTournamentSchedule(TournamentSchedule oldTournamentSchedule) {
		ArrayList<TournamentSchedule> collection = (ArrayList<TournamentSchedule>)getValueAsArray(thisTable.sub_tournament_schedulesRelationship);
		if (collection != null) {
			collection.remove(oldTournamentSchedule);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("sub_tournament_schedules",collection);
		}
	}

	/**
	 * Lazy load with tracking paused, as for classifications; a row with no oid gets an empty list
	 * that is not stored.
	 */
	public ArrayList<TournamentSchedule> getSubTournamentSchedules() {
		ArrayList<TournamentSchedule> collection = (ArrayList<TournamentSchedule>)getValueAsArray(thisTable.sub_tournament_schedulesRelationship);
		boolean savedCheckRelationshipFieldChanges = checkRelationshipFieldChanges;
		
		if (collection == null) {
			if (this.getOid()!=null) {
				checkRelationshipFieldChanges = false;

				collection = retrieveSub_tournament_schedules();

				setValue(thisTable.sub_tournament_schedulesRelationship, collection);
				checkRelationshipFieldChanges = savedCheckRelationshipFieldChanges;
			} else
				collection = new ArrayList<TournamentSchedule>();
		}
		return collection;
	}

	/**
	 * Counted once per instance and not refreshed afterwards.
	 */
	public int getSubTournamentSchedulesCount() {
		if (countsub_tournament_schedules==null) {
			TournamentScheduleTable table = TournamentScheduleTable.getCurrent();
			Criteria crit = new Criteria(table);
			crit.addWhereEquals(table.columnSubTournamentId, this.getOid());
			this.countsub_tournament_schedules = table.countWithCriteria(crit);
		}
		return countsub_tournament_schedules;
	}

	public ArrayList<TournamentSchedule> getSubTournamentSchedulesWithoutFetch() {
		return getValueAsArray(thisTable.sub_tournament_schedulesRelationship);
	}

	/**
	 * Queries every call on the schedule table's sub-tournament id column.
	 */
	public ArrayList<TournamentSchedule> retrieveSub_tournament_schedules() {
		return TournamentScheduleTable.getCurrent().findWithColumn(TournamentScheduleTable.getCurrent().columnSubTournamentId, this.getOid());
	}
	
	public ArrayList<TournamentSchedule> sub_tournament_schedulesWithoutFetch() {
		return getValueAsArray(thisTable.sub_tournament_schedulesRelationship);
	}


}
