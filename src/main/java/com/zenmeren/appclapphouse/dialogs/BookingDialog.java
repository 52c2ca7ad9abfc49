/*
 * Shows a non-cancelable dialog for creating or editing a UserBooking: the user picks a date and a
 * time, may type a route note, then saves or, for an existing booking, removes it. newInstance
 * packs the booking and the route flag into the arguments, onCreate reads them into currentDate
 * and the mode flags, and onCreateView binds the views to that state. The picker listeners write
 * into currentDate and refresh the labels. The save handler copies currentDate into the booking
 * and hands it to the save listener, which must be set through its setter beforehand or the button
 * does nothing.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class BookingDialog extends DialogFragment {

	private UserBooking userBooking;
	/**
	 * Date and time being edited; both pickers take their start values from it, their callbacks
	 * write into it, and the save handler copies it into the booking.
	 */
	private Calendar currentDate;

	private ViewGroup containerSelectDate;
	private ViewGroup containerSelectTime;
	private ViewGroup btnCancel;
	private ViewGroup btnSave;
	private ViewGroup containerRemove;
	private ViewGroup vgRouteContainer;

	private TextView tvSelectDate;
	private TextView tvSelectTime;

	private EditText etRouteValue;

	private TextView tvTitle;
	private TextView tvDateTitle;
	private TextView tvTimeTitle;
	private TextView tvRouteTitle;
	private TextView tvRemove;

	private IOnBookingDialogSaveListener mBookingSave;
	private IOnBookingDialogRemoveListener mBookingRemove;

	/**
	 * True only when a booking came in the arguments; it switches formatting and saving to the
	 * current club's time zone.
	 */
	private boolean mIsUpdate;
	/**
	 * Decides whether the route row is shown and whether its text is copied into the booking on
	 * save.
	 */
	private boolean mIsShowRoute;

	/**
	 * These formatters are instance fields because onCreate and the save handler change their time
	 * zone for this dialog alone.
	 */
	private final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd/MM");
	private final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("HH:mm");
	private final SimpleDateFormat DATETIME_FORMATTER = new SimpleDateFormat("dd/MM/yy HH:mm");

	/**
	 * A null booking leaves the booking key out of the arguments, which onCreate reads as create
	 * mode.
	 */
	public static BookingDialog newInstance(UserBooking booking, boolean isShowRoute) {

		Bundle b = new Bundle();

		if (booking != null)
			b.putParcelable("EXTRA_DIALOG_BOOKING", booking);

		b.putBoolean("EXTRA_DIALOG_BOOKING_SHOW_ROUTE", isShowRoute);

		BookingDialog dialog = new BookingDialog();
		dialog.setArguments(b);
		// Back presses and outside taps don't close it; only the close, save and remove handlers
		// call dismiss.
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mIsUpdate = false;

		currentDate = Calendar.getInstance();

		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("EXTRA_DIALOG_BOOKING")) {
				mIsUpdate = true;
				userBooking = args.getParcelable("EXTRA_DIALOG_BOOKING");
				// Edit mode starts the pickers at the booking's stored date.
				currentDate.setTime(userBooking.getDate());
			} else {
				// Without a booking the start is the next 08:00. At 07:30 it stays today at 08:00,
				// while at 08:00 or 21:15 it moves to tomorrow at 08:00; seconds and milliseconds
				// are zeroed.
				if (currentDate.get(Calendar.HOUR_OF_DAY) >= 8)
					currentDate.add(Calendar.DAY_OF_YEAR, 1);
				currentDate.set(Calendar.HOUR_OF_DAY, 8);
				currentDate.set(Calendar.MINUTE, 0);
				currentDate.set(Calendar.SECOND, 0);
				currentDate.set(Calendar.MILLISECOND, 0);
			}

			mIsShowRoute = args.getBoolean("EXTRA_DIALOG_BOOKING_SHOW_ROUTE", false);
		}

		// In edit mode only, the labels and currentDate's fields follow the club's time zone, so
		// the pickers show and set club-local hours; create mode keeps the device zone.
		if (mIsUpdate) {
			DATE_FORMATTER.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
					.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
			TIME_FORMATTER.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
					.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
			currentDate.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
					.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
		}

		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_booking, container, false);

		this.tvTitle = (TextView) view.findViewById(R.id.dialog_booking_title);
		this.tvTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		// The title is chosen by whether a booking was passed in, which matches mIsUpdate at this
		// point.
		if (this.userBooking != null) {
			this.tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_EDITAR_RESERVA));
		} else {
			this.tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ANYADIR_RESERVA));
		}

		this.tvDateTitle = (TextView) view.findViewById(R.id.tv_dialog_booking_date_title);
		this.tvDateTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		this.tvDateTitle.setText(String.format("%s:", I18nUtils.getTranslatedResource(R.string.TR_BOOKING_DIA)));
		this.containerSelectDate = (ViewGroup) view.findViewById(R.id.container_dialog_booking_select_date);
		this.containerSelectDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Calendar months and DatePicker months are both zero-based, so the values pass
				// through unchanged.
				new DatePickerDialog(BookingDialog.this.getContext(), dateChangeListener,
						currentDate.get(Calendar.YEAR),
						currentDate.get(Calendar.MONTH),
						currentDate.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		this.tvSelectDate = (TextView) view.findViewById(R.id.tv_dialog_booking_select_date);
		this.tvSelectDate.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		this.tvSelectDate.setText(DATE_FORMATTER.format(currentDate.getTime()));

		this.tvTimeTitle = (TextView) view.findViewById(R.id.tv_dialog_booking_time_title);
		this.tvTimeTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		this.tvTimeTitle.setText(String.format("%s:", I18nUtils.getTranslatedResource(R.string.TR_BOOKING_HORA)));
		this.containerSelectTime = (ViewGroup) view.findViewById(R.id.container_dialog_booking_select_time);
		this.containerSelectTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The last argument asks for a 24-hour picker, matching the HH:mm label.
				new TimePickerDialog(BookingDialog.this.getContext(), timeChangeListener,
						currentDate.get(Calendar.HOUR_OF_DAY),
						currentDate.get(Calendar.MINUTE), true).show();
			}
		});
		this.tvSelectTime = (TextView) view.findViewById(R.id.tv_dialog_booking_select_time);
		this.tvSelectTime.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		this.tvSelectTime.setText(TIME_FORMATTER.format(currentDate.getTime()));

		this.vgRouteContainer = (ViewGroup) view.findViewById(R.id.tv_dialog_booking_route_container);
		// tvRouteTitle and etRouteValue are looked up only on this branch, so they stay null when
		// the route row is hidden.
		if (this.mIsShowRoute) {
			this.vgRouteContainer.setVisibility(View.VISIBLE);
			this.tvRouteTitle = (TextView) view.findViewById(R.id.tv_dialog_booking_route_title);
			this.tvRouteTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			this.tvRouteTitle.setText(String.format("%s:", I18nUtils.getTranslatedResource(R.string.TR_BOOKING_NOTAS)));
			this.etRouteValue = (EditText) view.findViewById(R.id.et_dialog_booking_route_value);
			this.etRouteValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			this.etRouteValue.setHint(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_NOTAS_SUGERENCIA));
			this.etRouteValue.setMaxLines(2);
			if (this.userBooking != null)
				this.etRouteValue.setText(StringUtils.getStringNullSafe(this.userBooking.getRoute()));
		} else {
			this.vgRouteContainer.setVisibility(View.GONE);
		}

		btnCancel = (ViewGroup) view.findViewById(R.id.dialog_booking_close_button);
		TextView tvCancel = (TextView) btnCancel.findViewById(R.id.lay_main_button_text);
		tvCancel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		tvCancel.setText(I18nUtils.getTranslatedResource(R.string.TR_DIALOG_BOOKING_CERRAR).toUpperCase());
		tvCancel.setTextColor(getResources().getColor(R.color.color_23203F));
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btnSave = (ViewGroup) view.findViewById(R.id.dialog_booking_custom_action_button);
		TextView tvSave = (TextView) btnSave.findViewById(R.id.lay_main_button_text);
		tvSave.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		tvSave.setText(I18nUtils.getTranslatedResource(R.string.TR_DIALOG_BOOKING_GUARDAR).toUpperCase());
		tvSave.setTextColor(Color.WHITE);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no save listener the click is ignored and the dialog stays open.
				if (BookingDialog.this.mBookingSave != null) {
					boolean bCreate = false;
					// bCreate tells the listener whether the booking object was made here or came
					// from the arguments.
					if (BookingDialog.this.userBooking == null) {
						bCreate = true;
						BookingDialog.this.userBooking = new UserBooking();
					}

					try {
						// In edit mode the club-local wall-clock time is written out as text and
						// read back in the device zone, so the stored Date shows the same digits
						// on the device. For example, with the club two hours ahead of the device,
						// 10:00 club time becomes a Date that reads 10:00 locally. Seconds are
						// dropped because the pattern stops at minutes.
						if (mIsUpdate) {
							DATETIME_FORMATTER.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
									.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
							String dateStr = DATETIME_FORMATTER.format(currentDate.getTime());
							// Resetting the zone before parsing is what shifts the instant;
							// parsing in the club zone would return the same instant.
							DATETIME_FORMATTER.setTimeZone(TimeZone.getDefault());
							BookingDialog.this.userBooking.setDate(DATETIME_FORMATTER.parse(dateStr));
						} else {
							BookingDialog.this.userBooking.setDate(currentDate.getTime());
						}

					} catch (ParseException e) {
						// On a parse failure the booking keeps the date it had before this click,
						// and the save still goes ahead.
						e.printStackTrace();
					}

					// mIsShowRoute is tested first because etRouteValue is only bound when the
					// route row is shown.
					if (mIsShowRoute && BookingDialog.this.etRouteValue.getText() != null)
						BookingDialog.this.userBooking.setRoute(StringUtils.getStringNullSafe(BookingDialog.this.etRouteValue.getText().toString()));

                    Calendar instance1 = Calendar.getInstance();
                    instance1.setTime(BookingDialog.this.userBooking.getDate());
					// The listener receives the dialog's own booking object, changed in place,
					// together with the create flag.
					BookingDialog.this.mBookingSave.onUserBookingSave(BookingDialog.this.userBooking, bCreate);
					dismiss();
				}
			}
		});

		containerRemove = (ViewGroup) view.findViewById(R.id.container_dialog_booking_remove);
		containerRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Remove passes the booking as it was received, without the date, time or note
				// edits made here; with no remove listener the click is ignored.
				if (BookingDialog.this.mBookingRemove != null) {
					BookingDialog.this.mBookingRemove.onUserBookingRemove(BookingDialog.this.userBooking);
					dismiss();
				}
			}
		});
		tvRemove = (TextView) view.findViewById(R.id.tv_dialog_booking_remove);
		tvRemove.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		tvRemove.setText(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ELIMINAR));
		// The remove row is shown only when a booking was passed in.
		if (this.userBooking != null)
			containerRemove.setVisibility(View.VISIBLE);
		else
			containerRemove.setVisibility(View.GONE);

		getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dialog_white));
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return view;
	}

	final DatePickerDialog.OnDateSetListener dateChangeListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
			// Only the date fields change, so the chosen hour and minute survive; in edit mode the
			// fields are set in the club's zone.
			currentDate.set(Calendar.YEAR, selectedYear);
			currentDate.set(Calendar.MONTH, selectedMonth);
			currentDate.set(Calendar.DAY_OF_MONTH, selectedDay);
			tvSelectDate.setText(DATE_FORMATTER.format(currentDate.getTime()));
		}
	};

	final TimePickerDialog.OnTimeSetListener timeChangeListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
			// Only hour and minute are set; seconds keep their previous value, which is zero for a
			// new booking and the stored value for an edit.
			currentDate.set(Calendar.HOUR_OF_DAY, selectedHour);
			currentDate.set(Calendar.MINUTE, selectedMinute);
			tvSelectTime.setText(TIME_FORMATTER.format(currentDate.getTime()));
		}
	};

	/**
	 * Inserta el listener de la acción save
	 *
	 * @param mBookingSave listener de save
	 */
	public void setBookingSaveListener(IOnBookingDialogSaveListener mBookingSave) {
		this.mBookingSave = mBookingSave;
	}

	/**
	 * Inserta el listener de la acción remove
	 *
	 * @param mBookingRemove listener de remove
	 */
	public void setBookingRemoveListener(IOnBookingDialogRemoveListener mBookingRemove) {
		this.mBookingRemove = mBookingRemove;
	}
}
