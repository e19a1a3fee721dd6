/*
 * Maps each style name to a fixed int through 393 public static final int fields, valued
 * 2131623936 through 2131624328. Each field is exactly one greater than the one above it, in the
 * order declared. The declarations form two runs, each sorted by character code: the first from
 * AlbumFragmentStyle to xPopupMenuStyle, the second from AlertDialog_AppCompat to the end. Values
 * therefore rise with position, not with name across the whole table, and a field's value is
 * 2131623936 plus its zero-based position. The initializers are constant literals, so compilers
 * copy them into reading classes, and a changed value reaches only rebuilt code.
 */
package com.dalvalor.camera;

/**
 * Final and holding only static constants. The first value, 2131623936, is 0x7F0E0000, exactly
 * 65536 above the string table's first value, and the low 16 bits here count from 0 to 392
 * (0x188).
 */
public final class R$style {
   /**
    * Offset 0 of the first run, the lowest value in this table. Every field below is exactly one
    * greater than the field above it.
    */
   public static final int AlbumFragmentStyle = 2131623936;
   public static final int AnimationsTheme = 2131623937;
   /**
    * AppTheme comes before its AppTheme_ variants because a prefix sorts first. The variants then
    * follow the letters D, P, P, T, T, W at 2131623939 to 2131623944, with Preferences before
    * Preview because 'f' < 'v'.
    */
   public static final int AppTheme = 2131623938;
   public static final int AppTheme_Dark = 2131623939;
   public static final int AppTheme_Preferences = 2131623940;
   public static final int AppTheme_Preview = 2131623941;
   public static final int AppTheme_Translucent = 2131623942;
   public static final int AppTheme_TranslucentCameraBackground = 2131623943;
   public static final int AppTheme_White = 2131623944;
   public static final int BottomAlbumStyle = 2131623945;
   public static final int BottomDialogs = 2131623946;
   public static final int Button = 2131623947;
   public static final int CameraControlsWhite = 2131623948;
   public static final int CameraControlsWhiteSmall = 2131623949;
   public static final int CameraReferenceWhite = 2131623950;
   /**
    * Digits compare as characters, so _1080p60 (offset 15, value 2131623951) sorts before _720p240
    * (offset 16) because '1' < '7', whatever numbers they spell.
    */
   public static final int CameraReferenceWhite_1080p60 = 2131623951;
   public static final int CameraReferenceWhite_720p240 = 2131623952;
   public static final int CameraReferenceWhite_Dimmed = 2131623953;
   public static final int CameraReferenceWhite_Iso = 2131623954;
   public static final int CameraReferenceWhite_NormalCaption = 2131623955;
   public static final int CameraReferenceWhite_White_black = 2131623956;
   public static final int DialogBorderedText = 2131623957;
   public static final int DialogInfo = 2131623958;
   public static final int DialogWhite = 2131623959;
   public static final int DialogWhiteTitle = 2131623960;
   public static final int DialogWhiteText = 2131623961;
   public static final int DialogWhiteTwoText = 2131623962;
   /**
    * Dialog_Translucent follows DialogWhiteTwoText even though it is shorter. At the seventh
    * character, '_' (95) is greater than 'B', 'I' and 'W', so it comes after every Dialog name
    * that goes on with a letter. It sits at offset 27, value 2131623963.
    */
   public static final int Dialog_Translucent = 2131623963;
   public static final int EditMaterialDialogAccentButton = 2131623964;
   public static final int EditModeIndicator = 2131623965;
   /**
    * The seven EnableCompat_ fields, at offsets 30 to 36, are separate from the
    * TextAppearance_Compat_Notification fields in the second run, which start at 2131624260, and
    * they carry different values.
    */
   public static final int EnableCompat_TextAppearance_Compat_Notification = 2131623966;
   public static final int EnableCompat_TextAppearance_Compat_Notification_Info = 2131623967;
   public static final int EnableCompat_TextAppearance_Compat_Notification_Line2 = 2131623968;
   public static final int EnableCompat_TextAppearance_Compat_Notification_Time = 2131623969;
   public static final int EnableCompat_TextAppearance_Compat_Notification_Title = 2131623970;
   public static final int EnableCompat_Widget_Compat_NotificationActionContainer = 2131623971;
   public static final int EnableCompat_Widget_Compat_NotificationActionText = 2131623972;
   public static final int FolderChooserTheme = 2131623973;
   /**
    * GalleryLongPressUI precedes GalleryNormalUI because 'L' < 'N'. They are offsets 38 and 39.
    */
   public static final int GalleryLongPressUI = 2131623974;
   public static final int GalleryNormalUI = 2131623975;
   public static final int GridLayout = 2131623976;
   public static final int HorizontalListFocusChange = 2131623977;
   public static final int Iso_Info = 2131623978;
   public static final int JustWhite = 2131623979;
   /**
    * Manual_units comes before Manual_value because 'u' < 'v'. They are offsets 44 and 45, values
    * 2131623980 and 2131623981.
    */
   public static final int Manual_units = 2131623980;
   public static final int Manual_value = 2131623981;
   public static final int MoreLikeThis = 2131623982;
   public static final int NewUiFolderChooser = 2131623983;
   public static final int NewUiWhiteText = 2131623984;
   /**
    * NoStatusBarActivity and its variant come before NoStatusBarTheme and its variants because 'A'
    * < 'T'. Each base name is followed by its own _ variants, and together they fill 2131623985 to
    * 2131623989.
    */
   public static final int NoStatusBarActivity = 2131623985;
   public static final int NoStatusBarActivity_DontKeepActivities = 2131623986;
   public static final int NoStatusBarTheme = 2131623987;
   public static final int NoStatusBarTheme_Dark = 2131623988;
   public static final int NoStatusBarTheme_White_Black = 2131623989;
   public static final int PermissionsDialog = 2131623990;
   /**
    * PopupEntryButton and PopupEntryRow come before Popup_Base because 'E' (69) < '_' (95).
    * PopupxSwatchBase comes after every Popup_ name because 'x' (120) > '_'. The span runs from
    * 2131623991 to 2131624000.
    */
   public static final int PopupEntryButton = 2131623991;
   public static final int PopupEntryRow = 2131623992;
   public static final int PopupSwatchBase = 2131623993;
   public static final int Popup_Base = 2131623994;
   public static final int Popup_CameraPopupMenu = 2131623995;
   public static final int Popup_MoreOptionsPopupMenu = 2131623996;
   public static final int Popup_MoreOptionsPopupMenuTranslucent = 2131623997;
   public static final int Popup_PopupMenuWhite = 2131623998;
   public static final int Popup_PopupMenuWhiteNoAnimation = 2131623999;
   public static final int PopupxSwatchBase = 2131624000;
   /**
    * PreferenceTheme follows PopupxSwatchBase because the second letters compare as 'o' < 'r'. It
    * sits at offset 65, value 2131624001.
    */
   public static final int PreferenceTheme = 2131624001;
   public static final int PreferenceTheme_Dark = 2131624002;
   /**
    * PushbackEditText follows PreferenceTheme_Dark because 'r' < 'u' at the second letter. It sits
    * at offset 67.
    */
   public static final int PushbackEditText = 2131624003;
   public static final int QRCodeTheme = 2131624004;
   public static final int QRCodeTheme_White = 2131624005;
   public static final int SwatchBase = 2131624006;
   public static final int TextViewStyle = 2131624007;
   public static final int TranslucentTheme = 2131624008;
   public static final int TransparentPopupWindow = 2131624009;
   public static final int TransparentPopupWindowBackground = 2131624010;
   public static final int UnshareStyle = 2131624011;
   public static final int Vertical = 2131624012;
   public static final int WallpaperTheme = 2131624013;
   public static final int WhiteBackGroundTheme = 2131624014;
   public static final int Widget_RoundCornerProgressBar = 2131624015;
   /**
    * Widget_RoundCornerProgressBar_Material, at offset 80 (2131624016), is the last capitalized
    * name of the first run. The lowercase names come after it because every lowercase letter sorts
    * above every capital.
    */
   public static final int Widget_RoundCornerProgressBar_Material = 2131624016;
   /**
    * First lowercase name, at offset 81, value 2131624017.
    */
   public static final int appcompat_cab_background_style = 2131624017;
   public static final int copy_text_style = 2131624018;
   public static final int copy_text_style_sup = 2131624019;
   public static final int folderAlertDialogTheme = 2131624020;
   public static final int lbs_dialog = 2131624021;
   public static final int main_text_style = 2131624022;
   public static final int main_text_style_compact = 2131624023;
   /**
    * materialTextFieldStyle_ keeps its trailing underscore as part of the name. It follows
    * main_text_style_compact ('i' < 't' at the third letter) and precedes my_popup_menu ('a' <
    * 'y'), at offset 88 (2131624024).
    */
   public static final int materialTextFieldStyle_ = 2131624024;
   public static final int my_popup_menu = 2131624025;
   public static final int myspinner_menu = 2131624026;
   public static final int sub_text_style = 2131624027;
   public static final int sub_text_style_compact = 2131624028;
   /**
    * xPopupMenuStyle closes the first run at offset 93, value 2131624029. Its lowercase initial is
    * why it sits here and not beside the capitalized Popup names.
    */
   public static final int xPopupMenuStyle = 2131624029;
   /**
    * The second run begins here. AlertDialog_AppCompat sorts before AppTheme by name ('l' < 'p'),
    * yet its value 2131624030 is 92 higher than AppTheme's 2131623938, because values follow
    * declared position.
    */
   public static final int AlertDialog_AppCompat = 2131624030;
   public static final int AlertDialog_AppCompat_Light = 2131624031;
   public static final int Animation_AppCompat_Dialog = 2131624032;
   public static final int Animation_AppCompat_DropDownUp = 2131624033;
   public static final int Animation_AppCompat_Tooltip = 2131624034;
   /**
    * The 157 Base_ names run from offset 99 to 255, values 2131624035 to 2131624191.
    */
   public static final int Base_AlertDialog_AppCompat = 2131624035;
   public static final int Base_AlertDialog_AppCompat_Light = 2131624036;
   public static final int Base_Animation_AppCompat_Dialog = 2131624037;
   public static final int Base_Animation_AppCompat_DropDownUp = 2131624038;
   public static final int Base_Animation_AppCompat_Tooltip = 2131624039;
   /**
    * TitleBackground precedes Title_AppCompat because 'B' (66) < '_' (95) at the character after
    * Title. They are offsets 104 and 105.
    */
   public static final int Base_DialogWindowTitleBackground_AppCompat = 2131624040;
   public static final int Base_DialogWindowTitle_AppCompat = 2131624041;
   /**
    * Each Base_TextAppearance_AppCompat field here, from offset 106 to 147, has a same-suffix
    * TextAppearance_AppCompat field later on. Every such pair is exactly 176 apart: for example,
    * Body1 is 2131624043 here and 2131624219 there.
    */
   public static final int Base_TextAppearance_AppCompat = 2131624042;
   public static final int Base_TextAppearance_AppCompat_Body1 = 2131624043;
   public static final int Base_TextAppearance_AppCompat_Body2 = 2131624044;
   public static final int Base_TextAppearance_AppCompat_Button = 2131624045;
   public static final int Base_TextAppearance_AppCompat_Caption = 2131624046;
   /**
    * Display1 to Display4 are consecutive, at offsets 111 to 114, with values 2131624047 to
    * 2131624050.
    */
   public static final int Base_TextAppearance_AppCompat_Display1 = 2131624047;
   public static final int Base_TextAppearance_AppCompat_Display2 = 2131624048;
   public static final int Base_TextAppearance_AppCompat_Display3 = 2131624049;
   public static final int Base_TextAppearance_AppCompat_Display4 = 2131624050;
   public static final int Base_TextAppearance_AppCompat_Headline = 2131624051;
   public static final int Base_TextAppearance_AppCompat_Inverse = 2131624052;
   public static final int Base_TextAppearance_AppCompat_Large = 2131624053;
   public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131624054;
   /**
    * The _Light_ variants sit between Large_Inverse and Medium because 'Li' follows 'La' and
    * precedes 'M'. They take offsets 119 to 122.
    */
   public static final int Base_TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624055;
   public static final int Base_TextAppearance_AppCompat_Light_SearchResult_Title = 2131624056;
   public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624057;
   public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624058;
   public static final int Base_TextAppearance_AppCompat_Medium = 2131624059;
   public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131624060;
   public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131624061;
   public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131624062;
   public static final int Base_TextAppearance_AppCompat_Small = 2131624063;
   public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131624064;
   public static final int Base_TextAppearance_AppCompat_Subhead = 2131624065;
   public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131624066;
   public static final int Base_TextAppearance_AppCompat_Title = 2131624067;
   public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131624068;
   public static final int Base_TextAppearance_AppCompat_Tooltip = 2131624069;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624070;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624071;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624072;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624073;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624074;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624075;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624076;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624077;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMenuView_Item = 2131624078;
   public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131624079;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624080;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624081;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624082;
   public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131624083;
   public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624084;
   public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624085;
   public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624086;
   /**
    * Base_ThemeOverlay_ precedes Base_Theme_ because 'O' (79) < '_' (95) after Theme. So the
    * overlay group holds 2131624087 to 2131624091, and Base_Theme_AppCompat gets 2131624092.
    */
   public static final int Base_ThemeOverlay_AppCompat = 2131624087;
   public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624088;
   public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624089;
   public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624090;
   public static final int Base_ThemeOverlay_AppCompat_Light = 2131624091;
   public static final int Base_Theme_AppCompat = 2131624092;
   public static final int Base_Theme_AppCompat_CompactMenu = 2131624093;
   public static final int Base_Theme_AppCompat_Dialog = 2131624094;
   /**
    * DialogWhenLarge precedes Dialog_Alert because 'W' (87) < '_' (95). It sits at offset 159,
    * value 2131624095.
    */
   public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624095;
   public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624096;
   public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624097;
   public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624098;
   public static final int Base_Theme_AppCompat_Light = 2131624099;
   public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624100;
   public static final int Base_Theme_AppCompat_Light_Dialog = 2131624101;
   public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624102;
   public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624103;
   public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624104;
   public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624105;
   /**
    * Base_V11_ names come first among the versioned Base_ names, and Base_V7_ comes after
    * Base_V23_. Comparison goes character by character, and '7' (55) is greater than '2' (50).
    */
   public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131624106;
   public static final int Base_V11_Theme_AppCompat_Dialog = 2131624107;
   public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131624108;
   public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131624109;
   public static final int Base_V12_Widget_AppCompat_EditText = 2131624110;
   public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131624111;
   public static final int Base_V21_Theme_AppCompat = 2131624112;
   public static final int Base_V21_Theme_AppCompat_Dialog = 2131624113;
   public static final int Base_V21_Theme_AppCompat_Light = 2131624114;
   public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624115;
   public static final int Base_V22_Theme_AppCompat = 2131624116;
   public static final int Base_V22_Theme_AppCompat_Light = 2131624117;
   public static final int Base_V23_Theme_AppCompat = 2131624118;
   public static final int Base_V23_Theme_AppCompat_Light = 2131624119;
   /**
    * Base_V7_ starts at offset 184 (2131624120), directly after Base_V23_Theme_AppCompat_Light at
    * 2131624119.
    */
   public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131624120;
   public static final int Base_V7_Theme_AppCompat = 2131624121;
   public static final int Base_V7_Theme_AppCompat_Dialog = 2131624122;
   public static final int Base_V7_Theme_AppCompat_Light = 2131624123;
   public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624124;
   public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624125;
   public static final int Base_V7_Widget_AppCompat_EditText = 2131624126;
   /**
    * Base_Widget_ names start at offset 191, value 2131624127, and run to the end of the Base_
    * group at 2131624191.
    */
   public static final int Base_Widget_AppCompat_ActionBar = 2131624127;
   public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624128;
   public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624129;
   public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624130;
   public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624131;
   public static final int Base_Widget_AppCompat_ActionButton = 2131624132;
   public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624133;
   public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624134;
   public static final int Base_Widget_AppCompat_ActionMode = 2131624135;
   public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624136;
   public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131624137;
   public static final int Base_Widget_AppCompat_Button = 2131624138;
   public static final int Base_Widget_AppCompat_ButtonBar = 2131624139;
   public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624140;
   public static final int Base_Widget_AppCompat_Button_Borderless = 2131624141;
   public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624142;
   public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624143;
   public static final int Base_Widget_AppCompat_Button_Colored = 2131624144;
   public static final int Base_Widget_AppCompat_Button_Small = 2131624145;
   public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624146;
   public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624147;
   public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624148;
   public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131624149;
   public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624150;
   public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624151;
   public static final int Base_Widget_AppCompat_EditText = 2131624152;
   public static final int Base_Widget_AppCompat_ImageButton = 2131624153;
   /**
    * The Base_Widget_AppCompat_Light_ names, at offsets 218 to 234, sit between ImageButton and
    * ListPopupWindow because 'Lig' sorts below 'Lis'.
    */
   public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624154;
   public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624155;
   public static final int Base_Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624156;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624157;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624158;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624159;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624160;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624161;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624162;
   public static final int Base_Widget_AppCompat_Light_ActionButton = 2131624163;
   public static final int Base_Widget_AppCompat_Light_ActionButton_CloseMode = 2131624164;
   public static final int Base_Widget_AppCompat_Light_ActionButton_Overflow = 2131624165;
   public static final int Base_Widget_AppCompat_Light_ActionMode_Inverse = 2131624166;
   public static final int Base_Widget_AppCompat_Light_ActivityChooserView = 2131624167;
   public static final int Base_Widget_AppCompat_Light_AutoCompleteTextView = 2131624168;
   public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624169;
   public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624170;
   public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624171;
   public static final int Base_Widget_AppCompat_ListView = 2131624172;
   public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624173;
   public static final int Base_Widget_AppCompat_ListView_Menu = 2131624174;
   public static final int Base_Widget_AppCompat_PopupMenu = 2131624175;
   public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624176;
   public static final int Base_Widget_AppCompat_PopupWindow = 2131624177;
   /**
    * ProgressBar precedes ProgressBar_Horizontal because a prefix sorts first. They are offsets
    * 242 and 243.
    */
   public static final int Base_Widget_AppCompat_ProgressBar = 2131624178;
   public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131624179;
   public static final int Base_Widget_AppCompat_RatingBar = 2131624180;
   public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131624181;
   public static final int Base_Widget_AppCompat_RatingBar_Small = 2131624182;
   public static final int Base_Widget_AppCompat_SearchView = 2131624183;
   public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624184;
   public static final int Base_Widget_AppCompat_SeekBar = 2131624185;
   public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131624186;
   public static final int Base_Widget_AppCompat_Spinner = 2131624187;
   public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131624188;
   public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624189;
   public static final int Base_Widget_AppCompat_Toolbar = 2131624190;
   public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624191;
   /**
    * The Platform_ group starts at offset 256, so its value 2131624192 is 0x7F0E0100 in hex. The
    * low 16 bits pass from 0xFF to 0x100 here, and the step of one stays the same.
    */
   public static final int Platform_AppCompat = 2131624192;
   public static final int Platform_AppCompat_Light = 2131624193;
   public static final int Platform_ThemeOverlay_AppCompat = 2131624194;
   public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624195;
   public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624196;
   /**
    * Platform_V11, V14, V21 and V25 sort by their digit characters, which here matches numeric
    * order. They fill offsets 261 to 268.
    */
   public static final int Platform_V11_AppCompat = 2131624197;
   public static final int Platform_V11_AppCompat_Light = 2131624198;
   public static final int Platform_V14_AppCompat = 2131624199;
   public static final int Platform_V14_AppCompat_Light = 2131624200;
   public static final int Platform_V21_AppCompat = 2131624201;
   public static final int Platform_V21_AppCompat_Light = 2131624202;
   public static final int Platform_V25_AppCompat = 2131624203;
   public static final int Platform_V25_AppCompat_Light = 2131624204;
   public static final int Platform_Widget_AppCompat_Spinner = 2131624205;
   /**
    * RtlOverlay_ names take offsets 270 to 278 and precede RtlUnderlay_ because 'O' < 'U'.
    */
   public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624206;
   public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624207;
   public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624208;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131624209;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131624210;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131624211;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131624212;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624213;
   public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624214;
   public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624215;
   /**
    * The Teal_ names, at offsets 280 and 281, sit between RtlUnderlay_ and TextAppearance_ because
    * 'R' < 'T', then 'ea' < 'ex'.
    */
   public static final int Teal_Bigger = 2131624216;
   public static final int Teal_InfoWithCaption = 2131624217;
   /**
    * TextAppearance_AppCompat starts the non-Base text group at offset 282, value 2131624218,
    * exactly 176 above Base_TextAppearance_AppCompat.
    */
   public static final int TextAppearance_AppCompat = 2131624218;
   public static final int TextAppearance_AppCompat_Body1 = 2131624219;
   public static final int TextAppearance_AppCompat_Body2 = 2131624220;
   public static final int TextAppearance_AppCompat_Button = 2131624221;
   public static final int TextAppearance_AppCompat_Caption = 2131624222;
   public static final int TextAppearance_AppCompat_Display1 = 2131624223;
   public static final int TextAppearance_AppCompat_Display2 = 2131624224;
   public static final int TextAppearance_AppCompat_Display3 = 2131624225;
   public static final int TextAppearance_AppCompat_Display4 = 2131624226;
   public static final int TextAppearance_AppCompat_Headline = 2131624227;
   public static final int TextAppearance_AppCompat_Inverse = 2131624228;
   public static final int TextAppearance_AppCompat_Large = 2131624229;
   public static final int TextAppearance_AppCompat_Large_Inverse = 2131624230;
   public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624231;
   public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131624232;
   public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624233;
   public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624234;
   public static final int TextAppearance_AppCompat_Medium = 2131624235;
   public static final int TextAppearance_AppCompat_Medium_Inverse = 2131624236;
   public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131624237;
   public static final int TextAppearance_AppCompat_SearchResult_Title = 2131624238;
   public static final int TextAppearance_AppCompat_Small = 2131624239;
   public static final int TextAppearance_AppCompat_Small_Inverse = 2131624240;
   public static final int TextAppearance_AppCompat_Subhead = 2131624241;
   public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131624242;
   public static final int TextAppearance_AppCompat_Title = 2131624243;
   public static final int TextAppearance_AppCompat_Title_Inverse = 2131624244;
   public static final int TextAppearance_AppCompat_Tooltip = 2131624245;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624246;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624247;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624248;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624249;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624250;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624251;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624252;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624253;
   public static final int TextAppearance_AppCompat_Widget_ActionMenuView_Item = 2131624254;
   public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131624255;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624256;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624257;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624258;
   public static final int TextAppearance_AppCompat_Widget_Switch = 2131624259;
   /**
    * TextAppearance_Compat_ sorts after every TextAppearance_AppCompat_ name because 'C' > 'A'. It
    * sits at offset 324, value 2131624260.
    */
   public static final int TextAppearance_Compat_Notification = 2131624260;
   public static final int TextAppearance_Compat_Notification_Info = 2131624261;
   public static final int TextAppearance_Compat_Notification_Line2 = 2131624262;
   public static final int TextAppearance_Compat_Notification_Time = 2131624263;
   public static final int TextAppearance_Compat_Notification_Title = 2131624264;
   /**
    * The StatusBar_EventContent names follow the Compat_ names because 'S' > 'C'. They take
    * offsets 329 to 333.
    */
   public static final int TextAppearance_StatusBar_EventContent = 2131624265;
   public static final int TextAppearance_StatusBar_EventContent_Info = 2131624266;
   public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131624267;
   public static final int TextAppearance_StatusBar_EventContent_Time = 2131624268;
   public static final int TextAppearance_StatusBar_EventContent_Title = 2131624269;
   /**
    * TextAppearance_Widget_ closes the text group at offsets 334 to 336, values 2131624270 to
    * 2131624272.
    */
   public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624270;
   public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624271;
   public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624272;
   /**
    * ThemeOverlay_ precedes Theme_ for the same reason as in the Base_ group: 'O' (79) < '_' (95).
    * It starts at offset 337, value 2131624273.
    */
   public static final int ThemeOverlay_AppCompat = 2131624273;
   public static final int ThemeOverlay_AppCompat_ActionBar = 2131624274;
   public static final int ThemeOverlay_AppCompat_Dark = 2131624275;
   public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624276;
   public static final int ThemeOverlay_AppCompat_Dialog = 2131624277;
   public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624278;
   public static final int ThemeOverlay_AppCompat_Light = 2131624279;
   /**
    * Theme_AppCompat at offset 344 (2131624280) begins the Theme_ names. Its variants follow in
    * character order.
    */
   public static final int Theme_AppCompat = 2131624280;
   public static final int Theme_AppCompat_CompactMenu = 2131624281;
   public static final int Theme_AppCompat_Dialog = 2131624282;
   public static final int Theme_AppCompat_DialogWhenLarge = 2131624283;
   public static final int Theme_AppCompat_Dialog_Alert = 2131624284;
   public static final int Theme_AppCompat_Dialog_MinWidth = 2131624285;
   public static final int Theme_AppCompat_Light = 2131624286;
   public static final int Theme_AppCompat_Light_DarkActionBar = 2131624287;
   public static final int Theme_AppCompat_Light_Dialog = 2131624288;
   public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624289;
   public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624290;
   public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624291;
   public static final int Theme_AppCompat_NoActionBar = 2131624292;
   /**
    * Theme_IAPTheme follows every Theme_AppCompat name because 'I' > 'A'. It sits at offset 357,
    * value 2131624293.
    */
   public static final int Theme_IAPTheme = 2131624293;
   /**
    * The Widget_AppCompat_ names fill the rest of the table, from offset 358 (2131624294) to 392.
    */
   public static final int Widget_AppCompat_ActionBar = 2131624294;
   public static final int Widget_AppCompat_ActionBar_Solid = 2131624295;
   public static final int Widget_AppCompat_ActionBar_TabBar = 2131624296;
   public static final int Widget_AppCompat_ActionBar_TabText = 2131624297;
   public static final int Widget_AppCompat_ActionBar_TabView = 2131624298;
   public static final int Widget_AppCompat_ActionButton = 2131624299;
   public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624300;
   public static final int Widget_AppCompat_ActionButton_Overflow = 2131624301;
   public static final int Widget_AppCompat_ActionMode = 2131624302;
   public static final int Widget_AppCompat_ActivityChooserView = 2131624303;
   public static final int Widget_AppCompat_AutoCompleteTextView = 2131624304;
   /**
    * Button comes before ButtonBar because a prefix sorts first, and ButtonBar_AlertDialog comes
    * before Button_Borderless because 'B' (66) < '_' (95). These fill offsets 369 to 372.
    */
   public static final int Widget_AppCompat_Button = 2131624305;
   public static final int Widget_AppCompat_ButtonBar = 2131624306;
   public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624307;
   public static final int Widget_AppCompat_Button_Borderless = 2131624308;
   public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624309;
   public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624310;
   public static final int Widget_AppCompat_Button_Colored = 2131624311;
   public static final int Widget_AppCompat_Button_Small = 2131624312;
   public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624313;
   public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624314;
   public static final int Widget_AppCompat_CompoundButton_Switch = 2131624315;
   public static final int Widget_AppCompat_DrawerArrowToggle = 2131624316;
   public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624317;
   public static final int Widget_AppCompat_EditText = 2131624318;
   public static final int Widget_AppCompat_ImageButton = 2131624319;
   public static final int Widget_AppCompat_Light_ActionBar = 2131624320;
   public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624321;
   public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624322;
   public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624323;
   public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624324;
   public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624325;
   public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624326;
   public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624327;
   /**
    * Last field, at offset 392, value 2131624328. That is far below the single xml value
    * 2131755008, so values stay distinct across all three tables.
    */
   public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624328;
}
