/*
 * Runs the whole flow of getting a photo from the gallery or the camera and handing back a resized
 * JPEG file path. A call to addImageToHolder stores the listener and optional mode, checks the
 * storage or media permission, then shows a gallery/camera chooser or goes straight to the chosen
 * source, with the camera branch checking CAMERA permission on its own. The host must forward its
 * permission and activity results to manageRequestPermissionsResult and manageActivityResult,
 * which resume the flow. Fields such as listener, openMode and m_sFotoLocalPath carry state across
 * those asynchronous round trips.
 */
package com.zenmeren.appclapphouse.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.ImagePickerUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;

public class PhotoManager {

	/**
	 * Subfolder created under the app-specific Pictures directory by getGaleriaDir; File(parent,
	 * child) joins it even with the leading slash.
	 */
	private static final String APP_GALERY_PATH = "/ClapHouse";

	// Request codes
	private static final int REQUEST_TAKE_PICTURE = 1111;
	/**
	 * Both manage* methods match only these codes and return false for any other, so a host can
	 * pass unmatched results on to its own handlers.
	 */
	private static final int REQUEST_SELECT_PICTURE = 2222;
	private static final int REQUEST_WRITE_EXT_PERMISSION = 3333;
	private static final int REQUEST_CAMERA_PERMISSION = 4444;


	/**
	 * Requested before API 33; permissions() picks between this array and the next one.
	 */
	public static String[] storge_permissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE};
	public static String[] storge_permissions_33 = {
			Manifest.permission.READ_MEDIA_IMAGES};

	/**
	 * Cached on first use by getGaleriaDir so the directory is resolved and created once per
	 * instance.
	 */
	private File m_fGaleriaDir;
	/**
	 * Index order must match the switch in showPickImageDialog: 0 is gallery, 1 is camera.
	 */
	private CharSequence[] m_chPickImageOptions;
	private ProgressDialog pDialog;
	/**
	 * Kept across permission and activity round trips; it may be null, so every callback site
	 * checks it first.
	 */
	private IOnImageRetrieved listener;

	/**
	 * Each constructor sets only one of these two; every branch tries activity before fragment.
	 */
	private Activity activity;
	private Fragment fragment;

	/**
	 * For the camera this is set before launch, because the result intent does not carry the file;
	 * for the gallery it is set from the returned URI.
	 */
	private String m_sFotoLocalPath;
	/**
	 * Null means the user is asked through the chooser dialog.
	 */
	private Mode openMode;

	public enum Mode {
		GALLERY,
		CAMERA
	}

	public PhotoManager(Activity act) {
		activity = act;
		init();
	}

	public PhotoManager(Fragment fragment) {
		this.fragment = fragment;
		init();
	}

	/**
	 * Labels are translated once, at construction, not each time the dialog opens.
	 */
	private void init() {
		m_chPickImageOptions = new CharSequence[2];
		m_chPickImageOptions[0] = I18nUtils.getTranslatedResource(R.string.TR_IMAGEN_DE_GALERIA);
		m_chPickImageOptions[1] = I18nUtils.getTranslatedResource(R.string.TR_TOMAR_FOTO);
	}

	/**
	 * Fragment.getContext() returns null when the fragment is detached; the application context is
	 * used only when neither host was given.
	 */
	private Context getContext() {
		if (activity != null) {
			return activity;
		} else if (fragment != null) {
			return fragment.getContext();
		} else {
			try {
				return AppClappHouseApplication.getInstance().getApplicationContext();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	public void addImageToHolder(IOnImageRetrieved list) {
		openMode = null;
		listener = list;
		// The permission check is the entry point: picking starts here only if access is already
		// granted, otherwise after manageRequestPermissionsResult.
		checkWriteExternalPermissions();
	}

	public void addImageToHolder(IOnImageRetrieved list, Mode mode) {
		openMode = mode;
		listener = list;
		checkWriteExternalPermissions();
	}

	private void showPickImageDialog() {
		if (openMode == null) {
			AlertDialog.Builder l_adb = new AlertDialog.Builder(getContext());
			l_adb.setTitle(I18nUtils.getTranslatedResource(R.string.TR_SELECCIONAR_IMAGEN_DE));
			// -1 leaves no option preselected; choosing the camera still goes through its own
			// permission check before takePhoto.
			l_adb.setSingleChoiceItems(m_chPickImageOptions, -1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 0:
							getImage();
							break;
						case 1:
							checkCameraPermissions();
							break;
					}
					dialog.dismiss();
				}
			});
			l_adb.show();
		} else {
			switch (openMode) {
				case CAMERA:
					checkCameraPermissions();
					break;
				case GALLERY:
					getImage();
					break;
			}
		}
	}

	// Obtiene la imagen del proveedor externo
	private void getImage() {
		// ACTION_PICK on external images content; the result reaches the host's onActivityResult
		// under REQUEST_SELECT_PICTURE. With neither host set, nothing is launched.
		Intent l_itPickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		if (activity != null) {
			activity.startActivityForResult(Intent.createChooser(l_itPickPhoto, I18nUtils.getTranslatedResource(R.string.TR_SELECCIONAR_IMAGEN_DE)), REQUEST_SELECT_PICTURE);
		} else if (fragment != null) {
			fragment.startActivityForResult(Intent.createChooser(l_itPickPhoto, I18nUtils.getTranslatedResource(R.string.TR_SELECCIONAR_IMAGEN_DE)), REQUEST_SELECT_PICTURE);
		}
	}

	// Devuelve el directorio de galeria de la aplicacion; si no existe lo crea.
	private File getGaleriaDir() {
		if (m_fGaleriaDir == null) {
			// getExternalFilesDir returns null when shared storage is unavailable; the resulting
			// exception escapes takePhoto but is caught and reported in fixImage.
			File l_fWWWExternal = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (l_fWWWExternal == null) {
				throw new RuntimeException("Error al crear el directorio de galeria");
			}
			m_fGaleriaDir = new File(l_fWWWExternal, APP_GALERY_PATH);
			LogUtils.d("Creando directorio para galeria:" + m_fGaleriaDir.getAbsolutePath());
			if (!m_fGaleriaDir.exists() && !m_fGaleriaDir.mkdirs()) {
				throw new RuntimeException("Error al crear el directorio de galeria");
			}
		}
		return m_fGaleriaDir;
	}

	// Crea una nueva ruta fichero para el archivo foto y manda llamar a la camara
	private void takePhoto() {
		// Install intent to open camera (default)
		File l_nfFoto = new File(getGaleriaDir(), generateImageFilename());
		// Stored before launch so manageActivityResult can find the file the camera writes to.
		m_sFotoLocalPath = l_nfFoto.getAbsolutePath();
		Intent l_itCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// getUriForFile throws IllegalArgumentException unless a FileProvider is registered with
		// exactly this package-plus-suffix authority and covers the gallery directory.
		Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".custom.ClapphouseFileProvider", l_nfFoto);

		// With EXTRA_OUTPUT the camera app writes the full-size image to that URI instead of
		// returning only a thumbnail.
		l_itCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

		// add flags for granular permission
		l_itCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		if (activity != null) {
			activity.startActivityForResult(l_itCamera, REQUEST_TAKE_PICTURE);
		} else if (fragment != null) {
			fragment.startActivityForResult(l_itCamera, REQUEST_TAKE_PICTURE);
		}
	}

	/**
	 * A gallery result is claimed even when cancelled; a cancelled camera result falls through to
	 * false and produces no listener callback.
	 */
	public boolean manageActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_SELECT_PICTURE) {
			// Foto seleccionada desde la galeria.
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri pictureURI = data.getData();
				// If the URI cannot be resolved to a path, fixImage returns without calling the
				// listener.
				m_sFotoLocalPath = ImagePickerUtils.getPath(getContext(), pictureURI);
				// false: the gallery original is left untouched and a new reduced copy is written
				// to the app directory.
				fixImage(false);
			}
			return true;
		} else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
			// Foto tomada con la camara directamente.
			if (!StringUtils.isEmpty(m_sFotoLocalPath)) {
				// true: the camera file already lives in the app directory, so it is overwritten
				// in place.
				fixImage(true);
			}
			return true;
		}
		return false;
	}

	// Genera un nombre de fichero a partir de la fecha y hora actual.
	private String generateImageFilename() {
		Calendar l_calNow = Calendar.getInstance();
		// Produces image_YYYYMMDDHHMMSS.jpg; the +1 is needed because Calendar months start at 0.
		// Two calls within the same second give the same name, so the later write replaces the
		// earlier file.
		return String.format(Locale.US, "image_%04d%02d%02d%02d%02d%02d.jpg", l_calNow.get(Calendar.YEAR), l_calNow.get(Calendar.MONTH) + 1, l_calNow.get(Calendar.DAY_OF_MONTH), l_calNow.get(Calendar.HOUR_OF_DAY), l_calNow.get(Calendar.MINUTE), l_calNow.get(Calendar.SECOND));
	}

	// Redimensiona el bitmap seleccionado hasta 1024 de alto o ancho conservando el ratio
	private void fixImage(boolean bPrivate) {
		// Guards both callers; returning here notifies no one.
		if (StringUtils.isEmpty(m_sFotoLocalPath)) {
			return;
		}

		try {

			Bitmap newBitmap = resizeBitmapDependingOnRatioByMaxDimension(m_sFotoLocalPath, 1024);
			if (newBitmap == null) {
				// Thrown so the catch below reports onGetImageError through one path.
				throw new Exception("Bitmap resized is null");
			}
			String l_sRutaNuevaImagen;
			if (bPrivate) {
				l_sRutaNuevaImagen = m_sFotoLocalPath;
			} else {
				File l_fRutaNuevaImagen = new File(getGaleriaDir(), generateImageFilename());
				l_sRutaNuevaImagen = l_fRutaNuevaImagen.getAbsolutePath();
			}
			// Sobre-escribimos la imagen con la nueva foto reducida
			FileOutputStream out = new FileOutputStream(l_sRutaNuevaImagen);
			BufferedOutputStream l_boffOut = new BufferedOutputStream(out);
			// Always re-encodes as JPEG at quality 70, whatever the source format.
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 70, l_boffOut);
			l_boffOut.flush();
			l_boffOut.close();

			LogUtils.d(String.format("Tamaño de la imagen salvada w: %s, h: %s", newBitmap.getWidth(), newBitmap.getHeight()));

			if (listener != null) {
				listener.onGetImageFile(l_sRutaNuevaImagen);
			}

		} catch (Exception e) {
			// Any failure here (decode, EXIF read, missing gallery directory, write) ends in
			// onGetImageError.
			e.printStackTrace();
			if (listener != null) {
				listener.onGetImageError();
			}
		}
	}

	/**
	 * Decodes at half resolution (inSampleSize 2, so 4000x3000 becomes 2000x1500), then scales the
	 * longer side down to maxDimension and applies the EXIF rotation in one matrix. Example with
	 * 1024: 2000x1500 takes the width branch, giving 1024 and (1500/2000)*1024 = 768; a 90-degree
	 * tag then yields 768x1024. decodeFile returns null for an undecodable file, which makes
	 * getWidth throw.
	 */
	public static Bitmap resizeBitmapDependingOnRatioByMaxDimension(String path, int maxDimension) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);

		ExifInterface exif = new ExifInterface(path);
		// 0 is ORIENTATION_UNDEFINED; only the three rotation values below are applied, and any
		// other tag leaves rotate at 0.
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

		float rotate = 0;
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
		}

		int newBitmapWidth = -1;
		int newBitmapHeight = -1;
		// Square images fall into the else branch and are limited by width.
		if (bitmap.getWidth() < bitmap.getHeight()) {
			if (bitmap.getHeight() > maxDimension) {
				newBitmapHeight = maxDimension;
				// The int cast truncates, so the short side can lose up to one pixel.
				newBitmapWidth = (int) (((1.0 * bitmap.getWidth()) / bitmap.getHeight() * 1.0) * maxDimension);
			}
		} else {
			if (bitmap.getWidth() > maxDimension) {
				newBitmapWidth = maxDimension;
				newBitmapHeight = (int) (((1.0 * bitmap.getHeight()) / bitmap.getWidth() * 1.0) * maxDimension);
			}
		}

		Matrix matrix = new Matrix();
		boolean result = false;
		// -1 means the image already fits within maxDimension and needs no scaling.
		if (newBitmapHeight != -1 && newBitmapWidth != -1) {
			matrix.postScale((float) newBitmapWidth / (float) bitmap.getWidth(),
					(float) newBitmapHeight / (float) bitmap.getHeight());
			result = true;
		}
		if (rotate != 0) {
			matrix.postRotate(rotate);
			result = true;
		}

		if (result) {
			// Filtering smooths the scale; the output size reflects the rotation, so 90 and 270
			// swap width and height. When nothing changes, the decoded bitmap is returned as is.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	public static String[] permissions() {
		// From API 33 storage access is split into media-specific permissions, so
		// READ_MEDIA_IMAGES replaces WRITE_EXTERNAL_STORAGE.
		if (Build.VERSION.SDK_INT >= 33) {
			return storge_permissions_33;
		} else {
			return storge_permissions;
		}
	}

	/**
	 * Must choose the same permission as permissions() so the check and the request agree.
	 */
	public static String manifestPermission() {
		if (Build.VERSION.SDK_INT >= 33) {
			return Manifest.permission.READ_MEDIA_IMAGES;
		} else {
			return Manifest.permission.WRITE_EXTERNAL_STORAGE;
		}
	}

	/**
	 * On accept, opens this app's system settings page so the user can grant the permission
	 * manually; the flow does not resume and the listener is not called.
	 */
	private void showPermissionDialog(Activity activity, int tr) {
		DialogUtils.showInfoDialogWithCancelButtonAndCustomListener(
				activity,
				I18nUtils.getTranslatedResource(tr),
				I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR),
				I18nUtils.getTranslatedResource(R.string.TR_CANCELAR),
				() -> {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
					getContext().startActivity(intent);
				},
				false
		);
	}

	/**
	 * Three outcomes: granted goes straight to the picker; rationale shows the settings dialog and
	 * stops; otherwise the system request is made and its answer arrives in
	 * manageRequestPermissionsResult.
	 */
	public void checkWriteExternalPermissions() {
		if (ActivityCompat.checkSelfPermission(getContext(), manifestPermission()) != PackageManager.PERMISSION_GRANTED) {
			if (activity != null) {
				// Check if we should show an explanation
				if (activity.shouldShowRequestPermissionRationale(manifestPermission())) {
					// Show an explanation to the user asynchronously -- don't block this thread
					// waiting for the user's response! After the user sees the explanation, try
					// again to request the permission.
					showPermissionDialog(activity, R.string.TR_PHOTO_DEBES_DE_HABILITAR_LOS_PERMISOS_CORRESPONIDENTES_PARA_FICHEROS);
				} else {
					// No explanation needed, we can request the permission.
					ActivityCompat.requestPermissions(activity, permissions(), REQUEST_WRITE_EXT_PERMISSION);
				}
			} else if (fragment != null) {
				if (fragment.shouldShowRequestPermissionRationale(manifestPermission())) {
					// The dialog helper takes an Activity, so the fragment's host activity is
					// passed.
					showPermissionDialog(fragment.getActivity(), R.string.TR_PHOTO_DEBES_DE_HABILITAR_LOS_PERMISOS_CORRESPONIDENTES_PARA_FICHEROS);
				} else {
					// No explanation needed, we can request the permission.
					fragment.requestPermissions(permissions(), REQUEST_WRITE_EXT_PERMISSION);
				}
			}
		} else {
			showPickImageDialog();
		}
	}

	/**
	 * Same three-way flow as the storage check, but for CAMERA and ending in takePhoto.
	 */
	public void checkCameraPermissions() {
		if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			if (activity != null) {
				// Check if we should show an explanation
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
					// Show an explanation to the user asynchronously -- don't block this thread
					// waiting for the user's response! After the user sees the explanation, try
					// again to request the permission.
					showPermissionDialog(activity, R.string.TR_PHOTO_DEBES_DE_HABILITAR_LOS_PERMISOS_CORRESPONIDENTES_PARA_CAMARA);
				} else {
					// No explanation needed, we can request the permission.
					ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
				}
			} else if (fragment != null) {
				if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
					showPermissionDialog(fragment.getActivity(), R.string.TR_PHOTO_DEBES_DE_HABILITAR_LOS_PERMISOS_CORRESPONIDENTES_PARA_CAMARA);
				} else {
					// No explanation needed, we can request the permission.
					fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
				}
			}
		} else {
			takePhoto();
		}
	}

	public boolean manageRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_WRITE_EXT_PERMISSION:
				// Only the first entry is read, since each request asks for a single permission;
				// an empty array, as from an interrupted request, counts as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showPickImageDialog();
				} else {
					if (listener != null)
						listener.onGetImageError();
				}
				return true;
			case REQUEST_CAMERA_PERMISSION:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					takePhoto();
				} else {
					if (listener != null)
						listener.onGetImageError();
				}
				return true;
		}
		return false;
	}

	/**
	 * onGetImageFile receives the absolute path of the written JPEG; onGetImageError covers denied
	 * permissions and processing failures.
	 */
	public interface IOnImageRetrieved {
		void onGetImageError();
		void onGetImageFile(String sFilePath);
	}
}
