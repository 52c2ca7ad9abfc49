/*
 * Checks in one Robolectric test that each layout of the social screens and dialogs holds the
 * views the app looks up by id, each of the expected type. table() maps each layout resource to an
 * array of rows built with v(type, ids...). In a row, a second or third id is looked up inside the
 * view found for the id before it. The helpers btn, emptyWithButton, progress and iconDialog
 * return ready-made groups of such rows, and join merges them with single rows. The test passes
 * the whole map to faults and fails with the messages it returns when the list is not empty.
 */
package com.zenmeren.appclapphouse;

import static com.zenmeren.appclapphouse.testing.LayoutTable.*;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The layouts of social and dialogs: each inflates with the app's theme and holds every view its
 * classes look up, of the type they cast it to. A lookup inside a view (a button's
 * lay_main_button_text, an empty section's image) is checked inside that view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialAndDialogsLayoutsTest {

    /** A button the code takes as a ViewGroup and whose lay_main_button_text it fills. */
    private static Object[][] btn(int id) {
        // Two rows per button: the id itself must be a ViewGroup, and lay_main_button_text must be
        // a TextView found inside that view, not anywhere in the layout. For example
        // btn(R.id.dialog_info_close_button) checks the close button and its own label, so a label
        // that exists only elsewhere in the layout does not satisfy the row.
        return new Object[][]{v(ViewGroup.class, id), v(TextView.class, id, R.id.lay_main_button_text)};
    }

    /** An empty section with image, text and button (layout_empty_section_with_button_*). */
    private static Object[][] emptyWithButton(int id) {
        // Five rows per container: the container, its image and text, the inner main button as a
        // ViewGroup, and that button's label three ids deep (container, then main button, then
        // text). Scoping every lookup to the container means each copy of the section is checked
        // on its own.
        return new Object[][]{v(ViewGroup.class, id),
                v(ImageView.class, id, R.id.layout_empty_section_with_button_image),
                v(TextView.class, id, R.id.layout_empty_section_with_button_text),
                v(ViewGroup.class, id, R.id.layout_empty_section_with_button_main_button),
                v(TextView.class, id, R.id.layout_empty_section_with_button_main_button, R.id.lay_main_button_text)};
    }

    /**
     * Rows for the progress overlay, looked up from the layout root with no scoping: the container
     * must be a RelativeLayout and the widget a ProgressWheel, not a plain ProgressBar. Joined
     * into the search screen and the bookings, buzzes, friends and tournaments fragments.
     */
    private static Object[][] progress() {
        return new Object[][]{v(RelativeLayout.class, R.id.progress_container), v(ProgressWheel.class, R.id.progress_widget)};
    }

    /** Titled dialog: icon, title, message, custom action button and a close text. */
    private static Object[][] iconDialog(int icon, int title, int message, int action, int close) {
        // Six rows in all: icon, title, message and close as single rows, then the two rows btn
        // adds for the action button. Close is checked only as a TextView here, while dialog_info
        // and dialog_list check their close control as a full button with a label.
        return join(new Object[][]{v(ImageView.class, icon), v(TextView.class, title), v(TextView.class, message),
                v(TextView.class, close)}, btn(action));
    }

    /**
     * Keyed by layout resource id; LinkedHashMap keeps insertion order, so anything that walks the
     * map meets the layouts in the order they are listed below.
     */
    private static Map<Integer, Object[][]> table() {
        Map<Integer, Object[][]> t = new LinkedHashMap<>();
        // The two empty containers hold the same layout_empty_section ids, so each image and text
        // is looked up inside its own container; a findViewById from the root would only ever
        // reach the first copy.
        t.put(R.layout.activity_search_friends, join(new Object[][]{
                v(Toolbar.class, R.id.toolbar), v(TextView.class, R.id.toolbar, R.id.toolbar_layout_center_label),
                v(EditText.class, R.id.et_search_friends_search), v(ImageView.class, R.id.img_search_friends_remove_search),
                v(TextView.class, R.id.tv_search_friends_cancel),
                v(TextView.class, R.id.activity_search_friends_empty_container, R.id.layout_empty_section_text),
                v(ImageView.class, R.id.activity_search_friends_empty_container, R.id.layout_empty_section_image),
                v(TextView.class, R.id.activity_search_friends_empty_search_container, R.id.layout_empty_section_text),
                v(ImageView.class, R.id.activity_search_friends_empty_search_container, R.id.layout_empty_section_image),
                v(RecyclerView.class, R.id.rv_search_friends_recycler_view),
                v(SwipeRefreshLayout.class, R.id.rv_search_friends_swipe_refresh)}, progress()));
        // Date and time each pair a ViewGroup container with a TextView for the chosen value, the
        // route block adds an EditText, and both the close and the custom action are full buttons
        // with labels.
        t.put(R.layout.dialog_booking, join(new Object[][]{
                v(TextView.class, R.id.dialog_booking_title), v(TextView.class, R.id.tv_dialog_booking_date_title),
                v(ViewGroup.class, R.id.container_dialog_booking_select_date), v(TextView.class, R.id.tv_dialog_booking_select_date),
                v(TextView.class, R.id.tv_dialog_booking_time_title), v(ViewGroup.class, R.id.container_dialog_booking_select_time),
                v(TextView.class, R.id.tv_dialog_booking_select_time), v(ViewGroup.class, R.id.tv_dialog_booking_route_container),
                v(TextView.class, R.id.tv_dialog_booking_route_title), v(EditText.class, R.id.et_dialog_booking_route_value),
                v(ViewGroup.class, R.id.container_dialog_booking_remove), v(TextView.class, R.id.tv_dialog_booking_remove)},
                btn(R.id.dialog_booking_close_button), btn(R.id.dialog_booking_custom_action_button)));
        // Only the custom action is a labelled button here; the close control is a plain TextView.
        t.put(R.layout.dialog_buzz_social, join(new Object[][]{
                v(TextView.class, R.id.dialog_buzz_social_title), v(TextView.class, R.id.dialog_buzz_social_message),
                v(TextView.class, R.id.dialog_buzz_social_close_button)}, btn(R.id.dialog_buzz_social_custom_action_button)));
        // iconDialog already returns a row array; join appends one single row, the ProgressBar, to
        // its six rows.
        t.put(R.layout.dialog_cancel_booking, join(iconDialog(R.id.dialog_cancel_booking_icon, R.id.dialog_cancel_booking_title,
                R.id.dialog_cancel_booking_message, R.id.dialog_cancel_booking_custom_action_button,
                R.id.dialog_cancel_booking_close_button), v(ProgressBar.class, R.id.dialog_cancel_booking_progress)));
        // The gallery, camera and random options are each checked as labelled buttons like the
        // main action, giving eight button rows besides the title and the cancel text.
        t.put(R.layout.dialog_change_avatar, join(new Object[][]{v(TextView.class, R.id.dialog_change_avatar_title),
                v(TextView.class, R.id.dialog_change_avatar_action_cancel)}, btn(R.id.dialog_change_avatar_action_button),
                btn(R.id.dialog_change_avatar_check_option_gallery), btn(R.id.dialog_change_avatar_check_option_camera),
                btn(R.id.dialog_change_avatar_check_option_random)));
        // The delete-account, friend-request, voucher-result, save-card and social-booking dialogs
        // have exactly the iconDialog shape and need no extra rows.
        t.put(R.layout.dialog_delete_account, iconDialog(R.id.dialog_delete_account_icon, R.id.dialog_delete_account_title,
                R.id.dialog_delete_account_message, R.id.dialog_delete_account_custom_action_button,
                R.id.dialog_delete_account_close_button));
        // No close control is checked for this dialog, and its scroll id must really be a
        // ScrollView.
        t.put(R.layout.dialog_event_feature, join(new Object[][]{v(ScrollView.class, R.id.dialog_event_feature_scroll),
                v(ImageView.class, R.id.dialog_event_feature_icon), v(TextView.class, R.id.dialog_event_feature_title),
                v(TextView.class, R.id.dialog_event_feature_message)}, btn(R.id.dialog_event_feature_custom_action_button)));
        t.put(R.layout.dialog_events_filter, join(new Object[][]{v(TextView.class, R.id.dialog_events_filter_title),
                v(TextView.class, R.id.dialog_events_filter_reset), v(RecyclerView.class, R.id.dialog_events_filter_recycler)},
                btn(R.id.dialog_events_filter_apply)));
        t.put(R.layout.dialog_friend_request, iconDialog(R.id.dialog_friend_request_icon, R.id.dialog_friend_request_title,
                R.id.dialog_friend_request_message, R.id.dialog_friend_request_custom_action_button,
                R.id.dialog_friend_request_close_button));
        t.put(R.layout.dialog_generate_voucher_result, iconDialog(R.id.dialog_generate_voucher_result_icon,
                R.id.dialog_generate_voucher_result_title, R.id.dialog_generate_voucher_result_message,
                R.id.dialog_generate_voucher_result_custom_action_button, R.id.dialog_generate_voucher_result_close_button));
        // Both controls of the info dialog are labelled buttons; StartFlowTest clicks
        // dialog_info_custom_action_button on the error dialog, so that id has to resolve in this
        // layout.
        t.put(R.layout.dialog_info, join(v(TextView.class, R.id.dialog_info_message),
                btn(R.id.dialog_info_custom_action_button), btn(R.id.dialog_info_close_button)));
        // join takes single rows and row groups in any mix: two single rows here, then the two
        // rows of the close button.
        t.put(R.layout.dialog_list, join(v(TextView.class, R.id.dialog_list_message),
                v(RecyclerView.class, R.id.dialog_list_recycler), btn(R.id.dialog_list_close_button)));
        t.put(R.layout.dialog_points_description, join(new Object[][]{v(TextView.class, R.id.dialog_points_title),
                v(TextView.class, R.id.dialog_points_message), v(ImageView.class, R.id.dialog_points_description_icon)},
                btn(R.id.dialog_points_custom_action_button)));
        t.put(R.layout.dialog_quick_inscription, join(v(TextView.class, R.id.dialog_quick_inscription_title),
                v(TextView.class, R.id.dialog_quick_inscription_message), btn(R.id.dialog_quick_inscription_action_button)));
        t.put(R.layout.dialog_save_card, iconDialog(R.id.dialog_save_card_icon, R.id.dialog_save_card_title,
                R.id.dialog_save_card_message, R.id.dialog_save_card_custom_action_button, R.id.dialog_save_card_close_button));
        // With no helper rows the array is written out directly, without join; the container is
        // checked as a LinearLayout, narrower than the ViewGroup used for most containers.
        t.put(R.layout.dialog_select_booking_facility, new Object[][]{v(TextView.class, R.id.dialog_select_booking_facility_title),
                v(LinearLayout.class, R.id.dialog_select_booking_facility_container),
                v(TextView.class, R.id.dialog_select_booking_facility_close_button)});
        // Four separate EditTexts, one per code box. The action button's lay_main_button_progress
        // is checked inside the button, in addition to the two rows btn adds for the same button.
        t.put(R.layout.dialog_self_checking_code_dialog, join(new Object[][]{
                v(TextView.class, R.id.dialog_self_checkin_code_title), v(TextView.class, R.id.dialog_self_checkin_code_message),
                v(EditText.class, R.id.dialog_self_checking_code_1), v(EditText.class, R.id.dialog_self_checking_code_2),
                v(EditText.class, R.id.dialog_self_checking_code_3), v(EditText.class, R.id.dialog_self_checking_code_4),
                v(ProgressBar.class, R.id.dialog_self_checkin_code_custom_action_button, R.id.lay_main_button_progress),
                v(TextView.class, R.id.dialog_self_checkin_code_close_button)},
                btn(R.id.dialog_self_checkin_code_custom_action_button)));
        // As in the code dialog, the action button is checked for its own progress bar and,
        // through btn, for itself and its label; a second ProgressBar is looked up at dialog
        // level.
        t.put(R.layout.dialog_simple_payment, join(new Object[][]{
                v(ViewGroup.class, R.id.dialog_simple_payment_buttons_container), v(ImageView.class, R.id.dialog_simple_payment_icon),
                v(TextView.class, R.id.dialog_simple_payment_title), v(TextView.class, R.id.dialog_simple_payment_price),
                v(TextView.class, R.id.dialog_simple_payment_message), v(RecyclerView.class, R.id.dialog_simple_payment_recycler),
                v(ProgressBar.class, R.id.dialog_simple_payment_custom_action_button, R.id.lay_main_button_progress),
                v(TextView.class, R.id.dialog_simple_payment_close_button), v(ProgressBar.class, R.id.dialog_simple_payment_progress)},
                btn(R.id.dialog_simple_payment_custom_action_button)));
        t.put(R.layout.dialog_social_booking, iconDialog(R.id.dialog_social_booking_icon, R.id.dialog_social_booking_title,
                R.id.dialog_social_booking_message, R.id.dialog_social_booking_custom_action_button,
                R.id.dialog_social_booking_close_button));
        // Here the close control is the labelled button, while discard is only text.
        t.put(R.layout.dialog_social_help, join(new Object[][]{v(TextView.class, R.id.dialog_social_help_title),
                v(TextView.class, R.id.dialog_social_help_message), v(TextView.class, R.id.dialog_social_help_discard)},
                btn(R.id.dialog_social_help_close_button)));
        // Three parts joined: the list and its refresh layout, the five rows of the empty section
        // scoped to frg_bookings_social_empty_container, and the two progress rows.
        t.put(R.layout.fragment_social_bookings, join(new Object[][]{
                v(RecyclerView.class, R.id.frg_bookings_social_recycler),
                v(SwipeRefreshLayout.class, R.id.rv_bookings_social_swipe_refresh)},
                emptyWithButton(R.id.frg_bookings_social_empty_container), progress()));
        // The two-button empty section's root, image, text and link are checked inside the empty
        // container. Its left and right buttons are looked up from the layout root through btn, as
        // are the two buzz action buttons. The what-is-buzz text, also declared for
        // item_social_buzz_header, is looked up from the root as well.
        t.put(R.layout.fragment_social_buzzes, join(new Object[][]{
                v(ViewGroup.class, R.id.frg_buzzes_social_main_container), v(RecyclerView.class, R.id.frg_social_buzzes_recycler),
                v(SwipeRefreshLayout.class, R.id.rv_social_buzzes_swipe_refresh),
                v(ViewGroup.class, R.id.frg_buzzes_social_empty_container),
                v(ViewGroup.class, R.id.frg_buzzes_social_empty_container, R.id.layout_empty_section_with_two_buttons_root),
                v(ImageView.class, R.id.frg_buzzes_social_empty_container, R.id.layout_empty_section_with_two_buttons_image),
                v(TextView.class, R.id.frg_buzzes_social_empty_container, R.id.layout_empty_section_with_two_buttons_text),
                v(TextView.class, R.id.frg_buzzes_social_empty_container, R.id.tv_empty_section_with_two_buttons_link),
                v(TextView.class, R.id.tv_social_buzzes_what_is_buzz)},
                btn(R.id.layout_empty_section_with_two_buttons_left_button),
                btn(R.id.layout_empty_section_with_two_buttons_right_button),
                btn(R.id.layout_social_buzzes_action_left_button), btn(R.id.layout_social_buzzes_action_right_button),
                progress()));
        // The add-friend control must be the Material library's FloatingActionButton.
        t.put(R.layout.fragment_social_friends, join(new Object[][]{
                v(ViewGroup.class, R.id.frg_friends_social_main_container), v(RecyclerView.class, R.id.frg_friends_social_recycler),
                v(SwipeRefreshLayout.class, R.id.rv_friends_social_swipe_refresh),
                v(FloatingActionButton.class, R.id.fab_friends_social_add_friend)},
                emptyWithButton(R.id.frg_friends_social_empty_container), progress()));
        // Containers only, all checked as ViewGroup, so no helper rows and no join.
        t.put(R.layout.fragment_social_main, new Object[][]{
                v(ViewGroup.class, R.id.act_dashboard_socbar_parent_container),
                v(ViewGroup.class, R.id.act_dashboard_socbar_friends_container),
                v(ViewGroup.class, R.id.act_dashboard_socbar_reservas_container),
                v(ViewGroup.class, R.id.act_dashboard_socbar_torneos_container),
                v(ViewGroup.class, R.id.frg_social_main_fragment_container)});
        // The two selector labels are plain TextViews; the empty section again uses the five-row
        // emptyWithButton group scoped to its own container.
        t.put(R.layout.fragment_social_tournaments, join(new Object[][]{
                v(ViewGroup.class, R.id.frg_tournaments_social_recycler_container),
                v(RecyclerView.class, R.id.frg_tournaments_social_recycler),
                v(SwipeRefreshLayout.class, R.id.rv_tournaments_social_swipe_refresh),
                v(TextView.class, R.id.tv_tournaments_social_selector_inscriptions),
                v(TextView.class, R.id.tv_tournaments_social_selector_results)},
                emptyWithButton(R.id.frg_tournaments_social_empty_container), progress()));
        t.put(R.layout.item_search_friend, new Object[][]{v(ImageView.class, R.id.img_item_search_friend_avatar),
                v(TextView.class, R.id.tv_item_search_friend_friend_name), v(ImageView.class, R.id.img_item_search_friend_action)});
        // The header is checked only as a View, so any view type passes; the tick box must be a
        // CheckBox.
        t.put(R.layout.item_select_friend, new Object[][]{v(View.class, R.id.sas_fr_top_header),
                v(ImageView.class, R.id.sas_fr_img_item_search_friend_avatar),
                v(TextView.class, R.id.sas_fr_tv_item_search_friend_friend_name),
                v(CheckBox.class, R.id.sas_fr_cb_item_search_friend_check)});
        t.put(R.layout.item_social_booking, new Object[][]{v(ImageView.class, R.id.img_item_social_booking_route_icon),
                v(TextView.class, R.id.tv_item_social_booking_title), v(TextView.class, R.id.tv_item_social_booking_day),
                v(TextView.class, R.id.tv_item_social_booking_hour), v(ImageView.class, R.id.img_item_social_booking_action),
                v(ViewGroup.class, R.id.vg_item_social_booking_players)});
        // The footer's lay_main_button ids are looked up from the layout root, not through btn,
        // which would need an enclosing button id to search inside.
        t.put(R.layout.item_social_booking_footer, new Object[][]{v(ViewGroup.class, R.id.lay_main_button_container),
                v(TextView.class, R.id.lay_main_button_text)});
        t.put(R.layout.item_social_booking_header, new Object[][]{v(TextView.class, R.id.tv_item_social_booking_header)});
        t.put(R.layout.item_social_buzz, new Object[][]{v(ViewGroup.class, R.id.ll_item_social_buzz_header),
                v(TextView.class, R.id.tv_item_social_buzz_header), v(ImageView.class, R.id.img_item_social_buzz_avatar),
                v(TextView.class, R.id.tv_item_social_buzz_name), v(TextView.class, R.id.tv_item_social_buzz_time)});
        // Same three ids as in fragment_social_buzzes, but here the action buttons are checked
        // only as ViewGroups, without their labels.
        t.put(R.layout.item_social_buzz_header, new Object[][]{v(TextView.class, R.id.tv_social_buzzes_what_is_buzz),
                v(ViewGroup.class, R.id.layout_social_buzzes_action_left_button),
                v(ViewGroup.class, R.id.layout_social_buzzes_action_right_button)});
        // The card must be an androidx CardView; the two action texts and the action image are
        // separate rows.
        t.put(R.layout.item_social_friend, new Object[][]{v(ViewGroup.class, R.id.ll_item_social_friend_header),
                v(TextView.class, R.id.tv_item_social_friend_header), v(CardView.class, R.id.card_item_social_friend),
                v(ImageView.class, R.id.img_item_social_friend_avatar), v(TextView.class, R.id.tv_item_social_friend_friend_name),
                v(ViewGroup.class, R.id.vg_item_social_friend_actions), v(TextView.class, R.id.tv_item_social_friend_action_1),
                v(TextView.class, R.id.tv_item_social_friend_action_2), v(ImageView.class, R.id.img_item_social_friend_action)});
        t.put(R.layout.item_social_tournament, new Object[][]{v(TextView.class, R.id.tv_item_social_tournament_title),
                v(TextView.class, R.id.tv_item_social_tournament_start_date),
                v(ImageView.class, R.id.img_item_social_tournament_action),
                v(ViewGroup.class, R.id.vg_item_social_tournament_players),
                v(ImageView.class, R.id.img_item_social_tournament_route_icon)});
        t.put(R.layout.layout_facility_button, new Object[][]{v(TextView.class, R.id.lay_facility_button_text),
                v(ImageView.class, R.id.lay_facility_button_icon)});
        // The separator, like the one in the tournament result view below, is checked only as a
        // View.
        t.put(R.layout.view_booking_social_player, new Object[][]{v(ImageView.class, R.id.img_view_booking_social_player_icon),
                v(TextView.class, R.id.tv_view_booking_social_player_name),
                v(TextView.class, R.id.tv_view_booking_social_player_hour),
                v(ViewGroup.class, R.id.vg_view_booking_social_player_action),
                v(View.class, R.id.v_view_booking_social_player_separator)});
        t.put(R.layout.view_tournament_social_player_result, new Object[][]{
                v(ImageView.class, R.id.img_view_tournament_social_player_result_icon),
                v(TextView.class, R.id.tv_view_tournament_social_player_result_name),
                v(TextView.class, R.id.tv_view_tournament_social_player_result_tournament),
                v(TextView.class, R.id.tv_view_tournament_social_player_result_position),
                v(TextView.class, R.id.tv_view_tournament_social_player_result_position_total),
                v(ImageView.class, R.id.img_view_tournament_social_player_result_action),
                v(ViewGroup.class, R.id.vg_view_tournament_social_player_result_action),
                v(View.class, R.id.v_view_tournament_social_player_result_separator)});
        return t;
    }

    @Test
    public void everyLayoutHoldsTheViewsItsClassesLookUp() {
        // faults returns a list of messages; String.join puts each on its own line of the failure
        // message, and the test passes only when the list is empty.
        List<String> faults = faults(table());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }
}
