package com.galratix.games.android.sdk.store.internal;

/**
 * The R.
 */
public final class R {

  public static final class anim {
    public static int activity_close_enter = 2130771980;

    public static int activity_close_exit = 2130771981;

    public static int activity_open_enter = 2130771982;

    public static int activity_open_exit = 2130771983;

    private anim() {
    }
  }

  public static final class color {
    public static int base_text_high_emphasis = 2131034145;

    public static int black = 2131034146;

    public static int btn_contained_gray_accent = 2131034157;

    public static int btn_contained_gray_main = 2131034158;

    public static int btn_contained_gray_text = 2131034159;

    public static int btn_contained_primary_accent = 2131034160;

    public static int btn_contained_primary_main = 2131034161;

    public static int btn_contained_primary_text = 2131034162;

    public static int btn_contained_secondary_accent = 2131034163;

    public static int btn_contained_secondary_main = 2131034164;

    public static int btn_contained_secondary_text = 2131034165;

    public static int btn_outlined_cyan_accent = 2131034166;

    public static int btn_outlined_cyan_bg = 2131034167;

    public static int btn_outlined_cyan_main = 2131034168;

    public static int btn_outlined_cyan_text = 2131034169;

    public static int btn_outlined_gray_accent = 2131034170;

    public static int btn_outlined_gray_bg = 2131034171;

    public static int btn_outlined_gray_main = 2131034172;

    public static int btn_outlined_gray_text = 2131034173;

    public static int btn_outlined_magenta_accent = 2131034174;

    public static int btn_outlined_magenta_bg = 2131034175;

    public static int btn_outlined_magenta_main = 2131034176;

    public static int btn_outlined_magenta_text = 2131034177;

    public static int buttonNormal = 2131034178;

    public static int buttonPressed = 2131034179;

    public static int darkGray = 2131034198;

    public static int lightGray = 2131034248;

    public static int light_gray = 2131034249;

    public static int maintenance_dialog_background_color = 2131034250;

    public static int maintenance_dialog_button_text_color = 2131034251;

    public static int maintenance_dialog_message_text_color = 2131034252;

    public static int maintenance_dialog_title_text_color = 2131034253;

    public static int modal_back_ground = 2131034288;

    public static int modal_border_gray = 2131034289;

    public static int progressBar = 2131034351;

    public static int progressBarBackground = 2131034352;

    public static int red = 2131034354;

    public static int ui_cyan_10 = 2131034379;

    public static int ui_cyan_80 = 2131034380;

    public static int ui_gray_10 = 2131034381;

    public static int ui_gray_100 = 2131034382;

    public static int ui_gray_30 = 2131034383;

    public static int ui_gray_40 = 2131034384;

    public static int ui_gray_60 = 2131034385;

    public static int ui_magenta_10 = 2131034386;

    public static int ui_magenta_60 = 2131034387;

    public static int ui_primary_70 = 2131034388;

    public static int ui_primary_90 = 2131034389;

    public static int ui_secondary_100 = 2131034390;

    public static int ui_secondary_80 = 2131034391;

    public static int ui_transparent = 2131034392;

    public static int ui_white_100 = 2131034393;

    public static int white = 2131034403;

    private color() {
    }
  }

  public static final class dimen {
    public static int btn_corner_radius = 2131099732;

    public static int btn_outlined_border_width = 2131099733;

    public static int maintenance_dialog_button_height = 2131099808;

    public static int maintenance_dialog_button_text_size = 2131099809;

    public static int maintenance_dialog_horizontal_padding = 2131099810;

    public static int maintenance_dialog_message_bottom_margin = 2131099811;

    public static int maintenance_dialog_message_text_size = 2131099812;

    public static int maintenance_dialog_title_bottom_margin = 2131099813;

    public static int maintenance_dialog_title_text_size = 2131099814;

    public static int maintenance_dialog_vertical_padding = 2131099815;

    public static int sdk_version_text_size = 2131100048;

    public static int spacing_l = 2131100049;

    public static int spacing_m = 2131100050;

    public static int spacing_s = 2131100051;

    public static int spacing_xs = 2131100052;

    public static int spacing_xxxs = 2131100053;

    public static int splash_image_max_height = 2131100054;

    public static int terms_re_agreement_dialog_scroll_area_height_vertical = 2131100055;

    public static int text_size_body3 = 2131100057;

    public static int text_size_heading2 = 2131100058;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int bg_progress_bar = 2131165279;

    public static int bg_web_view_button = 2131165280;

    public static int bg_web_view_title_bar = 2131165281;

    public static int border_modal_rectangular_gray = 2131165282;

    public static int btn_contained_gray = 2131165288;

    public static int btn_contained_primary = 2131165289;

    public static int btn_contained_secondary = 2131165290;

    public static int btn_outlined_cyan = 2131165291;

    public static int btn_outlined_gray = 2131165292;

    public static int btn_outlined_magenta = 2131165293;

    public static int dmmgames_logo = 2131165325;

    public static int fanza_games_logo = 2131165326;

    public static int ic_menu_close_clear_cancel = 2131165333;

    public static int sandbox_bg_hl = 2131165372;

    public static int sandbox_bg_lineshadow = 2131165373;

    public static int sandbox_bg_loginarea = 2131165374;

    public static int sandbox_bt_login = 2131165375;

    public static int sandbox_bt_login_on = 2131165376;

    public static int sandbox_btn_login = 2131165377;

    public static int sandbox_chk_bg_mylibrary = 2131165378;

    public static int sandbox_list_checkbox = 2131165379;

    public static int sandbox_list_checkbox_on = 2131165380;

    public static int sandbox_txt_copyright = 2131165381;

    public static int ui_divider_vertical_m = 2131165393;

    private drawable() {
    }
  }

  public static final class id {
    public static int btn_close = 2131230818;

    public static int closebutton = 2131230841;

    public static int dialog_terms_re_agreement_additional_info = 2131230868;

    public static int dialog_terms_re_agreement_confirm_btn = 2131230869;

    public static int dialog_terms_re_agreement_description = 2131230870;

    public static int dialog_terms_re_agreement_revision = 2131230871;

    public static int dialog_terms_re_agreement_scroll_container = 2131230872;

    public static int dialog_terms_re_agreement_title = 2131230873;

    public static int loginAnnounce = 2131230957;

    public static int loginArea = 2131230958;

    public static int loginButton = 2131230959;

    public static int loginChkSaveId = 2131230960;

    public static int loginCopyright = 2131230961;

    public static int loginId = 2131230962;

    public static int loginLineShadow = 2131230963;

    public static int loginPassword = 2131230964;

    public static int maintenance_button = 2131230965;

    public static int maintenance_message = 2131230966;

    public static int maintenance_scroll_view = 2131230967;

    public static int maintenance_title = 2131230968;

    public static int splash_logo = 2131231118;

    public static int splash_sdk_version = 2131231119;

    public static int title = 2131231173;

    public static int title_holder = 2131231175;

    public static int title_layout = 2131231176;

    public static int title_progress = 2131231177;

    public static int txt_title = 2131231205;

    public static int web_view = 2131231236;

    public static int web_view_error_button_reload = 2131231237;

    public static int web_view_error_message = 2131231238;

    public static int web_view_error_page = 2131231239;

    public static int web_view_error_title = 2131231240;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_logo = 2131427358;

    public static int activity_webview = 2131427361;

    public static int activity_webview_timeout = 2131427362;

    public static int dialog_maintenance = 2131427381;

    public static int dialog_terms_re_agreement = 2131427382;

    public static int sandbox_login = 2131427440;

    private layout() {
    }
  }

  public static final class string {
    public static int activity_animation_duration = 2131755049;

    public static int auth_progress_message = 2131755052;

    public static int dmm_games_no_community_this_game = 2131755079;

    public static int dmm_games_open_update_sandbox_notice = 2131755080;

    public static int error_application_info = 2131755086;

    public static int error_dialog_button_label = 2131755091;

    public static int error_dialog_button_retry_label = 2131755092;

    public static int error_dialog_title = 2131755093;

    public static int error_feature_not_available = 2131755094;

    public static int error_login_cancel = 2131755096;

    public static int error_login_failed = 2131755097;

    public static int error_network_message = 2131755100;

    public static int error_profile_register_cancel = 2131755113;

    public static int error_system_message = 2131755117;

    public static int error_user_create = 2131755121;

    public static int error_user_info = 2131755122;

    public static int logout_dialog_button_no = 2131755142;

    public static int logout_dialog_button_yes = 2131755143;

    public static int logout_dialog_title = 2131755144;

    public static int maintenance_dialog_button = 2131755145;

    public static int maintenance_dialog_default_title = 2131755146;

    public static int sandbox_dialog_msg_loading = 2131755204;

    public static int sandbox_dialog_msg_logout = 2131755205;

    public static int sandbox_dialog_title_logout = 2131755206;

    public static int sandbox_error_grade_check_guest = 2131755207;

    public static int sandbox_error_grade_check_member = 2131755208;

    public static int sandbox_error_grade_check_title = 2131755209;

    public static int sandbox_error_network_message = 2131755210;

    public static int sandbox_error_system_message = 2131755211;

    public static int sandbox_guest_login_announce = 2131755212;

    public static int sandbox_login_announce = 2131755213;

    public static int sandbox_login_btn_close = 2131755214;

    public static int sandbox_login_empty = 2131755215;

    public static int sandbox_login_error = 2131755216;

    public static int sandbox_login_id_guide = 2131755217;

    public static int sandbox_login_id_hint = 2131755218;

    public static int sandbox_login_img_description = 2131755219;

    public static int sandbox_login_pw_guide = 2131755220;

    public static int sandbox_login_pw_hint = 2131755221;

    public static int sandbox_login_save_id = 2131755222;

    public static int sandbox_login_save_pass = 2131755223;

    public static int sandbox_login_title = 2131755224;

    public static int sdk_version_label = 2131755225;

    public static int terms_re_agreement_dialog_additional_info = 2131755246;

    public static int terms_re_agreement_dialog_btn_end = 2131755247;

    public static int terms_re_agreement_dialog_btn_next = 2131755248;

    public static int terms_re_agreement_error_network = 2131755249;

    public static int terms_re_agreement_error_unknown = 2131755250;

    public static int web_view_error_button_reload = 2131755284;

    public static int web_view_error_message_timeout = 2131755285;

    public static int web_view_error_title_timeout = 2131755286;

    public static int webview_title_payment = 2131755287;

    private string() {
    }
  }

  public static final class style {
    public static int Animation = 2131820547;

    public static int Animation_Activity = 2131820548;

    public static int AppTheme = 2131820554;

    public static int MainMenuTheme = 2131820781;

    public static int Theme_SimpleAlertDialog = 2131821023;

    public static int body3 = 2131821278;

    public static int btn_small_wrap_content = 2131821279;

    public static int btn_textview_base = 2131821280;

    public static int heading2 = 2131821281;

    public static int portal_check_tx_middle = 2131821282;

    private style() {
    }
  }

  public static final class xml {
    public static int network_security_config = 2131951619;

    private xml() {
    }
  }

  private R() {
  }
}
