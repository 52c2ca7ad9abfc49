/*
 * Holds one tournament-feature record as values in the inherited valuesByColumn store, keyed by
 * the columns of the table given to the superclass constructor. Most accessors just cast and store
 * one column value. The oid and tournament id columns hold MDFTableKey wrappers, which also record
 * the table they point into. The tournament link is kept twice, as the key column and as a cached
 * Tournament in the relationship slot: setting the id clears the cache, getTournament reconciles
 * the two and refetches by primary key, and setTournament writes both.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Abstract, so instances come from subclasses such as TournamentFeature, which the parcel creator
 * below constructs.
 */
public abstract class BaseTournamentFeature extends BaseTableObject {

	/**
	 * Java runs this initializer after the superclass constructor returns, so the cast sees
	 * whatever that constructor left in table and throws ClassCastException during construction if
	 * it is not a BaseTournamentFeatureTable. The typed reference lets every accessor reach the
	 * column fields without recasting.
	 */
	private BaseTournamentFeatureTable thisTable = (BaseTournamentFeatureTable)table;

	/**
	 * Binds each new instance to TournamentFeatureTable.getCurrent(), whose columns the accessors
	 * index by.
	 */
	public BaseTournamentFeature() {
		super(TournamentFeatureTable.getCurrent());
	}

	/**
	 * Unwraps the MDFTableKey in the oid column to its Long; an empty column gives null instead of
	 * a NullPointerException.
	 */
	public Long getOid() {
		MDFTableKey tkey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		if (tkey == null)
			return null;
		return tkey.getValue();
	}

	/**
	 * Returns the stored key itself, which also carries its table, for callers that need more than
	 * the bare number.
	 */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	/**
	 * Wraps a non-null id in a key tied to this record's own table, so both oid getters read it
	 * back; null clears the column.
	 */
	public void setOid(Long oid) {
		valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable));
	}

	/**
	 * Stores the key as given without checking which table it names.
	 */
	public void setOidWithMDFTableKey(MDFTableKey oid) {
		valuesByColumn.put(thisTable.columnOid, oid);
	}

	/**
	 * Prefers the key column and falls back to the oid of the cached Tournament only when that
	 * column is empty. Example: after setTournament with a tournament whose oid is null, the
	 * column holds null; if that tournament later gets oid 12, this returns 12 through the
	 * fallback.
	 */
	public Long getTournamentId() {
		MDFTableKey tkey = (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentId);
		if (tkey == null) {
			Tournament tournament = (Tournament)getValue(thisTable.tournamentRelationship);
			return tournament == null ? null : tournament.getOid();
		}
		return tkey.getValue();
	}

	/**
	 * Raw column read with no fallback to the cached Tournament, so it can be null while
	 * getTournamentId is not.
	 */
	public MDFTableKey getTournamentIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentId);
	}

	/**
	 * The key is tied to TournamentTable.getCurrent() because it refers to a tournament row, not
	 * to this table. Clearing the cached Tournament afterwards stops an object for the old id from
	 * being returned; getTournament loads the row for the new id on its next call.
	 */
	public void setTournamentId(Long tournamentId) {
		valuesByColumn.put(thisTable.columnTournamentId, tournamentId == null ? null : new MDFTableKey(tournamentId, TournamentTable.getCurrent()));
		setValue(thisTable.tournamentRelationship, null);
	}

	/**
	 * Same cache clearing as setTournamentId, but the key is stored unchanged, whichever table it
	 * names.
	 */
	public void setTournamentIdWithMDFTableKey(MDFTableKey tournamentId) {
		valuesByColumn.put(thisTable.columnTournamentId, tournamentId);
		setValue(thisTable.tournamentRelationship, null);
	}

	/**
	 * Like the other plain accessors below, reads one column and casts it to the declared type; a
	 * value of another type in that column throws ClassCastException, and a null entry comes back
	 * as null.
	 */
	public String getTournamentAccess() {
		return (String)valuesByColumn.get(thisTable.columnTournamentAccess);
	}

	public void setTournamentAccess(String tournamentAccess) {
		valuesByColumn.put(thisTable.columnTournamentAccess, tournamentAccess);
	}

	public String getTournamentFeatureAccessDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureAccessDetails);
	}

	public void setTournamentFeatureAccessDetails(String tournamentFeatureAccessDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureAccessDetails, tournamentFeatureAccessDetails);
	}

	public String getGender() {
		return (String)valuesByColumn.get(thisTable.columnGender);
	}

	public void setGender(String gender) {
		valuesByColumn.put(thisTable.columnGender, gender);
	}

	public String getTournamentFeatureGenderDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureGenderDetails);
	}

	public void setTournamentFeatureGenderDetails(String tournamentFeatureGenderDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureGenderDetails, tournamentFeatureGenderDetails);
	}

	public String getTournamentMode() {
		return (String)valuesByColumn.get(thisTable.columnTournamentMode);
	}

	public void setTournamentMode(String tournamentMode) {
		valuesByColumn.put(thisTable.columnTournamentMode, tournamentMode);
	}

	public Integer getTournamentModeId() {
		return (Integer)valuesByColumn.get(thisTable.columnTournamentModeId);
	}

	public void setTournamentModeId(Integer tournamentModeId) {
		valuesByColumn.put(thisTable.columnTournamentModeId, tournamentModeId);
	}

	public String getTournamentFeatureModeDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureModeDetails);
	}

	public void setTournamentFeatureModeDetails(String tournamentFeatureModeDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureModeDetails, tournamentFeatureModeDetails);
	}

	public String getFormula() {
		return (String)valuesByColumn.get(thisTable.columnFormula);
	}

	public void setFormula(String formula) {
		valuesByColumn.put(thisTable.columnFormula, formula);
	}

	public String getTournamentFeatureFormulaDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureFormulaDetails);
	}

	public void setTournamentFeatureFormulaDetails(String tournamentFeatureFormulaDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureFormulaDetails, tournamentFeatureFormulaDetails);
	}

	public String getTournamentFeatureHoles() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureHoles);
	}

	public void setTournamentFeatureHoles(String tournamentFeatureHoles) {
		valuesByColumn.put(thisTable.columnTournamentFeatureHoles, tournamentFeatureHoles);
	}

	public String getTournamentFeatureHolesDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureHolesDetails);
	}

	public void setTournamentFeatureHolesDetails(String tournamentFeatureHolesDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureHolesDetails, tournamentFeatureHolesDetails);
	}

	public String getTournamentOut() {
		return (String)valuesByColumn.get(thisTable.columnTournamentOut);
	}

	public void setTournamentOut(String tournamentOut) {
		valuesByColumn.put(thisTable.columnTournamentOut, tournamentOut);
	}

	public String getTournamentFeatureOutDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureOutDetails);
	}

	public void setTournamentFeatureOutDetails(String tournamentFeatureOutDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureOutDetails, tournamentFeatureOutDetails);
	}

	public String getTournamentOutBar() {
		return (String)valuesByColumn.get(thisTable.columnTournamentOutBar);
	}

	public void setTournamentOutBar(String tournamentOutBar) {
		valuesByColumn.put(thisTable.columnTournamentOutBar, tournamentOutBar);
	}

	public String getTournamentFeatureOutBarDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureOutBarDetails);
	}

	public void setTournamentFeatureOutBarDetails(String tournamentFeatureOutBarDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureOutBarDetails, tournamentFeatureOutBarDetails);
	}

	public String getCategory() {
		return (String)valuesByColumn.get(thisTable.columnCategory);
	}

	public void setCategory(String category) {
		valuesByColumn.put(thisTable.columnCategory, category);
	}

	public String getTournamentFeatureCategoryDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureCategoryDetails);
	}

	public void setTournamentFeatureCategoryDetails(String tournamentFeatureCategoryDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureCategoryDetails, tournamentFeatureCategoryDetails);
	}

	/**
	 * Each setter here writes a single column, so nothing keeps this flag consistent with the
	 * Details and String columns that follow it.
	 */
	public Boolean getTournamentFeatureSpecialPrizes() {
		return (Boolean)valuesByColumn.get(thisTable.columnTournamentFeatureSpecialPrizes);
	}

	public void setTournamentFeatureSpecialPrizes(Boolean tournamentFeatureSpecialPrizes) {
		valuesByColumn.put(thisTable.columnTournamentFeatureSpecialPrizes, tournamentFeatureSpecialPrizes);
	}

	public String getTournamentFeatureSpecialPrizesDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureSpecialPrizesDetails);
	}

	public void setTournamentFeatureSpecialPrizesDetails(String tournamentFeatureSpecialPrizesDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureSpecialPrizesDetails, tournamentFeatureSpecialPrizesDetails);
	}

	public String getTournamentFeatureSpecialPrizesString() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureSpecialPrizesString);
	}

	public void setTournamentFeatureSpecialPrizesString(String tournamentFeatureSpecialPrizesString) {
		valuesByColumn.put(thisTable.columnTournamentFeatureSpecialPrizesString, tournamentFeatureSpecialPrizesString);
	}

	public Boolean getTournamentFeatureGifts() {
		return (Boolean)valuesByColumn.get(thisTable.columnTournamentFeatureGifts);
	}

	public void setTournamentFeatureGifts(Boolean tournamentFeatureGifts) {
		valuesByColumn.put(thisTable.columnTournamentFeatureGifts, tournamentFeatureGifts);
	}

	public String getTournamentFeatureGiftsDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureGiftsDetails);
	}

	public void setTournamentFeatureGiftsDetails(String tournamentFeatureGiftsDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureGiftsDetails, tournamentFeatureGiftsDetails);
	}

	public String getTournamentFeatureGiftsString() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureGiftsString);
	}

	public void setTournamentFeatureGiftsString(String tournamentFeatureGiftsString) {
		valuesByColumn.put(thisTable.columnTournamentFeatureGiftsString, tournamentFeatureGiftsString);
	}

	public Boolean getTournamentFeatureWelcomeKit() {
		return (Boolean)valuesByColumn.get(thisTable.columnTournamentFeatureWelcomeKit);
	}

	public void setTournamentFeatureWelcomeKit(Boolean tournamentFeatureWelcomeKit) {
		valuesByColumn.put(thisTable.columnTournamentFeatureWelcomeKit, tournamentFeatureWelcomeKit);
	}

	public String getTournamentFeatureWelcomeKitDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureWelcomeKitDetails);
	}

	public void setTournamentFeatureWelcomeKitDetails(String tournamentFeatureWelcomeKitDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureWelcomeKitDetails, tournamentFeatureWelcomeKitDetails);
	}

	public String getTournamentFeatureWelcomeKitString() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureWelcomeKitString);
	}

	public void setTournamentFeatureWelcomeKitString(String tournamentFeatureWelcomeKitString) {
		valuesByColumn.put(thisTable.columnTournamentFeatureWelcomeKitString, tournamentFeatureWelcomeKitString);
	}

	public Boolean getTournamentFeatureSupplies() {
		return (Boolean)valuesByColumn.get(thisTable.columnTournamentFeatureSupplies);
	}

	public void setTournamentFeatureSupplies(Boolean tournamentFeatureSupplies) {
		valuesByColumn.put(thisTable.columnTournamentFeatureSupplies, tournamentFeatureSupplies);
	}

	public String getTournamentFeatureSuppliesDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureSuppliesDetails);
	}

	public void setTournamentFeatureSuppliesDetails(String tournamentFeatureSuppliesDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureSuppliesDetails, tournamentFeatureSuppliesDetails);
	}

	public String getTournamentFeatureSuppliesString() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureSuppliesString);
	}

	public void setTournamentFeatureSuppliesString(String tournamentFeatureSuppliesString) {
		valuesByColumn.put(thisTable.columnTournamentFeatureSuppliesString, tournamentFeatureSuppliesString);
	}

	public Boolean getTournamentFeatureLimitations() {
		return (Boolean)valuesByColumn.get(thisTable.columnTournamentFeatureLimitations);
	}

	public void setTournamentFeatureLimitations(Boolean tournamentFeatureLimitations) {
		valuesByColumn.put(thisTable.columnTournamentFeatureLimitations, tournamentFeatureLimitations);
	}

	public String getTournamentFeatureLimitationsDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureLimitationsDetails);
	}

	public void setTournamentFeatureLimitationsDetails(String tournamentFeatureLimitationsDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureLimitationsDetails, tournamentFeatureLimitationsDetails);
	}

	public String getTournamentFeatureLimitationsString() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureLimitationsString);
	}

	public void setTournamentFeatureLimitationsString(String tournamentFeatureLimitationsString) {
		valuesByColumn.put(thisTable.columnTournamentFeatureLimitationsString, tournamentFeatureLimitationsString);
	}

	/**
	 * Boxed Boolean: unboxing it into a boolean without a null check throws NullPointerException
	 * when the column is null.
	 */
	public Boolean getPrizeScheduleMode() {
		return (Boolean)valuesByColumn.get(thisTable.columnPrizeScheduleMode);
	}

	public void setPrizeScheduleMode(Boolean prizeScheduleMode) {
		valuesByColumn.put(thisTable.columnPrizeScheduleMode, prizeScheduleMode);
	}

	public String getPrizeScheduleTime() {
		return (String)valuesByColumn.get(thisTable.columnPrizeScheduleTime);
	}

	public void setPrizeScheduleTime(String prizeScheduleTime) {
		valuesByColumn.put(thisTable.columnPrizeScheduleTime, prizeScheduleTime);
	}

	public String getPrizeScheduleDetails() {
		return (String)valuesByColumn.get(thisTable.columnPrizeScheduleDetails);
	}

	public void setPrizeScheduleDetails(String prizeScheduleDetails) {
		valuesByColumn.put(thisTable.columnPrizeScheduleDetails, prizeScheduleDetails);
	}

	public String getPrizeScheduleDetailsMoreDetailsString() {
		return (String)valuesByColumn.get(thisTable.columnPrizeScheduleDetailsMoreDetailsString);
	}

	public void setPrizeScheduleDetailsMoreDetailsString(String prizeScheduleDetailsMoreDetailsString) {
		valuesByColumn.put(thisTable.columnPrizeScheduleDetailsMoreDetailsString, prizeScheduleDetailsMoreDetailsString);
	}

	public String getTournamentFeatureLocation() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureLocation);
	}

	public void setTournamentFeatureLocation(String tournamentFeatureLocation) {
		valuesByColumn.put(thisTable.columnTournamentFeatureLocation, tournamentFeatureLocation);
	}

	public String getTournamentFeatureLocationDetails() {
		return (String)valuesByColumn.get(thisTable.columnTournamentFeatureLocationDetails);
	}

	public void setTournamentFeatureLocationDetails(String tournamentFeatureLocationDetails) {
		valuesByColumn.put(thisTable.columnTournamentFeatureLocationDetails, tournamentFeatureLocationDetails);
	}

	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String status) {
		valuesByColumn.put(thisTable.columnStatus, status);
	}

	/**
	 * The user and date columns down to getSinVersion are plain reads and writes of boxed Long or
	 * Integer values; no code here fills them automatically.
	 */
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
	 * The id is written first and the object last because setTournamentId clears the relationship
	 * slot, so storing the object earlier would lose it. Example: a tournament with oid 7 leaves a
	 * key for 7 in the id column and the object in the slot, and getTournament then returns it
	 * without a lookup. Passing null clears both.
	 */
	public void setTournament(Tournament tournament) {
		if (tournament == null) {
			setTournamentId(null);
		} else {
			setTournamentId(tournament.getOid());
		}
		// When the inherited checkRelationshipFieldChanges flag is on, the change is recorded
		// under the name "tournament", including a null that unlinks the record.
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("tournament", tournament);
		}
		setValue(thisTable.tournamentRelationship, tournament);
	}

	/**
	 * Returns the cached Tournament only while its oid matches getTournamentId, otherwise loads
	 * the row by primary key and caches it. Since getTournamentId falls back to the cached oid
	 * when the key column is empty, a cached object with no key column always matches.
	 */
	public Tournament getTournament() {
		Tournament tournament = (Tournament)getValue(thisTable.tournamentRelationship);
		Long tournamentId = getTournamentId();
		if (tournament != null) {
			// Null-aware comparison in which two null ids also match. Example: key column 5 and
			// cached oid 9 fail it, so the cache is dropped and row 5 is fetched below.
			if (tournament.getOid() == null ? tournamentId == null : tournament.getOid().equals(tournamentId)) {
				return tournament;
			} else {
				// Cleared before the lookup, so a lookup that throws leaves no mismatched object
				// cached.
				setValue(thisTable.tournamentRelationship, null);
			}
		}
		// tournamentId was read before the cache was cleared, so here it comes from the key
		// column. Whatever findOneByPk returns, null included, is cached and returned; a null
		// result makes every later call repeat the lookup.
		if (tournamentId != null) {
			tournament = (Tournament)TournamentTable.getCurrent().findOneByPk(tournamentId);
			setValue(thisTable.tournamentRelationship, tournament);
			return tournament;
		}
		return null;
	}

 	/**
 	 * Reads only the cached slot, with no primary-key lookup and no comparison against the id
 	 * column, unlike getTournament.
 	 */
 	public Tournament getTournamentWithoutFetch() {
 		return (Tournament)getValue(thisTable.tournamentRelationship);
 	}

	/**
	 * Android rebuilds parcelled objects through a public static CREATOR; this one always builds
	 * the concrete TournamentFeature and lets the inherited readFromParcel restore its values.
	 * newArray only allocates a typed array of the requested size.
	 */
	public static final Parcelable.Creator<TournamentFeature> CREATOR = new Parcelable.Creator<TournamentFeature>() {
		public TournamentFeature createFromParcel(Parcel in) {
			TournamentFeature tournamentFeature = new TournamentFeature();
			tournamentFeature.readFromParcel(in);
			return tournamentFeature;
		}
		public TournamentFeature[] newArray(int size) {
			return new TournamentFeature[size];
		}
	};

}
