/*
 * Lists the players of a booking under a header, each row with a checkbox, name, price and
 * disclosure icon, and tracks the selected entries by their getIdSalida value together with the
 * selected players and the running sum of their amounts. populateAdapter fills the list and, on a
 * reset, either selects every player or preselects the logged-in player when the club makes self
 * check-in mandatory; whatever is selected at that point becomes locked. Checkbox changes go
 * through managePlayerSelection, which carries the change to other players in the same package and
 * notifies the listener, while deselectSalida keeps the id list, the player list and the total in
 * step. Callers read the outcome through getTotalAmount, getSelectedPlayersSalidas and
 * getSelectedPlayers.
 */
package com.zenmeren.appclapphouse.bookings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.bookings.IOnSelfCheckingActionsListener;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoPlayer;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BookingInfoPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;

    private IOnSelfCheckingActionsListener mListener;

    private ArrayList<BookingInfoPlayer> mPlayers = new ArrayList<>();
    /**
     * Selected salida ids without duplicates, kept parallel to mSelectedPlayers so each id has one
     * matching player entry.
     */
    private ArrayList<Integer> mSelectedPlayersSalidas = new ArrayList<>();
    private ArrayList<BookingInfoPlayer> mSelectedPlayers = new ArrayList<>();

    /**
     * Sum of getImporteTotal over mSelectedPlayers; every add and remove of a selected player
     * adjusts it by that player's amount.
     */
    private float mTotalAmount = 0.0f;
    /**
     * Always two decimals, so 12.5 is shown as 12.50 followed by the euro sign, with the decimal
     * separator taken from the default locale.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    
    /**
     * In check-details mode every checkbox is shown unchecked, dimmed and locked, regardless of
     * the selection.
     */
    private boolean mIsCheckDetails = false;
    
    /**
     * Salida ids whose selection can no longer change; filled at the end of a reset with whatever
     * was selected then.
     */
    private ArrayList<Integer> mBlockedPlayers = new ArrayList<>();
    
    private Context mContext;
    
    public static class BookingPlayersHeaderHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected TextView tvMessage;

        protected View content;

        public BookingPlayersHeaderHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.lay_cs_header_title);
            this.tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            this.tvMessage = (TextView) view.findViewById(R.id.lay_cs_header_message);
            this.tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            this.content = view;
        }
    }

    public static class BookingPlayerHolder extends RecyclerView.ViewHolder {

        protected ClappHouseCheckBox checkBox;
        protected TextView tvName;
        protected TextView tvPrice;
        protected ImageView ivDisclosure;
        protected View vSeparator;

        protected View content;

        public BookingPlayerHolder(View view) {
            super(view);

            this.checkBox = (ClappHouseCheckBox) view.findViewById(R.id.item_bip_check);
            this.tvName = (TextView) view.findViewById(R.id.item_bip_name);
            this.tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            this.tvPrice = (TextView) view.findViewById(R.id.item_bip_price);
            this.tvPrice.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            this.ivDisclosure = (ImageView) view.findViewById(R.id.item_bip_disclosure);
            this.vSeparator = view.findViewById(R.id.item_bip_forced_separator);

            this.content = view;
        }
    }

    public BookingInfoPlayerAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnSelfCheckingActionsListener(IOnSelfCheckingActionsListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the player list each call; the selection, total and blocked ids are only rebuilt
     * when resetSelection is true.
     */
    public void populateAdapter(ArrayList<BookingInfoPlayer> players, boolean resetSelection, boolean selectAllPlayers, boolean isCheckDetails) {
        this.mPlayers.clear();
        this.mIsCheckDetails = isCheckDetails;
        if(players != null) {
            this.mPlayers.addAll(players);

            if (resetSelection) {
                // The selection state is cleared before being recomputed, so a reset never carries
                // over earlier choices.
                mTotalAmount = 0.0f;
                mSelectedPlayersSalidas.clear();
                mSelectedPlayers.clear();
                mBlockedPlayers.clear();
                GolfClub selectedClub = null;
                if(LoginUtils.getCurrentGolfClubId() != null) {
                    selectedClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
                }
                
                for (final BookingInfoPlayer player : players) {
                    
                    // Each salida is taken once: if two players share salida 7, only the first is
                    // selected and only its amount enters the total.
                    if(selectAllPlayers) {
                        if (!mSelectedPlayersSalidas.contains(player.getIdSalida())) {
                            mSelectedPlayersSalidas.add(player.getIdSalida());
                            mSelectedPlayers.add(player);
                            mTotalAmount += player.getImporteTotal();
                        } 
                    } else {
                        
                        // The player whose getId matches the current player club id is preselected
                        // only when getMandatorySelfCheckin is TRUE; passing false for manageCard
                        // keeps the listener silent, and because mBlockedPlayers was just cleared
                        // the call is not rejected, so package members are selected with it.
                        String playerClubIdString = LoginUtils.getCurrentPlayerClubId();
                        if(selectedClub != null && Boolean.TRUE.equals(selectedClub.getMandatorySelfCheckin()) && playerClubIdString.equals(String.valueOf(player.getId()))) {
                            managePlayerSelection(player, true, false);
                        }
                    }
                }
                
                // Locks everything selected so far; with selectAllPlayers false and no mandatory
                // self check-in nothing is selected and nothing is locked.
                mBlockedPlayers.addAll(mSelectedPlayersSalidas);
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;

        switch (viewType) {

            case TYPE_ITEM:
                // Returns null for an unknown type; getItemViewType only ever produces the two
                // handled codes.
                v = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_booking_info_player, parent, false);
                return new BookingPlayerHolder(v);
            case TYPE_HEADER:
                v = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_checking_step_content_header, parent, false);
                return new BookingPlayersHeaderHolder(v);

            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM: {

                BookingPlayerHolder ph = (BookingPlayerHolder) holder;
                if(ph != null) {

                    final BookingInfoPlayer player = getItem(position);
                    if (player != null) {
                        
                        // The regular typeface is set on every bind because a recycled holder may
                        // still carry the bold style of the current user's row.
                        ph.tvName.setText(StringUtils.getStringNullSafe(player.getNombre()).toUpperCase());
                        ph.tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                        
                        ph.tvPrice.setText(String.format("%s\u20ac", mDecimalFormat.format(player.getImporteTotal())));
                        
                        // The row whose getIdJugador matches the client code of the current club
                        // shows the TR_CHECKING_TU label in bold on a highlighted background and
                        // gets no change listener, so toggling its checkbox does not alter the
                        // selection.
                        if(AppClappHouseApplicationCache.getInstance().getClientCode(AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId()).equals(String.valueOf(player.getIdJugador()))) {
                            ph.tvName.setText(I18nUtils.getTranslatedResource(R.string.TR_CHECKING_TU).toUpperCase());
                            ph.tvName.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                            ph.content.setBackgroundResource(R.drawable.bg_form_f2);
                            ph.checkBox.setOnCheckedChangeListener(null);
                        } else {
                            // Other rows get a transparent background and a listener that passes
                            // manageCard true, so the listener is notified of user toggles.
                            ph.content.setBackgroundResource(android.R.color.transparent);

                            ph.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    managePlayerSelection(player, isChecked, true);
                                }
                            });
                        }

                        // Clickability is restored first for recycled holders; a blocked salida
                        // then loses both its listener and its clickability.
                        ph.checkBox.setClickable(true);
                        if(mBlockedPlayers.contains(player.getIdSalida())) {
                            ph.checkBox.setOnCheckedChangeListener(null);
                            ph.checkBox.setClickable(false);
                        }
                        
                        // Check-details mode overrides the rules above and forces the box
                        // unchecked at alpha 0.5.
                        if(mIsCheckDetails) {
                            ph.checkBox.setOnCheckedChangeListener(null);
                            ph.checkBox.setClickable(false);
                            ph.checkBox.setAlpha(0.5f);
                            ph.checkBox.setChecked(false, false);
                        } else {
                            ph.checkBox.setChecked(mSelectedPlayersSalidas.contains(player.getIdSalida()), false);
                        }

                        // The disclosure icon forwards the player to the listener whatever its
                        // selection or blocked state.
                        ph.ivDisclosure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mListener != null) {
                                    mListener.onPlayerClicked(player);
                                }
                            }
                        });
                        
                        // The separator shows when the next row belongs to the same getIdJugador,
                        // for example rows 1 and 2 both with player 42 give row 1 a separator; the
                        // last row has no next item and hides it.
                        BookingInfoPlayer nextPlayer = getItem(position + 1);
                        if(nextPlayer != null && nextPlayer.getIdJugador() == player.getIdJugador()) {
                            ph.vSeparator.setVisibility(View.VISIBLE);
                        } else {
                            ph.vSeparator.setVisibility(View.GONE);
                        }
                        
                    }
                }

                break;
            }
            case TYPE_HEADER:
                BookingPlayersHeaderHolder ph = (BookingPlayersHeaderHolder) holder;
                if(ph != null) {
                    ph.tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_SELECCION).toUpperCase());
                    ph.tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_SELECCIONA_LOS_JUGADORES_CHECKIN));
                }
                break;
        }
    }
    
    /**
     * Does nothing for a blocked salida, not even notifying the listener. Selecting adds the
     * salida only if absent and deselecting goes through deselectSalida; other rows' checkboxes
     * are not refreshed here and reflect the change on their next bind.
     */
    private void managePlayerSelection(BookingInfoPlayer player, boolean isSelected, boolean manageCard) {

        if(!mBlockedPlayers.contains(player.getIdSalida())) {
            if (isSelected && !mSelectedPlayersSalidas.contains(player.getIdSalida())) {

                mSelectedPlayersSalidas.add(player.getIdSalida());
                mSelectedPlayers.add(player);
                mTotalAmount += player.getImporteTotal();

            } else if (!isSelected) {

                deselectSalida(player.getIdSalida());
            }

            // Players of other bookings in the same package follow the selection
            if (player.getPaquete() > 0) {

                for (BookingInfoPlayer player2 : mPlayers) {
                    if (player2.getIdJugador() != player.getIdJugador() && player2.getPaquete() == player.getPaquete()) {

                        if (isSelected && !mSelectedPlayersSalidas.contains(player2.getIdSalida())) {

                            mSelectedPlayersSalidas.add(player2.getIdSalida());
                            mSelectedPlayers.add(player2);
                            mTotalAmount += player2.getImporteTotal();

                        } else if (!isSelected) {

                            deselectSalida(player2.getIdSalida());
                        }
                    }
                }
            }


            // Only user toggles pass manageCard true; the preselection made during a reset does
            // not notify.
            if (manageCard && this.mListener != null) {
                mListener.onPlayersSelected();
            }
        }
    }

    /**
     * Integer.valueOf makes remove match the value instead of an index; only when the id was
     * present is the first player with that salida removed and its amount subtracted, so with
     * players of 10 and 20 selected, deselecting the 20 leaves a total of 10.
     */
    private void deselectSalida(int idSalida) {
        if (mSelectedPlayersSalidas.remove(Integer.valueOf(idSalida))) {
            for (int i = 0; i < mSelectedPlayers.size(); i++) {
                if (mSelectedPlayers.get(i).getIdSalida() == idSalida) {
                    mTotalAmount -= mSelectedPlayers.remove(i).getImporteTotal();
                    break;
                }
            }
        }
    }

    /**
     * Shifts past the header: adapter position 1 maps to index 0, and the header position or any
     * index past the end gives null.
     */
    private BookingInfoPlayer getItem(int position)
    {
        // Position 0 is the header
        position = position - 1;
        if(position >= 0 && position < mPlayers.size()) {
            return mPlayers.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        // Always one header plus one row per player, even when the list is empty.
        return mPlayers.size() + 1;
    }

    public float getTotalAmount() {
        return mTotalAmount;
    }

    /**
     * Returns the adapter's own list, so later selection changes show through to the caller and
     * caller changes affect the adapter.
     */
    public ArrayList<Integer> getSelectedPlayersSalidas() {
        return mSelectedPlayersSalidas;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
    
    /**
     * Returns the adapter's own list, kept parallel to getSelectedPlayersSalidas.
     */
    public ArrayList<BookingInfoPlayer> getSelectedPlayers() {
        return mSelectedPlayers;
    }
}
