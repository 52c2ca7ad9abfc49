package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

import org.json.JSONObject;

public class GolfClubTable extends BaseGolfClubTable {

	private static GolfClubTable CURRENT;
	
	public static GolfClubTable getCurrent() {
		return CURRENT;
	}
	
	public GolfClubTable() {
		CURRENT = this;
	}

	public ArrayList<Long> managementForUnpublishedClub(JSONObject printedClub){
		ArrayList<Long> ids = null;

		//Obtengo los clubes que tenemos agregados a la cuenta del usuario, así como la relación de splashImages que están asociados a ellos.
		ArrayList<SplashImage> splashImages = SplashImageTable.getCurrent().findAll();
		ArrayList<SplashImageGolfClub> splashImagesGolfClub = SplashImageGolfClubTable.getCurrent().findAll();
		ArrayList<GolfClub> golfClubs = GolfClubPlayerTable.getCurrent().getGolfClubsOnAccountsForPlayer();
		// Truncate, re-parse and restore run in one transaction, committed at the end, rolled back if anything throws first.
		AppClappHouseDatabase.getCurrent().beginTransaction();
		try {

		SplashImageTable.getCurrent().truncate();
		SplashImageGolfClubTable.getCurrent().truncate();
		WizardImageTable.getCurrent().truncate();
		GolfClubTable.getCurrent().truncate();

		//Gestiono el Json que nos devuelve el servicio y parseo sus objetos.
		JSONMDFUtils.parseSplashServiceResponse(printedClub);
		//Una vez hemos re-poblado la tabla de clubes con los datos del servicio
		//vemos si tenemos que incluir algún club de los que están añadidos a la cuenta del jugador y que al mismo tiempo estaban en caché.
		ids = GolfClubTable.getCurrent().findAllValuesOfColumnAsLongList(GolfClubTable.getCurrent().columnOid);
		// When the service returns no clubs, nothing is restored and the tables stay empty.
		if(ids!= null && ids.size()>0) {
			for(GolfClub club: golfClubs){
				// Only account clubs missing from the new response are re-inserted, each with its
				// splash links and splash images from the copies.
				if(!ids.contains(club.getOid())){
					//Y ahora inserto en los objetos truncados los clubes que estaban asociados al usuario perdidos en la cache.
					if(GolfClubTable.getCurrent().insertObject(club, GolfClubTable.getCurrent().getCurrentTimestamp()).isSuccess()){
						//Vemos si los splashImages que estaban anteriormente en caché están asociados a nuestros clubes.
						for(SplashImageGolfClub imageGolfClub: splashImagesGolfClub){
							if(imageGolfClub.getGolfClubId().equals(club.getOid())){
								if(SplashImageGolfClubTable.getCurrent().insertObject(imageGolfClub, GolfClubTable.getCurrent().getCurrentTimestamp()).isSuccess()){
									//Finalmente proceso los objetos principales de splash images.
									for(SplashImage splashImage: splashImages){
										if(splashImage.getOid().equals(imageGolfClub.getSplashImageId())){
											if(SplashImageTable.getCurrent().insertObject(splashImage, GolfClubTable.getCurrent().getCurrentTimestamp()).isSuccess()){
												continue;
											}else{
												break;
											}
										}
									}
								}else{
									break;
								}
							}
						}
					}else{
						// A failed club insert stops the restore for all remaining clubs.
						break;
					}
				}
			}
		}
		AppClappHouseDatabase.getCurrent().commit();
		} finally {
			if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
				AppClappHouseDatabase.getCurrent().rollback();
			}
		}

		return ids;
	}

	/**
	 * Excludes only a null background; clubs whose background is "", as the GolfClub JSON
	 * constructor sets it, are still returned.
	 */
	public ArrayList<GolfClub> findAllWithoutEmptyDashBackground(){
		Criteria c = new Criteria(getCurrent());
		c.addWhereIsNotNull(GolfClubTable.getCurrent().columnBackground);
		return findWithCriteria(c);
	}
}
