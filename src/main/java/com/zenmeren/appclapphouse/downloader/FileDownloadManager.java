/*
 * Starts a PDF download for a tournament, a document or a tournament link, and handles what
 * happens when it ends. Each downloadPDF overload registers this object with the application as a
 * download listener. If the activity is not finishing, it then shows an indeterminate, cancelable
 * progress dialog. Last, it hands the item and mode to LaunchUtils. When the application reports
 * the end of the download, this object unregisters and closes the dialog. It then either forwards
 * the event to the supplied listener or, with no listener, opens the downloaded file or shows an
 * error dialog.
 */
package com.zenmeren.appclapphouse.downloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.DocumentTable;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentLink;
import com.zenmeren.appclapphouse.model.TournamentLinkTable;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.commons.i18n.I18nUtils;

public class FileDownloadManager implements IOnFileDownload{
	
	/**
	 * Used both to show dialogs and to open files, so every UI step first checks that it is
	 * non-null and not finishing.
	 */
	private Activity mActivity;
	/**
	 * Stays null if no dialog was shown; dismissProgress checks for that.
	 */
	private ProgressDialog mProgress;
	/**
	 * When non-null, it receives both callbacks and the built-in open-file and error handling is
	 * skipped.
	 */
	private IOnFileDownload mFileDownloadListener;
	
	public FileDownloadManager(Activity activity,IOnFileDownload fileDownloadListener){
		mActivity=activity;
		mFileDownloadListener=fileDownloadListener;
	}
	
	/**
	 * The downloadMode chooses which of the tournament's PDFs is fetched; the same mode value
	 * later chooses which file onFileDownloadedFinished opens.
	 */
	public void downloadPDF(Tournament tour,int downloadMode){
		if(tour!=null && mActivity!=null){
			// Registration comes before the launch so that this object is already listening when
			// the finish notification arrives.
			AppClappHouseApplication.getInstance().addOnFileDownloadListener(this);
			// No dialog is attached to an activity that is finishing, but the download still
			// starts.
			if(!mActivity.isFinishing()){
				final String message = I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_DESCARGANDO_DOCUMENTO);
				mProgress = ProgressDialog.show(mActivity, "", message,true,true);
			}
			LaunchUtils.downloadTournament(mActivity,tour,downloadMode);
		}
	}

	/**
	 * Same sequence as the tournament overload, with the information message and a Document.
	 */
	public void downloadPDF(Document doc,int downloadMode){
		if(doc!=null && mActivity!=null){
			AppClappHouseApplication.getInstance().addOnFileDownloadListener(this);
			if(!mActivity.isFinishing()){
				final String message = I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_DESCARGANDO_DOCUMENTO);
				mProgress = ProgressDialog.show(mActivity, "",message ,true,true);
			}
			LaunchUtils.downloadDocument(mActivity,doc,downloadMode);
		}
	}

	/**
	 * Same sequence again, for a TournamentLink, using the information message.
	 */
	public void downloadPDF(TournamentLink tournamentLink,int downloadMode){
		if(tournamentLink!=null && mActivity!=null){
			AppClappHouseApplication.getInstance().addOnFileDownloadListener(this);
			if(!mActivity.isFinishing()){
				final String message = I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_DESCARGANDO_DOCUMENTO);
				mProgress = ProgressDialog.show(mActivity, "",message ,true,true);
			}
			LaunchUtils.downloadTournamentLink(mActivity,tournamentLink,downloadMode);
		}
	}
	
	/**
	 * In every case it first unregisters and calls dismissProgress, so the dialog closes whether
	 * the result is handled here or forwarded.
	 */
	@Override
	public void onFileDownloadedFinished(final int downloadMode, final boolean success, final Long itemOid) {
		AppClappHouseApplication.getInstance().removeOnFileDownloadListener(this);
		dismissProgress();
		
		if(mFileDownloadListener!=null){
			mFileDownloadListener.onFileDownloadedFinished(downloadMode, success, itemOid);			
		} else {
			// Without an item id there is nothing to look up, so neither a file nor the error
			// dialog is shown.
			if(itemOid == null)
				return;
			
			if(success){
				// The mode picks the table: mode 4 reads DocumentTable and mode 5 reads
				// TournamentLinkTable. Any other mode reads a Tournament and opens one of five
				// PDFs; a mode outside those five opens nothing.
				if(downloadMode == FileDownloaderService.MODE_INFORMACION_DOC){
					final Document item = (Document) DocumentTable.getCurrent().findOneByPk(itemOid);
					if(item!=null){
						LaunchUtils.openFile(mActivity, item.getDocFile(),item.getTitle(), item.getDoc());
					}
				}else if(downloadMode == FileDownloaderService.MODE_INFORMACION_TOURNAMENT_LINK){
					final TournamentLink item = (TournamentLink) TournamentLinkTable.getCurrent().findOneByPk(itemOid);
					if(item!=null){
						LaunchUtils.openFile(mActivity, item.getDocFile(),item.getName(), item.getPdf());
					}
				}else{
					final Tournament item = (Tournament) TournamentTable.getCurrent().findOneByPk(itemOid);
					if(item!=null){
						if(downloadMode == FileDownloaderService.MODE_SCHEDULE){
							LaunchUtils.openFile(mActivity, item.getSchedulePdfFile(),I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_HORARIOS), item.getSchedulePdf());
						}else if(downloadMode == FileDownloaderService.MODE_CLASSIF){
							LaunchUtils.openFile(mActivity, item.getClassificationPdfFile(),I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_CLASIFICACION), item.getClassificationPdf());
						}else if(downloadMode == FileDownloaderService.MODE_RULES){
							LaunchUtils.openFile(mActivity, item.getRulesPdfFile(),I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_REGLAMENTO_DEL_TORNEO) , item.getRulesPdf());
						}else if(downloadMode == FileDownloaderService.MODE_DETAIL_CLASSIF){
							LaunchUtils.openFile(mActivity, item.getDetailClassificationPdfFile(),I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_CLASIFICACION), item.getDetailClassificationPdf());
						} else if(downloadMode == FileDownloaderService.MODE_DETAIL_SCHEDULE){
							LaunchUtils.openFile(mActivity, item.getDetailSchedulePdfFile(),I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_HORARIOS), item.getDetailSchedulePdf());
						}
					}
				}
			}else{ // Error
				// The error dialog is posted through a Handler on the current thread's looper. The
				// activity is checked again when the post runs, because it may have begun
				// finishing in the meantime.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if(mActivity!=null && !mActivity.isFinishing()){
							DialogUtils.showInfoDialog(mActivity, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_ERROR_DESCARGA_PDF), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));												
						}
					}
	    		});
			}		
		}
	}

	@Override
	public void onFileDownloadProcessChanged(final int downloadMode, final int progress, final Long itemOid) {
		// Progress is only forwarded; with no listener, the indeterminate dialog shows no
		// percentage.
		if(mFileDownloadListener!=null){
			mFileDownloadListener.onFileDownloadProcessChanged(downloadMode, progress, itemOid);			
		}
	}

	/**
	 * Nothing is dismissed when no dialog was shown or when the activity is already finishing.
	 */
	private void dismissProgress(){
		if(mProgress!=null && mActivity!=null && !mActivity.isFinishing()){
			mProgress.dismiss();
		}
	}
}
