/*
 * Lets the user pick one sub-tournament from a list, shown in a dialog with a message and a close
 * button. The caller creates it with newInstance, hands over the items with inject before the view
 * is built, and registers a selection listener. The dialog is the adapter's own selection listener
 * and forwards each tap to the registered one. It dismisses itself after a forwarded tap, while
 * the close button only dismisses.
 */
package com.zenmeren.appclapphouse.dialogs;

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
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.events.IOnSubTournamentSelectionListener;
import com.zenmeren.appclapphouse.events.adapters.SubTournamentsListAdapter;
import com.zenmeren.appclapphouse.model.SubTournament;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

public class SubTournamentsListDialog extends DialogFragment implements IOnSubTournamentSelectionListener
{
    /**
     * A value callers can pass as iListType to newInstance; it ends up in miListType.
     */
    public static final int                         LIST_TYPE_CLASS = 1003;

    private RecyclerView                            mRecycler;
    /**
     * Starts empty, so onCreateView can fill the adapter even if inject was never called; the list
     * is then shown empty.
     */
    private ArrayList<SubTournament>                mSubTournaments = new ArrayList<>();

    /**
     * The external receiver of selections, held only in memory and therefore lost when the
     * fragment is recreated.
     */
    private IOnSubTournamentSelectionListener       mOnSubTournamentSelection;

    private int                                     miListType;
    private String                                  msMessage;

    public static SubTournamentsListDialog newInstance (String sMessageIn, int iListType)
    {
        Bundle args = new Bundle();

        args.putString ("EXTRA_DIALOG_MESSAGE", sMessageIn);
        args.putInt ("EXTRA_DIALOG_LIST_TYPE", iListType);

        SubTournamentsListDialog dialog = new SubTournamentsListDialog();
        dialog.setArguments (args);

        return dialog;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        Bundle args = getArguments();
        if (args != null)
        {
            if (args.containsKey ("EXTRA_DIALOG_MESSAGE")) {
                msMessage = StringUtils.getStringNullSafe (args.getString ("EXTRA_DIALOG_MESSAGE"));
            }

            if (args.containsKey ("EXTRA_DIALOG_LIST_TYPE")) {
                // The -1 default applies only when the key maps to a non-int value, because
                // containsKey already rules out a missing key.
                miListType = args.getInt ("EXTRA_DIALOG_LIST_TYPE", -1);
            }
        }

        setStyle (STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate (R.layout.dialog_list, container, false);

        TextView tvMessage = (TextView) view.findViewById (R.id.dialog_list_message);
        tvMessage.setTypeface (FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvMessage.setText (msMessage);

        mRecycler = (RecyclerView) view.findViewById (R.id.dialog_list_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager (getActivity());

        mRecycler.setLayoutManager (mLayoutManager);
        // Passes 10 dp, converted to pixels, for both spacing values of the item decoration.
        mRecycler.addItemDecoration (new VerticalAndBottomSpaceItemDecoration (DimensionUtils.getPixelsFromDPI (10), DimensionUtils.getPixelsFromDPI (10)));

        SubTournamentsListAdapter mAdapter = new SubTournamentsListAdapter (getActivity(), this);
        mRecycler.setAdapter (mAdapter);

        // The adapter is filled only here, so inject must run before the view is created. Later
        // calls replace the field but do not refresh the list on screen.
        mAdapter.populateAdapter (mSubTournaments);
        mAdapter.notifyDataSetChanged();

        ViewGroup vCancel = (ViewGroup) view.findViewById (R.id.dialog_list_close_button);
        TextView tvCancel = (TextView) vCancel.findViewById (R.id.lay_main_button_text);
        tvCancel.setTypeface (FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvCancel.setText (I18nUtils.getTranslatedResource (R.string.TR_DIALOG_INFO_CERRAR));
        tvCancel.setTextColor (getResources().getColor (R.color.color_23203F));

        vCancel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick (View view)
            {
                dismiss();
            }
        });

        getDialog().getWindow().setBackgroundDrawable (getResources().getDrawable (R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature (Window.FEATURE_NO_TITLE);

        return view;
    }

    public void setOnSubTournamentSelection (IOnSubTournamentSelectionListener onSubTournamentSelectionIn)
    {
        mOnSubTournamentSelection = onSubTournamentSelectionIn;
    }

    /**
     * Copies the items into a new list, so later changes to the caller's list do not alter the
     * dialog's contents. The SubTournament objects themselves are shared. A null list throws from
     * addAll.
     */
    public void inject (ArrayList<SubTournament> subTournamentsIn)
    {
        mSubTournaments = new ArrayList<>();
        mSubTournaments.addAll (subTournamentsIn);
    }

    /**
     * Called by the adapter when an item is tapped. With no external listener the tap is ignored
     * and the dialog stays open; for example, a tap before setOnSubTournamentSelection does
     * nothing.
     */
    @Override
    public void onSubTournamentSelection (SubTournament subTournamentIn)
    {
        if (mOnSubTournamentSelection != null)
        {
            mOnSubTournamentSelection.onSubTournamentSelection (subTournamentIn);

            dismiss();
        }
    }
}
