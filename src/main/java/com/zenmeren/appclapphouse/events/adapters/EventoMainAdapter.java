/*
 * Builds the tournament detail pager. Page 0 is always the main page, followed by a sponsor page,
 * a features list and a links list, each present only when the tournament has that content.
 * getCount counts the pages and also sets the three has-flags from the tournament; getItemViewType
 * and getSectionLabel read those flags, so getCount must run for the current tournament before
 * their answers hold. getItem creates the fragment for a page, attaches the matching click
 * listener and keeps a reference, so that setTournament can push a new tournament into the live
 * pages.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.events.fragments.EventItemListFragment;
import com.zenmeren.appclapphouse.events.fragments.EventItemMainFragment;
import com.zenmeren.appclapphouse.events.fragments.EventItemSponsorFragment;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

public class EventoMainAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private Tournament mTournament;

    /**
     * The most recently created fragment of each kind; setTournament updates these, and each is
     * replaced whenever getItem builds that page again.
     */
    private EventItemMainFragment mMainFragment;
    private EventItemSponsorFragment mSponsorFragment;
    private EventItemListFragment mFeaturesFragment;
    private EventItemListFragment mLinksFragment;

    private EventItemMainFragment.IOnMainButtonClickListener mOnMainButtonClickListener;
    private EventoFeaturesAdapter.IOnEventFeatureClickListener mOnFeatureClickListener;
    private EventoLinksAdapter.IOnEventLinkClickListener mOnLinksClickListener;

    /**
     * Set by getCount; all false until it first runs with a tournament.
     */
    private boolean mbhasCommercial = false;
    private boolean mbHasFeatures = false;
    private boolean mbHasLinks = false;

    /**
     * Section kinds returned by getItemViewType, not page positions; -1 marks a position with no
     * section.
     */
    public static final int EVENTO_SECTION_TYPE_MAIN = 0;
    public static final int EVENTO_SECTION_TYPE_COMMERCIAL = 1;
    public static final int EVENTO_SECTION_TYPE_FEATURES = 2;
    public static final int EVENTO_SECTION_TYPE_HIGHLIGHTS = 3;

    public EventoMainAdapter(FragmentManager fm, Context context, Tournament tournament, EventItemMainFragment.IOnMainButtonClickListener listener, EventoFeaturesAdapter.IOnEventFeatureClickListener listener1, EventoLinksAdapter.IOnEventLinkClickListener listener2) {
        super(fm);

        mContext = context;
        mTournament = tournament;

        mOnMainButtonClickListener = listener;
        mOnFeatureClickListener = listener1;
        mOnLinksClickListener = listener2;
    }

    /**
     * Stores the tournament for pages built later and forwards it to each fragment created so far;
     * the page set only changes when the pager next calls getCount.
     */
    public void setTournament(Tournament tournament) {
        mTournament = tournament;

        if (mMainFragment != null)
            mMainFragment.setTournament(tournament);

        if (mSponsorFragment != null)
            mSponsorFragment.setTournament(tournament);

        if (mFeaturesFragment != null)
            mFeaturesFragment.setTournament(tournament);

        if (mLinksFragment != null)
            mLinksFragment.setTournament(tournament);
    }

    @Override
    public Fragment getItem(int position) {
        // Maps the position to a section kind using the flags from the latest getCount.
        int type = getItemViewType(position);
        LogUtils.d("Items " + getCount() + " Position " + position + " View Type " + type);

        if (type == EVENTO_SECTION_TYPE_MAIN) {
            mMainFragment = EventItemMainFragment.newInstance(mTournament);
            mMainFragment.setOnMainButtonClickListener(mOnMainButtonClickListener);
            return mMainFragment;
        }
        else if (type == EVENTO_SECTION_TYPE_COMMERCIAL) {
            mSponsorFragment = EventItemSponsorFragment.newInstance(mTournament);
            return mSponsorFragment;
        }
        else if (type == EVENTO_SECTION_TYPE_FEATURES) {
            // list subsection 1: features
            mFeaturesFragment = EventItemListFragment.newInstance(mTournament, EventItemListFragment.MODE_FEATURES);
            mFeaturesFragment.setOnFeatureClickListener(mOnFeatureClickListener);
            return mFeaturesFragment;
        }
        else if (type == EVENTO_SECTION_TYPE_HIGHLIGHTS) {
            // list subsection 2: links
            mLinksFragment = EventItemListFragment.newInstance(mTournament, EventItemListFragment.MODE_LINKS);
            mLinksFragment.setOnLinksClickListener(mOnLinksClickListener);
            return mLinksFragment;
        }

       // Reached for type -1, that is, a position with no section under the current flags.
       return null;
    }

    /**
     * Pages follow the fixed order main, commercial, features, highlights, skipping absent ones,
     * so the kind at a position depends on which earlier sections exist. Example: a sponsor and
     * links but no features give three pages, where position 1 is commercial and position 2 is
     * highlights.
     */
    public int getItemViewType(int position) {
        if (position == 1) {
            if (mbhasCommercial) {
                return EVENTO_SECTION_TYPE_COMMERCIAL;
            }
            else {
                if (mbHasFeatures) {
                    return EVENTO_SECTION_TYPE_FEATURES;
                }
                else if (mbHasLinks) {
                    return EVENTO_SECTION_TYPE_HIGHLIGHTS;
                }
                else {
                    // Only the main page exists here, so position 1 has no section.
                    return -1;
                }
            }
        }
        else if (position == 2) {
            if (mbhasCommercial) {
                if (mbHasFeatures) {
                    return EVENTO_SECTION_TYPE_FEATURES;
                }
                else {
                    if (mbHasLinks) {
                        return EVENTO_SECTION_TYPE_HIGHLIGHTS;
                    }
                    else {
                        return -1;
                    }
                }
            }
            else {
                if (mbHasLinks) {
                    return EVENTO_SECTION_TYPE_HIGHLIGHTS;
                }
                else {
                    return -1;
                }
            }
        }
        else if (position == 3) {
            // Position 3 exists only when all four sections are present, making links the last
            // page.
            return EVENTO_SECTION_TYPE_HIGHLIGHTS;
        }

        // Position 0 and any position other than 1 to 3 map to the main page.
        return EVENTO_SECTION_TYPE_MAIN;
    }

    @Override
    public int getCount() {
        // Refreshes the flags as a side effect on every call so they track the current tournament;
        // a null tournament gives no pages and leaves the flags as last set.
        if (mTournament != null) {
            mbhasCommercial = !StringUtils.isEmpty(mTournament.getSponsorIcon());
            mbHasFeatures = mTournament.getFeaturesCount() > 0;
            mbHasLinks = mTournament.getLinksCount() > 0;

            // Example: a sponsor icon, zero features and two links give 1 + 1 + 0 + 1 = 3 pages.
            return 1 + (mbhasCommercial ? 1 : 0) + (mbHasFeatures ? 1 : 0) + (mbHasLinks ? 1 : 0);
        }

        return 0;
    }

    public String getSectionLabel(int position) {
        if (getItemViewType(position) == EVENTO_SECTION_TYPE_MAIN) {
            return I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SECTION_INSCRIPCIONES).toUpperCase();
        }
        else {
            if (getItemViewType(position) == EVENTO_SECTION_TYPE_COMMERCIAL) {
                return I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SECTION_PUBLICIDAD).toUpperCase();
            }
            else if (getItemViewType(position) == EVENTO_SECTION_TYPE_FEATURES) {
                return I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SECTION_CARACTERISTICAS).toUpperCase();
            }
            else if (getItemViewType(position) == EVENTO_SECTION_TYPE_HIGHLIGHTS) {
                return I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SECTION_DESTACADOS).toUpperCase();
            }
        }

        // Fallback for a position with no section; unlike the other labels it is not uppercased.
        return I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_TORNEOS);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages through
        // getItem, so sections that were added or removed take effect.
        return POSITION_NONE;
    }
}
