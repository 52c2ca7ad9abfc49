/*
 * Shows a tournament's photos in a grid, opens a full-screen swipeable detail at the tapped photo,
 * and saves the selected photo as a JPEG in the public Downloads folder. onCreate loads the
 * tournament by the id in the intent and wires the views, and onResume refills the grid each time
 * the screen returns. The detail view flow is filled lazily on the first tap, and its adapter
 * calls back into this activity for downloads and taps. The download button and onPhotoDownload
 * both hand a photo URL to the shared mDownloadTarget, whose callback writes the bitmap on a
 * worker thread and posts a confirmation dialog back through mHandler.
 */
package com.zenmeren.appclapphouse.events;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.events.adapters.PicturesGridAdapter;
import com.zenmeren.appclapphouse.events.adapters.PicturesViewFlowAdapter;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentPhoto;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.genericviewflow.CircleFlowIndicator;
import com.zenmeren.genericviewflow.ViewFlow;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Muestra un listado de las fotos de un torneo.
 * Se accede a un detalle mostrando las imagenes una a una
 */
public class TournamentPhotosActivity extends AppClappHouseBaseActivity implements IOnPhotoDownloadListener {


	private static final String EXTRA_KEY_TOURNAMENT_ID = "EXTRA_KEY_TOURNAMENT_ID";
	private static final int CONST_REQUEST_PERMISSION_FOR_WRITE = 1003;
	private GridView mGridView;
	private TextView mtvEmptyList;

	private Tournament mTournament;
	private ViewFlow mDetailViewflow;
	private ViewGroup mvgDetailContainer;
	/**
	 * Created during construction on the main thread, so runnables posted from the worker thread
	 * or adapter callbacks run on the UI thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * One target object is shared by both download paths, so a save always goes through the same
	 * write-and-confirm logic.
	 */
	private Target mDownloadTarget = new Target() {
		@Override
		public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
			// A null bitmap produces no file and no dialog.
			if (bitmap != null) {
				// Compression and disk writes run off the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// From Android Q onward the image is inserted through MediaStore with
							// a relative path, so no file path or storage permission is used;
							// older versions write a file directly into the public Downloads
							// folder.
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
								ContentValues values = new ContentValues();
								// The name comes from the current time in milliseconds, so 12345
								// gives "image_12345.jpg".
								values.put(MediaStore.Downloads.DISPLAY_NAME, "image_" + System.currentTimeMillis() + ".jpg");
								values.put(MediaStore.Downloads.MIME_TYPE, "image/jpeg");
								values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

								Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
								try (OutputStream output = getContentResolver().openOutputStream(uri)) {
									// Quality 100 is the highest JPEG quality.
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
								}
							} else {
								String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
								File imgDir = new File(path);
								// Creates the Downloads folder, with any missing parents, if it
								// does not yet exist.
								if (!imgDir.exists()) {
									imgDir.mkdirs();
								}

								File imgFile = new File(imgDir, "image_" + System.currentTimeMillis() + ".jpg");
								// Passing false makes the stream overwrite any file with the same
								// name instead of appending to it.
								try (FileOutputStream fos = new FileOutputStream(imgFile, false)) {
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
									fos.flush();
									// Actualizar la galería
									MediaScannerConnection.scanFile(TournamentPhotosActivity.this, new String[]{imgFile.toString()},null, null);
								}
							}
						} catch (Exception e) {
							// Any failure on either path ends up here and returns before the
							// success dialog is posted, so the user sees no message.
							e.printStackTrace();
							return;
						}

						// The dialog must be shown on the UI thread, so it is posted through the
						// main-thread handler.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								DialogUtils.showInfoDialog(TournamentPhotosActivity.this, I18nUtils.getTranslatedResource(R.string.TR_SE_HA_DESCARGADO_LA_IMAGEN), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
							}
						});
					}
				}).start();
			}
		}

		@Override
		public void onBitmapFailed(Exception e, Drawable errorDrawable) {
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}
	};


	/**
	 * With a null tournament no id extra is added, so the started activity finishes itself at once
	 * in onCreate.
	 */
	public static void start(Context context, Tournament tournament){
		Intent intent = new Intent(context, TournamentPhotosActivity.class);

		if(tournament!=null) {
			intent.putExtra(EXTRA_KEY_TOURNAMENT_ID, tournament.getOid());
		}

		context.startActivity(intent);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tournament_photos);

		Bundle extras = getIntent().getExtras();
		if(extras!=null && extras.containsKey(EXTRA_KEY_TOURNAMENT_ID)) {
			Long tournamentId = extras.getLong(EXTRA_KEY_TOURNAMENT_ID);

			if(tournamentId!=null){
				// If no row matches the id, mTournament stays null and the activity closes below.
				mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(tournamentId);
			}
		}

		if(mTournament==null){
			this.finish();
			return;
		}

		mvgDetailContainer = (ViewGroup) findViewById(R.id.act_tournament_photos_detail_container);

		//Titulo
		TextView textView = (TextView) findViewById(R.id.act_tournament_photos_title);
		textView.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
		textView.setText(I18nUtils.getTranslatedResource(R.string.TR_FOTOS_FOTOGRAFIAS).toUpperCase());

		//Close button
		ViewGroup vgCloseButton = (ViewGroup) findViewById(R.id.act_tournament_photos_close_button);
		TextView tvCloseTitle = (TextView) vgCloseButton.findViewById(R.id.lay_main_button_text);
		tvCloseTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		tvCloseTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_FOTOS_CERRAR).toUpperCase());
		vgCloseButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				TournamentPhotosActivity.this.finish();
			}
		});

		IconicsImageView ivDownload = (IconicsImageView) findViewById(R.id.act_tournament_photos_download);
		ivDownload.setIcon(new IconicsDrawable(this, FontAwesome.Icon.faw_download));
		ivDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// From Android R onward the download starts directly. On older versions write
				// permission is requested first, and onRequestPermissionsResult resumes the
				// download once it is granted.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
					startImageDownload();
				}else{
					if(ActivityCompat.checkSelfPermission(TournamentPhotosActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
						ActivityCompat.requestPermissions(TournamentPhotosActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CONST_REQUEST_PERMISSION_FOR_WRITE);
					}else{
						startImageDownload();
					}
				}
			}
		});

		//Texto de lista vacía
		mtvEmptyList = (TextView) findViewById(R.id.act_tournament_photos_empty_list);
		mtvEmptyList.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		mtvEmptyList.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_HAY_FOTOGRAFIAS_DISPONIBLES));

		//Grid
		mGridView = (GridView) findViewById(R.id.act_tournament_photos_gridview);
		// The grid position is passed unchanged to the detail flow, which is filled from the same
		// tournament, so the detail opens on the tapped photo.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
				PicturesGridAdapter adapter = (PicturesGridAdapter) mGridView.getAdapter();

				if (adapter != null) {
					TournamentPhoto photo = adapter.getItem(pos);

					if (photo != null) {
						showImageDetail(photo, pos);
					}
				}
			}
		});

		//Detalle de photo
		mDetailViewflow = (ViewFlow) findViewById(R.id.act_tournament_photos_detail_viewflow);
		CircleFlowIndicator flowIndicator = (CircleFlowIndicator) findViewById(R.id.act_tournament_photos_detail_indicator);
		mDetailViewflow.setFlowIndicator(flowIndicator);

		// A tap anywhere on the detail closes it and brings the grid back.
		mDetailViewflow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
				hideImageDetail();
			}
		});
	}

	/**
	 * Downloads the photo currently selected in the detail flow; before the detail is first opened
	 * its adapter is null and nothing happens.
	 */
	private void startImageDownload(){
		PicturesViewFlowAdapter adapter = (PicturesViewFlowAdapter) mDetailViewflow.getAdapter();

		if (adapter != null) {
			TournamentPhoto photo = adapter.getItem(mDetailViewflow.getSelectedItemPosition());

			if(photo!=null){
				// Stores the photo as the container's tag before the asynchronous load begins.
				mvgDetailContainer.setTag(photo);
				PicassoUtils.getInstance().loadImageAsync(this, photo.getUrl(), mDownloadTarget);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The grid is rebuilt on every resume, not only on creation.
		refreshData();

		HashMap<String, String> params = new HashMap<>();
		// Only an explicit Boolean.TRUE counts as registered; null and false both report "no".
		params.put("registered", (mTournament!=null && Boolean.TRUE.equals(mTournament.getRegistered())) ? "yes" : "no");
		AnalyticsUtils.trackEvent("query_event_photos", params);

		HashMap<String, String> params2 = new HashMap<>();
		params2.put("tournament", mTournament.getAnalyticsName());
		AnalyticsUtils.trackScreenWithParams("TOURNAMENT_PHOTOS", params2);
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	/**
	 * Recargamos los datos de los grids y las vistas relacionadas
	 */
	private void refreshData(){
		PicturesGridAdapter gridAdapter = (PicturesGridAdapter) mGridView.getAdapter();

		// The adapter is created once and reused, so later refreshes only repopulate it.
		if(gridAdapter==null){
			gridAdapter = new PicturesGridAdapter(this);
			mGridView.setAdapter(gridAdapter);
		}

		gridAdapter.populateAdapter(mTournament);
		gridAdapter.notifyDataSetChanged();

		// An empty tournament hides the grid and shows the "no photos" text instead.
		if(gridAdapter.getCount()>0) {
			//Hay hijos
			mGridView.setVisibility(View.VISIBLE);
			mtvEmptyList.setVisibility(View.GONE);
		}else {
			mGridView.setVisibility(View.GONE);
			mtvEmptyList.setVisibility(View.VISIBLE);
		}
	}

	private void refreshViewFlowData(int initialPosition){
		PicturesViewFlowAdapter viewFlowAdapter = (PicturesViewFlowAdapter) mDetailViewflow.getAdapter();

		if(viewFlowAdapter==null){
			// The activity is passed as the listener, so the adapter's download and tap events
			// arrive in onPhotoDownload and onPhotoClicked.
			viewFlowAdapter = new PicturesViewFlowAdapter(this, this);
			mDetailViewflow.setAdapter(viewFlowAdapter);
		}

		viewFlowAdapter.populateAdapter(mTournament);
		viewFlowAdapter.notifyDataSetChanged();

		// With no photos the detail container stays hidden and the selection is not set.
		if(viewFlowAdapter.getCount()>0) {
			//Establecemos la foto
			mDetailViewflow.setSelection(initialPosition);
			//Mostramos el contenedor
			mvgDetailContainer.setVisibility(View.VISIBLE);
		}
	}

	private void showImageDetail(TournamentPhoto photo, int firstShowingPosition) {
		// A photo with an empty URL never opens the detail.
		if(!StringUtils.isEmpty(photo.getUrl())){
			refreshViewFlowData(firstShowingPosition);
		}
	}

	private void hideImageDetail(){
		if(mvgDetailContainer.getVisibility() == View.VISIBLE){
			mvgDetailContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open detail first; only a second press leaves the activity.
		if(mvgDetailContainer.getVisibility() == View.VISIBLE){
			hideImageDetail();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onPhotoDownload(TournamentPhoto photo) {
		if(photo!=null){
			mvgDetailContainer.setTag(photo);
			PicassoUtils.getInstance().loadImageAsync(this, photo.getUrl(), mDownloadTarget);
		}
	}

	@Override
	public void onPhotoClicked(TournamentPhoto photo) {
		// The hide is posted, so it runs on a later main-loop pass instead of inside the adapter's
		// callback.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				hideImageDetail();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Any other result, including an empty grant array or a different request code, shows the
		// no-permission dialog instead of starting the download.
		if(requestCode==CONST_REQUEST_PERMISSION_FOR_WRITE && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
			startImageDownload();
		}else{
			DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_FOTOS_SIN_PERMISO), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
		}
	}
}
