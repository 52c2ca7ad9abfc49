/*
 * Background service that downloads one PDF, chosen by a mode and an item id in the start intent,
 * and reports the outcome to the application. onHandleIntent loads the Tournament, TournamentLink
 * or Document from its table and prepares a notification builder. If the network is available it
 * calls startDownload; otherwise it reports failure at once. startDownload gets from
 * prepareItemToDownload at most one FileDownloadItem, which pairs the remote path with its final
 * file and a temporary file, and queues it in the commons download manager. That manager's
 * callbacks end in processFinished. Finish and progress events are posted to the application
 * through m_Handler rather than called directly from the callback thread.
 */
package com.zenmeren.appclapphouse.downloader;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.DocumentTable;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentLink;
import com.zenmeren.appclapphouse.model.TournamentLinkTable;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.commons.downloader.FileDownloadItem;
import com.zenmeren.commons.downloader.IFileDownloadManagerListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.MDFFileManager;

import java.io.File;
import java.util.ArrayList;

public class FileDownloaderService extends IntentService implements IFileDownloadManagerListener{

    public static final int NOTIFICATION_ID_BASE = 12000;
    /**
     * Mode codes shared with FileDownloadManager and the start intent. Values 0 to 3 and 6 select
     * one of a Tournament's PDFs, 4 selects a Document and 5 a TournamentLink. The numbers do not
     * follow declaration order.
     */
    public static final int MODE_SCHEDULE = 0;
    public static final int MODE_CLASSIF = 1;
    public static final int MODE_RULES = 2;
    public static final int MODE_DETAIL_CLASSIF = 3;
    public static final int MODE_DETAIL_SCHEDULE = 6;
    public static final int MODE_INFORMACION_DOC = 4;
    public static final int MODE_INFORMACION_TOURNAMENT_LINK = 5;

    /**
     * Only RESULT_OK counts as success in processFinished; any other code is reported as a
     * failure.
     */
    private static final int RESULT_USER_CANCELED = 2;
    private static final int RESULT_ERROR = 1;
    private static final int RESULT_OK = 0;
    /**
     * Appended to the remote path before it becomes a file name, so the temporary file's name
     * differs from the name derived from the plain path.
     */
    private static final String DOWNLOAD_TEMP_SUFFIX = "_downloadtmp";

    private NotificationManager m_notiManager;
    private NotificationCompat.Builder m_Builder;
    private int m_lNotificationID;

    /**
     * Created when the service object is constructed, so posted runnables run on that thread's
     * looper and not on the onHandleIntent worker thread.
     */
    private Handler m_Handler = new Handler();
    /**
     * Progress reports must exceed this value; it is reset to 0 in startDownload.
     */
    private int m_iLastProgress = 0;
    private boolean m_bResult;

    private com.zenmeren.commons.downloader.FileDownloadManager m_fdManager;

    /**
     * Per-request state set in onHandleIntent and read by the callbacks. IntentService handles one
     * intent at a time, so each request overwrites the previous one.
     */
    private int currentMode;

    private Tournament currentTournamentItem;
    private TournamentLink currentTournamentLinkItem;
    private Document currentDocumentItem;
	/**
	 * Recreated in startDownload; prepareItemToDownload adds either one item or none.
	 */
	private ArrayList<FileDownloadItem> fileList = new ArrayList<>();
	/**
	 * Incremented once for each item the manager reports as downloaded.
	 */
	private int downloadedItemsCount = 0;

	/**
	 * Needs currentMode, the current items and m_fdManager set by onHandleIntent first. When
	 * preparation found no valid item, it has already reported failure, so the empty-list return
	 * does not report a second time. An exception while queueing is reported as an error.
	 */
	public void startDownload(){
        fileList = new ArrayList<>();
        prepareItemToDownload();
        m_iLastProgress = 0;
        if(fileList==null || fileList.isEmpty()){
            LogUtils.d("FileDownloaderService -- Nothing to download");
            return;
        }
        try {
            m_fdManager.addDownloadItemsAndStartDownload(fileList);
        } catch (Exception e) {
            e.printStackTrace();
            processFinished(RESULT_ERROR);
        }
	}

	/**
	 * Each mode checks that its item exists and has a non-empty remote path; otherwise it reports
	 * failure and adds nothing. A valid item downloads to a temporary file in the PDF directory,
	 * named from the remote path plus DOWNLOAD_TEMP_SUFFIX, with the item's own file as its final
	 * destination. An unknown mode also reports failure.
	 */
	private void prepareItemToDownload() {
        if(currentMode==MODE_SCHEDULE){
            if(currentTournamentItem==null ||StringUtils.isEmpty(currentTournamentItem.getSchedulePdf())){
                processFinished(RESULT_ERROR);
                return;
            }
            File realDest = currentTournamentItem.getSchedulePdfFile();
            File tempDest = new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(currentTournamentItem.getSchedulePdf() + DOWNLOAD_TEMP_SUFFIX));
            fileList.add(new FileDownloadItem(currentTournamentItem.getSchedulePdf(), realDest, tempDest));
        } else if(currentMode==MODE_CLASSIF){
            if(currentTournamentItem==null || StringUtils.isEmpty(currentTournamentItem.getClassificationPdf())){
                processFinished(RESULT_ERROR);
                return;
            }
            File realDest = currentTournamentItem.getClassificationPdfFile();
            File tempDest = new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(currentTournamentItem.getClassificationPdf()+ DOWNLOAD_TEMP_SUFFIX));
            fileList.add(new FileDownloadItem(currentTournamentItem.getClassificationPdf(), realDest, tempDest));
        } else if(currentMode==MODE_RULES){
            if(currentTournamentItem==null || StringUtils.isEmpty(currentTournamentItem.getRulesPdf())){
                processFinished(RESULT_ERROR);
                return;
            }
            File realDest = currentTournamentItem.getRulesPdfFile();
            File tempDest = new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(currentTournamentItem.getRulesPdf()+ DOWNLOAD_TEMP_SUFFIX));
            fileList.add(new FileDownloadItem(currentTournamentItem.getRulesPdf(), realDest, tempDest));
        } else if(currentMode==MODE_DETAIL_CLASSIF){
            if(currentTournamentItem==null || StringUtils.isEmpty(currentTournamentItem.getDetailClassificationPdf())){
                processFinished(RESULT_ERROR);
                return;
            }
            File realDest = currentTournamentItem.getDetailClassificationPdfFile();
            File tempDest = new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(currentTournamentItem.getDetailClassificationPdf()+ DOWNLOAD_TEMP_SUFFIX));
            fileList.add(new FileDownloadItem(currentTournamentItem.getDetailClassificationPdf(), realDest, tempDest));
        } else if(currentMode==MODE_INFORMACION_DOC){
            if(currentDocumentItem==null || StringUtils.isEmpty(currentDocumentItem.getDoc())){
                processFinished(RESULT_ERROR);
                return;
            }
            File realDest = currentDocumentItem.getDocFile();
            File tempDest = new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(currentDocumentItem.getDoc()+ DOWNLOAD_TEMP_SUFFIX));
            fileList.add(new FileDownloadItem(currentDocumentItem.getDoc(), realDest, tempDest));
        } else if(currentMode == MODE_INFORMACION_TOURNAMENT_LINK){
            if(currentTournamentLinkItem==null || StringUtils.isEmpty(currentTournamentLinkItem.getPdf())){
                processFinished(RESULT_ERROR);
                return;
            }
            File realDest = currentTournamentLinkItem.getDocFile();
            File tempDest = new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(currentTournamentLinkItem.getPdf()+ DOWNLOAD_TEMP_SUFFIX));
            fileList.add(new FileDownloadItem(currentTournamentLinkItem.getPdf(), realDest, tempDest));
        }
        else if(currentMode==MODE_DETAIL_SCHEDULE){
            if(currentTournamentItem==null ||StringUtils.isEmpty(currentTournamentItem.getDetailSchedulePdf())){
                processFinished(RESULT_ERROR);
                return;
            }
            File realDest = currentTournamentItem.getDetailSchedulePdfFile();
            File tempDest = new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(currentTournamentItem.getDetailSchedulePdf() + DOWNLOAD_TEMP_SUFFIX));
            fileList.add(new FileDownloadItem(currentTournamentItem.getDetailSchedulePdf(), realDest, tempDest));
        } else {
            processFinished(RESULT_ERROR);
        }
    }


    /**
     * IntentService uses this name for its worker thread.
     */
    public FileDownloaderService() {
        super("FileDownloaderService");
    }

    /**
     * Posts one notifyDownloadingFinish carrying the id of the item that matches the mode. That is
     * the tournament for modes 0 to 3 and 6, the document for 4 and the link for 5, or null when
     * that item was not found. An unknown mode posts nothing.
     */
    private void processFinished(int result){
		// The posted runnables read copies taken here, so they report the values of this call.
		m_bResult=result==RESULT_OK;
		final int mode = currentMode;
		final boolean success = m_bResult;
		final Tournament tournament = currentTournamentItem;
		final Document document = currentDocumentItem;
		final TournamentLink tournamentLink = currentTournamentLinkItem;
		
		switch (currentMode) {
		case MODE_SCHEDULE:
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					AppClappHouseApplication.getCurrent().notifyDownloadingFinish(mode,success,(tournament!=null?tournament.getOid():null));
				}
			});
			break;
		case MODE_CLASSIF:
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					AppClappHouseApplication.getCurrent().notifyDownloadingFinish(mode,success,(tournament!=null?tournament.getOid():null));
				}
			});
			break;
		case MODE_RULES:
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					AppClappHouseApplication.getCurrent().notifyDownloadingFinish(mode,success,(tournament!=null?tournament.getOid():null));
				}
			});
			break;
		case MODE_INFORMACION_DOC:
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					AppClappHouseApplication.getCurrent().notifyDownloadingFinish(mode,success,(document!=null?document.getOid():null));
				}
			});
			break;
		case MODE_DETAIL_CLASSIF:
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					AppClappHouseApplication.getCurrent().notifyDownloadingFinish(mode,success,(tournament!=null?tournament.getOid():null));
				}
			});
			break;
		case MODE_DETAIL_SCHEDULE:
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					AppClappHouseApplication.getCurrent().notifyDownloadingFinish(mode,success,(tournament!=null?tournament.getOid():null));
				}
			});
			break;
		case MODE_INFORMACION_TOURNAMENT_LINK:
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					AppClappHouseApplication.getCurrent().notifyDownloadingFinish(mode,success,(tournamentLink!=null?tournamentLink.getOid():null));
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * Turns bytes into a whole percentage: for example, 512 of 2048 bytes gives 0.25 * 100 = 25,
	 * truncated by the int cast. Only values above m_iLastProgress and below 100 are posted,
	 * leaving 100 to the finish path. Every mode posts with a null item id.
	 */
	@Override
	public void downloadProgressChanged(long downloadedBytes, long totalBytes) {
		final int porcentaje=(int) (((downloadedBytes*1.0f)/(totalBytes*1.0f))*100.0f);
		final int mode = currentMode;
		if(porcentaje > m_iLastProgress && porcentaje < 100){
			
			switch (currentMode) {
			case MODE_SCHEDULE:
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						AppClappHouseApplication.getCurrent().notifyDownloadProcessChanged(mode, porcentaje,null);						
					}
				});
				break;
			case MODE_CLASSIF:
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						AppClappHouseApplication.getCurrent().notifyDownloadProcessChanged(mode, porcentaje,null);
					}
				});
				break;
			case MODE_RULES:
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						AppClappHouseApplication.getCurrent().notifyDownloadProcessChanged(mode, porcentaje,null);						
					}
				});
				break;
			case MODE_DETAIL_CLASSIF:
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						AppClappHouseApplication.getCurrent().notifyDownloadProcessChanged(mode, porcentaje,null);						
					}
				});
				break;
			case MODE_INFORMACION_DOC:
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						AppClappHouseApplication.getCurrent().notifyDownloadProcessChanged(mode, porcentaje,null);						
					}
				});
				break;
			case MODE_DETAIL_SCHEDULE:
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						AppClappHouseApplication.getCurrent().notifyDownloadProcessChanged(mode, porcentaje,null);						
					}
				});
				break;
				case MODE_INFORMACION_TOURNAMENT_LINK:
					m_Handler.post(new Runnable() {
						@Override
						public void run() {
							AppClappHouseApplication.getCurrent().notifyDownloadProcessChanged(mode, porcentaje,null);
						}
					});
					break;
			default:
				break;
			}
		}
	}

    /**
     * Only counts; the success itself is reported when the manager calls downloadFinished.
     */
    @Override
    public void downloadItemSuccess(FileDownloadItem fileDownloadItem) {
        LogUtils.d("downloadItemSuccess: " + fileDownloadItem.getRemotePath());
        this.downloadedItemsCount++;
    }

    @Override
    public void downloadItemError(FileDownloadItem fileDownloadItem) {
        LogUtils.d("downloadItemError: " + fileDownloadItem.getRemotePath());
    }

    /**
     * The one path that reports success to listeners.
     */
    @Override
    public void downloadFinished() {
        LogUtils.d("downloadFinished");
        this.processFinished(RESULT_OK);
    }

    /**
     * Reported as a failure whatever numErrors is.
     */
    @Override
    public void downloadFinishedWithNumErrors(int numErrors) {
        LogUtils.d("downloadFinishedWithErrors");
        this.processFinished(RESULT_ERROR);
    }

    @Override
    public void downloadStopped() {
        LogUtils.d("downloadStopped");
        this.processFinished(RESULT_ERROR);
    }

    @Override
    public void downloadError(String errorMessage) {
        LogUtils.d("downloadError: " + errorMessage);
        this.processFinished(RESULT_ERROR);
    }

    /**
     * Ignored; progress comes instead through downloadProgressChanged with byte counts.
     */
    @Override
    public void downloadStarted(int numItems) {

    }

    @Override
    public void downloadProcessChanged(int percent) {

    }

	/**
	 * Runs on the IntentService worker thread for each start intent. A new download manager is
	 * created for each request. All three items are cleared before loading so that an earlier
	 * intent's items do not carry over.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
        m_fdManager = new com.zenmeren.commons.downloader.FileDownloadManager(this);

        // When the mode extra is missing, it defaults to MODE_SCHEDULE.
        currentMode = intent.getIntExtra("EXTRA_KEY_DOWNLOAD_MODE", MODE_SCHEDULE);
        currentTournamentItem = null;
        currentTournamentLinkItem = null;
        currentDocumentItem = null;
        // Mode 5 reads the link id; every other mode reads a tournament id. A value of -1, the
        // default for a missing extra, leaves the item null, and prepareItemToDownload reports
        // that as an error.
        if (currentMode == MODE_INFORMACION_TOURNAMENT_LINK) {
            Long currentTournamentLinkItemId = intent.getLongExtra("EXTRA_KEY_TOURNAMENT_LINK_ID", -1L);
            if (currentTournamentLinkItemId != -1L) {
                currentTournamentLinkItem = (TournamentLink) TournamentLinkTable.getCurrent().findOneByPk(currentTournamentLinkItemId);
            }
        }else {
            Long currentTournamentItemId = intent.getLongExtra("EXTRA_KEY_TOURNAMENT_ID", -1L);
            if (currentTournamentItemId != -1L) {
                currentTournamentItem = (Tournament) TournamentTable.getCurrent().findOneByPk(currentTournamentItemId);
            }
        }

        // The document id is read in every mode, but only MODE_INFORMACION_DOC uses the document.
        Long currentDocumentItemId = intent.getLongExtra("EXTRA_KEY_DOCUMENT_ID", -1L);
        if (currentDocumentItemId != -1L) {
            currentDocumentItem = (Document) DocumentTable.getCurrent().findOneByPk(currentDocumentItemId);
        }

		m_notiManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        m_Builder = new NotificationCompat.Builder(this);
		
		// Title and icons are set only on the network path, before the download starts.
		if(NetworkUtils.isNetworkAvailable(this)){
		    m_Builder.setContentTitle(I18nUtils.getTranslatedResource(R.string.TR_PDF_DESCARGANDO));
			m_Builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            m_Builder.setSmallIcon(R.drawable.ic_bb_notificaciones).setColor(getResources().getColor(R.color.primary));
	    	startDownload();
		}else{
			// Without a network, the failure still goes out through processFinished, so waiting
			// listeners get a finish callback and can close their progress dialogs.
			processFinished(RESULT_ERROR);
	    	LogUtils.d("FileDownloaderService -- Network not connected");
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
