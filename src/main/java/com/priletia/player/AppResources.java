/*
 * Holds integer resource identifiers grouped into nested static classes by kind: four dimension
 * identifiers and 176 numbered resource identifiers, with the values, array, attribute and font
 * groups declared empty. Callers read the fields directly by class and name. Every field is
 * public, static and not final, so none is a compile-time constant: each read fetches the field's
 * current value rather than a copy inlined at compile time, and any code with access may reassign
 * it.
 */
package com.priletia.player;

/**
 * Final, so it cannot be subclassed; with no constructor declared, Java supplies an implicit
 * public one, though every member is a static nested class.
 */
public final class AppResources {
  /**
   * Declares no identifiers, so code that refers to a field of this group would not compile until
   * one is added here.
   */
  public static final class ValuesResources {
  }

  /**
   * Empty like ValuesResources; it exists only as a named group.
   */
  public static final class ArrayResources {
  }

  /**
   * Empty group; no attribute identifiers are declared.
   */
  public static final class AttrResources {
  }

  /**
   * Four dimension identifiers whose values lie apart from every ResourceIds value, e.g.
   * dimensionId1 is 2131165266 while the smallest ResourceIds value is 2131623936.
   */
  public static final class DimenResources {
    /**
     * Non-final, so a reassignment anywhere changes what every later read of this field sees.
     */
    public static int dimensionId1 = 2131165266;

    public static int dimensionId2 = 2131165267;

    public static int dimensionId3 = 2131165278;

    public static int dimensionId4 = 2131165368;
  }

  /**
   * Empty group; no font identifiers are declared.
   */
  public static final class FontResources {
  }

  /**
   * The field number follows declaration order, but the values do not rise with it: resourceId78
   * is 2131624295 while resourceId79 is 2131623936. One identifier therefore cannot be computed
   * from a neighbour by adding or subtracting; each must be read by its own field name.
   */
  public static final class ResourceIds {
    /**
     * Values here jump between bands from one field to the next, e.g. 2131623983, then 2131624197,
     * then 2131624260.
     */
    public static int resourceId1 = 2131623983;

    public static int resourceId2 = 2131624197;

    public static int resourceId3 = 2131624260;

    public static int resourceId4 = 2131623989;

    public static int resourceId5 = 2131624198;

    public static int resourceId6 = 2131624261;

    public static int resourceId7 = 2131623990;

    public static int resourceId8 = 2131624200;

    public static int resourceId9 = 2131624263;

    public static int resourceId10 = 2131623991;

    public static int resourceId11 = 2131624201;

    public static int resourceId12 = 2131624264;

    public static int resourceId13 = 2131623994;

    public static int resourceId14 = 2131624202;

    public static int resourceId15 = 2131624265;

    public static int resourceId16 = 2131623997;

    public static int resourceId17 = 2131624203;

    public static int resourceId18 = 2131624266;

    public static int resourceId19 = 2131623998;

    public static int resourceId20 = 2131624204;

    public static int resourceId21 = 2131624268;

    public static int resourceId22 = 2131623999;

    public static int resourceId23 = 2131624205;

    public static int resourceId24 = 2131624269;

    public static int resourceId25 = 2131624003;

    public static int resourceId26 = 2131624206;

    public static int resourceId27 = 2131624270;

    public static int resourceId28 = 2131624005;

    public static int resourceId29 = 2131624207;

    public static int resourceId30 = 2131624271;

    public static int resourceId31 = 2131624008;

    public static int resourceId32 = 2131624209;

    public static int resourceId33 = 2131624273;

    public static int resourceId34 = 2131624009;

    public static int resourceId35 = 2131624210;

    public static int resourceId36 = 2131624274;

    public static int resourceId37 = 2131624011;

    public static int resourceId38 = 2131624211;

    public static int resourceId39 = 2131624275;

    public static int resourceId40 = 2131624012;

    public static int resourceId41 = 2131624212;

    public static int resourceId42 = 2131624276;

    public static int resourceId43 = 2131624013;

    public static int resourceId44 = 2131624213;

    public static int resourceId45 = 2131624277;

    public static int resourceId46 = 2131624014;

    public static int resourceId47 = 2131624214;

    public static int resourceId48 = 2131624278;

    public static int resourceId49 = 2131624015;

    public static int resourceId50 = 2131624217;

    public static int resourceId51 = 2131624279;

    public static int resourceId52 = 2131624016;

    public static int resourceId53 = 2131624219;

    public static int resourceId54 = 2131624280;

    public static int resourceId55 = 2131624017;

    public static int resourceId56 = 2131624220;

    public static int resourceId57 = 2131624281;

    public static int resourceId58 = 2131624018;

    public static int resourceId59 = 2131624221;

    public static int resourceId60 = 2131624282;

    public static int resourceId61 = 2131624036;

    public static int resourceId62 = 2131624222;

    public static int resourceId63 = 2131624284;

    public static int resourceId64 = 2131624037;

    public static int resourceId65 = 2131624223;

    public static int resourceId66 = 2131624286;

    public static int resourceId67 = 2131624090;

    public static int resourceId68 = 2131624224;

    public static int resourceId69 = 2131624288;

    public static int resourceId70 = 2131624091;

    public static int resourceId71 = 2131624225;

    public static int resourceId72 = 2131624293;

    public static int resourceId73 = 2131624092;

    public static int resourceId74 = 2131624226;

    public static int resourceId75 = 2131624294;

    public static int resourceId76 = 2131624093;

    public static int resourceId77 = 2131624227;

    public static int resourceId78 = 2131624295;

    public static int resourceId79 = 2131623936;

    public static int resourceId80 = 2131624094;

    public static int resourceId81 = 2131624228;

    public static int resourceId82 = 2131624297;

    public static int resourceId83 = 2131623937;

    public static int resourceId84 = 2131624095;

    public static int resourceId85 = 2131624229;

    public static int resourceId86 = 2131624298;

    public static int resourceId87 = 2131623938;

    public static int resourceId88 = 2131624097;

    public static int resourceId89 = 2131624230;

    public static int resourceId90 = 2131624299;

    public static int resourceId91 = 2131623939;

    public static int resourceId92 = 2131624098;

    public static int resourceId93 = 2131624231;

    public static int resourceId94 = 2131624300;

    public static int resourceId95 = 2131623940;

    public static int resourceId96 = 2131624099;

    public static int resourceId97 = 2131624232;

    public static int resourceId98 = 2131624301;

    public static int resourceId99 = 2131623943;

    public static int resourceId100 = 2131624102;

    public static int resourceId101 = 2131624233;

    public static int resourceId102 = 2131624304;

    public static int resourceId103 = 2131623945;

    public static int resourceId104 = 2131624103;

    public static int resourceId105 = 2131624234;

    public static int resourceId106 = 2131624305;

    public static int resourceId107 = 2131623949;

    public static int resourceId108 = 2131624104;

    public static int resourceId109 = 2131624236;

    public static int resourceId110 = 2131624306;

    public static int resourceId111 = 2131623950;

    public static int resourceId112 = 2131624105;

    public static int resourceId113 = 2131624237;

    public static int resourceId114 = 2131624315;

    public static int resourceId115 = 2131623951;

    public static int resourceId116 = 2131624106;

    public static int resourceId117 = 2131624238;

    public static int resourceId118 = 2131624316;

    public static int resourceId119 = 2131623952;

    public static int resourceId120 = 2131624107;

    public static int resourceId121 = 2131624239;

    public static int resourceId122 = 2131624317;

    public static int resourceId123 = 2131623953;

    public static int resourceId124 = 2131624108;

    public static int resourceId125 = 2131624240;

    public static int resourceId126 = 2131624318;

    public static int resourceId127 = 2131623954;

    public static int resourceId128 = 2131624109;

    public static int resourceId129 = 2131624241;

    public static int resourceId130 = 2131624319;

    public static int resourceId131 = 2131623955;

    public static int resourceId132 = 2131624110;

    public static int resourceId133 = 2131624242;

    public static int resourceId134 = 2131624320;

    public static int resourceId135 = 2131623956;

    public static int resourceId136 = 2131624111;

    public static int resourceId137 = 2131624243;

    public static int resourceId138 = 2131624321;

    public static int resourceId139 = 2131623957;

    public static int resourceId140 = 2131624112;

    public static int resourceId141 = 2131624244;

    public static int resourceId142 = 2131624322;

    public static int resourceId143 = 2131623958;

    public static int resourceId144 = 2131624113;

    public static int resourceId145 = 2131624245;

    public static int resourceId146 = 2131624323;

    public static int resourceId147 = 2131623962;

    public static int resourceId148 = 2131624114;

    public static int resourceId149 = 2131624246;

    public static int resourceId150 = 2131624324;

    public static int resourceId151 = 2131623963;

    public static int resourceId152 = 2131624116;

    public static int resourceId153 = 2131624247;

    public static int resourceId154 = 2131624325;

    public static int resourceId155 = 2131623964;

    public static int resourceId156 = 2131624117;

    public static int resourceId157 = 2131624248;

    public static int resourceId158 = 2131624326;

    public static int resourceId159 = 2131623967;

    public static int resourceId160 = 2131624118;

    public static int resourceId161 = 2131624249;

    public static int resourceId162 = 2131623969;

    public static int resourceId163 = 2131624120;

    public static int resourceId164 = 2131624250;

    public static int resourceId165 = 2131623970;

    public static int resourceId166 = 2131624121;

    public static int resourceId167 = 2131624254;

    public static int resourceId168 = 2131623971;

    public static int resourceId169 = 2131624122;

    public static int resourceId170 = 2131624255;

    public static int resourceId171 = 2131623972;

    public static int resourceId172 = 2131624123;

    public static int resourceId173 = 2131624258;

    public static int resourceId174 = 2131623973;

    public static int resourceId175 = 2131624190;

    /**
     * Last of the 176 numbered fields; no resourceId177 exists.
     */
    public static int resourceId176 = 2131624259;
  }
}
