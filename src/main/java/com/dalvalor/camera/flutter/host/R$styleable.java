/*
 * Pairs each attribute array with index constants that name positions in it.
 * Context.obtainStyledAttributes(set, array), or the Theme form, returns a TypedArray whose slot i
 * holds the value resolved for array[i] from the XML, the default style and the theme. A read
 * looks like a = obtainStyledAttributes(attrs, R$styleable.ActionBar), then
 * a.getColor(ActionBar_7f030033, def), then a.recycle() so the instance can be reused. Elements
 * are R$attr IDs (0x7f03xxxx) and platform IDs (0x0101xxxx); platform IDs are smaller, so in every
 * array they come first and the whole array ascends. An index constant is valid only with the
 * array declared just before it.
 */
package com.dalvalor.camera.flutter.host;

/**
 * Although each array field is final, its elements can still be written, and every
 * obtainStyledAttributes call that passes the array reads whatever it holds at that moment. Code
 * must treat the arrays as read-only.
 */
public final class R$styleable {
    /**
     * 29 IDs, all from R$attr: 2130903091 at index 0 is attr_7f030033, and 2130903445 at index 28
     * is attr_7f030195. TypedArray.length() on the result is 29.
     */
    public static final int[] ActionBar = new int[] {2130903091, 2130903094, 2130903095, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903151, 2130903159, 2130903160, 2130903195, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903230, 2130903233, 2130903314, 2130903330, 2130903344, 2130903351, 2130903352, 2130903403, 2130903406, 2130903436, 2130903445};
    /**
     * Each index constant's hex suffix matches the element at its position: ActionBar[0] is
     * 2130903091 = 0x7f030033, and ActionBar[1] is 2130903094 = 0x7f030036.
     */
    public static final int ActionBar_7f030033 = 0;
    public static final int ActionBar_7f030036 = 1;
    public static final int ActionBar_7f030037 = 2;
    public static final int ActionBar_7f030067 = 3;
    public static final int ActionBar_7f030068 = 4;
    public static final int ActionBar_7f030069 = 5;
    public static final int ActionBar_7f03006a = 6;
    public static final int ActionBar_7f03006b = 7;
    public static final int ActionBar_7f03006c = 8;
    public static final int ActionBar_7f03006f = 9;
    public static final int ActionBar_7f030077 = 10;
    public static final int ActionBar_7f030078 = 11;
    public static final int ActionBar_7f03009b = 12;
    public static final int ActionBar_7f0300b5 = 13;
    public static final int ActionBar_7f0300b6 = 14;
    public static final int ActionBar_7f0300b7 = 15;
    public static final int ActionBar_7f0300b8 = 16;
    public static final int ActionBar_7f0300b9 = 17;
    public static final int ActionBar_7f0300be = 18;
    public static final int ActionBar_7f0300c1 = 19;
    /**
     * ActionBar[20] is 2130903314 = 0x7f030112. The indices run without gaps from 0 to 28, even
     * where the IDs jump.
     */
    public static final int ActionBar_7f030112 = 20;
    public static final int ActionBar_7f030122 = 21;
    public static final int ActionBar_7f030130 = 22;
    public static final int ActionBar_7f030137 = 23;
    public static final int ActionBar_7f030138 = 24;
    public static final int ActionBar_7f03016b = 25;
    public static final int ActionBar_7f03016e = 26;
    public static final int ActionBar_7f03018c = 27;
    /**
     * Inserting an ID anywhere in ActionBar would shift this and every later index by one. The
     * array and its index constants have to change together, or each getter silently reads a
     * neighbouring attribute.
     */
    public static final int ActionBar_7f030195 = 28;
    /**
     * A one-entry array holding the platform ID 16842931 = 0x010100b3; the constant below is its
     * only index, 0.
     */
    public static final int[] ActionBarLayout = new int[] {16842931};
    public static final int ActionBarLayout_android_layout_gravity = 0;
    public static final int[] ActionMenuItemView = new int[] {16843071};
    public static final int ActionMenuItemView_android_minWidth = 0;
    /**
     * An empty array with no index constants. obtainStyledAttributes with it yields a TypedArray
     * of length 0, so there is no slot any getter could read.
     */
    public static final int[] ActionMenuView = new int[0];
    /**
     * Six IDs, all also in ActionBar. 0x7f030033 is index 0 in both arrays, but 0x7f030195 is
     * index 5 here and 28 in ActionBar, so ActionMode_7f030195 and ActionBar_7f030195 cannot be
     * swapped.
     */
    public static final int[] ActionMode = new int[] {2130903091, 2130903094, 2130903124, 2130903221, 2130903406, 2130903445};
    public static final int ActionMode_7f030033 = 0;
    public static final int ActionMode_7f030036 = 1;
    public static final int ActionMode_7f030054 = 2;
    public static final int ActionMode_7f0300b5 = 3;
    public static final int ActionMode_7f03016e = 4;
    public static final int ActionMode_7f030195 = 5;
    /**
     * 2130903197 = 0x7f03009d and 2130903231 = 0x7f0300bf, read through indices 0 and 1.
     */
    public static final int[] ActivityChooserView = new int[] {2130903197, 2130903231};
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0;
    public static final int ActivityChooserView_initialActivityCount = 1;
    /**
     * Index 0 is the platform ID 16842994 (0x010100f2), and seven R$attr IDs follow in ascending
     * order. So AlertDialog_android_layout is 0 and the other constants count 1 to 7.
     */
    public static final int[] AlertDialog = new int[] {16842994, 2130903109, 2130903110, 2130903300, 2130903301, 2130903327, 2130903390, 2130903391};
    /**
     * getResourceId(AlertDialog_android_layout, 0) returns 0 when the attribute is unset. No
     * resource has ID 0, so 0 works as the "absent" marker.
     */
    public static final int AlertDialog_android_layout = 0;
    public static final int AlertDialog_buttonIconDimen = 1;
    public static final int AlertDialog_buttonPanelSideLayout = 2;
    public static final int AlertDialog_listItemLayout = 3;
    public static final int AlertDialog_listLayout = 4;
    public static final int AlertDialog_multiChoiceItemLayout = 5;
    public static final int AlertDialog_showTitle = 6;
    public static final int AlertDialog_singleChoiceItemLayout = 7;
    /**
     * The index constants below are listed in a different order than the array;
     * android_constantSize comes first with value 3. Only a constant's number ties it to an
     * attribute: index 3 reads 16843158, and index 0 reads 16843036.
     */
    public static final int[] AnimatedStateListDrawableCompat = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 3;
    public static final int AnimatedStateListDrawableCompat_android_dither = 0;
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4;
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 5;
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2;
    public static final int AnimatedStateListDrawableCompat_android_visible = 1;
    /**
     * android_drawable = 1 reads 16843161 (0x01010199), and android_id = 0 reads 16842960
     * (0x010100d0). The constants are declared drawable first, while the array puts the id first.
     */
    public static final int[] AnimatedStateListDrawableCompat_Transition = new int[] {16842960, 16843161};
    public static final int AnimatedStateListDrawableCompat_Transition_android_drawable = 1;
    public static final int AnimatedStateListDrawableCompat_Transition_android_id = 0;
    /**
     * 16843161 again at index 0, named here by its hex form, _01010199. The other three,
     * 0x01010449 to 0x0101044b, are consecutive platform IDs.
     */
    public static final int[] AnimatedStateListDrawableCompat_Item = new int[] {16843161, 16843849, 16843850, 16843851};
    public static final int AnimatedStateListDrawableCompat_Item_01010199 = 0;
    public static final int AnimatedStateListDrawableCompat_Item_01010449 = 1;
    public static final int AnimatedStateListDrawableCompat_Item_0101044a = 2;
    public static final int AnimatedStateListDrawableCompat_Item_0101044b = 3;
    /**
     * The first element, 16843033, is 0x01010119 in hex, and the array holds four entries. Each
     * index constant after it carries its element's hex form; index 1, for example, is 2130903397
     * = 0x7f030165.
     */
    public static final int[] Styleable_01010119_4 = new int[] {16843033, 2130903397, 2130903434, 2130903435};
    public static final int Styleable_01010119_4_01010119 = 0;
    public static final int Styleable_01010119_4_7f030165 = 1;
    public static final int Styleable_01010119_4_7f03018a = 2;
    public static final int Styleable_01010119_4_7f03018b = 3;
    /**
     * 16843074 = 0x01010142 at index 0, then three consecutive R$attr IDs, 0x7f030187 to
     * 0x7f030189.
     */
    public static final int[] Styleable_01010142_4 = new int[] {16843074, 2130903431, 2130903432, 2130903433};
    public static final int Styleable_01010142_4_01010142 = 0;
    public static final int Styleable_01010142_4_7f030187 = 1;
    public static final int Styleable_01010142_4_7f030188 = 2;
    public static final int Styleable_01010142_4_7f030189 = 3;
    /**
     * All seven entries are platform IDs: 16842804 = 0x01010034, then 16843117 to 16843120
     * (0x0101016d to 0x01010170), then 16843666 and 16843667.
     */
    public static final int[] Styleable_01010034_7 = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int Styleable_01010034_7_01010034 = 0;
    public static final int Styleable_01010034_7_0101016d = 1;
    public static final int Styleable_01010034_7_0101016e = 2;
    public static final int Styleable_01010034_7_0101016f = 3;
    public static final int Styleable_01010034_7_01010170 = 4;
    public static final int Styleable_01010034_7_01010392 = 5;
    public static final int Styleable_01010034_7_01010393 = 6;
    /**
     * Starts with the same platform ID as the array above, 16842804, but continues with ten R$attr
     * IDs. Both arrays put that ID at index 0, so their _01010034 constants agree; from index 1
     * on, they diverge.
     */
    public static final int[] Styleable_01010034_11 = new int[] {16842804, 2130903086, 2130903087, 2130903088, 2130903089, 2130903090, 2130903206, 2130903208, 2130903235, 2130903297, 2130903415};
    public static final int Styleable_01010034_11_01010034 = 0;
    public static final int Styleable_01010034_11_7f03002e = 1;
    public static final int Styleable_01010034_11_7f03002f = 2;
    public static final int Styleable_01010034_11_7f030030 = 3;
    public static final int Styleable_01010034_11_7f030031 = 4;
    public static final int Styleable_01010034_11_7f030032 = 5;
    public static final int Styleable_01010034_11_7f0300a6 = 6;
    public static final int Styleable_01010034_11_7f0300a8 = 7;
    public static final int Styleable_01010034_11_7f0300c3 = 8;
    public static final int Styleable_01010034_11_7f030101 = 9;
    public static final int Styleable_01010034_11_7f030177 = 10;
    /**
     * The longest array here: 121 entries at indices 0 to 120, with two platform IDs (16842839 =
     * 0x01010057 and 16842926 = 0x010100ae) followed by 119 from R$attr. A TypedArray from it
     * keeps a slot for each entry even when the XML or theme sets only a few.
     * TypedArray.hasValue(index) tells an unset slot from one set to the default.
     */
    public static final int[] Styleable_01010057_121 = new int[] {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903073, 2130903076, 2130903077, 2130903078, 2130903079, 2130903085, 2130903102, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107, 2130903112, 2130903113, 2130903121, 2130903122, 2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903149, 2130903156, 2130903157, 2130903158, 2130903161, 2130903163, 2130903173, 2130903174, 2130903192, 2130903193, 2130903194, 2130903223, 2130903229, 2130903298, 2130903299, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903338, 2130903339, 2130903340, 2130903343, 2130903345, 2130903355, 2130903356, 2130903357, 2130903358, 2130903383, 2130903384, 2130903385, 2130903386, 2130903394, 2130903395, 2130903413, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903446, 2130903447, 2130903448, 2130903449, 2130903456, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468};
    public static final int Styleable_01010057_121_01010057 = 0;
    public static final int Styleable_01010057_121_010100ae = 1;
    /**
     * Index 2 is the first app attribute, 2130903040 = 0x7f030000.
     */
    public static final int Styleable_01010057_121_7f030000 = 2;
    public static final int Styleable_01010057_121_7f030001 = 3;
    public static final int Styleable_01010057_121_7f030002 = 4;
    public static final int Styleable_01010057_121_7f030003 = 5;
    public static final int Styleable_01010057_121_7f030004 = 6;
    public static final int Styleable_01010057_121_7f030005 = 7;
    public static final int Styleable_01010057_121_7f030006 = 8;
    public static final int Styleable_01010057_121_7f030007 = 9;
    public static final int Styleable_01010057_121_7f030008 = 10;
    public static final int Styleable_01010057_121_7f030009 = 11;
    public static final int Styleable_01010057_121_7f03000a = 12;
    public static final int Styleable_01010057_121_7f03000b = 13;
    public static final int Styleable_01010057_121_7f03000c = 14;
    /**
     * Index 14 is 0x7f03000c and index 15 is 0x7f03000e: the index goes up by one while the ID
     * goes up by two.
     */
    public static final int Styleable_01010057_121_7f03000e = 15;
    public static final int Styleable_01010057_121_7f03000f = 16;
    public static final int Styleable_01010057_121_7f030010 = 17;
    public static final int Styleable_01010057_121_7f030011 = 18;
    public static final int Styleable_01010057_121_7f030012 = 19;
    public static final int Styleable_01010057_121_7f030013 = 20;
    public static final int Styleable_01010057_121_7f030014 = 21;
    public static final int Styleable_01010057_121_7f030015 = 22;
    public static final int Styleable_01010057_121_7f030016 = 23;
    public static final int Styleable_01010057_121_7f030017 = 24;
    public static final int Styleable_01010057_121_7f030018 = 25;
    public static final int Styleable_01010057_121_7f030019 = 26;
    public static final int Styleable_01010057_121_7f03001a = 27;
    public static final int Styleable_01010057_121_7f03001b = 28;
    public static final int Styleable_01010057_121_7f03001c = 29;
    public static final int Styleable_01010057_121_7f03001d = 30;
    public static final int Styleable_01010057_121_7f03001e = 31;
    /**
     * Index 31 is 0x7f03001e and index 32 is 0x7f030021, another place where consecutive indices
     * hold non-consecutive IDs.
     */
    public static final int Styleable_01010057_121_7f030021 = 32;
    public static final int Styleable_01010057_121_7f030024 = 33;
    public static final int Styleable_01010057_121_7f030025 = 34;
    public static final int Styleable_01010057_121_7f030026 = 35;
    public static final int Styleable_01010057_121_7f030027 = 36;
    public static final int Styleable_01010057_121_7f03002d = 37;
    public static final int Styleable_01010057_121_7f03003e = 38;
    public static final int Styleable_01010057_121_7f03003f = 39;
    public static final int Styleable_01010057_121_7f030040 = 40;
    public static final int Styleable_01010057_121_7f030041 = 41;
    public static final int Styleable_01010057_121_7f030042 = 42;
    public static final int Styleable_01010057_121_7f030043 = 43;
    public static final int Styleable_01010057_121_7f030048 = 44;
    public static final int Styleable_01010057_121_7f030049 = 45;
    public static final int Styleable_01010057_121_7f030051 = 46;
    public static final int Styleable_01010057_121_7f030052 = 47;
    public static final int Styleable_01010057_121_7f030058 = 48;
    public static final int Styleable_01010057_121_7f030059 = 49;
    public static final int Styleable_01010057_121_7f03005a = 50;
    public static final int Styleable_01010057_121_7f03005b = 51;
    public static final int Styleable_01010057_121_7f03005c = 52;
    public static final int Styleable_01010057_121_7f03005d = 53;
    public static final int Styleable_01010057_121_7f03005e = 54;
    public static final int Styleable_01010057_121_7f03005f = 55;
    public static final int Styleable_01010057_121_7f030060 = 56;
    public static final int Styleable_01010057_121_7f030061 = 57;
    public static final int Styleable_01010057_121_7f03006d = 58;
    public static final int Styleable_01010057_121_7f030074 = 59;
    public static final int Styleable_01010057_121_7f030075 = 60;
    public static final int Styleable_01010057_121_7f030076 = 61;
    public static final int Styleable_01010057_121_7f030079 = 62;
    public static final int Styleable_01010057_121_7f03007b = 63;
    public static final int Styleable_01010057_121_7f030085 = 64;
    public static final int Styleable_01010057_121_7f030086 = 65;
    public static final int Styleable_01010057_121_7f030098 = 66;
    public static final int Styleable_01010057_121_7f030099 = 67;
    public static final int Styleable_01010057_121_7f03009a = 68;
    public static final int Styleable_01010057_121_7f0300b7 = 69;
    public static final int Styleable_01010057_121_7f0300bd = 70;
    public static final int Styleable_01010057_121_7f030102 = 71;
    public static final int Styleable_01010057_121_7f030103 = 72;
    public static final int Styleable_01010057_121_7f030106 = 73;
    public static final int Styleable_01010057_121_7f030107 = 74;
    public static final int Styleable_01010057_121_7f030108 = 75;
    public static final int Styleable_01010057_121_7f030109 = 76;
    public static final int Styleable_01010057_121_7f03010a = 77;
    public static final int Styleable_01010057_121_7f03010b = 78;
    public static final int Styleable_01010057_121_7f03010c = 79;
    public static final int Styleable_01010057_121_7f03012a = 80;
    public static final int Styleable_01010057_121_7f03012b = 81;
    public static final int Styleable_01010057_121_7f03012c = 82;
    public static final int Styleable_01010057_121_7f03012f = 83;
    public static final int Styleable_01010057_121_7f030131 = 84;
    public static final int Styleable_01010057_121_7f03013b = 85;
    public static final int Styleable_01010057_121_7f03013c = 86;
    public static final int Styleable_01010057_121_7f03013d = 87;
    public static final int Styleable_01010057_121_7f03013e = 88;
    public static final int Styleable_01010057_121_7f030157 = 89;
    public static final int Styleable_01010057_121_7f030158 = 90;
    public static final int Styleable_01010057_121_7f030159 = 91;
    public static final int Styleable_01010057_121_7f03015a = 92;
    public static final int Styleable_01010057_121_7f030162 = 93;
    public static final int Styleable_01010057_121_7f030163 = 94;
    public static final int Styleable_01010057_121_7f030175 = 95;
    public static final int Styleable_01010057_121_7f030178 = 96;
    public static final int Styleable_01010057_121_7f030179 = 97;
    public static final int Styleable_01010057_121_7f03017a = 98;
    public static final int Styleable_01010057_121_7f03017b = 99;
    public static final int Styleable_01010057_121_7f03017c = 100;
    public static final int Styleable_01010057_121_7f03017d = 101;
    public static final int Styleable_01010057_121_7f03017e = 102;
    public static final int Styleable_01010057_121_7f03017f = 103;
    public static final int Styleable_01010057_121_7f030180 = 104;
    public static final int Styleable_01010057_121_7f030181 = 105;
    public static final int Styleable_01010057_121_7f030196 = 106;
    public static final int Styleable_01010057_121_7f030197 = 107;
    public static final int Styleable_01010057_121_7f030198 = 108;
    public static final int Styleable_01010057_121_7f030199 = 109;
    public static final int Styleable_01010057_121_7f0301a0 = 110;
    public static final int Styleable_01010057_121_7f0301a3 = 111;
    public static final int Styleable_01010057_121_7f0301a4 = 112;
    public static final int Styleable_01010057_121_7f0301a5 = 113;
    public static final int Styleable_01010057_121_7f0301a6 = 114;
    public static final int Styleable_01010057_121_7f0301a7 = 115;
    public static final int Styleable_01010057_121_7f0301a8 = 116;
    public static final int Styleable_01010057_121_7f0301a9 = 117;
    public static final int Styleable_01010057_121_7f0301aa = 118;
    public static final int Styleable_01010057_121_7f0301ab = 119;
    /**
     * The last index, one less than the array's length of 121.
     */
    public static final int Styleable_01010057_121_7f0301ac = 120;
    /**
     * A single R$attr ID, 2130903080 = 0x7f030028, read at index 0.
     */
    public static final int[] Styleable_7f030028_1 = new int[] {2130903080};
    public static final int Styleable_7f030028_1_7f030028 = 0;
    /**
     * android_color (0) reads 16843173 = 0x010101a5, android_alpha (1) reads 16843551, and alpha
     * (2) reads the app's 2130903081 = 0x7f030029. The two alpha constants name different
     * attributes in different slots.
     */
    public static final int[] ColorStateListItem = new int[] {16843173, 16843551, 2130903081};
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_alpha = 2;
    /**
     * android_button (0) reads 16843015 = 0x01010107; buttonCompat (1) and buttonTint (2) read
     * 0x7f03004a and 0x7f03004b.
     */
    public static final int[] CompoundButton = new int[] {16843015, 2130903114, 2130903115};
    public static final int CompoundButton_android_button = 0;
    public static final int CompoundButton_buttonCompat = 1;
    public static final int CompoundButton_buttonTint = 2;
    /**
     * Five platform IDs at indices 0 to 4, then 55 R$attr IDs. Its first element, 16842948 =
     * 0x010100c4, also opens the three other Styleable_010100c4 arrays, but index 1 already
     * differs among them.
     */
    public static final int[] Styleable_010100c4_60 = new int[] {16842948, 16843039, 16843040, 16843071, 16843072, 2130903099, 2130903100, 2130903120, 2130903139, 2130903140, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903280, 2130903281, 2130903282, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903295};
    public static final int Styleable_010100c4_60_010100c4 = 0;
    public static final int Styleable_010100c4_60_0101011f = 1;
    public static final int Styleable_010100c4_60_01010120 = 2;
    public static final int Styleable_010100c4_60_0101013f = 3;
    public static final int Styleable_010100c4_60_01010140 = 4;
    public static final int Styleable_010100c4_60_7f03003b = 5;
    public static final int Styleable_010100c4_60_7f03003c = 6;
    public static final int Styleable_010100c4_60_7f030050 = 7;
    public static final int Styleable_010100c4_60_7f030063 = 8;
    public static final int Styleable_010100c4_60_7f030064 = 9;
    /**
     * Index 10 here and index 31 in Styleable_010100c4_80: the run 0x7f0300ca to 0x7f0300fb sits
     * 21 slots further along in that array.
     */
    public static final int Styleable_010100c4_60_7f0300ca = 10;
    public static final int Styleable_010100c4_60_7f0300cb = 11;
    public static final int Styleable_010100c4_60_7f0300cc = 12;
    public static final int Styleable_010100c4_60_7f0300cd = 13;
    public static final int Styleable_010100c4_60_7f0300ce = 14;
    public static final int Styleable_010100c4_60_7f0300cf = 15;
    public static final int Styleable_010100c4_60_7f0300d0 = 16;
    public static final int Styleable_010100c4_60_7f0300d1 = 17;
    public static final int Styleable_010100c4_60_7f0300d2 = 18;
    public static final int Styleable_010100c4_60_7f0300d3 = 19;
    public static final int Styleable_010100c4_60_7f0300d4 = 20;
    public static final int Styleable_010100c4_60_7f0300d5 = 21;
    public static final int Styleable_010100c4_60_7f0300d6 = 22;
    public static final int Styleable_010100c4_60_7f0300d7 = 23;
    public static final int Styleable_010100c4_60_7f0300d8 = 24;
    public static final int Styleable_010100c4_60_7f0300d9 = 25;
    public static final int Styleable_010100c4_60_7f0300da = 26;
    public static final int Styleable_010100c4_60_7f0300db = 27;
    public static final int Styleable_010100c4_60_7f0300dc = 28;
    public static final int Styleable_010100c4_60_7f0300dd = 29;
    public static final int Styleable_010100c4_60_7f0300de = 30;
    public static final int Styleable_010100c4_60_7f0300df = 31;
    public static final int Styleable_010100c4_60_7f0300e0 = 32;
    public static final int Styleable_010100c4_60_7f0300e1 = 33;
    public static final int Styleable_010100c4_60_7f0300e2 = 34;
    public static final int Styleable_010100c4_60_7f0300e3 = 35;
    public static final int Styleable_010100c4_60_7f0300e4 = 36;
    public static final int Styleable_010100c4_60_7f0300e5 = 37;
    public static final int Styleable_010100c4_60_7f0300e6 = 38;
    public static final int Styleable_010100c4_60_7f0300e7 = 39;
    public static final int Styleable_010100c4_60_7f0300e8 = 40;
    public static final int Styleable_010100c4_60_7f0300e9 = 41;
    public static final int Styleable_010100c4_60_7f0300ea = 42;
    public static final int Styleable_010100c4_60_7f0300eb = 43;
    public static final int Styleable_010100c4_60_7f0300ec = 44;
    public static final int Styleable_010100c4_60_7f0300ed = 45;
    public static final int Styleable_010100c4_60_7f0300ee = 46;
    public static final int Styleable_010100c4_60_7f0300ef = 47;
    public static final int Styleable_010100c4_60_7f0300f0 = 48;
    public static final int Styleable_010100c4_60_7f0300f1 = 49;
    public static final int Styleable_010100c4_60_7f0300f2 = 50;
    /**
     * Index 50 is 0x7f0300f2 and index 51 is 0x7f0300f4; 0x7f0300f3 is read instead through
     * Styleable_010100b3_7.
     */
    public static final int Styleable_010100c4_60_7f0300f4 = 51;
    public static final int Styleable_010100c4_60_7f0300f5 = 52;
    public static final int Styleable_010100c4_60_7f0300f6 = 53;
    public static final int Styleable_010100c4_60_7f0300f7 = 54;
    public static final int Styleable_010100c4_60_7f0300f8 = 55;
    public static final int Styleable_010100c4_60_7f0300f9 = 56;
    public static final int Styleable_010100c4_60_7f0300fa = 57;
    public static final int Styleable_010100c4_60_7f0300fb = 58;
    /**
     * The last index of this 60-entry array.
     */
    public static final int Styleable_010100c4_60_7f0300ff = 59;
    /**
     * 2130903141 = 0x7f030065 at index 0, and 2130903196 = 0x7f03009c at index 1.
     */
    public static final int[] Styleable_7f030065_2 = new int[] {2130903141, 2130903196};
    public static final int Styleable_7f030065_2_7f030065 = 0;
    public static final int Styleable_7f030065_2_7f03009c = 1;
    /**
     * 27 platform IDs at indices 0 to 26, from 16842948 (0x010100c4) to 16843840 (0x01010440),
     * then 53 from R$attr, 80 entries in all.
     */
    public static final int[] Styleable_010100c4_80 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903099, 2130903100, 2130903120, 2130903140, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903280, 2130903281, 2130903282, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291};
    public static final int Styleable_010100c4_80_010100c4 = 0;
    public static final int Styleable_010100c4_80_010100d0 = 1;
    public static final int Styleable_010100c4_80_010100dc = 2;
    public static final int Styleable_010100c4_80_010100f4 = 3;
    public static final int Styleable_010100c4_80_010100f5 = 4;
    public static final int Styleable_010100c4_80_010100f7 = 5;
    public static final int Styleable_010100c4_80_010100f8 = 6;
    public static final int Styleable_010100c4_80_010100f9 = 7;
    public static final int Styleable_010100c4_80_010100fa = 8;
    public static final int Styleable_010100c4_80_0101011f = 9;
    public static final int Styleable_010100c4_80_01010120 = 10;
    public static final int Styleable_010100c4_80_0101013f = 11;
    public static final int Styleable_010100c4_80_01010140 = 12;
    public static final int Styleable_010100c4_80_0101031f = 13;
    public static final int Styleable_010100c4_80_01010320 = 14;
    public static final int Styleable_010100c4_80_01010321 = 15;
    public static final int Styleable_010100c4_80_01010322 = 16;
    public static final int Styleable_010100c4_80_01010323 = 17;
    public static final int Styleable_010100c4_80_01010324 = 18;
    public static final int Styleable_010100c4_80_01010325 = 19;
    public static final int Styleable_010100c4_80_01010326 = 20;
    public static final int Styleable_010100c4_80_01010327 = 21;
    public static final int Styleable_010100c4_80_01010328 = 22;
    public static final int Styleable_010100c4_80_010103b5 = 23;
    public static final int Styleable_010100c4_80_010103b6 = 24;
    public static final int Styleable_010100c4_80_010103fa = 25;
    public static final int Styleable_010100c4_80_01010440 = 26;
    /**
     * The first R$attr ID in the array, right after the last platform ID at index 26.
     */
    public static final int Styleable_010100c4_80_7f03003b = 27;
    public static final int Styleable_010100c4_80_7f03003c = 28;
    public static final int Styleable_010100c4_80_7f030050 = 29;
    public static final int Styleable_010100c4_80_7f030064 = 30;
    public static final int Styleable_010100c4_80_7f0300ca = 31;
    public static final int Styleable_010100c4_80_7f0300cb = 32;
    public static final int Styleable_010100c4_80_7f0300cc = 33;
    public static final int Styleable_010100c4_80_7f0300cd = 34;
    public static final int Styleable_010100c4_80_7f0300ce = 35;
    public static final int Styleable_010100c4_80_7f0300cf = 36;
    public static final int Styleable_010100c4_80_7f0300d0 = 37;
    public static final int Styleable_010100c4_80_7f0300d1 = 38;
    public static final int Styleable_010100c4_80_7f0300d2 = 39;
    public static final int Styleable_010100c4_80_7f0300d3 = 40;
    public static final int Styleable_010100c4_80_7f0300d4 = 41;
    public static final int Styleable_010100c4_80_7f0300d5 = 42;
    public static final int Styleable_010100c4_80_7f0300d6 = 43;
    public static final int Styleable_010100c4_80_7f0300d7 = 44;
    public static final int Styleable_010100c4_80_7f0300d8 = 45;
    public static final int Styleable_010100c4_80_7f0300d9 = 46;
    public static final int Styleable_010100c4_80_7f0300da = 47;
    public static final int Styleable_010100c4_80_7f0300db = 48;
    public static final int Styleable_010100c4_80_7f0300dc = 49;
    public static final int Styleable_010100c4_80_7f0300dd = 50;
    public static final int Styleable_010100c4_80_7f0300de = 51;
    public static final int Styleable_010100c4_80_7f0300df = 52;
    public static final int Styleable_010100c4_80_7f0300e0 = 53;
    public static final int Styleable_010100c4_80_7f0300e1 = 54;
    public static final int Styleable_010100c4_80_7f0300e2 = 55;
    public static final int Styleable_010100c4_80_7f0300e3 = 56;
    public static final int Styleable_010100c4_80_7f0300e4 = 57;
    public static final int Styleable_010100c4_80_7f0300e5 = 58;
    public static final int Styleable_010100c4_80_7f0300e6 = 59;
    public static final int Styleable_010100c4_80_7f0300e7 = 60;
    public static final int Styleable_010100c4_80_7f0300e8 = 61;
    public static final int Styleable_010100c4_80_7f0300e9 = 62;
    public static final int Styleable_010100c4_80_7f0300ea = 63;
    public static final int Styleable_010100c4_80_7f0300eb = 64;
    public static final int Styleable_010100c4_80_7f0300ec = 65;
    public static final int Styleable_010100c4_80_7f0300ed = 66;
    public static final int Styleable_010100c4_80_7f0300ee = 67;
    public static final int Styleable_010100c4_80_7f0300ef = 68;
    public static final int Styleable_010100c4_80_7f0300f0 = 69;
    public static final int Styleable_010100c4_80_7f0300f1 = 70;
    public static final int Styleable_010100c4_80_7f0300f2 = 71;
    public static final int Styleable_010100c4_80_7f0300f4 = 72;
    public static final int Styleable_010100c4_80_7f0300f5 = 73;
    public static final int Styleable_010100c4_80_7f0300f6 = 74;
    public static final int Styleable_010100c4_80_7f0300f7 = 75;
    public static final int Styleable_010100c4_80_7f0300f8 = 76;
    public static final int Styleable_010100c4_80_7f0300f9 = 77;
    public static final int Styleable_010100c4_80_7f0300fa = 78;
    public static final int Styleable_010100c4_80_7f0300fb = 79;
    /**
     * 2130903234 = 0x7f0300c2 at index 0, and 2130903400 = 0x7f030168 at index 1.
     */
    public static final int[] Styleable_7f0300c2_2 = new int[] {2130903234, 2130903400};
    public static final int Styleable_7f0300c2_2_7f0300c2 = 0;
    public static final int Styleable_7f0300c2_2_7f030168 = 1;
    /**
     * Index 0 is 16842931 = 0x010100b3, the same ID ActionBarLayout holds on its own. Index 4 is
     * 2130903283 = 0x7f0300f3.
     */
    public static final int[] Styleable_010100b3_7 = new int[] {16842931, 2130903239, 2130903240, 2130903241, 2130903283, 2130903292, 2130903293};
    public static final int Styleable_010100b3_7_010100b3 = 0;
    public static final int Styleable_010100b3_7_7f0300c7 = 1;
    public static final int Styleable_010100b3_7_7f0300c8 = 2;
    public static final int Styleable_010100b3_7_7f0300c9 = 3;
    public static final int Styleable_010100b3_7_7f0300f3 = 4;
    public static final int Styleable_010100b3_7_7f0300fc = 5;
    public static final int Styleable_010100b3_7_7f0300fd = 6;
    /**
     * Eight R$attr IDs and no platform ones, from 2130903083 = 0x7f03002b to 2130903427 =
     * 0x7f030183.
     */
    public static final int[] Styleable_7f03002b_8 = new int[] {2130903083, 2130903084, 2130903098, 2130903127, 2130903171, 2130903219, 2130903393, 2130903427};
    public static final int Styleable_7f03002b_8_7f03002b = 0;
    public static final int Styleable_7f03002b_8_7f03002c = 1;
    public static final int Styleable_7f03002b_8_7f03003a = 2;
    public static final int Styleable_7f03002b_8_7f030057 = 3;
    public static final int Styleable_7f03002b_8_7f030083 = 4;
    public static final int Styleable_7f03002b_8_7f0300b3 = 5;
    public static final int Styleable_7f03002b_8_7f030161 = 6;
    public static final int Styleable_7f03002b_8_7f030183 = 7;
    /**
     * Two platform IDs, 16842927 = 0x010100af and 16842948 = 0x010100c4, then three from R$attr.
     */
    public static final int[] Styleable_010100af_5 = new int[] {16842927, 16842948, 2130903152, 2130903237, 2130903458};
    public static final int Styleable_010100af_5_010100af = 0;
    public static final int Styleable_010100af_5_010100c4 = 1;
    public static final int Styleable_010100af_5_7f030070 = 2;
    public static final int Styleable_010100af_5_7f0300c5 = 3;
    public static final int Styleable_010100af_5_7f0301a2 = 4;
    /**
     * Six consecutive R$attr IDs, 2130903209 to 2130903214. Here index i reads 0x7f0300a9 + i, but
     * that relation holds only for this array.
     */
    public static final int[] Styleable_7f0300a9_6 = new int[] {2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214};
    public static final int Styleable_7f0300a9_6_7f0300a9 = 0;
    public static final int Styleable_7f0300a9_6_7f0300aa = 1;
    public static final int Styleable_7f0300a9_6_7f0300ab = 2;
    public static final int Styleable_7f0300a9_6_7f0300ac = 3;
    public static final int Styleable_7f0300a9_6_7f0300ad = 4;
    public static final int Styleable_7f0300a9_6_7f0300ae = 5;
    /**
     * 16844082 = 0x01010532. Platform IDs fill indices 0 to 4 and app IDs fill 5 to 9; the last is
     * 2130903454 = 0x7f03019e.
     */
    public static final int[] Styleable_01010532_10 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130903207, 2130903215, 2130903216, 2130903217, 2130903454};
    public static final int Styleable_01010532_10_01010532 = 0;
    public static final int Styleable_01010532_10_01010533 = 1;
    public static final int Styleable_01010532_10_0101053f = 2;
    public static final int Styleable_01010532_10_0101056f = 3;
    public static final int Styleable_01010532_10_01010570 = 4;
    public static final int Styleable_01010532_10_7f0300a7 = 5;
    public static final int Styleable_01010532_10_7f0300af = 6;
    public static final int Styleable_01010532_10_7f0300b0 = 7;
    public static final int Styleable_01010532_10_7f0300b1 = 8;
    public static final int Styleable_01010532_10_7f03019e = 9;
    /**
     * Twelve platform IDs and none from R$attr. 16843165 = 0x0101019d, and the last four, 16844048
     * to 16844051, are 0x01010510 to 0x01010513.
     */
    public static final int[] Styleable_0101019d_12 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int Styleable_0101019d_12_0101019d = 0;
    public static final int Styleable_0101019d_12_0101019e = 1;
    public static final int Styleable_0101019d_12_010101a1 = 2;
    public static final int Styleable_0101019d_12_010101a2 = 3;
    public static final int Styleable_0101019d_12_010101a3 = 4;
    public static final int Styleable_0101019d_12_010101a4 = 5;
    public static final int Styleable_0101019d_12_01010201 = 6;
    public static final int Styleable_0101019d_12_0101020b = 7;
    public static final int Styleable_0101019d_12_01010510 = 8;
    public static final int Styleable_0101019d_12_01010511 = 9;
    public static final int Styleable_0101019d_12_01010512 = 10;
    public static final int Styleable_0101019d_12_01010513 = 11;
    /**
     * Index 0, 16843173, is the same platform ID ColorStateListItem reads at its index 0; index 1
     * is 16844052 = 0x01010514.
     */
    public static final int[] Styleable_010101a5_2 = new int[] {16843173, 16844052};
    public static final int Styleable_010101a5_2_010101a5 = 0;
    public static final int Styleable_010101a5_2_01010514 = 1;
    /**
     * Holds only 16842948 = 0x010100c4, the ID the other three Styleable_010100c4 arrays also read
     * at index 0.
     */
    public static final int[] Styleable_010100c4_1 = new int[] {16842948};
    public static final int Styleable_010100c4_1_010100c4 = 0;
    /**
     * Shares its first two platform IDs with Styleable_010100af_5, at the same indices 0 and 1;
     * from index 2 on, the two arrays differ.
     */
    public static final int[] Styleable_010100af_9 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130903160, 2130903162, 2130903326, 2130903388};
    public static final int Styleable_010100af_9_010100af = 0;
    public static final int Styleable_010100af_9_010100c4 = 1;
    public static final int Styleable_010100af_9_01010126 = 2;
    public static final int Styleable_010100af_9_01010127 = 3;
    public static final int Styleable_010100af_9_01010128 = 4;
    public static final int Styleable_010100af_9_7f030078 = 5;
    public static final int Styleable_010100af_9_7f03007a = 6;
    public static final int Styleable_010100af_9_7f03011e = 7;
    public static final int Styleable_010100af_9_7f03015c = 8;
    /**
     * Four platform IDs: 16842931 (0x010100b3), 16842996 and 16842997 (0x010100f4 and 0x010100f5),
     * and 16843137 (0x01010181).
     */
    public static final int[] Styleable_010100b3_4 = new int[] {16842931, 16842996, 16842997, 16843137};
    public static final int Styleable_010100b3_4_010100b3 = 0;
    public static final int Styleable_010100b3_4_010100f4 = 1;
    public static final int Styleable_010100b3_4_010100f5 = 2;
    public static final int Styleable_010100b3_4_01010181 = 3;
    /**
     * 16843436 = 0x010102ac and 16843437 = 0x010102ad.
     */
    public static final int[] Styleable_010102ac_2 = new int[] {16843436, 16843437};
    public static final int Styleable_010102ac_2_010102ac = 0;
    public static final int Styleable_010102ac_2_010102ad = 1;
    /**
     * 16842766 = 0x0101000e. Index 1, 16842960, is the ID
     * AnimatedStateListDrawableCompat_Transition reads at index 0.
     */
    public static final int[] Styleable_0101000e_6 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int Styleable_0101000e_6_0101000e = 0;
    public static final int Styleable_0101000e_6_010100d0 = 1;
    public static final int Styleable_0101000e_6_01010194 = 2;
    public static final int Styleable_0101000e_6_010101de = 3;
    public static final int Styleable_0101000e_6_010101df = 4;
    public static final int Styleable_0101000e_6_010101e0 = 5;
    /**
     * 13 platform IDs at indices 0 to 12 and 10 from R$attr at 13 to 22. It holds 0x0101000e and
     * 0x010100d0 at indices 1 and 2, where Styleable_0101000e_6 holds them at 0 and 1.
     */
    public static final int[] Styleable_01010002_23 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903072, 2130903082, 2130903142, 2130903226, 2130903227, 2130903331, 2130903387, 2130903450};
    public static final int Styleable_01010002_23_01010002 = 0;
    public static final int Styleable_01010002_23_0101000e = 1;
    public static final int Styleable_01010002_23_010100d0 = 2;
    public static final int Styleable_01010002_23_01010106 = 3;
    public static final int Styleable_01010002_23_01010194 = 4;
    public static final int Styleable_01010002_23_010101de = 5;
    public static final int Styleable_01010002_23_010101df = 6;
    public static final int Styleable_01010002_23_010101e1 = 7;
    public static final int Styleable_01010002_23_010101e2 = 8;
    public static final int Styleable_01010002_23_010101e3 = 9;
    public static final int Styleable_01010002_23_010101e4 = 10;
    public static final int Styleable_01010002_23_010101e5 = 11;
    public static final int Styleable_01010002_23_0101026f = 12;
    /**
     * The first R$attr ID here, 2130903053, which Styleable_01010057_121 does not hold.
     */
    public static final int Styleable_01010002_23_7f03000d = 13;
    public static final int Styleable_01010002_23_7f03001f = 14;
    public static final int Styleable_01010002_23_7f030020 = 15;
    public static final int Styleable_01010002_23_7f03002a = 16;
    public static final int Styleable_01010002_23_7f030066 = 17;
    public static final int Styleable_01010002_23_7f0300ba = 18;
    public static final int Styleable_01010002_23_7f0300bb = 19;
    public static final int Styleable_01010002_23_7f030123 = 20;
    public static final int Styleable_01010002_23_7f03015b = 21;
    public static final int Styleable_01010002_23_7f03019a = 22;
    /**
     * 16842926 = 0x010100ae, read at index 1 in Styleable_01010057_121 but at index 0 here. It is
     * followed by six consecutive platform IDs, 0x0101012c to 0x01010131, and two from R$attr.
     */
    public static final int[] Styleable_010100ae_9 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903346, 2130903401};
    public static final int Styleable_010100ae_9_010100ae = 0;
    public static final int Styleable_010100ae_9_0101012c = 1;
    public static final int Styleable_010100ae_9_0101012d = 2;
    public static final int Styleable_010100ae_9_0101012e = 3;
    public static final int Styleable_010100ae_9_0101012f = 4;
    public static final int Styleable_010100ae_9_01010130 = 5;
    public static final int Styleable_010100ae_9_01010131 = 6;
    public static final int Styleable_010100ae_9_7f030132 = 7;
    public static final int Styleable_010100ae_9_7f030169 = 8;
    /**
     * 16843126 = 0x01010176 and 16843465 = 0x010102c9 at indices 0 and 1, then 2130903332 =
     * 0x7f030124 at 2. Styleable_010100b2_5 reads the same 16843126 at its index 1.
     */
    public static final int[] Styleable_01010176_3 = new int[] {16843126, 16843465, 2130903332};
    public static final int Styleable_01010176_3_01010176 = 0;
    public static final int Styleable_01010176_3_010102c9 = 1;
    public static final int Styleable_01010176_3_7f030124 = 2;
    /**
     * One R$attr ID, 2130903399 = 0x7f030167, read at index 0.
     */
    public static final int[] Styleable_7f030167_1 = new int[] {2130903399};
    public static final int Styleable_7f030167_1_7f030167 = 0;
    /**
     * 2130903334 = 0x7f030126 at index 0, and 2130903337 = 0x7f030129 at index 1.
     */
    public static final int[] Styleable_7f030126_2 = new int[] {2130903334, 2130903337};
    public static final int Styleable_7f030126_2_7f030126 = 0;
    public static final int Styleable_7f030126_2_7f030129 = 1;
    /**
     * 16842948 and 16842993 (0x010100f1) come first, then nine R$attr IDs. Indices 2 to 6 read
     * five consecutive ones, 0x7f0300a1 to 0x7f0300a5.
     */
    public static final int[] Styleable_010100c4_11 = new int[] {16842948, 16842993, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903238, 2130903368, 2130903392, 2130903398};
    public static final int Styleable_010100c4_11_010100c4 = 0;
    public static final int Styleable_010100c4_11_010100f1 = 1;
    public static final int Styleable_010100c4_11_7f0300a1 = 2;
    public static final int Styleable_010100c4_11_7f0300a2 = 3;
    public static final int Styleable_010100c4_11_7f0300a3 = 4;
    public static final int Styleable_010100c4_11_7f0300a4 = 5;
    public static final int Styleable_010100c4_11_7f0300a5 = 6;
    public static final int Styleable_010100c4_11_7f0300c6 = 7;
    public static final int Styleable_010100c4_11_7f030148 = 8;
    public static final int Styleable_010100c4_11_7f030160 = 9;
    public static final int Styleable_010100c4_11_7f030166 = 10;
    /**
     * Four platform IDs at indices 0 to 3, starting from 16842970 = 0x010100da, then thirteen from
     * R$attr at 4 to 16.
     */
    public static final int[] Styleable_010100da_17 = new int[] {16842970, 16843039, 16843296, 16843364, 2130903123, 2130903138, 2130903153, 2130903220, 2130903228, 2130903236, 2130903353, 2130903354, 2130903381, 2130903382, 2130903402, 2130903407, 2130903457};
    public static final int Styleable_010100da_17_010100da = 0;
    public static final int Styleable_010100da_17_0101011f = 1;
    public static final int Styleable_010100da_17_01010220 = 2;
    public static final int Styleable_010100da_17_01010264 = 3;
    public static final int Styleable_010100da_17_7f030053 = 4;
    public static final int Styleable_010100da_17_7f030062 = 5;
    public static final int Styleable_010100da_17_7f030071 = 6;
    public static final int Styleable_010100da_17_7f0300b4 = 7;
    public static final int Styleable_010100da_17_7f0300bc = 8;
    public static final int Styleable_010100da_17_7f0300c4 = 9;
    public static final int Styleable_010100da_17_7f030139 = 10;
    public static final int Styleable_010100da_17_7f03013a = 11;
    public static final int Styleable_010100da_17_7f030155 = 12;
    public static final int Styleable_010100da_17_7f030156 = 13;
    public static final int Styleable_010100da_17_7f03016a = 14;
    public static final int Styleable_010100da_17_7f03016f = 15;
    public static final int Styleable_010100da_17_7f0301a1 = 16;
    /**
     * 16842930 = 0x010100b2 comes first. The last slot, 4, reads 2130903344 = 0x7f030130, an ID
     * that ActionBar reads at index 22.
     */
    public static final int[] Styleable_010100b2_5 = new int[] {16842930, 16843126, 16843131, 16843362, 2130903344};
    public static final int Styleable_010100b2_5_010100b2 = 0;
    public static final int Styleable_010100b2_5_01010176 = 1;
    public static final int Styleable_010100b2_5_0101017b = 2;
    public static final int Styleable_010100b2_5_01010262 = 3;
    public static final int Styleable_010100b2_5_7f030130 = 4;
    /**
     * Holds the same six IDs, in the same order, as AnimatedStateListDrawableCompat, so index n
     * reads the same attribute in either array: index 3 is 16843158 and index 4 is 16843532 in
     * both.
     */
    public static final int[] AlertDialog_LinearLayout = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int AlertDialog_LinearLayout_0101011c = 0;
    public static final int AlertDialog_LinearLayout_01010194 = 1;
    public static final int AlertDialog_LinearLayout_01010195 = 2;
    public static final int AlertDialog_LinearLayout_showDividers = 3;
    public static final int AlertDialog_LinearLayout_dividerPadding = 4;
    public static final int AlertDialog_LinearLayout_0101030d = 5;
    /**
     * One entry, 16843161, the ID that AnimatedStateListDrawableCompat_Item also reads at index 0.
     */
    public static final int[] AnimatedStateListDrawableItem = new int[] {16843161};
    public static final int AnimatedStateListDrawableItem_01010199 = 0;
    /**
     * Three platform IDs come before eleven from R$attr. Index 2 reads 16843074 = 0x01010142, the
     * ID Styleable_01010142_4 reads at index 0.
     */
    public static final int[] Styleable_01010124_14 = new int[] {16843044, 16843045, 16843074, 2130903389, 2130903396, 2130903411, 2130903412, 2130903414, 2130903428, 2130903429, 2130903430, 2130903451, 2130903452, 2130903453};
    public static final int Styleable_01010124_14_01010124 = 0;
    public static final int Styleable_01010124_14_01010125 = 1;
    public static final int Styleable_01010124_14_01010142 = 2;
    public static final int Styleable_01010124_14_7f03015d = 3;
    public static final int Styleable_01010124_14_7f030164 = 4;
    public static final int Styleable_01010124_14_7f030173 = 5;
    public static final int Styleable_01010124_14_7f030174 = 6;
    public static final int Styleable_01010124_14_7f030176 = 7;
    public static final int Styleable_01010124_14_7f030184 = 8;
    public static final int Styleable_01010124_14_7f030185 = 9;
    public static final int Styleable_01010124_14_7f030186 = 10;
    public static final int Styleable_01010124_14_7f03019b = 11;
    public static final int Styleable_01010124_14_7f03019c = 12;
    public static final int Styleable_01010124_14_7f03019d = 13;
    /**
     * Eleven platform IDs, 16842901 = 0x01010095 through 16843692 = 0x010103ac, then 0x7f0300a8 at
     * index 11 and 0x7f030177 at 12. Styleable_01010034_11 holds those two at 7 and 10.
     */
    public static final int[] Styleable_01010095_13 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 2130903208, 2130903415};
    public static final int Styleable_01010095_13_01010095 = 0;
    public static final int Styleable_01010095_13_01010096 = 1;
    public static final int Styleable_01010095_13_01010097 = 2;
    public static final int Styleable_01010095_13_01010098 = 3;
    public static final int Styleable_01010095_13_0101009a = 4;
    public static final int Styleable_01010095_13_0101009b = 5;
    public static final int Styleable_01010095_13_01010161 = 6;
    public static final int Styleable_01010095_13_01010162 = 7;
    public static final int Styleable_01010095_13_01010163 = 8;
    public static final int Styleable_01010095_13_01010164 = 9;
    public static final int Styleable_01010095_13_010103ac = 10;
    public static final int Styleable_01010095_13_7f0300a8 = 11;
    public static final int Styleable_01010095_13_7f030177 = 12;
    /**
     * The same length as ActionBar, 29, but with different contents. Index 0 here is the platform
     * ID 16842927, while ActionBar's index 0 is 2130903091, so a constant from one array reads the
     * wrong attribute when used with the other.
     */
    public static final int[] Styleable_010100af_29 = new int[] {16842927, 16843072, 2130903108, 2130903125, 2130903126, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903314, 2130903315, 2130903325, 2130903328, 2130903329, 2130903344, 2130903403, 2130903404, 2130903405, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903444};
    public static final int Styleable_010100af_29_010100af = 0;
    public static final int Styleable_010100af_29_01010140 = 1;
    public static final int Styleable_010100af_29_7f030044 = 2;
    public static final int Styleable_010100af_29_7f030055 = 3;
    public static final int Styleable_010100af_29_7f030056 = 4;
    public static final int Styleable_010100af_29_7f030067 = 5;
    public static final int Styleable_010100af_29_7f030068 = 6;
    public static final int Styleable_010100af_29_7f030069 = 7;
    public static final int Styleable_010100af_29_7f03006a = 8;
    public static final int Styleable_010100af_29_7f03006b = 9;
    public static final int Styleable_010100af_29_7f03006c = 10;
    public static final int Styleable_010100af_29_7f030112 = 11;
    public static final int Styleable_010100af_29_7f030113 = 12;
    public static final int Styleable_010100af_29_7f03011d = 13;
    public static final int Styleable_010100af_29_7f030120 = 14;
    public static final int Styleable_010100af_29_7f030121 = 15;
    public static final int Styleable_010100af_29_7f030130 = 16;
    public static final int Styleable_010100af_29_7f03016b = 17;
    public static final int Styleable_010100af_29_7f03016c = 18;
    public static final int Styleable_010100af_29_7f03016d = 19;
    public static final int Styleable_010100af_29_7f03018c = 20;
    public static final int Styleable_010100af_29_7f03018d = 21;
    public static final int Styleable_010100af_29_7f03018e = 22;
    public static final int Styleable_010100af_29_7f03018f = 23;
    public static final int Styleable_010100af_29_7f030190 = 24;
    public static final int Styleable_010100af_29_7f030191 = 25;
    public static final int Styleable_010100af_29_7f030192 = 26;
    public static final int Styleable_010100af_29_7f030193 = 27;
    public static final int Styleable_010100af_29_7f030194 = 28;
    /**
     * 16842752 = 0x01010000 at index 0, the lowest ID in any array here. Index 1 is 16842970 =
     * 0x010100da, the ID Styleable_010100da_17 reads at 0, and three R$attr IDs follow.
     */
    public static final int[] Styleable_01010000_5 = new int[] {16842752, 16842970, 2130903335, 2130903336, 2130903426};
    public static final int Styleable_01010000_5_01010000 = 0;
    public static final int Styleable_01010000_5_010100da = 1;
    public static final int Styleable_01010000_5_7f030127 = 2;
    public static final int Styleable_01010000_5_7f030128 = 3;
    public static final int Styleable_01010000_5_7f030182 = 4;
    /**
     * 16842964 = 0x010100d4, then two consecutive R$attr IDs, 0x7f030038 and 0x7f030039.
     */
    public static final int[] Styleable_010100d4_3 = new int[] {16842964, 2130903096, 2130903097};
    public static final int Styleable_010100d4_3_010100d4 = 0;
    public static final int Styleable_010100d4_3_7f030038 = 1;
    public static final int Styleable_010100d4_3_7f030039 = 2;
    /**
     * Three platform IDs: 16842960 = 0x010100d0, 16842994 = 0x010100f2 and 16842995 = 0x010100f3.
     * 16842994 is also AlertDialog's index 0.
     */
    public static final int[] Styleable_010100d0_3 = new int[] {16842960, 16842994, 16842995};
    public static final int Styleable_010100d0_3_010100d0 = 0;
    public static final int Styleable_010100d0_3_010100f2 = 1;
    public static final int Styleable_010100d0_3_010100f3 = 2;

    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace.
     */
    private R$styleable() {
    }
}
