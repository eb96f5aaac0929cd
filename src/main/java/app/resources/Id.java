/*
 * Maps names to int constants in a single final class with no behaviour of its own, and every
 * field is public, static and final. All fields but one are fixed at declaration; btnRepeat alone
 * is assigned in the static block at the end, which keeps it from being a compile-time constant.
 * No two fields share a value.
 */
package app.resources;

/**
 * Cannot be subclassed, and since every member is static there is no per-instance state.
 */
public final class Id {
  /**
   * Initialized inline, so the compiler inlines each such field into the classes that use it.
   * Editing a number means recompiling those classes too, or they keep the old value.
   */
  public static final int action0 = 2131296319;
  
  public static final int action_bar = 2131296320;
  
  public static final int action_bar_activity_content = 2131296321;
  
  public static final int action_bar_container = 2131296322;
  
  public static final int action_bar_root = 2131296323;
  
  public static final int action_bar_spinner = 2131296324;
  
  public static final int action_bar_subtitle = 2131296325;
  
  public static final int action_bar_title = 2131296326;
  
  public static final int action_container = 2131296327;
  
  public static final int action_context_bar = 2131296328;
  
  public static final int action_divider = 2131296329;
  
  public static final int action_image = 2131296330;
  
  public static final int action_menu_divider = 2131296331;
  
  public static final int action_menu_presenter = 2131296332;
  
  public static final int action_mode_bar = 2131296333;
  
  public static final int action_mode_bar_stub = 2131296334;
  
  public static final int action_mode_close_button = 2131296335;
  
  public static final int action_text = 2131296336;
  
  public static final int actions = 2131296337;
  
  public static final int activity_chooser_view_content = 2131296338;
  
  public static final int add = 2131296339;
  
  /**
   * Consecutive names need not have consecutive values: add is 2131296339 and alertTitle is
   * 2131296348. A field's position in this list gives no way to compute its value.
   */
  public static final int alertTitle = 2131296348;
  
  public static final int async = 2131296359;
  
  public static final int blocking = 2131296367;
  
  /**
   * Left blank here and assigned in the static block, so other classes load it at run time. Unlike
   * the inline fields it is not a constant expression and cannot label a switch case.
   */
  public static final int btnRepeat;
  
  /**
   * btnRepeat's value 2131296388 falls between blocking (2131296367) and buttonPanel (2131296401),
   * so value order still matches declaration order despite the late assignment.
   */
  public static final int buttonPanel = 2131296401;
  
  public static final int cancel_action = 2131296402;
  
  public static final int checkbox = 2131296411;
  
  public static final int chronometer = 2131296412;
  
  public static final int contentPanel = 2131296433;
  
  public static final int custom = 2131296442;
  
  public static final int customPanel = 2131296443;
  
  public static final int decor_content_parent = 2131296445;
  
  public static final int default_activity_button = 2131296446;
  
  public static final int edit_query = 2131296470;
  
  public static final int end_padder = 2131296472;
  
  public static final int expand_activities_button = 2131296479;
  
  public static final int expanded_menu = 2131296482;
  
  public static final int forever = 2131296493;
  
  public static final int home = 2131296509;
  
  public static final int icon = 2131296512;
  
  public static final int icon_group = 2131296513;
  
  public static final int image = 2131296516;
  
  public static final int info = 2131296535;
  
  public static final int italic = 2131296538;
  
  public static final int item_touch_helper_previous_elevation = 2131296539;
  
  public static final int line1 = 2131296547;
  
  public static final int line3 = 2131296548;
  
  public static final int listMode = 2131296553;
  
  public static final int list_item = 2131296554;
  
  public static final int media_actions = 2131296562;
  
  public static final int message = 2131296563;
  
  public static final int multiply = 2131296573;
  
  public static final int none = 2131296580;
  
  public static final int normal = 2131296581;
  
  public static final int notification_background = 2131296582;
  
  public static final int notification_main_column = 2131296583;
  
  public static final int notification_main_column_container = 2131296584;
  
  public static final int parentPanel = 2131296593;
  
  public static final int progress_circular = 2131296625;
  
  public static final int progress_horizontal = 2131296626;
  
  public static final int radio = 2131296628;
  
  public static final int right_icon = 2131296645;
  
  public static final int right_side = 2131296646;
  
  public static final int screen = 2131296658;
  
  public static final int scrollIndicatorDown = 2131296660;
  
  public static final int scrollIndicatorUp = 2131296661;
  
  public static final int scrollView = 2131296662;
  
  public static final int search_badge = 2131296664;
  
  public static final int search_bar = 2131296665;
  
  public static final int search_button = 2131296666;
  
  public static final int search_close_btn = 2131296667;
  
  public static final int search_edit_frame = 2131296668;
  
  public static final int search_go_btn = 2131296669;
  
  public static final int search_mag_icon = 2131296670;
  
  public static final int search_plate = 2131296671;
  
  public static final int search_src_text = 2131296672;
  
  public static final int search_voice_btn = 2131296673;
  
  public static final int select_dialog_listview = 2131296674;
  
  public static final int shortcut = 2131296677;
  
  public static final int spacer = 2131296705;
  
  public static final int split_action_bar = 2131296706;
  
  public static final int src_atop = 2131296710;
  
  public static final int src_in = 2131296711;
  
  public static final int src_over = 2131296712;
  
  public static final int status_bar_latest_event_content = 2131296715;
  
  public static final int submenuarrow = 2131296717;
  
  public static final int submit_area = 2131296718;
  
  public static final int tabMode = 2131296719;
  
  public static final int text = 2131296723;
  
  public static final int text2 = 2131296724;
  
  public static final int textSpacerNoButtons = 2131296725;
  
  public static final int textSpacerNoTitle = 2131296726;
  
  public static final int time = 2131296745;
  
  public static final int title = 2131296746;
  
  public static final int titleDividerNoCustom = 2131296747;
  
  public static final int title_template = 2131296748;
  
  public static final int topPanel = 2131296752;
  
  public static final int uniform = 2131296789;
  
  public static final int up = 2131296793;
  
  public static final int wrap_content = 2131296803;

  static {
    // Runs once during class initialization. Java requires this blank final to be assigned exactly
    // once, so moving the assignment out of the block or adding a second one is a compile error.
    btnRepeat = 2131296388;
  }
}
