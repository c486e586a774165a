/*
 * Holds a flat table of named int constants with no methods and no instance state, so other code
 * reads each number as ViewIds.NAME. Declaration order follows the names sorted by character code,
 * uppercase before underscore before lowercase, and along that order the values climb by one from
 * 2131361792 at ALT. Most fields take their number inline as a constant expression, which javac
 * copies into every class that reads it. The other fields are blank finals given their numbers in
 * the static initializer at the end, so reading one of them goes through the loaded class and runs
 * that initializer first.
 */
package app.resource.ids;

/**
 * Declared final, so it cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member here is static.
 */
public final class ViewIds {
  /**
   * Lowest value in the table. The names that follow go up by one in character-code order, so
   * BOTTOM_END is 2131361792 + 1 = 2131361793 and TOP_START reaches 2131361805. Because the
   * initializer is a constant expression, javac copies 2131361792 into each class that reads ALT,
   * and the field can serve as a switch case label.
   */
  public static final int ALT = 2131361792;
  
  /**
   * BOTTOM_END sorts ahead of BOTTOM_START because 'E' comes before 'S', which is why it holds the
   * lower of the two numbers, 2131361793 against 2131361794.
   */
  public static final int BOTTOM_END = 2131361793;
  
  public static final int BOTTOM_START = 2131361794;
  
  public static final int CTRL = 2131361795;
  
  public static final int FUNCTION = 2131361796;
  
  public static final int META = 2131361797;
  
  /**
   * NO_DEBUG (2131361798) comes before SHIFT (2131361799) by plain letter order. All the uppercase
   * names sit in one block at the top because uppercase letters have lower character codes than
   * lowercase ones.
   */
  public static final int NO_DEBUG = 2131361798;
  
  public static final int SHIFT = 2131361799;
  
  public static final int SHOW_ALL = 2131361800;
  
  public static final int SHOW_PATH = 2131361801;
  
  public static final int SHOW_PROGRESS = 2131361802;
  
  public static final int SYM = 2131361803;
  
  /**
   * TOP_END (2131361804) precedes TOP_START (2131361805) since 'E' is below 'S'. The uppercase
   * block ends here, and the lowercase names resume at accelerate with 2131361806, one step
   * higher.
   */
  public static final int TOP_END = 2131361804;
  
  public static final int TOP_START = 2131361805;
  
  public static final int accelerate = 2131361806;
  
  public static final int accessibility_action_clickable_span = 2131361807;
  
  /**
   * The numbered names are ordered as text, not as numbers: _0 is 2131361808 and _1 is 2131361809,
   * then _10 through _19 take 2131361810 to 2131361819 before _2 gets 2131361820. A caller wanting
   * entry N therefore cannot add N to the _0 value. For N = 2 that sum gives 2131361810, which is
   * the _10 value.
   */
  public static final int accessibility_custom_action_0 = 2131361808;
  
  public static final int accessibility_custom_action_1 = 2131361809;
  
  public static final int accessibility_custom_action_10 = 2131361810;
  
  public static final int accessibility_custom_action_11 = 2131361811;
  
  public static final int accessibility_custom_action_12 = 2131361812;
  
  public static final int accessibility_custom_action_13 = 2131361813;
  
  public static final int accessibility_custom_action_14 = 2131361814;
  
  public static final int accessibility_custom_action_15 = 2131361815;
  
  public static final int accessibility_custom_action_16 = 2131361816;
  
  public static final int accessibility_custom_action_17 = 2131361817;
  
  public static final int accessibility_custom_action_18 = 2131361818;
  
  public static final int accessibility_custom_action_19 = 2131361819;
  
  /**
   * The single-digit suffix resumes only after the whole _1x run: 2131361819 for _19 plus one
   * gives 2131361820 for _2, and _20 follows at 2131361821.
   */
  public static final int accessibility_custom_action_2 = 2131361820;
  
  public static final int accessibility_custom_action_20 = 2131361821;
  
  public static final int accessibility_custom_action_21 = 2131361822;
  
  public static final int accessibility_custom_action_22 = 2131361823;
  
  public static final int accessibility_custom_action_23 = 2131361824;
  
  public static final int accessibility_custom_action_24 = 2131361825;
  
  public static final int accessibility_custom_action_25 = 2131361826;
  
  public static final int accessibility_custom_action_26 = 2131361827;
  
  public static final int accessibility_custom_action_27 = 2131361828;
  
  public static final int accessibility_custom_action_28 = 2131361829;
  
  public static final int accessibility_custom_action_29 = 2131361830;
  
  /**
   * The same text ordering repeats for the threes: _3 is 2131361831, and _30 and _31 follow at
   * 2131361832 and 2131361833 before _4 at 2131361834.
   */
  public static final int accessibility_custom_action_3 = 2131361831;
  
  public static final int accessibility_custom_action_30 = 2131361832;
  
  public static final int accessibility_custom_action_31 = 2131361833;
  
  public static final int accessibility_custom_action_4 = 2131361834;
  
  public static final int accessibility_custom_action_5 = 2131361835;
  
  public static final int accessibility_custom_action_6 = 2131361836;
  
  public static final int accessibility_custom_action_7 = 2131361837;
  
  public static final int accessibility_custom_action_8 = 2131361838;
  
  /**
   * Last entry of the numbered run. _9 sorts after _8 (2131361838) and after each two-digit
   * suffix, all of which start with 1, 2 or 3, so it holds 2131361839. The next name, action0,
   * continues at 2131361840.
   */
  public static final int accessibility_custom_action_9 = 2131361839;
  
  public static final int action0 = 2131361840;
  
  public static final int action_bar = 2131361841;
  
  public static final int action_bar_activity_content = 2131361842;
  
  public static final int action_bar_container = 2131361843;
  
  public static final int action_bar_root = 2131361844;
  
  public static final int action_bar_spinner = 2131361845;
  
  public static final int action_bar_subtitle = 2131361846;
  
  public static final int action_bar_title = 2131361847;
  
  public static final int action_container = 2131361848;
  
  public static final int action_context_bar = 2131361849;
  
  public static final int action_divider = 2131361850;
  
  public static final int action_image = 2131361851;
  
  public static final int action_menu_divider = 2131361852;
  
  public static final int action_menu_presenter = 2131361853;
  
  public static final int action_mode_bar = 2131361854;
  
  public static final int action_mode_bar_stub = 2131361855;
  
  public static final int action_mode_close_button = 2131361856;
  
  public static final int action_text = 2131361857;
  
  public static final int actions = 2131361858;
  
  public static final int activity_chooser_view_content = 2131361859;
  
  public static final int adLayout = 2131361860;
  
  public static final int adLayoutSticker = 2131361861;
  
  public static final int adSlider = 2131361862;
  
  public static final int ad_advertiser = 2131361863;
  
  public static final int ad_app_icon = 2131361864;
  
  public static final int ad_body = 2131361865;
  
  public static final int ad_call_to_action = 2131361866;
  
  public static final int ad_choices_container = 2131361867;
  
  public static final int ad_headline = 2131361868;
  
  public static final int ad_image = 2131361869;
  
  public static final int ad_lable = 2131361870;
  
  public static final int ad_media = 2131361871;
  
  public static final int ad_stars = 2131361872;
  
  /**
   * add (2131361873) is the first name of the ad group that is not ad-prefixed followed by an
   * uppercase letter or underscore. Lowercase 'd' after "ad" puts it after ad_stars (2131361872).
   */
  public static final int add = 2131361873;
  
  public static final int adjust_height = 2131361874;
  
  public static final int adjust_width = 2131361875;
  
  /**
   * Blank final: the static initializer gives it 2131361876, the slot between adjust_width
   * (2131361875) and album_list (2131361879). It is not a constant variable, so callers are not
   * compiled with the number. They load it from this class at run time, and the first such read
   * triggers class initialization.
   */
  public static final int adsCardView_viewphoto;
  
  /**
   * Blank final set to 2131361877 in the static block. Like the other blank finals, it cannot
   * appear as a switch case label, because Java accepts only constant expressions there.
   */
  public static final int adsLayout;
  
  /**
   * Third consecutive blank final, set to 2131361878. The static block must assign it exactly
   * once: dropping that assignment or also adding an inline initializer makes the class fail to
   * compile.
   */
  public static final int adsLayoutSetting;
  
  /**
   * Inline again after the three blank finals above. adjust_width is 2131361875, the static block
   * fills 2131361876 to 2131361878, and album_list resumes at 2131361879, so the run of numbers
   * stays unbroken even though three of them are assigned elsewhere.
   */
  public static final int album_list = 2131361879;
  
  public static final int alertTitle = 2131361880;
  
  public static final int aligned = 2131361881;
  
  public static final int all = 2131361882;
  
  public static final int always = 2131361883;
  
  public static final int animateToEnd = 2131361884;
  
  public static final int animateToStart = 2131361885;
  
  public static final int appBar = 2131361886;
  
  public static final int appBarLayout = 2131361887;
  
  public static final int appList = 2131361888;
  
  public static final int appName = 2131361889;
  
  public static final int appThumb = 2131361890;
  
  public static final int appThumb2 = 2131361891;
  
  public static final int appThumb3 = 2131361892;
  
  public static final int appThumb4 = 2131361893;
  
  public static final int appThumb5 = 2131361894;
  
  public static final int appThumb6 = 2131361895;
  
  public static final int arc = 2131361896;
  
  public static final int asConfigured = 2131361897;
  
  public static final int async = 2131361898;
  
  public static final int auto = 2131361899;
  
  public static final int autoComplete = 2131361900;
  
  public static final int autoCompleteToEnd = 2131361901;
  
  public static final int autoCompleteToStart = 2131361902;
  
  public static final int automatic = 2131361903;
  
  public static final int barrier = 2131361904;
  
  public static final int baseline = 2131361905;
  
  public static final int beginOnFirstDraw = 2131361906;
  
  public static final int beginning = 2131361907;
  
  public static final int bevel = 2131361908;
  
  public static final int blocking = 2131361909;
  
  public static final int bottom = 2131361910;
  
  public static final int bottomHorizontal = 2131361911;
  
  public static final int bottomLayout = 2131361912;
  
  public static final int bottom_to_top = 2131361913;
  
  public static final int bounce = 2131361914;
  
  public static final int box_count = 2131361915;
  
  public static final int browser_actions_header_text = 2131361916;
  
  public static final int browser_actions_menu_item_icon = 2131361917;
  
  public static final int browser_actions_menu_item_text = 2131361918;
  
  public static final int browser_actions_menu_items = 2131361919;
  
  public static final int browser_actions_menu_view = 2131361920;
  
  public static final int btnAd = 2131361921;
  
  public static final int btnAdSticker = 2131361922;
  
  public static final int btnClose = 2131361923;
  
  /**
   * Blank final assigned 2131361924 in the static block, between btnClose (2131361923) and
   * btnDownload (2131361925). Code that branches on it cannot use a switch case and must compare
   * with if or a lookup instead.
   */
  public static final int btnCreation;
  
  public static final int btnDownload = 2131361925;
  
  public static final int btnHeaderText = 2131361926;
  
  /**
   * Gets 2131361927 from the static block. It shares the btnHeaderText prefix and sorts right
   * after it, because a longer name with the same start follows the shorter one, so it is
   * 2131361926 + 1.
   */
  public static final int btnHeaderTextSticker;
  
  public static final int btnInstall1 = 2131361928;
  
  /**
   * Blank final, 2131361929, placed after btnInstall1 (2131361928) and before btnNagative
   * (2131361930) by letter order.
   */
  public static final int btnMoreApps;
  
  public static final int btnNagative = 2131361930;
  
  public static final int btnNextTime = 2131361931;
  
  /**
   * Blank final, 2131361932. It lies between btnNextTime (2131361931) and btnPositive
   * (2131361933), since 'i' sorts between 'e' and 'o'.
   */
  public static final int btnPickImage;
  
  public static final int btnPositive = 2131361933;
  
  /**
   * Blank final, 2131361934. It is followed inline by btnShare at 2131361935, then by the blank
   * final btnShareSticker at 2131361936, so inline and deferred fields interleave within the same
   * run.
   */
  public static final int btnScrapbook;
  
  public static final int btnShare = 2131361935;
  
  /**
   * Static-block value 2131361936, one above btnShare by the same prefix rule that puts longer
   * names after the shorter name they extend.
   */
  public static final int btnShareSticker;
  
  public static final int btnSubscribe = 2131361937;
  
  /**
   * 2131361938 from the static block. It follows btnSubscribe (2131361937) because it extends that
   * name by one character, and btnUpdate continues inline at 2131361939.
   */
  public static final int btnSubscribe1;
  
  public static final int btnUpdate = 2131361939;
  
  public static final int btn_ViewAll = 2131361940;
  
  public static final int butt = 2131361941;
  
  public static final int button = 2131361942;
  
  public static final int buttonPanel = 2131361943;
  
  public static final int cache_measures = 2131361944;
  
  public static final int cancel_action = 2131361945;
  
  public static final int cancel_button = 2131361946;
  
  public static final int card = 2131361947;
  
  public static final int cardView = 2131361948;
  
  public static final int cardView1 = 2131361949;
  
  public static final int cardView2 = 2131361950;
  
  public static final int cardView3 = 2131361951;
  
  public static final int cardViewImage = 2131361952;
  
  public static final int center = 2131361953;
  
  public static final int center_horizontal = 2131361954;
  
  public static final int center_vertical = 2131361955;
  
  public static final int chain = 2131361956;
  
  public static final int chains = 2131361957;
  
  /**
   * Blank final, 2131361958. Uppercase 'F' has a lower code than lowercase 'b', so it sorts before
   * checkbox (2131361959) even though both start with "check".
   */
  public static final int checkForUpdate;
  
  public static final int checkbox = 2131361959;
  
  /**
   * Blank final, 2131361960, following checkbox (2131361959). Together with checkboxSubVideo at
   * 2131361961 it forms a pair of deferred values between two inline ones.
   */
  public static final int checkboxHeader;
  
  public static final int checkboxSubVideo;
  
  public static final int checked = 2131361962;
  
  public static final int chip = 2131361963;
  
  public static final int chip1 = 2131361964;
  
  public static final int chip2 = 2131361965;
  
  public static final int chip3 = 2131361966;
  
  public static final int chip_group = 2131361967;
  
  public static final int chronometer = 2131361968;
  
  public static final int circle = 2131361969;
  
  public static final int circle_center = 2131361970;
  
  /**
   * Camel-case names with an uppercase letter after "cl" come first, then the cl_ names, then
   * clear_text. That gives clCheckForUpdate 2131361971 through clShare 2131361976, then cl_1_month
   * 2131361977, with clear_text at 2131361990.
   */
  public static final int clCheckForUpdate;
  
  public static final int clCheckPro;
  
  public static final int clMain = 2131361973;
  
  public static final int clMoreApp;
  
  public static final int clRateUs;
  
  public static final int clShare;
  
  /**
   * First of three cl_1_ blank finals, 2131361977 to 2131361979, ordered month, week, year by
   * letter. The inline cl_bg follows at 2131361980.
   */
  public static final int cl_1_month;
  
  public static final int cl_1_week;
  
  public static final int cl_1_year;
  
  public static final int cl_bg = 2131361980;
  
  public static final int cl_bottomMenu = 2131361981;
  
  /**
   * Blank final, 2131361982. cl_bottomMenu (2131361981) sorts first because 'M' has a lower code
   * than '_'.
   */
  public static final int cl_bottom_sub;
  
  public static final int cl_loading = 2131361983;
  
  public static final int cl_loadingNew = 2131361984;
  
  public static final int cl_main_dialog = 2131361985;
  
  public static final int cl_ratio = 2131361986;
  
  public static final int cl_retry = 2131361987;
  
  public static final int cl_sticker = 2131361988;
  
  /**
   * Blank final, 2131361989. It is the last cl_ name, and clear_text follows at 2131361990 because
   * '_' has a lower code than 'e'.
   */
  public static final int cl_text;
  
  public static final int clear_text = 2131361990;
  
  public static final int clip_horizontal = 2131361991;
  
  public static final int clip_vertical = 2131361992;
  
  public static final int clockwise = 2131361993;
  
  /**
   * Blank final, 2131361994, directly after clockwise (2131361993). collageContainer takes the
   * next number, 2131361995.
   */
  public static final int collage;
  
  public static final int collageContainer;
  
  public static final int collapseActionView = 2131361996;
  
  public static final int com_facebook_body_frame = 2131361997;
  
  public static final int com_facebook_button_xout = 2131361998;
  
  public static final int com_facebook_device_auth_instructions = 2131361999;
  
  public static final int com_facebook_fragment_container = 2131362000;
  
  public static final int com_facebook_login_fragment_progress_bar = 2131362001;
  
  public static final int com_facebook_smart_instructions_0 = 2131362002;
  
  public static final int com_facebook_smart_instructions_or = 2131362003;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362004;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362005;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362006;
  
  public static final int confirm_button = 2131362007;
  
  public static final int confirmation_code = 2131362008;
  
  /**
   * Blank final, 2131362009. It sorts before constraintLayout (2131362010) because "consta" is
   * followed by 'i' there and by 'M' in "constainMain"... in fact the two names part at the sixth
   * letter, where 'i' (constai-) comes before 'r' (constr-).
   */
  public static final int constainMain;
  
  public static final int constraintLayout = 2131362010;
  
  public static final int constraintLayout13 = 2131362011;
  
  public static final int constraintLayout14 = 2131362012;
  
  public static final int constraintLayout15 = 2131362013;
  
  public static final int constraintLayout2 = 2131362014;
  
  public static final int constraintLayout3 = 2131362015;
  
  public static final int constraintLayout7 = 2131362016;
  
  public static final int constraintLayout71 = 2131362017;
  
  public static final int constraintLayout8 = 2131362018;
  
  public static final int constraintLayout81 = 2131362019;
  
  public static final int constraintLayout9 = 2131362020;
  
  /**
   * Blank final, 2131362021. constraintOffline and constraintProgressLayout (2131362022) come
   * after the numbered constraintLayout entries, since 'O' and 'P' sort after 'L'.
   */
  public static final int constraintOffline;
  
  public static final int constraintProgressLayout;
  
  public static final int container = 2131362023;
  
  public static final int content = 2131362024;
  
  public static final int contentPanel = 2131362025;
  
  public static final int contiguous = 2131362026;
  
  public static final int controls_shadow = 2131362027;
  
  public static final int controls_wrapper = 2131362028;
  
  public static final int coordinator = 2131362029;
  
  public static final int cos = 2131362030;
  
  public static final int counterclockwise = 2131362031;
  
  public static final int cpv_arrow_right = 2131362032;
  
  public static final int cpv_color_image_view = 2131362033;
  
  public static final int cpv_color_panel_new = 2131362034;
  
  public static final int cpv_color_panel_old = 2131362035;
  
  public static final int cpv_color_panel_view = 2131362036;
  
  public static final int cpv_color_picker_view = 2131362037;
  
  public static final int cpv_hex = 2131362038;
  
  public static final int cpv_preference_preview_color_panel = 2131362039;
  
  /**
   * Blank final, 2131362040. Uppercase 'T' sorts below lowercase 't', so it precedes
   * croptoolbarAlbum (2131362041).
   */
  public static final int cropToolbar;
  
  public static final int croptoolbarAlbum = 2131362041;
  
  /**
   * Blank final, 2131362042. 'C' has a lower code than '_', so it comes before the cst_1_ names
   * that start at 2131362043.
   */
  public static final int cstColor;
  
  public static final int cst_1_month = 2131362043;
  
  public static final int cst_1_monthf = 2131362044;
  
  public static final int cst_1_monthf1 = 2131362045;
  
  public static final int cst_1_months = 2131362046;
  
  public static final int cst_1_week = 2131362047;
  
  public static final int cst_1_year = 2131362048;
  
  public static final int cst_1_yearf = 2131362049;
  
  public static final int cst_1_yearf1 = 2131362050;
  
  public static final int cst_1_years = 2131362051;
  
  public static final int cst_3_month = 2131362052;
  
  public static final int cst_6_month = 2131362053;
  
  /**
   * Blank final, 2131362054. It closes the cst_ group after cst_6_month (2131362053), since
   * letters sort after digits, and ctError continues inline at 2131362055.
   */
  public static final int cst_delete;
  
  public static final int ctError = 2131362055;
  
  public static final int ctErrornew = 2131362056;
  
  public static final int ctFetchError = 2131362057;
  
  public static final int ctInternetDisable = 2131362058;
  
  public static final int ctOffline = 2131362059;
  
  public static final int ctOfflineMore = 2131362060;
  
  public static final int ctOfflineNew = 2131362061;
  
  public static final int custom = 2131362062;
  
  public static final int customPanel = 2131362063;
  
  public static final int cut = 2131362064;
  
  public static final int cvSticker = 2131362065;
  
  public static final int dark = 2131362066;
  
  public static final int date_picker_actions = 2131362067;
  
  public static final int decelerate = 2131362068;
  
  public static final int decelerateAndComplete = 2131362069;
  
  public static final int decor_content_parent = 2131362070;
  
  public static final int default_activity_button = 2131362071;
  
  public static final int deltaRelative = 2131362072;
  
  public static final int dependency_ordering = 2131362073;
  
  public static final int description = 2131362074;
  
  public static final int design_bottom_sheet = 2131362075;
  
  public static final int design_menu_item_action_area = 2131362076;
  
  public static final int design_menu_item_action_area_stub = 2131362077;
  
  public static final int design_menu_item_text = 2131362078;
  
  public static final int design_navigation_view = 2131362079;
  
  public static final int dialog_button = 2131362080;
  
  public static final int dimensions = 2131362081;
  
  public static final int direct = 2131362082;
  
  public static final int disableHome = 2131362083;
  
  public static final int disablePostScroll = 2131362084;
  
  public static final int disableScroll = 2131362085;
  
  public static final int disjoint = 2131362086;
  
  public static final int display_always = 2131362087;
  
  public static final int dragDown = 2131362088;
  
  public static final int dragEnd = 2131362089;
  
  public static final int dragLeft = 2131362090;
  
  public static final int dragRight = 2131362091;
  
  public static final int dragStart = 2131362092;
  
  public static final int dragUp = 2131362093;
  
  public static final int dropdown_menu = 2131362094;
  
  public static final int dummy_image_view = 2131362095;
  
  public static final int easeIn = 2131362096;
  
  public static final int easeInOut = 2131362097;
  
  public static final int easeOut = 2131362098;
  
  public static final int edit_query = 2131362099;
  
  public static final int edit_text_view = 2131362100;
  
  /**
   * Blank final, 2131362101, between edit_text_view (2131362100) and elastic (2131362102). "edt"
   * sorts after "edi" because 't' follows 'i'.
   */
  public static final int edtStickerText;
  
  public static final int elastic = 2131362102;
  
  public static final int end = 2131362103;
  
  public static final int endToStart = 2131362104;
  
  public static final int end_padder = 2131362105;
  
  public static final int enterAlways = 2131362106;
  
  public static final int enterAlwaysCollapsed = 2131362107;
  
  public static final int exitUntilCollapsed = 2131362108;
  
  public static final int expand_activities_button = 2131362109;
  
  public static final int expanded_menu = 2131362110;
  
  public static final int fade = 2131362111;
  
  public static final int fill = 2131362112;
  
  public static final int fill_horizontal = 2131362113;
  
  public static final int fill_vertical = 2131362114;
  
  public static final int filled = 2131362115;
  
  public static final int fimageView = 2131362116;
  
  public static final int fitToContents = 2131362117;
  
  public static final int fixed = 2131362118;
  
  public static final int fl_Make_Blender = 2131362119;
  
  public static final int fl_adplaceholder = 2131362120;
  
  public static final int fl_adplaceholderSetting = 2131362121;
  
  public static final int fl_adplaceholder_viewphoto = 2131362122;
  
  public static final int flip = 2131362123;
  
  public static final int floating = 2131362124;
  
  public static final int forever = 2131362125;
  
  public static final int fragmentContainer = 2131362126;
  
  public static final int fragment_container_view_tag = 2131362127;
  
  public static final int frameLayout = 2131362128;
  
  /**
   * Blank final, 2131362129. It sorts after frameLayout (2131362128) and before
   * frameOfflineFragment (2131362130), which extends its name.
   */
  public static final int frameOffline;
  
  public static final int frameOfflineFragment = 2131362130;
  
  public static final int frameOfflineFragment2 = 2131362131;
  
  public static final int frameTextFragment = 2131362132;
  
  public static final int free = 2131362133;
  
  public static final int free11 = 2131362134;
  
  public static final int ftextView4 = 2131362135;
  
  public static final int ftextView7 = 2131362136;
  
  /**
   * Blank final, 2131362137. With full_image and full_image_2 it forms three deferred values in a
   * row, 2131362137 to 2131362139, before fview2 resumes inline at 2131362140.
   */
  public static final int ftxtRetry;
  
  public static final int full_image;
  
  /**
   * Blank final, 2131362139, one above full_image by the prefix rule.
   */
  public static final int full_image_2;
  
  public static final int fview2 = 2131362140;
  
  public static final int ghost_view = 2131362141;
  
  public static final int ghost_view_holder = 2131362142;
  
  public static final int give_us_a_review_landmine_button = 2131362143;
  
  public static final int give_us_a_review_landmine_main_layout = 2131362144;
  
  public static final int give_us_a_review_landmine_text_1 = 2131362145;
  
  public static final int give_us_a_review_landmine_text_2 = 2131362146;
  
  public static final int glide_custom_view_target_tag = 2131362147;
  
  public static final int gone = 2131362148;
  
  public static final int graph = 2131362149;
  
  public static final int graph_wrap = 2131362150;
  
  public static final int grid = 2131362151;
  
  public static final int gridView = 2131362152;
  
  public static final int group_divider = 2131362153;
  
  public static final int grouping = 2131362154;
  
  public static final int groups = 2131362155;
  
  public static final int guideline = 2131362156;
  
  public static final int guideline2 = 2131362157;
  
  public static final int guideline3 = 2131362158;
  
  public static final int guideline4 = 2131362159;
  
  public static final int guideline5 = 2131362160;
  
  public static final int guideline6 = 2131362161;
  
  public static final int guideline8 = 2131362162;
  
  public static final int guideline9 = 2131362163;
  
  public static final int hardware = 2131362164;
  
  public static final int header = 2131362165;
  
  public static final int header_title = 2131362166;
  
  public static final int hideable = 2131362167;
  
  public static final int home = 2131362168;
  
  public static final int homeAsUp = 2131362169;
  
  public static final int homemainparent = 2131362170;
  
  public static final int honorRequest = 2131362171;
  
  public static final int icBack = 2131362172;
  
  /**
   * Blank final, 2131362173, between icBack (2131362172) and icon (2131362174). 'B' sorts below
   * 'o', and a longer name follows the shorter one it extends.
   */
  public static final int icBackSticker;
  
  public static final int icon = 2131362174;
  
  public static final int icon_frame = 2131362175;
  
  public static final int icon_group = 2131362176;
  
  public static final int icon_only = 2131362177;
  
  public static final int ifRoom = 2131362178;
  
  public static final int ignore = 2131362179;
  
  public static final int ignoreRequest = 2131362180;
  
  public static final int imAlbumImg = 2131362181;
  
  public static final int image = 2131362182;
  
  public static final int imageBackground = 2131362183;
  
  public static final int imageDownload = 2131362184;
  
  /**
   * Blank final, 2131362185. It starts a run of deferred values with imageView (2131362186) and
   * imageView1 (2131362187) before the inline imageView13.
   */
  public static final int imagePager;
  
  public static final int imageView;
  
  /**
   * Text ordering puts imageView13 through imageView19 (2131362188 to 2131362192) between
   * imageView1 and imageView2 (2131362193), so suffix numbers do not map to values by simple
   * addition.
   */
  public static final int imageView1;
  
  public static final int imageView13 = 2131362188;
  
  public static final int imageView16 = 2131362189;
  
  public static final int imageView17 = 2131362190;
  
  public static final int imageView18 = 2131362191;
  
  public static final int imageView19 = 2131362192;
  
  public static final int imageView2 = 2131362193;
  
  public static final int imageView20 = 2131362194;
  
  public static final int imageView3 = 2131362195;
  
  /**
   * Blank final, 2131362196, between imageView3 (2131362195) and imageView5 (2131362197). Only
   * this member of the numbered run is deferred; its neighbours are inline.
   */
  public static final int imageView4;
  
  public static final int imageView5 = 2131362197;
  
  public static final int imageView6 = 2131362198;
  
  public static final int imageView7 = 2131362199;
  
  public static final int imageView8 = 2131362200;
  
  public static final int imageView9 = 2131362201;
  
  public static final int imageViewPager = 2131362202;
  
  public static final int image_view_crop = 2131362203;
  
  public static final int image_view_logo = 2131362204;
  
  public static final int image_view_state_aspect_ratio = 2131362205;
  
  public static final int image_view_state_rotate = 2131362206;
  
  public static final int image_view_state_scale = 2131362207;
  
  /**
   * Blank final, 2131362208. imgAppBgIcon follows at 2131362209 because 'd' comes before 'p', and
   * imgAppIcon is inline at 2131362210 because 'B' comes before 'I'.
   */
  public static final int imgAdConstraint;
  
  public static final int imgAppBgIcon;
  
  public static final int imgAppIcon = 2131362210;
  
  public static final int imgBack = 2131362211;
  
  public static final int imgBackImage = 2131362212;
  
  public static final int imgBackPremium = 2131362213;
  
  /**
   * Blank final, 2131362214, after imgBackPremium (2131362213) by the prefix rule. imgBackground
   * follows at 2131362215 because 'P' has a lower code than 'g'.
   */
  public static final int imgBackPremium1;
  
  public static final int imgBackground;
  
  public static final int imgBlurImage = 2131362216;
  
  /**
   * Blank final, 2131362217. imgBtnBackNew (2131362218) extends its name and so comes next,
   * inline.
   */
  public static final int imgBtnBack;
  
  public static final int imgBtnBackNew = 2131362218;
  
  public static final int imgBtnClose = 2131362219;
  
  public static final int imgBtnDelete = 2131362220;
  
  /**
   * Blank final, 2131362221, right after imgBtnDelete (2131362220). imgBtnDone (2131362222)
   * follows because "De" sorts before "Do".
   */
  public static final int imgBtnDeleteAll;
  
  public static final int imgBtnDone;
  
  public static final int imgBtnShare = 2131362223;
  
  public static final int imgBtnShareNew = 2131362224;
  
  /**
   * Blank final, 2131362225. Four deferred fields run in sequence here: imgColor, imgColorPicker,
   * imgConstraint and imgCreation take 2131362225 to 2131362228.
   */
  public static final int imgColor;
  
  public static final int imgColorPicker;
  
  public static final int imgConstraint;
  
  public static final int imgCreation;
  
  public static final int imgDoneImage = 2131362229;
  
  public static final int imgForeground = 2131362230;
  
  public static final int imgFrame = 2131362231;
  
  /**
   * Blank final, 2131362232. imgGift is 2131362233 by the prefix rule, and imgGiftFrame continues
   * inline at 2131362234.
   */
  public static final int imgGif;
  
  public static final int imgGift;
  
  public static final int imgGiftFrame = 2131362234;
  
  public static final int imgGiftFrameView1 = 2131362235;
  
  public static final int imgGiftFrameViewSticker = 2131362236;
  
  public static final int imgLock = 2131362237;
  
  public static final int imgLockPremium = 2131362238;
  
  public static final int imgLockedSticker = 2131362239;
  
  /**
   * Blank final, 2131362240, before imgMonthClick (2131362241) because 'a' sorts before 'o'.
   */
  public static final int imgMain;
  
  public static final int imgMonthClick = 2131362241;
  
  public static final int imgMonthClickf1 = 2131362242;
  
  public static final int imgMonthClicks = 2131362243;
  
  public static final int imgOptionLogo = 2131362244;
  
  public static final int imgPhoto = 2131362245;
  
  public static final int imgPremium = 2131362246;
  
  public static final int imgPremiumSticker = 2131362247;
  
  /**
   * Blank final, 2131362248. imgShare2 is 2131362249, and imgShowImage follows inline at
   * 2131362250 since 'a' comes before 'o'.
   */
  public static final int imgShare;
  
  public static final int imgShare2;
  
  public static final int imgShowImage = 2131362250;
  
  public static final int imgSixMonthClick = 2131362251;
  
  public static final int imgWeekClick = 2131362252;
  
  public static final int imgYearClick = 2131362253;
  
  public static final int imgYearClicks = 2131362254;
  
  public static final int imgYearClicks1 = 2131362255;
  
  /**
   * Blank final, 2131362256. The img_ names sort after the camel-case img names because '_' is
   * above every uppercase letter, yet below lowercase.
   */
  public static final int img_bg_sticker;
  
  public static final int img_frame_view = 2131362257;
  
  public static final int img_icon;
  
  /**
   * Blank final, 2131362259. Lowercase 'b' sorts above '_', so it comes after img_icon
   * (2131362258) and before info (2131362260).
   */
  public static final int imgbg;
  
  public static final int info = 2131362260;
  
  public static final int inline = 2131362261;
  
  public static final int invisible = 2131362262;
  
  public static final int inward = 2131362263;
  
  public static final int italic = 2131362264;
  
  public static final int item_touch_helper_previous_elevation = 2131362265;
  
  public static final int ivClose = 2131362266;
  
  public static final int ivImage = 2131362267;
  
  public static final int ivSelectImage = 2131362268;
  
  public static final int ivThumbImage = 2131362269;
  
  public static final int iv_Image1 = 2131362270;
  
  public static final int iv_Image10 = 2131362271;
  
  public static final int iv_Image11 = 2131362272;
  
  public static final int iv_Image12 = 2131362273;
  
  public static final int iv_Image13 = 2131362274;
  
  public static final int iv_Image14 = 2131362275;
  
  public static final int iv_Image15 = 2131362276;
  
  public static final int iv_Image16 = 2131362277;
  
  public static final int iv_Image17 = 2131362278;
  
  public static final int iv_Image18 = 2131362279;
  
  public static final int iv_Image19 = 2131362280;
  
  public static final int iv_Image2 = 2131362281;
  
  public static final int iv_Image20 = 2131362282;
  
  public static final int iv_Image21 = 2131362283;
  
  public static final int iv_Image22 = 2131362284;
  
  public static final int iv_Image23 = 2131362285;
  
  public static final int iv_Image24 = 2131362286;
  
  public static final int iv_Image25 = 2131362287;
  
  public static final int iv_Image26 = 2131362288;
  
  public static final int iv_Image27 = 2131362289;
  
  public static final int iv_Image28 = 2131362290;
  
  public static final int iv_Image29 = 2131362291;
  
  public static final int iv_Image3 = 2131362292;
  
  public static final int iv_Image30 = 2131362293;
  
  public static final int iv_Image31 = 2131362294;
  
  public static final int iv_Image32 = 2131362295;
  
  public static final int iv_Image33 = 2131362296;
  
  public static final int iv_Image34 = 2131362297;
  
  public static final int iv_Image35 = 2131362298;
  
  public static final int iv_Image36 = 2131362299;
  
  public static final int iv_Image37 = 2131362300;
  
  public static final int iv_Image38 = 2131362301;
  
  public static final int iv_Image39 = 2131362302;
  
  public static final int iv_Image4 = 2131362303;
  
  public static final int iv_Image40 = 2131362304;
  
  public static final int iv_Image41 = 2131362305;
  
  public static final int iv_Image42 = 2131362306;
  
  public static final int iv_Image43 = 2131362307;
  
  public static final int iv_Image44 = 2131362308;
  
  public static final int iv_Image45 = 2131362309;
  
  public static final int iv_Image46 = 2131362310;
  
  public static final int iv_Image47 = 2131362311;
  
  public static final int iv_Image48 = 2131362312;
  
  public static final int iv_Image49 = 2131362313;
  
  public static final int iv_Image5 = 2131362314;
  
  public static final int iv_Image50 = 2131362315;
  
  public static final int iv_Image6 = 2131362316;
  
  public static final int iv_Image7 = 2131362317;
  
  public static final int iv_Image8 = 2131362318;
  
  public static final int iv_Image9 = 2131362319;
  
  public static final int iv_Shape = 2131362320;
  
  /**
   * Blank final, 2131362321. It follows iv_Shape (2131362320) since 'a' comes before 'r', and
   * precedes iv_back because uppercase 'S' sorts below 'b'.
   */
  public static final int iv_Share;
  
  /**
   * Blank final, 2131362322, followed by the deferred iv_delete at 2131362323 and the inline
   * iv_dialog_logo at 2131362324.
   */
  public static final int iv_back;
  
  public static final int iv_delete;
  
  public static final int iv_dialog_logo = 2131362324;
  
  /**
   * Blank final, 2131362325, one above iv_dialog_logo since "f" follows "d".
   */
  public static final int iv_facebook_share;
  
  public static final int iv_first = 2131362326;
  
  public static final int iv_four = 2131362327;
  
  public static final int iv_frame_img = 2131362328;
  
  /**
   * Blank final, 2131362329, after iv_frame_img (2131362328). The next blank final follows at
   * 2131362330.
   */
  public static final int iv_home;
  
  public static final int iv_instagram_share;
  
  public static final int iv_last = 2131362331;
  
  public static final int iv_restore = 2131362332;
  
  /**
   * Blank final, 2131362333, whose name ends in an underscore. iv_save_sixMonth extends it and so
   * takes 2131362334.
   */
  public static final int iv_save_;
  
  public static final int iv_save_sixMonth;
  
  public static final int iv_second = 2131362335;
  
  /**
   * Blank final, 2131362336, between iv_second (2131362335) and iv_third (2131362337).
   */
  public static final int iv_share_image;
  
  public static final int iv_third = 2131362337;
  
  /**
   * Blank final, 2131362338, last of the iv_ group. jumpToEnd continues inline at 2131362339.
   */
  public static final int iv_whatsup_share;
  
  public static final int jumpToEnd = 2131362339;
  
  public static final int jumpToStart = 2131362340;
  
  public static final int labeled = 2131362341;
  
  public static final int large = 2131362342;
  
  public static final int layout = 2131362343;
  
  public static final int layoutClick = 2131362344;
  
  public static final int layoutColor = 2131362345;
  
  public static final int layoutConstr = 2131362346;
  
  public static final int layoutConstr2 = 2131362347;
  
  public static final int layoutConstr3 = 2131362348;
  
  public static final int layoutConstr4 = 2131362349;
  
  public static final int layoutConstr5 = 2131362350;
  
  public static final int layoutConstr6 = 2131362351;
  
  public static final int layoutLi = 2131362352;
  
  public static final int layoutLock = 2131362353;
  
  public static final int layoutLock1 = 2131362354;
  
  public static final int layoutPremium = 2131362355;
  
  public static final int layoutPremium1 = 2131362356;
  
  public static final int layout_aspect_ratio = 2131362357;
  
  public static final int layout_rotate_wheel = 2131362358;
  
  public static final int layout_scale_wheel = 2131362359;
  
  public static final int left = 2131362360;
  
  public static final int leftToRight = 2131362361;
  
  public static final int left_to_right = 2131362362;
  
  public static final int light = 2131362363;
  
  public static final int line1 = 2131362364;
  
  public static final int line3 = 2131362365;
  
  public static final int linear = 2131362366;
  
  public static final int linearColorPicker = 2131362367;
  
  public static final int linearLayout = 2131362368;
  
  public static final int linear_horizontal = 2131362369;
  
  public static final int linear_vertical = 2131362370;
  
  public static final int listMode = 2131362371;
  
  public static final int list_item = 2131362372;
  
  /**
   * Blank final, 2131362373. The ll block mixes storage: llAddSticker to llEffects are deferred
   * (2131362373 to 2131362377), llFirst is inline at 2131362378, and llFlip to llIcon are deferred
   * again (2131362379 to 2131362382).
   */
  public static final int llAddSticker;
  
  public static final int llAddText;
  
  public static final int llBlur;
  
  public static final int llBrightness;
  
  public static final int llEffects;
  
  /**
   * Inline value 2131362378 that sits between two groups of static-block values. Swapping it to a
   * blank final would also require an assignment line in the static block.
   */
  public static final int llFirst = 2131362378;
  
  public static final int llFlip;
  
  public static final int llFrame;
  
  public static final int llGallery;
  
  public static final int llIcon;
  
  public static final int llInternetConnection = 2131362383;
  
  public static final int llMain = 2131362384;
  
  public static final int llNodataFound = 2131362385;
  
  /**
   * Blank final, 2131362386. It starts six deferred values in a row, through llSharpness at
   * 2131362391, and llTerm resumes inline at 2131362392.
   */
  public static final int llReset;
  
  public static final int llRotate;
  
  public static final int llSeekBlur;
  
  public static final int llSeekBrightness;
  
  public static final int llSeekSharpness;
  
  public static final int llSharpness;
  
  public static final int llTerm = 2131362392;
  
  /**
   * Blank final, 2131362393, the last ll camel-case name. ll_pager_indicator follows inline at
   * 2131362394 because '_' sorts above uppercase.
   */
  public static final int llTreeFrame;
  
  public static final int ll_pager_indicator = 2131362394;
  
  public static final int llll = 2131362395;
  
  /**
   * Blank final, 2131362396. loadingView takes 2131362397 because 'C' sorts before 'V'.
   */
  public static final int loadingColl;
  
  public static final int loadingView;
  
  public static final int lottie_layer_name = 2131362398;
  
  /**
   * Blank final, 2131362399. 'I' sorts below 'L', so it comes before mLoader (2131362400).
   */
  public static final int mIVSubsriptionArrow;
  
  public static final int mLoader = 2131362400;
  
  public static final int mLoader2 = 2131362401;
  
  public static final int mLoader3 = 2131362402;
  
  public static final int mLoader4 = 2131362403;
  
  public static final int mLoader5 = 2131362404;
  
  public static final int mLoader6 = 2131362405;
  
  /**
   * Blank final, 2131362406. It follows mLoader6 (2131362405), and mainBG continues inline at
   * 2131362407 because uppercase 'T' sorts below lowercase 'a'.
   */
  public static final int mTVSubscribe;
  
  public static final int mainBG = 2131362407;
  
  public static final int mainCard = 2131362408;
  
  public static final int mainCl = 2131362409;
  
  public static final int mainConstraint = 2131362410;
  
  /**
   * Blank final, 2131362411. mainContainerProgress extends the name and takes 2131362412.
   */
  public static final int mainContainer;
  
  public static final int mainContainerProgress;
  
  public static final int mainFrame;
  
  /**
   * main_frame (2131362414) and mainFrame (2131362413) differ only by case and an underscore, and
   * they hold different numbers, so one cannot stand in for the other.
   */
  public static final int main_frame;
  
  public static final int main_layout_sheet = 2131362415;
  
  public static final int maintop = 2131362416;
  
  public static final int masked = 2131362417;
  
  public static final int material_clock_display = 2131362418;
  
  public static final int material_clock_face = 2131362419;
  
  public static final int material_clock_hand = 2131362420;
  
  public static final int material_clock_period_am_button = 2131362421;
  
  public static final int material_clock_period_pm_button = 2131362422;
  
  public static final int material_clock_period_toggle = 2131362423;
  
  public static final int material_hour_text_input = 2131362424;
  
  public static final int material_hour_tv = 2131362425;
  
  public static final int material_label = 2131362426;
  
  public static final int material_minute_text_input = 2131362427;
  
  public static final int material_minute_tv = 2131362428;
  
  public static final int material_textinput_timepicker = 2131362429;
  
  public static final int material_timepicker_cancel_button = 2131362430;
  
  public static final int material_timepicker_container = 2131362431;
  
  public static final int material_timepicker_edit_text = 2131362432;
  
  public static final int material_timepicker_mode_button = 2131362433;
  
  public static final int material_timepicker_ok_button = 2131362434;
  
  public static final int material_timepicker_view = 2131362435;
  
  public static final int material_value_index = 2131362436;
  
  public static final int media_actions = 2131362437;
  
  public static final int menuRecycler = 2131362438;
  
  public static final int menu_crop = 2131362439;
  
  public static final int menu_loader = 2131362440;
  
  public static final int message = 2131362441;
  
  public static final int messenger_send_button = 2131362442;
  
  public static final int meterialTabLayout = 2131362443;
  
  public static final int middle = 2131362444;
  
  public static final int mini = 2131362445;
  
  public static final int miter = 2131362446;
  
  public static final int month_grid = 2131362447;
  
  public static final int month_navigation_bar = 2131362448;
  
  public static final int month_navigation_fragment_toggle = 2131362449;
  
  public static final int month_navigation_next = 2131362450;
  
  public static final int month_navigation_previous = 2131362451;
  
  public static final int month_title = 2131362452;
  
  public static final int motion_base = 2131362453;
  
  public static final int mtrl_anchor_parent = 2131362454;
  
  public static final int mtrl_calendar_day_selector_frame = 2131362455;
  
  public static final int mtrl_calendar_days_of_week = 2131362456;
  
  public static final int mtrl_calendar_frame = 2131362457;
  
  public static final int mtrl_calendar_main_pane = 2131362458;
  
  public static final int mtrl_calendar_months = 2131362459;
  
  public static final int mtrl_calendar_selection_frame = 2131362460;
  
  public static final int mtrl_calendar_text_input_frame = 2131362461;
  
  public static final int mtrl_calendar_year_selector_frame = 2131362462;
  
  public static final int mtrl_card_checked_layer_id = 2131362463;
  
  public static final int mtrl_child_content_container = 2131362464;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362465;
  
  public static final int mtrl_motion_snapshot_view = 2131362466;
  
  public static final int mtrl_picker_fullscreen = 2131362467;
  
  public static final int mtrl_picker_header = 2131362468;
  
  public static final int mtrl_picker_header_selection_text = 2131362469;
  
  public static final int mtrl_picker_header_title_and_selection = 2131362470;
  
  public static final int mtrl_picker_header_toggle = 2131362471;
  
  public static final int mtrl_picker_text_input_date = 2131362472;
  
  public static final int mtrl_picker_text_input_range_end = 2131362473;
  
  public static final int mtrl_picker_text_input_range_start = 2131362474;
  
  public static final int mtrl_picker_title_text = 2131362475;
  
  public static final int mtrl_view_tag_bottom_padding = 2131362476;
  
  public static final int multiply = 2131362477;
  
  public static final int my_template = 2131362478;
  
  public static final int native_ad_body = 2131362479;
  
  public static final int native_ad_call_to_action = 2131362480;
  
  /**
   * Blank final, 2131362481. native_ad_containerSetting extends the name and takes the next value,
   * 2131362482, inline.
   */
  public static final int native_ad_container;
  
  public static final int native_ad_containerSetting = 2131362482;
  
  public static final int native_ad_icon = 2131362483;
  
  public static final int native_ad_media = 2131362484;
  
  public static final int native_ad_social_context = 2131362485;
  
  public static final int native_ad_sponsored_label = 2131362486;
  
  public static final int native_ad_title = 2131362487;
  
  /**
   * Blank final, 2131362488, after native_ad_title (2131362487) because "g" follows "a".
   */
  public static final int native_google;
  
  public static final int native_icon_view = 2131362489;
  
  public static final int navigation_bar_item_icon_view = 2131362490;
  
  public static final int navigation_bar_item_labels_group = 2131362491;
  
  public static final int navigation_bar_item_large_label_view = 2131362492;
  
  public static final int navigation_bar_item_small_label_view = 2131362493;
  
  public static final int navigation_header_container = 2131362494;
  
  public static final int nestedScrollview = 2131362495;
  
  public static final int never = 2131362496;
  
  public static final int never_display = 2131362497;
  
  public static final int newReleaseAppList = 2131362498;
  
  public static final int noFrameFound = 2131362499;
  
  /**
   * Blank final, 2131362500. noScroll sits inline between it and no_images_selected (2131362502)
   * because 'S' sorts below '_'.
   */
  public static final int noImagesLayout;
  
  public static final int noScroll = 2131362501;
  
  public static final int no_images_selected;
  
  public static final int none = 2131362503;
  
  public static final int normal = 2131362504;
  
  public static final int notification_background = 2131362505;
  
  public static final int notification_main_column = 2131362506;
  
  public static final int notification_main_column_container = 2131362507;
  
  public static final int off = 2131362508;
  
  /**
   * Blank final, 2131362509, placed between off (2131362508) and on (2131362510).
   */
  public static final int offlineAds;
  
  public static final int on = 2131362510;
  
  public static final int open_graph = 2131362511;
  
  public static final int outline = 2131362512;
  
  public static final int outward = 2131362513;
  
  public static final int packed = 2131362514;
  
  public static final int page = 2131362515;
  
  public static final int parallax = 2131362516;
  
  public static final int parent = 2131362517;
  
  public static final int parentPanel = 2131362518;
  
  public static final int parentRelative = 2131362519;
  
  public static final int parent_matrix = 2131362520;
  
  public static final int password_toggle = 2131362521;
  
  public static final int path = 2131362522;
  
  public static final int pathRelative = 2131362523;
  
  public static final int pb_album = 2131362524;
  
  public static final int peekHeight = 2131362525;
  
  /**
   * Blank final, 2131362526. The per1 names order as text: per12MonthPrice, per12Monthf1 and
   * per12Months take 2131362526 to 2131362528 before per1MonthPrice at 2131362529, because '2'
   * sorts below 'M'.
   */
  public static final int per12MonthPrice;
  
  public static final int per12Monthf1 = 2131362527;
  
  public static final int per12Months = 2131362528;
  
  public static final int per1MonthPrice;
  
  /**
   * Blank final, 2131362530, after per1MonthPrice (2131362529) since 'M' comes before 'W'.
   */
  public static final int per1WeekPrice;
  
  public static final int perc1Months = 2131362531;
  
  public static final int perc6Month = 2131362532;
  
  public static final int percent = 2131362533;
  
  public static final int photo_list = 2131362534;
  
  public static final int pin = 2131362535;
  
  public static final int popuplayout = 2131362536;
  
  public static final int position = 2131362537;
  
  public static final int postLayout = 2131362538;
  
  public static final int premium_lay = 2131362539;
  
  public static final int preset = 2131362540;
  
  public static final int proUser = 2131362541;
  
  /**
   * Blank final, 2131362542. progressBar is 2131362543 by the prefix rule. progressBar1 and
   * progressBar2 are inline at 2131362544 and 2131362545, and progressBarFrameView is deferred at
   * 2131362546.
   */
  public static final int progress;
  
  public static final int progressBar;
  
  public static final int progressBar1 = 2131362544;
  
  public static final int progressBar2 = 2131362545;
  
  public static final int progressBarFrameView;
  
  public static final int progressContent = 2131362547;
  
  public static final int progressFrameContent = 2131362548;
  
  public static final int progressWhite = 2131362549;
  
  public static final int progressWhitelayout = 2131362550;
  
  public static final int progress_bar = 2131362551;
  
  /**
   * Blank final, 2131362552, after progress_bar (2131362551) by the prefix rule. progress_circular
   * follows at 2131362553.
   */
  public static final int progress_bar_1;
  
  public static final int progress_circular = 2131362553;
  
  public static final int progress_horizontal = 2131362554;
  
  public static final int progress_lay = 2131362555;
  
  public static final int progress_lay_scrap = 2131362556;
  
  public static final int radial = 2131362557;
  
  public static final int radio = 2131362558;
  
  public static final int ratingBar = 2131362559;
  
  public static final int ratio = 2131362560;
  
  public static final int rectangles = 2131362561;
  
  /**
   * Blank final, 2131362562. Most recycler camel-case names are deferred, but recyclerCreation
   * (2131362563), recyclerMorenew (2131362566) and several recyclerView names are inline between
   * them.
   */
  public static final int recyclerColor;
  
  public static final int recyclerCreation = 2131362563;
  
  public static final int recyclerEffects;
  
  public static final int recyclerFontStyle;
  
  public static final int recyclerMorenew = 2131362566;
  
  public static final int recyclerSticker;
  
  public static final int recyclerTreeFrame;
  
  public static final int recyclerView = 2131362569;
  
  public static final int recyclerViewApp = 2131362570;
  
  /**
   * Blank final, 2131362571. recyclerViewApp (2131362570) sorts before it because 'A' comes before
   * 'B', and recyclerViewCard (2131362572) follows it.
   */
  public static final int recyclerViewBackground;
  
  public static final int recyclerViewCard = 2131362572;
  
  public static final int recyclerViewImageOption = 2131362573;
  
  public static final int recyclerViewRatio;
  
  /**
   * Blank final, 2131362575. The underscore name comes after every camel-case recycler name and
   * before recycler_view (2131362576), since 'f' sorts before 'v'.
   */
  public static final int recycler_frameList;
  
  public static final int recycler_view = 2131362576;
  
  public static final int regular = 2131362577;
  
  public static final int relative = 2131362578;
  
  public static final int restart = 2131362579;
  
  public static final int reverse = 2131362580;
  
  public static final int reverseSawtooth = 2131362581;
  
  public static final int right = 2131362582;
  
  public static final int rightToLeft = 2131362583;
  
  public static final int right_icon = 2131362584;
  
  public static final int right_side = 2131362585;
  
  public static final int right_to_left = 2131362586;
  
  /**
   * Blank final, 2131362587, between right_to_left (2131362586) and rlRecycler (2131362588).
   */
  public static final int rlContainer;
  
  public static final int rlRecycler = 2131362588;
  
  public static final int rootLayout = 2131362589;
  
  public static final int root_offline_ad = 2131362590;
  
  public static final int rotate_scroll_wheel = 2131362591;
  
  public static final int round = 2131362592;
  
  public static final int rounded = 2131362593;
  
  public static final int row_index_key = 2131362594;
  
  public static final int rv_album = 2131362595;
  
  public static final int rv_image = 2131362596;
  
  public static final int save_non_transition_alpha = 2131362597;
  
  public static final int save_overlay_view = 2131362598;
  
  public static final int sawtooth = 2131362599;
  
  public static final int scale = 2131362600;
  
  public static final int scale_scroll_wheel = 2131362601;
  
  public static final int screen = 2131362602;
  
  public static final int scroll = 2131362603;
  
  public static final int scrollIndicatorDown = 2131362604;
  
  public static final int scrollIndicatorUp = 2131362605;
  
  public static final int scrollView = 2131362606;
  
  public static final int scrollable = 2131362607;
  
  public static final int scrollview = 2131362608;
  
  public static final int search_badge = 2131362609;
  
  public static final int search_bar = 2131362610;
  
  public static final int search_button = 2131362611;
  
  public static final int search_close_btn = 2131362612;
  
  public static final int search_edit_frame = 2131362613;
  
  public static final int search_go_btn = 2131362614;
  
  public static final int search_mag_icon = 2131362615;
  
  public static final int search_plate = 2131362616;
  
  public static final int search_src_text = 2131362617;
  
  public static final int search_voice_btn = 2131362618;
  
  public static final int seekbar = 2131362619;
  
  /**
   * Blank final, 2131362620. seekbarBlur, seekbarBrightness and seekbarSharpness take three
   * consecutive values from the static block, and seekbar_value resumes inline at 2131362623.
   */
  public static final int seekbarBlur;
  
  public static final int seekbarBrightness;
  
  public static final int seekbarSharpness;
  
  public static final int seekbar_value = 2131362623;
  
  public static final int select_dialog_listview = 2131362624;
  
  public static final int selected = 2131362625;
  
  /**
   * Blank final, 2131362626. selected_image_list takes 2131362627 because uppercase 'V' sorts
   * below '_'.
   */
  public static final int selectedView;
  
  public static final int selected_image_list;
  
  public static final int selection_type = 2131362628;
  
  public static final int shades_divider = 2131362629;
  
  public static final int shades_layout = 2131362630;
  
  public static final int shortcut = 2131362631;
  
  public static final int showCustom = 2131362632;
  
  public static final int showHome = 2131362633;
  
  public static final int showTitle = 2131362634;
  
  public static final int sin = 2131362635;
  
  public static final int skipCollapsed = 2131362636;
  
  public static final int slide = 2131362637;
  
  public static final int small = 2131362638;
  
  public static final int snackbar_action = 2131362639;
  
  public static final int snackbar_text = 2131362640;
  
  public static final int snap = 2131362641;
  
  public static final int snapMargins = 2131362642;
  
  public static final int software = 2131362643;
  
  public static final int spacer = 2131362644;
  
  public static final int special_effects_controller_view_tag = 2131362645;
  
  public static final int spinner = 2131362646;
  
  public static final int spline = 2131362647;
  
  public static final int split_action_bar = 2131362648;
  
  public static final int spread = 2131362649;
  
  public static final int spread_inside = 2131362650;
  
  public static final int square = 2131362651;
  
  public static final int src_atop = 2131362652;
  
  public static final int src_in = 2131362653;
  
  public static final int src_over = 2131362654;
  
  public static final int standard = 2131362655;
  
  public static final int start = 2131362656;
  
  public static final int startHorizontal = 2131362657;
  
  public static final int startToEnd = 2131362658;
  
  public static final int startVertical = 2131362659;
  
  public static final int state_aspect_ratio = 2131362660;
  
  public static final int state_rotate = 2131362661;
  
  public static final int state_scale = 2131362662;
  
  public static final int staticLayout = 2131362663;
  
  public static final int staticPostLayout = 2131362664;
  
  public static final int status_bar_latest_event_content = 2131362665;
  
  public static final int stickerProgressbar = 2131362666;
  
  /**
   * Blank final, 2131362667. sticker_view (2131362668) is a separate name with its own value, one
   * higher.
   */
  public static final int stickerView;
  
  public static final int sticker_view;
  
  public static final int stop = 2131362669;
  
  public static final int stretch = 2131362670;
  
  public static final int stroke = 2131362671;
  
  /**
   * Blank final, 2131362672, after stroke (2131362671) and before submenuarrow (2131362673), since
   * 'B' sorts below 'm'.
   */
  public static final int subBottomMenu;
  
  public static final int submenuarrow = 2131362673;
  
  public static final int submit_area = 2131362674;
  
  public static final int switchWidget = 2131362675;
  
  public static final int tabMode = 2131362676;
  
  public static final int tag_accessibility_actions = 2131362677;
  
  public static final int tag_accessibility_clickable_spans = 2131362678;
  
  public static final int tag_accessibility_heading = 2131362679;
  
  public static final int tag_accessibility_pane_title = 2131362680;
  
  public static final int tag_on_apply_window_listener = 2131362681;
  
  public static final int tag_on_receive_content_listener = 2131362682;
  
  public static final int tag_on_receive_content_mime_types = 2131362683;
  
  public static final int tag_screen_reader_focusable = 2131362684;
  
  public static final int tag_state_description = 2131362685;
  
  public static final int tag_transition_group = 2131362686;
  
  public static final int tag_unhandled_key_event_manager = 2131362687;
  
  public static final int tag_unhandled_key_listeners = 2131362688;
  
  public static final int tag_window_insets_animation_callback = 2131362689;
  
  public static final int tattoo_new_gift = 2131362690;
  
  /**
   * Blank final, 2131362691, one above tattoo_new_gift (2131362690) by the prefix rule.
   */
  public static final int tattoo_new_gift_Sticker;
  
  public static final int test_checkbox_android_button_tint = 2131362692;
  
  public static final int test_checkbox_app_button_tint = 2131362693;
  
  public static final int test_radiobutton_android_button_tint = 2131362694;
  
  public static final int test_radiobutton_app_button_tint = 2131362695;
  
  public static final int text = 2131362696;
  
  public static final int text12MonthSavef1 = 2131362697;
  
  public static final int text12MonthSaves = 2131362698;
  
  public static final int text2 = 2131362699;
  
  public static final int textEnd = 2131362700;
  
  public static final int textFragmentContainer = 2131362701;
  
  public static final int textNoImgFound = 2131362702;
  
  public static final int textSpacerNoButtons = 2131362703;
  
  public static final int textSpacerNoTitle = 2131362704;
  
  public static final int textStart = 2131362705;
  
  public static final int textTab = 2131362706;
  
  public static final int textTop = 2131362707;
  
  public static final int textVdsdiew4 = 2131362708;
  
  public static final int textVie513 = 2131362709;
  
  /**
   * Blank final, 2131362710. The textView group mixes deferred and inline fields in text order:
   * textView10 2131362711, textView11 2131362712, textView12 2131362713, textView13 2131362714,
   * then textView132 2131362715.
   */
  public static final int textView;
  
  public static final int textView10 = 2131362711;
  
  public static final int textView11;
  
  public static final int textView12 = 2131362713;
  
  public static final int textView13 = 2131362714;
  
  /**
   * Blank final, 2131362715. A three-digit suffix that starts with "13" sorts right after
   * textView13 (2131362714) and before textView14 (2131362716).
   */
  public static final int textView132;
  
  public static final int textView14 = 2131362716;
  
  public static final int textView143;
  
  public static final int textView15;
  
  public static final int textView18 = 2131362719;
  
  /**
   * Blank final, 2131362720. It follows textView18 (2131362719), since every "1…" suffix sorts
   * first, and precedes textView20 (2131362721).
   */
  public static final int textView2;
  
  public static final int textView20 = 2131362721;
  
  public static final int textView21 = 2131362722;
  
  public static final int textView24 = 2131362723;
  
  public static final int textView25 = 2131362724;
  
  public static final int textView3;
  
  public static final int textView31 = 2131362726;
  
  public static final int textView4 = 2131362727;
  
  /**
   * Blank final, 2131362728, between textView4 (2131362727) and textView7 (2131362729).
   */
  public static final int textView6;
  
  public static final int textView7 = 2131362729;
  
  public static final int textView9 = 2131362730;
  
  public static final int text_editor_root = 2131362731;
  
  public static final int text_input_end_icon = 2131362732;
  
  public static final int text_input_error_icon = 2131362733;
  
  public static final int text_input_start_icon = 2131362734;
  
  public static final int text_view_crop = 2131362735;
  
  public static final int text_view_rotate = 2131362736;
  
  public static final int text_view_scale = 2131362737;
  
  public static final int textinput_counter = 2131362738;
  
  public static final int textinput_error = 2131362739;
  
  public static final int textinput_helper_text = 2131362740;
  
  public static final int textinput_placeholder = 2131362741;
  
  public static final int textinput_prefix_text = 2131362742;
  
  public static final int textinput_suffix_text = 2131362743;
  
  public static final int time = 2131362744;
  
  public static final int title = 2131362745;
  
  public static final int titleDividerNoCustom = 2131362746;
  
  public static final int title_template = 2131362747;
  
  public static final int toggle = 2131362748;
  
  public static final int toolBar = 2131362749;
  
  public static final int toolBarNew = 2131362750;
  
  public static final int toolbar = 2131362751;
  
  public static final int toolbar1 = 2131362752;
  
  public static final int toolbar2 = 2131362753;
  
  public static final int toolbarImage = 2131362754;
  
  public static final int toolbarSetting = 2131362755;
  
  public static final int toolbarSticker1 = 2131362756;
  
  public static final int toolbarSticker2 = 2131362757;
  
  public static final int toolbarTitle = 2131362758;
  
  /**
   * Blank final, 2131362759. toolbarTitle (2131362758) sorts first because 'T' has a lower code
   * than '_', and top continues inline at 2131362760.
   */
  public static final int toolbar_title;
  
  public static final int top = 2131362760;
  
  public static final int topLayout = 2131362761;
  
  public static final int topPanel = 2131362762;
  
  public static final int top_to_bottom = 2131362763;
  
  public static final int toplayout = 2131362764;
  
  public static final int touch_outside = 2131362765;
  
  public static final int transitionToEnd = 2131362766;
  
  public static final int transitionToStart = 2131362767;
  
  public static final int transition_current_scene = 2131362768;
  
  public static final int transition_layout_save = 2131362769;
  
  public static final int transition_position = 2131362770;
  
  public static final int transition_scene_layoutid_cache = 2131362771;
  
  public static final int transition_transform = 2131362772;
  
  public static final int transparency_layout = 2131362773;
  
  public static final int transparency_seekbar = 2131362774;
  
  public static final int transparency_text = 2131362775;
  
  public static final int transparency_title = 2131362776;
  
  public static final int triangle = 2131362777;
  
  public static final int tvAdCount = 2131362778;
  
  public static final int tvAdCount1 = 2131362779;
  
  public static final int tvUseApp = 2131362780;
  
  public static final int tv_descrip = 2131362781;
  
  public static final int tv_frameCategory = 2131362782;
  
  public static final int tv_title = 2131362783;
  
  public static final int txt = 2131362784;
  
  public static final int txt3MonthPrize = 2131362785;
  
  public static final int txt6MonthSave = 2131362786;
  
  public static final int txtAd = 2131362787;
  
  public static final int txtAlbumName = 2131362788;
  
  public static final int txtAppName = 2131362789;
  
  public static final int txtAppSize = 2131362790;
  
  public static final int txtBasicPlanf1 = 2131362791;
  
  public static final int txtBasicPlans = 2131362792;
  
  /**
   * Blank final, 2131362793, between txtBasicPlans (2131362792) and txtCount (2131362794), since
   * 'a' comes before 'o'.
   */
  public static final int txtCancel;
  
  public static final int txtCount = 2131362794;
  
  public static final int txtCountImage = 2131362795;
  
  /**
   * Blank final, 2131362796. txtDelete follows at 2131362797 because "a" sorts before "e".
   */
  public static final int txtDate;
  
  public static final int txtDelete;
  
  public static final int txtFolderName = 2131362798;
  
  public static final int txtFont = 2131362799;
  
  public static final int txtFonts;
  
  public static final int txtImageCount;
  
  /**
   * Blank final, 2131362802. txtInrPerMonthYear extends the name and takes 2131362803. Both are
   * deferred, and txtMessage follows inline at 2131362804.
   */
  public static final int txtInrPerMonth;
  
  public static final int txtInrPerMonthYear;
  
  public static final int txtMessage = 2131362804;
  
  public static final int txtMonthPrize;
  
  public static final int txtMonthPrizef1 = 2131362806;
  
  public static final int txtMonthPrizes = 2131362807;
  
  public static final int txtNext;
  
  public static final int txtNoInternet = 2131362809;
  
  public static final int txtOptionName = 2131362810;
  
  public static final int txtPrivacyPolicy;
  
  public static final int txtRatio = 2131362812;
  
  /**
   * Blank final, 2131362813. txtRetry1 (2131362814) and txtRetryMore (2131362815) extend it
   * inline, with '1' sorting below 'M'.
   */
  public static final int txtRetry;
  
  public static final int txtRetry1 = 2131362814;
  
  public static final int txtRetryMore = 2131362815;
  
  public static final int txtSave50 = 2131362816;
  
  public static final int txtSave501 = 2131362817;
  
  /**
   * Blank final, 2131362818. It begins four deferred values in a row, ending at txtTitle with
   * 2131362821, before txtToolbarTitle resumes inline at 2131362822.
   */
  public static final int txtScrapbook;
  
  public static final int txtSubText;
  
  public static final int txtTearmsCondition;
  
  public static final int txtTitle;
  
  public static final int txtToolbarTitle = 2131362822;
  
  public static final int txtToolbarTitleNew = 2131362823;
  
  public static final int txtTreeCollage;
  
  public static final int txtWeekPrize;
  
  public static final int txtYearPrize;
  
  public static final int txtYearPrizef1 = 2131362827;
  
  public static final int txtYeat3 = 2131362828;
  
  /**
   * Blank final, 2131362829. It sorts after every camel-case txt name and before txtsixMonthPrize
   * (2131362830), since '_' lies between uppercase and lowercase.
   */
  public static final int txt_delete;
  
  public static final int txtsixMonthPrize = 2131362830;
  
  public static final int ucrop = 2131362831;
  
  public static final int ucrop_frame = 2131362832;
  
  public static final int ucrop_photobox = 2131362833;
  
  public static final int unchecked = 2131362834;
  
  public static final int uniform = 2131362835;
  
  public static final int unknown = 2131362836;
  
  public static final int unlabeled = 2131362837;
  
  public static final int unlock111 = 2131362838;
  
  public static final int up = 2131362839;
  
  /**
   * Blank final, 2131362840. uptodates takes 2131362841 by the prefix rule, and useLogo continues
   * inline at 2131362842.
   */
  public static final int uptodate;
  
  public static final int uptodates;
  
  public static final int useLogo = 2131362842;
  
  public static final int view = 2131362843;
  
  public static final int view2 = 2131362844;
  
  public static final int view3 = 2131362845;
  
  public static final int view4 = 2131362846;
  
  public static final int view9 = 2131362847;
  
  public static final int viewPagerCard = 2131362848;
  
  public static final int viewSelector = 2131362849;
  
  /**
   * Its static-block value, 2131362855, follows the view_tree_ entries (2131362850 to 2131362854)
   * because '_' sorts before 'p'. In source, though, the field is declared ahead of them, so the
   * declaration order here does not match the value order.
   */
  public static final int viewpagerCreation;
  
  /**
   * Inline 2131362850, one above viewSelector (2131362849). The view_ names that follow continue
   * the count up to view_tree_view_model_store_owner at 2131362854.
   */
  public static final int view_offset_helper = 2131362850;
  
  public static final int view_overlay = 2131362851;
  
  public static final int view_tree_lifecycle_owner = 2131362852;
  
  public static final int view_tree_saved_state_registry_owner = 2131362853;
  
  public static final int view_tree_view_model_store_owner = 2131362854;
  
  /**
   * Inline 2131362856, which picks up directly after the deferred viewpagerCreation (2131362855).
   */
  public static final int visible = 2131362856;
  
  public static final int visible_removing_fragment_view_tag = 2131362857;
  
  public static final int webView = 2131362858;
  
  public static final int wide = 2131362859;
  
  public static final int withText = 2131362860;
  
  public static final int withinBounds = 2131362861;
  
  public static final int wrap = 2131362862;
  
  public static final int wrap_content = 2131362863;
  
  public static final int wrapper_controls = 2131362864;
  
  public static final int wrapper_reset_rotate = 2131362865;
  
  public static final int wrapper_rotate_by_angle = 2131362866;
  
  /**
   * Highest value in the table. Counting from ALT, 2131362867 - 2131361792 = 1075 steps.
   */
  public static final int zero_corner_chip = 2131362867;
  
  static {
    // The static initializer runs once, when the class is first initialized, and gives each blank
    // final its only value. Java rejects the class if any blank final is left unassigned here or
    // assigned twice, and nothing in the language checks that two names hold different numbers.
    adsCardView_viewphoto = 2131361876;
    adsLayout = 2131361877;
    adsLayoutSetting = 2131361878;
    btnCreation = 2131361924;
    btnHeaderTextSticker = 2131361927;
    btnMoreApps = 2131361929;
    btnPickImage = 2131361932;
    btnScrapbook = 2131361934;
    btnShareSticker = 2131361936;
    btnSubscribe1 = 2131361938;
    checkForUpdate = 2131361958;
    checkboxHeader = 2131361960;
    checkboxSubVideo = 2131361961;
    // The assignments follow the same text order as the declarations. For example,
    // clCheckForUpdate (2131361971) through cl_text (2131361989) keep rising, though the gaps
    // between them hold inline values such as clMain at 2131361973.
    clCheckForUpdate = 2131361971;
    clCheckPro = 2131361972;
    clMoreApp = 2131361974;
    clRateUs = 2131361975;
    clShare = 2131361976;
    cl_1_month = 2131361977;
    cl_1_week = 2131361978;
    cl_1_year = 2131361979;
    cl_bottom_sub = 2131361982;
    cl_text = 2131361989;
    collage = 2131361994;
    collageContainer = 2131361995;
    constainMain = 2131362009;
    constraintOffline = 2131362021;
    constraintProgressLayout = 2131362022;
    cropToolbar = 2131362040;
    cstColor = 2131362042;
    cst_delete = 2131362054;
    edtStickerText = 2131362101;
    frameOffline = 2131362129;
    ftxtRetry = 2131362137;
    full_image = 2131362138;
    full_image_2 = 2131362139;
    icBackSticker = 2131362173;
    imagePager = 2131362185;
    imageView = 2131362186;
    imageView1 = 2131362187;
    // imageView4 gets 2131362196 here, while its numbered neighbours are inline. Moving a value
    // from inline to here changes only when it is read, not the number itself.
    imageView4 = 2131362196;
    imgAdConstraint = 2131362208;
    imgAppBgIcon = 2131362209;
    imgBackPremium1 = 2131362214;
    imgBackground = 2131362215;
    imgBtnBack = 2131362217;
    imgBtnDeleteAll = 2131362221;
    imgBtnDone = 2131362222;
    imgColor = 2131362225;
    imgColorPicker = 2131362226;
    imgConstraint = 2131362227;
    imgCreation = 2131362228;
    imgGif = 2131362232;
    imgGift = 2131362233;
    imgMain = 2131362240;
    imgShare = 2131362248;
    imgShare2 = 2131362249;
    img_bg_sticker = 2131362256;
    img_icon = 2131362258;
    imgbg = 2131362259;
    iv_Share = 2131362321;
    iv_back = 2131362322;
    iv_delete = 2131362323;
    iv_facebook_share = 2131362325;
    iv_home = 2131362329;
    iv_instagram_share = 2131362330;
    iv_save_ = 2131362333;
    // The two iv_save_ entries take adjacent values, 2131362333 and 2131362334, matching their
    // adjacent positions in name order.
    iv_save_sixMonth = 2131362334;
    iv_share_image = 2131362336;
    iv_whatsup_share = 2131362338;
    llAddSticker = 2131362373;
    llAddText = 2131362374;
    llBlur = 2131362375;
    llBrightness = 2131362376;
    llEffects = 2131362377;
    llFlip = 2131362379;
    llFrame = 2131362380;
    llGallery = 2131362381;
    llIcon = 2131362382;
    llReset = 2131362386;
    llRotate = 2131362387;
    llSeekBlur = 2131362388;
    llSeekBrightness = 2131362389;
    llSeekSharpness = 2131362390;
    llSharpness = 2131362391;
    llTreeFrame = 2131362393;
    loadingColl = 2131362396;
    loadingView = 2131362397;
    mIVSubsriptionArrow = 2131362399;
    mTVSubscribe = 2131362406;
    mainContainer = 2131362411;
    mainContainerProgress = 2131362412;
    mainFrame = 2131362413;
    main_frame = 2131362414;
    // native_ad_container takes 2131362481 here, while its extension native_ad_containerSetting
    // holds 2131362482 inline. Callers of the first read it at run time, while callers of the
    // second were compiled with the number.
    native_ad_container = 2131362481;
    native_google = 2131362488;
    noImagesLayout = 2131362500;
    no_images_selected = 2131362502;
    offlineAds = 2131362509;
    per12MonthPrice = 2131362526;
    per1MonthPrice = 2131362529;
    per1WeekPrice = 2131362530;
    progress = 2131362542;
    progressBar = 2131362543;
    progressBarFrameView = 2131362546;
    progress_bar_1 = 2131362552;
    recyclerColor = 2131362562;
    recyclerEffects = 2131362564;
    recyclerFontStyle = 2131362565;
    recyclerSticker = 2131362567;
    recyclerTreeFrame = 2131362568;
    recyclerViewBackground = 2131362571;
    recyclerViewRatio = 2131362574;
    recycler_frameList = 2131362575;
    rlContainer = 2131362587;
    seekbarBlur = 2131362620;
    seekbarBrightness = 2131362621;
    seekbarSharpness = 2131362622;
    selectedView = 2131362626;
    selected_image_list = 2131362627;
    stickerView = 2131362667;
    sticker_view = 2131362668;
    subBottomMenu = 2131362672;
    tattoo_new_gift_Sticker = 2131362691;
    // textView is set to 2131362710 here, yet textView10 at 2131362711 is inline. A caller that
    // caches one and computes the other by adding one gets the right pair only because the text
    // order happens to put these two side by side.
    textView = 2131362710;
    textView11 = 2131362712;
    textView132 = 2131362715;
    textView143 = 2131362717;
    textView15 = 2131362718;
    textView2 = 2131362720;
    textView3 = 2131362725;
    textView6 = 2131362728;
    toolbar_title = 2131362759;
    txtCancel = 2131362793;
    txtDate = 2131362796;
    txtDelete = 2131362797;
    txtFonts = 2131362800;
    txtImageCount = 2131362801;
    txtInrPerMonth = 2131362802;
    txtInrPerMonthYear = 2131362803;
    txtMonthPrize = 2131362805;
    txtNext = 2131362808;
    txtPrivacyPolicy = 2131362811;
    txtRetry = 2131362813;
    txtScrapbook = 2131362818;
    txtSubText = 2131362819;
    txtTearmsCondition = 2131362820;
    txtTitle = 2131362821;
    txtTreeCollage = 2131362824;
    txtWeekPrize = 2131362825;
    txtYearPrize = 2131362826;
    txt_delete = 2131362829;
    uptodate = 2131362840;
    uptodates = 2131362841;
    // This is the last assignment, and it places viewpagerCreation at 2131362855 even though the
    // assignment order follows the field's declared position. Reads of this field and the other
    // deferred ones see these numbers only after the block finishes.
    viewpagerCreation = 2131362855;
  }
}
