/*
 * Holds 175 public constant int arrays, each a fixed list of identifiers. The static initializer
 * builds them once, when the class is first initialized, and after that they are only read. Each
 * blank final field declared above is assigned exactly once in the static block, in the same order
 * as the declarations. Within every array the values ascend. Many arrays overlap, so one
 * identifier can sit at different positions in different arrays.
 */
package app.res.attrs;

/**
 * Declared final so it cannot be subclassed. It holds no instance state, so all access goes
 * through the static fields.
 */
public final class StyleableAttrs {

  /**
   * The final modifier fixes only the reference. Element values stay writable through the field,
   * and every reader shares the one array object, so writing an element here would be seen by all
   * readers. Readers that pick values by index depend on the current order: inserting a value
   * shifts the index of every value after it.
   */
  public static final int[] attrIdsSet001;      // #001 (2)
  public static final int[] attrIdsSet002;      // #002 (29)
  public static final int[] attrIdsSet003;      // #003 (1)
  public static final int[] attrIdsSet004;      // #004 (1)
  /**
   * Like four other fields here, this one is assigned an array of length zero, not null. A loop
   * over it runs zero times, and reading any index throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] attrIdsSet005;      // #005 (0)
  public static final int[] attrIdsSet006;      // #006 (6)
  public static final int[] attrIdsSet007;      // #007 (2)
  public static final int[] attrIdsSet008;      // #008 (8)
  public static final int[] attrIdsSet009;      // #009 (6)
  public static final int[] attrIdsSet010;      // #010 (2)
  public static final int[] attrIdsSet011;      // #011 (4)
  public static final int[] attrIdsSet012;      // #012 (9)
  public static final int[] attrIdsSet013;      // #013 (4)
  public static final int[] attrIdsSet014;      // #014 (3)
  public static final int[] attrIdsSet015;      // #015 (0)
  public static final int[] attrIdsSet016;      // #016 (4)
  public static final int[] attrIdsSet017;      // #017 (4)
  public static final int[] attrIdsSet018;      // #018 (7)
  public static final int[] attrIdsSet019;      // #019 (22)
  /**
   * With 127 values, this is the longest array in the class, ahead of attrIdsSet043 at 124 and
   * attrIdsSet048 at 122.
   */
  public static final int[] attrIdsSet020;      // #020 (127)
  public static final int[] attrIdsSet021;      // #021 (12)
  public static final int[] attrIdsSet022;      // #022 (9)
  public static final int[] attrIdsSet023;      // #023 (17)
  public static final int[] attrIdsSet024;      // #024 (3)
  public static final int[] attrIdsSet025;      // #025 (24)
  public static final int[] attrIdsSet026;      // #026 (1)
  public static final int[] attrIdsSet027;      // #027 (2)
  public static final int[] attrIdsSet028;      // #028 (13)
  public static final int[] attrIdsSet029;      // #029 (10)
  public static final int[] attrIdsSet030;      // #030 (4)
  public static final int[] attrIdsSet031;      // #031 (42)
  public static final int[] attrIdsSet032;      // #032 (7)
  public static final int[] attrIdsSet033;      // #033 (3)
  public static final int[] attrIdsSet034;      // #034 (18)
  public static final int[] attrIdsSet035;      // #035 (22)
  public static final int[] attrIdsSet036;      // #036 (2)
  public static final int[] attrIdsSet037;      // #037 (3)
  public static final int[] attrIdsSet038;      // #038 (24)
  public static final int[] attrIdsSet039;      // #039 (2)
  public static final int[] attrIdsSet040;      // #040 (5)
  public static final int[] attrIdsSet041;      // #041 (32)
  public static final int[] attrIdsSet042;      // #042 (4)
  public static final int[] attrIdsSet043;      // #043 (124)
  public static final int[] attrIdsSet044;      // #044 (115)
  public static final int[] attrIdsSet045;      // #045 (4)
  public static final int[] attrIdsSet046;      // #046 (2)
  public static final int[] attrIdsSet047;      // #047 (108)
  public static final int[] attrIdsSet048;      // #048 (122)
  public static final int[] attrIdsSet049;      // #049 (2)
  public static final int[] attrIdsSet050;      // #050 (7)
  public static final int[] attrIdsSet051;      // #051 (11)
  public static final int[] attrIdsSet052;      // #052 (8)
  public static final int[] attrIdsSet053;      // #053 (1)
  public static final int[] attrIdsSet054;      // #054 (7)
  public static final int[] attrIdsSet055;      // #055 (2)
  public static final int[] attrIdsSet056;      // #056 (5)
  public static final int[] attrIdsSet057;      // #057 (17)
  public static final int[] attrIdsSet058;      // #058 (1)
  public static final int[] attrIdsSet059;      // #059 (2)
  public static final int[] attrIdsSet060;      // #060 (7)
  public static final int[] attrIdsSet061;      // #061 (10)
  public static final int[] attrIdsSet062;      // #062 (3)
  public static final int[] attrIdsSet063;      // #063 (3)
  public static final int[] attrIdsSet064;      // #064 (2)
  public static final int[] attrIdsSet065;      // #065 (1)
  public static final int[] attrIdsSet066;      // #066 (12)
  public static final int[] attrIdsSet067;      // #067 (2)
  public static final int[] attrIdsSet068;      // #068 (3)
  public static final int[] attrIdsSet069;      // #069 (14)
  public static final int[] attrIdsSet070;      // #070 (7)
  public static final int[] attrIdsSet071;      // #071 (19)
  public static final int[] attrIdsSet072;      // #072 (21)
  /**
   * Three consecutive fields, 073 through 075, all receive separate empty arrays. Because they are
   * distinct objects, comparing them with == gives false even though their contents are equal.
   */
  public static final int[] attrIdsSet073;      // #073 (0)
  public static final int[] attrIdsSet074;      // #074 (0)
  public static final int[] attrIdsSet075;      // #075 (0)
  public static final int[] attrIdsSet076;      // #076 (12)
  public static final int[] attrIdsSet077;      // #077 (21)
  public static final int[] attrIdsSet078;      // #078 (13)
  public static final int[] attrIdsSet079;      // #079 (76)
  public static final int[] attrIdsSet080;      // #080 (9)
  public static final int[] attrIdsSet081;      // #081 (4)
  public static final int[] attrIdsSet082;      // #082 (2)
  public static final int[] attrIdsSet083;      // #083 (2)
  public static final int[] attrIdsSet084;      // #084 (4)
  public static final int[] attrIdsSet085;      // #085 (6)
  public static final int[] attrIdsSet086;      // #086 (6)
  public static final int[] attrIdsSet087;      // #087 (22)
  public static final int[] attrIdsSet088;      // #088 (4)
  public static final int[] attrIdsSet089;      // #089 (10)
  public static final int[] attrIdsSet090;      // #090 (10)
  public static final int[] attrIdsSet091;      // #091 (13)
  public static final int[] attrIdsSet092;      // #092 (11)
  public static final int[] attrIdsSet093;      // #093 (2)
  public static final int[] attrIdsSet094;      // #094 (5)
  public static final int[] attrIdsSet095;      // #095 (2)
  public static final int[] attrIdsSet096;      // #096 (2)
  public static final int[] attrIdsSet097;      // #097 (6)
  public static final int[] attrIdsSet098;      // #098 (3)
  public static final int[] attrIdsSet099;      // #099 (3)
  public static final int[] attrIdsSet100;      // #100 (2)
  public static final int[] attrIdsSet101;      // #101 (5)
  public static final int[] attrIdsSet102;      // #102 (6)
  public static final int[] attrIdsSet103;      // #103 (23)
  public static final int[] attrIdsSet104;      // #104 (9)
  public static final int[] attrIdsSet105;      // #105 (6)
  public static final int[] attrIdsSet106;      // #106 (10)
  public static final int[] attrIdsSet107;      // #107 (8)
  public static final int[] attrIdsSet108;      // #108 (2)
  public static final int[] attrIdsSet109;      // #109 (25)
  public static final int[] attrIdsSet110;      // #110 (6)
  public static final int[] attrIdsSet111;      // #111 (2)
  public static final int[] attrIdsSet112;      // #112 (3)
  public static final int[] attrIdsSet113;      // #113 (6)
  public static final int[] attrIdsSet114;      // #114 (5)
  public static final int[] attrIdsSet115;      // #115 (14)
  public static final int[] attrIdsSet116;      // #116 (5)
  public static final int[] attrIdsSet117;      // #117 (35)
  public static final int[] attrIdsSet118;      // #118 (12)
  public static final int[] attrIdsSet119;      // #119 (2)
  public static final int[] attrIdsSet120;      // #120 (19)
  public static final int[] attrIdsSet121;      // #121 (3)
  public static final int[] attrIdsSet122;      // #122 (1)
  public static final int[] attrIdsSet123;      // #123 (2)
  public static final int[] attrIdsSet124;      // #124 (5)
  public static final int[] attrIdsSet125;      // #125 (1)
  public static final int[] attrIdsSet126;      // #126 (2)
  public static final int[] attrIdsSet127;      // #127 (2)
  public static final int[] attrIdsSet128;      // #128 (12)
  public static final int[] attrIdsSet129;      // #129 (2)
  public static final int[] attrIdsSet130;      // #130 (1)
  public static final int[] attrIdsSet131;      // #131 (1)
  public static final int[] attrIdsSet132;      // #132 (12)
  public static final int[] attrIdsSet133;      // #133 (27)
  public static final int[] attrIdsSet134;      // #134 (24)
  public static final int[] attrIdsSet135;      // #135 (10)
  public static final int[] attrIdsSet136;      // #136 (11)
  public static final int[] attrIdsSet137;      // #137 (8)
  public static final int[] attrIdsSet138;      // #138 (45)
  public static final int[] attrIdsSet139;      // #139 (23)
  public static final int[] attrIdsSet140;      // #140 (25)
  public static final int[] attrIdsSet141;      // #141 (37)
  public static final int[] attrIdsSet142;      // #142 (2)
  public static final int[] attrIdsSet143;      // #143 (3)
  public static final int[] attrIdsSet144;      // #144 (10)
  public static final int[] attrIdsSet145;      // #145 (5)
  public static final int[] attrIdsSet146;      // #146 (2)
  public static final int[] attrIdsSet147;      // #147 (6)
  public static final int[] attrIdsSet148;      // #148 (1)
  public static final int[] attrIdsSet149;      // #149 (1)
  public static final int[] attrIdsSet150;      // #150 (6)
  public static final int[] attrIdsSet151;      // #151 (14)
  public static final int[] attrIdsSet152;      // #152 (1)
  public static final int[] attrIdsSet153;      // #153 (8)
  public static final int[] attrIdsSet154;      // #154 (3)
  public static final int[] attrIdsSet155;      // #155 (27)
  public static final int[] attrIdsSet156;      // #156 (2)
  public static final int[] attrIdsSet157;      // #157 (16)
  public static final int[] attrIdsSet158;      // #158 (14)
  public static final int[] attrIdsSet159;      // #159 (1)
  public static final int[] attrIdsSet160;      // #160 (72)
  public static final int[] attrIdsSet161;      // #161 (3)
  public static final int[] attrIdsSet162;      // #162 (30)
  public static final int[] attrIdsSet163;      // #163 (8)
  public static final int[] attrIdsSet164;      // #164 (12)
  public static final int[] attrIdsSet165;      // #165 (11)
  public static final int[] attrIdsSet166;      // #166 (5)
  public static final int[] attrIdsSet167;      // #167 (5)
  public static final int[] attrIdsSet168;      // #168 (3)
  public static final int[] attrIdsSet169;      // #169 (1)
  public static final int[] attrIdsSet170;      // #170 (3)
  public static final int[] attrIdsSet171;      // #171 (15)
  public static final int[] attrIdsSet172;      // #172 (1)
  public static final int[] attrIdsSet173;      // #173 (6)
  public static final int[] attrIdsSet174;      // #174 (3)
  /**
   * Last declared field. A new field must get exactly one assignment in the static block below, or
   * the class fails to compile.
   */
  public static final int[] attrIdsSet175;      // #175 (13)

  static {
    // Holds 2130969119 and 2130969125. The values between them belong to other arrays: 2130969121,
    // 2130969123 and 2130969124 are in attrIdsSet033, and 2130969122 is in attrIdsSet082. So
    // membership cannot be tested as a numeric range.
    attrIdsSet001 = new int[]{                          // #001  (2)
      2130969119, 2130969125
    };
    // The run 2130968861 through 2130968866 also appears in attrIdsSet162, together with
    // 2130969272, 2130969485, 2130969724 and 2130969860, making ten shared values. Positions
    // differ between the two: 2130968861 is at index 3 here but at index 5 in attrIdsSet162, where
    // two smaller values come first.
    attrIdsSet002 = new int[]{                          // #002 (29)
      2130968645, 2130968652, 2130968653, 2130968861, 2130968862, 2130968863,
      2130968864, 2130968865, 2130968866, 2130968910, 2130968929, 2130968930,
      2130968961, 2130969081, 2130969089, 2130969095, 2130969096, 2130969100,
      2130969118, 2130969147, 2130969272, 2130969408, 2130969485, 2130969494,
      2130969495, 2130969724, 2130969728, 2130969860, 2130969874
    };
    // The single value 16842931 is also the first element of attrIdsSet050, attrIdsSet081 and
    // attrIdsSet117. In this array the only valid index is 0.
    attrIdsSet003 = new int[]{                          // #003  (1)
      16842931
    };
    // The single value 16843071 also appears in attrIdsSet028 (at index 0), attrIdsSet043,
    // attrIdsSet044, attrIdsSet047, attrIdsSet048, attrIdsSet160 and attrIdsSet163.
    attrIdsSet004 = new int[]{                          // #004  (1)
      16843071
    };
    // The first of five empty arrays (005, 015, 073, 074, 075). Each has length 0.
    attrIdsSet005 = new int[]{                          // #005  (0)
    };
    // Five of these six values also occur in attrIdsSet002; only 2130968796 does not. The shared
    // values sit at other indices there. For example, 2130969081 is at index 3 here and at index
    // 13 in attrIdsSet002.
    attrIdsSet006 = new int[]{                          // #006  (6)
      2130968645, 2130968652, 2130968796, 2130969081, 2130969728, 2130969874
    };
    attrIdsSet007 = new int[]{                          // #007  (2)
      2130968988, 2130969126
    };
    // In arrays that mix small and large values, ascending order places the values near 16.8
    // million before those above 2.13 billion. Here that is 16842994 at index 0, followed by seven
    // large values.
    attrIdsSet008 = new int[]{                          // #008  (8)
      16842994, 2130968713, 2130968716, 2130969261, 2130969262, 2130969398,
      2130969564, 2130969572
    };
    // Same six values, in the same order, as attrIdsSet147. They are two separate array objects,
    // so a write to one is not seen in the other.
    attrIdsSet009 = new int[]{                          // #009  (6)
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    // 16843161 is at index 1 here, at index 0 in attrIdsSet011, and is the only element of
    // attrIdsSet148. The same identifier therefore has three different positions across these
    // arrays.
    attrIdsSet010 = new int[]{                          // #010  (2)
      16842960, 16843161
    };
    attrIdsSet011 = new int[]{                          // #011  (4)
      16843161, 16843849, 16843850, 16843851
    };
    // Mixes three small values with six large ones, and includes 2130968961, which also appears in
    // attrIdsSet053 and in at least nine other arrays.
    attrIdsSet012 = new int[]{                          // #012  (9)
      16842964, 16843919, 16844096, 2130968961, 2130968989, 2130969250,
      2130969251, 2130969252, 2130969714
    };
    // The gap in this run, 2130969707 through 2130969709, is filled elsewhere: 2130969707 is in
    // attrIdsSet091, and 2130969708 and 2130969709 make up attrIdsSet093.
    attrIdsSet013 = new int[]{                          // #013  (4)
      2130969705, 2130969706, 2130969710, 2130969711
    };
    // Three consecutive values, 2130969244 through 2130969246.
    attrIdsSet014 = new int[]{                          // #014  (3)
      2130969244, 2130969245, 2130969246
    };
    // Second empty array. It has length zero, not null.
    attrIdsSet015 = new int[]{                          // #015  (0)
    };
    attrIdsSet016 = new int[]{                          // #016  (4)
      16843033, 2130969591, 2130969857, 2130969858
    };
    // The run 2130969852 through 2130969854 continues on from attrIdsSet139's 2130969849 through
    // 2130969851, and attrIdsSet139 also holds the next value, 2130969855.
    attrIdsSet017 = new int[]{                          // #017  (4)
      16843074, 2130969852, 2130969853, 2130969854
    };
    // All seven values are small. The first, 16842804, also starts attrIdsSet019, attrIdsSet031,
    // attrIdsSet099, attrIdsSet132, attrIdsSet133, attrIdsSet161 and attrIdsSet163.
    attrIdsSet018 = new int[]{                          // #018  (7)
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    // Its last four values, 2130969057, 2130969066, 2130969771 and 2130969826, are also the last
    // four of attrIdsSet157, where they sit at indices 12 to 15 instead of 18 to 21 here.
    attrIdsSet019 = new int[]{                          // #019 (22)
      16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643,
      2130968942, 2130968943, 2130968944, 2130968945, 2130968947, 2130968948,
      2130968949, 2130968950, 2130968965, 2130969021, 2130969057, 2130969066,
      2130969173, 2130969254, 2130969771, 2130969826
    };
    // The values missing from its runs turn up in other arrays. 2130968578 through 2130968590 is
    // followed by a skip of 2130968591, which is in attrIdsSet103. Later, 2130968611 and
    // 2130968613 are also in attrIdsSet103, 2130968612 is in attrIdsSet144 and 2130968615 is in
    // attrIdsSet023. The array ends with ten consecutive values, 2130969990 through 2130969999.
    attrIdsSet020 = new int[]{                          // #020 (127)
      16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
      2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
      2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594,
      2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
      2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
      2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968616,
      2130968617, 2130968618, 2130968619, 2130968637, 2130968685, 2130968704,
      2130968705, 2130968706, 2130968707, 2130968708, 2130968717, 2130968718,
      2130968744, 2130968755, 2130968809, 2130968810, 2130968811, 2130968813,
      2130968814, 2130968815, 2130968816, 2130968835, 2130968837, 2130968847,
      2130968876, 2130968926, 2130968927, 2130968928, 2130968932, 2130968937,
      2130968954, 2130968955, 2130968958, 2130968959, 2130968960, 2130969095,
      2130969111, 2130969257, 2130969258, 2130969259, 2130969260, 2130969263,
      2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
      2130969270, 2130969271, 2130969439, 2130969440, 2130969441, 2130969484,
      2130969486, 2130969503, 2130969505, 2130969506, 2130969507, 2130969533,
      2130969534, 2130969535, 2130969536, 2130969582, 2130969583, 2130969735,
      2130969794, 2130969796, 2130969797, 2130969798, 2130969800, 2130969801,
      2130969802, 2130969803, 2130969814, 2130969815, 2130969913, 2130969914,
      2130969916, 2130969917, 2130969970, 2130969990, 2130969991, 2130969992,
      2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998,
      2130969999
    };
    // Its last two values, 2130969968 and 2130969969, continue a sequence split across arrays:
    // 2130969966 is in attrIdsSet092, attrIdsSet095 and attrIdsSet152, and 2130969967 is in
    // attrIdsSet126.
    attrIdsSet021 = new int[]{                          // #021 (12)
      2130968646, 2130968656, 2130968657, 2130968659, 2130968660, 2130968661,
      2130969097, 2130969098, 2130969329, 2130969414, 2130969968, 2130969969
    };
    // The values 2130969925 through 2130969933 are spread over three arrays. This one holds 925,
    // 928 and 933, attrIdsSet139 holds 925, 926, 927 and 932, and attrIdsSet097 holds 929 through
    // 931. 2130969925 is the only one shared between two of them.
    attrIdsSet022 = new int[]{                          // #022  (9)
      16843065, 2130969086, 2130969120, 2130969342, 2130969557, 2130969559,
      2130969925, 2130969928, 2130969933
    };
    // Contains the seven consecutive values 2130969007 through 2130969013, plus 2130968615, the
    // value that the run in attrIdsSet020 skips.
    attrIdsSet023 = new int[]{                          // #023 (17)
      2130968615, 2130968654, 2130968961, 2130969007, 2130969008, 2130969009,
      2130969010, 2130969011, 2130969012, 2130969013, 2130969090, 2130969338,
      2130969407, 2130969428, 2130969430, 2130969431, 2130969518
    };
    attrIdsSet024 = new int[]{                          // #024  (3)
      16843072, 2130968851, 2130969141
    };
    // Contains every value of attrIdsSet070. They appear here at indices 14 to 20 (2130969277 to
    // 2130969434), while in attrIdsSet070 they fill indices 0 to 6. The array ends with the pair
    // 2130969544 and 2130969552.
    attrIdsSet025 = new int[]{                          // #025 (24)
      16843039, 16843040, 16843840, 2130968654, 2130968668, 2130968669,
      2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676,
      2130968677, 2130969074, 2130969277, 2130969278, 2130969279, 2130969428,
      2130969430, 2130969431, 2130969434, 2130969544, 2130969552, 2130969556
    };
    attrIdsSet026 = new int[]{                          // #026  (1)
      2130968620
    };
    attrIdsSet027 = new int[]{                          // #027  (2)
      2130969501, 2130969555
    };
    // Its five large values 2130968867, 868, 870, 871 and 873 all lie within attrIdsSet136's run
    // of 2130968867 through 2130968873, which also contains 869 and 872.
    attrIdsSet028 = new int[]{                          // #028 (13)
      16843071, 16843072, 2130968721, 2130968722, 2130968723, 2130968725,
      2130968726, 2130968727, 2130968867, 2130968868, 2130968870, 2130968871,
      2130968873
    };
    // Ten consecutive values, 2130968729 through 2130968738, with no gaps.
    attrIdsSet029 = new int[]{                          // #029 (10)
      2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734,
      2130968735, 2130968736, 2130968737, 2130968738
    };
    attrIdsSet030 = new int[]{                          // #030  (4)
      16843016, 2130968741, 2130968742, 2130968743
    };
    // The first seven of its 42 values are small. Near the end it holds the pair 2130969544 and
    // 2130969552, which recurs in many arrays and alone makes up attrIdsSet096.
    attrIdsSet031 = new int[]{                          // #031 (42)
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
      2130968747, 2130968748, 2130968752, 2130968753, 2130968756, 2130968757,
      2130968758, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764,
      2130968765, 2130968766, 2130968771, 2130968772, 2130968773, 2130968775,
      2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794,
      2130968795, 2130968977, 2130969087, 2130969101, 2130969105, 2130969520,
      2130969544, 2130969552, 2130969561, 2130969816, 2130969831
    };
    // Shares 2130969537 and 2130969574 with attrIdsSet088. 2130969573 is found only here of the
    // two.
    attrIdsSet032 = new int[]{                          // #032  (7)
      2130968746, 2130968767, 2130968768, 2130968769, 2130969537, 2130969573,
      2130969574
    };
    attrIdsSet033 = new int[]{                          // #033  (3)
      2130969121, 2130969123, 2130969124
    };
    // Shares 17 values with attrIdsSet035. 2130969641 is found only here, and attrIdsSet035 adds
    // 611, 645, 646, 648 and 649. Because 2130969611 comes early in attrIdsSet035, 2130969622 sits
    // at index 8 here but at index 9 there.
    attrIdsSet034 = new int[]{                          // #034 (18)
      2130969592, 2130969593, 2130969597, 2130969598, 2130969599, 2130969600,
      2130969601, 2130969602, 2130969622, 2130969635, 2130969638, 2130969639,
      2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969647
    };
    attrIdsSet035 = new int[]{                          // #035 (22)
      2130969592, 2130969593, 2130969597, 2130969598, 2130969599, 2130969600,
      2130969601, 2130969602, 2130969611, 2130969622, 2130969635, 2130969638,
      2130969639, 2130969640, 2130969642, 2130969643, 2130969644, 2130969645,
      2130969646, 2130969647, 2130969648, 2130969649
    };
    // The values 2130968785 through 2130968788 are split: 785 and 788 are here, 786 is in
    // attrIdsSet037 and 787 is in attrIdsSet100.
    attrIdsSet036 = new int[]{                          // #036  (2)
      2130968785, 2130968788
    };
    attrIdsSet037 = new int[]{                          // #037  (3)
      2130968786, 2130969309, 2130969538
    };
    // Contains the run 2130968991 through 2130968998, and 2130969860, which also appears in
    // attrIdsSet002 and attrIdsSet162.
    attrIdsSet038 = new int[]{                          // #038 (24)
      2130968800, 2130968801, 2130968802, 2130968874, 2130968991, 2130968992,
      2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998,
      2130969006, 2130969068, 2130969332, 2130969527, 2130969529, 2130969715,
      2130969860, 2130969862, 2130969863, 2130969870, 2130969873, 2130969912
    };
    attrIdsSet039 = new int[]{                          // #039  (2)
      2130969182, 2130969183
    };
    // 16843173 at index 0 also opens attrIdsSet067 and appears in attrIdsSet114.
    attrIdsSet040 = new int[]{                          // #040  (5)
      16843173, 16843551, 16844359, 2130968621, 2130969169
    };
    // Holds 2130969878 through 2130969898 (21 values), skips 2130969899, then holds 2130969900
    // through 2130969910 (11 values), giving 32. attrIdsSet140 includes 2130969899. attrIdsSet134
    // adds 2130969875 through 2130969877, which this array lacks.
    attrIdsSet041 = new int[]{                          // #041 (32)
      2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883,
      2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889,
      2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895,
      2130969896, 2130969897, 2130969898, 2130969900, 2130969901, 2130969902,
      2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908,
      2130969909, 2130969910
    };
    // Three of its four values, 16843015, 2130968710 and 2130968719, also appear in attrIdsSet092.
    // 2130968720 does not.
    attrIdsSet042 = new int[]{                          // #042  (4)
      16843015, 2130968710, 2130968719, 2130968720
    };
    // Its first 34 values (indices 0 to 33) match attrIdsSet047 exactly. At index 34 this array
    // has 2130968857 and attrIdsSet047 has 2130968941. Every value of attrIdsSet124 also appears
    // here.
    attrIdsSet043 = new int[]{                          // #043 (124)
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
      16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624,
      2130968627, 2130968663, 2130968664, 2130968665, 2130968740, 2130968856,
      2130968857, 2130968941, 2130969037, 2130969038, 2130969039, 2130969040,
      2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
      2130969047, 2130969048, 2130969049, 2130969051, 2130969052, 2130969053,
      2130969054, 2130969055, 2130969076, 2130969184, 2130969185, 2130969186,
      2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
      2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
      2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
      2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
      2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
      2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
      2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
      2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
      2130969236, 2130969237, 2130969238, 2130969239, 2130969242, 2130969249,
      2130969392, 2130969393, 2130969447, 2130969477, 2130969482, 2130969496,
      2130969497, 2130969498, 2130969936, 2130969938, 2130969940, 2130969975
    };
    // Unlike attrIdsSet043, it contains 16842998, so 16842999 moves up one index, and it also
    // contains the run 16842965 through 16842969.
    attrIdsSet044 = new int[]{                          // #044 (115)
      16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
      16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
      16843702, 16843840, 16844091, 16844092, 2130968663, 2130968664,
      2130968665, 2130968740, 2130968778, 2130968779, 2130968780, 2130968781,
      2130968782, 2130968853, 2130968856, 2130968857, 2130969037, 2130969038,
      2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044,
      2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969051,
      2130969052, 2130969053, 2130969054, 2130969055, 2130969076, 2130969176,
      2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
      2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
      2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
      2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
      2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
      2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
      2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
      2130969226, 2130969227, 2130969228, 2130969229, 2130969231, 2130969232,
      2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
      2130969239, 2130969242, 2130969243, 2130969249
    };
    // Four consecutive values, 2130969509 through 2130969512.
    attrIdsSet045 = new int[]{                          // #045  (4)
      2130969509, 2130969510, 2130969511, 2130969512
    };
    attrIdsSet046 = new int[]{                          // #046  (2)
      2130968859, 2130969481
    };
    // Starts like attrIdsSet043 but leaves out values such as 2130968857 and 2130969187 through
    // 2130969189. It also contains 2130969394, which attrIdsSet043 lacks. So neither array
    // contains the other.
    attrIdsSet047 = new int[]{                          // #047 (108)
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
      16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624,
      2130968627, 2130968663, 2130968664, 2130968665, 2130968740, 2130968856,
      2130968941, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041,
      2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047,
      2130969048, 2130969049, 2130969051, 2130969052, 2130969053, 2130969054,
      2130969055, 2130969076, 2130969184, 2130969185, 2130969186, 2130969190,
      2130969194, 2130969195, 2130969196, 2130969199, 2130969200, 2130969201,
      2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
      2130969208, 2130969209, 2130969210, 2130969213, 2130969218, 2130969219,
      2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
      2130969228, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234,
      2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969242,
      2130969249, 2130969392, 2130969393, 2130969394, 2130969447, 2130969477,
      2130969482, 2130969496, 2130969497, 2130969498, 2130969936, 2130969938,
      2130969940, 2130969975
    };
    // Inserts 16843189 and 16843190 after 16843072, so 16843551 sits at index 15 here compared
    // with index 13 in attrIdsSet043. Any index-based reader must use this array's own positions.
    attrIdsSet048 = new int[]{                          // #048 (122)
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
      16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
      16843840, 2130968624, 2130968627, 2130968663, 2130968664, 2130968665,
      2130968740, 2130968852, 2130968856, 2130968857, 2130968925, 2130968941,
      2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042,
      2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048,
      2130969049, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055,
      2130969076, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
      2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
      2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
      2130969201, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
      2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
      2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
      2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969226,
      2130969227, 2130969228, 2130969229, 2130969231, 2130969232, 2130969233,
      2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
      2130969242, 2130969249, 2130969392, 2130969393, 2130969447, 2130969477,
      2130969482, 2130969498, 2130969938, 2130969940
    };
    attrIdsSet049 = new int[]{                          // #049  (2)
      2130969168, 2130969713
    };
    // Its large values 2130969230, 2130969240 and 2130969241 are exactly the values the runs in
    // attrIdsSet043 skip between 2130969229 and 2130969231 and between 2130969239 and 2130969242.
    attrIdsSet050 = new int[]{                          // #050  (7)
      16842931, 2130969179, 2130969180, 2130969181, 2130969230, 2130969240,
      2130969241
    };
    // Holds 2130968904 through 2130968913 except 2130968910, which is in attrIdsSet002.
    attrIdsSet051 = new int[]{                          // #051 (11)
      2130968635, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908,
      2130968909, 2130968911, 2130968912, 2130968913, 2130969340
    };
    attrIdsSet052 = new int[]{                          // #052  (8)
      2130968632, 2130968633, 2130968662, 2130968808, 2130968946, 2130969073,
      2130969581, 2130969837
    };
    // Single element 2130968961. The same value appears in attrIdsSet002, attrIdsSet012,
    // attrIdsSet023, attrIdsSet054, attrIdsSet057, attrIdsSet087, attrIdsSet115, attrIdsSet117,
    // attrIdsSet132 and attrIdsSet144.
    attrIdsSet053 = new int[]{                          // #053  (1)
      2130968961
    };
    // Shares 2130968961, 2130969087 and 2130969561 with attrIdsSet057.
    attrIdsSet054 = new int[]{                          // #054  (7)
      2130968799, 2130968961, 2130968999, 2130969000, 2130969087, 2130969561,
      2130969565
    };
    // 2130968666 here at index 0 is also the only element of attrIdsSet058.
    attrIdsSet055 = new int[]{                          // #055  (2)
      2130968666, 2130968667
    };
    attrIdsSet056 = new int[]{                          // #056  (5)
      2130968709, 2130968884, 2130969540, 2130969542, 2130969543
    };
    // 16842766 at index 0 also opens attrIdsSet088, attrIdsSet102, attrIdsSet139 and
    // attrIdsSet160, and is at index 1 in attrIdsSet103.
    attrIdsSet057 = new int[]{                          // #057 (17)
      16842766, 2130968654, 2130968655, 2130968682, 2130968961, 2130968977,
      2130969014, 2130969015, 2130969087, 2130969099, 2130969331, 2130969491,
      2130969520, 2130969544, 2130969552, 2130969561, 2130969964
    };
    attrIdsSet058 = new int[]{                          // #058  (1)
      2130968666
    };
    attrIdsSet059 = new int[]{                          // #059  (2)
      2130969158, 2130969255
    };
    // Seven consecutive values, 2130969058 through 2130969064. attrIdsSet061 continues the
    // sequence with 2130969065 through 2130969067.
    attrIdsSet060 = new int[]{                          // #060  (7)
      2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
      2130969064
    };
    attrIdsSet061 = new int[]{                          // #061 (10)
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969056, 2130969065,
      2130969066, 2130969067, 2130969945
    };
    attrIdsSet062 = new int[]{                          // #062  (3)
      16843017, 16843264, 2130969070
    };
    // attrIdsSet064 is this array with 16842960 removed, so 16842961 is at index 2 here and at
    // index 1 there.
    attrIdsSet063 = new int[]{                          // #063  (3)
      16842755, 16842960, 16842961
    };
    attrIdsSet064 = new int[]{                          // #064  (2)
      16842755, 16842961
    };
    attrIdsSet065 = new int[]{                          // #065  (1)
      2130969072
    };
    // All twelve values are small. This array has no value above 2.13 billion.
    attrIdsSet066 = new int[]{                          // #066 (12)
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
      16843275, 16844048, 16844049, 16844050, 16844051
    };
    attrIdsSet067 = new int[]{                          // #067  (2)
      16843173, 16844052
    };
    // Three consecutive values, 2130969435 through 2130969437. 2130969434 is in attrIdsSet070 and
    // 2130969438 is in attrIdsSet150.
    attrIdsSet068 = new int[]{                          // #068  (3)
      2130969435, 2130969436, 2130969437
    };
    attrIdsSet069 = new int[]{                          // #069 (14)
      2130968623, 2130968678, 2130968703, 2130968875, 2130968901, 2130969112,
      2130969113, 2130969114, 2130969115, 2130969426, 2130969522, 2130969523,
      2130969524, 2130969977
    };
    // All seven values also appear in attrIdsSet025, in the same relative order.
    attrIdsSet070 = new int[]{                          // #070  (7)
      2130969277, 2130969278, 2130969279, 2130969428, 2130969430, 2130969431,
      2130969434
    };
    // Every value of attrIdsSet164 is also here: 16843552 through 16843560, 16843770, 16843840 and
    // 2130969936, which is twelve of these nineteen.
    attrIdsSet071 = new int[]{                          // #071 (19)
      16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
      16843558, 16843559, 16843560, 16843770, 16843840, 2130968903, 2130969071,
      2130969392, 2130969394, 2130969936, 2130969938, 2130969940
    };
    // Shares its first 16 values with attrIdsSet077. Both end with 2130969979 through 2130969982,
    // but this one adds 2130969983 at the end, while attrIdsSet077 has 2130969978 before them.
    attrIdsSet072 = new int[]{                          // #072 (21)
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968903, 2130969071, 2130969392,
      2130969394, 2130969938, 2130969940, 2130969979, 2130969980, 2130969981,
      2130969982, 2130969983
    };
    // Three consecutive empty arrays. Each has length zero, not null.
    attrIdsSet073 = new int[]{                          // #073  (0)
    };
    attrIdsSet074 = new int[]{                          // #074  (0)
    };
    attrIdsSet075 = new int[]{                          // #075  (0)
    };
    // Contains the run 2130969449 through 2130969452. Shares 2130968903, 2130969071, 2130969394
    // and 2130969938 with attrIdsSet071, attrIdsSet072 and attrIdsSet077.
    attrIdsSet076 = new int[]{                          // #076 (12)
      2130968903, 2130968941, 2130969071, 2130969166, 2130969394, 2130969447,
      2130969449, 2130969450, 2130969451, 2130969452, 2130969575, 2130969938
    };
    attrIdsSet077 = new int[]{                          // #077 (21)
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968903, 2130969071, 2130969392,
      2130969394, 2130969938, 2130969940, 2130969978, 2130969979, 2130969980,
      2130969981, 2130969982
    };
    // Contains the runs 2130969942 through 2130969944 and 2130969972 through 2130969974.
    attrIdsSet078 = new int[]{                          // #078 (13)
      2130969071, 2130969394, 2130969395, 2130969396, 2130969418, 2130969420,
      2130969421, 2130969942, 2130969943, 2130969944, 2130969972, 2130969973,
      2130969974
    };
    // Its last four values, 2130969330, 2130969334, 2130969341 and 2130969345, do not appear in
    // attrIdsSet043, even though most of its earlier values do.
    attrIdsSet079 = new int[]{                          // #079 (76)
      16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843701, 16843702, 2130968663, 2130968664, 2130968665, 2130968740,
      2130968856, 2130968857, 2130969076, 2130969184, 2130969185, 2130969186,
      2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
      2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
      2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
      2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
      2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
      2130969217, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
      2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
      2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
      2130969237, 2130969238, 2130969239, 2130969242, 2130969249, 2130969330,
      2130969334, 2130969341, 2130969345
    };
    attrIdsSet080 = new int[]{                          // #080  (9)
      16842927, 16842948, 16843046, 16843047, 16843048, 2130968930, 2130968935,
      2130969336, 2130969560
    };
    // All four values are small, and 16842931 at index 0 is the same value that attrIdsSet003
    // holds alone.
    attrIdsSet081 = new int[]{                          // #081  (4)
      16842931, 16842996, 16842997, 16843137
    };
    attrIdsSet082 = new int[]{                          // #082  (2)
      2130969117, 2130969122
    };
    attrIdsSet083 = new int[]{                          // #083  (2)
      16843436, 16843437
    };
    attrIdsSet084 = new int[]{                          // #084  (4)
      2130968647, 2130968648, 2130968649, 2130968650
    };
    // Six consecutive values, 2130969281 through 2130969286.
    attrIdsSet085 = new int[]{                          // #085  (6)
      2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286
    };
    attrIdsSet086 = new int[]{                          // #086  (6)
      16843296, 16843916, 2130969568, 2130969569, 2130969570, 2130969571
    };
    // Contains every value of attrIdsSet168. Shares 16843191 through 16843194 with attrIdsSet090,
    // and 16843237, 2130969520, 2130969544, 2130969552, 2130969716 and 2130969717 with
    // attrIdsSet091.
    attrIdsSet087 = new int[]{                          // #087 (22)
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654,
      2130968655, 2130968884, 2130968961, 2130969100, 2130969102, 2130969103,
      2130969104, 2130969106, 2130969107, 2130969520, 2130969544, 2130969552,
      2130969716, 2130969717, 2130969911
    };
    attrIdsSet088 = new int[]{                          // #088  (4)
      16842766, 2130968745, 2130969537, 2130969574
    };
    // Ends with 2130970000 through 2130970002. Like every literal here, these fit within int
    // because they stay below Integer.MAX_VALUE (2147483647).
    attrIdsSet089 = new int[]{                          // #089 (10)
      16843277, 2130968914, 2130968915, 2130968916, 2130968917, 2130969413,
      2130969504, 2130970000, 2130970001, 2130970002
    };
    attrIdsSet090 = new int[]{                          // #090 (10)
      16843191, 16843192, 16843193, 16843194, 2130969139, 2130969151,
      2130969152, 2130969159, 2130969160, 2130969164
    };
    attrIdsSet091 = new int[]{                          // #091 (13)
      16843237, 2130968724, 2130968747, 2130968749, 2130968750, 2130968751,
      2130968752, 2130969520, 2130969544, 2130969552, 2130969707, 2130969716,
      2130969717
    };
    // Contains every value of attrIdsSet095 (2130968719 and 2130969966), which in turn contains
    // the only value of attrIdsSet152.
    attrIdsSet092 = new int[]{                          // #092 (11)
      16843015, 2130968710, 2130968712, 2130968714, 2130968715, 2130968719,
      2130968739, 2130968754, 2130968978, 2130968985, 2130969966
    };
    attrIdsSet093 = new int[]{                          // #093  (2)
      2130969708, 2130969709
    };
    // Together with attrIdsSet080 (2130968930, 2130968935) and attrIdsSet117 (2130968933,
    // 2130968934), it shares out 2130968930 through 2130968936. This array holds 931, 933, 934 and
    // 936.
    attrIdsSet094 = new int[]{                          // #094  (5)
      2130968931, 2130968933, 2130968934, 2130968936, 2130969174
    };
    attrIdsSet095 = new int[]{                          // #095  (2)
      2130968719, 2130969966
    };
    // Exactly the pair 2130969544 and 2130969552. The same two values appear together in many
    // larger arrays, for example at indices 21 and 22 of attrIdsSet025.
    attrIdsSet096 = new int[]{                          // #096  (2)
      2130969544, 2130969552
    };
    attrIdsSet097 = new int[]{                          // #097  (6)
      2130969840, 2130969841, 2130969842, 2130969929, 2130969930, 2130969931
    };
    // Shares 16844159 and 2130969254 with attrIdsSet099. Only the first value differs: 16843958
    // here, 16842804 there.
    attrIdsSet098 = new int[]{                          // #098  (3)
      16843958, 16844159, 2130969254
    };
    attrIdsSet099 = new int[]{                          // #099  (3)
      16842804, 16844159, 2130969254
    };
    attrIdsSet100 = new int[]{                          // #100  (2)
      2130968787, 2130969167
    };
    attrIdsSet101 = new int[]{                          // #101  (5)
      2130969273, 2130969275, 2130969407, 2130969725, 2130969861
    };
    // Five of its six values also appear in attrIdsSet103. 16843232 does not.
    attrIdsSet102 = new int[]{                          // #102  (6)
      16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    attrIdsSet103 = new int[]{                          // #103 (23)
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
      16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591,
      2130968611, 2130968613, 2130968622, 2130968860, 2130969106, 2130969107,
      2130969415, 2130969558, 2130969919
    };
    // Contains 16843052 through 16843057, six consecutive small values.
    attrIdsSet104 = new int[]{                          // #104  (9)
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
      2130969490, 2130969718
    };
    // Six consecutive values, 2130969346 through 2130969351.
    attrIdsSet105 = new int[]{                          // #105  (6)
      2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351
    };
    // Nine of its ten values also appear in attrIdsSet043. 2130969391 does not.
    attrIdsSet106 = new int[]{                          // #106 (10)
      2130968624, 2130968627, 2130968941, 2130969391, 2130969393, 2130969447,
      2130969496, 2130969497, 2130969498, 2130969938
    };
    // Eight consecutive values, 2130969381 through 2130969388.
    attrIdsSet107 = new int[]{                          // #107  (8)
      2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
      2130969387, 2130969388
    };
    attrIdsSet108 = new int[]{                          // #108  (2)
      2130969419, 2130969422
    };
    // Shares ten values with attrIdsSet158, including 16842901 through 16842903 and 2130969827
    // through 2130969828.
    attrIdsSet109 = new int[]{                          // #109 (25)
      16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108,
      16843692, 16844085, 2130968680, 2130968681, 2130969525, 2130969809,
      2130969810, 2130969811, 2130969812, 2130969813, 2130969827, 2130969828,
      2130969829, 2130969830, 2130969832, 2130969833, 2130969834, 2130969835
    };
    attrIdsSet110 = new int[]{                          // #110  (6)
      2130968630, 2130968902, 2130969176, 2130969352, 2130969392, 2130969562
    };
    attrIdsSet111 = new int[]{                          // #111  (2)
      2130968918, 2130969177
    };
    attrIdsSet112 = new int[]{                          // #112  (3)
      2130969768, 2130969769, 2130969770
    };
    attrIdsSet113 = new int[]{                          // #113  (6)
      2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404
    };
    // Contains 2130969544 but not 2130969552, which breaks the pairing seen in attrIdsSet096 and
    // elsewhere.
    attrIdsSet114 = new int[]{                          // #114  (5)
      16843093, 16843097, 16843173, 2130969276, 2130969544
    };
    // Shares seven values with attrIdsSet117: 2130968961, 2130969138, 2130969143, 2130969144,
    // 2130969150, 2130969164 and 2130969337.
    attrIdsSet115 = new int[]{                          // #115 (14)
      2130968654, 2130968961, 2130969137, 2130969138, 2130969143, 2130969144,
      2130969148, 2130969149, 2130969150, 2130969162, 2130969163, 2130969164,
      2130969172, 2130969337
    };
    attrIdsSet116 = new int[]{                          // #116  (5)
      2130969080, 2130969146, 2130969339, 2130969428, 2130969434
    };
    attrIdsSet117 = new int[]{                          // #117 (35)
      16842931, 16842964, 16842973, 16843039, 2130968687, 2130968933,
      2130968934, 2130968952, 2130968961, 2130969080, 2130969138, 2130969140,
      2130969142, 2130969143, 2130969144, 2130969145, 2130969150, 2130969151,
      2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
      2130969161, 2130969164, 2130969165, 2130969337, 2130969544, 2130969552,
      2130969719, 2130969720, 2130969721, 2130969722, 2130969920
    };
    attrIdsSet118 = new int[]{                          // #118 (12)
      2130968683, 2130968684, 2130968890, 2130968891, 2130968892, 2130968893,
      2130968894, 2130969127, 2130969128, 2130969135, 2130969136, 2130969280
    };
    attrIdsSet119 = new int[]{                          // #119  (2)
      2130968784, 2130969767
    };
    attrIdsSet120 = new int[]{                          // #120 (19)
      2130968636, 2130968938, 2130968939, 2130968940, 2130969253, 2130969326,
      2130969333, 2130969397, 2130969411, 2130969424, 2130969521, 2130969585,
      2130969586, 2130969587, 2130969588, 2130969589, 2130969921, 2130969922,
      2130969923
    };
    attrIdsSet121 = new int[]{                          // #121  (3)
      16843126, 16843465, 2130969425
    };
    attrIdsSet122 = new int[]{                          // #122  (1)
      2130969704
    };
    attrIdsSet123 = new int[]{                          // #123  (2)
      2130969116, 2130969526
    };
    // All five values also appear in attrIdsSet043 and attrIdsSet047, but at much higher indices
    // there. 16843551 is at index 1 here and at index 13 in attrIdsSet043.
    attrIdsSet124 = new int[]{                          // #124  (5)
      16842972, 16843551, 2130969218, 2130969392, 2130969975
    };
    // The single value 2130969309 also appears at index 1 in attrIdsSet037.
    attrIdsSet125 = new int[]{                          // #125  (1)
      2130969309
    };
    attrIdsSet126 = new int[]{                          // #126  (2)
      2130969343, 2130969967
    };
    attrIdsSet127 = new int[]{                          // #127  (2)
      2130969427, 2130969433
    };
    attrIdsSet128 = new int[]{                          // #128 (12)
      16842948, 16842987, 16842993, 2130969016, 2130969017, 2130969018,
      2130969019, 2130969020, 2130969178, 2130969519, 2130969580, 2130969695
    };
    attrIdsSet129 = new int[]{                          // #129  (2)
      2130968679, 2130969946
    };
    attrIdsSet130 = new int[]{                          // #130  (1)
      2130969129
    };
    attrIdsSet131 = new int[]{                          // #131  (1)
      2130968673
    };
    // Shares 16842804, 16843087, 16843088 and 2130969088 with attrIdsSet133.
    attrIdsSet132 = new int[]{                          // #132 (12)
      16842804, 16843087, 16843088, 2130968919, 2130968921, 2130968961,
      2130969069, 2130969088, 2130969407, 2130969716, 2130969717, 2130969859
    };
    attrIdsSet133 = new int[]{                          // #133 (27)
      16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
      2130968625, 2130968626, 2130968638, 2130968789, 2130968850, 2130968920,
      2130969075, 2130969080, 2130969088, 2130969108, 2130969175, 2130969499,
      2130969500, 2130969530, 2130969531, 2130969532, 2130969723, 2130969732,
      2130969965, 2130969976
    };
    attrIdsSet134 = new int[]{                          // #134 (24)
      2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880,
      2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969892,
      2130969893, 2130969894, 2130969895, 2130969896, 2130969900, 2130969901,
      2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907
    };
    // Holds 2130968879 through 2130968889 except 2130968884, which is in attrIdsSet056 and
    // attrIdsSet087.
    attrIdsSet135 = new int[]{                          // #135 (10)
      2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968885,
      2130968886, 2130968887, 2130968888, 2130968889
    };
    attrIdsSet136 = new int[]{                          // #136 (11)
      2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872,
      2130968873, 2130969544, 2130969552, 2130969716, 2130969717
    };
    // Seven of its eight values also appear in attrIdsSet025. 2130968878 does not.
    attrIdsSet137 = new int[]{                          // #137  (8)
      16843039, 16843040, 16843840, 2130968654, 2130968668, 2130968878,
      2130969544, 2130969552
    };
    // Forty-five consecutive values, 2130969650 through 2130969694, with no gaps.
    attrIdsSet138 = new int[]{                          // #138 (45)
      2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655,
      2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661,
      2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667,
      2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673,
      2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679,
      2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685,
      2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691,
      2130969692, 2130969693, 2130969694
    };
    attrIdsSet139 = new int[]{                          // #139 (23)
      16842766, 16842788, 16843078, 16843486, 16843487, 2130969077, 2130969078,
      2130969170, 2130969171, 2130969344, 2130969838, 2130969839, 2130969843,
      2130969844, 2130969845, 2130969849, 2130969850, 2130969851, 2130969855,
      2130969925, 2130969926, 2130969927, 2130969932
    };
    // Includes 2130969899, the value attrIdsSet041 skips.
    attrIdsSet140 = new int[]{                          // #140 (25)
      2130969878, 2130969879, 2130969880, 2130969889, 2130969890, 2130969891,
      2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897,
      2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903,
      2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909,
      2130969910
    };
    attrIdsSet141 = new int[]{                          // #141 (37)
      16842986, 16842987, 2130969592, 2130969594, 2130969595, 2130969596,
      2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608,
      2130969609, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616,
      2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969623,
      2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629,
      2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635,
      2130969636
    };
    attrIdsSet142 = new int[]{                          // #142  (2)
      2130969247, 2130969248
    };
    attrIdsSet143 = new int[]{                          // #143  (3)
      2130969577, 2130969578, 2130969579
    };
    attrIdsSet144 = new int[]{                          // #144 (10)
      16843039, 2130968612, 2130968628, 2130968651, 2130968654, 2130968655,
      2130968961, 2130969327, 2130969544, 2130969552
    };
    attrIdsSet145 = new int[]{                          // #145  (5)
      16842930, 16843126, 16843131, 16843362, 2130969485
    };
    attrIdsSet146 = new int[]{                          // #146  (2)
      16842960, 2130968858
    };
    // Same six values as attrIdsSet009, but a separate array object.
    attrIdsSet147 = new int[]{                          // #147  (6)
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    attrIdsSet148 = new int[]{                          // #148  (1)
      16843161
    };
    attrIdsSet149 = new int[]{                          // #149  (1)
      2130968922
    };
    // Ends with 2130970003, which follows the 2130970000 through 2130970002 run in attrIdsSet089.
    attrIdsSet150 = new int[]{                          // #150  (6)
      2130968634, 2130969438, 2130969502, 2130969590, 2130969856, 2130970003
    };
    attrIdsSet151 = new int[]{                          // #151 (14)
      16843044, 16843045, 16843074, 2130969563, 2130969584, 2130969733,
      2130969734, 2130969736, 2130969846, 2130969847, 2130969848, 2130969924,
      2130969934, 2130969935
    };
    attrIdsSet152 = new int[]{                          // #152  (1)
      2130969966
    };
    attrIdsSet153 = new int[]{                          // #153  (8)
      2130969079, 2130969134, 2130969416, 2130969417, 2130969492, 2130969493,
      2130969508, 2130969541
    };
    attrIdsSet154 = new int[]{                          // #154  (3)
      16842754, 16842994, 16843087
    };
    // Holds 2130969737 through 2130969765 except 2130969759 and 2130969762, giving 27 values.
    attrIdsSet155 = new int[]{                          // #155 (27)
      2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742,
      2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748,
      2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754,
      2130969755, 2130969756, 2130969757, 2130969758, 2130969760, 2130969761,
      2130969763, 2130969764, 2130969765
    };
    attrIdsSet156 = new int[]{                          // #156  (2)
      2130969335, 2130969766
    };
    attrIdsSet157 = new int[]{                          // #157 (16)
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
      16843106, 16843107, 16843108, 16843692, 16844165, 2130969057, 2130969066,
      2130969771, 2130969826
    };
    // Adds 16843105 through 16843107 and 2130969817 to values it shares with attrIdsSet109.
    attrIdsSet158 = new int[]{                          // #158 (14)
      16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107,
      16843108, 16843692, 2130968680, 2130968681, 2130969817, 2130969827,
      2130969828
    };
    attrIdsSet159 = new int[]{                          // #159  (1)
      2130969821
    };
    // Seventy-two values. These include the runs 2130968692 through 2130968702 and 2130968967
    // through 2130968974, ending with the pair 2130969544 and 2130969552 followed by 2130969697
    // through 2130969703 and 2130969729 through 2130969731.
    attrIdsSet160 = new int[]{                          // #160 (72)
      16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
      2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697,
      2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968895,
      2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968967,
      2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973,
      2130968974, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983,
      2130968984, 2130968986, 2130968987, 2130968990, 2130969082, 2130969083,
      2130969084, 2130969085, 2130969091, 2130969092, 2130969093, 2130969094,
      2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969478,
      2130969479, 2130969480, 2130969487, 2130969488, 2130969489, 2130969544,
      2130969552, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701,
      2130969702, 2130969703, 2130969729, 2130969730, 2130969731
    };
    attrIdsSet161 = new int[]{                          // #161  (3)
      16842804, 2130968975, 2130968976
    };
    // Shares ten values with attrIdsSet002, including 2130968861 through 2130968866 at indices 5
    // to 10 here.
    attrIdsSet162 = new int[]{                          // #162 (30)
      16842927, 16843072, 2130968711, 2130968797, 2130968798, 2130968861,
      2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130969272,
      2130969274, 2130969328, 2130969337, 2130969405, 2130969406, 2130969485,
      2130969724, 2130969726, 2130969727, 2130969860, 2130969864, 2130969865,
      2130969866, 2130969867, 2130969868, 2130969869, 2130969871, 2130969872
    };
    attrIdsSet163 = new int[]{                          // #163  (8)
      16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
      2130968654
    };
    // Every value here also appears in attrIdsSet071.
    attrIdsSet164 = new int[]{                          // #164 (12)
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
      16843559, 16843560, 16843770, 16843840, 2130969936
    };
    // Shares 16842960, 2130968956, 2130969389, 2130969447 and 2130969937 with attrIdsSet171.
    attrIdsSet165 = new int[]{                          // #165 (11)
      16842960, 2130968644, 2130968854, 2130968855, 2130968956, 2130969177,
      2130969389, 2130969447, 2130969696, 2130969937, 2130969939
    };
    attrIdsSet166 = new int[]{                          // #166  (5)
      2130968858, 2130969514, 2130969515, 2130969516, 2130969517
    };
    attrIdsSet167 = new int[]{                          // #167  (5)
      16842752, 16842970, 2130969429, 2130969432, 2130969836
    };
    // All three values also appear in attrIdsSet087.
    attrIdsSet168 = new int[]{                          // #168  (3)
      16842964, 2130968654, 2130968655
    };
    // The single value 16842948 is also the first element of attrIdsSet043, attrIdsSet044,
    // attrIdsSet047, attrIdsSet048 and attrIdsSet079.
    attrIdsSet169 = new int[]{                          // #169  (1)
      16842948
    };
    attrIdsSet170 = new int[]{                          // #170  (3)
      16842960, 16842994, 16842995
    };
    attrIdsSet171 = new int[]{                          // #171 (15)
      16842960, 2130968576, 2130968577, 2130968783, 2130968956, 2130969109,
      2130969110, 2130969389, 2130969394, 2130969423, 2130969447, 2130969539,
      2130969937, 2130969963, 2130969971
    };
    // The single value 2130968853 also appears in attrIdsSet044.
    attrIdsSet172 = new int[]{                          // #172  (1)
      2130968853
    };
    // Six consecutive values, 2130969984 through 2130969989, directly below the run of 2130969990
    // through 2130969999 in attrIdsSet020.
    attrIdsSet173 = new int[]{                          // #173  (6)
      2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989
    };
    // Three consecutive values, 2130969947 through 2130969949. attrIdsSet175 begins at 2130969950,
    // so the two arrays together cover 2130969947 through 2130969962 with no gap.
    attrIdsSet174 = new int[]{                          // #174  (3)
      2130969947, 2130969948, 2130969949
    };
    // Last assignment. The static block completes only after every field has been given its array,
    // so class initialization finishes with all 175 fields set.
    attrIdsSet175 = new int[]{                          // #175 (13)
      2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955,
      2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961,
      2130969962
    };

  }
}
