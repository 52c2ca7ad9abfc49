/*
 * Dialog that shows one player's pre-booking summary: name, service lines, total amount and a
 * close button. Only the player id goes into the arguments. onCreate resolves the player from
 * BookingPaymentSession's checking data, and onCreateView then builds the UI from that player. If
 * the lookup throws, the dialog dismisses itself, and every UI step tolerates a missing player.
 */
package com.zenmeren.appclapphouse.bookings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.bookings.adapters.BookingInfoServiceAdapter;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoPlayer;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoService;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Página de info del Pop-up de resumen pre-reserva
 *
 */
public class DialogBookingInfoPlayer extends DialogFragment {

    /**
     * Resolved in onCreate and may stay null; initUI checks it before each use.
     */
    private BookingInfoPlayer mPlayerInfo;

    // UI
    private RecyclerView mRecycler;

    /**
     * Two fixed decimals in the default locale, so 12.5 is shown as "12.50", or "12,50" where a
     * comma is the separator.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    /**
     * Only the id fits in the Bundle; the player object itself is looked up again from the session
     * when the dialog is created.
     */
    public static DialogBookingInfoPlayer newInstance(BookingInfoPlayer player) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_KEY_BOOKING_INFO_PLAYER_ID", player.getIdJugador());

        DialogBookingInfoPlayer fragment = new DialogBookingInfoPlayer();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public DialogBookingInfoPlayer() {
        // mandatory empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_booking_info_player, container, false);
        initUI(v);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return v;

    }

    private void initUI(View v) {

        // Title
        TextView title = ((TextView) v.findViewById(R.id.dialog_booking_info_player_title));
        title.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        title.setText(I18nUtils.getTranslatedResource(R.string.TR_DETALLE_JUGADOR).toUpperCase());

        // Message
        TextView message = ((TextView) v.findViewById(R.id.dialog_booking_info_player_message));
        message.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        message.setText(mPlayerInfo != null ? mPlayerInfo.getNombre() : "");

        // Player info detail
        mRecycler = ((RecyclerView) v.findViewById(R.id.dialog_booking_info_player_info));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        BookingInfoServiceAdapter adapter = new BookingInfoServiceAdapter(getActivity());
        // The adapter is attached only when a service list exists. The green-fee line built from
        // the gf fields is placed first, so two services give three rows.
        if (mPlayerInfo != null && mPlayerInfo.getListaServicios() != null) {
            mRecycler.setAdapter(adapter);
            ArrayList<BookingInfoService> listaServicios = new ArrayList<>();
            listaServicios.add(new BookingInfoService(mPlayerInfo.getGf(), mPlayerInfo.getGfDescripcion(), mPlayerInfo.getGfImporte()));
            listaServicios.addAll(mPlayerInfo.getListaServicios());
            adapter.populateAdapter(listaServicios);
            adapter.notifyDataSetChanged();
        }

        // Total price
        TextView payment = ((TextView) v.findViewById(R.id.dialog_booking_info_player_total_price_label));
        payment.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        // With no player, the placeholder gets an empty string instead of an amount.
        payment.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IMPORTE_TOTAL_A_ABONAR_PLACEHOLDER), StringUtils.getStringNullSafe(mPlayerInfo != null ? mDecimalFormat.format(mPlayerInfo.getImporteTotal()) : "")));

        // Bottom button
        ViewGroup bottomLayout = (ViewGroup) v.findViewById(R.id.dialog_booking_info_player_custom_action_button);
        TextView acceptText = (TextView) bottomLayout.findViewById(R.id.lay_main_button_text);
        acceptText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        acceptText.setText(I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR).toUpperCase());
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        (v.findViewById(R.id.dialog_booking_info_player_close_button)).setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recover extras
        Bundle arguments = getArguments();
        // The session lookup runs only when the id argument is present; otherwise the player stays
        // null.
        if (arguments != null && arguments.containsKey("EXTRA_KEY_BOOKING_INFO_PLAYER_ID")) {
            int playerId = arguments.getInt("EXTRA_KEY_BOOKING_INFO_PLAYER_ID");
            try {
                // The catch covers a missing checking object in the session; an id missing from
                // the map instead leaves the player null.
                mPlayerInfo = BookingPaymentSession.getInstance().getBookingInfoChecking().getHashJugadores().get(playerId);
            } catch (Exception e) {
                e.printStackTrace();
                dismiss();
            }
        }

        // setStyle must run before the dialog is built, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

    }


}
