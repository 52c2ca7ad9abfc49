/*
 * Holds one tournament record as values keyed by table column in the inherited valuesByColumn map,
 * with typed getters and setters over those entries. It also gives typed access to eleven child
 * collections, each linked back through the child table's columnTournamentId. Key columns are
 * stored as MDFTableKey objects and unwrapped to Long on read. A child list is queried on its
 * first read by matching getOid(), kept through setValue, and returned from then on without
 * another query. Add, remove and set calls record the change only while the inherited
 * checkRelationshipFieldChanges flag is on. Child counts are queried once and cached in the count
 * fields, and Parcel support rebuilds a concrete Tournament through CREATOR.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/*Base model class for TournamentTable*/
public abstract class BaseTournament extends BaseTableObject
{
	/**
	 * Cached result of getTournamentExtraDatasCount, where null means not yet queried. It and the
	 * ten fields below are each filled by their own count method on its first call, and nothing in
	 * this class clears them. Later add, remove or set calls on the in-memory lists therefore
	 * never change the number these methods return.
	 */
	private Integer counttournamentExtraDatas;
	private Integer counttournamentPhotos;
	private Integer counttournamentSchedules;
	private Integer counttournamentClassifications;
	private Integer countsub_tournaments;
	private Integer countfriends;
	private Integer countfeatures;
	private Integer countlinks;
	private Integer counttournament_fares;
	/**
	 * Cache for getTournamentPendingPaymentsCount. Like the other count fields, it holds the
	 * stored row count seen on the first call, not the current size of the held list.
	 */
	private Integer counttournament_pending_payments;
	private Integer counttournament_payment_methods;

	/**
	 * Holds the inherited table typed as BaseTournamentTable, so every accessor can reach the
	 * column and relationship fields directly instead of casting on each call.
	 */
	private BaseTournamentTable thisTable;

	/**
	 * Binds each new object to the current tournament table. thisTable is only assigned after
	 * super returns, so any accessor here that runs during the superclass constructor would see it
	 * as null.
	 */
	public BaseTournament()
	{
		super(TournamentTable.getCurrent());
		// The cast succeeds only if TournamentTable.getCurrent() returned a BaseTournamentTable;
		// otherwise construction throws ClassCastException.
		thisTable = (BaseTournamentTable)table;
	}

    /**
     * Android's Parcel machinery looks up this static creator to rebuild objects. It always
     * produces the concrete Tournament type, so Tournament needs the no-argument constructor used
     * below.
     */
    public static final Parcelable.Creator<Tournament> CREATOR = new Parcelable.Creator<Tournament>() {
        public Tournament createFromParcel(Parcel source) {
            // Creates an empty object first, then fills its values from the parcel. readFromParcel
            // must read in the same order the values were written, or fields end up in the wrong
            // columns.
            Tournament remoteObject = new Tournament();
            remoteObject.readFromParcel(source);
            return remoteObject;
        }

        // Typed array for the Parcel code to fill; every element starts as null.
        public Tournament[] newArray(int size) {
            return new Tournament[size];
        }
    };

	/**
	 * Unwraps the stored MDFTableKey to its Long and returns null when no key is stored. Every
	 * child lookup and count below uses this value as the foreign key. Because of the cast, a
	 * value of any other type in this column, such as a bare Long, throws ClassCastException here,
	 * so writes should go through setOid or setOidWithMDFTableKey.
	 */
	public Long getOid()
	{
		MDFTableKey internalValue = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		if (internalValue == null)
		{
			return null;
		}
		else
		{
			return internalValue.getValue();
		}
	}

	/**
	 * Returns the raw key object, or null if unset, for callers that need the key object itself
	 * rather than just its number.
	 */
	public MDFTableKey getOidAsMDFTableKey()
	{
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	/**
	 * Wraps a non-null id in a new MDFTableKey built with this object's table reference, so getOid
	 * can unwrap it later; a null id stores null.
	 */
	public void setOid(Long _Oid)
	{
		valuesByColumn.put(thisTable.columnOid, _Oid == null ? null : new MDFTableKey(_Oid, thisTable));
	}

	/**
	 * Stores the given key object as is, without checking which table it was built for.
	 */
	public void setOidWithMDFTableKey(MDFTableKey _Oid)
	{
		valuesByColumn.put(thisTable.columnOid, _Oid);
	}

	/**
	 * Plain column accessor: it returns the stored value cast to the column's Java type, or null
	 * when nothing is stored. If a value of another type was put into the column, the cast throws
	 * ClassCastException. Most getters below follow this pattern.
	 */
	public String getName()
	{
		return (String)valuesByColumn.get(thisTable.columnName);
	}

	public void setName(String _name)
	{
		valuesByColumn.put(thisTable.columnName, _name);
	}

	/**
	 * Returns the stored Date object itself; no copy is made at this level.
	 */
	public Date getDate()
	{
		return (Date)valuesByColumn.get(thisTable.columnDate);
	}

	public void setDate(Date _date)
	{
		valuesByColumn.put(thisTable.columnDate, _date);
	}

	public String getTournamentAccess()
	{
		return (String)valuesByColumn.get(thisTable.columnTournamentAccess);
	}

	public void setTournamentAccess(String _tournament_access)
	{
		valuesByColumn.put(thisTable.columnTournamentAccess, _tournament_access);
	}

	public String getFormula()
	{
		return (String)valuesByColumn.get(thisTable.columnFormula);
	}

	public void setFormula(String _formula)
	{
		valuesByColumn.put(thisTable.columnFormula, _formula);
	}

	public String getInscription()
	{
		return (String)valuesByColumn.get(thisTable.columnInscription);
	}

	public void setInscription(String _inscription)
	{
		valuesByColumn.put(thisTable.columnInscription, _inscription);
	}

	public String getInscriptionNoPartner()
	{
		return (String)valuesByColumn.get(thisTable.columnInscriptionNoPartner);
	}

	public void setInscriptionNoPartner(String _inscription_no_partner)
	{
		valuesByColumn.put(thisTable.columnInscriptionNoPartner, _inscription_no_partner);
	}

	/**
	 * Boolean getters like this return null when the column is unset. Callers that unbox the
	 * result to a plain boolean then get a NullPointerException.
	 */
	public Boolean getOpenExternalBrowser()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnOpenExternalBrowser);
	}

	public void setOpenExternalBrowser(Boolean _open_external_browser)
	{
		valuesByColumn.put(thisTable.columnOpenExternalBrowser, _open_external_browser);
	}

	/**
	 * This getter and the ones below it, down to getClassificationUrl, have no matching setters in
	 * this class. Their columns can only be filled through the inherited value handling, not
	 * through accessors here.
	 */
	public Boolean getShowDigitalScorecard()
	{
		return (Boolean) valuesByColumn.get(thisTable.columnShowDigitalScorecard);
	}

	/**
	 * Reads the column named columnDigitalScorecardCtaTitle, even though the method name has no
	 * Cta in it.
	 */
	public String getDigitalScorecardTitle()
	{
		return (String) valuesByColumn.get(thisTable.columnDigitalScorecardCtaTitle);
	}

	public String getDigitalScorecardCtaText()
	{
		return (String) valuesByColumn.get(thisTable.columnDigitalScorecardCtaText);
	}

	public String getDigitalScorecardCtaUrl()
	{
		return (String) valuesByColumn.get(thisTable.columnDigitalScorecardCtaUrl);
	}

	/**
	 * Reads columnDigitalScorecardCtaEncapsulate and returns it under a getter named Encapsulated.
	 */
	public Boolean getDigitalScorecardEncapsulated()
	{
		return (Boolean) valuesByColumn.get(thisTable.columnDigitalScorecardCtaEncapsulate);
	}

	/**
	 * Integer column returned as stored. Unboxing a null result to int throws
	 * NullPointerException.
	 */
	public Integer getScheduleVisualizationMode()
	{
		return (Integer) valuesByColumn.get(thisTable.columnScheduleVisualizationMode);
	}

	public Boolean getEncapsulatedScheduleUrl()
	{
		return (Boolean) valuesByColumn.get(thisTable.columnEncapsulateScheduleUrl);
	}

	public String getScheduleUrl()
	{
		return (String) valuesByColumn.get(thisTable.columnScheduleUrl);
	}

	public Integer getClassificationVisualizationMode()
	{
		return (Integer) valuesByColumn.get(thisTable.columnClassificationVisualizationMode);
	}

	public Boolean getEncapsulatedClassificationUrl()
	{
		return (Boolean) valuesByColumn.get(thisTable.columnEncapsulateClassificationUrl);
	}

	public String getClassificationUrl()
	{
		return (String) valuesByColumn.get(thisTable.columnClassificationUrl);
	}

	/**
	 * Returns the remote photo value. getPhotoLocalFile uses it only when no local path is stored.
	 */
	public String getPhoto()
	{
		return (String)valuesByColumn.get(thisTable.columnPhoto);
	}

	/**
	 * Picks the photo file in order of priority. A stored local path wins and is wrapped in a File
	 * without checking that it exists. Otherwise a non-null remote value is mapped to a file by
	 * MDFFileManager, and with neither value the result is null. For example, with a local path of
	 * "/tmp/p.jpg" and any remote value, the result is File("/tmp/p.jpg").
	 */
	public File getPhotoLocalFile()
	{
		if (getPhotoLocalPath() != null)
		{
			return new File(getPhotoLocalPath());
		}
		else if (getPhoto() != null)
		{
			return MDFFileManager.getInstance().getFileForMDFUrl(getPhoto());
		}
		return null;
	}

	/**
	 * Sets the path that takes priority in getPhotoLocalFile. Passing null makes that method fall
	 * back to the remote photo value.
	 */
	public void setPhotoLocalPath(String _photo)
	{
		valuesByColumn.put(thisTable.columnPhotoLocalPath, _photo);
	}

	public String getPhotoLocalPath()
	{
		return (String)valuesByColumn.get(thisTable.columnPhotoLocalPath);
	}

	/**
	 * Does not touch the local path, so an earlier local path keeps winning in getPhotoLocalFile
	 * until setPhotoLocalPath is changed or cleared.
	 */
	public void setPhoto(String _photo)
	{
		valuesByColumn.put(thisTable.columnPhoto,_photo);
	}

	public Boolean getOutstanding()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnOutstanding);
	}

	public void setOutstanding(Boolean _outstanding)
	{
		valuesByColumn.put(thisTable.columnOutstanding, _outstanding);
	}

	public Boolean getType()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnType);
	}

	public void setType(Boolean _type)
	{
		valuesByColumn.put(thisTable.columnType, _type);
	}

	public String getAction()
	{
		return (String)valuesByColumn.get(thisTable.columnAction);
	}

	public void setAction(String _action)
	{
		valuesByColumn.put(thisTable.columnAction, _action);
	}

	public Integer getTournamentStatus()
	{
		return (Integer)valuesByColumn.get(thisTable.columnTournamentStatus);
	}

	public void setTournamentStatus(Integer _tournament_status)
	{
		valuesByColumn.put(thisTable.columnTournamentStatus, _tournament_status);
	}

	/**
	 * Unwraps the stored key exactly as getOid does, returning null when nothing is stored. A bare
	 * Long in this column fails the cast.
	 */
	public Long getGolfClubId()
	{
		MDFTableKey internalValue = (MDFTableKey)valuesByColumn.get(thisTable.columnGolfClubId);
		if (internalValue == null)
		{
			return null;
		}
		else
		{
			return internalValue.getValue();
		}
	}

	public MDFTableKey getGolfClubIdAsMDFTableKey()
	{
		return (MDFTableKey)valuesByColumn.get(thisTable.columnGolfClubId);
	}

	public void setGolfClubId(Long _golf_club_id)
	{
		// Builds the key with this object's own table reference, the same way setOid does; null
		// stores null.
		valuesByColumn.put(thisTable.columnGolfClubId, _golf_club_id == null ? null : new MDFTableKey(_golf_club_id, thisTable));
	}

	/**
	 * Stores the caller's key unchanged, so the key keeps whatever table it was built with.
	 */
	public void setGolfClubIdWithMDFTableKey(MDFTableKey _golf_club_id)
	{
		valuesByColumn.put(thisTable.columnGolfClubId, _golf_club_id);
	}

	public Boolean getRegistered()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnRegistered);
	}

	public void setRegistered(Boolean _registered)
	{
		valuesByColumn.put(thisTable.columnRegistered, _registered);
	}

	public String getDescription()
	{
		return (String)valuesByColumn.get(thisTable.columnDescription);
	}

	public void setDescription(String _description)
	{
		valuesByColumn.put(thisTable.columnDescription, _description);
	}

	public String getSchedulePdf()
	{
		return (String)valuesByColumn.get(thisTable.columnSchedulePdf);
	}

	/**
	 * Same priority as getPhotoLocalFile: the local path, then the file manager's mapping of the
	 * schedule PDF value, then null.
	 */
	public File getSchedulePdfLocalFile()
	{
		if (getSchedulePdfLocalPath() != null)
		{
			return new File(getSchedulePdfLocalPath());
		}
		else if (getSchedulePdf() != null)
		{
			return MDFFileManager.getInstance().getFileForMDFUrl(getSchedulePdf());
		}
		return null;
	}

	public void setSchedulePdfLocalPath(String _schedule_pdf)
	{
		valuesByColumn.put(thisTable.columnSchedulePdfLocalPath, _schedule_pdf);
	}

	public String getSchedulePdfLocalPath()
	{
		return (String)valuesByColumn.get(thisTable.columnSchedulePdfLocalPath);
	}

	/**
	 * Leaves the schedule PDF local path as it is. A previously stored path still takes priority
	 * in getSchedulePdfLocalFile after this call.
	 */
	public void setSchedulePdf(String _schedule_pdf)
	{
		valuesByColumn.put(thisTable.columnSchedulePdf,_schedule_pdf);
	}

	public String getClassificationPdf()
	{
		return (String)valuesByColumn.get(thisTable.columnClassificationPdf);
	}

	/**
	 * Returns the classification PDF file. A stored local path comes first, otherwise the remote
	 * value is mapped through MDFFileManager; null when both are unset.
	 */
	public File getClassificationPdfLocalFile()
	{
		if (getClassificationPdfLocalPath() != null)
		{
			return new File(getClassificationPdfLocalPath());
		}
		else if (getClassificationPdf() != null)
		{
			return MDFFileManager.getInstance().getFileForMDFUrl(getClassificationPdf());
		}
		return null;
	}

	public void setClassificationPdfLocalPath(String _classification_pdf)
	{
		valuesByColumn.put(thisTable.columnClassificationPdfLocalPath, _classification_pdf);
	}

	public String getClassificationPdfLocalPath()
	{
		return (String)valuesByColumn.get(thisTable.columnClassificationPdfLocalPath);
	}

	/**
	 * Changes only the remote value; clear the local path as well if the old local file should no
	 * longer be used.
	 */
	public void setClassificationPdf(String _classification_pdf)
	{
		valuesByColumn.put(thisTable.columnClassificationPdf,_classification_pdf);
	}

	public String getRulesPdf()
	{
		return (String)valuesByColumn.get(thisTable.columnRulesPdf);
	}

	/**
	 * Resolves the rules PDF in the same order as the other file getters. For example, with no
	 * local path and a non-null rules PDF value, the result is whatever getFileForMDFUrl returns
	 * for that value.
	 */
	public File getRulesPdfLocalFile()
	{
		if (getRulesPdfLocalPath() != null)
		{
			return new File(getRulesPdfLocalPath());
		}
		else if (getRulesPdf() != null)
		{
			return MDFFileManager.getInstance().getFileForMDFUrl(getRulesPdf());
		}
		return null;
	}

	public void setRulesPdfLocalPath(String _rules_pdf)
	{
		valuesByColumn.put(thisTable.columnRulesPdfLocalPath, _rules_pdf);
	}

	public String getRulesPdfLocalPath()
	{
		return (String)valuesByColumn.get(thisTable.columnRulesPdfLocalPath);
	}

	/**
	 * Setting the remote rules PDF does not reset its local path, so the two columns can point at
	 * different documents.
	 */
	public void setRulesPdf(String _rules_pdf)
	{
		valuesByColumn.put(thisTable.columnRulesPdf,_rules_pdf);
	}

	public String getGender()
	{
		return (String)valuesByColumn.get(thisTable.columnGender);
	}

	public void setGender(String _gender)
	{
		valuesByColumn.put(thisTable.columnGender, _gender);
	}

	public String getCategory()
	{
		return (String)valuesByColumn.get(thisTable.columnCategory);
	}

	public void setCategory(String _category)
	{
		valuesByColumn.put(thisTable.columnCategory, _category);
	}

	/**
	 * Text column stored apart from the Date column. setDate does not update it, and this setter
	 * does not update the Date, so the two are kept in line only by callers.
	 */
	public String getStringDate()
	{
		return (String)valuesByColumn.get(thisTable.columnStringDate);
	}

	public void setStringDate(String _string_date)
	{
		valuesByColumn.put(thisTable.columnStringDate, _string_date);
	}

	/**
	 * Separate string column; neither inscription setter changes it.
	 */
	public String getStringInscription()
	{
		return (String)valuesByColumn.get(thisTable.columnStringInscription);
	}

	public void setStringInscription(String _string_inscription)
	{
		valuesByColumn.put(thisTable.columnStringInscription, _string_inscription);
	}

	public String getStringInscriptionNoPartner()
	{
		return (String)valuesByColumn.get(thisTable.columnStringInscriptionNoPartner);
	}

	public void setStringInscriptionNoPartner(String _string_inscription_no_partner)
	{
		valuesByColumn.put(thisTable.columnStringInscriptionNoPartner, _string_inscription_no_partner);
	}

	public String getDetailClassificationPdf()
	{
		return (String)valuesByColumn.get(thisTable.columnDetailClassificationPdf);
	}

	/**
	 * Detail classification PDF resolution: local path first, then the remote value through
	 * MDFFileManager, otherwise null.
	 */
	public File getDetailClassificationPdfLocalFile()
	{
		if (getDetailClassificationPdfLocalPath() != null)
		{
			return new File(getDetailClassificationPdfLocalPath());
		}
		else if (getDetailClassificationPdf() != null)
		{
			return MDFFileManager.getInstance().getFileForMDFUrl(getDetailClassificationPdf());
		}
		return null;
	}

	public void setDetailClassificationPdfLocalPath(String _detail_classification_pdf)
	{
		valuesByColumn.put(thisTable.columnDetailClassificationPdfLocalPath, _detail_classification_pdf);
	}

	public String getDetailClassificationPdfLocalPath()
	{
		return (String)valuesByColumn.get(thisTable.columnDetailClassificationPdfLocalPath);
	}

	/**
	 * Only the remote value changes here, so an older local path still wins in
	 * getDetailClassificationPdfLocalFile.
	 */
	public void setDetailClassificationPdf(String _detail_classification_pdf)
	{
		valuesByColumn.put(thisTable.columnDetailClassificationPdf,_detail_classification_pdf);
	}

	/**
	 * Date column independent of getStringEndDate; setting one leaves the other as it was.
	 */
	public Date getEndDate()
	{
		return (Date)valuesByColumn.get(thisTable.columnEndDate);
	}

	public void setEndDate(Date _end_date)
	{
		valuesByColumn.put(thisTable.columnEndDate, _end_date);
	}

	public String getStringEndDate()
	{
		return (String)valuesByColumn.get(thisTable.columnStringEndDate);
	}

	public void setStringEndDate(String _string_end_date)
	{
		valuesByColumn.put(thisTable.columnStringEndDate, _string_end_date);
	}

	public Boolean getIsHistoric()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnIsHistoric);
	}

	public void setIsHistoric(Boolean _is_historic)
	{
		valuesByColumn.put(thisTable.columnIsHistoric, _is_historic);
	}

	public Boolean getQuickInscription()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnQuickInscription);
	}

	public void setQuickInscription(Boolean _quick_inscription)
	{
		valuesByColumn.put(thisTable.columnQuickInscription, _quick_inscription);
	}

	public Boolean getQuickInscriptionCompleted()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnQuickInscriptionCompleted);
	}

	public void setQuickInscriptionCompleted(Boolean _quick_inscription_completed)
	{
		valuesByColumn.put(thisTable.columnQuickInscriptionCompleted, _quick_inscription_completed);
	}

	public Boolean getQuickInscriptionConfirmed()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnQuickInscriptionConfirmed);
	}

	public void setQuickInscriptionConfirmed(Boolean _quick_inscription_confirmed)
	{
		valuesByColumn.put(thisTable.columnQuickInscriptionConfirmed, _quick_inscription_confirmed);
	}

	/**
	 * Integer column returned as stored. A null result means unset and must not be unboxed to int
	 * without a check.
	 */
	public Integer getInscriptionType()
	{
		return (Integer)valuesByColumn.get(thisTable.columnInscriptionType);
	}

	public void setInscriptionType(Integer _inscription_type)
	{
		valuesByColumn.put(thisTable.columnInscriptionType, _inscription_type);
	}

	public Boolean getProInscriptionInscribeOthersEnabled()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnProInscriptionInscribeOthersEnabled);
	}

	public void setProInscriptionInscribeOthersEnabled(Boolean _pro_inscription_inscribe_others_enabled)
	{
		valuesByColumn.put(thisTable.columnProInscriptionInscribeOthersEnabled, _pro_inscription_inscribe_others_enabled);
	}

	/**
	 * Returned as stored, with no range check here; a negative or null value reaches callers
	 * unchanged.
	 */
	public Integer getProInscriptionMaximumOtherInscriptions()
	{
		return (Integer)valuesByColumn.get(thisTable.columnProInscriptionMaximumOtherInscriptions);
	}

	public void setProInscriptionMaximumOtherInscriptions(Integer _pro_inscription_maximum_other_inscriptions)
	{
		valuesByColumn.put(thisTable.columnProInscriptionMaximumOtherInscriptions, _pro_inscription_maximum_other_inscriptions);
	}

	public String getState()
	{
		return (String)valuesByColumn.get(thisTable.columnState);
	}

	public void setState(String _state)
	{
		valuesByColumn.put(thisTable.columnState, _state);
	}

	public String getAnalyticsName()
	{
		return (String)valuesByColumn.get(thisTable.columnAnalyticsName);
	}

	public void setAnalyticsName(String _analytics_name)
	{
		valuesByColumn.put(thisTable.columnAnalyticsName, _analytics_name);
	}

	public Integer getTournamentTypeParentId()
	{
		return (Integer)valuesByColumn.get(thisTable.columnTournamentTypeParentId);
	}

	public void setTournamentTypeParentId(Integer _tournament_type_parent_id)
	{
		valuesByColumn.put(thisTable.columnTournamentTypeParentId, _tournament_type_parent_id);
	}

	/**
	 * Text column separate from getTournamentTypeParentId; the setters keep no link between the id
	 * and this text.
	 */
	public String getTournamentTypeParent()
	{
		return (String)valuesByColumn.get(thisTable.columnTournamentTypeParent);
	}

	public void setTournamentTypeParent(String _tournament_type_parent)
	{
		valuesByColumn.put(thisTable.columnTournamentTypeParent, _tournament_type_parent);
	}

	public String getTournamentTypeParentIcon()
	{
		return (String)valuesByColumn.get(thisTable.columnTournamentTypeParentIcon);
	}

	public void setTournamentTypeParentIcon(String _tournament_type_parent_icon)
	{
		valuesByColumn.put(thisTable.columnTournamentTypeParentIcon, _tournament_type_parent_icon);
	}

	public Integer getTournamentEventPrivacyTypeId()
	{
		return (Integer)valuesByColumn.get(thisTable.columnTournamentEventPrivacyTypeId);
	}

	public void setTournamentEventPrivacyTypeId(Integer _tournament_event_privacy_type_id)
	{
		valuesByColumn.put(thisTable.columnTournamentEventPrivacyTypeId, _tournament_event_privacy_type_id);
	}

	public Boolean getTournamentEventPrivacyPassed()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnTournamentEventPrivacyPassed);
	}

	public void setTournamentEventPrivacyPassed(Boolean _tournament_event_privacy_passed)
	{
		valuesByColumn.put(thisTable.columnTournamentEventPrivacyPassed, _tournament_event_privacy_passed);
	}

	public String getTournamentType()
	{
		return (String)valuesByColumn.get(thisTable.columnTournamentType);
	}

	public void setTournamentType(String _tournament_type)
	{
		valuesByColumn.put(thisTable.columnTournamentType, _tournament_type);
	}

	public String getHeaderBackgroundIcon()
	{
		return (String)valuesByColumn.get(thisTable.columnHeaderBackgroundIcon);
	}

	public void setHeaderBackgroundIcon(String _header_background_icon)
	{
		valuesByColumn.put(thisTable.columnHeaderBackgroundIcon, _header_background_icon);
	}

	public Boolean getHeaderBackgroundShape()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnHeaderBackgroundShape);
	}

	public void setHeaderBackgroundShape(Boolean _header_background_shape)
	{
		valuesByColumn.put(thisTable.columnHeaderBackgroundShape, _header_background_shape);
	}

	public String getSponsorIcon()
	{
		return (String)valuesByColumn.get(thisTable.columnSponsorIcon);
	}

	public void setSponsorIcon(String _sponsor_icon)
	{
		valuesByColumn.put(thisTable.columnSponsorIcon, _sponsor_icon);
	}

	/**
	 * Unset values come back as null. Callers that do arithmetic with them must handle null first.
	 */
	public Integer getPoints()
	{
		return (Integer)valuesByColumn.get(thisTable.columnPoints);
	}

	public void setPoints(Integer _points)
	{
		valuesByColumn.put(thisTable.columnPoints, _points);
	}

	public Integer getPlaces()
	{
		return (Integer)valuesByColumn.get(thisTable.columnPlaces);
	}

	public void setPlaces(Integer _places)
	{
		valuesByColumn.put(thisTable.columnPlaces, _places);
	}

	/**
	 * Stored independently of getPlaces. Setting places does not recompute remaining places, and
	 * nothing here checks that remaining is at most places.
	 */
	public Integer getRemainingPlaces()
	{
		return (Integer)valuesByColumn.get(thisTable.columnRemainingPlaces);
	}

	public void setRemainingPlaces(Integer _remaining_places)
	{
		valuesByColumn.put(thisTable.columnRemainingPlaces, _remaining_places);
	}

	/**
	 * Free text column with no connection in this class to the places numbers.
	 */
	public String getPlacesInfo()
	{
		return (String)valuesByColumn.get(thisTable.columnPlacesInfo);
	}

	public void setPlacesInfo(String _places_info)
	{
		valuesByColumn.put(thisTable.columnPlacesInfo, _places_info);
	}

	public Boolean getScheduleMode()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnScheduleMode);
	}

	public void setScheduleMode(Boolean _schedule_mode)
	{
		valuesByColumn.put(thisTable.columnScheduleMode, _schedule_mode);
	}

	public String getScheduleModeDetails()
	{
		return (String)valuesByColumn.get(thisTable.columnScheduleModeDetails);
	}

	public void setScheduleModeDetails(String _schedule_mode_details)
	{
		valuesByColumn.put(thisTable.columnScheduleModeDetails, _schedule_mode_details);
	}

	public Boolean getAutoEnableInscription()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnAutoEnableInscription);
	}

	public void setAutoEnableInscription(Boolean _auto_enable_inscription)
	{
		valuesByColumn.put(thisTable.columnAutoEnableInscription, _auto_enable_inscription);
	}

	/**
	 * The Date columns here and below are separate from the matching ...DateString columns; no
	 * setter updates both.
	 */
	public Date getEnableInscriptionDate()
	{
		return (Date)valuesByColumn.get(thisTable.columnEnableInscriptionDate);
	}

	public void setEnableInscriptionDate(Date _enable_inscription_date)
	{
		valuesByColumn.put(thisTable.columnEnableInscriptionDate, _enable_inscription_date);
	}

	public Date getEnableInscriptionsCloseDate()
	{
		return (Date)valuesByColumn.get(thisTable.columnEnableInscriptionsCloseDate);
	}

	public void setEnableInscriptionsCloseDate(Date _enable_inscriptions_close_date)
	{
		valuesByColumn.put(thisTable.columnEnableInscriptionsCloseDate, _enable_inscriptions_close_date);
	}

	public Boolean getShowClassification()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnShowClassification);
	}

	public void setShowClassification(Boolean _show_classification)
	{
		valuesByColumn.put(thisTable.columnShowClassification, _show_classification);
	}

	/**
	 * String column stored separately from getPlaces; setPlaces does not change it.
	 */
	public String getPlacesString()
	{
		return (String)valuesByColumn.get(thisTable.columnPlacesString);
	}

	public void setPlacesString(String _places_string)
	{
		valuesByColumn.put(thisTable.columnPlacesString, _places_string);
	}

	public String getPointsString()
	{
		return (String)valuesByColumn.get(thisTable.columnPointsString);
	}

	public void setPointsString(String _points_string)
	{
		valuesByColumn.put(thisTable.columnPointsString, _points_string);
	}

	public String getScheduleModeMoreDetailsString()
	{
		return (String)valuesByColumn.get(thisTable.columnScheduleModeMoreDetailsString);
	}

	public void setScheduleModeMoreDetailsString(String _schedule_mode_more_details_string)
	{
		valuesByColumn.put(thisTable.columnScheduleModeMoreDetailsString, _schedule_mode_more_details_string);
	}

	public String getStringInscriptionNew()
	{
		return (String)valuesByColumn.get(thisTable.columnStringInscriptionNew);
	}

	public void setStringInscriptionNew(String _string_inscription_new)
	{
		valuesByColumn.put(thisTable.columnStringInscriptionNew, _string_inscription_new);
	}

	public Boolean getIsFree()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnIsFree);
	}

	public void setIsFree(Boolean _is_free)
	{
		valuesByColumn.put(thisTable.columnIsFree, _is_free);
	}

	public String getDetailSchedulePdf()
	{
		return (String)valuesByColumn.get(thisTable.columnDetailSchedulePdf);
	}

	/**
	 * Detail schedule PDF resolution: local path first, then the remote value through
	 * MDFFileManager, otherwise null.
	 */
	public File getDetailSchedulePdfLocalFile()
	{
		if (getDetailSchedulePdfLocalPath() != null)
		{
			return new File(getDetailSchedulePdfLocalPath());
		}
		else if (getDetailSchedulePdf() != null)
		{
			return MDFFileManager.getInstance().getFileForMDFUrl(getDetailSchedulePdf());
		}
		return null;
	}

	public void setDetailSchedulePdfLocalPath(String _detail_schedule_pdf)
	{
		valuesByColumn.put(thisTable.columnDetailSchedulePdfLocalPath, _detail_schedule_pdf);
	}

	public String getDetailSchedulePdfLocalPath()
	{
		return (String)valuesByColumn.get(thisTable.columnDetailSchedulePdfLocalPath);
	}

	/**
	 * Changes only the remote value; the local path for this PDF still takes priority until it is
	 * changed or cleared.
	 */
	public void setDetailSchedulePdf(String _detail_schedule_pdf)
	{
		valuesByColumn.put(thisTable.columnDetailSchedulePdf,_detail_schedule_pdf);
	}

	/**
	 * Integer status column, separate from the Boolean getRegistered; setting one does not update
	 * the other.
	 */
	public Integer getRegisteredStatus()
	{
		return (Integer)valuesByColumn.get(thisTable.columnRegisteredStatus);
	}

	public void setRegisteredStatus(Integer _registered_status)
	{
		valuesByColumn.put(thisTable.columnRegisteredStatus, _registered_status);
	}

	/**
	 * Boolean flag returned as stored; null when unset.
	 */
	public Boolean getTournamentPaymentNeeded() {
        return (Boolean) valuesByColumn.get(thisTable.columnTournamentPaymentNeeded);
    }

    public void setTournamentPaymentNeeded(Boolean _tournament_payment_needed) {
        valuesByColumn.put(thisTable.columnTournamentPaymentNeeded, _tournament_payment_needed);
    }

	public String getPendingPaymentsAlert()
	{
		return (String)valuesByColumn.get(thisTable.columnPendingPaymentsAlert);
	}

	public void setPendingPaymentsAlert(String _pending_payments_alert)
	{
		valuesByColumn.put(thisTable.columnPendingPaymentsAlert, _pending_payments_alert);
	}

	public Boolean getHasPlacesLimit()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnHasPlacesLimit);
	}

	public void setHasPlacesLimit(Boolean _has_places_limit)
	{
		valuesByColumn.put(thisTable.columnHasPlacesLimit, _has_places_limit);
	}

	/**
	 * Text form of the enable date, not derived from getEnableInscriptionDate.
	 */
	public String getEnableInscriptionDateString()
	{
		return (String)valuesByColumn.get(thisTable.columnEnableInscriptionDateString);
	}

	public void setEnableInscriptionDateString(String _enable_inscription_date_string)
	{
		valuesByColumn.put(thisTable.columnEnableInscriptionDateString, _enable_inscription_date_string);
	}

	public String getEnableInscriptionsCloseDateString()
	{
		return (String)valuesByColumn.get(thisTable.columnEnableInscriptionsCloseDateString);
	}

	public void setEnableInscriptionsCloseDateString(String _enable_inscriptions_close_date_string)
	{
		valuesByColumn.put(thisTable.columnEnableInscriptionsCloseDateString, _enable_inscriptions_close_date_string);
	}

	/**
	 * Column read with an Integer cast. A value stored as Long or any other type throws
	 * ClassCastException here.
	 */
	public Integer getPendingPaymentsAlertTimestamp()
	{
		return (Integer)valuesByColumn.get(thisTable.columnPendingPaymentsAlertTimestamp);
	}

	public void setPendingPaymentsAlertTimestamp(Integer pendingPaymentsAlertTimestamp)
	{
		valuesByColumn.put(thisTable.columnPendingPaymentsAlertTimestamp, pendingPaymentsAlertTimestamp);
	}

	public Integer getRegistrationsAvailable()
	{
		return (Integer)valuesByColumn.get(thisTable.columnRegistrationsAvailable);
	}

	public void setRegistrationsAvailable(Integer registrationsAvailable)
	{
		valuesByColumn.put(thisTable.columnRegistrationsAvailable, registrationsAvailable);
	}

    public String getEventFavicon()
    {
        return (String)valuesByColumn.get(thisTable.columnEventFavicon);
    }

    /**
     * Favicon file resolution in the same order as the PDF getters: the local path, then the file
     * manager's mapping of the favicon value, otherwise null.
     */
    public File getEventFaviconLocalFile()
    {
        if (getEventFaviconLocalPath() != null)
        {
            return new File(getEventFaviconLocalPath());
        }
        else if (getEventFavicon() != null)
        {
            return MDFFileManager.getInstance().getFileForMDFUrl(getEventFavicon());
        }
        return null;
    }

    public void setEventFaviconLocalPath(String _eventFavicon)
    {
        valuesByColumn.put(thisTable.columnEventFaviconLocalPath, _eventFavicon);
    }

    public String getEventFaviconLocalPath()
    {
        return (String)valuesByColumn.get(thisTable.columnEventFaviconLocalPath);
    }

    public void setHideScheduleHCP(Boolean _hideScheduleHCP)
	{
		valuesByColumn.put(thisTable.columnHideScheduleHCP, _hideScheduleHCP);
	}

	public Boolean getHideScheduleHCP()
	{
		return (Boolean)valuesByColumn.get(thisTable.columnHideScheduleHCP);
	}

	/**
	 * Replaces only the remote favicon value. getEventFaviconLocalFile keeps preferring any stored
	 * local path.
	 */
	public void setEventFavicon(String _eventFavicon)
	{
		valuesByColumn.put(thisTable.columnEventFavicon,_eventFavicon);
	}

	public String getStatus()
	{
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String _status)
	{
		valuesByColumn.put(thisTable.columnStatus, _status);
	}

	/**
	 * These Long columns are stored as plain Long values, not as MDFTableKey like getOid and
	 * getGolfClubId, so a key object stored here would fail the cast.
	 */
	public Long getUseralta()
	{
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}

	public void setUseralta(Long _useralta)
	{
		valuesByColumn.put(thisTable.columnUseralta, _useralta);
	}

	public Long getUsermod()
	{
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}

	public void setUsermod(Long _usermod)
	{
		valuesByColumn.put(thisTable.columnUsermod, _usermod);
	}

	public Long getUserbaja()
	{
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}

	public void setUserbaja(Long _userbaja)
	{
		valuesByColumn.put(thisTable.columnUserbaja, _userbaja);
	}

	public Long getFechaalta()
	{
		return (Long)valuesByColumn.get(thisTable.columnFechaalta);
	}

	public void setFechaalta(Long _fechaalta)
	{
		valuesByColumn.put(thisTable.columnFechaalta, _fechaalta);
	}

	public Long getFechamod()
	{
		return (Long)valuesByColumn.get(thisTable.columnFechamod);
	}

	public void setFechamod(Long _fechamod)
	{
		valuesByColumn.put(thisTable.columnFechamod, _fechamod);
	}

	public Long getFechabaja()
	{
		return (Long)valuesByColumn.get(thisTable.columnFechabaja);
	}

	public void setFechabaja(Long _fechabaja)
	{
		valuesByColumn.put(thisTable.columnFechabaja, _fechabaja);
	}

	/**
	 * Integer column read with an Integer cast; null when unset.
	 */
	public Integer getSinVersion()
	{
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer _sinVersion)
	{
		valuesByColumn.put(thisTable.columnSinVersion, _sinVersion);
	}

	/**
	 * Replaces the whole held extra data list. The change is recorded, with the new list, only
	 * while checkRelationshipFieldChanges is on. If a null is stored and getValueAsArray then
	 * yields null, the next getTournamentExtraDatas call queries the store again.
	 */
	public void setTournamentExtraDatas(ArrayList<TournamentExtraData> _tournamentExtraDatas)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournamentExtraDatas", _tournamentExtraDatas);
		}
		setValue(thisTable.tournamentExtraDatasRelationship, _tournamentExtraDatas);
	}

	/**
	 * Appends to the held list. When no list is held yet, it starts an empty one instead of
	 * loading stored rows. Adding before the first getTournamentExtraDatas call therefore leaves a
	 * list with only the new items, and later reads return that list without querying.
	 * ArrayList.add accepts duplicates and nulls.
	 */
	public void addTournamentExtraData(TournamentExtraData _tournamentExtraDatas)
	{
		ArrayList<TournamentExtraData> arrayObject = (ArrayList<TournamentExtraData>)getValueAsArray(thisTable.tournamentExtraDatasRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentExtraData>();
			// The item is added after this call, so it shows up in later reads only if setValue
			// keeps this same list instance.
			setValue(thisTable.tournamentExtraDatasRelationship, arrayObject);
		}
		arrayObject.add(_tournamentExtraDatas);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournamentExtraDatas", arrayObject);
		}
	}

	/**
	 * Does nothing when no list is held, even if the item exists in the store. ArrayList.remove
	 * drops only the first element equal to the argument. When nothing matches, the list stays the
	 * same but the change is still recorded if the flag is on.
	 */
	public void removeTournamentExtraData(TournamentExtraData _tournamentExtraDatas)
	{
		ArrayList<TournamentExtraData> arrayObject = (ArrayList<TournamentExtraData>)getValueAsArray(thisTable.tournamentExtraDatasRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_tournamentExtraDatas);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("tournamentExtraDatas", arrayObject);
			}
		}
	}

	/**
	 * Loads the list lazily. For example, with getOid() equal to 7 and no list held, the flag is
	 * saved and turned off, and retrieveTournamentExtraDatas fetches rows whose columnTournamentId
	 * is 7. The result is stored and the flag restored, so the load is not recorded as an edit. A
	 * second call returns the held list without a query.
	 */
	public ArrayList<TournamentExtraData> getTournamentExtraDatas()
	{
		ArrayList<TournamentExtraData> arrayObject = (ArrayList<TournamentExtraData>)getValueAsArray(thisTable.tournamentExtraDatasRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				// No id means nothing to match, so a fresh empty list is returned without being
				// stored. Items added to it are not kept; use addTournamentExtraData instead.
				return new ArrayList<TournamentExtraData>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveTournamentExtraDatas();
			setValue(thisTable.tournamentExtraDatasRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Counts the rows in the extra data table whose columnTournamentId equals getOid() at the time
	 * of the first call, and caches the number. For example, if 3 rows exist then, later calls
	 * return 3 even after two addTournamentExtraData calls or after the id changes.
	 */
	public int getTournamentExtraDatasCount()
	{
		if (counttournamentExtraDatas == null)
		{
			TournamentExtraDataTable tableReference = TournamentExtraDataTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			counttournamentExtraDatas = tableReference.countWithCriteria(criteria);
		}
		return counttournamentExtraDatas;
	}

	/**
	 * Returns the held list, or null if none has been loaded or set, without ever querying. This
	 * lets callers tell whether a fetch has happened.
	 */
	public ArrayList<TournamentExtraData> getTournamentExtraDatasWithoutFetch()
	{
		return (ArrayList<TournamentExtraData>)getValueAsArray(thisTable.tournamentExtraDatasRelationship);
	}

	/**
	 * Queries on every call and neither stores the result nor touches the held list;
	 * getTournamentExtraDatas is what keeps it.
	 */
	public ArrayList<TournamentExtraData> retrieveTournamentExtraDatas()
	{
		return TournamentExtraDataTable.getCurrent().findWithColumn(TournamentExtraDataTable.getCurrent().columnTournamentId, getOid());
	}

	/**
	 * Returns exactly what getTournamentExtraDatasWithoutFetch returns.
	 */
	public ArrayList<TournamentExtraData> tournamentExtraDatasWithoutFetch()
	{
		return (ArrayList<TournamentExtraData>)getValueAsArray(thisTable.tournamentExtraDatasRelationship);
	}

	/**
	 * Replaces the held photo list, recording the change under the key "tournamentPhotos" only
	 * while the flag is on.
	 */
	public void setTournamentPhotos(ArrayList<TournamentPhoto> _tournamentPhotos)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournamentPhotos", _tournamentPhotos);
		}
		setValue(thisTable.tournamentPhotosRelationship, _tournamentPhotos);
	}

	/**
	 * With no list held, it creates an empty one rather than fetching stored photos, so a later
	 * getTournamentPhotos returns only the photos added here.
	 */
	public void addTournamentPhoto(TournamentPhoto _tournamentPhotos)
	{
		ArrayList<TournamentPhoto> arrayObject = (ArrayList<TournamentPhoto>)getValueAsArray(thisTable.tournamentPhotosRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentPhoto>();
			setValue(thisTable.tournamentPhotosRelationship, arrayObject);
		}
		arrayObject.add(_tournamentPhotos);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournamentPhotos", arrayObject);
		}
	}

	/**
	 * A no-op when no photo list is held. Otherwise it removes the first equal element and records
	 * the list if the flag is on.
	 */
	public void removeTournamentPhoto(TournamentPhoto _tournamentPhotos)
	{
		ArrayList<TournamentPhoto> arrayObject = (ArrayList<TournamentPhoto>)getValueAsArray(thisTable.tournamentPhotosRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_tournamentPhotos);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("tournamentPhotos", arrayObject);
			}
		}
	}

	/**
	 * Queries photos matching getOid() only when no list is held, with change tracking off during
	 * the load. A null id returns an empty list that is not stored.
	 */
	public ArrayList<TournamentPhoto> getTournamentPhotos()
	{
		ArrayList<TournamentPhoto> arrayObject = (ArrayList<TournamentPhoto>)getValueAsArray(thisTable.tournamentPhotosRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentPhoto>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveTournamentPhotos();
			setValue(thisTable.tournamentPhotosRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * The photo count is queried once and cached. After one call returns 5, it keeps returning 5
	 * for this object regardless of later adds or removes.
	 */
	public int getTournamentPhotosCount()
	{
		if (counttournamentPhotos == null)
		{
			TournamentPhotoTable tableReference = TournamentPhotoTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			counttournamentPhotos = tableReference.countWithCriteria(criteria);
		}
		return counttournamentPhotos;
	}

	public ArrayList<TournamentPhoto> getTournamentPhotosWithoutFetch()
	{
		return (ArrayList<TournamentPhoto>)getValueAsArray(thisTable.tournamentPhotosRelationship);
	}

	/**
	 * Always queries the photo table and leaves the held list unchanged.
	 */
	public ArrayList<TournamentPhoto> retrieveTournamentPhotos()
	{
		return TournamentPhotoTable.getCurrent().findWithColumn(TournamentPhotoTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<TournamentPhoto> tournamentPhotosWithoutFetch()
	{
		return (ArrayList<TournamentPhoto>)getValueAsArray(thisTable.tournamentPhotosRelationship);
	}

	/**
	 * Swaps the whole schedule list. The recorded change uses the key "tournamentSchedules", the
	 * same key the add and remove methods use.
	 */
	public void setTournamentSchedules(ArrayList<TournamentSchedule> _tournamentSchedules)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournamentSchedules", _tournamentSchedules);
		}
		setValue(thisTable.tournamentSchedulesRelationship, _tournamentSchedules);
	}

	/**
	 * Appends one schedule, creating an empty held list first if needed. Stored schedules are not
	 * merged in.
	 */
	public void addTournamentSchedule(TournamentSchedule _tournamentSchedules)
	{
		ArrayList<TournamentSchedule> arrayObject = (ArrayList<TournamentSchedule>)getValueAsArray(thisTable.tournamentSchedulesRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentSchedule>();
			setValue(thisTable.tournamentSchedulesRelationship, arrayObject);
		}
		arrayObject.add(_tournamentSchedules);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournamentSchedules", arrayObject);
		}
	}

	/**
	 * Removes by equals from the held list only. A schedule that was never loaded into memory is
	 * left untouched.
	 */
	public void removeTournamentSchedule(TournamentSchedule _tournamentSchedules)
	{
		ArrayList<TournamentSchedule> arrayObject = (ArrayList<TournamentSchedule>)getValueAsArray(thisTable.tournamentSchedulesRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_tournamentSchedules);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("tournamentSchedules", arrayObject);
			}
		}
	}

	/**
	 * Lazy load of schedules by getOid(). The flag is restored to its earlier value rather than
	 * set to true, so a caller that had tracking off keeps it off.
	 */
	public ArrayList<TournamentSchedule> getTournamentSchedules()
	{
		ArrayList<TournamentSchedule> arrayObject = (ArrayList<TournamentSchedule>)getValueAsArray(thisTable.tournamentSchedulesRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentSchedule>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveTournamentSchedules();
			setValue(thisTable.tournamentSchedulesRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Counts stored schedules for the current id on the first call only; the cached number ignores
	 * in-memory changes.
	 */
	public int getTournamentSchedulesCount()
	{
		if (counttournamentSchedules == null)
		{
			TournamentScheduleTable tableReference = TournamentScheduleTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			counttournamentSchedules = tableReference.countWithCriteria(criteria);
		}
		return counttournamentSchedules;
	}

	public ArrayList<TournamentSchedule> getTournamentSchedulesWithoutFetch()
	{
		return (ArrayList<TournamentSchedule>)getValueAsArray(thisTable.tournamentSchedulesRelationship);
	}

	/**
	 * Fresh query each time, returned without being cached.
	 */
	public ArrayList<TournamentSchedule> retrieveTournamentSchedules()
	{
		return TournamentScheduleTable.getCurrent().findWithColumn(TournamentScheduleTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<TournamentSchedule> tournamentSchedulesWithoutFetch()
	{
		return (ArrayList<TournamentSchedule>)getValueAsArray(thisTable.tournamentSchedulesRelationship);
	}

	/**
	 * Replaces the classification list and records it under "tournamentClassifications" when
	 * tracking is on.
	 */
	public void setTournamentClassifications(ArrayList<TournamentClassification> _tournamentClassifications)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournamentClassifications", _tournamentClassifications);
		}
		setValue(thisTable.tournamentClassificationsRelationship, _tournamentClassifications);
	}

	/**
	 * Creates an empty held list if none exists, then appends. Adding twice puts the same
	 * classification in twice.
	 */
	public void addTournamentClassification(TournamentClassification _tournamentClassifications)
	{
		ArrayList<TournamentClassification> arrayObject = (ArrayList<TournamentClassification>)getValueAsArray(thisTable.tournamentClassificationsRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentClassification>();
			setValue(thisTable.tournamentClassificationsRelationship, arrayObject);
		}
		arrayObject.add(_tournamentClassifications);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournamentClassifications", arrayObject);
		}
	}

	/**
	 * Works only on an already held list. The change is recorded even when the item was not
	 * present.
	 */
	public void removeTournamentClassification(TournamentClassification _tournamentClassifications)
	{
		ArrayList<TournamentClassification> arrayObject = (ArrayList<TournamentClassification>)getValueAsArray(thisTable.tournamentClassificationsRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_tournamentClassifications);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("tournamentClassifications", arrayObject);
			}
		}
	}

	/**
	 * Returns the held classifications, or loads them once by getOid() with tracking turned off
	 * during the load.
	 */
	public ArrayList<TournamentClassification> getTournamentClassifications()
	{
		ArrayList<TournamentClassification> arrayObject = (ArrayList<TournamentClassification>)getValueAsArray(thisTable.tournamentClassificationsRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentClassification>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveTournamentClassifications();
			setValue(thisTable.tournamentClassificationsRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Cached stored count of classifications. Both the id and the rows are read only on the first
	 * call.
	 */
	public int getTournamentClassificationsCount()
	{
		if (counttournamentClassifications == null)
		{
			TournamentClassificationTable tableReference = TournamentClassificationTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			counttournamentClassifications = tableReference.countWithCriteria(criteria);
		}
		return counttournamentClassifications;
	}

	public ArrayList<TournamentClassification> getTournamentClassificationsWithoutFetch()
	{
		return (ArrayList<TournamentClassification>)getValueAsArray(thisTable.tournamentClassificationsRelationship);
	}

	/**
	 * Queries classifications for the current id without caching the result.
	 */
	public ArrayList<TournamentClassification> retrieveTournamentClassifications()
	{
		return TournamentClassificationTable.getCurrent().findWithColumn(TournamentClassificationTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<TournamentClassification> tournamentClassificationsWithoutFetch()
	{
		return (ArrayList<TournamentClassification>)getValueAsArray(thisTable.tournamentClassificationsRelationship);
	}

	/**
	 * Records the new list under "sub_tournaments", the same key add and remove use for this
	 * relationship, then stores it.
	 */
	public void setSubTournaments(ArrayList<SubTournament> _subTournaments)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("sub_tournaments", _subTournaments);
		}
		setValue(thisTable.sub_tournamentsRelationship, _subTournaments);
	}

	/**
	 * Starts an empty held list when none exists; stored sub-tournaments are not loaded first.
	 */
	public void addSubTournament(SubTournament _sub_tournaments)
	{
		ArrayList<SubTournament> arrayObject = (ArrayList<SubTournament>)getValueAsArray(thisTable.sub_tournamentsRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<SubTournament>();
			setValue(thisTable.sub_tournamentsRelationship, arrayObject);
		}
		arrayObject.add(_sub_tournaments);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("sub_tournaments", arrayObject);
		}
	}

	/**
	 * Removes the first equal sub-tournament from the held list; without a held list, nothing
	 * happens.
	 */
	public void removeSubTournament(SubTournament _sub_tournaments)
	{
		ArrayList<SubTournament> arrayObject = (ArrayList<SubTournament>)getValueAsArray(thisTable.sub_tournamentsRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_sub_tournaments);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("sub_tournaments", arrayObject);
			}
		}
	}

	/**
	 * The load goes through retrieveSub_tournaments. A null id yields an unstored empty list.
	 */
	public ArrayList<SubTournament> getSubTournaments()
	{
		ArrayList<SubTournament> arrayObject = (ArrayList<SubTournament>)getValueAsArray(thisTable.sub_tournamentsRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<SubTournament>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveSub_tournaments();
			setValue(thisTable.sub_tournamentsRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Queries the sub-tournament count once, then returns the cached value on every later call.
	 */
	public int getSubTournamentsCount()
	{
		if (countsub_tournaments == null)
		{
			SubTournamentTable tableReference = SubTournamentTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			countsub_tournaments = tableReference.countWithCriteria(criteria);
		}
		return countsub_tournaments;
	}

	public ArrayList<SubTournament> getSubTournamentsWithoutFetch()
	{
		return (ArrayList<SubTournament>)getValueAsArray(thisTable.sub_tournamentsRelationship);
	}

	public ArrayList<SubTournament> retrieveSub_tournaments()
	{
		return SubTournamentTable.getCurrent().findWithColumn(SubTournamentTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<SubTournament> sub_tournamentsWithoutFetch()
	{
		return (ArrayList<SubTournament>)getValueAsArray(thisTable.sub_tournamentsRelationship);
	}

	/**
	 * Replaces the friends list; the change is recorded under "friends" only while the flag is on.
	 */
	public void setFriends(ArrayList<TournamentFriend> _friends)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("friends", _friends);
		}
		setValue(thisTable.friendsRelationship, _friends);
	}

	/**
	 * Appends to the held friends list, creating an empty one first when none is held, without
	 * fetching stored friends.
	 */
	public void addTournamentFriend(TournamentFriend _friends)
	{
		ArrayList<TournamentFriend> arrayObject = (ArrayList<TournamentFriend>)getValueAsArray(thisTable.friendsRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentFriend>();
			setValue(thisTable.friendsRelationship, arrayObject);
		}
		arrayObject.add(_friends);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("friends", arrayObject);
		}
	}

	/**
	 * Does nothing until a friends list is held. Removal matches by equals and drops one
	 * occurrence.
	 */
	public void removeTournamentFriend(TournamentFriend _friends)
	{
		ArrayList<TournamentFriend> arrayObject = (ArrayList<TournamentFriend>)getValueAsArray(thisTable.friendsRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_friends);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("friends", arrayObject);
			}
		}
	}

	/**
	 * Friends are fetched by getOid() on the first read only, with change tracking suspended
	 * during that fetch.
	 */
	public ArrayList<TournamentFriend> getFriends()
	{
		ArrayList<TournamentFriend> arrayObject = (ArrayList<TournamentFriend>)getValueAsArray(thisTable.friendsRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentFriend>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveFriends();
			setValue(thisTable.friendsRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Counts stored friends once for this object; the cached value does not follow add or remove
	 * calls.
	 */
	public int getFriendsCount()
	{
		if (countfriends == null)
		{
			TournamentFriendTable tableReference = TournamentFriendTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			countfriends = tableReference.countWithCriteria(criteria);
		}
		return countfriends;
	}

	public ArrayList<TournamentFriend> getFriendsWithoutFetch()
	{
		return (ArrayList<TournamentFriend>)getValueAsArray(thisTable.friendsRelationship);
	}

	public ArrayList<TournamentFriend> retrieveFriends()
	{
		return TournamentFriendTable.getCurrent().findWithColumn(TournamentFriendTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<TournamentFriend> friendsWithoutFetch()
	{
		return (ArrayList<TournamentFriend>)getValueAsArray(thisTable.friendsRelationship);
	}

	/**
	 * Stores the given features list and records it under "features" when tracking is on.
	 */
	public void setFeatures(ArrayList<TournamentFeature> _features)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("features", _features);
		}
		setValue(thisTable.featuresRelationship, _features);
	}

	/**
	 * Creates an empty held list if none exists, then appends the feature; stored features are not
	 * merged in.
	 */
	public void addTournamentFeature(TournamentFeature _features)
	{
		ArrayList<TournamentFeature> arrayObject = (ArrayList<TournamentFeature>)getValueAsArray(thisTable.featuresRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentFeature>();
			setValue(thisTable.featuresRelationship, arrayObject);
		}
		arrayObject.add(_features);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("features", arrayObject);
		}
	}

	/**
	 * Removes the first matching feature from the held list; without a held list, nothing happens.
	 */
	public void removeTournamentFeature(TournamentFeature _features)
	{
		ArrayList<TournamentFeature> arrayObject = (ArrayList<TournamentFeature>)getValueAsArray(thisTable.featuresRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_features);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("features", arrayObject);
			}
		}
	}

	/**
	 * Lazy load of features: a held list is returned as is, otherwise one is queried by getOid()
	 * and kept.
	 */
	public ArrayList<TournamentFeature> getFeatures()
	{
		ArrayList<TournamentFeature> arrayObject = (ArrayList<TournamentFeature>)getValueAsArray(thisTable.featuresRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentFeature>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveFeatures();
			setValue(thisTable.featuresRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Feature count queried once and cached. It reflects the stored rows at the first call, not
	 * the held list.
	 */
	public int getFeaturesCount()
	{
		if (countfeatures == null)
		{
			TournamentFeatureTable tableReference = TournamentFeatureTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			countfeatures = tableReference.countWithCriteria(criteria);
		}
		return countfeatures;
	}

	public ArrayList<TournamentFeature> getFeaturesWithoutFetch()
	{
		return (ArrayList<TournamentFeature>)getValueAsArray(thisTable.featuresRelationship);
	}

	public ArrayList<TournamentFeature> retrieveFeatures()
	{
		return TournamentFeatureTable.getCurrent().findWithColumn(TournamentFeatureTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<TournamentFeature> featuresWithoutFetch()
	{
		return (ArrayList<TournamentFeature>)getValueAsArray(thisTable.featuresRelationship);
	}

	/**
	 * Replaces the links list and records it under "links" when tracking is on.
	 */
	public void setLinks(ArrayList<TournamentLink> _links)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("links", _links);
		}
		setValue(thisTable.linksRelationship, _links);
	}

	/**
	 * Appends a link, first creating an empty held list if needed, without fetching stored links.
	 */
	public void addTournamentLink(TournamentLink _links)
	{
		ArrayList<TournamentLink> arrayObject = (ArrayList<TournamentLink>)getValueAsArray(thisTable.linksRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentLink>();
			setValue(thisTable.linksRelationship, arrayObject);
		}
		arrayObject.add(_links);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("links", arrayObject);
		}
	}

	/**
	 * Removal applies to the held list only; when no list is held, the call has no effect.
	 */
	public void removeTournamentLink(TournamentLink _links)
	{
		ArrayList<TournamentLink> arrayObject = (ArrayList<TournamentLink>)getValueAsArray(thisTable.linksRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_links);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("links", arrayObject);
			}
		}
	}

	/**
	 * Returns held links, or queries them once by getOid() with tracking off. A null id gives an
	 * unstored empty list.
	 */
	public ArrayList<TournamentLink> getLinks()
	{
		ArrayList<TournamentLink> arrayObject = (ArrayList<TournamentLink>)getValueAsArray(thisTable.linksRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentLink>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveLinks();
			setValue(thisTable.linksRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Counts stored links on the first call and returns that cached number from then on.
	 */
	public int getLinksCount()
	{
		if (countlinks == null)
		{
			TournamentLinkTable tableReference = TournamentLinkTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			countlinks = tableReference.countWithCriteria(criteria);
		}
		return countlinks;
	}

	public ArrayList<TournamentLink> getLinksWithoutFetch()
	{
		return (ArrayList<TournamentLink>)getValueAsArray(thisTable.linksRelationship);
	}

	public ArrayList<TournamentLink> retrieveLinks()
	{
		return TournamentLinkTable.getCurrent().findWithColumn(TournamentLinkTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<TournamentLink> linksWithoutFetch()
	{
		return (ArrayList<TournamentLink>)getValueAsArray(thisTable.linksRelationship);
	}

	/**
	 * Replaces the fares list; the change is recorded under "tournament_fares", matching add and
	 * remove.
	 */
	public void setTournamentFares(ArrayList<TournamentFare> _tournamentFares)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournament_fares", _tournamentFares);
		}
		setValue(thisTable.tournament_faresRelationship, _tournamentFares);
	}

	/**
	 * Creates the held fares list on demand and appends to it, without loading stored fares.
	 */
	public void addTournamentFare(TournamentFare _tournament_fares)
	{
		ArrayList<TournamentFare> arrayObject = (ArrayList<TournamentFare>)getValueAsArray(thisTable.tournament_faresRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentFare>();
			setValue(thisTable.tournament_faresRelationship, arrayObject);
		}
		arrayObject.add(_tournament_fares);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournament_fares", arrayObject);
		}
	}

	/**
	 * Removes one equal fare from the held list and records the result if tracking is on.
	 */
	public void removeTournamentFare(TournamentFare _tournament_fares)
	{
		ArrayList<TournamentFare> arrayObject = (ArrayList<TournamentFare>)getValueAsArray(thisTable.tournament_faresRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_tournament_fares);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("tournament_fares", arrayObject);
			}
		}
	}

	/**
	 * Fares load through retrieveTournament_fares on the first read when an id exists; later reads
	 * reuse the held list.
	 */
	public ArrayList<TournamentFare> getTournamentFares()
	{
		ArrayList<TournamentFare> arrayObject = (ArrayList<TournamentFare>)getValueAsArray(thisTable.tournament_faresRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentFare>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveTournament_fares();
			setValue(thisTable.tournament_faresRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Fare count queried once and cached, independent of later edits to the held list.
	 */
	public int getTournamentFaresCount()
	{
		if (counttournament_fares == null)
		{
			TournamentFareTable tableReference = TournamentFareTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			counttournament_fares = tableReference.countWithCriteria(criteria);
		}
		return counttournament_fares;
	}

	public ArrayList<TournamentFare> getTournamentFaresWithoutFetch()
	{
		return (ArrayList<TournamentFare>)getValueAsArray(thisTable.tournament_faresRelationship);
	}

	public ArrayList<TournamentFare> retrieveTournament_fares()
	{
		return TournamentFareTable.getCurrent().findWithColumn(TournamentFareTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<TournamentFare> tournament_faresWithoutFetch()
	{
		return (ArrayList<TournamentFare>)getValueAsArray(thisTable.tournament_faresRelationship);
	}

	/**
	 * Replaces the pending payments list and records it under "tournament_pending_payments" while
	 * tracking is on.
	 */
	public void setTournamentPendingPayments(ArrayList<TournamentPendingPayment> _tournamentPendingPayments)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournament_pending_payments", _tournamentPendingPayments);
		}
		setValue(thisTable.tournament_pending_paymentsRelationship, _tournamentPendingPayments);
	}

	/**
	 * Appends a pending payment, creating an empty held list first if none exists. Stored pending
	 * payments are not fetched.
	 */
	public void addTournamentPendingPayment(TournamentPendingPayment _tournament_pending_payments)
	{
		ArrayList<TournamentPendingPayment> arrayObject = (ArrayList<TournamentPendingPayment>)getValueAsArray(thisTable.tournament_pending_paymentsRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentPendingPayment>();
			setValue(thisTable.tournament_pending_paymentsRelationship, arrayObject);
		}
		arrayObject.add(_tournament_pending_payments);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournament_pending_payments", arrayObject);
		}
	}

	/**
	 * No effect without a held list. Otherwise it removes the first equal element and records the
	 * list.
	 */
	public void removeTournamentPendingPayment(TournamentPendingPayment _tournament_pending_payments)
	{
		ArrayList<TournamentPendingPayment> arrayObject = (ArrayList<TournamentPendingPayment>)getValueAsArray(thisTable.tournament_pending_paymentsRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_tournament_pending_payments);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("tournament_pending_payments", arrayObject);
			}
		}
	}

	/**
	 * Lazily fetches pending payments by getOid() with tracking paused, and returns an unstored
	 * empty list when the id is null.
	 */
	public ArrayList<TournamentPendingPayment> getTournamentPendingPayments()
	{
		ArrayList<TournamentPendingPayment> arrayObject = (ArrayList<TournamentPendingPayment>)getValueAsArray(thisTable.tournament_pending_paymentsRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentPendingPayment>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveTournament_pending_payments();
			setValue(thisTable.tournament_pending_paymentsRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Pending payment count is read from the store once. Later calls return that value even after
	 * items are added or removed in memory.
	 */
	public int getTournamentPendingPaymentsCount()
	{
		if (counttournament_pending_payments == null)
		{
			TournamentPendingPaymentTable tableReference = TournamentPendingPaymentTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			counttournament_pending_payments = tableReference.countWithCriteria(criteria);
		}
		return counttournament_pending_payments;
	}

	public ArrayList<TournamentPendingPayment> getTournamentPendingPaymentsWithoutFetch()
	{
		return (ArrayList<TournamentPendingPayment>)getValueAsArray(thisTable.tournament_pending_paymentsRelationship);
	}

	public ArrayList<TournamentPendingPayment> retrieveTournament_pending_payments()
	{
		return TournamentPendingPaymentTable.getCurrent().findWithColumn(TournamentPendingPaymentTable.getCurrent().columnTournamentId, getOid());
	}

	public ArrayList<TournamentPendingPayment> tournament_pending_paymentsWithoutFetch()
	{
		return (ArrayList<TournamentPendingPayment>)getValueAsArray(thisTable.tournament_pending_paymentsRelationship);
	}

	/**
	 * Replaces the payment methods list and records it under "tournament_payment_methods" when
	 * tracking is on.
	 */
	public void setTournamentPaymentMethods(ArrayList<TournamentPaymentMethod> _tournamentPaymentMethods)
	{
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournament_payment_methods", _tournamentPaymentMethods);
		}
		setValue(thisTable.tournament_payment_methodsRelationship, _tournamentPaymentMethods);
	}

	/**
	 * Appends one payment method to the held list, creating the list first when needed, without
	 * loading stored methods.
	 */
	public void addTournamentPaymentMethod(TournamentPaymentMethod _tournament_payment_methods)
	{
		ArrayList<TournamentPaymentMethod> arrayObject = (ArrayList<TournamentPaymentMethod>)getValueAsArray(thisTable.tournament_payment_methodsRelationship);
		if (arrayObject == null)
		{
			arrayObject = new ArrayList<TournamentPaymentMethod>();
			setValue(thisTable.tournament_payment_methodsRelationship, arrayObject);
		}
		arrayObject.add(_tournament_payment_methods);
		if (checkRelationshipFieldChanges)
		{
			addChangedRelationshipField("tournament_payment_methods", arrayObject);
		}
	}

	/**
	 * Removes the first equal payment method from the held list; nothing happens if no list is
	 * held.
	 */
	public void removeTournamentPaymentMethod(TournamentPaymentMethod _tournament_payment_methods)
	{
		ArrayList<TournamentPaymentMethod> arrayObject = (ArrayList<TournamentPaymentMethod>)getValueAsArray(thisTable.tournament_payment_methodsRelationship);
		if (arrayObject != null)
		{
			arrayObject.remove(_tournament_payment_methods);
			if (checkRelationshipFieldChanges)
			{
				addChangedRelationshipField("tournament_payment_methods", arrayObject);
			}
		}
	}

	/**
	 * Payment methods are queried by getOid() on the first read only, then returned from the held
	 * list.
	 */
	public ArrayList<TournamentPaymentMethod> getTournamentPaymentMethods()
	{
		ArrayList<TournamentPaymentMethod> arrayObject = (ArrayList<TournamentPaymentMethod>)getValueAsArray(thisTable.tournament_payment_methodsRelationship);
		if (arrayObject == null)
		{
			Long foreignKeyValue = getOid();
			if (foreignKeyValue == null)
			{
				return new ArrayList<TournamentPaymentMethod>();
			}
			boolean checkRelationshipFieldChangesValue = checkRelationshipFieldChanges;
			checkRelationshipFieldChanges = false;
			arrayObject = retrieveTournament_payment_methods();
			setValue(thisTable.tournament_payment_methodsRelationship, arrayObject);
			checkRelationshipFieldChanges = checkRelationshipFieldChangesValue;
		}
		return arrayObject;
	}

	/**
	 * Queries the stored payment method count once and keeps it in
	 * counttournament_payment_methods.
	 */
	public int getTournamentPaymentMethodsCount()
	{
		if (counttournament_payment_methods == null)
		{
			TournamentPaymentMethodTable tableReference = TournamentPaymentMethodTable.getCurrent();
			Criteria criteria = new Criteria(tableReference);
			criteria.addWhereEquals(tableReference.columnTournamentId, getOid());
			counttournament_payment_methods = tableReference.countWithCriteria(criteria);
		}
		return counttournament_payment_methods;
	}

	public ArrayList<TournamentPaymentMethod> getTournamentPaymentMethodsWithoutFetch()
	{
		return (ArrayList<TournamentPaymentMethod>)getValueAsArray(thisTable.tournament_payment_methodsRelationship);
	}

	public ArrayList<TournamentPaymentMethod> retrieveTournament_payment_methods()
	{
		return TournamentPaymentMethodTable.getCurrent().findWithColumn(TournamentPaymentMethodTable.getCurrent().columnTournamentId, getOid());
	}

	/**
	 * Returns exactly what getTournamentPaymentMethodsWithoutFetch returns, with no query.
	 */
	public ArrayList<TournamentPaymentMethod> tournament_payment_methodsWithoutFetch()
	{
		return (ArrayList<TournamentPaymentMethod>)getValueAsArray(thisTable.tournament_payment_methodsRelationship);
	}
}
