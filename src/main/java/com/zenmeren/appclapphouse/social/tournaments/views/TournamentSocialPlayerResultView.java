/*
 * Compound view that shows one player's tournament result: avatar, formatted name, tournament
 * name, a position with a "of total" line, an optional action area and a separator. Each setter
 * stores its value and then redraws every field through updateViewWithData, so values can be set
 * in any order. Fields not yet set are drawn through getStringNullSafe. The action area starts
 * hidden and is shown only by showAction. Its click handler is set with setAction.
 */
package com.zenmeren.appclapphouse.social.tournaments.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.utils.TextFormatter;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

public class TournamentSocialPlayerResultView extends FrameLayout {

    ImageView mImgIcon;

    TextView mTvName;

    TextView mTvTournament;

    TextView mTvPosition;

    TextView mTvPositionTotal;

    ImageView mImgAction;

    ViewGroup mVgAction;

    View mSeparator;

    /**
     * View.inflate with this view as the root adds the layout to this FrameLayout and returns this
     * view. The lookups in init therefore search this view's own children.
     */
    View rootView;

    private String icon;

    private String name;

    private String lastName;

    private String tournament;

    private String position;

    private String positionTotal;

    public TournamentSocialPlayerResultView(Context context) {
        super(context);

        init(context);
    }

    public TournamentSocialPlayerResultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        // Inflo la vista
        rootView = inflate(context, R.layout.view_tournament_social_player_result, this);

        mImgIcon = (ImageView) rootView.findViewById(R.id.img_view_tournament_social_player_result_icon);

        mTvName = (TextView) rootView.findViewById(R.id.tv_view_tournament_social_player_result_name);
        mTvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mTvTournament = (TextView) rootView.findViewById(R.id.tv_view_tournament_social_player_result_tournament);
        mTvTournament.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mTvPosition = (TextView) rootView.findViewById(R.id.tv_view_tournament_social_player_result_position);
        mTvPosition.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        mTvPositionTotal = (TextView) rootView.findViewById(R.id.tv_view_tournament_social_player_result_position_total);
        mTvPositionTotal.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mImgAction = (ImageView) rootView.findViewById(R.id.img_view_tournament_social_player_result_action);
        mVgAction = (ViewGroup) rootView.findViewById(R.id.vg_view_tournament_social_player_result_action);

        mSeparator = rootView.findViewById(R.id.v_view_tournament_social_player_result_separator);

        // The action area stays hidden until a caller asks for it.
        showAction(false);
    }

    /**
     * Rebuilds every field from the stored strings on each call, so one setter causes a full
     * redraw, including a new image load.
     */
    private void updateViewWithData() {
        PicassoUtils.getInstance().loadImage(mImgIcon, StringUtils.getStringNullSafe(icon), R.drawable.ic_default_avatar_m);

        StringBuilder sb = new StringBuilder();
        // Example: name "ana" and lastName "Ruiz" give the bold text "ANA" followed by " Ruiz".
        // With an empty name the text starts with the space.
        if (!StringUtils.isEmpty(name)) {
            sb.append(TextFormatter.bold(name.toUpperCase()));
        }

        sb.append(" ").append(StringUtils.getStringNullSafe(lastName));

        // The name goes through Html.fromHtml so the markup from TextFormatter.bold renders as
        // bold.
        mTvName.setText(Html.fromHtml(sb.toString()));

        mTvTournament.setText(StringUtils.getStringNullSafe(tournament));

        // Both lines fill the translated format strings with the stored values.
        mTvPositionTotal.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SOCIAL_TOURNAMENTS_RESULTS_DE_X), StringUtils.getStringNullSafe(positionTotal)));
        mTvPosition.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SOCIAL_TOURNAMENTS_RESULTS_POSITION), StringUtils.getStringNullSafe(position)));
        // Only a position that parses as an integer between 1 and 3 gets the highlight colour. For
        // example, "2" is highlighted and "4" is not. A null or non-numeric position makes
        // parseInt throw, and the catch falls back to the normal colour.
        try {
            int pos = Integer.parseInt(position);

            if (pos > 0 && pos <= 3) {
                mTvPosition.setTextColor(mTvPosition.getContext().getResources().getColorStateList(R.color.tcs_color_d10f50_to_50a));
            } else {
                mTvPosition.setTextColor(mTvPosition.getContext().getResources().getColorStateList(R.color.tcs_23203f_to_alpha50));
            }
        } catch (Exception ex) {
            mTvPosition.setTextColor(mTvPosition.getContext().getResources().getColorStateList(R.color.tcs_23203f_to_alpha50));
        }
    }

    public void showSeparator(boolean show) {
        mSeparator.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Controls the whole action area. showImgAction separately toggles only the action image.
     */
    public void showAction(boolean show) {
        mVgAction.setVisibility(show ? VISIBLE : GONE);
    }

    public void showImgAction(boolean show) {
        mImgAction.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Name, last name and icon accept any value, including null or empty, and replace what was
     * stored.
     */
    public void setIcon(String icon) {
        this.icon = icon;

        updateViewWithData();
    }

    public void setName(String name) {
        this.name = name;

        updateViewWithData();
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;

        updateViewWithData();
    }

    /**
     * An empty or null tournament is ignored and the previous value is kept. setPosition and
     * setPositionTotal follow the same rule, so these fields cannot be cleared through their
     * setters.
     */
    public void setTournament(String tournament) {
        if (!StringUtils.isEmpty(tournament)) {
            this.tournament = tournament;
        }

        updateViewWithData();
    }

    public void setPosition(String position) {
        if (!StringUtils.isEmpty(position)) {
            this.position = position;
        }

        updateViewWithData();
    }

    public void setPositionTotal(String position) {
        if (!StringUtils.isEmpty(position)) {
            this.positionTotal = position;
        }

        updateViewWithData();
    }

    /**
     * The click handler goes on the action area, not on the action image, so a tap anywhere in
     * that area triggers it once the area is shown.
     */
    public void setAction(OnClickListener onClickAction) {
        mVgAction.setOnClickListener(onClickAction);
    }
}
