package com.jaltevik.headsup;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int animation_horizontal_flip_in = 2130771980;
        public static int animation_horizontal_flip_out = 2130771981;
        public static int animation_horizontal_right_in = 2130771982;
        public static int animation_horizontal_right_out = 2130771983;
        public static int animation_vertical_flip_front_in = 2130771984;
        public static int animation_vertical_flip_in = 2130771985;
        public static int animation_vertical_flip_out = 2130771986;
        public static int animation_vertical_front_out = 2130771987;
        public static int item_animation_fall_down = 2130772005;
        public static int layout_animation = 2130772006;
        public static int press = 2130772022;
        public static int slide_down = 2130772023;
        public static int slide_in_right = 2130772024;
        public static int slide_out_left = 2130772025;
        public static int slide_up = 2130772026;

        private anim() {
        }
    }

    public static final class array {
        public static int settingsArray = 2130903041;
        public static int settingsArray_purchased = 2130903042;
        public static int settingsIcon = 2130903043;
        public static int settingsIcon_purchased = 2130903044;
        public static int tutorialDescriptions = 2130903045;
        public static int tutorialImgs = 2130903046;
        public static int tutorialTitles = 2130903047;

        private array() {
        }
    }

    public static final class attr {
        public static int animFlipInId = 2130968630;
        public static int animFlipOutId = 2130968631;
        public static int autoFlipBack = 2130968648;
        public static int autoFlipBackTime = 2130968649;
        public static int blurRadius = 2130968706;
        public static int cropSubArea = 2130968945;
        public static int flipDuration = 2130969072;
        public static int flipEnabled = 2130969073;
        public static int flipFrom = 2130969074;
        public static int flipOnTouch = 2130969075;
        public static int flipOnceEnabled = 2130969076;
        public static int flipType = 2130969077;
        public static int scaleFactor = 2130969570;
        public static int targetView = 2130969728;
        public static int updateFrequency = 2130969882;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int colorAccent = 2131099700;
        public static int colorPrimary = 2131099701;
        public static int colorPrimaryDark = 2131099702;
        public static int dark_gray = 2131099714;
        public static int orange = 2131100427;
        public static int transparent = 2131100450;
        public static int white = 2131100466;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg = 2131230851;
        public static int bg_btn_new = 2131230852;
        public static int bg_celebrate = 2131230853;
        public static int bg_resultt = 2131230854;
        public static int bg_rounded_corners = 2131230855;
        public static int bg_rounded_end = 2131230856;
        public static int bg_rounded_start = 2131230857;
        public static int bg_selected_subs = 2131230858;
        public static int bg_subs = 2131230859;
        public static int bg_unselected_subs = 2131230860;
        public static int btn_back = 2131230861;
        public static int btn_playagian = 2131230866;
        public static int button = 2131230871;
        public static int check = 2131230872;
        public static int circle_indicator_selected = 2131230873;
        public static int circle_indicator_unselected = 2131230874;
        public static int close = 2131230875;
        public static int correct = 2131230895;
        public static int custom_image_1 = 2131230896;
        public static int custom_image_2 = 2131230897;
        public static int custom_rating_bar = 2131230898;
        public static int custom_thumb = 2131230899;
        public static int default_background = 2131230900;
        public static int dialog_rounded_bg = 2131230906;
        public static int et_style = 2131230907;
        public static int gradient = 2131230991;
        public static int header = 2131230992;
        public static int home = 2131230993;
        public static int ic_back = 2131230995;
        public static int ic_pause = 2131231012;
        public static int ic_play = 2131231013;
        public static int ic_rate_0 = 2131231014;
        public static int ic_rate_1 = 2131231015;
        public static int ic_rate_2 = 2131231016;
        public static int ic_rate_3 = 2131231017;
        public static int ic_rate_4 = 2131231018;
        public static int ic_rate_5 = 2131231019;
        public static int ic_rate_list = 2131231020;
        public static int img = 2131231022;
        public static int img_correct = 2131231023;
        public static int img_incorrect = 2131231024;
        public static int img_remove_ads = 2131231025;
        public static int invitation = 2131231027;
        public static int invitation_icn = 2131231028;
        public static int language = 2131231029;
        public static int language_icn = 2131231030;
        public static int lock_icn = 2131231031;
        public static int logo = 2131231032;
        public static int pass = 2131231107;
        public static int play = 2131231108;
        public static int popup = 2131231109;
        public static int poster_01 = 2131231110;
        public static int poster_02 = 2131231111;
        public static int poster_04 = 2131231112;
        public static int poster_05 = 2131231113;
        public static int poster_06 = 2131231114;
        public static int poster_09 = 2131231115;
        public static int poster_10 = 2131231116;
        public static int poster_12 = 2131231117;
        public static int poster_14 = 2131231118;
        public static int poster_15 = 2131231119;
        public static int poster_16 = 2131231120;
        public static int poster_17 = 2131231121;
        public static int poster_18 = 2131231122;
        public static int poster_19 = 2131231123;
        public static int poster_2 = 2131231124;
        public static int poster_20 = 2131231125;
        public static int poster_21 = 2131231126;
        public static int poster_22 = 2131231127;
        public static int poster_23 = 2131231128;
        public static int poster_24 = 2131231129;
        public static int poster_25 = 2131231130;
        public static int poster_26 = 2131231131;
        public static int poster_27 = 2131231132;
        public static int poster_28 = 2131231133;
        public static int poster_29 = 2131231134;
        public static int poster_30 = 2131231135;
        public static int poster_31 = 2131231136;
        public static int poster_32 = 2131231137;
        public static int poster_33 = 2131231138;
        public static int poster_34 = 2131231139;
        public static int poster_35 = 2131231140;
        public static int poster_36 = 2131231141;
        public static int poster_37 = 2131231142;
        public static int poster_38 = 2131231143;
        public static int poster_39 = 2131231144;
        public static int poster_4 = 2131231145;
        public static int poster_40 = 2131231146;
        public static int poster_41 = 2131231147;
        public static int poster_42 = 2131231148;
        public static int poster_43 = 2131231149;
        public static int poster_44 = 2131231150;
        public static int poster_45 = 2131231151;
        public static int poster_46 = 2131231152;
        public static int poster_47 = 2131231153;
        public static int poster_48 = 2131231154;
        public static int poster_49 = 2131231155;
        public static int poster_5 = 2131231156;
        public static int poster_50 = 2131231157;
        public static int poster_51 = 2131231158;
        public static int poster_52 = 2131231159;
        public static int poster_53 = 2131231160;
        public static int poster_54 = 2131231161;
        public static int poster_55 = 2131231162;
        public static int poster_9 = 2131231163;
        public static int premium_arabic = 2131231164;
        public static int premium_english = 2131231165;
        public static int question = 2131231166;
        public static int rate_popup = 2131231167;
        public static int rectangle = 2131231168;
        public static int rectangle1 = 2131231169;
        public static int remove_ads = 2131231170;
        public static int report = 2131231171;
        public static int restore_purchases = 2131231172;
        public static int result_popup = 2131231173;
        public static int save = 2131231174;
        public static int seekbar_bg = 2131231175;
        public static int selected = 2131231176;
        public static int settings = 2131231177;
        public static int share = 2131231178;
        public static int splash = 2131231179;
        public static int splash_mobile = 2131231180;
        public static int sttings_icn = 2131231181;
        public static int tear_background = 2131231182;
        public static int title_01 = 2131231184;
        public static int title_02 = 2131231185;
        public static int title_04 = 2131231186;
        public static int title_05 = 2131231187;
        public static int title_06 = 2131231188;
        public static int title_09 = 2131231189;
        public static int title_10 = 2131231190;
        public static int title_12 = 2131231191;
        public static int title_14 = 2131231192;
        public static int title_15 = 2131231193;
        public static int title_16 = 2131231194;
        public static int title_17 = 2131231195;
        public static int title_18 = 2131231196;
        public static int title_19 = 2131231197;
        public static int title_2 = 2131231198;
        public static int title_20 = 2131231199;
        public static int title_21 = 2131231200;
        public static int title_22 = 2131231201;
        public static int title_23 = 2131231202;
        public static int title_24 = 2131231203;
        public static int title_25 = 2131231204;
        public static int title_26 = 2131231205;
        public static int title_27 = 2131231206;
        public static int title_28 = 2131231207;
        public static int title_29 = 2131231208;
        public static int title_30 = 2131231209;
        public static int title_31 = 2131231210;
        public static int title_32 = 2131231211;
        public static int title_33 = 2131231212;
        public static int title_34 = 2131231213;
        public static int title_35 = 2131231214;
        public static int title_36 = 2131231215;
        public static int title_37 = 2131231216;
        public static int title_38 = 2131231217;
        public static int title_39 = 2131231218;
        public static int title_4 = 2131231219;
        public static int title_40 = 2131231220;
        public static int title_41 = 2131231221;
        public static int title_42 = 2131231222;
        public static int title_43 = 2131231223;
        public static int title_44 = 2131231224;
        public static int title_45 = 2131231225;
        public static int title_46 = 2131231226;
        public static int title_47 = 2131231227;
        public static int title_48 = 2131231228;
        public static int title_49 = 2131231229;
        public static int title_5 = 2131231230;
        public static int title_50 = 2131231231;
        public static int title_51 = 2131231232;
        public static int title_52 = 2131231233;
        public static int title_53 = 2131231234;
        public static int title_54 = 2131231235;
        public static int title_55 = 2131231236;
        public static int title_9 = 2131231237;
        public static int tutorial0 = 2131231333;
        public static int tutorial1 = 2131231334;
        public static int tutorial2 = 2131231335;
        public static int tutorial3 = 2131231336;
        public static int tutorial3_2 = 2131231337;
        public static int tutorial4 = 2131231338;
        public static int uncheck = 2131231339;
        public static int unselected = 2131231340;
        public static int video_record_icn = 2131231341;
        public static int accents = 2131231342;
        public static int actions_behaviours = 2131231343;
        public static int animals = 2131231344;
        public static int arts_celebrities = 2131231345;
        public static int bathroom = 2131231346;
        public static int beach = 2131231347;
        public static int blue = 2131231348;
        public static int body_care = 2131231349;
        public static int btn_ara_eng = 2131231350;
        public static int btn_ara_eng_off = 2131231351;
        public static int btn_arabic_only = 2131231352;
        public static int btn_arabic_only_off = 2131231353;
        public static int btn_camera_off = 2131231354;
        public static int btn_camera_on = 2131231355;
        public static int btn_camera_on_1 = 2131231356;
        public static int btn_mic_off = 2131231357;
        public static int calendar = 2131231358;
        public static int careers = 2131231359;
        public static int category = 2131231360;
        public static int cities_coins = 2131231361;
        public static int colors = 2131231362;
        public static int e_animals = 2131231363;
        public static int family = 2131231364;
        public static int fashion = 2131231365;
        public static int feelings = 2131231366;
        public static int food_beverage = 2131231367;
        public static int fruits = 2131231368;
        public static int green = 2131231369;
        public static int islamics = 2131231370;
        public static int kitchen = 2131231371;
        public static int living_room = 2131231372;
        public static int misc_tools = 2131231373;
        public static int movies_series = 2131231374;
        public static int office = 2131231375;
        public static int orange = 2131231376;
        public static int professions = 2131231377;
        public static int restaurant = 2131231378;
        public static int school = 2131231379;
        public static int shopping = 2131231380;
        public static int sience = 2131231381;
        public static int sport = 2131231382;
        public static int street = 2131231383;
        public static int technology = 2131231384;
        public static int telephone = 2131231385;
        public static int time = 2131231386;
        public static int timer = 2131231387;
        public static int transportations = 2131231388;
        public static int units = 2131231389;
        public static int vegetables = 2131231390;
        public static int vocabs = 2131231391;
        public static int word = 2131231392;

        private drawable() {
        }
    }

    public static final class font {
        public static int abdo_logo = 2131296256;
        public static int frostys_winterland = 2131296257;
        public static int thesans_bold = 2131296259;
        public static int thesans_plain = 2131296260;

        private font() {
        }
    }

    public static final class id {
        public static int adView = 2131361864;
        public static int adView_container = 2131361865;
        public static int always_price = 2131361874;
        public static int answerCardLayout = 2131361877;
        public static int back_btn = 2131361888;
        public static int bg = 2131361895;
        public static int blurrr = 2131361897;
        public static int btnClose = 2131361908;
        public static int btnDownload = 2131361909;
        public static int btnPlayPause = 2131361910;
        public static int btns = 2131361911;
        public static int cancelReport = 2131361915;
        public static int cardBg = 2131361918;
        public static int cardFlipView = 2131361919;
        public static int cardLayoutFront = 2131361920;
        public static int card_image = 2131361921;
        public static int card_layout_back = 2131361922;
        public static int closePersmission = 2131361940;
        public static int closeResult = 2131361941;
        public static int closeSettings = 2131361942;
        public static int closetutorial = 2131361944;
        public static int container = 2131361950;
        public static int correctResultList = 2131361956;
        public static int description = 2131361973;
        public static int descriptionCard = 2131361974;
        public static int downloadBtn = 2131361988;
        public static int easyFlipView2 = 2131362002;
        public static int exo_play_pause = 2131362045;
        public static int expanded_image = 2131362066;
        public static int face_img = 2131362068;
        public static int fastTitle = 2131362070;
        public static int flipCard = 2131362088;
        public static int frameLayout = 2131362092;
        public static int gridBlur = 2131362105;
        public static int gridBlurblack = 2131362106;
        public static int header = 2131362110;
        public static int header2 = 2131362111;
        public static int header_title = 2131362112;
        public static int homeBtn = 2131362117;
        public static int imageView = 2131362128;
        public static int incorrectResultList = 2131362131;
        public static int info_image = 2131362134;
        public static int info_image1 = 2131362135;
        public static int info_image2 = 2131362136;
        public static int info_text = 2131362137;
        public static int info_text1 = 2131362138;
        public static int info_text2 = 2131362139;
        public static int info_title = 2131362140;
        public static int info_title1 = 2131362141;
        public static int later_btn = 2131362150;
        public static int level1 = 2131362155;
        public static int level2 = 2131362156;
        public static int level3 = 2131362157;
        public static int level4 = 2131362158;
        public static int level5 = 2131362159;
        public static int main = 2131362167;
        public static int mainLayout = 2131362168;
        public static int main_layout = 2131362169;
        public static int month_price = 2131362205;
        public static int month_subs = 2131362206;
        public static int month_text = 2131362207;
        public static int newCardLayout = 2131362244;
        public static int next = 2131362245;
        public static int nextTitle = 2131362246;
        public static int onetime_subs = 2131362264;
        public static int onetime_text = 2131362265;
        public static int pager = 2131362284;
        public static int permissionTitle = 2131362296;
        public static int permissionView = 2131362297;
        public static int permission_icon = 2131362298;
        public static int permission_popup = 2131362299;
        public static int permission_popupview = 2131362300;
        public static int playAgain = 2131362302;
        public static int playButton = 2131362303;
        public static int player_view = 2131362304;
        public static int poster = 2131362308;
        public static int privacy_policy_btn = 2131362310;
        public static int problemText = 2131362311;
        public static int rate_btn = 2131362315;
        public static int rate_layout = 2131362316;
        public static int rate_text = 2131362317;
        public static int recordVideo = 2131362319;
        public static int rectangle = 2131362320;
        public static int remove_btn = 2131362322;
        public static int reportHeader = 2131362323;
        public static int resultView = 2131362325;
        public static int result_popup = 2131362326;
        public static int result_word = 2131362327;
        public static int rvCateogry = 2131362335;
        public static int sendReport = 2131362359;
        public static int settingIcon = 2131362360;
        public static int settingItem = 2131362361;
        public static int settingText = 2131362362;
        public static int settings = 2131362363;
        public static int settingsIcon = 2131362364;
        public static int settingsList = 2131362365;
        public static int settingsTitle = 2131362366;
        public static int settingsView = 2131362367;
        public static int settings_popup = 2131362368;
        public static int settings_popupview = 2131362369;
        public static int startCard = 2131362399;
        public static int subs_btn = 2131362410;
        public static int subtitle = 2131362411;
        public static int subtitle2 = 2131362412;
        public static int surfaceView = 2131362414;
        public static int term_use_btn = 2131362432;
        public static int textView = 2131362440;
        public static int timer = 2131362453;
        public static int titleIcon = 2131362456;
        public static int turorial = 2131362473;
        public static int turorialTitle = 2131362474;
        public static int tutorialView = 2131362475;
        public static int tutorial_popup = 2131362476;
        public static int tutorial_popupview = 2131362477;
        public static int tvDownload = 2131362478;
        public static int txt = 2131362479;
        public static int webView = 2131362497;
        public static int word = 2131362504;
        public static int year_price = 2131362510;
        public static int year_subs = 2131362511;
        public static int year_text = 2131362512;
        public static int Blur = 2131362513;
        public static int BlurFilter = 2131362514;
        public static int TitleImage = 2131362515;
        public static int Video_Player = 2131362516;
        public static int activity_main = 2131362517;
        public static int activity_tutorial_screen = 2131362518;
        public static int arabic_play = 2131362519;
        public static int back_home = 2131362520;
        public static int bg_image = 2131362521;
        public static int bg_img = 2131362522;
        public static int btn_resume_or_pause = 2131362523;
        public static int cameraCheck = 2131362524;
        public static int camera_preview = 2131362525;
        public static int close_info = 2131362526;
        public static int count = 2131362527;
        public static int disable_video = 2131362528;
        public static int enable_cam = 2131362529;
        public static int enable_mic = 2131362530;
        public static int english_play = 2131362531;
        public static int exit_game = 2131362532;
        public static int game_timer = 2131362533;
        public static int get_ready = 2131362534;
        public static int go_back = 2131362535;
        public static int goback = 2131362536;
        public static int gridview = 2131362537;
        public static int guide_label = 2131362538;
        public static int image_view = 2131362539;
        public static int info = 2131362540;
        public static int largeVideo = 2131362541;
        public static int layout_admob = 2131362542;
        public static int newNext = 2131362543;
        public static int play_again = 2131362544;
        public static int playagain = 2131362545;
        public static int resultList = 2131362546;
        public static int resultTitle = 2131362547;
        public static int save = 2131362548;
        public static int saveImage = 2131362549;
        public static int segment = 2131362550;
        public static int setting_label = 2131362551;
        public static int share = 2131362552;
        public static int shareImage = 2131362553;
        public static int shareTools = 2131362554;
        public static int sharevideo = 2131362555;
        public static int show_info = 2131362556;
        public static int show_video = 2131362557;
        public static int start = 2131362558;
        public static int startPlay = 2131362559;
        public static int tab_layout = 2131362560;
        public static int text3 = 2131362561;
        public static int videoView = 2131362562;
        public static int words_list = 2131362563;

        private id() {
        }
    }

    public static final class integer {
        public static int anim_length = 2131427330;
        public static int anim_length_half = 2131427331;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_category = 2131558428;
        public static int activity_game = 2131558429;
        public static int activity_splash = 2131558430;
        public static int activity_video_recording = 2131558431;
        public static int activity_webview = 2131558432;
        public static int answer_card_layout = 2131558434;
        public static int banner_view = 2131558435;
        public static int card_layout_back = 2131558438;
        public static int card_layout_front = 2131558439;
        public static int dialog_force_update = 2131558456;
        public static int dialog_rate = 2131558457;
        public static int dialog_settings = 2131558458;
        public static int dialog_subscribe = 2131558459;
        public static int dialog_tutorial = 2131558460;
        public static int fragment_subscribe_type = 2131558472;
        public static int item_category = 2131558475;
        public static int item_settings = 2131558476;
        public static int iv_controller_layout = 2131558477;
        public static int list_item = 2131558478;
        public static int new_card_layout = 2131558530;
        public static int pager_item = 2131558547;
        public static int pager_item1 = 2131558548;
        public static int report_fragment = 2131558549;
        public static int activity_history_screen = 2131558550;
        public static int activity_main = 2131558551;
        public static int activity_select_category = 2131558552;
        public static int activity_settings = 2131558553;
        public static int activity_tutorial_screen = 2131558554;
        public static int activity_video_view = 2131558555;
        public static int category_image = 2131558556;
        public static int fragment_banner = 2131558557;
        public static int word_raw = 2131558558;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int correct_chime = 2131820546;
        public static int count_dwon = 2131820547;
        public static int get_ready = 2131820550;
        public static int pass = 2131820551;
        public static int round_end_buzzer = 2131820552;
        public static int time_low_loop = 2131820553;
        public static int draw_new_card = 2131820554;
        public static int score_card = 2131820555;

        private raw() {
        }
    }

    public static final class string {
        public static int APPLICATION_ID = 2131886080;
        public static int Banner_id = 2131886081;
        public static int Banner_id_test = 2131886082;
        public static int ErrorOccured = 2131886083;
        public static int FeedbackFailed = 2131886084;
        public static int FeedbackSubmitted = 2131886085;
        public static int Interstitial_id = 2131886086;
        public static int Interstitial_id_test = 2131886087;
        public static int SubmittedMsg = 2131886088;
        public static int adjust_device = 2131886116;
        public static int alert = 2131886117;
        public static int allow_video = 2131886118;
        public static int app_name = 2131886120;
        public static int camera_error = 2131886135;
        public static int camera_record = 2131886136;
        public static int cancel = 2131886137;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886142;
        public static int correct = 2131886162;
        public static int default_notification_channel_id = 2131886163;
        public static int default_notification_channel_name = 2131886164;
        public static int default_web_client_id = 2131886165;
        public static int description_info = 2131886166;
        public static int device_ready = 2131886167;
        public static int done = 2131886168;
        public static int dont_show_again = 2131886169;
        public static int download = 2131886170;
        public static int download_successful = 2131886171;
        public static int end = 2131886172;
        public static int facebook_app_id = 2131886230;
        public static int facebook_client_token = 2131886231;
        public static int fast = 2131886235;
        public static int firebase_database_url = 2131886237;
        public static int gcm_defaultSenderId = 2131886238;
        public static int google_api_key = 2131886239;
        public static int google_app_id = 2131886240;
        public static int google_crash_reporting_api_key = 2131886241;
        public static int google_storage_bucket = 2131886242;
        public static int hello_blank_fragment = 2131886243;
        public static int howto = 2131886245;
        public static int incorrect = 2131886247;
        public static int initiating = 2131886248;
        public static int level1 = 2131886250;
        public static int level2 = 2131886251;
        public static int level3 = 2131886252;
        public static int level4 = 2131886253;
        public static int level5 = 2131886254;
        public static int msg_subscribe_failed = 2131886293;
        public static int msg_subscribed = 2131886294;
        public static int next = 2131886360;
        public static int permission_alert = 2131886377;
        public static int permission_request = 2131886378;
        public static int permissions_denied_exit = 2131886379;
        public static int play_again = 2131886380;
        public static int please_wait = 2131886381;
        public static int processing = 2131886382;
        public static int project_id = 2131886383;
        public static int purchaseTitle = 2131886384;
        public static int purchases_changed = 2131886385;
        public static int rate = 2131886386;
        public static int rate_title = 2131886387;
        public static int record = 2131886388;
        public static int record_video = 2131886389;
        public static int record_video_off = 2131886390;
        public static int record_video_on = 2131886391;
        public static int remind_later = 2131886392;
        public static int remove_ads = 2131886393;
        public static int report_problem = 2131886394;
        public static int request_permission = 2131886395;
        public static int restoreMsg = 2131886396;
        public static int result = 2131886397;
        public static int save = 2131886405;
        public static int saved_successfully = 2131886406;
        public static int score_text = 2131886407;
        public static int send = 2131886412;
        public static int settings = 2131886413;
        public static int share = 2131886414;
        public static int stop = 2131886418;
        public static int technical_support = 2131886419;
        public static int text1 = 2131886420;
        public static int text2 = 2131886421;
        public static int time_is_up = 2131886422;
        public static int type = 2131886546;
        public static int video_description = 2131886547;
        public static int english_des = 2131886548;
        public static int msg_token_fmt = 2131886549;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951627;
        public static int RatingBar = 2131951973;
        public static int Theme_Dialog = 2131952399;
        public static int Transparent = 2131952400;
        public static int customRatingBar = 2131952785;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082690;
        public static int file_paths = 2132082691;

        private xml() {
        }
    }

    public static final class styleable {
        public static int[] BlurLayout = {2130968706, 2130968945, 2130969570, 2130969728, 2130969882};
        public static int BlurLayout_blurRadius = 0;
        public static int BlurLayout_cropSubArea = 1;
        public static int BlurLayout_scaleFactor = 2;
        public static int BlurLayout_targetView = 3;
        public static int BlurLayout_updateFrequency = 4;
        public static int[] easy_flip_view = {2130968630, 2130968631, 2130968648, 2130968649, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077};
        public static int easy_flip_view_animFlipInId = 0;
        public static int easy_flip_view_animFlipOutId = 1;
        public static int easy_flip_view_autoFlipBack = 2;
        public static int easy_flip_view_autoFlipBackTime = 3;
        public static int easy_flip_view_flipDuration = 4;
        public static int easy_flip_view_flipEnabled = 5;
        public static int easy_flip_view_flipFrom = 6;
        public static int easy_flip_view_flipOnTouch = 7;
        public static int easy_flip_view_flipOnceEnabled = 8;
        public static int easy_flip_view_flipType = 9;

        private styleable() {
        }
    }
}
