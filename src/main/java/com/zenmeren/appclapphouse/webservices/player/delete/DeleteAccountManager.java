/*
 * Runs the deletion of one club account from a screen. deleteAccount checks its input and the
 * network, then starts the delete request with itself as the callback. onAccountDeleted then
 * updates the local account table, either picks the next current club or logs out, and reports to
 * the optional listener. The player being deleted is kept in a field between the request and its
 * answer, so one manager handles one deletion at a time, and a second call before the answer
 * replaces that player.
 */
package com.zenmeren.appclapphouse.webservices.player.delete;

import android.app.Activity;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.HashMap;

public class DeleteAccountManager implements IDeleteAccountServiceListener {

	/*
	 * Miembros
	 */
	private Activity mActivity;
	/**
	 * Set by deleteAccount, read by the response callback and the analytics event, and cleared
	 * once the local row is deleted.
	 */
	private GolfClubPlayer mGolfClubPlayerToDelete;
	private IOnDeleteAccountManagerListener mDeleteListener;

	/*
	 * Constructores
	 */
	public DeleteAccountManager(Activity context){
		mActivity = context;
	}
	
	public DeleteAccountManager(Activity context, IOnDeleteAccountManagerListener deleteListener){
		mActivity = context;
		mDeleteListener = deleteListener;
	}
	
	/*
	 * Public methods
	 */
	public void deleteAccount(GolfClubPlayer golfClubPlayerToDelete){
		if(golfClubPlayerToDelete != null){
			mGolfClubPlayerToDelete = golfClubPlayerToDelete;
			if(NetworkUtils.isNetworkAvailable(mActivity)){
				// "0": borrado no completo
				DeleteAccountService deleteAccountService = new DeleteAccountService(String.valueOf(golfClubPlayerToDelete.getPlayerClubId()), "0");
				// The request carries only the AUTH header built from the current SMS code and
				// device id.
				deleteAccountService.doDeleteAccount(new DeleteAccountServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
			}else{
				// The dialog is only posted to the application handler, so the listener below is
				// told false right away, possibly before the dialog appears.
				AppClappHouseApplication.getInstance().getHandler().post(new Runnable() {			
					@Override
					public void run() {
						DialogUtils.showInfoDialog(mActivity, I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_ACEPTAR));
					}
				});
				if(mDeleteListener != null)
					mDeleteListener.onAccountDeleted(false, null);
			}
		}else{
			if(mDeleteListener != null)
				mDeleteListener.onAccountDeleted(false, null);
		}
	}
	
	/*
	 * IDeleteAccountServiceListener methods
	 */
	@Override
    public void onAccountDeleted(DeleteAccountServiceResponse response) {
		if(response != null){
			if(response.isSuccess()){
				//enviar datos analytics
				sendAnalyticsEvent();
				//eliminar el golf club player dado de baja
				GolfClubPlayerTable.getCurrent().deleteRegister(mGolfClubPlayerToDelete);
				// The field is cleared only after sendAnalyticsEvent and deleteRegister have read
				// it. Analytics runs first, so its club count is taken before the row is removed.
				mGolfClubPlayerToDelete = null;
				//obtener el num de cuentas
				if(GolfClubPlayerTable.getCurrent().countRegistersForPlayer(AppClappHouseApplicationCache.getInstance().getPlayer()) > 0){ //hay cuenta, cambiar de club
					//obtener la cuenta a la cual cambiar
					Long golfClubId = null;
					//si la cuenta actual ya no existe, preseleccionar otra cuenta
					if(GolfClubPlayerTable.getCurrent().countRegistersForPlayerClubId(Long.valueOf(LoginUtils.getCurrentPlayerClubId())) == 0){
						// The current club's row is gone, so the first remaining row, ordered by
						// player club id, becomes current and its golf club id is reported. If the
						// current club still exists, the reported id stays null.
						Criteria crit = new Criteria(GolfClubPlayerTable.getCurrent());
						crit.setOrderBy(GolfClubPlayerTable.getCurrent().columnPlayerClubId, true);
						GolfClubPlayer golfClubPlayer = GolfClubPlayerTable.getCurrent().findOneWithCriteria(crit);
						if(golfClubPlayer != null){
							//setear la cuenta seleccionada
							LoginUtils.selectClubAsCurrent(golfClubPlayer);
							golfClubId = golfClubPlayer.getGolfClubId();
						}
					}
					if(mDeleteListener != null)
						mDeleteListener.onAccountDeleted(true, golfClubId);
				}else{ //no hay cuentas, hay que hacer logout y se queda vacio
					// No accounts remain, so the user is logged out through the handler, and the
					// listener is not called in this branch.
					AppClappHouseApplication.getInstance().getHandler().post(new Runnable() {			
						@Override
						public void run() {
							LoginUtils.logout(mActivity);
						}
					});
				}
			}else{
				// mActivity must be an AppClappHouseBaseActivity here. The server's error text is
				// preferred, with a translated fallback when that text is empty.
				if(!StringUtils.isEmpty(response.getErrorMessage()))
					((AppClappHouseBaseActivity)mActivity).showClappHouseInfoMessage(response.getErrorMessage(), false);
				else ((AppClappHouseBaseActivity)mActivity).showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_ERROR_SERVICIO), false);
				if(mDeleteListener != null)
					mDeleteListener.onAccountDeleted(false, null);
			}
		}else{
			((AppClappHouseBaseActivity)mActivity).showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_ERROR_SERVICIO), false);
			if(mDeleteListener != null)
				mDeleteListener.onAccountDeleted(false, null);
		}
	}
	
	/*
	 * Private methods
	 */
	private void sendAnalyticsEvent(){
		// Nothing is tracked when the player or its club is missing.
		if(mGolfClubPlayerToDelete != null && mGolfClubPlayerToDelete.getGolfClub() != null){			
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("clubs_activated", GolfClubPlayerTable.getCurrent().getGolfClubsOnAccountsCountAsString());
			parameters.put("account_deleted", StringUtils.getStringNullSafe(mGolfClubPlayerToDelete.getGolfClub().getName()));
			AnalyticsUtils.trackEvent("activation_account_deleted", parameters);
		}
	}
	
}
