/*
 * Turns the first feature record of a Tournament into a flat list of icon, label, value and
 * description rows and shows them in a RecyclerView. populateAdapter rebuilds the list, and
 * onBindViewHolder then reads rows from it by position. Rows with a non-empty description show an
 * underlined value, and tapping them forwards the row to the registered
 * IOnEventFeatureClickListener. Each row is rebuilt from scratch on bind, so views reused by the
 * RecyclerView carry no state over from their previous row.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentFeature;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

/**
 * The adapter holds no tournament reference of its own, only the TFItem rows built by the last
 * populateAdapter call, so it shows nothing until that method has run.
 */
public class EventoFeaturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** Constants **/
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_REGULAR = 1;

	/** Data **/
	private ArrayList<TFItem> mFeatures;

	/** Context **/
	private Context mContext;

	/**
	 * Callback for a tap on a row that has a description, given the row's drawable id, translated
	 * label and description text.
	 */
	public interface IOnEventFeatureClickListener {
		void onEventFeatureClicked(int iconResourceId, String name, String description);
	}

	/** Callbacks **/
	private IOnEventFeatureClickListener mOnFeatureClickListener;

	/**
	 * The context is kept for its LayoutInflater in onCreateViewHolder; the list starts empty, so
	 * getItemCount is 0 before populateAdapter runs.
	 */
	public EventoFeaturesAdapter(Context context) {
		mFeatures = new ArrayList<EventoFeaturesAdapter.TFItem>();
		mContext = context;
	}

	/**
	 * A null listener is allowed, because the click handler checks for null before calling it.
	 */
	public void setOnFeatureClickListener(IOnEventFeatureClickListener listener) {
		mOnFeatureClickListener = listener;
	}

	/**
	 * Fills the list with the features of the tournament's first feature entry.
	 */
	public void populateAdapter(Tournament tournament) {
		// Clearing first means a null tournament, or one with no features, leaves an empty list
		// rather than the previous tournament's rows. The method only rebuilds the data, so the
		// RecyclerView has to be notified afterwards before it shows the new rows.
		mFeatures.clear();
		if (tournament != null) {
			ArrayList<TournamentFeature> features = tournament.getFeatures();
			if (features != null && features.size() > 0) {
				// Only index 0 is read; any further TournamentFeature entries in the list are
				// ignored.
				final TournamentFeature feature = features.get(0);
				if (feature != null) {
					// Rows are added in the fixed order of these checks, so the on-screen order is
					// access, formula, mode, gender, category, outs, holes and out bars. Each of
					// these text fields is skipped when StringUtils.isEmpty reports it empty.
					if (!StringUtils.isEmpty((feature.getTournamentAccess()))) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_acceso, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_ACCESS), StringUtils
								.getStringNullSafe(feature.getTournamentAccess()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureAccessDetails())));
					}
					if (!StringUtils.isEmpty(feature.getFormula())) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_formula, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_FORMULA), StringUtils
								.getStringNullSafe(feature.getFormula()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureFormulaDetails())));
					}
					if (!StringUtils.isEmpty(feature.getTournamentMode())) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_modalidad, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_MODALITY), StringUtils
								.getStringNullSafe(feature.getTournamentMode()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureModeDetails())));
					}
					if (!StringUtils.isEmpty(feature.getGender())) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_genero, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_GENDER), StringUtils
								.getStringNullSafe(feature.getGender()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureGenderDetails())));
					}
					if (!StringUtils.isEmpty(feature.getCategory())) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_categoria, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_CATEGORIES), StringUtils
								.getStringNullSafe(feature.getCategory()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureCategoryDetails())));
					}
					if (!StringUtils.isEmpty(feature.getTournamentOut())) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_salidas, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_OUTS), StringUtils
								.getStringNullSafe(feature.getTournamentOut()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureOutDetails())));
					}
					if (!StringUtils.isEmpty(feature.getTournamentFeatureHoles())) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_hoyos, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_HOLES), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureHoles()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureHolesDetails())));
					}
					if (!StringUtils.isEmpty(feature.getTournamentOutBar())) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_barras_salidas, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_OUT_BARS), StringUtils
								.getStringNullSafe(feature.getTournamentOutBar()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureOutBarDetails())));
					}
					// From here on a row is gated on its object field being non-null rather than
					// on the text shown. A row can therefore appear with an empty value when the
					// matching ...String getter returns null, which getStringNullSafe then
					// converts.
					if (feature.getTournamentFeatureSupplies() != null) {
						mFeatures
								.add(new TFItem(R.drawable.ic_ev_avituallamientos, I18nUtils
										.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_SUPPLIES),
										StringUtils
												.getStringNullSafe(feature.getTournamentFeatureSuppliesString()),
										StringUtils
												.getStringNullSafe(feature.getTournamentFeatureSuppliesDetails())));
					}
					if (feature.getTournamentFeatureWelcomeKit() != null) {
						mFeatures
								.add(new TFItem(R.drawable.ic_ev_kit_bienvenida, I18nUtils
										.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_WELCOME_KIT),
										StringUtils.getStringNullSafe(feature.getTournamentFeatureWelcomeKitString()),
										StringUtils.getStringNullSafe(feature.getTournamentFeatureWelcomeKitDetails())));
					}
					if (feature.getTournamentFeatureGifts() != null) {
						mFeatures
								.add(new TFItem(R.drawable.ic_ev_regalos, I18nUtils
										.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_GIT_RAFFLE),
										StringUtils.getStringNullSafe(feature.getTournamentFeatureGiftsString()),
										StringUtils.getStringNullSafe(feature.getTournamentFeatureGiftsDetails())));
					}
					if (feature.getTournamentFeatureSpecialPrizes() != null) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_premios, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_SPECIAL_PRIZES),
								StringUtils.getStringNullSafe(feature.getTournamentFeatureSpecialPrizesString()),
								StringUtils.getStringNullSafe(feature.getTournamentFeatureSpecialPrizesDetails())));
					}
					if (feature.getTournamentFeatureLimitations() != null) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_limitaciones, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_LIMITS), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureLimitationsString()), StringUtils
								.getStringNullSafe(feature.getTournamentFeatureLimitationsDetails())));
					}
					// The prize ceremony row picks its value from the mode: TRUE shows
					// getPrizeScheduleTime, and FALSE shows
					// getPrizeScheduleDetailsMoreDetailsString. Boolean.TRUE.equals avoids
					// unboxing, although null has already been excluded here.
					if (feature.getPrizeScheduleMode() != null) {
						mFeatures.add(new TFItem(R.drawable.ic_ev_hora, I18nUtils
								.getTranslatedResource(R.string.TR_TOURNAMENT_CHARACTERISTIC_PRIZE_CEREMONY),
								StringUtils.getStringNullSafe(Boolean.TRUE.equals(feature.getPrizeScheduleMode()) ? feature
										.getPrizeScheduleTime() : feature.getPrizeScheduleDetailsMoreDetailsString()),
								StringUtils.getStringNullSafe(feature.getPrizeScheduleDetails())));
					}
				}
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// getItemViewType returns TYPE_REGULAR whatever it is given, so the item_event_feature
		// layout and a FeatureViewHolder are what this method produces.
		if (getItemViewType(viewType) == TYPE_HEADER) {
			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = li.inflate(R.layout.item_event_simple_header, parent, false);
			return new HeaderViewHolder(v);
		} else {
			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = li.inflate(R.layout.item_event_feature, parent, false);
			return new FeatureViewHolder(v);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The instanceof checks below keep a holder of the other type from being cast and bound
		// with the wrong fields.
		if (getItemViewType(position) == TYPE_HEADER) {
			if (holder != null && holder instanceof HeaderViewHolder) {
				HeaderViewHolder vh = (HeaderViewHolder) holder;
				vh.tvName.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SECTION_CARACTERISTICAS)
						.toUpperCase());
			}
		} else {
			// getItem returns null for an out-of-range position, and the check below then leaves
			// the holder untouched.
			final TFItem feature = getItem(position);
			if (holder != null && holder instanceof FeatureViewHolder) {
				if (feature != null) {
					final FeatureViewHolder vh = (FeatureViewHolder) holder;
					try {
						// Errors from setImageResource are caught and logged so that a bad
						// drawable id does not stop the row's text from binding.
						vh.ivIcon.setImageResource(feature.getIconId());
					} catch (Exception e) {
						e.printStackTrace();
					}
					vh.tvName.setText(feature.getName());

					// use spans to add underline
					SpannableString ss = new SpannableString(feature.getValue());
					// A non-empty description marks the row as tappable: the whole value gets an
					// UnderlineSpan from 0 to its length, and the click handler captures this
					// row's TFItem.
					if (!StringUtils.isEmpty(feature.getDescription())) {
						ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						vh.content.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mOnFeatureClickListener != null) {
									mOnFeatureClickListener.onEventFeatureClicked(feature.getIconId(), feature
											.getName(), feature.getDescription());
								}
							}
						});
					} else {
						// Holders are reused for other positions, so a row without a description
						// must drop any listener and clickability left over from an earlier row
						// that had one.
						vh.content.setOnClickListener(null);
						vh.content.setClickable(false);
					}
					vh.tvValue.setText((ss));

					// The first row gets extra top spacing in dp: 20 on the left, top and right
					// and 5 at the bottom. Every other row gets back the padding saved when its
					// holder was built. Without this reset, a holder first bound at position 0
					// would keep the 20dp top padding when reused lower down.
					if (position == 0) {
						vh.content.setPadding(DimensionUtils.getPixelsFromDPI(20),
								DimensionUtils.getPixelsFromDPI(20), DimensionUtils.getPixelsFromDPI(20),
								DimensionUtils.getPixelsFromDPI(5));
					} else {
						vh.content.setPadding(vh.padLeft, vh.padTop, vh.padRight, vh.padBottom);
					}
				}
			}
		}
	}

	private TFItem getItem(int position) {
		// The bounds check makes out-of-range positions return null rather than throw
		// IndexOutOfBoundsException.
		if (position >= 0 && position < getItemCount()) {
			return mFeatures.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return mFeatures.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The position argument is not consulted, so every row is reported as TYPE_REGULAR.
		return TYPE_REGULAR;
	}

	/***************************************************************
	 * FEATURE ITEM
	 ***************************************************************/

	private class TFItem {
		/**
		 * Drawable resource id passed to setImageResource and handed back to the click listener.
		 */
		private int iconId;
		private String name;
		private String value;
		/**
		 * Text sent to the listener on tap; when it is empty the row is not clickable and its
		 * value is not underlined.
		 */
		private String description;

		public TFItem(int iconId, String name, String value, String description) {
			this.iconId = iconId;
			this.name = name;
			this.value = value;
			this.description = description;
		}

		public int getIconId() {
			return iconId;
		}

		public void setIconId(int iconId) {
			this.iconId = iconId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}

	/***************************************************************
	 * HEADER: VIEW HOLDER
	 ***************************************************************/

	private static class HeaderViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Title view that onBindViewHolder fills with the translated section name in upper case.
		 */
		protected TextView tvName;
		protected View content;

		public HeaderViewHolder(View view) {
			super(view);
			tvName = (TextView) view.findViewById(R.id.item_event_simple_header_title);
			tvName.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
			content = view;
		}
	}

	/***************************************************************
	 * FEATURE ROW: VIEW HOLDER
	 ***************************************************************/

	private static class FeatureViewHolder extends RecyclerView.ViewHolder {
		protected ImageView ivIcon;
		protected TextView tvName;
		protected TextView tvValue;
		protected View content;
		/**
		 * The layout's own padding, read once here, before onBindViewHolder changes it for
		 * position 0, so that rows at other positions can be reset to it.
		 */
		protected int padLeft;
		protected int padTop;
		protected int padRight;
		protected int padBottom;

		public FeatureViewHolder(View view) {
			super(view);
			ivIcon = (ImageView) view.findViewById(R.id.item_event_feature_icon);
			tvName = (TextView) view.findViewById(R.id.item_event_feature_name);
			tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			tvValue = (TextView) view.findViewById(R.id.item_event_feature_value);
			// Both text views get the regular typeface once here, so binding only has to set their
			// text.
			tvValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			content = view;
			padLeft = view.getPaddingLeft();
			padTop = view.getPaddingTop();
			padRight = view.getPaddingRight();
			padBottom = view.getPaddingBottom();
		}
	}
}
