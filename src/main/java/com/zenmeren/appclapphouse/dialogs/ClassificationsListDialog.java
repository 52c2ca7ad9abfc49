/*
 * Shows a message above a list of tournament classifications and hands the chosen one back to a
 * caller. The message and list type go through the fragment arguments into onCreate. The list
 * itself is injected into a plain field and given to the adapter in onCreateView, so inject must
 * be called before the view is created. The dialog acts as the adapter's selection listener and
 * forwards a selection to the outer listener before dismissing. The close button dismisses without
 * making a selection.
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
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.events.IOnClassificationSelectionListener;
import com.zenmeren.appclapphouse.events.adapters.ClassificationsListAdapter;
import com.zenmeren.appclapphouse.model.TournamentClassification;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

public class ClassificationsListDialog extends DialogFragment implements IOnClassificationSelectionListener {

    // FINALS
    public static final int LIST_TYPE_CLASS = 1003;

    // Variables
    private ArrayList<TournamentClassification> mClassifications = new ArrayList<>();
    private String msMessage;
    /**
     * Keeps the field default 0 when the arguments lack the key.
     */
    private int miListType;
    private RecyclerView mRecycler;
    private IOnClassificationSelectionListener mOnClassificationSelection;

    // Factory method
    public static ClassificationsListDialog newInstance(final String message, final int listType){
        Bundle args = new Bundle();
        args.putString("EXTRA_DIALOG_MESSAGE", message);
        args.putInt("EXTRA_DIALOG_LIST_TYPE", listType);

        ClassificationsListDialog fragment = new ClassificationsListDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null){
            if(args.containsKey("EXTRA_DIALOG_MESSAGE")){
                msMessage = StringUtils.getStringNullSafe(args.getString("EXTRA_DIALOG_MESSAGE"));
            }

            if(args.containsKey("EXTRA_DIALOG_LIST_TYPE")){
                miListType = args.getInt("EXTRA_DIALOG_LIST_TYPE", -1);
            }
        }

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);

        //Set dialog message
        TextView message = (TextView) view.findViewById(R.id.dialog_list_message);
        message.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        message.setText(msMessage);

        //Init recycler
        mRecycler = (RecyclerView) view.findViewById(R.id.dialog_list_recycler);

        //Create layout manager and set on the recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        //Add item decoration for the recycler
        mRecycler.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), DimensionUtils.getPixelsFromDPI(10)));

        //Set the adapter
        ClassificationsListAdapter adapter = new ClassificationsListAdapter(getActivity(), this);
        mRecycler.setAdapter(adapter);
        // The adapter gets the list held at this moment. A later inject swaps the field to a new
        // list, which this adapter doesn't see.
        adapter.populateAdapter(mClassifications);
        adapter.notifyDataSetChanged();

        //Init close button
        ViewGroup customButtonAction = (ViewGroup) view.findViewById(R.id.dialog_list_close_button);
        TextView customButtonAcceptText = (TextView) customButtonAction.findViewById(R.id.lay_main_button_text);
        customButtonAcceptText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        customButtonAcceptText.setText(I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));
        customButtonAcceptText.setTextColor(getResources().getColor(R.color.color_23203F));
        customButtonAction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //Set no title and custom background
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    public void setOnClassificationSelectionListener(final IOnClassificationSelectionListener listener){
        this.mOnClassificationSelection = listener;
    }

    @Override
    public void onClassificationSelection(TournamentClassification classification) {
        // With no outer listener, the selection is dropped and the dialog stays open.
        if(mOnClassificationSelection!=null){
            mOnClassificationSelection.onClassificationSelection(classification);
            dismiss();
        }
    }

    public void inject(ArrayList<TournamentClassification> list) {
        // The items are copied into a fresh list, so later changes to the caller's list don't
        // affect the dialog. A null argument makes addAll throw a NullPointerException.
        mClassifications = new ArrayList<>();
        mClassifications.addAll(list);
    }
}
