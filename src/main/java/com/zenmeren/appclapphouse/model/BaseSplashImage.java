package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;

/**
 * Modelo de datos base de la tabla SplashImage.
 */
public abstract class BaseSplashImage extends BaseTableObject{

    /**
     * Typed reference to the inherited table, kept so accessors can reach the SplashImage column
     * fields without a cast.
     */
    private BaseSplashImageTable thisTable;

    public static final Parcelable.Creator<SplashImage> CREATOR = new Parcelable.Creator<SplashImage>() {
        @Override
        public SplashImage createFromParcel(Parcel source) {
            SplashImage target = new SplashImage();
            target.readFromParcel(source);
            return target;
        }

        @Override
        public SplashImage[] newArray(int size) {
            return new SplashImage[size];
        }
    };

    public BaseSplashImage(){
        // The cast needs SplashImageTable.getCurrent() to return a BaseSplashImageTable. Any other
        // table throws ClassCastException.
        super(SplashImageTable.getCurrent());
        thisTable = (BaseSplashImageTable) this.table;
    }

    /**
     * The oid is stored wrapped in an MDFTableKey bound to this table. A missing key gives null.
     */
    public Long getOid(){
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        return key == null ? null : key.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey(){
        return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long newvalue){
        valuesByColumn.put(thisTable.columnOid, newvalue == null ? null : new MDFTableKey(newvalue, thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey newvalue){
        valuesByColumn.put(thisTable.columnOid, newvalue);
    }

    public String getImage(){
        return (String)valuesByColumn.get(thisTable.columnImage);
    }

    /**
     * Devuelve el fichero del disco local donde se ha cacheado el contenido del campo image 
     * de la clase 
     * 
     * @return Fichero local asociado
     */
    public File getImageLocalFile(){
        // The stored local path takes precedence over the image value. When only image is set, the
        // file comes from MDFFileManager's mapping for that URL. Null when both are null. The
        // file's existence is not checked.
        if(getImageLocalPath() != null){
        	return new File(getImageLocalPath());
        	
        }else if(getImage() != null){
        	return MDFFileManager.getInstance().getFileForMDFUrl(getImage());
        	
        }else{
        	return null;
        }
    }

    /**
     * Establece el path local del fichero asociado al campo image de la clase 
     *  
     * @param newvalue Nuevo fichero local
     */
    public void setImageLocalPath(String newvalue){
    	// The local path lives in its own column, separate from image. setImage does not change
    	// it.
    	valuesByColumn.put(thisTable.columnImageLocalPath, newvalue);
    }

    public String getImageLocalPath(){
    	return (String)valuesByColumn.get(thisTable.columnImageLocalPath);
    }

    public void setImage(String newvalue){
        valuesByColumn.put(thisTable.columnImage, newvalue);
    }

    public String getImageDescription(){
        return (String)valuesByColumn.get(thisTable.columnImageDescription);
    }

    public void setImageDescription(String newvalue){
        valuesByColumn.put(thisTable.columnImageDescription, newvalue);
    }

    public Integer getDuration(){
        return (Integer)valuesByColumn.get(thisTable.columnDuration);
    }

    public void setDuration(Integer newvalue){
        valuesByColumn.put(thisTable.columnDuration, newvalue);
    }

    public Boolean getIsDefault(){
        return (Boolean)valuesByColumn.get(thisTable.columnIsDefault);
    }

    public void setIsDefault(Boolean newvalue){
        valuesByColumn.put(thisTable.columnIsDefault, newvalue);
    }

    public Boolean getIsCustom(){
        return (Boolean)valuesByColumn.get(thisTable.columnIsCustom);
    }

    public void setIsCustom(Boolean newvalue){
        valuesByColumn.put(thisTable.columnIsCustom, newvalue);
    }

    public Integer getSortOrder(){
        return (Integer)valuesByColumn.get(thisTable.columnSortOrder);
    }

    public void setSortOrder(Integer newvalue){
        valuesByColumn.put(thisTable.columnSortOrder, newvalue);
    }

    public String getStatus(){
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String newvalue){
        valuesByColumn.put(thisTable.columnStatus, newvalue);
    }

    public Long getUseralta(){
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long newvalue){
        valuesByColumn.put(thisTable.columnUseralta, newvalue);
    }

    public Long getUsermod(){
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long newvalue){
        valuesByColumn.put(thisTable.columnUsermod, newvalue);
    }

    public Long getUserbaja(){
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long newvalue){
        valuesByColumn.put(thisTable.columnUserbaja, newvalue);
    }

    public Long getFechaalta(){
        return (Long)valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long newvalue){
        valuesByColumn.put(thisTable.columnFechaalta, newvalue);
    }

    public Long getFechamod(){
        return (Long)valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long newvalue){
        valuesByColumn.put(thisTable.columnFechamod, newvalue);
    }

    public Long getFechabaja(){
        return (Long)valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long newvalue){
        valuesByColumn.put(thisTable.columnFechabaja, newvalue);
    }

    public Integer getSinVersion(){
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer newvalue){
        valuesByColumn.put(thisTable.columnSinVersion, newvalue);
    }


    /* Related objects */

    /**
     * Modifica la lista de 'SplashImageGolfClub' asociados a esta clase.
     *
     * @param newvalue Nueva lista con los objetos con los que establecer la relación
     */
    public void setSplashImageGolfClubs(ArrayList<SplashImageGolfClub> newvalue){
        // The change is recorded only while change tracking is on, and before the list is stored.
        if(checkRelationshipFieldChanges){
            addChangedRelationshipField("splashImageGolfClubs", newvalue);
        }
        setValue(thisTable.splashImageGolfClubsRelationship, newvalue);
    }

    /**
     * Añade un objeto 'SplashImageGolfClub' a la relación entre esta clase.
     *
     * @param newvalue Objeto SplashImageGolfClub a añadir a la relación
     */
    public void addSplashImageGolfClub(SplashImageGolfClub newvalue){
        // If the relation was never loaded or set, a new list is stored. No existing rows are
        // fetched, so the relation then holds only the objects added here.
        ArrayList<SplashImageGolfClub> result = getValueAsArray(thisTable.splashImageGolfClubsRelationship);
        if(result == null){
            result = new ArrayList<SplashImageGolfClub>();
            this.setValue(thisTable.splashImageGolfClubsRelationship, result);
        }
        result.add(newvalue);
        if(checkRelationshipFieldChanges){
            addChangedRelationshipField("splashImageGolfClubs", result);
        }
    }

    /**
     * Elimina un objeto 'SplashImageGolfClub' de la relación entre esta clase.
     *
     * @param newvalue Objeto SplashImageGolfClub a eliminar de la relación.
     */
    public void removeSplashImageGolfClub(SplashImageGolfClub newvalue){
        ArrayList<SplashImageGolfClub> result = getValueAsArray(thisTable.splashImageGolfClubsRelationship);
        // When the relation is not in memory, this does nothing and runs no database fetch.
        if(result != null){
            result.remove(newvalue);
            if(checkRelationshipFieldChanges){
                addChangedRelationshipField("splashImageGolfClubs", result);
            }
        }
    }

    /**
     * Obtiene la lista de objetos de tipo 'SplashImageGolfClub' relacionados con esta clase.
     * Si la lista no se ha recuperado o asignado previamente se obtienen los datos desde
     * la base de datos en ese momento.
     *
     * @return Lista de objetos de tipo SplashImageGolfClub relacionados a esta clase
     */
    public ArrayList<SplashImageGolfClub> getSplashImageGolfClubs(){
        // The relation is loaded lazily. After the first fetch, the stored list is returned
        // without querying again.
        ArrayList<SplashImageGolfClub> result = (ArrayList<SplashImageGolfClub>)getValueAsArray(thisTable.splashImageGolfClubsRelationship);
        if(result == null){
            // An unsaved object (null oid) gets an empty list that is not stored. Each call
            // returns a new list, and changes to it are not kept; use addSplashImageGolfClub
            // instead.
            if(getOid() == null){
                result = new ArrayList<SplashImageGolfClub>();
            }else{
                //Estado a mantener en el proxy junto con el nuevo valor del campo
                boolean ccrfc = checkRelationshipFieldChanges;
                //Recuperamos relaciones *sin* afectar al checkRelationshipFieldChanges (si hubo)
                checkRelationshipFieldChanges = false;
                result = retrieveSplashImageGolfClubs();
                setValue(thisTable.splashImageGolfClubsRelationship, result);
                //Volvemos a dejar checkRelationshipFieldChanges como estaba
                checkRelationshipFieldChanges = ccrfc;
            }
        }
        return result;
    }

    /**
     * Null means the count has not been computed yet.
     */
    private Integer countsplashImageGolfClubs;

    /**
     * Obtiene el número de objetos relacionados.
     * El resultado se guarda como atributo de clase y se utilizará en posteriores llamadas.
     *
     * @return Número objetos de tipo SplashImageGolfClub relacionados.
     */
    public int getSplashImageGolfClubsCount(){
        // Counted once per instance. The set, add and remove methods here do not clear it, so
        // later changes are not reflected.
        if(countsplashImageGolfClubs == null){
            SplashImageGolfClubTable _splashImageGolfClubTable = SplashImageGolfClubTable.getCurrent();
            Criteria criteria = new Criteria(_splashImageGolfClubTable);
            criteria.addWhereEquals(_splashImageGolfClubTable.columnSplashImageId, getOid());
            countsplashImageGolfClubs = _splashImageGolfClubTable.countWithCriteria(criteria);
        }
        return countsplashImageGolfClubs;
    }

    /**
     * Obtiene la lista de objetos SplashImageGolfClub relacionados. A
     * diferencia de getSplashImageGolfClubs() este método solo devuelve objetos en memoria
     * sin ejecutar consultas a la base de datos.
     *
     * @return null si no había objetos cargados previamente mediante get[Relación]()
     */
    public ArrayList<SplashImageGolfClub> getSplashImageGolfClubsWithoutFetch(){
        return (ArrayList<SplashImageGolfClub>)getValueAsArray(thisTable.splashImageGolfClubsRelationship);
    }

    /**
     * Obtiene la lista de objetos SplashImageGolfClub relacionados desde la base de datos.
     *
     * @return Objetos SplashImageGolfClub relacionados
     */
    public ArrayList<SplashImageGolfClub> retrieveSplashImageGolfClubs(){
        // Queries by splash image id on every call and does not store the result in the relation.
        return SplashImageGolfClubTable.getCurrent().findWithColumn(SplashImageGolfClubTable.getCurrent().columnSplashImageId, getOid());
    }

    /**
     * Obtiene la lista de objetos SplashImageGolfClub relacionados. A diferencia de
     * getSplashImageGolfClubs() este método solo devuelve objetos en memoria sin
     * ejecutar consultas a la base de datos.
     *
     * @return null si no había objetos cargados previamente mediante
     * get[Relación]()
     */
    public ArrayList<SplashImageGolfClub> splashImageGolfClubsWithoutFetch(){
        // Behaves like getSplashImageGolfClubsWithoutFetch: null when the relation was never
        // loaded or set.
        return (ArrayList<SplashImageGolfClub>) getValueAsArray(thisTable
                .splashImageGolfClubsRelationship);
    }

}
