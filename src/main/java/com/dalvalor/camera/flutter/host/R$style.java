/*
 * Holds IDs of style and theme resources of type 0x7f0e. A style named Theme.AppCompat.Light in
 * XML appears here as Theme_AppCompat_Light, because a dot cannot sit in a Java identifier. A
 * theme ID goes to Context.setTheme, which has to run before any view is inflated, to a
 * ContextThemeWrapper, or to a Dialog constructor. A style ID can also be the defStyleRes argument
 * of obtainStyledAttributes, alongside an array from R$styleable. Unlike the other resource
 * classes in this package, declaration order here does not always match ID order.
 */
package com.dalvalor.camera.flutter.host;

public final class R$style {
    /**
     * 2131623936 − 2130706432 = 917504 = 0xe0000, so this first style has entry 0.
     */
    public static final int AlertDialog_AppCompat = 2131623936;
    public static final int AlertDialog_AppCompat_Light = 2131623937;
    public static final int Animation_AppCompat_Dialog = 2131623938;
    public static final int Animation_AppCompat_DropDownUp = 2131623939;
    public static final int Animation_AppCompat_Tooltip = 2131623940;
    /**
     * Step of 3 from Animation_AppCompat_Tooltip (2131623940) to 2131623943.
     */
    public static final int Animation_Design_BottomSheetDialog = 2131623943;
    public static final int Base_AlertDialog_AppCompat = 2131623944;
    public static final int Base_AlertDialog_AppCompat_Light = 2131623945;
    public static final int Base_Animation_AppCompat_Dialog = 2131623946;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131623947;
    /**
     * Holds 2131623949, one above Base_CardView on the next line. Code must not assume a field's
     * ID is larger than that of the field declared before it.
     */
    public static final int Base_Animation_AppCompat_Tooltip = 2131623949;
    public static final int Base_CardView = 2131623948;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623950;
    public static final int Base_DialogWindowTitle_AppCompat = 2131623951;
    public static final int Base_TextAppearance_AppCompat = 2131623952;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131623953;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131623954;
    public static final int Base_TextAppearance_AppCompat_Button = 2131623955;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131623956;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131623957;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131623958;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131623959;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131623960;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131623961;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131623962;
    public static final int Base_TextAppearance_AppCompat_Large = 2131623963;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131623964;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623965;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623966;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131623967;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131623968;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131623969;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131623970;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131623971;
    public static final int Base_TextAppearance_AppCompat_Small = 2131623972;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131623973;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131623974;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131623975;
    public static final int Base_TextAppearance_AppCompat_Title = 2131623976;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131623977;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131623978;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131623979;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131623980;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131623981;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131623982;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131623983;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131623984;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131623985;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131623986;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131623987;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131623988;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131623989;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131623990;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131623991;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131623992;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131623993;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131623994;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131623995;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131623996;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131623997;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131623998;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131623999;
    /**
     * The Base_ThemeOverlay_ block (2131624012 to 2131624018) is declared before the Base_Theme_
     * block, whose IDs start lower, at 2131624000.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131624012;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624013;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624014;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624015;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624016;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624017;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131624018;
    /**
     * 2131624000 − 2131623936 = 64, so this ID is 0x7f0e0040.
     */
    public static final int Base_Theme_AppCompat = 2131624000;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131624001;
    public static final int Base_Theme_AppCompat_Dialog = 2131624002;
    /**
     * DialogWhenLarge (2131624006) is declared before Dialog_Alert, Dialog_FixedSize and
     * Dialog_MinWidth, which hold the three IDs just below it, 2131624003 to 2131624005.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624006;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624003;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624004;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624005;
    public static final int Base_Theme_AppCompat_Light = 2131624007;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624008;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131624009;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624010;
    /**
     * 2131624011 − 2131623936 = 75 = 0x4b, the digits after "style_" in the name. It falls between
     * Base_Theme_AppCompat_Light_DialogWhenLarge (2131624010) and the next field, 2131624020.
     */
    public static final int style_7f0e004b = 2131624011;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624020;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624021;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624022;
    public static final int Base_Theme_MaterialComponents = 2131624023;
    /**
     * 2131624019, four below Base_Theme_MaterialComponents on the line above and one above
     * Base_ThemeOverlay_AppCompat_Light.
     */
    public static final int Base_Theme_MaterialComponents_Dialog = 2131624019;
    public static final int Base_Widget_AppCompat_ActionBar = 2131624024;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624025;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624026;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624027;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624028;
    public static final int Base_Widget_AppCompat_ActionButton = 2131624029;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624030;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624031;
    public static final int Base_Widget_AppCompat_ActionMode = 2131624032;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624033;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131624034;
    public static final int Base_Widget_AppCompat_Button = 2131624035;
    /**
     * Base_Widget_AppCompat_ButtonBar (2131624039) is declared before the three Button_Borderless
     * styles, which hold 2131624036 to 2131624038.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131624039;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624040;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131624036;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624037;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624038;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131624041;
    public static final int Base_Widget_AppCompat_Button_Small = 2131624042;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624043;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624044;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624045;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131624046;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624047;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624048;
    public static final int Base_Widget_AppCompat_EditText = 2131624049;
    public static final int Base_Widget_AppCompat_ImageButton = 2131624050;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624051;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624052;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624053;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624054;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624055;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624056;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624057;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624058;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131624059;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624060;
    public static final int Base_Widget_AppCompat_ListView = 2131624061;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624062;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131624063;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131624064;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624065;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131624066;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131624067;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131624068;
    public static final int Base_Widget_AppCompat_RatingBar = 2131624069;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131624070;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131624071;
    public static final int Base_Widget_AppCompat_SearchView = 2131624072;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624073;
    public static final int Base_Widget_AppCompat_SeekBar = 2131624074;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131624075;
    public static final int Base_Widget_AppCompat_Spinner = 2131624076;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131624077;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624078;
    public static final int Base_Widget_AppCompat_Toolbar = 2131624079;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624080;
    public static final int Base_Widget_Design_AppBarLayout = 2131624081;
    public static final int Base_Widget_Design_TabLayout = 2131624082;
    public static final int Base_Widget_MaterialComponents_Chip = 2131624083;
    /**
     * 2131624084 − 2131623936 = 148, so Platform_AppCompat is 0x7f0e0094.
     */
    public static final int Platform_AppCompat = 2131624084;
    public static final int Platform_AppCompat_Light = 2131624085;
    public static final int Platform_MaterialComponents = 2131624086;
    public static final int Platform_MaterialComponents_Dialog = 2131624087;
    public static final int Platform_MaterialComponents_Light = 2131624088;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131624089;
    public static final int Platform_ThemeOverlay_AppCompat = 2131624090;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624091;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624092;
    public static final int Platform_Widget_AppCompat_Spinner = 2131624093;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624094;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624095;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624096;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624097;
    /**
     * Step of 6 from the line above (2131624097 to 2131624103), and a step of 3 to the next line.
     */
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon = 2131624103;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624106;
    /**
     * 2131624107 = 0x7f0e00ab. AppCompatActivity throws IllegalStateException at start-up when its
     * theme does not derive from an AppCompat theme such as this one.
     */
    public static final int Theme_AppCompat = 2131624107;
    public static final int Theme_AppCompat_CompactMenu = 2131624108;
    /**
     * 2131624109 = 0x7f0e00ad. A DayNight theme switches colors through the night resource
     * qualifier, so this one ID serves both light and dark mode.
     */
    public static final int Theme_AppCompat_DayNight = 2131624109;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131624110;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131624111;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131624112;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131624113;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131624114;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131624115;
    public static final int Theme_AppCompat_Dialog = 2131624116;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131624117;
    public static final int Theme_AppCompat_Dialog_Alert = 2131624118;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131624119;
    public static final int Theme_AppCompat_Light = 2131624120;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131624121;
    public static final int Theme_AppCompat_Light_Dialog = 2131624122;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624123;
    /**
     * Holds 2131624130, between Theme_Design_Light (2131624129) and
     * Theme_Design_Light_BottomSheetDialog (2131624131), even though it is declared among the
     * Theme_AppCompat_Light fields.
     */
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624130;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624124;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131624125;
    public static final int Theme_AppCompat_NoActionBar = 2131624126;
    public static final int Theme_Design = 2131624127;
    public static final int Theme_Design_BottomSheetDialog = 2131624128;
    public static final int Theme_Design_Light = 2131624129;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131624131;
    public static final int Theme_Design_Light_NoActionBar = 2131624132;
    public static final int Theme_Design_NoActionBar = 2131624133;
    public static final int Theme_MaterialComponents = 2131624134;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131624135;
    public static final int Theme_MaterialComponents_Dialog = 2131624136;
    public static final int Theme_MaterialComponents_Light = 2131624137;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131624138;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131624139;
    /**
     * 2131624140 = 0x7f0e00cc. An overlay ID suits a ContextThemeWrapper or a single view's
     * android:theme, where it is layered on top of the current theme.
     */
    public static final int ThemeOverlay_AppCompat = 2131624140;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131624141;
    public static final int ThemeOverlay_AppCompat_Dark = 2131624142;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624143;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131624144;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624145;
    public static final int ThemeOverlay_AppCompat_Light = 2131624146;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131624147;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131624148;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131624149;
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 2131624150;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert = 2131624151;
    public static final int Widget_AppCompat_ActionBar = 2131624152;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131624153;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131624154;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131624155;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131624156;
    public static final int Widget_AppCompat_ActionButton = 2131624157;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624158;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131624159;
    public static final int Widget_AppCompat_ActionMode = 2131624160;
    public static final int Widget_AppCompat_ActivityChooserView = 2131624161;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131624162;
    public static final int Widget_AppCompat_Button = 2131624163;
    public static final int Widget_AppCompat_ButtonBar = 2131624164;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624165;
    public static final int Widget_AppCompat_Button_Borderless = 2131624166;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624167;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624168;
    public static final int Widget_AppCompat_Button_Colored = 2131624169;
    public static final int Widget_AppCompat_Button_Small = 2131624170;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624171;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624172;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131624173;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131624174;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624175;
    public static final int Widget_AppCompat_EditText = 2131624176;
    public static final int Widget_AppCompat_ImageButton = 2131624177;
    public static final int Widget_AppCompat_Light_ActionBar = 2131624178;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624179;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624180;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624181;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624182;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624183;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624184;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624185;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624186;
    public static final int Widget_AppCompat_Light_ActionButton = 2131624187;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624188;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624189;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624190;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624191;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624192;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624193;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624194;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624195;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131624196;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624197;
    public static final int Widget_AppCompat_Light_SearchView = 2131624198;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624199;
    public static final int Widget_AppCompat_ListMenuView = 2131624200;
    public static final int Widget_AppCompat_ListPopupWindow = 2131624201;
    public static final int Widget_AppCompat_ListView = 2131624202;
    public static final int Widget_AppCompat_ListView_DropDown = 2131624203;
    public static final int Widget_AppCompat_ListView_Menu = 2131624204;
    public static final int Widget_AppCompat_PopupMenu = 2131624205;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624206;
    public static final int Widget_AppCompat_PopupWindow = 2131624207;
    public static final int Widget_AppCompat_ProgressBar = 2131624208;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624209;
    public static final int Widget_AppCompat_RatingBar = 2131624210;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131624211;
    public static final int Widget_AppCompat_RatingBar_Small = 2131624212;
    public static final int Widget_AppCompat_SearchView = 2131624213;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131624214;
    /**
     * Step of 2 from Widget_AppCompat_SearchView_ActionBar (2131624214).
     */
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131624216;
    public static final int Widget_AppCompat_Spinner = 2131624217;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131624218;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624219;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131624220;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624221;
    public static final int Widget_AppCompat_Toolbar = 2131624222;
    /**
     * Step of 5 from Widget_AppCompat_Toolbar (2131624222).
     */
    public static final int Widget_Design_AppBarLayout = 2131624227;
    public static final int Widget_Design_BottomNavigationView = 2131624228;
    public static final int Widget_Design_BottomSheet_Modal = 2131624229;
    public static final int Widget_Design_CollapsingToolbar = 2131624230;
    public static final int Widget_Design_FloatingActionButton = 2131624231;
    public static final int Widget_Design_NavigationView = 2131624232;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131624233;
    public static final int Widget_Design_Snackbar = 2131624234;
    public static final int Widget_Design_TabLayout = 2131624235;
    public static final int Widget_Design_TextInputEditText = 2131624236;
    public static final int Widget_Design_TextInputLayout = 2131624237;
    public static final int Widget_MaterialComponents_BottomSheet = 2131624238;
    /**
     * Holds 2131624244. That is above the five Button fields that follow it (2131624239 to
     * 2131624243) and one below Button_UnelevatedButton_Icon (2131624245).
     */
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131624244;
    public static final int Widget_MaterialComponents_Button = 2131624239;
    public static final int Widget_MaterialComponents_Button_Icon = 2131624240;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131624241;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131624242;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131624243;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131624245;
    public static final int Widget_MaterialComponents_CardView = 2131624246;
    public static final int Widget_MaterialComponents_Chip_Action = 2131624247;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131624248;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131624249;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131624250;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon_Primary = 2131624251;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon_Surface = 2131624252;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Primary = 2131624253;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Surface = 2131624254;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131624255;
    public static final int Widget_MaterialComponents_Snackbar = 2131624256;
    public static final int Widget_MaterialComponents_TabLayout = 2131624257;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131624258;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131624259;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_ExposedDropdownMenu = 2131624260;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Vertical = 2131624261;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131624262;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131624263;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131624264;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Vertical = 2131624265;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Vertical_Dense = 2131624266;
    public static final int Widget_Support_CoordinatorLayout = 2131624267;
    /**
     * Leading double underscores are legal in Java identifiers. 2131624268 = 0x7f0e014c, and the
     * double-underscore fields hold consecutive IDs through 2131624289.
     */
    public static final int __live_WRTheme1Dev_XiaomiChange = 2131624268;
    public static final int __live_WRTheme3Dev_XiaomiStyle = 2131624269;
    public static final int __official_XiaomiChange = 2131624270;
    public static final int __ssxinxiao_XiaomiChange = 2131624271;
    public static final int __wrapp_LiveThemeTransform = 2131624272;
    public static final int __wrapp_XiaomiChange = 2131624273;
    public static final int __wr_FullScreenDialog = 2131624274;
    public static final int __wr_TextAppearance_NavigationView = 2131624275;
    public static final int __wr_TwoLineItem = 2131624276;
    public static final int __wr_TwoLineItem_Title = 2131624277;
    public static final int __wr_TwoLineItem_Title_Small = 2131624278;
    public static final int __wr_Widget_AppCompat_ActionBar = 2131624279;
    public static final int __wr_Widget_Ssxinxiao_Theme4Dev_LinearLayoutDivider = 2131624280;
    public static final int __wr_Widget_Ssxinxiao_Theme4Dev_Title_And_Location = 2131624281;
    public static final int __wr_Widget_Ssxinxiao_Theme4Dev_ToolBar = 2131624282;
    public static final int __wr_Widget_WRTheme3Dev_Slogan = 2131624283;
    public static final int __wr_Widget_WRTheme3Dev_Title = 2131624284;
    public static final int __wr_Widget_WRTheme3Dev_TitleCenter = 2131624285;
    public static final int __wr_Widget_WRTheme3Dev_Toobar = 2131624286;
    public static final int __wr_theme1_navigation_icon = 2131624287;
    public static final int __wr_theme2_navigation_icon = 2131624288;
    public static final int __wr_version_textView = 2131624289;
    /**
     * 2131624290 − 2131623936 = 354, so this ID is 0x7f0e0162.
     */
    public static final int light_dialog_fade_anim = 2131624290;
    public static final int ripple = 2131624291;
    public static final int tt_app_background = 2131624292;
    public static final int tt_backup_dialog_select_item_imageview = 2131624293;
    public static final int tt_backup_dialog_select_item_textview = 2131624294;
    public static final int tt_backup_dialog_select_text = 2131624295;
    public static final int tt_comment_default_layout = 2131624296;
    public static final int tt_comment_dialog_layout = 2131624297;
    public static final int tt_comment_dialog_style = 2131624298;
    public static final int tt_custom_dialog = 2131624299;
    public static final int tt_dislike_dialog_anim = 2131624300;
    /**
     * Step of 3 from tt_dislike_dialog_anim (2131624300). 2131624303 = 0x7f0e016f is the highest
     * style ID here.
     */
    public static final int tt_main_title = 2131624303;

    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace.
     */
    private R$style() {
    }
}
