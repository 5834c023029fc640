package com.galratix.games.android.webview;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int btn_close = 2131230818;
        public static int title_holder = 2131231175;
        public static int title_layout = 2131231176;
        public static int title_progress = 2131231177;
        public static int txt_title = 2131231205;
        public static int web_view = 2131231236;
        public static int web_view_error_button_reload = 2131231237;
        public static int web_view_error_message = 2131231238;
        public static int web_view_error_page = 2131231239;
        public static int web_view_error_title = 2131231240;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_webview = 2131427361;
        public static int activity_webview_timeout = 2131427362;
    }

    public static final class string {
        private string() {
        }
        public static int web_view_error_button_reload = 2131755284;
        public static int web_view_error_message_timeout = 2131755285;
        public static int web_view_error_title_timeout = 2131755286;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131034146;
        public static int buttonNormal = 2131034178;
        public static int buttonPressed = 2131034179;
        public static int darkGray = 2131034198;
        public static int lightGray = 2131034248;
        public static int progressBar = 2131034351;
        public static int progressBarBackground = 2131034352;
        public static int white = 2131034403;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_progress_bar = 2131165279;
        public static int bg_web_view_button = 2131165280;
        public static int bg_web_view_title_bar = 2131165281;
        public static int ic_menu_close_clear_cancel = 2131165333;
    }
}
