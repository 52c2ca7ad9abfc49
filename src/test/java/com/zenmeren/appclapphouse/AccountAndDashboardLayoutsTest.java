/*
 * Runs under Robolectric with the plain android.app.Application and checks that app layouts
 * contain the views their code expects. table maps each layout resource id to its expected rows.
 * The rows come from small helpers that describe repeated shapes such as buttons, form fields,
 * loading overlays, empty sections, step markers and drawer entries. The single test passes the
 * whole table to faults and fails with every message it returns, so one run reports all problems
 * together.
 */
package com.zenmeren.appclapphouse;

import static com.zenmeren.appclapphouse.testing.LayoutTable.*;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.budiyev.android.codescanner.CodeScannerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.iconics.view.IconicsImageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tuann.floatingactionbuttonexpandable.FloatingActionButtonExpandable;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.custom.ClappHouseSwitch;
import com.zenmeren.commons.widget.LandscapeImageView;
import com.zenmeren.commons.widget.SquaredImageView;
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

/**
 * The layouts of account, activities, dashboard, wizard, preferences, configuracion, contact,
 * information, myclubs, payment, points, vouchers, links, notifications and custom: each inflates
 * with the app's theme and holds every view its classes look up, of the type they cast it to. A
 * lookup made inside a view (a button's lay_main_button_text, a form field's value) is checked
 * inside that view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountAndDashboardLayoutsTest {

    /**
     * Extends toolbar() with the right-hand icon, an ImageView checked inside R.id.toolbar.
     * activity_dashboard_main and activity_container use this variant; the other toolbar screens
     * use plain toolbar().
     */
    private static Object[][] toolbarWithIcon() {
        return join(toolbar(), v(ImageView.class, R.id.toolbar, R.id.toolbar_right_icon));
    }

    /** A button the code takes as a FrameLayout (or ViewGroup) and whose lay_main_button_text it fills. */
    private static Object[][] btn(Class<?> type, int id) {
        // Returns two rows: the button root with the caller's type, and its label inside it.
        // FrameLayout checks the stricter cast some screens make. ViewGroup or View suits screens
        // that only need a container; act_voucher_detail_action_button, for example, is checked
        // only as a View.
        return new Object[][]{v(type, id), v(TextView.class, id, R.id.lay_main_button_text)};
    }

    private static Object[][] progress() {
        // The loading overlay pair: a RelativeLayout container and a ProgressWheel.
        // activity_golf_clubs, activity_profile, fragment_preferences, activity_configuracion,
        // fragment_contact_main, activity_mis_clubs and fragment_notifications_main all reuse it.
        return new Object[][]{v(RelativeLayout.class, R.id.progress_container), v(ProgressWheel.class, R.id.progress_widget)};
    }

    /** A form field: its value (of the given type) and info icon, and the label when the code fills it. */
    private static Object[][] field(int id, Class<?> value, boolean label) {
        // The field root only has to be a ViewGroup, while the value takes the caller's type.
        // activity_create_account's club field passes TextView, and its typed fields pass
        // EditText.
        Object[][] f = {v(ViewGroup.class, id), v(value, id, R.id.lay_form_field_standard_value),
                v(ImageView.class, id, R.id.lay_form_field_standard_info_icon)};
        // The label row is added only when label is true, giving four rows instead of three.
        // activity_check_identity passes true for its four fields (16 rows).
        // activity_create_account passes false for its three (9 rows), so its fields are not
        // required to have a label.
        return label ? join(f, v(TextView.class, id, R.id.lay_form_field_standard_value_label)) : f;
    }

    private static Object[][] emptyWithButton(int id) {
        // Returns the container plus its image, text and main button, each looked up under the
        // container's id. This lets activity_information and activity_links pass their own
        // container ids while sharing the same inner ids.
        return new Object[][]{v(ViewGroup.class, id), v(ImageView.class, id, R.id.layout_empty_section_with_button_image),
                v(TextView.class, id, R.id.layout_empty_section_with_button_text),
                v(ViewGroup.class, id, R.id.layout_empty_section_with_button_main_button)};
    }

    /** The three step markers of the ball and token flows. */
    private static Object[][] steps() {
        // Eight rows, none with a parent id: three TextView markers, three ImageView markers and
        // two separators. activity_get_balls and activity_purchase_tokens both include the whole
        // set.
        return new Object[][]{v(TextView.class, R.id.layout_checking_step_one), v(TextView.class, R.id.layout_checking_step_two),
                v(TextView.class, R.id.layout_checking_step_three), v(ImageView.class, R.id.layout_checking_step_one_image),
                v(ImageView.class, R.id.layout_checking_step_two_image), v(ImageView.class, R.id.layout_checking_step_three_image),
                v(View.class, R.id.layout_checking_step_separator_left), v(View.class, R.id.layout_checking_step_separator_right)};
    }

    /** A drawer entry: a LinearLayout with icon and label. */
    private static Object[][] menuItem(Class<?> type, int id) {
        // The entry's own type is the caller's. activity_dashboard_main checks three entries as
        // LinearLayout but act_dashboard_item_configuracion only as ViewGroup.
        return new Object[][]{v(type, id), v(TextView.class, id, R.id.layout_menu_item_icon_label),
                v(ImageView.class, id, R.id.layout_menu_item_icon)};
    }

    private static Object[][] bottomButton(int id) {
        // Returns a bottom-bar slot: its container, plus an icon and a notifications counter found
        // inside it. activity_dashboard_main adds four slots (one, two, four and five), 12 rows in
        // all, and checks its home button separately as an ImageView.
        return new Object[][]{v(ViewGroup.class, id), v(ImageView.class, id, R.id.item_bottom_button_icon),
                v(TextView.class, id, R.id.item_bottom_button_notifications)};
    }

    private static Map<Integer, Object[][]> table() {
        // A LinkedHashMap keeps insertion order, so any walk over the table meets layouts in the
        // order written below. A second put for the same layout would replace the first, so all of
        // a layout's rows must go in one entry.
        Map<Integer, Object[][]> t = new LinkedHashMap<>();
        // account
        t.put(R.layout.activity_activate, join(toolbar(), v(TextView.class, R.id.tv_activate_description),
                v(EditText.class, R.id.et_activate_code), btn(FrameLayout.class, R.id.act_activate_activate_app),
                v(TextView.class, R.id.tv_activate_send_code)));
        // Toolbar, description and footnotes, plus four labelled EditText fields (name, last name,
        // email, phone) at four rows each. The send button is cast to FrameLayout.
        t.put(R.layout.activity_check_identity, join(toolbar(), v(TextView.class, R.id.tv_check_identity_description),
                field(R.id.act_check_identity_form_name, EditText.class, true),
                field(R.id.act_check_identity_form_last_name, EditText.class, true),
                field(R.id.act_check_identity_form_email, EditText.class, true),
                field(R.id.act_check_identity_form_phone, EditText.class, true),
                btn(FrameLayout.class, R.id.act_check_identity_send_validation_code),
                v(TextView.class, R.id.tv_check_identity_all_fields), v(TextView.class, R.id.tv_check_identity_information_1),
                v(TextView.class, R.id.tv_check_identity_information_2)));
        // Has no toolbar. The background image and titles are checked one by one, and the terms
        // row needs a plain Android CheckBox inside a ViewGroup container.
        t.put(R.layout.activity_create_account, join(v(ImageView.class, R.id.act_create_account_background_image),
                v(TextView.class, R.id.act_create_account_title), v(TextView.class, R.id.act_create_account_form_title),
                v(TextView.class, R.id.act_create_account_form_subtitle), btn(FrameLayout.class, R.id.act_create_account_validar_button),
                v(TextView.class, R.id.act_create_account_powered_text),
                field(R.id.act_create_account_form_club, TextView.class, false),
                field(R.id.act_create_account_form_codigo_cliente, EditText.class, false),
                field(R.id.act_create_account_form_first_surname, EditText.class, false),
                v(TextView.class, R.id.act_create_account_accept_terms_text),
                v(CheckBox.class, R.id.act_create_account_accept_terms_checkbox),
                v(ViewGroup.class, R.id.act_create_account_accept_terms_container)));
        // A searchable club list: a back ImageView, an EditText search box, an IconicsImageView
        // close icon, the RecyclerView, and the loading overlay at the end.
        t.put(R.layout.activity_golf_clubs, join(v(ImageView.class, R.id.act_golf_clubs_back),
                v(TextView.class, R.id.act_golf_clubs_list_title), v(RecyclerView.class, R.id.act_golf_clubs_list),
                v(EditText.class, R.id.act_golf_clubs_list_buscador),
                v(IconicsImageView.class, R.id.act_golf_clubs_list_buscador_icon_close), progress()));
        t.put(R.layout.item_list_club_simple, join(v(ImageView.class, R.id.item_list_club_simple_icon),
                v(TextView.class, R.id.item_list_club_simple_text)));
        // Uses the platform CheckBox, whereas the preference and notification rows below use
        // ClappHouseCheckBox.
        t.put(R.layout.item_country_selection, join(v(CheckBox.class, R.id.item_country_selection_checkbox),
                v(TextView.class, R.id.item_country_selection_text), v(View.class, R.id.item_country_selection_separator)));
        // The largest entry. Besides the overlay, send button, CircleImageView avatar, four
        // LinearLayout containers and five EditTexts, four grouped lists require 14 ViewGroups, 4
        // Views, 8 ImageViews and 28 TextViews. et_profile_life_in and et_profile_language are in
        // the TextView group, so a TextView is all they must be.
        t.put(R.layout.activity_profile, join(progress(), btn(FrameLayout.class, R.id.act_profile_send),
                v(CircleImageView.class, R.id.act_profile_personal_avatar), v(ViewGroup.class, R.id.act_profile_avatar_change),
                v(LinearLayout.class, R.id.container_profile_genders), v(LinearLayout.class, R.id.container_profile_interests),
                v(LinearLayout.class, R.id.container_profile_play_days), v(LinearLayout.class, R.id.container_profile_play_hours),
                v(EditText.class, R.id.et_profile_postal_code), v(EditText.class, R.id.act_profile_license_value),
                v(EditText.class, R.id.act_profile_license_pnp_value), v(EditText.class, R.id.act_profile_hcp_pnp_value),
                v(EditText.class, R.id.act_profile_email_value),
                all(ViewGroup.class, R.id.act_profile_title_container, R.id.act_profile_personal_info_container,
                        R.id.act_profile_email_container, R.id.act_profile_license_container,
                        R.id.act_profile_preferences_container, R.id.act_profile_birth_info_container,
                        R.id.container_et_profile_born_date, R.id.container_et_profile_life_in,
                        R.id.container_et_profile_language, R.id.act_profile_interests_full_container,
                        R.id.act_profile_days_hours_full_container, R.id.act_profile_license_pnp_container,
                        R.id.act_profile_hcp_pnp_container, R.id.act_profile_hcp_pnp_adjuster_container),
                all(View.class, R.id.act_profile_preferences_line_separator, R.id.act_profile_interests_separator,
                        R.id.act_profile_days_hours_separator, R.id.container_profile_days_inner_separator),
                all(ImageView.class, R.id.act_profile_postal_code_bullet, R.id.img_profile_language_info,
                        R.id.img_profile_interests_info, R.id.img_profile_play_day_info,
                        R.id.act_profile_personal_info_clientcode_bullet, R.id.act_profile_license_bullet,
                        R.id.act_profile_license_pnp_bullet, R.id.act_profile_phone_info),
                all(TextView.class, R.id.tv_profile_delete, R.id.tv_profile_title, R.id.tv_profile_sex_title,
                        R.id.tv_profile_born_date_title, R.id.tv_profile_life_in_title, R.id.tv_profile_born_date,
                        R.id.et_profile_life_in, R.id.tv_profile_postal_code_title, R.id.tv_profile_language_title,
                        R.id.et_profile_language, R.id.tv_profile_interests_title, R.id.tv_profile_play_day_title,
                        R.id.tv_profile_skip, R.id.act_profile_personal_info_name_value,
                        R.id.act_profile_personal_info_surname_value, R.id.act_profile_personal_info_clientcode_label,
                        R.id.act_profile_personal_info_clientcode_value, R.id.act_profile_license_label,
                        R.id.act_profile_license_pnp_label, R.id.act_profile_hcp_label, R.id.act_profile_hcp_pnp_label,
                        R.id.act_profile_hcp_value, R.id.act_profile_hcp_update, R.id.act_profile_hcp_status_update,
                        R.id.act_profile_hcp_pnp_status_update, R.id.act_profile_email_label,
                        R.id.act_profile_phone_label, R.id.act_profile_phone_value)));
        // The full license screen: a root ViewGroup, a swipe-to-refresh wrapper, the QR ImageView
        // and four TextViews, including the user name and client type.
        t.put(R.layout.activity_digital_license_detail, join(v(ViewGroup.class, R.id.activity_digital_license_root),
                v(SwipeRefreshLayout.class, R.id.activity_digital_license_detail_swipe),
                v(ImageView.class, R.id.activity_digital_license_detail_qr),
                all(TextView.class, R.id.activity_digital_license_detail_license_name,
                        R.id.activity_digital_license_detail_generated, R.id.activity_digital_license_detail_user_name,
                        R.id.activity_digital_license_detail_client_type)));
        // Mirrors activity_digital_license_detail with _minimal_ ids. It keeps the root, swipe,
        // QR, license name and generated text, drops the user name and client type, and adds a
        // close ImageView.
        t.put(R.layout.activity_digital_license_detail_minimal, join(
                v(ViewGroup.class, R.id.activity_digital_license_detail_minimal_root),
                v(SwipeRefreshLayout.class, R.id.activity_digital_license_detail_minimal_swipe),
                v(ImageView.class, R.id.activity_digital_license_detail_minimal_qr),
                v(TextView.class, R.id.activity_digital_license_detail_minimal_license_name),
                v(TextView.class, R.id.activity_digital_license_detail_minimal_generated),
                v(ImageView.class, R.id.activity_digital_license_detail_minimal_close)));
        // A title, a swipe wrapper and a LinearLayout container for the license types; each type
        // is checked through item_digital_license_type below.
        t.put(R.layout.activity_digital_license_types, join(v(TextView.class, R.id.activity_digital_license_types_title),
                v(SwipeRefreshLayout.class, R.id.activity_digital_license_types_swipe),
                v(LinearLayout.class, R.id.activity_digital_license_types_container)));
        t.put(R.layout.item_digital_license_type, join(v(ImageView.class, R.id.item_digital_license_type_image),
                v(TextView.class, R.id.item_digital_license_type_label)));
        // Combines toolbar(), the three step markers, a step ProgressBar, an icon, a title and
        // message, a ViewGroup action button with its label, and a TextView close button.
        t.put(R.layout.activity_get_balls, join(toolbar(), steps(), v(ImageView.class, R.id.act_get_balls_icon),
                v(TextView.class, R.id.act_get_balls_title), v(TextView.class, R.id.act_get_balls_message),
                v(ProgressBar.class, R.id.act_get_balls_step_progress),
                btn(ViewGroup.class, R.id.act_get_balls_custom_action_button),
                v(TextView.class, R.id.act_get_balls_close_button)));
        // activities, dashboard, wizard, custom
        t.put(R.layout.activity_splash, join(v(ImageView.class, R.id.act_splash_image), v(ImageView.class, R.id.act_splash_logo),
                v(TextView.class, R.id.act_splash_message), v(TextView.class, R.id.act_splash_powered_text),
                v(ViewGroup.class, R.id.splash_sponsor_container), v(ImageView.class, R.id.splash_sponsor_image),
                v(SpinKitView.class, R.id.spin_kit)));
        // A WebView with a ProgressBar under a toolbar. fragment_web below expects the same pair
        // plus a SwipeRefreshLayout and has no toolbar.
        t.put(R.layout.activity_web, join(toolbar(), v(ProgressBar.class, R.id.act_web_progress),
                v(WebView.class, R.id.act_web_webview)));
        t.put(R.layout.fragment_web, join(v(WebView.class, R.id.frg_web_webview), v(ProgressBar.class, R.id.frg_web_progress),
                v(SwipeRefreshLayout.class, R.id.frg_web_swipe)));
        t.put(R.layout.activity_dashboard_main, join(toolbarWithIcon(), v(ProgressBar.class, R.id.act_dashboard_progress),
                v(FrameLayout.class, R.id.act_dashboard_section_main_container), v(View.class, R.id.dashboard_load),
                v(ImageView.class, R.id.act_dashboard_background), v(ImageView.class, R.id.act_dashboard_bb_home_button),
                bottomButton(R.id.act_dashboard_bb_button_one_container), bottomButton(R.id.act_dashboard_bb_button_two_container),
                bottomButton(R.id.act_dashboard_bb_button_four_container),
                bottomButton(R.id.act_dashboard_bb_button_five_container),
                v(DrawerLayout.class, R.id.drawer_layout), v(ImageView.class, R.id.act_dashboard_menu_club_logo),
                menuItem(LinearLayout.class, R.id.act_dashboard_item_inicio),
                menuItem(LinearLayout.class, R.id.act_dashboard_item_preferencias),
                menuItem(ViewGroup.class, R.id.act_dashboard_item_configuracion),
                menuItem(LinearLayout.class, R.id.act_dashboard_item_mis_clubs),
                v(TextView.class, R.id.act_dashboard_menu_terminos), v(TextView.class, R.id.act_dashboard_menu_copyright),
                v(LinearLayout.class, R.id.act_dashboard_dynamic_inicio_container)));
        // The drawer entry checked on its own. Besides the icon and label that menuItem requires,
        // it must also hold layout_menu_item_notifications_value as a TextView.
        t.put(R.layout.layout_menu_item, join(v(TextView.class, R.id.layout_menu_item_icon_label),
                v(ImageView.class, R.id.layout_menu_item_icon), v(TextView.class, R.id.layout_menu_item_notifications_value)));
        // The onboarding pager: a ViewFlow with a CircleFlowIndicator, both from genericviewflow,
        // and a FrameLayout main button. Each page is checked through item_wizard.
        t.put(R.layout.activity_wizard, join(v(ViewFlow.class, R.id.act_wizard_viewflow),
                v(CircleFlowIndicator.class, R.id.act_wizard_indicator), btn(FrameLayout.class, R.id.act_wizard_main_button)));
        t.put(R.layout.item_wizard, join(v(TextView.class, R.id.item_wizard_text), v(ImageView.class, R.id.item_wizard_image)));
        // Needs the right-icon toolbar, an AppBarLayout with its own id, and a FrameLayout that
        // hosts the fragment.
        t.put(R.layout.activity_container, join(toolbarWithIcon(), v(AppBarLayout.class, R.id.activity_container_toolbar),
                v(FrameLayout.class, R.id.activity_container_fragment_container)));
        // The tri-state check view is an ImageView paired with a TextView label.
        t.put(R.layout.view_check_tri_state, join(v(ImageView.class, R.id.img_view_check_tri_state),
                v(TextView.class, R.id.tv_view_check_tri_state)));
        // preferences, configuracion
        t.put(R.layout.fragment_preferences, join(toolbar(), progress(), btn(FrameLayout.class, R.id.act_preferences_send),
                v(LinearLayout.class, R.id.container_preferences_language),
                v(LinearLayout.class, R.id.container_preferences_interests),
                v(LinearLayout.class, R.id.container_preferences_play_days),
                v(LinearLayout.class, R.id.container_preferences_play_hours),
                v(View.class, R.id.container_preferences_days_separator),
                v(View.class, R.id.check_preferences_social_bookings_enabled_container),
                v(ClappHouseSwitch.class, R.id.check_preferences_social_bookings_enabled),
                all(ClappHouseCheckBox.class, R.id.check_preferences_social_enabled, R.id.check_preferences_social_requests,
                        R.id.check_preferences_social_bookings, R.id.check_preferences_social_tournaments,
                        R.id.check_preferences_points_enabled),
                all(ViewGroup.class, R.id.vg_preferences_interests_title_container, R.id.container_preferences_interests_root,
                        R.id.preferences_header_preferences, R.id.container_preferences_days_and_hours_containers,
                        R.id.vg_preferences_social_title_container, R.id.container_preferences_social_root,
                        R.id.vg_preferences_points_title_container, R.id.container_preferences_points_root,
                        R.id.vg_preferences_event_alerts_title_container, R.id.container_preferences_event_alerts_root),
                all(ImageView.class, R.id.img_preferences_language_info, R.id.img_preferences_interests_info,
                        R.id.img_preferences_game_info, R.id.img_preferences_social_info, R.id.img_preferences_points_info,
                        R.id.img_preferences_event_alerts_info),
                all(TextView.class, R.id.tv_preferences_language_title, R.id.tv_preferences_language,
                        R.id.tv_preferences_interests_title, R.id.tv_preferences_game_title, R.id.tv_preferences_social_title,
                        R.id.check_preferences_social_bookings_enabled_text, R.id.tv_preferences_points_title,
                        R.id.tv_preferences_event_alerts_title)));
        // A toolbar, the overlay, a RecyclerView and a save button cast only to ViewGroup. The
        // rows of the RecyclerView are checked through item_notification_type.
        t.put(R.layout.activity_configuracion, join(toolbar(), progress(), v(RecyclerView.class, R.id.act_config_recycler),
                btn(ViewGroup.class, R.id.act_config_save_button)));
        // A header row (container, text, bullet) above a named ClappHouseCheckBox and its View
        // container.
        t.put(R.layout.item_notification_type, join(v(ViewGroup.class, R.id.item_notification_type_header_container),
                v(TextView.class, R.id.item_notification_type_header), v(TextView.class, R.id.item_notification_type_name),
                v(ClappHouseCheckBox.class, R.id.item_notification_type_button),
                v(ImageView.class, R.id.item_notification_type_header_bullet),
                v(View.class, R.id.item_notification_type_button_container)));
        // contact, information, links
        t.put(R.layout.activity_contact, join(toolbar(), v(FrameLayout.class, R.id.act_contact_fragment_container)));
        // Has no toolbar: the overlay, a FrameLayout send button, the message EditText, image
        // picker groups and two call buttons, each with its own TextView.
        t.put(R.layout.fragment_contact_main, join(progress(), btn(FrameLayout.class, R.id.act_contact_send),
                v(TextView.class, R.id.tv_contact_description), v(EditText.class, R.id.et_contact_message),
                v(ViewGroup.class, R.id.container_contact_select_image), v(TextView.class, R.id.tv_contact_upload_image),
                v(ViewGroup.class, R.id.container_contact_selected_images),
                v(ViewGroup.class, R.id.container_contact_btn_call_1), v(TextView.class, R.id.tv_contact_btn_call_1),
                v(ViewGroup.class, R.id.container_contact_btn_call_2), v(TextView.class, R.id.tv_contact_btn_call_2),
                v(TextView.class, R.id.tv_contact_client_attention)));
        // A selected image must be a SquaredImageView, and its remove control a ViewGroup.
        t.put(R.layout.item_contact_image, join(v(SquaredImageView.class, R.id.img_contact_selected_image),
                v(ViewGroup.class, R.id.container_contact_selected_image_remove)));
        // A toolbar, the empty section under act_information_empty_container, a swipe-wrapped
        // RecyclerView and a FloatingActionButton.
        t.put(R.layout.activity_information, join(toolbar(), emptyWithButton(R.id.act_information_empty_container),
                v(SwipeRefreshLayout.class, R.id.act_information_recycler_swipe),
                v(RecyclerView.class, R.id.act_information_recycler), v(FloatingActionButton.class, R.id.act_information_fab)));
        // Shows a PDF through a WebView with a ProgressBar under the toolbar; the same shape as
        // activity_web, with different ids.
        t.put(R.layout.activity_pdf_view, join(toolbar(), v(ProgressBar.class, R.id.act_pdf_view_progress),
                v(WebView.class, R.id.act_pdf_view_webview)));
        t.put(R.layout.item_document, join(v(TextView.class, R.id.item_document_title),
                v(ImageView.class, R.id.item_document_bg_image)));
        // Like activity_information but without a toolbar or floating button: the empty section
        // plus a swipe-wrapped RecyclerView.
        t.put(R.layout.activity_links, join(emptyWithButton(R.id.act_links_empty_container),
                v(SwipeRefreshLayout.class, R.id.act_links_recycler_swipe), v(RecyclerView.class, R.id.act_links_recycler)));
        // A link row: two TextViews, a favicon and a background ImageView, and a ViewGroup as the
        // clickable area.
        t.put(R.layout.item_link_list, join(v(TextView.class, R.id.item_link_text), v(TextView.class, R.id.item_link_clickable_text),
                v(ImageView.class, R.id.item_link_favicon), v(ImageView.class, R.id.item_link_bg_image),
                v(ViewGroup.class, R.id.item_link_clickable)));
        // Reuses the step markers from activity_get_balls. Packages go in a LinearLayout, payments
        // in a RecyclerView, and the buttons in a LinearLayout with a ViewGroup action button.
        t.put(R.layout.activity_purchase_tokens, join(toolbar(), steps(), v(ProgressBar.class, R.id.lay_token_step_progress),
                v(ImageView.class, R.id.lay_token_step_icon), v(TextView.class, R.id.act_purchase_tokens_total_price),
                v(TextView.class, R.id.lay_token_step_title), v(TextView.class, R.id.lay_token_step_message),
                v(LinearLayout.class, R.id.lay_token_step_packages_container),
                v(RecyclerView.class, R.id.lay_token_step_payments_container),
                v(LinearLayout.class, R.id.act_purchase_tokens_buttons_container),
                btn(ViewGroup.class, R.id.act_purchase_tokens_custom_action_button),
                v(TextView.class, R.id.act_purchase_tokens_close_button)));
        // A single row, so it is written directly as a one-element array instead of going through
        // join.
        t.put(R.layout.item_token_package, new Object[][]{v(TextView.class, R.id.item_token_package_label)});
        // payment
        t.put(R.layout.dialog_card_payment, new Object[][]{v(WebView.class, R.id.dialog_card_payment_webview)});
        // A payment method row: a ClappHouseCheckBox beside its name.
        t.put(R.layout.item_booking_info_payment_method, join(v(ClappHouseCheckBox.class, R.id.item_bip_method_check),
                v(TextView.class, R.id.item_bip_method_name)));
        // The step content header: an icon, a title and a message.
        t.put(R.layout.layout_checking_step_content_header, join(v(ImageView.class, R.id.lay_cs_header_icon),
                v(TextView.class, R.id.lay_cs_header_title), v(TextView.class, R.id.lay_cs_header_message)));
        // myclubs
        t.put(R.layout.activity_mis_clubs, join(toolbar(), progress(), v(ViewGroup.class, R.id.act_mis_clubs_root),
                v(ListView.class, R.id.act_mis_clubs_list), btn(ViewGroup.class, R.id.act_mis_clubs_add_button)));
        // A club row: icon and dots ImageViews, a notifications group with its counter, and name
        // and type TextViews.
        t.put(R.layout.item_my_club, join(v(ImageView.class, R.id.item_my_club_icon), v(ImageView.class, R.id.item_my_club_dots),
                v(ViewGroup.class, R.id.item_my_club_notifications_container),
                v(TextView.class, R.id.item_my_club_notifications_value), v(TextView.class, R.id.item_my_club_name),
                v(TextView.class, R.id.item_my_club_type)));
        // notifications
        t.put(R.layout.fragment_notificaciones_parent, join(v(ViewGroup.class, R.id.frg_notificaciones_parent_noti_info),
                v(SquaredImageView.class, R.id.frg_notificaciones_parent_noti_info, R.id.iv_item_notifications_friends_advice_icon),
                v(TextView.class, R.id.tv_item_notifications_friends_advice_description),
                v(ViewGroup.class, R.id.frg_notificaciones_parent_header_container),
                v(TextView.class, R.id.tv_notificaciones_parent_header_club),
                v(TextView.class, R.id.tv_notificaciones_parent_header_friends),
                v(FrameLayout.class, R.id.frg_notificaciones_parent_fragment_container)));
        // The empty container only has to be a View, but its image and text are looked up inside
        // it. The list side needs the overlay, a SwipeRefreshLayout, a RecyclerView and a
        // FloatingActionButton.
        t.put(R.layout.fragment_notifications_main, join(progress(), v(SwipeRefreshLayout.class, R.id.rv_notifications_swipe_refresh),
                v(RecyclerView.class, R.id.rv_notifications), v(FloatingActionButton.class, R.id.fab_notifications),
                v(View.class, R.id.frg_notifications_empty_container),
                v(ImageView.class, R.id.frg_notifications_empty_container, R.id.layout_empty_section_image),
                v(TextView.class, R.id.frg_notifications_empty_container, R.id.layout_empty_section_text)));
        // A notification row: title, text, time, an IconicsImageView viewed marker, top and bottom
        // line Views, a ViewGroup button, and a LandscapeImageView inside a View container.
        t.put(R.layout.item_notification, join(v(TextView.class, R.id.tv_item_notifications_title),
                v(TextView.class, R.id.tv_item_notifications_text), v(ImageView.class, R.id.img_item_notifications_icon),
                v(IconicsImageView.class, R.id.icon_item_notifications_viewed), v(TextView.class, R.id.tv_item_notifications_time),
                v(ImageView.class, R.id.iv_item_notifications_time_icon), v(View.class, R.id.item_notification_top_line),
                v(View.class, R.id.item_notification_bottom_line), btn(ViewGroup.class, R.id.item_notification_main_button),
                v(LandscapeImageView.class, R.id.item_notification_image), v(View.class, R.id.item_notification_image_container)));
        // A full-screen ImageView, with close and download controls that must be IconicsImageView.
        t.put(R.layout.activity_photo_detail, join(v(ImageView.class, R.id.act_photo_detail_image),
                v(IconicsImageView.class, R.id.act_photo_detail_close), v(IconicsImageView.class, R.id.act_photo_detail_download)));
        // points
        t.put(R.layout.fragment_points_main, join(btn(FrameLayout.class, R.id.container_item_points_footer_redeem_button),
                v(TextView.class, R.id.tv_item_points_footer_catalogue_title),
                v(SwipeRefreshLayout.class, R.id.frg_points_swipe_refresh), v(RecyclerView.class, R.id.frg_points_recycler)));
        // The points header: a CircleImageView user icon and four TextViews (label, value, expiry
        // label, movement count).
        t.put(R.layout.item_points_header, join(v(CircleImageView.class, R.id.item_ph_user_icon),
                all(TextView.class, R.id.item_ph_label, R.id.item_ph_points_value, R.id.item_ph_caducity_label,
                        R.id.item_ph_num_movements_label)));
        // A movement row: a type icon, three TextViews and a View badge for new movements.
        t.put(R.layout.item_points, join(v(ImageView.class, R.id.item_points_movement_type_icon),
                all(TextView.class, R.id.item_points_movement_name, R.id.item_points_movement_date,
                        R.id.item_points_movement_value),
                v(View.class, R.id.item_points_movement_new_badge)));
        t.put(R.layout.layout_empty_text, new Object[][]{v(TextView.class, R.id.lay_empty_text)});
        // vouchers
        t.put(R.layout.fragment_vouchers_main, join(v(TextView.class, R.id.frg_vales_main_selector_current),
                v(TextView.class, R.id.frg_vales_main_selector_history),
                v(SwipeRefreshLayout.class, R.id.frg_vales_main_vales_swipe), v(RecyclerView.class, R.id.frg_vales_main_vales_list),
                v(FloatingActionButtonExpandable.class, R.id.frg_vales_main_scan_button)));
        // A voucher row: an image, four TextViews, a ViewGroup action button and a ViewGroup root.
        t.put(R.layout.item_voucher_list, join(v(ImageView.class, R.id.item_voucher_list_image),
                all(TextView.class, R.id.item_voucher_list_title, R.id.item_voucher_list_scan_date_label,
                        R.id.item_voucher_list_expiration_date_label, R.id.item_voucher_list_status_label),
                btn(ViewGroup.class, R.id.item_voucher_list_action_button), v(ViewGroup.class, R.id.item_voucher_list_root)));
        t.put(R.layout.item_vouchers_empty, new Object[][]{v(TextView.class, R.id.tv_item_vouchers_empty_description)});
        // A swipe-wrapped detail with a ViewGroup root, image, four TextViews, an action button
        // typed only as View, and a cancel ImageView.
        t.put(R.layout.activity_voucher_detail, join(v(SwipeRefreshLayout.class, R.id.act_voucher_detail_swipe),
                v(ViewGroup.class, R.id.act_voucher_detail_root), v(ImageView.class, R.id.act_voucher_detail_image),
                all(TextView.class, R.id.act_voucher_detail_title, R.id.act_voucher_detail_subtitle,
                        R.id.act_voucher_detail_body, R.id.act_voucher_detail_close_action),
                btn(View.class, R.id.act_voucher_detail_action_button), v(ImageView.class, R.id.act_voucher_detail_cancel)));
        // The scanner must be a CodeScannerView. The loading overlay is a ViewGroup with its own
        // close ImageView and label.
        t.put(R.layout.activity_scan_qr, join(v(CodeScannerView.class, R.id.act_scan_qr_scannerview),
                v(TextView.class, R.id.act_scan_qr_label), v(ImageView.class, R.id.act_scan_qr_close),
                v(ViewGroup.class, R.id.act_scan_qr_loading_layout), v(ImageView.class, R.id.act_scan_qr_loading_close),
                v(TextView.class, R.id.act_scan_qr_loading_label)));
        return t;
    }

    /**
     * One test covers every entry in table(), so a new layout needs only another t.put.
     */
    @Test
    public void everyLayoutHoldsTheViewsItsClassesLookUp() {
        List<String> faults = faults(table());
        // The strings returned by faults become the assertion message, one per line. The test
        // passes only when that list is empty.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }
}
