package io.vov.vitamio;

public final class R {
    public static final class attr {
        public static final int dividerColor = 0x7f01001a;
        public static final int dividerPadding = 0x7f01001d;
        public static final int indicatorColor = 0x7f010018;
        public static final int indicatorHeight = 0x7f01001b;
        public static final int scrollOffset = 0x7f01001f;
        public static final int shouldExpand = 0x7f010021;
        public static final int tabBackground = 0x7f010020;
        public static final int tabPaddingLeftRight = 0x7f01001e;
        public static final int textAllCaps = 0x7f010022;
        public static final int underlineColor = 0x7f010019;
        public static final int underlineHeight = 0x7f01001c;
        public attr() {
        }
    }

    public static final class anim {
        public static final int bu_anim = 0x7f040000;
        public static final int lr_anim = 0x7f040004;
        public static final int rbu_anim = 0x7f040005;
        public static final int rl_anim = 0x7f040006;
        public static final int rlr_anim = 0x7f040007;
        public static final int rrl_anim = 0x7f040008;
        public anim() {
        }
    }

    public static final class color {
        public static final int background_tab_pressed = 0x7f0b0000;
        public static final int background_window = 0x7f0b0001;
        public static final int mediacontroller_bg = 0x7f0b001b;
        public static final int mediacontroller_bg_pressed = 0x7f0b001c;
        public static final int transparent = 0x7f0b001d;
        public color() {
        }
    }

    public static final class drawable {
        public static final int audio = 0x7f020002;
        public static final int audio_control_disabled_holo = 0x7f020003;
        public static final int audio_control_focused_holo = 0x7f020004;
        public static final int audio_control_normal_holo = 0x7f020005;
        public static final int audio_control_pressed_holo = 0x7f020006;
        public static final int audio_control_selector_holo = 0x7f020007;
        public static final int background_ads_button_left = 0x7f020008;
        public static final int background_ads_button_left_small = 0x7f020009;
        public static final int background_ads_button_right = 0x7f02000a;
        public static final int background_ads_button_right_small = 0x7f02000b;
        public static final int background_tab = 0x7f02000d;
        public static final int background_tabs_diagonal = 0x7f02000f;
        public static final int brc_control_disabled_holo = 0x7f020010;
        public static final int brc_control_focused_holo = 0x7f020011;
        public static final int brc_control_normal_holo = 0x7f020012;
        public static final int brc_control_pressed_holo = 0x7f020013;
        public static final int brc_control_selector_holo = 0x7f020014;
        public static final int circle_close_delete = 0x7f020017;
        public static final int file = 0x7f02005e;
        public static final int folder = 0x7f02005f;
        public static final int ic_action_search = 0x7f020062;
        public static final int ic_launcher = 0x7f020065;
        public static final int ic_load = 0x7f020066;
        public static final int icon = 0x7f02006b;
        public static final int image = 0x7f020072;
        public static final int infocontroller_audio = 0x7f020073;
        public static final int infocontroller_info = 0x7f020074;
        public static final int infocontroller_text = 0x7f020075;
        public static final int infocontroller_video = 0x7f020076;
        public static final int mediacontroller_astream = 0x7f020078;
        public static final int mediacontroller_button = 0x7f020079;
        public static final int mediacontroller_cast = 0x7f02007b;
        public static final int mediacontroller_chat = 0x7f02007c;
        public static final int mediacontroller_epg_03 = 0x7f02007d;
        public static final int mediacontroller_exit = 0x7f02007e;
        public static final int mediacontroller_favorite_02 = 0x7f02007f;
        public static final int mediacontroller_favorite_03 = 0x7f020080;
        public static final int mediacontroller_favorite_04 = 0x7f020081;
        public static final int mediacontroller_favorive_button = 0x7f020082;
        public static final int mediacontroller_fullscreen = 0x7f020083;
        public static final int mediacontroller_fullscreen02 = 0x7f020084;
        public static final int mediacontroller_fullscreen_button = 0x7f020085;
        public static final int mediacontroller_livestream = 0x7f020086;
        public static final int mediacontroller_lockscreen = 0x7f020087;
        public static final int mediacontroller_lockscreen_button = 0x7f020088;
        public static final int mediacontroller_lockscreen_selected = 0x7f020089;
        public static final int mediacontroller_pause = 0x7f02008a;
        public static final int mediacontroller_play = 0x7f02008b;
        public static final int mediacontroller_playlis_grid = 0x7f02008c;
        public static final int mediacontroller_playlist = 0x7f02008d;
        public static final int mediacontroller_pwroff = 0x7f02008e;
        public static final int mediacontroller_replay = 0x7f02008f;
        public static final int mediacontroller_rotate = 0x7f020090;
        public static final int mediacontroller_settings = 0x7f020091;
        public static final int mediacontroller_share = 0x7f020092;
        public static final int mediacontroller_srt = 0x7f020093;
        public static final int movies = 0x7f020094;
        public static final int packed = 0x7f020096;
        public static final int playlist_whitex = 0x7f020097;
        public static final int scrubber_control_disabled_holo = 0x7f02009a;
        public static final int scrubber_control_focused_holo = 0x7f02009b;
        public static final int scrubber_control_normal_holo = 0x7f02009c;
        public static final int scrubber_control_pressed_holo = 0x7f02009d;
        public static final int scrubber_control_selector_holo = 0x7f02009e;
        public static final int scrubber_primary_holo = 0x7f02009f;
        public static final int scrubber_progress_horizontal_holo_dark = 0x7f0200a0;
        public static final int scrubber_secondary_holo = 0x7f0200a1;
        public static final int scrubber_track_holo_dark = 0x7f0200a2;
        public static final int shaped_border = 0x7f0200a4;
        public static final int shaped_border_black = 0x7f0200a5;
        public static final int shaped_border_button = 0x7f0200a6;
        public static final int shaped_border_white = 0x7f0200a7;
        public static final int spriteloading = 0x7f0200a9;
        public static final int stat_sys_battery_0 = 0x7f0200aa;
        public static final int stat_sys_battery_100 = 0x7f0200ab;
        public static final int stat_sys_battery_15 = 0x7f0200ac;
        public static final int stat_sys_battery_28 = 0x7f0200ad;
        public static final int stat_sys_battery_43 = 0x7f0200ae;
        public static final int stat_sys_battery_57 = 0x7f0200af;
        public static final int stat_sys_battery_71 = 0x7f0200b0;
        public static final int stat_sys_battery_85 = 0x7f0200b1;
        public static final int stat_sys_battery_charge_anim0 = 0x7f0200b2;
        public static final int stat_sys_battery_charge_anim100 = 0x7f0200b3;
        public static final int stat_sys_battery_charge_anim15 = 0x7f0200b4;
        public static final int stat_sys_battery_charge_anim28 = 0x7f0200b5;
        public static final int stat_sys_battery_charge_anim43 = 0x7f0200b6;
        public static final int stat_sys_battery_charge_anim57 = 0x7f0200b7;
        public static final int stat_sys_battery_charge_anim71 = 0x7f0200b8;
        public static final int stat_sys_battery_charge_anim85 = 0x7f0200b9;
        public static final int tabs_pattern_diagonal = 0x7f0200bb;
        public static final int television = 0x7f0200bc;
        public drawable() {
        }
    }

    public static final class id {
        public static final int ActionLayout = 0x7f0e006a;
        public static final int ActionLayout1 = 0x7f0e006c;
        public static final int AdLayout = 0x7f0e0019;
        public static final int AdPlaecment = 0x7f0e0076;
        public static final int AnimationImg = 0x7f0e0060;
        public static final int Audiotracks = 0x7f0e0095;
        public static final int BufferSizeDisplay = 0x7f0e00a2;
        public static final int ImageButtonPlayFolder = 0x7f0e0046;
        public static final int PlayListCaption = 0x7f0e0055;
        public static final int SubTracks = 0x7f0e009b;
        public static final int SubTracksLayout = 0x7f0e009a;
        public static final int VAudiotracks = 0x7f0e0094;
        public static final int VideoQualityHigh = 0x7f0e00a1;
        public static final int VideoQualityLow = 0x7f0e009f;
        public static final int VideoQualityMedium = 0x7f0e00a0;
        public static final int adzoneplayer = 0x7f0e001d;
        public static final int btnClearFilter = 0x7f0e0058;
        public static final int btnColorPicker = 0x7f0e0097;
        public static final int buttonApplyGlobal = 0x7f0e00a5;
        public static final int buttonApplyLocal = 0x7f0e00a4;
        public static final int buttonCancel = 0x7f0e0061;
        public static final int buttonFont = 0x7f0e0098;
        public static final int checkBoxDeinterlace = 0x7f0e009c;
        public static final int checkBoxHWEncoder = 0x7f0e009d;
        public static final int color_picker_view = 0x7f0e003c;
        public static final int controls = 0x7f0e0077;
        public static final int controls1 = 0x7f0e0079;
        public static final int epgAction = 0x7f0e0088;
        public static final int filemanagerrow = 0x7f0e0065;
        public static final int filter = 0x7f0e0053;
        public static final int gridView1 = 0x7f0e005b;
        public static final int hex_val = 0x7f0e003e;
        public static final int icon = 0x7f0e0087;
        public static final int image1 = 0x7f0e0059;
        public static final int image2 = 0x7f0e005c;
        public static final int imageCloseAd = 0x7f0e001b;
        public static final int imageExit = 0x7f0e0054;
        public static final int imageFileType = 0x7f0e0043;
        public static final int imageReplay = 0x7f0e0064;
        public static final int imageView1 = 0x7f0e001e;
        public static final int imageViewBattery = 0x7f0e0068;
        public static final int imageViewType = 0x7f0e0056;
        public static final int inputSearch = 0x7f0e0057;
        public static final int listViewFonts = 0x7f0e00b3;
        public static final int mediacontroller_adtime = 0x7f0e0086;
        public static final int mediacontroller_astream = 0x7f0e006d;
        public static final int mediacontroller_btnSkip = 0x7f0e0085;
        public static final int mediacontroller_btnVisit = 0x7f0e0084;
        public static final int mediacontroller_cast = 0x7f0e0071;
        public static final int mediacontroller_chat = 0x7f0e0072;
        public static final int mediacontroller_favorite = 0x7f0e007d;
        public static final int mediacontroller_file_name = 0x7f0e0078;
        public static final int mediacontroller_fullscreen = 0x7f0e007c;
        public static final int mediacontroller_livestream = 0x7f0e007b;
        public static final int mediacontroller_lockscreen = 0x7f0e007e;
        public static final int mediacontroller_play_pause = 0x7f0e007a;
        public static final int mediacontroller_playlist = 0x7f0e006f;
        public static final int mediacontroller_rotate = 0x7f0e006b;
        public static final int mediacontroller_seek_controls = 0x7f0e0080;
        public static final int mediacontroller_seekbar = 0x7f0e0083;
        public static final int mediacontroller_settings = 0x7f0e007f;
        public static final int mediacontroller_share = 0x7f0e0070;
        public static final int mediacontroller_srt = 0x7f0e006e;
        public static final int mediacontroller_time_current = 0x7f0e0081;
        public static final int mediacontroller_time_total = 0x7f0e0082;
        public static final int new_color_panel = 0x7f0e0040;
        public static final int old_color_panel = 0x7f0e003f;
        public static final int pager = 0x7f0e0063;
        public static final int playlist = 0x7f0e005a;
        public static final int progressBuffer = 0x7f0e005f;
        public static final int rgVideoQuality = 0x7f0e009e;
        public static final int seekBarAudioLeft = 0x7f0e0092;
        public static final int seekBarAudioRight = 0x7f0e0093;
        public static final int seekBarBufferSize = 0x7f0e00a3;
        public static final int seekBarBrightness = 0x7f0e0074;
        public static final int seekBarVolume = 0x7f0e0073;
        public static final int seekTextSize = 0x7f0e0099;
        public static final int sponsor = 0x7f0e0075;
        public static final int statusLayout = 0x7f0e0066;
        public static final int streaminfodata = 0x7f0e0096;
        public static final int tabs = 0x7f0e0062;
        public static final int textFileDetails = 0x7f0e0045;
        public static final int textFileName = 0x7f0e0044;
        public static final int textStatus = 0x7f0e0051;
        public static final int textViewAdZone = 0x7f0e001a;
        public static final int textViewAdsTimer = 0x7f0e001c;
        public static final int textViewBandwidth = 0x7f0e0067;
        public static final int textViewClock = 0x7f0e0069;
        public static final int textViewGroup = 0x7f0e0089;
        public static final int textViewName = 0x7f0e0042;
        public static final int textViewUrl = 0x7f0e008a;
        public static final int text_hex_wrapper = 0x7f0e003d;
        public id() {
        }
    }

    public static final class integer {
        public static final int COLOR_BLACK = 0x7f0c0000;
        public static final int COLOR_GREEN = 0x7f0c0001;
        public integer() {
        }
    }

    public static final class layout {
        public static final int adbannercontroller = 0x7f030002;
        public static final int dialog_color_picker = 0x7f030016;
        public static final int filemanager_row_icon = 0x7f03001a;
        public static final int fragment_playlist_options = 0x7f03001f;
        public static final int fragment_video_load_dialog = 0x7f030024;
        public static final int fragment_video_options = 0x7f030025;
        public static final int infocontroller = 0x7f030026;
        public static final int layout_filemanager_row = 0x7f030027;
        public static final int mediacontroller = 0x7f030029;
        public static final int mediacontroller_ads = 0x7f03002a;
        public static final int playlist_item = 0x7f03002b;
        public static final int playlist_item_grid = 0x7f03002c;
        public static final int stream_audio = 0x7f03002f;
        public static final int stream_info = 0x7f030030;
        public static final int stream_text = 0x7f030031;
        public static final int stream_video = 0x7f030032;
        public static final int drararen_fontdialog_layout = 0x7f030037;

        public layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0700d1;
        public static final int color1_summary = 0x7f0700d2;
        public static final int color1_title = 0x7f0700d3;
        public static final int color2_summary = 0x7f0700d4;
        public static final int color2_title = 0x7f0700d5;
        public static final int color3_summary = 0x7f0700d6;
        public static final int color3_title = 0x7f0700d7;
        public static final int color4_summary = 0x7f0700d8;
        public static final int color4_title = 0x7f0700d9;
        public static final int hello = 0x7f0700de;
        public static final int pref_category = 0x7f0700df;
        public static final int apply_global = 0x7f07002b;
        public static final int apply_local = 0x7f07002c;
        public static final int deinterlace = 0x7f07002d;
        public static final int dialog_color_picker = 0x7f070034;
        public static final int filesystem_items = 0x7f070050;
        public static final int filesystem_parent_folder = 0x7f070051;
        public static final int filesystem_size = 0x7f070052;
        public static final int fragment_playlist_filter_hint = 0x7f070053;
        public static final int fragment_playlist_header = 0x7f070054;
        public static final int high = 0x7f070055;
        public static final int init_decoders = 0x7f07005a;
        public static final int local_settings_is_for_current_stream_and_will_overrride_global_settings_r_napplying_settings_will_restart_current_stream_ = 0x7f07005e;
        public static final int low = 0x7f07005f;
        public static final int mediacontroller_play_pause = 0x7f070060;
        public static final int mediacontroller_scale_original = 0x7f070061;
        public static final int mediacontroller_scale_scale = 0x7f070062;
        public static final int mediacontroller_scale_stretch = 0x7f070063;
        public static final int mediacontroller_scale_zoom = 0x7f070064;
        public static final int medium = 0x7f070065;
        public static final int press_color_to_apply = 0x7f070089;
        public static final int use_hw_encoder = 0x7f07008a;
        public static final int video_ad_end_seconds = 0x7f07008b;
        public static final int video_apply_global_stream = 0x7f07008c;
        public static final int video_apply_local_stream = 0x7f07008d;
        public static final int video_buffer_length_ms = 0x7f07008e;
        public static final int video_loaddialog_back = 0x7f07008f;
        public static final int video_loaddialog_status = 0x7f070090;
        public static final int video_processing = 0x7f070091;
        public static final int video_renderer_quality = 0x7f070092;
        public static final int video_skip_ad = 0x7f070093;
        public static final int video_stream_audio_left = 0x7f070094;
        public static final int video_stream_audio_right = 0x7f070095;
        public static final int video_stream_audio_stereo = 0x7f070096;
        public static final int video_stream_audio_tracks = 0x7f070097;
        public static final int video_stream_text_color_picker = 0x7f070098;
        public static final int video_stream_text_disabled_subs = 0x7f070099;
        public static final int video_stream_text_font = 0x7f07009a;
        public static final int video_stream_text_size = 0x7f07009b;
        public static final int video_stream_text_style = 0x7f07009c;
        public static final int video_stream_text_subs = 0x7f07009d;

        public string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
        public static final int MediaController_AudioBar = 0x7f090002;
        public static final int MediaController_BrightnessBar = 0x7f090003;
        public static final int MediaController_SeekBar = 0x7f090004;
        public static final int MediaController_Text = 0x7f090005;
        public style() {
        }
    }

    public static final class styleable {
        public static final int[] PagerSlidingTabStrip = { 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022 };
        public static final int PagerSlidingTabStrip_dividerColor = 2;
        public static final int PagerSlidingTabStrip_dividerPadding = 5;
        public static final int PagerSlidingTabStrip_indicatorColor = 0;
        public static final int PagerSlidingTabStrip_indicatorHeight = 3;
        public static final int PagerSlidingTabStrip_scrollOffset = 7;
        public static final int PagerSlidingTabStrip_shouldExpand = 9;
        public static final int PagerSlidingTabStrip_tabBackground = 8;
        public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 6;
        public static final int PagerSlidingTabStrip_textAllCaps = 10;
        public static final int PagerSlidingTabStrip_underlineColor = 1;
        public static final int PagerSlidingTabStrip_underlineHeight = 4;
        public styleable() {
        }
    }

    public static final class xml {
        public static final int settings = 0x7f050001;
        public xml() {
        }
    }
}
