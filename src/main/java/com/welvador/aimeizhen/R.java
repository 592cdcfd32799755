package com.welvador.aimeizhen;

public final class R {

    public static final class anim {
        public static final int anim_in_from_left = 2130968576;
        public static final int anim_in_from_right = 2130968577;
        public static final int anim_out_to_left = 2130968578;
        public static final int anim_out_to_right = 2130968579;
    }

    public static final class array {
        public static final int userinfo = 2131165184;
    }

    public static final class attr {
        public static final int activeColor = 2130771969;
        public static final int activeType = 2130771975;
        public static final int centered = 2130771972;
        public static final int clipPadding = 2130771977;
        public static final int customTypeface = 2130771986;
        public static final int fadeOut = 2130771973;
        public static final int footerColor = 2130771984;
        public static final int footerLineHeight = 2130771983;
        public static final int footerTriangleHeight = 2130771985;
        public static final int inactiveColor = 2130771970;
        public static final int inactiveType = 2130771974;
        public static final int radius = 2130771971;
        public static final int selectedBold = 2130771979;
        public static final int selectedColor = 2130771978;
        public static final int selectedSize = 2130771980;
        public static final int sidebuffer = 2130771968;
        public static final int textColor = 2130771981;
        public static final int textSize = 2130771982;
        public static final int titlePadding = 2130771976;
    }

    public static final class color {
        public static final int black = 2131230721;
        public static final int gray = 2131230722;
        public static final int transparent = 2131230723;
        public static final int white = 2131230720;
    }

    public static final class dimen {
        public static final int middle_size = 2131296258;
        public static final int normal_size = 2131296257;
        public static final int small_size = 2131296259;
        public static final int title_bar_text = 2131296256;
    }

    public static final class drawable {
        public static final int avater = 2130837504;
        public static final int back = 2130837505;
        public static final int button_bg = 2130837506;
        public static final int button_shape = 2130837507;
        public static final int copyhref = 2130837508;
        public static final int delete = 2130837509;
        public static final int delete_button = 2130837510;
        public static final int delete_press = 2130837511;
        public static final int denglu = 2130837512;
        public static final int edittext_shape = 2130837513;
        public static final int fabiao = 2130837514;
        public static final int fen01 = 2130837515;
        public static final int fen03 = 2130837516;
        public static final int fen04 = 2130837517;
        public static final int fen05 = 2130837518;
        public static final int fen06 = 2130837519;
        public static final int fen07 = 2130837520;
        public static final int heart = 2130837521;
        public static final int ic_launcher = 2130837522;
        public static final int icon = 2130837523;
        public static final int icon_rmb = 2130837524;
        public static final int icon_share = 2130837525;
        public static final int icon_xihuan = 2130837526;
        public static final int jiantou = 2130837527;
        public static final int list_shape = 2130837528;
        public static final int loginout = 2130837529;
        public static final int logo = 2130837530;
        public static final int menu = 2130837531;
        public static final int menu011 = 2130837532;
        public static final int menu012 = 2130837533;
        public static final int menu013 = 2130837534;
        public static final int menu014 = 2130837535;
        public static final int menu015 = 2130837536;
        public static final int menu021 = 2130837537;
        public static final int menu022 = 2130837538;
        public static final int menu023 = 2130837539;
        public static final int menu024 = 2130837540;
        public static final int menu025 = 2130837541;
        public static final int menubar = 2130837542;
        public static final int nopic_banner = 2130837543;
        public static final int nopic_lump = 2130837544;
        public static final int null_bg = 2130837545;
        public static final int pager_normal = 2130837546;
        public static final int pager_selected = 2130837547;
        public static final int pinglun = 2130837548;
        public static final int poststatus0 = 2130837549;
        public static final int poststatus1 = 2130837550;
        public static final int progressbar = 2130837551;
        public static final int search = 2130837552;
        public static final int sel_pager = 2130837553;
        public static final int selector_list = 2130837554;
        public static final int selector_list_disable = 2130837555;
        public static final int selector_tab_background1 = 2130837556;
        public static final int selector_tab_background2 = 2130837557;
        public static final int selector_tab_background3 = 2130837558;
        public static final int selector_tab_background4 = 2130837559;
        public static final int selector_tab_background5 = 2130837560;
        public static final int shape_background = 2130837561;
        public static final int shape_bg = 2130837562;
        public static final int taobao = 2130837563;
        public static final int top = 2130837564;
        public static final int user_icon = 2130837565;
        public static final int yinhao1 = 2130837566;
        public static final int yinhao2 = 2130837567;
        public static final int zhuce = 2130837568;
    }

    public static final class id {
        public static final int GridView_toolbar = 2131034159;
        public static final int RelativeLayout_Item = 2131034177;
        public static final int ScrollLayout = 2131034196;
        public static final int ad_layout = 2131034114;
        public static final int back = 2131034127;
        public static final int banner_layout = 2131034183;
        public static final int btn_search = 2131034192;
        public static final int category_item_hint = 2131034125;
        public static final int category_item_icon = 2131034123;
        public static final int category_item_main = 2131034124;
        public static final int comment = 2131034133;
        public static final int comment_content = 2131034141;
        public static final int copyhref = 2131034212;
        public static final int cover = 2131034146;
        public static final int delete_btn = 2131034209;
        public static final int et_comment = 2131034214;
        public static final int et_email = 2131034188;
        public static final int et_nickname = 2131034189;
        public static final int et_password = 2131034180;
        public static final int et_search = 2131034191;
        public static final int et_username = 2131034179;
        public static final int expandableListView = 2131034120;
        public static final int fabiao = 2131034216;
        public static final int fill = 2131034113;
        public static final int grid_layout = 2131034186;
        public static final int icon1 = 2131034170;
        public static final int icon2 = 2131034171;
        public static final int icon3 = 2131034173;
        public static final int icon_rmb = 2131034174;
        public static final int imageView1 = 2131034147;
        public static final int imageView2 = 2131034149;
        public static final int imageView3 = 2131034151;
        public static final int imageView4 = 2131034153;
        public static final int imageView5 = 2131034155;
        public static final int imageView6 = 2131034157;
        public static final int imageview = 2131034163;
        public static final int imgView = 2131034162;
        public static final int item_description = 2131034167;
        public static final int item_img = 2131034166;
        public static final int item_text = 2131034178;
        public static final int item_title = 2131034165;
        public static final int ivAppIcon = 2131034117;
        public static final int layout0 = 2131034130;
        public static final int layout1 = 2131034131;
        public static final int layout2 = 2131034132;
        public static final int layout_like = 2131034168;
        public static final int layout_look = 2131034172;
        public static final int layout_share = 2131034169;
        public static final int listView = 2131034134;
        public static final int listitem_layout = 2131034122;
        public static final int loading = 2131034135;
        public static final int login = 2131034182;
        public static final int loginout = 2131034145;
        public static final int main_layout = 2131034160;
        public static final int news_layout_image = 2131034115;
        public static final int news_layout_pager = 2131034116;
        public static final int pinglun = 2131034164;
        public static final int poststatus = 2131034207;
        public static final int posttime = 2131034140;
        public static final int progress = 2131034136;
        public static final int progressbar = 2131034121;
        public static final int progressbar1 = 2131034176;
        public static final int register = 2131034181;
        public static final int scrollView = 2131034129;
        public static final int search_bar = 2131034161;
        public static final int search_layout = 2131034190;
        public static final int sharecancel = 2131034144;
        public static final int shareqq = 2131034143;
        public static final int sharesina = 2131034142;
        public static final int stroke = 2131034112;
        public static final int subtitle = 2131034194;
        public static final int taobao = 2131034193;
        public static final int taobao_description = 2131034206;
        public static final int taobao_href = 2131034204;
        public static final int taobao_title = 2131034202;
        public static final int text_content = 2131034210;
        public static final int textview = 2131034195;
        public static final int title_layout = 2131034119;
        public static final int titlelayout = 2131034197;
        public static final int top_layout = 2131034126;
        public static final int tougao_title = 2131034208;
        public static final int tv1 = 2131034201;
        public static final int tv2 = 2131034203;
        public static final int tv3 = 2131034205;
        public static final int tvAppName = 2131034118;
        public static final int tv_num = 2131034215;
        public static final int tv_price = 2131034175;
        public static final int tv_title = 2131034128;
        public static final int tv_title1 = 2131034148;
        public static final int tv_title2 = 2131034150;
        public static final int tv_title3 = 2131034152;
        public static final int tv_title4 = 2131034154;
        public static final int tv_title5 = 2131034156;
        public static final int tv_title6 = 2131034158;
        public static final int tv_username = 2131034200;
        public static final int txt_loading = 2131034137;
        public static final int user_avater = 2131034138;
        public static final int user_icon = 2131034199;
        public static final int userinfo_layout = 2131034198;
        public static final int username = 2131034139;
        public static final int viewflow = 2131034184;
        public static final int viewflow1 = 2131034187;
        public static final int viewflowindic = 2131034185;
        public static final int web = 2131034211;
        public static final int webView = 2131034213;
    }

    public static final class layout {
        public static final int ad_banner = 2130903040;
        public static final int app_item = 2130903041;
        public static final int category = 2130903042;
        public static final int category_item = 2130903043;
        public static final int categorydetail = 2130903044;
        public static final int comment = 2130903045;
        public static final int comment_list = 2130903046;
        public static final int customalertdialog = 2130903047;
        public static final int favorites = 2130903048;
        public static final int gettougao = 2130903049;
        public static final int griditem = 2130903050;
        public static final int gridlayout = 2130903051;
        public static final int gridview = 2130903052;
        public static final int home = 2130903053;
        public static final int imageitem = 2130903054;
        public static final int imageview = 2130903055;
        public static final int item = 2130903056;
        public static final int item_menu = 2130903057;
        public static final int login = 2130903058;
        public static final int main = 2130903059;
        public static final int popular = 2130903060;
        public static final int register = 2130903061;
        public static final int search = 2130903062;
        public static final int search_bar = 2130903063;
        public static final int subcategory = 2130903064;
        public static final int tab_item_view = 2130903065;
        public static final int test = 2130903066;
        public static final int title_bar = 2130903067;
        public static final int tougao = 2130903068;
        public static final int tougao_list = 2130903069;
        public static final int userinfo = 2130903070;
        public static final int userinfo_list = 2130903071;
        public static final int web = 2130903072;
        public static final int webview = 2130903073;
        public static final int writecomment = 2130903074;
    }

    public static final class string {
        public static final int app_name = 2131099649;
        public static final int app_sina_consumer_key = 2131099682;
        public static final int app_sina_consumer_secret = 2131099683;
        public static final int cancel = 2131099659;
        public static final int comment = 2131099668;
        public static final int confirm = 2131099658;
        public static final int delete = 2131099679;
        public static final int deletefavorites = 2131099669;
        public static final int description = 2131099676;
        public static final int detail = 2131099662;
        public static final int email = 2131099656;
        public static final int fabiao = 2131099667;
        public static final int gotolook = 2131099665;
        public static final int guangtaobao = 2131099673;
        public static final int hello = 2131099648;
        public static final int hint1 = 2131099684;
        public static final int hint2 = 2131099685;
        public static final int hint3 = 2131099686;
        public static final int hint4 = 2131099687;
        public static final int hint5 = 2131099688;
        public static final int hint6 = 2131099689;
        public static final int hint7 = 2131099690;
        public static final int hint8 = 2131099691;
        public static final int href = 2131099675;
        public static final int like = 2131099663;
        public static final int loading = 2131099650;
        public static final int loadingurl = 2131099666;
        public static final int login = 2131099652;
        public static final int login_success = 2131099661;
        public static final int mytougao = 2131099678;
        public static final int nickname = 2131099657;
        public static final int no_data = 2131099651;
        public static final int password = 2131099654;
        public static final int register = 2131099655;
        public static final int register_success = 2131099660;
        public static final int resultcode1 = 2131099715;
        public static final int resultcode2 = 2131099716;
        public static final int resultcode3 = 2131099717;
        public static final int resultcode4 = 2131099718;
        public static final int resultcode5 = 2131099719;
        public static final int share = 2131099664;
        public static final int shareqq = 2131099671;
        public static final int sharesina = 2131099670;
        public static final int title = 2131099674;
        public static final int tougao = 2131099677;
        public static final int tougaofail = 2131099681;
        public static final int tougaosuccess = 2131099680;
        public static final int username = 2131099653;
        public static final int warn1 = 2131099692;
        public static final int warn10 = 2131099701;
        public static final int warn11 = 2131099702;
        public static final int warn12 = 2131099703;
        public static final int warn13 = 2131099704;
        public static final int warn14 = 2131099705;
        public static final int warn15 = 2131099706;
        public static final int warn16 = 2131099707;
        public static final int warn17 = 2131099708;
        public static final int warn18 = 2131099709;
        public static final int warn19 = 2131099710;
        public static final int warn2 = 2131099693;
        public static final int warn20 = 2131099711;
        public static final int warn21 = 2131099712;
        public static final int warn22 = 2131099713;
        public static final int warn23 = 2131099714;
        public static final int warn3 = 2131099694;
        public static final int warn4 = 2131099695;
        public static final int warn5 = 2131099696;
        public static final int warn6 = 2131099697;
        public static final int warn7 = 2131099698;
        public static final int warn8 = 2131099699;
        public static final int warn9 = 2131099700;
        public static final int zhuxiao = 2131099672;
    }

    public static final class style {
        public static final int tab_item_text_style = 2131361792;
    }

    public static final class styleable {
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_activeType = 6;
        public static final int CircleFlowIndicator_centered = 3;
        public static final int CircleFlowIndicator_fadeOut = 4;
        public static final int CircleFlowIndicator_inactiveColor = 1;
        public static final int CircleFlowIndicator_inactiveType = 5;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int TitleFlowIndicator_clipPadding = 1;
        public static final int TitleFlowIndicator_customTypeface = 10;
        public static final int TitleFlowIndicator_footerColor = 8;
        public static final int TitleFlowIndicator_footerLineHeight = 7;
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;
        public static final int TitleFlowIndicator_selectedBold = 3;
        public static final int TitleFlowIndicator_selectedColor = 2;
        public static final int TitleFlowIndicator_selectedSize = 4;
        public static final int TitleFlowIndicator_textColor = 5;
        public static final int TitleFlowIndicator_textSize = 6;
        public static final int TitleFlowIndicator_titlePadding = 0;
        public static final int ViewFlow_sidebuffer = 0;
        public static final int[] CircleFlowIndicator = {R.attr.activeColor, R.attr.inactiveColor, R.attr.radius, R.attr.centered, R.attr.fadeOut, R.attr.inactiveType, R.attr.activeType};
        public static final int[] TitleFlowIndicator = {R.attr.titlePadding, R.attr.clipPadding, R.attr.selectedColor, R.attr.selectedBold, R.attr.selectedSize, R.attr.textColor, R.attr.textSize, R.attr.footerLineHeight, R.attr.footerColor, R.attr.footerTriangleHeight, R.attr.customTypeface};
        public static final int[] ViewFlow = {R.attr.sidebuffer};
    }
}
