/*
 * Checks under Robolectric that each layout in a table holds the views the app's classes expect,
 * each with the expected view type, so a changed id or view type in XML fails here. table() maps
 * each layout resource id to its rows. The rows are built with v and all, and with the local
 * helpers btn, iconBtn, progressIn and progress. join merges single rows and groups of rows into
 * one Object[][] per layout. The one test passes the whole table to faults and fails with every
 * message that comes back, so a single run reports all broken layouts together.
 */
package com.zenmeren.appclapphouse;

import static com.zenmeren.appclapphouse.testing.LayoutTable.*;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.genericviewflow.CircleFlowIndicator;
import com.zenmeren.genericviewflow.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import me.relex.circleindicator.CircleIndicator;

/**
 * The layouts of events and bookings: each inflates with the app's theme and holds every view its
 * classes look up, of the type they cast it to. A lookup inside a view (a button's
 * lay_main_button_text, a toolbar's centre label) is checked inside that view; a lookup with no id
 * checks the root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventsAndBookingsLayoutsTest {

    /** A button the code takes as a ViewGroup and whose lay_main_button_text it fills. */
    private static Object[][] btn(int id) {
        // Two rows per button: the id itself as a ViewGroup, then a TextView looked up inside it.
        // For btn(R.id.item_evento_main_button) the second row pairs item_evento_main_button with
        // lay_main_button_text. A lay_main_button_text that exists elsewhere in the layout but not
        // inside this button does not satisfy that row.
        return new Object[][]{v(ViewGroup.class, id), v(TextView.class, id, R.id.lay_main_button_text)};
    }

    /** A button with an icon and a label (lay_main_button_with_icon_*). */
    private static Object[][] iconBtn(int id) {
        // Three rows: the button as a ViewGroup, then its icon and its label, both looked up
        // inside it. The icon row asks for IconicsImageView, not ImageView, so a plain ImageView
        // under that id does not pass.
        return new Object[][]{v(ViewGroup.class, id), v(IconicsImageView.class, id, R.id.lay_main_button_with_icon_icon),
                v(TextView.class, id, R.id.lay_main_button_with_icon_text)};
    }

    /** A wrapper the code shows and hides, holding the progress_container it turns visible once. */
    private static Object[][] progressIn(int id) {
        // Looser than progress(): the wrapper and the progress_container inside it only have to be
        // ViewGroups. progress() instead asks for a RelativeLayout at the top level of the layout.
        return new Object[][]{v(ViewGroup.class, id), v(ViewGroup.class, id, R.id.progress_container)};
    }

    /**
     * Rows for a screen that holds its progress views directly rather than inside a wrapper. Both
     * ids are looked up from the root, the container as a RelativeLayout and the widget as a
     * ProgressWheel.
     */
    private static Object[][] progress() {
        return new Object[][]{v(RelativeLayout.class, R.id.progress_container), v(ProgressWheel.class, R.id.progress_widget)};
    }

    /**
     * Builds the expected views of every layout covered here, keyed by layout resource id. A
     * layout whose rows come from one all(...) call goes in without join, and a layout with one or
     * two single rows is written as a literal array.
     */
    private static Map<Integer, Object[][]> table() {
        // LinkedHashMap keeps the layouts in the order they are put, so anything that walks the
        // table meets them in the order written below.
        Map<Integer, Object[][]> t = new LinkedHashMap<>();
        // Inscription detail screen: starts from the toolbar() rows, as every activity layout in
        // this table does except the photos one. It then needs a swipe layout, a ViewPager and a
        // CircleIndicator for the pager.
        t.put(R.layout.activity_event_inscription_detail, join(toolbar(),
                v(SwipeRefreshLayout.class, R.id.activity_inscription_detail_swipe),
                v(ViewPager.class, R.id.activity_inscription_detail_pager),
                v(CircleIndicator.class, R.id.activity_inscription_detail_pager_indicator)));
        // Same shape as the inscription detail screen: a swipe layout, a pager and a
        // CircleIndicator, each under its own act_event_main id.
        t.put(R.layout.activity_event_main, join(toolbar(), v(SwipeRefreshLayout.class, R.id.act_event_main_swipe_refresh),
                v(ViewPager.class, R.id.act_event_main_view_pager), v(CircleIndicator.class, R.id.act_event_main_pager_indicator)));
        // act_inscription_pro_empty_container appears twice, once in the ViewGroup list and again
        // as the parent of the empty-section text and image. Those two are looked up inside it
        // rather than from the root.
        t.put(R.layout.activity_inscripciones_pro, join(toolbar(), btn(R.id.act_inscription_pro_sign_button),
                progressIn(R.id.act_inscription_pro_progress),
                all(TextView.class, R.id.act_inscription_pro_title, R.id.act_inscription_pro_no_app_user_label,
                        R.id.act_inscription_pro_no_signup_label),
                all(ViewGroup.class, R.id.act_inscription_pro_root, R.id.act_inscription_pro_friends_search_container,
                        R.id.act_inscription_pro_empty_container, R.id.act_inscription_pro_no_app_user_container),
                v(ImageView.class, R.id.act_inscription_pro_search_icon_cancel),
                v(EditText.class, R.id.act_inscription_pro_search_box),
                v(TextView.class, R.id.act_inscription_pro_empty_container, R.id.layout_empty_section_text),
                v(ImageView.class, R.id.act_inscription_pro_empty_container, R.id.layout_empty_section_image),
                v(RecyclerView.class, R.id.act_inscription_pro_recycler_view),
                v(ClappHouseCheckBox.class, R.id.act_inscription_pro_no_app_user_check)));
        // Quick inscription: the legal check only has to be a plain CheckBox here, while other
        // rows in the table ask for ClappHouseCheckBox.
        t.put(R.layout.activity_quick_inscription, join(toolbar(), btn(R.id.act_quick_inscription_button),
                progressIn(R.id.act_quick_inscription_progress),
                all(TextView.class, R.id.act_quick_inscription_tournament_name, R.id.act_quick_inscription_date_value,
                        R.id.act_quick_inscription_play_options_label, R.id.act_quick_inscription_players_label,
                        R.id.act_quick_inscription_other_requests_label, R.id.act_quick_inscription_legal_label),
                all(ViewGroup.class, R.id.act_quick_inscription_play_options_container,
                        R.id.act_quick_inscription_players_container, R.id.act_quick_inscription_other_requests_container,
                        R.id.act_quick_inscription_legal_container),
                // Rows are added with LinearLayout params.
                all(LinearLayout.class, R.id.act_quick_inscription_play_options, R.id.act_quick_inscription_players_fields),
                v(EditText.class, R.id.act_quick_inscription_other_requests_value),
                v(CheckBox.class, R.id.act_quick_inscription_legal_check)));
        // Self check-in: the step labels, step images and separators are looked up from the
        // activity root. The lay_cs_header icon, title, message and progress are looked up inside
        // act_self_checking_payment_result_container. act_self_checking_close_button only has to
        // be a TextView, not a btn-style ViewGroup.
        t.put(R.layout.activity_self_checkin, join(toolbar(), btn(R.id.act_self_checking_custom_action_button),
                v(RecyclerView.class, R.id.act_self_checking_step_content_recycler),
                v(SwipeRefreshLayout.class, R.id.act_self_checking_swipe),
                v(ProgressBar.class, R.id.act_self_checking_step_progress),
                all(TextView.class, R.id.act_self_checkin_total_price, R.id.layout_checking_step_one,
                        R.id.layout_checking_step_two, R.id.layout_checking_step_three, R.id.act_self_checking_close_button),
                all(ImageView.class, R.id.layout_checking_step_one_image, R.id.layout_checking_step_two_image,
                        R.id.layout_checking_step_three_image),
                all(View.class, R.id.layout_checking_step_separator_left, R.id.layout_checking_step_separator_right),
                v(ScrollView.class, R.id.act_self_checking_payment_result_scroll),
                all(ViewGroup.class, R.id.act_self_checking_payment_result_container, R.id.act_self_checking_buttons_container),
                v(ImageView.class, R.id.act_self_checking_payment_result_container, R.id.lay_cs_header_icon),
                v(TextView.class, R.id.act_self_checking_payment_result_container, R.id.lay_cs_header_title),
                v(TextView.class, R.id.act_self_checking_payment_result_container, R.id.lay_cs_header_message),
                v(ProgressBar.class, R.id.act_self_checking_payment_result_container, R.id.lay_cs_header_progress)));
        // Classifications: the four lay_fix_header_class labels are looked up from this activity's
        // root, so the fixed header must be part of this layout's tree. The same four ids are
        // checked again on their own layout further down.
        t.put(R.layout.activity_tournament_clasificaciones, join(toolbar(), progressIn(R.id.act_tour_class_progress_container),
                v(RecyclerView.class, R.id.act_tour_class_list_recycler),
                all(TextView.class, R.id.act_tour_class_tu_clasificacion_label, R.id.act_tour_class_general_label,
                        R.id.lay_fix_header_class_pos_label, R.id.lay_fix_header_class_name_label,
                        R.id.lay_fix_header_class_hcp_label, R.id.lay_fix_header_class_resultado_label,
                        R.id.act_tour_class_no_inscrito, R.id.act_tour_class_subtorneo_value,
                        R.id.act_tour_class_standing_value, R.id.act_tour_class_standing_more_info_text),
                all(ImageView.class, R.id.act_tour_class_tu_clasificacion_bullet, R.id.act_tour_class_general_bullet),
                v(ScrollView.class, R.id.act_tour_class_user_header_container),
                all(ViewGroup.class, R.id.act_tour_class_user_header, R.id.act_tour_class_subtorneo_selector_container,
                        R.id.act_tour_class_standing_selector_container)));
        // Schedules: one all(...) call lists fifteen TextViews, the pdf link among them, which is
        // checked only as a TextView.
        t.put(R.layout.activity_tournament_horarios, join(toolbar(), progressIn(R.id.act_tour_horarios_progress_container),
                v(RecyclerView.class, R.id.act_tour_horarios_list_recycler),
                all(TextView.class, R.id.act_tour_horarios_tu_horario_label, R.id.act_tour_horarios_tu_hcp_label,
                        R.id.act_tour_horarios_todos_label, R.id.act_tour_horarios_list_fix_header_tee_label,
                        R.id.act_tour_horarios_list_fix_header_hour_label, R.id.act_tour_horarios_list_fix_header_name_label,
                        R.id.act_tour_horarios_list_fix_header_hcp_label, R.id.act_tour_horarios_subtorneo_value,
                        R.id.act_tour_horarios_tu_horario_value, R.id.act_tour_horarios_tu_horario_daytime,
                        R.id.act_tour_horarios_tu_hcp_value, R.id.act_tour_horarios_tu_tee_value,
                        R.id.act_tour_horarios_tu_tee_daytime, R.id.act_tour_horarios_header_no_inscrito,
                        R.id.act_tour_horarios_pdf_link),
                v(ImageView.class, R.id.act_tour_horarios_tu_horario_bullet),
                all(ViewGroup.class, R.id.act_tour_horarios_subtorneo_selector_container, R.id.act_tour_horarios_header)));
        // Photos screen: no toolbar rows. Its close button is a btn, the download icon must be an
        // IconicsImageView, and the detail part pairs a ViewFlow with a CircleFlowIndicator beside
        // the GridView.
        t.put(R.layout.activity_tournament_photos, join(btn(R.id.act_tournament_photos_close_button),
                v(ViewGroup.class, R.id.act_tournament_photos_detail_container),
                all(TextView.class, R.id.act_tournament_photos_title, R.id.act_tournament_photos_empty_list),
                v(IconicsImageView.class, R.id.act_tournament_photos_download),
                v(GridView.class, R.id.act_tournament_photos_gridview),
                v(ViewFlow.class, R.id.act_tournament_photos_detail_viewflow),
                v(CircleFlowIndicator.class, R.id.act_tournament_photos_detail_indicator)));
        // Player info dialog: the close button only has to be a View, while the custom action
        // button must be a ViewGroup holding lay_main_button_text.
        t.put(R.layout.dialog_booking_info_player, join(btn(R.id.dialog_booking_info_player_custom_action_button),
                all(TextView.class, R.id.dialog_booking_info_player_title, R.id.dialog_booking_info_player_message,
                        R.id.dialog_booking_info_player_total_price_label),
                v(RecyclerView.class, R.id.dialog_booking_info_player_info),
                v(View.class, R.id.dialog_booking_info_player_close_button)));
        // Bookings fragment: progress views sit at the top level via progress(). The footer button
        // is written out instead of using btn() because it must be a FrameLayout, not just any
        // ViewGroup. The friends advice text is looked up inside frg_bookings_main_friends_info.
        t.put(R.layout.fragment_bookings_main, join(progress(),
                v(ViewGroup.class, R.id.frg_bookings_main_footer),
                v(FrameLayout.class, R.id.container_item_booking_footer_do_booking),
                v(TextView.class, R.id.container_item_booking_footer_do_booking, R.id.lay_main_button_text),
                all(TextView.class, R.id.frg_bookings_main_num_reservas_header, R.id.frg_bookings_main_selector_current,
                        R.id.frg_bookings_main_selector_history),
                v(ViewGroup.class, R.id.frg_bookings_main_friends_info),
                v(TextView.class, R.id.frg_bookings_main_friends_info, R.id.tv_item_booking_friends_advice_description),
                v(SwipeRefreshLayout.class, R.id.sr_bookings), v(RecyclerView.class, R.id.rv_bookings)));
        // Tournaments fragment: the empty container must hold the image, text and main button of
        // layout_empty_section_with_button, each looked up inside it. The main button is checked
        // only as a ViewGroup, without its label, and the top adjuster is not checked here.
        t.put(R.layout.fragment_tournaments_main, join(progress(),
                all(TextView.class, R.id.frg_tournaments_selector_current, R.id.frg_tournaments_selector_history),
                v(SwipeRefreshLayout.class, R.id.frg_tournaments_swipe_refresh),
                v(ViewGroup.class, R.id.frg_tournaments_empty_container),
                v(ImageView.class, R.id.frg_tournaments_empty_container, R.id.layout_empty_section_with_button_image),
                v(TextView.class, R.id.frg_tournaments_empty_container, R.id.layout_empty_section_with_button_text),
                v(ViewGroup.class, R.id.frg_tournaments_empty_container, R.id.layout_empty_section_with_button_main_button),
                v(RecyclerView.class, R.id.frg_tournaments_recycler)));
        // Booking row: the root of item_booking must be a SwipeRevealLayout. The edit, delete and
        // checking actions are ViewGroups, each with its own ImageView icon id.
        t.put(R.layout.item_booking, join(v(SwipeRevealLayout.class),
                all(ViewGroup.class, R.id.container_item_booking_body, R.id.item_booking_edit_action,
                        R.id.item_booking_delete_action, R.id.item_booking_checking_action),
                all(TextView.class, R.id.tv_item_booking_day, R.id.tv_item_booking_hour, R.id.tv_item_booking_route),
                all(ImageView.class, R.id.item_booking_checking_state, R.id.item_booking_icon, R.id.item_booking_edit_action_icon,
                        R.id.item_booking_delete_action_icon, R.id.item_booking_checking_action_icon),
                all(View.class, R.id.item_booking_first_separator, R.id.item_booking_second_separator)));
        // A layout with a single expected view is written as a literal Object[][], since there is
        // nothing to join.
        t.put(R.layout.item_booking_empty, new Object[][]{v(TextView.class, R.id.tv_item_booking_empty_description)});
        // The same text id as the one looked up inside frg_bookings_main_friends_info, checked
        // here on its own layout.
        t.put(R.layout.item_booking_friends_advice, new Object[][]{
                v(TextView.class, R.id.tv_item_booking_friends_advice_description)});
        // Player row of the booking info dialog: the check must be a ClappHouseCheckBox, and the
        // forced separator only has to be a View.
        t.put(R.layout.item_booking_info_player, join(v(ClappHouseCheckBox.class, R.id.item_bip_check),
                all(TextView.class, R.id.item_bip_name, R.id.item_bip_price), v(ImageView.class, R.id.item_bip_disclosure),
                v(View.class, R.id.item_bip_forced_separator)));
        // all(...) already yields the rows as an Object[][], so it goes into the map without join.
        t.put(R.layout.item_booking_info_service, all(TextView.class, R.id.item_bis_name, R.id.item_bis_price));
        t.put(R.layout.item_event_feature, join(v(ImageView.class, R.id.item_event_feature_icon),
                all(TextView.class, R.id.item_event_feature_name, R.id.item_event_feature_value)));
        t.put(R.layout.item_event_link, new Object[][]{v(ImageView.class, R.id.item_event_link_icon),
                v(TextView.class, R.id.item_event_link_name)});
        // Pending payment row: the same shape as the player row, plus a date label.
        t.put(R.layout.item_event_pending_payment, join(v(ClappHouseCheckBox.class, R.id.item_epp_check),
                all(TextView.class, R.id.item_epp_name, R.id.item_epp_date, R.id.item_epp_price),
                v(ImageView.class, R.id.item_epp_disclosure), v(View.class, R.id.item_epp_forced_separator)));
        t.put(R.layout.item_event_simple_header, new Object[][]{v(TextView.class, R.id.item_event_simple_header_title)});
        t.put(R.layout.item_event_tarifa, join(v(ClappHouseCheckBox.class, R.id.item_event_tarifa_check),
                all(TextView.class, R.id.item_event_tarifa_name, R.id.item_event_tarifa_price)));
        // This row holds a RecyclerView of its own as well as a text.
        t.put(R.layout.item_evento_list, new Object[][]{v(RecyclerView.class, R.id.item_evento_list_recycler),
                v(TextView.class, R.id.item_evento_list_text)});
        // Main event card: two btn and three iconBtn calls give 2*2 + 3*3 = 13 rows. The
        // containers, labels, icons and separators are then listed by type. The root id
        // item_evento_main_root must be a NestedScrollView.
        t.put(R.layout.item_evento_main_activity, join(btn(R.id.item_evento_main_button),
                btn(R.id.item_evento_main_other_button), iconBtn(R.id.item_evento_main_horarios_button),
                iconBtn(R.id.item_evento_main_clasificaciones_button), iconBtn(R.id.item_evento_main_fotos_button),
                all(ViewGroup.class, R.id.item_evento_main_pending_payment, R.id.item_evento_main_date_container,
                        R.id.item_evento_main_location_container, R.id.item_evento_main_hour_container,
                        R.id.item_evento_main_type_container, R.id.item_evento_main_price_container,
                        R.id.item_evento_main_plazas_container, R.id.item_evento_main_puntos_container,
                        R.id.item_evento_main_countdown_container, R.id.item_evento_main_main_buttons_container,
                        R.id.item_evento_main_buttons_container),
                all(TextView.class, R.id.item_evento_main_pending_payment_label, R.id.item_evento_main_name,
                        R.id.item_evento_main_inscription_state, R.id.item_evento_main_date_value,
                        R.id.item_evento_main_location_value, R.id.item_evento_main_hour_value,
                        R.id.item_evento_main_type_value, R.id.item_evento_main_price_value,
                        R.id.item_evento_main_plazas_value, R.id.item_evento_main_puntos_value,
                        R.id.item_evento_main_privacy, R.id.item_evento_main_ver_inscripciones,
                        R.id.item_evento_main_countdown_value),
                all(ImageView.class, R.id.item_evento_main_header_background, R.id.item_evento_main_header_shape,
                        R.id.item_evento_main_header_icon,
                        R.id.item_evento_main_type_icon, R.id.item_evento_main_countdown_icon),
                all(View.class, R.id.item_evento_main_date_separator, R.id.item_evento_main_location_separator,
                        R.id.item_evento_main_hour_separator, R.id.item_evento_main_type_separator,
                        R.id.item_evento_main_price_separator, R.id.item_evento_main_plazas_separator,
                        R.id.item_evento_main_puntos_separator, R.id.item_evento_main_countdown_separator),
                // The header and info blocks are resized with LinearLayout params, the icon with
                // FrameLayout params, and the main button gets LinearLayout params.
                all(LinearLayout.class, R.id.item_evento_main_header_container, R.id.item_evento_main_info_container),
                v(NestedScrollView.class, R.id.item_evento_main_root)));
        t.put(R.layout.item_evento_sponsor, new Object[][]{v(ImageView.class, R.id.item_evento_sponsor_image),
                v(TextView.class, R.id.item_evento_sponsor_message)});
        // Filter row: header and name labels, an icon, and a check that must be a
        // ClappHouseCheckBox.
        t.put(R.layout.item_filter_list, join(all(TextView.class, R.id.item_filter_header, R.id.item_filter_name),
                v(ImageView.class, R.id.item_filter_icon), v(ClappHouseCheckBox.class, R.id.item_filter_check)));
        // Cancel and modify are both btn rows, so each needs its own lay_main_button_text inside
        // it.
        t.put(R.layout.item_inscription_detail, join(btn(R.id.item_inscription_detail_details_cancel),
                btn(R.id.item_inscription_detail_details_modify),
                all(TextView.class, R.id.item_inscription_detail_evento_main_name, R.id.item_inscription_detail_state,
                        R.id.item_inscription_detail_sent_label, R.id.item_inscription_detail_person_label),
                all(ViewGroup.class, R.id.item_inscription_detail_details_container,
                        R.id.item_inscription_detail_person_container, R.id.item_inscription_detail_sent_container)));
        t.put(R.layout.item_list_simple, new Object[][]{v(TextView.class, R.id.item_list_simple_text)});
        t.put(R.layout.item_photo_tournament, new Object[][]{v(ImageView.class, R.id.item_photo_tournament_image)});
        t.put(R.layout.item_photo_viewflow, new Object[][]{v(ImageView.class, R.id.item_photo_viewflow_image)});
        // Schedule row: the four column labels, matching the tee, hour, name and hcp labels of the
        // schedules screen's fixed header.
        t.put(R.layout.item_row_schedules, all(TextView.class, R.id.item_row_schedules_tee_label,
                R.id.item_row_schedules_hour_label, R.id.item_row_schedules_name_label, R.id.item_row_schedules_hcp_label));
        // Regular tournament row: the month header and the root are ViewGroups, and the icon must
        // be a CircleImageView rather than any ImageView.
        t.put(R.layout.item_tournament_regular, join(all(ViewGroup.class, R.id.item_tour_reg_month_header, R.id.item_tour_reg_root),
                all(TextView.class, R.id.item_tour_reg_month_header_name, R.id.item_tour_reg_name,
                        R.id.item_tour_reg_date_value, R.id.item_tour_reg_modalidad_value),
                all(ImageView.class, R.id.item_tour_reg_modalidad_icon, R.id.item_tour_reg_disclosure),
                v(CircleImageView.class, R.id.item_tour_reg_icon), v(View.class, R.id.item_tour_reg_separator)));
        t.put(R.layout.item_tournament_selector, new Object[][]{v(TextView.class, R.id.item_tour_selector_header)});
        // The root of this row must itself be a LinearLayout, because this v call carries no id.
        t.put(R.layout.item_user_classification, join(v(LinearLayout.class),
                all(TextView.class, R.id.item_user_class_position, R.id.item_user_class_total, R.id.item_user_class_en,
                        R.id.item_user_class_nombre)));
        // Checked on its own as well. The top adjuster is required here, but it is not among the
        // rows checked inside the tournaments fragment's empty container.
        t.put(R.layout.layout_empty_section_with_button, new Object[][]{
                v(ImageView.class, R.id.layout_empty_section_with_button_image),
                v(TextView.class, R.id.layout_empty_section_with_button_text),
                v(ViewGroup.class, R.id.layout_empty_section_with_button_main_button),
                v(View.class, R.id.layout_empty_section_with_button_top_adjuster)});
        // Month filter: one label plus twelve month TextViews in one all(...) call, thirteen rows
        // in total.
        t.put(R.layout.layout_event_month_filters, all(TextView.class, R.id.dialog_events_filter_months_label,
                R.id.dialog_events_filter_january, R.id.dialog_events_filter_february, R.id.dialog_events_filter_march,
                R.id.dialog_events_filter_april, R.id.dialog_events_filter_may, R.id.dialog_events_filter_june,
                R.id.dialog_events_filter_july, R.id.dialog_events_filter_august, R.id.dialog_events_filter_september,
                R.id.dialog_events_filter_october, R.id.dialog_events_filter_november, R.id.dialog_events_filter_december));
        // The fixed classification header, checked here on its own as well as through the
        // classifications activity.
        t.put(R.layout.layout_fix_header_classifications, all(TextView.class, R.id.lay_fix_header_class_pos_label,
                R.id.lay_fix_header_class_name_label, R.id.lay_fix_header_class_hcp_label,
                R.id.lay_fix_header_class_resultado_label));
        // The root only has to be a ViewGroup, and it holds a name label and a value label.
        t.put(R.layout.layout_inscription_detail_item, join(v(ViewGroup.class),
                all(TextView.class, R.id.layout_inscription_detail_item_name, R.id.layout_inscription_detail_item_value)));
        // The EditText's id has the same name as the layout. The clear icon sits beside it under a
        // ViewGroup root.
        t.put(R.layout.layout_quick_inscription_player, join(v(ViewGroup.class),
                v(EditText.class, R.id.layout_quick_inscription_player),
                v(ImageView.class, R.id.layout_quick_inscription_player_clear)));
        return t;
    }

    @Test
    public void everyLayoutHoldsTheViewsItsClassesLookUp() {
        // faults returns the messages for the table, and the test passes only when the list is
        // empty.
        List<String> faults = faults(table());
        // Joining the messages with newlines puts every one of them in the failure text, not only
        // the first.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }
}
