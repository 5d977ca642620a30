package com.dravilix.alllanguagetranslator;

public final class R {

    public static final class drawable {
        public static int arrows = 2131165306;
        public static int bg_border_line = 2131165309;
        public static int bg_btn_less_corn = 2131165310;
        public static int bg_btn_less_corn_primary_dark = 2131165311;
        public static int bg_circle = 2131165312;
        public static int bg_circle_2 = 2131165313;
        public static int bg_circle_primary_dark = 2131165314;
        public static int bg_et = 2131165315;
        public static int bg_et_diet = 2131165316;
        public static int bg_et_primary_dark = 2131165317;
        public static int bg_et_primary_normal = 2131165318;
        public static int bg_flag = 2131165319;
        public static int bg_gr = 2131165320;
        public static int bg_grey = 2131165321;
        public static int bg_main = 2131165322;
        public static int bg_right_white = 2131165323;
        public static int bg_round_purple = 2131165324;
        public static int bg_rv_circle = 2131165325;
        public static int bg_search = 2131165326;
        public static int bg_white = 2131165327;
        public static int border_image = 2131165328;
        public static int btn_change = 2131165329;
        public static int btn_rate = 2131165338;
        public static int change_h = 2131165339;
        public static int change_r = 2131165340;
        public static int download_btn_bg = 2131165365;
        public static int download_btn_normal = 2131165366;
        public static int download_btn_pressed = 2131165367;
        public static int drop_down = 2131165368;
        public static int edittext_cursor = 2131165369;
        public static int fl_ad = 2131165370;
        public static int fl_af = 2131165371;
        public static int fl_al = 2131165372;
        public static int fl_am = 2131165373;
        public static int fl_au = 2131165374;
        public static int fl_az = 2131165375;
        public static int fl_ba = 2131165376;
        public static int fl_bd = 2131165377;
        public static int fl_bg = 2131165378;
        public static int fl_br = 2131165379;
        public static int fl_by = 2131165380;
        public static int fl_cn = 2131165381;
        public static int fl_co = 2131165382;
        public static int fl_cz = 2131165383;
        public static int fl_de = 2131165384;
        public static int fl_dk = 2131165385;
        public static int fl_ee = 2131165386;
        public static int fl_es = 2131165387;
        public static int fl_esperanto = 2131165388;
        public static int fl_et = 2131165389;
        public static int fl_fi = 2131165390;
        public static int fl_fr = 2131165391;
        public static int fl_frisian = 2131165392;
        public static int fl_galician = 2131165393;
        public static int fl_gb = 2131165394;
        public static int fl_gb_sct = 2131165395;
        public static int fl_gb_wls = 2131165396;
        public static int fl_ge = 2131165397;
        public static int fl_gr = 2131165398;
        public static int fl_hawaiian = 2131165399;
        public static int fl_hk = 2131165400;
        public static int fl_hr = 2131165401;
        public static int fl_ht = 2131165402;
        public static int fl_hu = 2131165403;
        public static int fl_id = 2131165404;
        public static int fl_ie = 2131165405;
        public static int fl_il = 2131165406;
        public static int fl_in = 2131165407;
        public static int fl_ir = 2131165408;
        public static int fl_is = 2131165409;
        public static int fl_it = 2131165410;
        public static int fl_jp = 2131165411;
        public static int fl_kg = 2131165412;
        public static int fl_kh = 2131165413;
        public static int fl_kp = 2131165414;
        public static int fl_kr = 2131165415;
        public static int fl_kurdish = 2131165416;
        public static int fl_kz = 2131165417;
        public static int fl_la = 2131165418;
        public static int fl_latin = 2131165419;
        public static int fl_lk = 2131165420;
        public static int fl_ls = 2131165421;
        public static int fl_lt = 2131165422;
        public static int fl_lu = 2131165423;
        public static int fl_lv = 2131165424;
        public static int fl_mg = 2131165425;
        public static int fl_mk = 2131165426;
        public static int fl_mm = 2131165427;
        public static int fl_mn = 2131165428;
        public static int fl_mt = 2131165429;
        public static int fl_mw = 2131165430;
        public static int fl_my = 2131165431;
        public static int fl_ng = 2131165432;
        public static int fl_nl = 2131165433;
        public static int fl_no = 2131165434;
        public static int fl_np = 2131165435;
        public static int fl_nz = 2131165436;
        public static int fl_ph = 2131165437;
        public static int fl_pk = 2131165438;
        public static int fl_pl = 2131165439;
        public static int fl_pt = 2131165440;
        public static int fl_ro = 2131165441;
        public static int fl_rs = 2131165442;
        public static int fl_ru = 2131165443;
        public static int fl_sa = 2131165444;
        public static int fl_se = 2131165445;
        public static int fl_si = 2131165446;
        public static int fl_sk = 2131165447;
        public static int fl_so = 2131165448;
        public static int fl_sundanese = 2131165449;
        public static int fl_th = 2131165450;
        public static int fl_tj = 2131165451;
        public static int fl_tr = 2131165452;
        public static int fl_tw = 2131165453;
        public static int fl_tz = 2131165454;
        public static int fl_ua = 2131165455;
        public static int fl_us = 2131165456;
        public static int fl_uz = 2131165457;
        public static int fl_vn = 2131165458;
        public static int fl_ws = 2131165459;
        public static int fl_za = 2131165460;
        public static int fl_zw = 2131165461;
        public static int hist_ic = 2131165464;
        public static int ic_back = 2131165466;
        public static int ic_clear = 2131165467;
        public static int ic_compare_arrows = 2131165470;
        public static int ic_copy = 2131165471;
        public static int ic_delete = 2131165472;
        public static int ic_delete_item = 2131165473;
        public static int ic_dropdown = 2131165474;
        public static int ic_dropdown_rv = 2131165475;
        public static int ic_launcher_background = 2131165477;
        public static int ic_launcher_foreground = 2131165478;
        public static int ic_mic = 2131165482;
        public static int ic_mic_2 = 2131165483;
        public static int ic_mic_black = 2131165484;
        public static int ic_more = 2131165485;
        public static int ic_notifications_active = 2131165490;
        public static int ic_paste = 2131165492;
        public static int ic_privacy = 2131165493;
        public static int ic_reset = 2131165494;
        public static int ic_settings_voice = 2131165496;
        public static int ic_share = 2131165497;
        public static int ic_sharee = 2131165498;
        public static int ic_speech = 2131165499;
        public static int ic_stat_onesignal_default = 2131165500;
        public static int ic_swap = 2131165501;
        public static int ic_volume = 2131165502;
        public static int icon_main = 2131165503;
        public static int linear_bg = 2131165504;
        public static int linear_bg_b = 2131165505;
        public static int main_bg_mic = 2131165517;
        public static int main_icon = 2131165518;
        public static int native_ad_bg_stroke = 2131165566;
        public static int no_ads = 2131165568;
        public static int no_ads_white = 2131165569;
        public static int paste = 2131165582;
        public static int progressbar = 2131165583;
        public static int progressstyle = 2131165584;
        public static int progressthumb = 2131165585;
        public static int progresstrack = 2131165586;
        public static int rate_h = 2131165587;
        public static int rate_r = 2131165588;
        public static int removeads = 2131165589;
        public static int shimmer_bg = 2131165590;
        public static int speak_man_ic = 2131165591;
        public static int star = 2131165592;
        public static int text_color = 2131165594;

        private drawable() {
        }
    }

    public static final class anim {
        public static int blink_animation = 2130771980;
        public static int no_animation = 2130772011;
        public static int slide_down = 2130772014;
        public static int slide_up = 2130772015;
        public static int zoom_in = 2130772016;
        public static int zoom_out = 2130772017;

        private anim() {
        }
    }

    public static final class color {
        public static int avoidColor = 2131034141;
        public static int beneficalColor = 2131034146;
        public static int black = 2131034147;
        public static int blue = 2131034148;
        public static int brown = 2131034155;
        public static int colorAccent = 2131034166;
        public static int colorAccent2 = 2131034167;
        public static int colorGolden = 2131034168;
        public static int colorGoldenDark = 2131034169;
        public static int colorPrimary = 2131034170;
        public static int colorPrimary2 = 2131034171;
        public static int colorPrimaryDark = 2131034172;
        public static int colorPrimaryDark2 = 2131034173;
        public static int dark_blue = 2131034185;
        public static int dark_grey = 2131034186;
        public static int dark_grey_2 = 2131034187;
        public static int deep_orange_A400 = 2131034188;
        public static int default_text_color = 2131034189;
        public static int gnt_blue = 2131034236;
        public static int green = 2131034237;
        public static int grey = 2131034238;
        public static int grey_500 = 2131034239;
        public static int header_color = 2131034240;
        public static int ic_launcher_background = 2131034243;
        public static int mean_color = 2131034812;
        public static int neutralColor = 2131034868;
        public static int pressed_text_color = 2131034872;
        public static int red_A400 = 2131034881;
        public static int red_A700 = 2131034882;
        public static int tab_selector_urdu_color = 2131034895;
        public static int textColor = 2131034896;
        public static int white = 2131034899;
        public static int word_color = 2131034900;
        public static int yellow_800 = 2131034901;

        private color() {
        }
    }

    public static final class font {
        public static int monbaiti = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static int action_clear_history = 2131296315;
        public static int action_del = 2131296318;
        public static int action_purchase = 2131296326;
        public static int action_remove_ads = 2131296327;
        public static int ad_advertiser = 2131296331;
        public static int ad_attribution = 2131296332;
        public static int ad_body = 2131296333;
        public static int ad_call_to_action = 2131296334;
        public static int ad_headline = 2131296335;
        public static int ad_icon = 2131296336;
        public static int ad_media = 2131296337;
        public static int ad_price = 2131296338;
        public static int ad_stars = 2131296339;
        public static int ad_store = 2131296340;
        public static int ad_view = 2131296341;
        public static int adaptive_banner_lang_id = 2131296342;
        public static int adaptive_banner_recent_id = 2131296343;
        public static int ads_layout = 2131296347;
        public static int app_version = 2131296357;
        public static int bottom_layout = 2131296372;
        public static int btn_apply_default_id = 2131296383;
        public static int btn_apply_set_id = 2131296384;
        public static int btn_later = 2131296385;
        public static int btn_no = 2131296386;
        public static int btn_not_yet = 2131296387;
        public static int btn_rate = 2131296388;
        public static int btn_yes = 2131296389;
        public static int card_beginner = 2131296395;
        public static int copy_rv_btn = 2131296424;
        public static int delete_rv_btn = 2131296438;
        public static int div_2 = 2131296454;
        public static int div_clear_hist = 2131296455;
        public static int dr_ic = 2131296456;
        public static int drawer_layout = 2131296465;
        public static int dropdown_layout = 2131296466;
        public static int edtxtv_search = 2131296474;
        public static int expandable_menu_rv = 2131296484;
        public static int fl_ad_view = 2131296497;
        public static int fl_adplaceholder = 2131296498;
        public static int fl_adplaceholder_vs = 2131296499;
        public static int fl_native_ad_del_hist = 2131296500;
        public static int fl_native_ad_splash_id = 2131296501;
        public static int fl_native_ad_vs = 2131296502;
        public static int flag_imageview = 2131296503;
        public static int flag_textview = 2131296504;
        public static int frag_host_ll_id = 2131296508;
        public static int from_iv_rv = 2131296510;
        public static int from_lang_layout = 2131296511;
        public static int from_lang_name_rv = 2131296512;
        public static int from_mic_btn = 2131296513;
        public static int fromflag_img = 2131296514;
        public static int heading_title = 2131296527;
        public static int img_about = 2131296540;
        public static int input_text = 2131296545;
        public static int iv_shIcon = 2131296550;
        public static int lang_recycler_view = 2131296554;
        public static int language_swap_btn = 2131296555;
        public static int linear_btngo = 2131296565;
        public static int linear_loading = 2131296566;
        public static int lineartop = 2131296567;
        public static int ll_bottom_unpaid = 2131296570;
        public static int ll_paid_shimmer_replace_id = 2131296571;
        public static int ll_pitch_head_id = 2131296572;
        public static int ll_shimmer_clear_hist_id = 2131296573;
        public static int ll_shimmer_place_banner = 2131296574;
        public static int ll_shimmer_splash_id = 2131296575;
        public static int ll_shimmer_vs_id = 2131296576;
        public static int ll_speed_head_id = 2131296577;
        public static int ll_top_unpaid = 2131296578;
        public static int ll_top_voice_set = 2131296579;
        public static int loading_txtv = 2131296580;
        public static int main_card_View = 2131296582;
        public static int main_card_custom = 2131296583;
        public static int main_content = 2131296584;
        public static int native_ad_dialog_id = 2131296645;
        public static int native_ad_vs_id = 2131296646;
        public static int nav_in_app_purchase = 2131296647;
        public static int nav_more = 2131296648;
        public static int nav_privacy = 2131296649;
        public static int nav_rate = 2131296650;
        public static int nav_settings_notif = 2131296651;
        public static int nav_share = 2131296652;
        public static int nav_view = 2131296653;
        public static int nav_voice_setting = 2131296654;
        public static int no_recent_tv = 2131296667;
        public static int paste_imgbtn = 2131296692;
        public static int pitch = 2131296698;
        public static int press_mic_tv = 2131296701;
        public static int progress_bar = 2131296703;
        public static int progress_loading = 2131296706;
        public static int progressshape = 2131296707;
        public static int rating_bar = 2131296710;
        public static int recent_rv = 2131296712;
        public static int rl_progress = 2131296722;
        public static int rl_switch_lang = 2131296723;
        public static int rv_data = 2131296726;
        public static int search_card = 2131296741;
        public static int search_layout = 2131296745;
        public static int search_view = 2131296749;
        public static int seek_bar_pitch = 2131296764;
        public static int seek_bar_speed = 2131296765;
        public static int share_rv_btn = 2131296769;
        public static int shimmer_layout = 2131296772;
        public static int speak_layout = 2131296787;
        public static int speak_rv_btn = 2131296788;
        public static int to_iv_rv = 2131296846;
        public static int to_lang_layout = 2131296847;
        public static int to_lang_name_rv = 2131296848;
        public static int to_mic_btn = 2131296849;
        public static int toflag_img = 2131296850;
        public static int toolbar = 2131296852;
        public static int toolbar_clear_hist = 2131296853;
        public static int toolbar_vs_id = 2131296854;
        public static int top_ll_clear_hist = 2131296857;
        public static int trans_from_btn = 2131296860;
        public static int trans_from_txtv = 2131296861;
        public static int trans_to_btn = 2131296862;
        public static int trans_to_txtv = 2131296863;
        public static int translate_btn = 2131296871;
        public static int trasnlted_text = 2131296872;
        public static int tv_beginner = 2131296874;
        public static int tv_pitch_value_id = 2131296875;
        public static int tv_speed = 2131296876;
        public static int tv_speed_value_id = 2131296877;
        public static int web_view = 2131296892;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131492892;
        public static int activity_history_clear = 2131492893;
        public static int activity_language = 2131492894;
        public static int activity_main = 2131492895;
        public static int activity_main_home = 2131492896;
        public static int activity_privacy = 2131492897;
        public static int activity_recent = 2131492898;
        public static int activity_splash = 2131492899;
        public static int activity_voice_setting = 2131492900;
        public static int app_bar_main = 2131492902;
        public static int confirm_del_dialog = 2131492905;
        public static int custom_backpress_dialog = 2131492906;
        public static int custom_rateus_dialog = 2131492908;
        public static int custom_recent_layout = 2131492909;
        public static int fragment_recent = 2131492925;
        public static int lang_list_layout = 2131492926;
        public static int nav_header_main = 2131492978;
        public static int shimmer_banner_place_holder = 2131492998;
        public static int shimmer_native_place_holder = 2131492999;
        public static int small_ad_unified = 2131493000;
        public static int voice_setting_dialog = 2131493002;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 2131623936;
        public static int del_menu = 2131623937;
        public static int fav_menu = 2131623938;
        public static int fav_menu2 = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int about = 2131886107;
        public static int about_key = 2131886108;
        public static int action_settings = 2131886109;
        public static int ad_attribution = 2131886110;
        public static int admob_app_id = 2131886111;
        public static int admob_app_open_ad_id = 2131886112;
        public static int admob_banner_ad_id = 2131886113;
        public static int admob_interstitial_ad_id = 2131886114;
        public static int admob_native_advance_ad_id = 2131886115;
        public static int app_name = 2131886117;
        public static int app_version = 2131886118;
        public static int apply = 2131886120;
        public static int buy = 2131886127;
        public static int cancel = 2131886128;
        public static int clear_all_history = 2131886132;
        public static int clear_history = 2131886133;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886135;
        public static int coming_soon = 2131886136;
        public static int communicating_in_any_language_made_effort_less = 2131886155;
        public static int copy_right = 2131886156;
        public static int country_name = 2131886158;
        public static int default_web_client_id = 2131886159;
        public static int from_language_name = 2131886169;
        public static int gcm_defaultSenderId = 2131886170;
        public static int google_api_key = 2131886171;
        public static int google_app_id = 2131886172;
        public static int google_crash_reporting_api_key = 2131886173;
        public static int google_storage_bucket = 2131886174;
        public static int hello_blank_fragment = 2131886175;
        public static int hint_search = 2131886177;
        public static int history = 2131886178;
        public static int image = 2131886180;
        public static int internet_required = 2131886181;
        public static int lets_go = 2131886183;
        public static int loading = 2131886184;
        public static int more = 2131886226;
        public static int navigation_drawer_close = 2131886292;
        public static int navigation_drawer_open = 2131886293;
        public static int no = 2131886294;
        public static int not_now = 2131886295;
        public static int num_fifty = 2131886301;
        public static int pitch = 2131886317;
        public static int press_mic_start = 2131886318;
        public static int privacy_policy = 2131886319;
        public static int project_id = 2131886320;
        public static int rate = 2131886321;
        public static int rate_us = 2131886322;
        public static int recent = 2131886323;
        public static int remove_ads = 2131886324;
        public static int remove_ads_message = 2131886325;
        public static int remove_ads_success = 2131886326;
        public static int reset = 2131886327;
        public static int share = 2131886339;
        public static int speech_not_supported = 2131886342;
        public static int speech_prompt = 2131886343;
        public static int speed = 2131886344;
        public static int thank_you = 2131886346;
        public static int this_is_from_text = 2131886347;
        public static int to_language_name = 2131886348;
        public static int trans_all_language_translator = 2131886349;
        public static int translate = 2131886350;
        public static int tts_error = 2131886351;
        public static int version = 2131886352;
        public static int voice_setting = 2131886353;
        public static int would_you_like_to_rate_us = 2131886355;
        public static int yes = 2131886356;
        public static int you_haven_t_translated_anything_yet = 2131886357;

        private string() {
        }
    }

    public static final class style {
        public static int AnimationForExitDialog = 2131951628;
        public static int AnimationForNormalDialog = 2131951629;
        public static int Base_Theme_AllLanguagesTranslator = 2131951694;
        public static int Theme_AllLanguagesTranslator = 2131952141;
        public static int Theme_AllLanguagesTranslator_AdAttribution = 2131952142;
        public static int Theme_AllLanguagesTranslator_AppBarOverlay = 2131952143;
        public static int Theme_AllLanguagesTranslator_NoActionBar = 2131952144;
        public static int Theme_AllLanguagesTranslator_PopupOverlay = 2131952145;
        public static int Toolbar_TitleText = 2131952360;
        public static int Transparent = 2131952361;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}
