/*
 * Keeps a document record's column values in the inherited valuesByColumn map, keyed by the
 * columns of a BaseDocumentTable, and exposes typed getters and setters over them. Oid and golf
 * club id are stored wrapped in MDFTableKey objects. The image and doc files resolve to a local
 * path when one is set, otherwise to a file that MDFFileManager maps from the stored URL. The golf
 * club link is held both as an id column and as a cached related object, and the setters clear or
 * refill that cache so the two agree. A Parcelable creator rebuilds Document instances from a
 * Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

public abstract class BaseDocument extends BaseTableObject {

    /**
     * Field initializers run after the superclass constructor, so this casts whatever that
     * constructor left in the inherited table field; it throws if that is not a BaseDocumentTable.
     */
    private BaseDocumentTable thisTable = (BaseDocumentTable) table;

    public BaseDocument() {
        // Every instance is bound to the current DocumentTable, not a table passed in by the
        // caller.
        super(DocumentTable.getCurrent());
    }

    public Long getOid() {
        // Returns null when no key is stored; otherwise unwraps the Long held by the MDFTableKey.
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        if (key == null) {
            return null;
        }

        return key.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long value) {
        // A null id stores a null value under the column rather than removing the entry; a
        // non-null id is wrapped in a key tied to this document table.
        valuesByColumn.put(thisTable.columnOid, (value == null ? null : new MDFTableKey(value, thisTable)));
    }

    public void setOidWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnOid, key);
    }

    public String getTitle() {
        return (String)valuesByColumn.get(thisTable.columnTitle);
    }

    public void setTitle(String value) {
        valuesByColumn.put(thisTable.columnTitle, value);
    }

    public String getImage() {
        return (String)valuesByColumn.get(thisTable.columnImage);
    }

    /**
     * A local path wins over the remote URL: with a path set, a File for that path is returned
     * without checking it exists; with neither set, the result is null.
     */
    public File getImageLocalFile() {
        if (getImageLocalPath() != null) {
            return new File(getImageLocalPath());
        }

        if (getImage() != null) {
            return MDFFileManager.getInstance().getFileForMDFUrl(getImage());
        }

        return null;
    }

    public void setImageLocalPath(String path) {
        valuesByColumn.put(thisTable.columnImageLocalPath, path);
    }

    public String getImageLocalPath() {
        return (String)valuesByColumn.get(thisTable.columnImageLocalPath);
    }

    public void setImage(String value) {
        valuesByColumn.put(thisTable.columnImage, value);
    }

    public String getDoc() {
        return (String)valuesByColumn.get(thisTable.columnDoc);
    }

    /**
     * Same precedence as the image: local path first, then the file mapped from the doc URL, else
     * null.
     */
    public File getDocLocalFile() {
        if (getDocLocalPath() != null) {
            return new File(getDocLocalPath());
        }

        if (getDoc() != null) {
            return MDFFileManager.getInstance().getFileForMDFUrl(getDoc());
        }

        return null;
    }

    public void setDocLocalPath(String path) {
        valuesByColumn.put(thisTable.columnDocLocalPath, path);
    }

    public String getDocLocalPath() {
        return (String)valuesByColumn.get(thisTable.columnDocLocalPath);
    }

    public void setDoc(String value) {
        valuesByColumn.put(thisTable.columnDoc, value);
    }

    /**
     * When no key column is stored, falls back to the cached club object's oid, so a club attached
     * only as an object still yields an id.
     */
    public Long getGolfClubId() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnGolfClubId);
        if (key == null) {
            GolfClub relM2O = (GolfClub)getValue(thisTable.golfClubRelationship);
            if (relM2O != null) {
                return relM2O.getOid();
            }
            else
            {
                return null;
            }
        }

        return key.getValue();
    }

    public MDFTableKey getGolfClubIdAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(thisTable.columnGolfClubId);
    }

    public void setGolfClubId(Long value) {
        // The key is tied to GolfClubTable, not this table, and the cached object is cleared so
        // getGolfClub fetches the club for the new id.
        valuesByColumn.put(thisTable.columnGolfClubId, (value == null ? null : new MDFTableKey(value, GolfClubTable.getCurrent())));
        setValue(thisTable.golfClubRelationship, null);
    }

    public void setGolfClubIdWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnGolfClubId, key);
        // Takes the key as given, then drops the cached object for the same reason as
        // setGolfClubId.
        setValue(thisTable.golfClubRelationship, null);
    }

    public String getAnalyticsName() {
        return (String)valuesByColumn.get(thisTable.columnAnalyticsName);
    }

    public void setAnalyticsName(String value) {
        valuesByColumn.put(thisTable.columnAnalyticsName, value);
    }

    public Integer getSortOrder() {
        return (Integer)valuesByColumn.get(thisTable.columnSortOrder);
    }

    public void setSortOrder(Integer value) {
        valuesByColumn.put(thisTable.columnSortOrder, value);
    }

    public String getStatus() {
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String value) {
        valuesByColumn.put(thisTable.columnStatus, value);
    }

    public Long getUseralta() {
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long value) {
        valuesByColumn.put(thisTable.columnUseralta, value);
    }

    public Long getUsermod() {
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long value) {
        valuesByColumn.put(thisTable.columnUsermod, value);
    }

    public Long getUserbaja() {
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long value) {
        valuesByColumn.put(thisTable.columnUserbaja, value);
    }

    public Long getFechaalta() {
        return (Long)valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long value) {
        valuesByColumn.put(thisTable.columnFechaalta, value);
    }

    public Long getFechamod() {
        return (Long)valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long value) {
        valuesByColumn.put(thisTable.columnFechamod, value);
    }

    public Long getFechabaja() {
        return (Long)valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long value) {
        valuesByColumn.put(thisTable.columnFechabaja, value);
    }

    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer value) {
        valuesByColumn.put(thisTable.columnSinVersion, value);
    }

    /**
     * Order matters: setGolfClubId clears the cached object, so the object is stored only at the
     * end; storing it first would have it wiped.
     */
    public void setGolfClub(GolfClub documentGolfClub) {
        if (documentGolfClub == null) {
            setGolfClubId(null);
        } else {
            setGolfClubId(documentGolfClub.getOid());
        }

        // The change is recorded under the name "golfClub" only while relationship change tracking
        // is switched on.
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("golfClub", documentGolfClub);
        }

        setValue(thisTable.golfClubRelationship, documentGolfClub);
    }

    public GolfClub getGolfClub() {
        GolfClub relationshipField = (GolfClub)getValue(thisTable.golfClubRelationship);
        Long relationshipId = getGolfClubId();

        if (relationshipField != null) {
            // The cache counts as current when its oid equals the id, both null included. Example:
            // cache holds club 5 but the id is 7, so the cache is dropped and club 7 is looked up
            // by primary key.
            if (relationshipField.getOid() == null ? relationshipId == null : relationshipField.getOid().equals(relationshipId)) {
                return relationshipField;
            } else {
                setValue(thisTable.golfClubRelationship, null);
            }
        }

        if (relationshipId != null) {
            GolfClub value = (GolfClub)GolfClubTable.getCurrent().findOneByPk(relationshipId);
            // The lookup result is cached even when it is null, so a missing club clears the
            // cache.
            setValue(thisTable.golfClubRelationship, value);
            return value;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the cached object without a lookup or id check, so it can be null or out of step
     * with the id column.
     */
    public GolfClub getGolfClubWithoutFetch() {
        return (GolfClub)getValue(thisTable.golfClubRelationship);
    }

    public static final Parcelable.Creator<Document> CREATOR =
            new Parcelable.Creator<Document>() {

                @Override
                public Document createFromParcel(Parcel source) {
                    // Builds an empty Document and lets readFromParcel fill its values, so reading
                    // must match how the object was written.
                    Document item = new Document();
                    item.readFromParcel(source);
                    return item;
                }

                @Override
                public Document[] newArray(int size) {
                    return new Document[size];
                }
            };
}
