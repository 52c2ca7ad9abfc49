/*
 * Shows a club's documents in a RecyclerView list and opens or downloads the tapped document.
 * Items come from populateAdapter, either queried from DocumentTable for the current club or
 * copied from a caller's list, and are then read through getItem by onBindViewHolder. On a tap, an
 * already downloaded file is opened. Otherwise any earlier copy saved under a different path is
 * deleted, the PDF is downloaded, and the new path is stored in AppClappHouseApplicationCache so a
 * later tap can tell the two paths apart.
 */
package com.zenmeren.appclapphouse.information.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.downloader.FileDownloadManager;
import com.zenmeren.appclapphouse.downloader.FileDownloaderService;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.DocumentTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;

public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	/**
	 * Created empty and never reassigned, so getItemCount and getItem work before any
	 * populateAdapter call; both populate methods clear it first.
	 */
	private ArrayList<Document> mDocumentos = new ArrayList<>();
	/**
	 * Built lazily on the first tap that needs a download and reused afterwards; the cast at
	 * creation requires mContext to be an Activity.
	 */
	private FileDownloadManager mFileDownloadManager;

	/**
	 * Looks up the title, background image and root view once per inflated row; the bold typeface
	 * is set here, so rebinding a recycled row does not set it again.
	 */
	private static class DocumentViewHolder extends RecyclerView.ViewHolder {

		protected ImageView ivImage;
		protected View content;
		protected TextView tvTitle;

		public DocumentViewHolder(View convertView) {
			super(convertView);
			tvTitle = convertView.findViewById(R.id.item_document_title);
			tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
			ivImage = convertView.findViewById(R.id.item_document_bg_image);
			content = convertView;
		}
	}

	public InformationAdapter(Context context) {
		super();
		mContext = context;
	}

	/**
	 * With no current club id the list is left empty; otherwise it holds only that club's
	 * documents, ordered by the sort-order column.
	 */
	public void populateAdapter() {
		mDocumentos.clear();
		if(LoginUtils.getCurrentGolfClubId() != null) {
			Criteria criteria = new Criteria(DocumentTable.getCurrent());
			criteria.addWhereEquals(DocumentTable.getCurrent().columnGolfClubId, LoginUtils.getCurrentGolfClubId());
			criteria.setOrderBy(DocumentTable.getCurrent().columnSortOrder, true);
			mDocumentos.addAll(DocumentTable.getCurrent().findWithCriteria(criteria));
		}
	}

	/**
	 * The elements of docs are copied into the adapter's own list, so later adds or removes on
	 * docs do not change it; null leaves the list empty.
	 */
	public void populateAdapter(ArrayList<Document> docs) {
		mDocumentos.clear();
		if(docs != null) {
			mDocumentos.addAll(docs);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_document, viewGroup, false);
		DocumentViewHolder viewHolder;

		viewHolder = new DocumentViewHolder(v);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		DocumentViewHolder documentViewHolder;

		if (viewHolder instanceof DocumentViewHolder) {
			documentViewHolder = (DocumentViewHolder) viewHolder;
			// Null when position is outside 0..size-1.
			final Document document = getItem(position);

			if (document != null) {
				// toUpperCase() with no argument uses the device's default locale.
				documentViewHolder.tvTitle.setText(StringUtils.getStringNullSafe(document.getTitle()).toUpperCase());
				AppClappHouseApplication.getInstance().getImageLoader().displayImage(document.getImage(), documentViewHolder.ivImage);
			}

			// The listener captures document and position as they were at bind time.
			documentViewHolder.content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(document != null && document.getDocFile() != null) {
						// The stored path is read before branching so the not-downloaded branch
						// can compare it with the file's current path.
						String oldPath = AppClappHouseApplicationCache.getInstance().getDocumentDownloadedPath(LoginUtils.getCurrentGolfClubId(), document, document.getDocFile().getAbsolutePath());

						if(document.isDownloaded()) {
							LaunchUtils.openFile(InformationAdapter.this.mContext, document.getDocFile(), document.getTitle(), document.getDoc());
						} else {
							// A previous copy is removed only when its path differs; for example,
							// a stored /x/a.pdf and a current /x/b.pdf delete /x/a.pdf, while two
							// equal paths delete nothing.
							if(!StringUtils.isEmpty(oldPath) && !oldPath.equals(document.getDocFile().getAbsolutePath())) {
								try {
									File oldFile = new File(oldPath);
									if(oldFile.delete())
										LogUtils.d("Old file deleted");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							if(mFileDownloadManager == null) {
								mFileDownloadManager = new FileDownloadManager((Activity) InformationAdapter.this.mContext, null);
							}
							mFileDownloadManager.downloadPDF(document, FileDownloaderService.MODE_INFORMACION_DOC);
							// Records the path as soon as downloadPDF returns, for comparison on
							// the next tap.
							AppClappHouseApplicationCache.getInstance().setDocumentDownloadedPath(LoginUtils.getCurrentGolfClubId(), document, document.getDocFile().getAbsolutePath());
						}
						// Tracked for both the open and the download branch, but not when the
						// not-found dialog is shown.
						AnalyticsUtils.trackDocumentEvent(document, "information_section", position);
					} else {
						DialogUtils.showInfoDialog(InformationAdapter.this.mContext, I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_DOCUMENTO_NO_ENCONTRADO),
								I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return mDocumentos.size();
	}

	/**
	 * Bounds-checked so an index of -1 or size returns null instead of throwing.
	 */
	public Document getItem(int index) {
		if(index >= 0 && index < getItemCount()) {
			return mDocumentos.get(index);
		}
		return null;
	}
}
