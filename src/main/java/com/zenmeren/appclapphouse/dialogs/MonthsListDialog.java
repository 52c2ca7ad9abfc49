/*
 * Lists selectable month entries in a dialog and passes the user's choice on to a listener the
 * caller supplies. The entries come from setMAYWrappers, not from the arguments Bundle, and are
 * handed to a MonthsListAdapter when the view is built. The dialog registers itself as the
 * adapter's IOnMonthSelectionListener. Each selection callback is forwarded to the outer listener,
 * which then closes the dialog. The close button dismisses without notifying anyone.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.MAYWrapper;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.events.IOnMonthSelectionListener;
import com.zenmeren.appclapphouse.events.adapters.MonthsListAdapter;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

public class MonthsListDialog extends DialogFragment implements IOnMonthSelectionListener {

    public static final int LIST_TYPE_MONTHS = 1002;

    private int miListType;

    /**
     * Entries to show. They are held only in this field, so setMAYWrappers has to be called before
     * onCreateView for them to reach the adapter.
     */
    private ArrayList<MAYWrapper> mayWrappers;

    private String msMessage;

    /**
     * Outer listener that receives the forwarded selections; without it, selections are ignored.
     */
    private IOnMonthSelectionListener mOnMonthSelectedListener;

    private ArrayList<Integer> months = new ArrayList<>();

    /**
     * Passed unchanged to populateAdapter together with the entries.
     */
    private boolean isShowOld;

    /**
     * Packs the message, list type, months list and show-old flag into the arguments. The
     * displayed entries are supplied separately through setMAYWrappers.
     */
    public static MonthsListDialog newInstance(String sMessage, int iListType, ArrayList<Integer> months, boolean isShowOld) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DIALOG_MESSAGE", sMessage);
        args.putInt("EXTRA_DIALOG_LIST_TYPE", iListType);
        args.putIntegerArrayList("EXTRA_DIALOG_MONTHS_ARRAY", months);
        args.putBoolean("EXTRA_KEY_IS_SHOW_OLD", isShowOld);
        MonthsListDialog fragment = new MonthsListDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle oArguments = getArguments();
        if (oArguments != null) {
            if (oArguments.containsKey("EXTRA_DIALOG_MESSAGE")) {
                msMessage = StringUtils.getStringNullSafe(oArguments.getString("EXTRA_DIALOG_MESSAGE"));
            }
            if (oArguments.containsKey("EXTRA_DIALOG_LIST_TYPE")) {
                miListType = oArguments.getInt("EXTRA_DIALOG_LIST_TYPE", -1);
            }
            if (oArguments.containsKey("EXTRA_DIALOG_MONTHS_ARRAY")) {
                months = oArguments.getIntegerArrayList("EXTRA_DIALOG_MONTHS_ARRAY");
            }
            if (oArguments.containsKey("EXTRA_KEY_IS_SHOW_OLD")) {
                isShowOld = oArguments.getBoolean("EXTRA_KEY_IS_SHOW_OLD",false);
            }
        }
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_list, container, false);

        TextView tvMessage = (TextView) rootView.findViewById(R.id.dialog_list_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvMessage.setText(msMessage);

        RecyclerView rvRecycler = (RecyclerView) rootView.findViewById(R.id.dialog_list_recycler);
        rvRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both spacing arguments are 10 dp, converted to pixels for the current screen density.
        rvRecycler.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), DimensionUtils.getPixelsFromDPI(10)));
        // Passing this makes the dialog the adapter's selection listener, which is how taps reach
        // onMonthSelected and onMAYWrapperSelected below.
        MonthsListAdapter adapter = new MonthsListAdapter(getActivity(), this);
        rvRecycler.setAdapter(adapter);
        // Populated after setAdapter, using whatever mayWrappers holds at this moment.
        adapter.populateAdapter(mayWrappers, isShowOld);

        ViewGroup vClose = (ViewGroup) rootView.findViewById(R.id.dialog_list_close_button);
        TextView tvClose = (TextView) vClose.findViewById(R.id.lay_main_button_text);
        tvClose.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvClose.setText(I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));
        tvClose.setTextColor(getResources().getColor(R.color.color_23203F));
        // Closing here calls no listener.
        vClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    public void setOnMonthSelectionListener(IOnMonthSelectionListener onMonthSelectionListener) {
        mOnMonthSelectedListener = onMonthSelectionListener;
    }

    @Override
    public void onMonthSelected(int bookDate, String day) {
        // Dismisses only when a listener exists; with none set, a tap neither reports the choice
        // nor closes the dialog.
        if(mOnMonthSelectedListener != null) {
            mOnMonthSelectedListener.onMonthSelected(bookDate, day);
            dismiss();
        }
    }

    @Override
    public void onMAYWrapperSelected(MAYWrapper mayWrapper) {
        // Same forwarding rule as onMonthSelected, applied to the wrapper-based selection.
        if(mOnMonthSelectedListener != null) {
            mOnMonthSelectedListener.onMAYWrapperSelected(mayWrapper);
            dismiss();
        }
    }

    /**
     * The reference is stored as given and read in onCreateView.
     */
    public void setMAYWrappers(ArrayList<MAYWrapper> wrappers) {
        this.mayWrappers = wrappers;
    }
}
