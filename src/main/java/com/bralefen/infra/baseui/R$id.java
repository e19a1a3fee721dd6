/*
 * Defines a table of int constants, each named id_ followed by the number it holds, so other code
 * gets compile-checked names for those numbers. All fields are public static final, and the class
 * has no methods and no instances. The fields come in two kinds. Fields with a literal initializer
 * are constant variables, and the compiler copies their values into the classes that read them.
 * Blank finals are assigned by the static block at the end; they are read from this class at run
 * time, and the first read of one can force class initialization. Fields are declared in ascending
 * numeric order, with gaps where a number has no name.
 */
package com.bralefen.infra.baseui;

/**
 * The class is final and has only a private constructor, so it is a pure holder of static fields.
 * Compared with the drawable table, it has many more blank finals, and so many of its values
 * cannot be used where Java demands a constant expression.
 */
public final class R$id {
    /**
     * Each field's value repeats the digits in its name; for example, id_2131230726 equals
     * 2131230726. A new entry should keep that match and be placed in numeric order, so the list
     * stays easy to search.
     */
    public static final int id_2131230726 = 2131230726;
    public static final int id_2131230727 = 2131230727;
    public static final int id_2131230728 = 2131230728;
    public static final int id_2131230729 = 2131230729;
    public static final int id_2131230730 = 2131230730;
    public static final int id_2131230731 = 2131230731;
    public static final int id_2131230732 = 2131230732;
    public static final int id_2131230733 = 2131230733;
    public static final int id_2131230734 = 2131230734;
    public static final int id_2131230735 = 2131230735;
    public static final int id_2131230736 = 2131230736;
    public static final int id_2131230737 = 2131230737;
    public static final int id_2131230738 = 2131230738;
    public static final int id_2131230739 = 2131230739;
    public static final int id_2131230740 = 2131230740;
    public static final int id_2131230741 = 2131230741;
    public static final int id_2131230742 = 2131230742;
    public static final int id_2131230743 = 2131230743;
    public static final int id_2131230744 = 2131230744;
    public static final int id_2131230746 = 2131230746;
    public static final int id_2131230747 = 2131230747;
    /**
     * This is the first blank final in the table. It has no initializer here, and its value,
     * 2131230748, is supplied in the static block. Code that needs it as a case label or
     * annotation value will not compile. Code that reads it gets the value only after this class
     * is initialized.
     */
    public static final int id_2131230748;
    public static final int id_2131230751 = 2131230751;
    public static final int id_2131230754 = 2131230754;
    public static final int id_2131230757 = 2131230757;
    /**
     * id_2131230759, id_2131230764 and id_2131230765 are all blank finals. Numbers such as
     * 2131230760 through 2131230763 have no field at all.
     */
    public static final int id_2131230759;
    public static final int id_2131230764;
    public static final int id_2131230765;
    public static final int id_2131230766 = 2131230766;
    public static final int id_2131230767 = 2131230767;
    public static final int id_2131230768 = 2131230768;
    public static final int id_2131230769;
    public static final int id_2131230770;
    public static final int id_2131230778;
    public static final int id_2131230779;
    public static final int id_2131230780 = 2131230780;
    public static final int id_2131230781 = 2131230781;
    public static final int id_2131230783 = 2131230783;
    public static final int id_2131230784 = 2131230784;
    public static final int id_2131230785 = 2131230785;
    public static final int id_2131230787;
    public static final int id_2131230790 = 2131230790;
    public static final int id_2131230791 = 2131230791;
    public static final int id_2131230792 = 2131230792;
    /**
     * This is a run of four blank finals. Adding a blank final anywhere in the class requires a
     * matching assignment in the static block, and removing one requires removing its assignment.
     * Otherwise compilation fails, because a static final must be assigned exactly once.
     */
    public static final int id_2131230796;
    public static final int id_2131230797;
    public static final int id_2131230798;
    public static final int id_2131230799;
    public static final int id_2131230801 = 2131230801;
    public static final int id_2131230802 = 2131230802;
    public static final int id_2131230803 = 2131230803;
    public static final int id_2131230804 = 2131230804;
    public static final int id_2131230808 = 2131230808;
    public static final int id_2131230809 = 2131230809;
    public static final int id_2131230811 = 2131230811;
    public static final int id_2131230812 = 2131230812;
    public static final int id_2131230821 = 2131230821;
    public static final int id_2131230822;
    public static final int id_2131230823;
    public static final int id_2131230824;
    public static final int id_2131230825 = 2131230825;
    public static final int id_2131230826 = 2131230826;
    public static final int id_2131230827;
    public static final int id_2131230828;
    public static final int id_2131230829;
    public static final int id_2131230830 = 2131230830;
    public static final int id_2131230831 = 2131230831;
    public static final int id_2131230839 = 2131230839;
    public static final int id_2131230840 = 2131230840;
    public static final int id_2131230841 = 2131230841;
    public static final int id_2131230842 = 2131230842;
    public static final int id_2131230844 = 2131230844;
    public static final int id_2131230846 = 2131230846;
    public static final int id_2131230848;
    public static final int id_2131230849;
    public static final int id_2131230850 = 2131230850;
    public static final int id_2131230852 = 2131230852;
    public static final int id_2131230857 = 2131230857;
    public static final int id_2131230859 = 2131230859;
    public static final int id_2131230860 = 2131230860;
    public static final int id_2131230861 = 2131230861;
    public static final int id_2131230862 = 2131230862;
    public static final int id_2131230863 = 2131230863;
    public static final int id_2131230864 = 2131230864;
    /**
     * Blank finals run from id_2131230865 to id_2131230876, with 2131230870 left out. That number
     * has no field at all, either literal or blank.
     */
    public static final int id_2131230865;
    public static final int id_2131230866;
    public static final int id_2131230867;
    public static final int id_2131230868;
    public static final int id_2131230869;
    public static final int id_2131230871;
    public static final int id_2131230872;
    public static final int id_2131230873;
    public static final int id_2131230874;
    public static final int id_2131230875;
    public static final int id_2131230876;
    /**
     * These three fields return to literal initializers and resolve at compile time in callers.
     * id_2131230883 just below does not.
     */
    public static final int id_2131230880 = 2131230880;
    public static final int id_2131230881 = 2131230881;
    public static final int id_2131230882 = 2131230882;
    public static final int id_2131230883;
    public static final int id_2131230884 = 2131230884;
    public static final int id_2131230889;
    public static final int id_2131230894;
    public static final int id_2131230897;
    public static final int id_2131230898 = 2131230898;
    public static final int id_2131230900 = 2131230900;
    public static final int id_2131230901;
    public static final int id_2131230905 = 2131230905;
    public static final int id_2131230906 = 2131230906;
    public static final int id_2131230907 = 2131230907;
    public static final int id_2131230908 = 2131230908;
    public static final int id_2131230910 = 2131230910;
    public static final int id_2131230911 = 2131230911;
    public static final int id_2131230912 = 2131230912;
    public static final int id_2131230913;
    public static final int id_2131230914;
    public static final int id_2131230915;
    public static final int id_2131230916;
    public static final int id_2131230922 = 2131230922;
    public static final int id_2131230924 = 2131230924;
    public static final int id_2131230925 = 2131230925;
    public static final int id_2131230926 = 2131230926;
    public static final int id_2131230930 = 2131230930;
    public static final int id_2131230935 = 2131230935;
    public static final int id_2131230936 = 2131230936;
    public static final int id_2131230937 = 2131230937;
    public static final int id_2131230938 = 2131230938;
    public static final int id_2131230939 = 2131230939;
    public static final int id_2131230940;
    public static final int id_2131230943 = 2131230943;
    public static final int id_2131230944 = 2131230944;
    public static final int id_2131230945 = 2131230945;
    public static final int id_2131230946 = 2131230946;
    public static final int id_2131230947;
    public static final int id_2131230948;
    public static final int id_2131230950;
    /**
     * In this stretch, blank finals and literal ones alternate. Only whether a declaration has an
     * initializer decides a field's kind; its position in the list has no effect.
     */
    public static final int id_2131230959;
    public static final int id_2131230960;
    public static final int id_2131230962;
    public static final int id_2131230963;
    public static final int id_2131230964 = 2131230964;
    public static final int id_2131230965 = 2131230965;
    public static final int id_2131230966 = 2131230966;
    public static final int id_2131230968;
    public static final int id_2131230970;
    public static final int id_2131230971 = 2131230971;
    public static final int id_2131230972 = 2131230972;
    public static final int id_2131230973 = 2131230973;
    public static final int id_2131230974 = 2131230974;
    public static final int id_2131230975 = 2131230975;
    public static final int id_2131230978 = 2131230978;
    public static final int id_2131230981 = 2131230981;
    public static final int id_2131230982 = 2131230982;
    public static final int id_2131230983 = 2131230983;
    public static final int id_2131230984 = 2131230984;
    public static final int id_2131230986 = 2131230986;
    public static final int id_2131230987 = 2131230987;
    public static final int id_2131230988 = 2131230988;
    public static final int id_2131230989 = 2131230989;
    public static final int id_2131230990 = 2131230990;
    public static final int id_2131230991 = 2131230991;
    public static final int id_2131230993 = 2131230993;
    public static final int id_2131230994 = 2131230994;
    public static final int id_2131230995 = 2131230995;
    public static final int id_2131230996 = 2131230996;
    public static final int id_2131230997 = 2131230997;
    /**
     * Three consecutive blank finals are followed by two more after a gap. The numbers 2131231001
     * through 2131231005 have no field.
     */
    public static final int id_2131230998;
    public static final int id_2131230999;
    public static final int id_2131231000;
    public static final int id_2131231006;
    public static final int id_2131231007;
    public static final int id_2131231008 = 2131231008;
    public static final int id_2131231010 = 2131231010;
    public static final int id_2131231014 = 2131231014;
    public static final int id_2131231015 = 2131231015;
    public static final int id_2131231016 = 2131231016;
    public static final int id_2131231017 = 2131231017;
    public static final int id_2131231018 = 2131231018;
    public static final int id_2131231019 = 2131231019;
    public static final int id_2131231020 = 2131231020;
    public static final int id_2131231021 = 2131231021;
    public static final int id_2131231022 = 2131231022;
    public static final int id_2131231024 = 2131231024;
    public static final int id_2131231025 = 2131231025;
    public static final int id_2131231027 = 2131231027;
    public static final int id_2131231028 = 2131231028;
    /**
     * These are four blank finals in sequence. The static block assigns them in the same order.
     */
    public static final int id_2131231029;
    public static final int id_2131231030;
    public static final int id_2131231031;
    public static final int id_2131231032;
    public static final int id_2131231034 = 2131231034;
    public static final int id_2131231035 = 2131231035;
    public static final int id_2131231036 = 2131231036;
    public static final int id_2131231037 = 2131231037;
    public static final int id_2131231038 = 2131231038;
    public static final int id_2131231039 = 2131231039;
    public static final int id_2131231040 = 2131231040;
    public static final int id_2131231041 = 2131231041;
    public static final int id_2131231042 = 2131231042;
    public static final int id_2131231043 = 2131231043;
    public static final int id_2131231044 = 2131231044;
    public static final int id_2131231045 = 2131231045;
    public static final int id_2131231049 = 2131231049;
    public static final int id_2131231050 = 2131231050;
    /**
     * This is a mixed run. 2131231051, 2131231053, 2131231054 and 2131231056 are blank finals,
     * 2131231055 has a literal, and 2131231052 has no field.
     */
    public static final int id_2131231051;
    public static final int id_2131231053;
    public static final int id_2131231054;
    public static final int id_2131231055 = 2131231055;
    public static final int id_2131231056;
    public static final int id_2131231057 = 2131231057;
    public static final int id_2131231058 = 2131231058;
    public static final int id_2131231062 = 2131231062;
    public static final int id_2131231063 = 2131231063;
    public static final int id_2131231066 = 2131231066;
    public static final int id_2131231067 = 2131231067;
    public static final int id_2131231068;
    public static final int id_2131231069 = 2131231069;
    public static final int id_2131231071;
    public static final int id_2131231072 = 2131231072;
    public static final int id_2131231074 = 2131231074;
    public static final int id_2131231075 = 2131231075;
    public static final int id_2131231076 = 2131231076;
    public static final int id_2131231078 = 2131231078;
    public static final int id_2131231079 = 2131231079;
    public static final int id_2131231083;
    public static final int id_2131231086 = 2131231086;
    /**
     * The last and highest value in the table, 2131231087, is a literal constant. The table
     * therefore spans 2131230726 through 2131231087, well inside the int range.
     */
    public static final int id_2131231087 = 2131231087;

    static {
        // This block assigns every blank final of the class, in the same ascending order as the
        // declarations above. It runs once, after the field initializers, when the class is
        // initialized. Reads of the literal fields are inlined, so initialization may happen as
        // late as the first read of a blank field. No statement reads another field, so reordering
        // them would not change any value.
        id_2131230748 = 2131230748;
        id_2131230759 = 2131230759;
        id_2131230764 = 2131230764;
        id_2131230765 = 2131230765;
        id_2131230769 = 2131230769;
        id_2131230770 = 2131230770;
        id_2131230778 = 2131230778;
        id_2131230779 = 2131230779;
        id_2131230787 = 2131230787;
        id_2131230796 = 2131230796;
        id_2131230797 = 2131230797;
        id_2131230798 = 2131230798;
        id_2131230799 = 2131230799;
        id_2131230822 = 2131230822;
        id_2131230823 = 2131230823;
        id_2131230824 = 2131230824;
        id_2131230827 = 2131230827;
        id_2131230828 = 2131230828;
        id_2131230829 = 2131230829;
        id_2131230848 = 2131230848;
        id_2131230849 = 2131230849;
        id_2131230865 = 2131230865;
        id_2131230866 = 2131230866;
        id_2131230867 = 2131230867;
        id_2131230868 = 2131230868;
        id_2131230869 = 2131230869;
        id_2131230871 = 2131230871;
        id_2131230872 = 2131230872;
        id_2131230873 = 2131230873;
        id_2131230874 = 2131230874;
        id_2131230875 = 2131230875;
        id_2131230876 = 2131230876;
        id_2131230883 = 2131230883;
        id_2131230889 = 2131230889;
        id_2131230894 = 2131230894;
        id_2131230897 = 2131230897;
        id_2131230901 = 2131230901;
        id_2131230913 = 2131230913;
        id_2131230914 = 2131230914;
        id_2131230915 = 2131230915;
        id_2131230916 = 2131230916;
        id_2131230940 = 2131230940;
        id_2131230947 = 2131230947;
        id_2131230948 = 2131230948;
        id_2131230950 = 2131230950;
        id_2131230959 = 2131230959;
        id_2131230960 = 2131230960;
        id_2131230962 = 2131230962;
        id_2131230963 = 2131230963;
        id_2131230968 = 2131230968;
        id_2131230970 = 2131230970;
        id_2131230998 = 2131230998;
        id_2131230999 = 2131230999;
        id_2131231000 = 2131231000;
        id_2131231006 = 2131231006;
        id_2131231007 = 2131231007;
        id_2131231029 = 2131231029;
        id_2131231030 = 2131231030;
        id_2131231031 = 2131231031;
        id_2131231032 = 2131231032;
        id_2131231051 = 2131231051;
        id_2131231053 = 2131231053;
        id_2131231054 = 2131231054;
        id_2131231056 = 2131231056;
        id_2131231068 = 2131231068;
        id_2131231071 = 2131231071;
        // After this last assignment, every blank final has its value. Under the JVM's
        // class-initialization locking, other threads that touch the class wait until this point
        // before they see it initialized.
        id_2131231083 = 2131231083;
    }

    /**
     * The constructor is private with an empty body. It replaces the implicit public constructor,
     * so the type cannot be instantiated from outside.
     */
    private R$id() {
    }
}
