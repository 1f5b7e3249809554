/*
 * Holds fixed lookup data and runs no logic: int arrays of attribute ids, and int constants that
 * the class comment calls the index of each attribute within those arrays. The link between an
 * index and its array is not visible in the names. Each index is only meaningful against the one
 * array it was generated for. Changing the order or length of an array changes what every
 * dependent index reads, with no compile error. Two kinds of data live here. The index constants,
 * all from 0 to 66, carry no state. The arrays are shared static instances.
 */
package app.res;

/** Attribute id arrays and the index of each attribute within them. */
public final class ResourceIds {

  /** Attribute indices */
  public static final int ID_001 = 17;
  /**
   * Index 0 is the first slot, so this reads a value from any non-empty array. Against ARRAY_004
   * or ARRAY_014, which have length 0, it throws ArrayIndexOutOfBoundsException. Several other
   * constants here also hold 0. Equal index values do not mean the same attribute, because each
   * constant points into its own array.
   */
  public static final int ID_002 = 0;
  public static final int ID_003 = 20;
  public static final int ID_004 = 0;
  public static final int ID_005 = 10;
  public static final int ID_006 = 12;
  /**
   * At 66, this is the largest index in the class. It needs an array of at least 67 entries.
   * ARRAY_130 has exactly 67, so 66 would be its last slot. ARRAY_019, ARRAY_038, ARRAY_039,
   * ARRAY_041 and ARRAY_066 are longer. Any shorter array throws on this index.
   */
  public static final int ID_007 = 66;
  public static final int ID_008 = 18;
  public static final int ID_009 = 21;
  public static final int ID_010 = 1;
  public static final int ID_011 = 13;
  public static final int ID_012 = 19;
  public static final int ID_013 = 2;
  public static final int ID_014 = 14;
  public static final int ID_015 = 0;
  public static final int ID_016 = 20;
  public static final int ID_017 = 0;
  public static final int ID_018 = 15;
  public static final int ID_019 = 1;
  public static final int ID_020 = 21;
  public static final int ID_021 = 1;
  public static final int ID_022 = 0;
  public static final int ID_023 = 16;
  public static final int ID_024 = 2;
  public static final int ID_025 = 22;
  public static final int ID_026 = 0;
  public static final int ID_027 = 2;
  public static final int ID_028 = 1;
  public static final int ID_029 = 17;
  public static final int ID_030 = 23;
  public static final int ID_031 = 1;
  public static final int ID_032 = 2;
  public static final int ID_033 = 18;
  public static final int ID_034 = 24;
  public static final int ID_035 = 2;
  public static final int ID_036 = 1;
  public static final int ID_037 = 3;
  public static final int ID_038 = 19;
  public static final int ID_039 = 25;
  public static final int ID_040 = 2;
  public static final int ID_041 = 4;
  public static final int ID_042 = 20;
  /**
   * Another 0 in the middle of the list. The values do not rise with the constant names; they
   * interleave several counting runs. For example, ID_042 is 20 and ID_044 is 26 around this zero.
   * So the next constant's value cannot be inferred from a neighbour's value.
   */
  public static final int ID_043 = 0;
  public static final int ID_044 = 26;
  public static final int ID_045 = 3;
  public static final int ID_046 = 5;
  public static final int ID_047 = 21;
  public static final int ID_048 = 1;
  public static final int ID_049 = 27;
  public static final int ID_050 = 4;
  public static final int ID_051 = 6;
  public static final int ID_052 = 22;
  public static final int ID_053 = 2;
  public static final int ID_054 = 28;
  public static final int ID_055 = 6;
  public static final int ID_056 = 7;
  public static final int ID_057 = 23;
  public static final int ID_058 = 3;
  public static final int ID_059 = 29;
  public static final int ID_060 = 7;
  public static final int ID_061 = 8;
  public static final int ID_062 = 24;
  public static final int ID_063 = 4;
  public static final int ID_064 = 30;
  public static final int ID_065 = 8;
  public static final int ID_066 = 9;
  public static final int ID_067 = 25;
  public static final int ID_068 = 5;
  public static final int ID_069 = 31;
  public static final int ID_070 = 9;
  public static final int ID_071 = 26;
  public static final int ID_072 = 6;
  public static final int ID_073 = 32;
  public static final int ID_074 = 27;
  public static final int ID_075 = 7;
  public static final int ID_076 = 33;
  public static final int ID_077 = 0;
  public static final int ID_078 = 28;
  public static final int ID_079 = 8;
  public static final int ID_080 = 34;
  public static final int ID_081 = 1;
  public static final int ID_082 = 29;
  public static final int ID_083 = 9;
  public static final int ID_084 = 35;
  public static final int ID_085 = 2;
  public static final int ID_086 = 30;
  public static final int ID_087 = 10;
  public static final int ID_088 = 36;
  public static final int ID_089 = 3;
  public static final int ID_090 = 31;
  public static final int ID_091 = 11;
  public static final int ID_092 = 37;
  public static final int ID_093 = 4;
  public static final int ID_094 = 32;
  public static final int ID_095 = 12;
  /**
   * The run 36, 37 from ID_088 and ID_092 jumps here to 39. The missing 38 shows up later as
   * ID_118. So when a position is inserted or removed in one array, the affected constants are not
   * grouped together in this list. Search for each one by value and by its array.
   */
  public static final int ID_096 = 39;
  public static final int ID_097 = 5;
  public static final int ID_098 = 33;
  public static final int ID_099 = 13;
  public static final int ID_100 = 40;
  public static final int ID_101 = 6;
  public static final int ID_102 = 34;
  public static final int ID_103 = 14;
  public static final int ID_104 = 41;
  public static final int ID_105 = 7;
  public static final int ID_106 = 35;
  public static final int ID_107 = 15;
  public static final int ID_108 = 8;
  /**
   * ID_109 and ID_110 are both 0. Each selects the first entry of a different array. Reusing one
   * in place of the other compiles and runs, but it reads whatever sits first in the other array.
   */
  public static final int ID_109 = 0;
  public static final int ID_110 = 0;
  public static final int ID_111 = 36;
  public static final int ID_112 = 16;
  public static final int ID_113 = 9;
  public static final int ID_114 = 1;
  public static final int ID_115 = 37;
  public static final int ID_116 = 17;
  public static final int ID_117 = 2;
  public static final int ID_118 = 38;
  public static final int ID_119 = 18;
  public static final int ID_120 = 0;
  public static final int ID_121 = 0;
  public static final int ID_122 = 3;
  public static final int ID_123 = 39;
  public static final int ID_124 = 19;
  public static final int ID_125 = 1;
  public static final int ID_126 = 1;
  public static final int ID_127 = 0;
  public static final int ID_128 = 4;
  public static final int ID_129 = 40;
  public static final int ID_130 = 20;
  public static final int ID_131 = 2;
  public static final int ID_132 = 1;
  public static final int ID_133 = 5;
  public static final int ID_134 = 41;
  public static final int ID_135 = 0;
  public static final int ID_136 = 3;
  public static final int ID_137 = 2;
  public static final int ID_138 = 0;
  public static final int ID_139 = 6;
  public static final int ID_140 = 42;
  public static final int ID_141 = 1;
  public static final int ID_142 = 4;
  public static final int ID_143 = 3;
  public static final int ID_144 = 7;
  public static final int ID_145 = 43;
  public static final int ID_146 = 2;
  public static final int ID_147 = 5;
  public static final int ID_148 = 4;
  public static final int ID_149 = 8;
  public static final int ID_150 = 44;
  public static final int ID_151 = 6;
  public static final int ID_152 = 0;
  public static final int ID_153 = 9;
  public static final int ID_154 = 45;
  public static final int ID_155 = 0;
  public static final int ID_156 = 7;
  public static final int ID_157 = 1;
  public static final int ID_158 = 10;
  public static final int ID_159 = 46;
  public static final int ID_160 = 0;
  public static final int ID_161 = 1;
  public static final int ID_162 = 8;
  public static final int ID_163 = 2;
  public static final int ID_164 = 12;
  public static final int ID_165 = 47;
  public static final int ID_166 = 1;
  public static final int ID_167 = 2;
  public static final int ID_168 = 9;
  public static final int ID_169 = 3;
  public static final int ID_170 = 14;
  public static final int ID_171 = 48;
  public static final int ID_172 = 0;
  public static final int ID_173 = 2;
  public static final int ID_174 = 3;
  public static final int ID_175 = 10;
  public static final int ID_176 = 4;
  public static final int ID_177 = 49;
  public static final int ID_178 = 1;
  public static final int ID_179 = 3;
  public static final int ID_180 = 4;
  public static final int ID_181 = 5;
  public static final int ID_182 = 0;
  public static final int ID_183 = 50;
  public static final int ID_184 = 2;
  public static final int ID_185 = 4;
  public static final int ID_186 = 5;
  public static final int ID_187 = 6;
  public static final int ID_188 = 51;
  public static final int ID_189 = 3;
  public static final int ID_190 = 5;
  public static final int ID_191 = 6;
  public static final int ID_192 = 7;
  public static final int ID_193 = 0;
  public static final int ID_194 = 52;
  public static final int ID_195 = 4;
  public static final int ID_196 = 6;
  public static final int ID_197 = 7;
  public static final int ID_198 = 0;
  public static final int ID_199 = 8;
  public static final int ID_200 = 1;
  public static final int ID_201 = 53;
  public static final int ID_202 = 5;
  public static final int ID_203 = 7;
  public static final int ID_204 = 8;
  public static final int ID_205 = 1;
  public static final int ID_206 = 9;
  public static final int ID_207 = 2;
  public static final int ID_208 = 54;
  public static final int ID_209 = 6;
  public static final int ID_210 = 8;
  public static final int ID_211 = 9;
  public static final int ID_212 = 3;
  public static final int ID_213 = 55;
  public static final int ID_214 = 7;
  public static final int ID_215 = 9;
  public static final int ID_216 = 10;
  public static final int ID_217 = 0;
  public static final int ID_218 = 0;
  public static final int ID_219 = 4;
  public static final int ID_220 = 56;
  public static final int ID_221 = 10;
  public static final int ID_222 = 11;
  public static final int ID_223 = 1;
  public static final int ID_224 = 1;
  public static final int ID_225 = 5;
  /**
   * Jumps from 56 at ID_220 to 59. Values 57 and 58 never appear anywhere in this class, so no
   * constant here reads those two slots of any array of that size.
   */
  public static final int ID_226 = 59;
  public static final int ID_227 = 11;
  public static final int ID_228 = 12;
  public static final int ID_229 = 2;
  public static final int ID_230 = 6;
  public static final int ID_231 = 60;
  public static final int ID_232 = 0;
  public static final int ID_233 = 12;
  public static final int ID_234 = 13;
  public static final int ID_235 = 3;
  public static final int ID_236 = 7;
  public static final int ID_237 = 61;
  public static final int ID_238 = 1;
  public static final int ID_239 = 13;
  public static final int ID_240 = 0;
  public static final int ID_241 = 14;
  public static final int ID_242 = 0;
  public static final int ID_243 = 4;
  public static final int ID_244 = 8;
  public static final int ID_245 = 62;
  public static final int ID_246 = 2;
  public static final int ID_247 = 14;
  public static final int ID_248 = 1;
  public static final int ID_249 = 15;
  public static final int ID_250 = 1;
  public static final int ID_251 = 5;
  public static final int ID_252 = 9;
  public static final int ID_253 = 63;
  public static final int ID_254 = 15;
  public static final int ID_255 = 16;
  public static final int ID_256 = 2;
  public static final int ID_257 = 6;
  public static final int ID_258 = 10;
  public static final int ID_259 = 64;
  public static final int ID_260 = 16;
  /**
   * At 19, this is valid only against arrays of 20 or more entries. ARRAY_018, with 22 entries
   * (indices 0 to 21), qualifies. ARRAY_020, with 12, does not and would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int ID_261 = 19;
  public static final int ID_262 = 9;
  public static final int ID_263 = 11;
  /**
   * 65 is the second largest index. Together with 66 from ID_007, it fixes the tail of whichever
   * array holds them. In ARRAY_130, slots 65 and 66 are 2130969694 and 2130969695.
   */
  public static final int ID_264 = 65;

  /** Attribute id arrays */
  public static final int[] ARRAY_001 = new int[]{
      2130968648, 2130968655, 2130968656, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897,
      2130968898, 2130968940, 2130968962, 2130968963, 2130968998, 2130969123, 2130969130, 2130969136,
      2130969137, 2130969141, 2130969161, 2130969184, 2130969316, 2130969474, 2130969549, 2130969557,
      2130969558, 2130969688, 2130969692, 2130969824, 2130969838
  };
  /**
   * Holds a single entry, so only index 0 is valid here. The same value 16842931 is also slot 0 of
   * ARRAY_043, ARRAY_068 and ARRAY_101. Reading index 0 from any of those four arrays yields the
   * same id.
   */
  public static final int[] ARRAY_002 = new int[]{
      16842931
  };
  /**
   * The lone value 16843071 also appears at slot 0 of ARRAY_027 and at slot 11 of ARRAY_038. This
   * is a worked case of one id sitting at different positions in different arrays. A position
   * copied from one array is wrong for another.
   */
  public static final int[] ARRAY_003 = new int[]{
      16843071
  };
  /**
   * Has length 0. Any index, including 0, throws ArrayIndexOutOfBoundsException when applied to
   * it. A loop over it runs zero times.
   */
  public static final int[] ARRAY_004 = new int[]{
  };
  /**
   * Shares its first two entries, 2130968648 and 2130968655, with ARRAY_001 and then diverges.
   * Index 2 reads 2130968815 here but 2130968656 in ARRAY_001. An index validated against one of
   * these arrays still picks a different attribute in the other.
   */
  public static final int[] ARRAY_005 = new int[]{
      2130968648, 2130968655, 2130968815, 2130969123, 2130969692, 2130969838
  };
  public static final int[] ARRAY_006 = new int[]{
      2130969027, 2130969167
  };
  public static final int[] ARRAY_007 = new int[]{
      16842994, 2130968722, 2130968725, 2130969304, 2130969305, 2130969469, 2130969629, 2130969635
  };
  /**
   * Has the same six values in the same order as ARRAY_121. They are still two distinct array
   * objects: == between them is false, while java.util.Arrays.equals returns true. A change
   * written into one does not appear in the other.
   */
  public static final int[] ARRAY_008 = new int[]{
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  /**
   * 16843161 is at index 1 here, at index 0 in ARRAY_010, and the only entry of ARRAY_122. An
   * index of 1 therefore reads this value only against this array.
   */
  public static final int[] ARRAY_009 = new int[]{
      16842960, 16843161
  };
  /**
   * Four entries, so valid indices are 0 to 3. Its first value matches the last of ARRAY_009, and
   * ARRAY_122 holds that value alone.
   */
  public static final int[] ARRAY_010 = new int[]{
      16843161, 16843849, 16843850, 16843851
  };
  public static final int[] ARRAY_011 = new int[]{
      16842964, 16843919, 16844096, 2130968998, 2130969028, 2130969294, 2130969295, 2130969678
  };
  /**
   * Four entries whose values go up in two adjacent pairs. Indices 0 and 1 read the first pair, 2
   * and 3 the second.
   */
  public static final int[] ARRAY_012 = new int[]{
      2130969669, 2130969670, 2130969674, 2130969675
  };
  public static final int[] ARRAY_013 = new int[]{
      2130969290, 2130969291, 2130969292
  };
  /**
   * A second zero-length array, separate from ARRAY_004. Because each new int[]{} creates its own
   * object, the two are not == even though both are empty. Every index applied to it throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] ARRAY_014 = new int[]{
  };
  public static final int[] ARRAY_015 = new int[]{
      16843033, 2130969658, 2130969821, 2130969823
  };
  public static final int[] ARRAY_016 = new int[]{
      16843074, 2130969817, 2130969818, 2130969819
  };
  public static final int[] ARRAY_017 = new int[]{
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };
  /**
   * Twenty-two entries, indices 0 to 21. The first value, 16842804, is also the first of
   * ARRAY_017, ARRAY_029, ARRAY_086 and ARRAY_131.
   */
  public static final int[] ARRAY_018 = new int[]{
      16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968979, 2130968980,
      2130968981, 2130968982, 2130968984, 2130968985, 2130968986, 2130968987, 2130969002, 2130969062,
      2130969098, 2130969107, 2130969214, 2130969297, 2130969736, 2130969791
  };
  /**
   * The longest array in the class: 127 entries, indices 0 to 126. Its values rise from start to
   * end. A new id placed in numeric order therefore lands at a predictable slot, but it shifts
   * every later entry up by one. Every index constant pointing past that slot must then grow by
   * one, or it reads its neighbour.
   */
  public static final int[] ARRAY_019 = new int[]{
      16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
      2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
      2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
      2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
      2130968610, 2130968611, 2130968616, 2130968618, 2130968619, 2130968620, 2130968621, 2130968641,
      2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968727, 2130968728,
      2130968761, 2130968772, 2130968828, 2130968829, 2130968830, 2130968832, 2130968833, 2130968834,
      2130968835, 2130968853, 2130968855, 2130968866, 2130968908, 2130968958, 2130968959, 2130968960,
      2130968965, 2130968970, 2130968991, 2130968992, 2130968995, 2130968996, 2130968997, 2130969136,
      2130969154, 2130969300, 2130969301, 2130969302, 2130969303, 2130969306, 2130969307, 2130969308,
      2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969501, 2130969502,
      2130969503, 2130969548, 2130969550, 2130969565, 2130969567, 2130969568, 2130969569, 2130969601,
      2130969604, 2130969605, 2130969606, 2130969646, 2130969647, 2130969699, 2130969759, 2130969761,
      2130969762, 2130969763, 2130969765, 2130969766, 2130969767, 2130969768, 2130969779, 2130969780,
      2130969842, 2130969843, 2130969845, 2130969846, 2130969894, 2130969908, 2130969909, 2130969910,
      2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917
  };
  /**
   * Twelve entries, indices 0 to 11. The first value, 2130968649, is one above the first entry of
   * ARRAY_001. So the two arrays share no slot 0 value despite the near match.
   */
  public static final int[] ARRAY_020 = new int[]{
      2130968649, 2130968659, 2130968660, 2130968662, 2130968663, 2130968664, 2130969138, 2130969139,
      2130969393, 2130969482, 2130969892, 2130969893
  };
  public static final int[] ARRAY_021 = new int[]{
      16843065, 2130969128, 2130969162, 2130969411, 2130969622, 2130969624, 2130969854, 2130969857,
      2130969862
  };
  /**
   * Sixteen entries. Its positions 13 to 15, values 2130969494, 2130969496 and 2130969497, also
   * appear together in ARRAY_024 and ARRAY_060, at other positions.
   */
  public static final int[] ARRAY_022 = new int[]{
      2130968657, 2130968998, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050,
      2130969051, 2130969131, 2130969404, 2130969473, 2130969494, 2130969496, 2130969497, 2130969579
  };
  public static final int[] ARRAY_023 = new int[]{
      16843072, 2130969178
  };
  /**
   * Twenty-two entries, indices 0 to 21. The trio 2130969494, 2130969496, 2130969497 sits at
   * indices 16 to 18 here but at 3 to 5 in ARRAY_060. This shows that shared runs keep their
   * values but not their positions.
   */
  public static final int[] ARRAY_024 = new int[]{
      16843039, 16843040, 16843840, 2130968657, 2130968680, 2130968681, 2130968682, 2130968683,
      2130968684, 2130968686, 2130968687, 2130968688, 2130969115, 2130969343, 2130969344, 2130969345,
      2130969494, 2130969496, 2130969497, 2130969500, 2130969610, 2130969618
  };
  public static final int[] ARRAY_025 = new int[]{
      2130968622
  };
  public static final int[] ARRAY_026 = new int[]{
      2130969564, 2130969621
  };
  /**
   * Opens with 16843071 and 16843072. ARRAY_003 holds the first alone, and ARRAY_023 starts with
   * the second. Index 1 here reads 16843072, which is index 0 in ARRAY_023.
   */
  public static final int[] ARRAY_027 = new int[]{
      16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744,
      2130968899, 2130968900, 2130968902, 2130968903, 2130968905
  };
  public static final int[] ARRAY_028 = new int[]{
      16843016, 2130968758, 2130968759, 2130968760
  };
  /**
   * Forty-two entries, indices 0 to 41. The first seven come from the lower numeric range and all
   * the rest from the higher range. The values rise throughout, so inserting into the lower group
   * shifts every index in the higher group as well.
   */
  public static final int[] ARRAY_029 = new int[]{
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968764, 2130968765,
      2130968769, 2130968770, 2130968773, 2130968774, 2130968775, 2130968777, 2130968778, 2130968779,
      2130968780, 2130968781, 2130968782, 2130968783, 2130968788, 2130968789, 2130968790, 2130968792,
      2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130969012,
      2130969129, 2130969142, 2130969146, 2130969587, 2130969610, 2130969618, 2130969626, 2130969781,
      2130969796
  };
  public static final int[] ARRAY_030 = new int[]{
      2130968763, 2130968784, 2130968785, 2130968786, 2130969607, 2130969636, 2130969637
  };
  public static final int[] ARRAY_031 = new int[]{
      2130969163, 2130969165, 2130969166
  };
  public static final int[] ARRAY_032 = new int[]{
      2130968804, 2130968807
  };
  public static final int[] ARRAY_033 = new int[]{
      2130968805, 2130969376, 2130969608
  };
  /**
   * Twenty-four entries, indices 0 to 23. The run 2130969030 to 2130969037 occupies indices 4 to
   * 11 consecutively. So within that run the index equals 4 plus the value minus 2130969030; for
   * example, 2130969033 is at index 7.
   */
  public static final int[] ARRAY_034 = new int[]{
      2130968819, 2130968820, 2130968821, 2130968906, 2130969030, 2130969031, 2130969032, 2130969033,
      2130969034, 2130969035, 2130969036, 2130969037, 2130969044, 2130969109, 2130969397, 2130969596,
      2130969598, 2130969679, 2130969824, 2130969826, 2130969827, 2130969834, 2130969837, 2130969841
  };
  public static final int[] ARRAY_035 = new int[]{
      2130969228, 2130969229
  };
  public static final int[] ARRAY_036 = new int[]{
      16843173, 16843551, 16844359, 2130968623, 2130969206
  };
  public static final int[] ARRAY_037 = new int[]{
      16843015, 2130968719, 2130968729, 2130968730
  };
  /**
   * A long array with 119 entries. It overlaps heavily with ARRAY_039, ARRAY_041 and ARRAY_066. An
   * index copied from one of those is not valid here unless the prefixes up to that slot match
   * value for value. Its slot 0, 16842948, equals slot 0 of ARRAY_039 and ARRAY_066, but the
   * entries soon differ.
   */
  public static final int[] ARRAY_038 = new int[]{
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968629,
      2130968675, 2130968676, 2130968677, 2130968757, 2130968888, 2130968889, 2130968978, 2130969078,
      2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
      2130969087, 2130969088, 2130969089, 2130969090, 2130969092, 2130969093, 2130969094, 2130969095,
      2130969096, 2130969119, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
      2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
      2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
      2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
      2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
      2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
      2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
      2130969285, 2130969288, 2130969293, 2130969463, 2130969464, 2130969510, 2130969535, 2130969541,
      2130969559, 2130969560, 2130969561, 2130969865, 2130969868, 2130969871, 2130969899
  };
  /**
   * Holds the same long run of ids from 2130969230 upward as ARRAY_038. It also has extra lower
   * entries such as 16842965 to 16842969, so that run starts at a later index here. The same id
   * therefore has a larger index in this array than in ARRAY_038.
   */
  public static final int[] ARRAY_039 = new int[]{
      16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
      16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
      16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968675, 2130968676, 2130968677,
      2130968757, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968885, 2130968888,
      2130968889, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
      2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969092, 2130969093,
      2130969094, 2130969095, 2130969096, 2130969119, 2130969222, 2130969230, 2130969231, 2130969232,
      2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
      2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
      2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
      2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
      2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
      2130969273, 2130969274, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
      2130969282, 2130969283, 2130969284, 2130969285, 2130969288, 2130969289, 2130969293
  };
  public static final int[] ARRAY_040 = new int[]{
      2130968891, 2130969540
  };
  /**
   * Close to ARRAY_038, but it adds 16843189 and 16843190 early and skips 2130969248 and
   * 2130969271. Entries after each addition move up and entries after each gap move down. Any
   * index into the later part has to be counted against this array alone.
   */
  public static final int[] ARRAY_041 = new int[]{
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
      16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130968628, 2130968629, 2130968675, 2130968676, 2130968677, 2130968757, 2130968884, 2130968888,
      2130968889, 2130968956, 2130968978, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
      2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
      2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969119, 2130969230, 2130969231,
      2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
      2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
      2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
      2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
      2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969272, 2130969273,
      2130969274, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
      2130969283, 2130969284, 2130969285, 2130969288, 2130969293, 2130969463, 2130969464, 2130969510,
      2130969535, 2130969541, 2130969561, 2130969868, 2130969871
  };
  public static final int[] ARRAY_042 = new int[]{
      2130969205, 2130969677
  };
  public static final int[] ARRAY_043 = new int[]{
      16842931, 2130969225, 2130969226, 2130969227, 2130969276, 2130969286, 2130969287
  };
  public static final int[] ARRAY_044 = new int[]{
      2130968639, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941,
      2130968942, 2130968943, 2130969408
  };
  public static final int[] ARRAY_045 = new int[]{
      2130968635, 2130968636, 2130968674, 2130968827, 2130968983, 2130969114, 2130969645, 2130969802
  };
  public static final int[] ARRAY_046 = new int[]{
      2130968998
  };
  public static final int[] ARRAY_047 = new int[]{
      2130968818, 2130968998, 2130969038, 2130969129, 2130969626, 2130969630
  };
  public static final int[] ARRAY_048 = new int[]{
      2130968678, 2130968679
  };
  public static final int[] ARRAY_049 = new int[]{
      16842766, 2130968657, 2130968658, 2130968692, 2130968998, 2130969012, 2130969052, 2130969053,
      2130969129, 2130969140, 2130969396, 2130969555, 2130969587, 2130969610, 2130969618, 2130969626,
      2130969888
  };
  public static final int[] ARRAY_050 = new int[]{
      2130968678
  };
  public static final int[] ARRAY_051 = new int[]{
      2130969195, 2130969298
  };
  public static final int[] ARRAY_052 = new int[]{
      2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105
  };
  public static final int[] ARRAY_053 = new int[]{
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969097, 2130969106, 2130969107, 2130969108,
      2130969877
  };
  /**
   * Three entries, indices 0 to 2. It mixes two lower-range values with one higher-range value, in
   * rising order like the others here.
   */
  public static final int[] ARRAY_054 = new int[]{
      16843017, 16843264, 2130969110
  };
  /**
   * Holds 16842755, 16842960 and 16842961 at indices 0 to 2. ARRAY_056 drops the middle value, so
   * 16842961 moves from index 2 here to index 1 there.
   */
  public static final int[] ARRAY_055 = new int[]{
      16842755, 16842960, 16842961
  };
  public static final int[] ARRAY_056 = new int[]{
      16842755, 16842961
  };
  public static final int[] ARRAY_057 = new int[]{
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      16844049, 16844050, 16844051
  };
  public static final int[] ARRAY_058 = new int[]{
      16843173, 16844052
  };
  public static final int[] ARRAY_059 = new int[]{
      2130968625, 2130968689, 2130968713, 2130968907, 2130968931, 2130969155, 2130969156, 2130969157,
      2130969158, 2130969492, 2130969589, 2130969590, 2130969592, 2130969901
  };
  public static final int[] ARRAY_060 = new int[]{
      2130969343, 2130969344, 2130969345, 2130969494, 2130969496, 2130969497, 2130969500
  };
  public static final int[] ARRAY_061 = new int[]{
      16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968933, 2130969111, 2130969463, 2130969465, 2130969865, 2130969868,
      2130969871
  };
  /**
   * Twenty-one entries, indices 0 to 20. The first sixteen match ARRAY_064 exactly. At index 16
   * this array reads 2130969903, while ARRAY_064 reads 2130969902 there. So an index of 16 or more
   * selects a different id in each array.
   */
  public static final int[] ARRAY_062 = new int[]{
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968933, 2130969111, 2130969463, 2130969465, 2130969868, 2130969871, 2130969903,
      2130969904, 2130969905, 2130969906, 2130969907
  };
  public static final int[] ARRAY_063 = new int[]{
      2130968933, 2130968978, 2130969111, 2130969203, 2130969465, 2130969510, 2130969514, 2130969515,
      2130969516, 2130969517, 2130969638, 2130969868
  };
  /**
   * Same length of 21 as ARRAY_062, so a too-large index fails on both or neither, but its tail is
   * shifted. Indices 16 to 20 read 2130969902 to 2130969906 here, against 2130969903 to 2130969907
   * in ARRAY_062.
   */
  public static final int[] ARRAY_064 = new int[]{
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968933, 2130969111, 2130969463, 2130969465, 2130969868, 2130969871, 2130969902,
      2130969903, 2130969904, 2130969905, 2130969906
  };
  public static final int[] ARRAY_065 = new int[]{
      2130969111, 2130969465, 2130969466, 2130969467, 2130969484, 2130969486, 2130969487, 2130969874,
      2130969875, 2130969876, 2130969896, 2130969897, 2130969898
  };
  /**
   * Seventy-six entries, indices 0 to 75. It skips 2130969264, which ARRAY_038 and ARRAY_039
   * include. Past that gap, its positions run one lower than in an otherwise matching list.
   */
  public static final int[] ARRAY_066 = new int[]{
      16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
      2130968675, 2130968676, 2130968677, 2130968757, 2130968888, 2130968889, 2130969119, 2130969230,
      2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
      2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
      2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
      2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
      2130969263, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
      2130969272, 2130969273, 2130969274, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280,
      2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969288, 2130969293, 2130969394,
      2130969399, 2130969410, 2130969414
  };
  public static final int[] ARRAY_067 = new int[]{
      16842927, 16842948, 16843046, 16843047, 16843048, 2130968963, 2130968968, 2130969402, 2130969625
  };
  public static final int[] ARRAY_068 = new int[]{
      16842931, 16842996, 16842997, 16843137
  };
  public static final int[] ARRAY_069 = new int[]{
      2130969160, 2130969164
  };
  public static final int[] ARRAY_070 = new int[]{
      16843436, 16843437
  };
  public static final int[] ARRAY_071 = new int[]{
      2130968650, 2130968651, 2130968652, 2130968653
  };
  public static final int[] ARRAY_072 = new int[]{
      2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353
  };
  public static final int[] ARRAY_073 = new int[]{
      16843296, 16843916, 2130969631, 2130969632, 2130969633, 2130969634
  };
  /**
   * Twenty-two entries. 16843237 is at index 5 here but index 0 in ARRAY_078 and index 6 in
   * ARRAY_029.
   */
  public static final int[] ARRAY_074 = new int[]{
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968915,
      2130968998, 2130969141, 2130969143, 2130969144, 2130969145, 2130969147, 2130969148, 2130969587,
      2130969610, 2130969618, 2130969680, 2130969681, 2130969840
  };
  public static final int[] ARRAY_075 = new int[]{
      2130968762, 2130969607, 2130969637
  };
  public static final int[] ARRAY_076 = new int[]{
      16843277, 2130968946, 2130968947, 2130968948, 2130968949, 2130969479, 2130969566, 2130969919,
      2130969920, 2130969921
  };
  public static final int[] ARRAY_077 = new int[]{
      16843191, 16843192, 16843193, 16843194, 2130969176, 2130969188, 2130969189, 2130969196,
      2130969197, 2130969201
  };
  public static final int[] ARRAY_078 = new int[]{
      16843237, 2130968741, 2130968764, 2130968766, 2130968767, 2130968768, 2130968769, 2130969587,
      2130969610, 2130969618, 2130969671, 2130969680, 2130969681
  };
  public static final int[] ARRAY_079 = new int[]{
      16843015, 2130968719, 2130968721, 2130968723, 2130968724, 2130968729, 2130968756, 2130968771,
      2130969014, 2130969020, 2130969889
  };
  public static final int[] ARRAY_080 = new int[]{
      2130969672, 2130969673
  };
  public static final int[] ARRAY_081 = new int[]{
      2130968964, 2130968966, 2130968967, 2130968969, 2130969215
  };
  public static final int[] ARRAY_082 = new int[]{
      2130968729, 2130969889
  };
  public static final int[] ARRAY_083 = new int[]{
      2130969610, 2130969618
  };
  public static final int[] ARRAY_084 = new int[]{
      2130969805, 2130969806, 2130969807, 2130969858, 2130969859, 2130969860
  };
  /**
   * Three entries. It differs from ARRAY_086 only at index 0: 16843958 here, 16842804 there.
   * Indices 1 and 2 read the same values from both arrays.
   */
  public static final int[] ARRAY_085 = new int[]{
      16843958, 16844159, 2130969297
  };
  public static final int[] ARRAY_086 = new int[]{
      16842804, 16844159, 2130969297
  };
  public static final int[] ARRAY_087 = new int[]{
      2130968806, 2130969204
  };
  public static final int[] ARRAY_088 = new int[]{
      2130969317, 2130969319, 2130969473, 2130969689, 2130969825
  };
  public static final int[] ARRAY_089 = new int[]{
      16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };
  /**
   * Twenty-three entries, indices 0 to 22. 16842766 is at index 1 here and at index 0 in
   * ARRAY_089, ARRAY_049 and ARRAY_116.
   */
  public static final int[] ARRAY_090 = new int[]{
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968892,
      2130969147, 2130969148, 2130969483, 2130969623, 2130969848
  };
  public static final int[] ARRAY_091 = new int[]{
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969554, 2130969682
  };
  public static final int[] ARRAY_092 = new int[]{
      2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422
  };
  public static final int[] ARRAY_093 = new int[]{
      2130968628, 2130968629, 2130968978, 2130969462, 2130969464, 2130969510, 2130969559, 2130969560,
      2130969561, 2130969868
  };
  public static final int[] ARRAY_094 = new int[]{
      2130969485, 2130969488
  };
  public static final int[] ARRAY_095 = new int[]{
      2130968632, 2130968932, 2130969222, 2130969423, 2130969463, 2130969627
  };
  public static final int[] ARRAY_096 = new int[]{
      2130968950, 2130969223
  };
  public static final int[] ARRAY_097 = new int[]{
      2130969733, 2130969734, 2130969735
  };
  public static final int[] ARRAY_098 = new int[]{
      16843093, 16843097, 16843173, 2130969342, 2130969610
  };
  public static final int[] ARRAY_099 = new int[]{
      2130968657, 2130968998, 2130969174, 2130969175, 2130969180, 2130969181, 2130969185, 2130969186,
      2130969187, 2130969199, 2130969200, 2130969201, 2130969209, 2130969403
  };
  public static final int[] ARRAY_100 = new int[]{
      2130969122, 2130969183, 2130969405, 2130969494, 2130969500
  };
  /**
   * Thirty-five entries, indices 0 to 34. It shares its first value 16842931 with ARRAY_002, whose
   * only valid index is 0.
   */
  public static final int[] ARRAY_101 = new int[]{
      16842931, 16842964, 16842973, 16843039, 2130968697, 2130968966, 2130968967, 2130968989,
      2130968998, 2130969122, 2130969175, 2130969177, 2130969179, 2130969180, 2130969181, 2130969182,
      2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
      2130969198, 2130969201, 2130969202, 2130969403, 2130969610, 2130969618, 2130969683, 2130969684,
      2130969685, 2130969686, 2130969849
  };
  public static final int[] ARRAY_102 = new int[]{
      2130968803, 2130969730
  };
  public static final int[] ARRAY_103 = new int[]{
      2130968640, 2130968975, 2130968976, 2130968977, 2130969296, 2130969390, 2130969398, 2130969468,
      2130969477, 2130969490, 2130969588, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657,
      2130969850, 2130969851, 2130969852
  };
  public static final int[] ARRAY_104 = new int[]{
      16843126, 16843465, 2130969491
  };
  public static final int[] ARRAY_105 = new int[]{
      2130969668
  };
  public static final int[] ARRAY_106 = new int[]{
      16842972, 16843551, 2130969264, 2130969463, 2130969899
  };
  public static final int[] ARRAY_107 = new int[]{
      2130969376
  };
  public static final int[] ARRAY_108 = new int[]{
      2130969412, 2130969891
  };
  public static final int[] ARRAY_109 = new int[]{
      2130969493, 2130969499
  };
  public static final int[] ARRAY_110 = new int[]{
      16842948, 16842987, 16842993, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059,
      2130969224, 2130969586, 2130969644, 2130969659
  };
  public static final int[] ARRAY_111 = new int[]{
      2130969168
  };
  public static final int[] ARRAY_112 = new int[]{
      2130968685
  };
  public static final int[] ARRAY_113 = new int[]{
      16842970, 16843039, 16843296, 16843364, 2130968808, 2130968883, 2130968952, 2130969117,
      2130969149, 2130969221, 2130969562, 2130969563, 2130969599, 2130969600, 2130969687, 2130969696,
      2130969900
  };
  public static final int[] ARRAY_114 = new int[]{
      2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968916, 2130968917, 2130968918,
      2130968919, 2130968920
  };
  public static final int[] ARRAY_115 = new int[]{
      2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130969610,
      2130969618, 2130969680, 2130969681
  };
  public static final int[] ARRAY_116 = new int[]{
      16842766, 16842788, 16843078, 16843486, 16843487, 2130969120, 2130969121, 2130969207, 2130969208,
      2130969803, 2130969804, 2130969808, 2130969809, 2130969810, 2130969814, 2130969815, 2130969816,
      2130969820, 2130969854, 2130969855, 2130969856, 2130969861
  };
  public static final int[] ARRAY_117 = new int[]{
      2130969641, 2130969642, 2130969643
  };
  public static final int[] ARRAY_118 = new int[]{
      16843039, 2130968613, 2130968630, 2130968654, 2130968657, 2130968658, 2130968998, 2130969391,
      2130969610, 2130969618
  };
  public static final int[] ARRAY_119 = new int[]{
      16842930, 16843126, 16843131, 16843362, 2130969549
  };
  public static final int[] ARRAY_120 = new int[]{
      16842960, 2130968890
  };
  /**
   * Repeats the six values of ARRAY_008 in the same order. Any index from 0 to 5 reads the same id
   * from either array. They stay separate objects, and a write into one leaves the other
   * unchanged.
   */
  public static final int[] ARRAY_121 = new int[]{
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  /**
   * A single entry, so only index 0 is valid. Its value sits at index 1 in ARRAY_009 and at index
   * 0 in ARRAY_010.
   */
  public static final int[] ARRAY_122 = new int[]{
      16843161
  };
  public static final int[] ARRAY_123 = new int[]{
      2130968953
  };
  public static final int[] ARRAY_124 = new int[]{
      16843044, 16843045, 16843074, 2130969628, 2130969652, 2130969697, 2130969698, 2130969700,
      2130969811, 2130969812, 2130969813, 2130969853, 2130969863, 2130969864
  };
  public static final int[] ARRAY_125 = new int[]{
      2130969889
  };
  public static final int[] ARRAY_126 = new int[]{
      16842754, 16842994, 16843087
  };
  /**
   * Twenty-six entries. Indices 0 to 21 hold 2130969701 to 2130969722 with no gaps, so the index
   * equals the value minus 2130969701. That arithmetic breaks at index 22, which holds 2130969724
   * because 2130969723 is absent. A second gap at 2130969725 puts 2130969726 at index 23.
   */
  public static final int[] ARRAY_127 = new int[]{
      2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708,
      2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716,
      2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969724, 2130969726,
      2130969727, 2130969728
  };
  public static final int[] ARRAY_128 = new int[]{
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130969098, 2130969107, 2130969736, 2130969791
  };
  public static final int[] ARRAY_129 = new int[]{
      2130969786
  };
  /**
   * Exactly 67 entries, indices 0 to 66. That makes it the shortest array here that admits the
   * largest index constant, 66, which would read its final value 2130969695. Adding or removing
   * any entry before the end moves that value off index 66.
   */
  public static final int[] ARRAY_130 = new int[]{
      16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968702, 2130968703,
      2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711,
      2130968712, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969004,
      2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969015, 2130969016, 2130969017,
      2130969018, 2130969019, 2130969021, 2130969022, 2130969029, 2130969124, 2130969125, 2130969126,
      2130969127, 2130969132, 2130969133, 2130969134, 2130969135, 2130969504, 2130969505, 2130969506,
      2130969507, 2130969508, 2130969537, 2130969538, 2130969539, 2130969551, 2130969552, 2130969553,
      2130969610, 2130969618, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969693,
      2130969694, 2130969695
  };
  public static final int[] ARRAY_131 = new int[]{
      16842804, 2130969010, 2130969011
  };
  /**
   * Thirty entries, indices 0 to 29. Its run 2130968893 to 2130968898 at indices 5 to 10 also
   * appears in ARRAY_001 at indices 3 to 8.
   */
  public static final int[] ARRAY_132 = new int[]{
      16842927, 16843072, 2130968720, 2130968816, 2130968817, 2130968893, 2130968894, 2130968895,
      2130968896, 2130968897, 2130968898, 2130969316, 2130969318, 2130969392, 2130969403, 2130969471,
      2130969472, 2130969549, 2130969688, 2130969690, 2130969691, 2130969824, 2130969828, 2130969829,
      2130969830, 2130969831, 2130969832, 2130969833, 2130969835, 2130969836
  };
  public static final int[] ARRAY_133 = new int[]{
      16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968657
  };
  public static final int[] ARRAY_134 = new int[]{
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
      16843770, 16843840, 2130969865
  };
  /**
   * Sixteen entries, indices 0 to 15. It starts with 16842960, which is also index 0 of ARRAY_120
   * and ARRAY_140.
   */
  public static final int[] ARRAY_135 = new int[]{
      16842960, 16843073, 16843160, 2130968647, 2130968886, 2130968887, 2130968993, 2130969169,
      2130969223, 2130969347, 2130969460, 2130969510, 2130969660, 2130969661, 2130969867, 2130969869
  };
  public static final int[] ARRAY_136 = new int[]{
      2130968890, 2130969575, 2130969576, 2130969577, 2130969578
  };
  public static final int[] ARRAY_137 = new int[]{
      16842752, 16842970, 2130969495, 2130969498, 2130969801
  };
  /**
   * Three entries, whose two higher values also sit together in ARRAY_049, ARRAY_074 and
   * ARRAY_118. Here they are at indices 1 and 2.
   */
  public static final int[] ARRAY_138 = new int[]{
      16842964, 2130968657, 2130968658
  };
  /**
   * One entry, so only index 0 is valid. Its value 16842948 is index 0 of ARRAY_038, ARRAY_039,
   * ARRAY_066 and ARRAY_110, but index 1 of ARRAY_067.
   */
  public static final int[] ARRAY_139 = new int[]{
      16842948
  };
  /**
   * The last array, with three entries. 16842960 is at index 0 here and index 1 in ARRAY_009. The
   * same index constant cannot serve both arrays for that id.
   */
  public static final int[] ARRAY_140 = new int[]{
      16842960, 16842994, 16842995
  };
}
