package com.didiglobal.merchant.foundation.flutter_merchant_foundation;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int color_000000 = 0x7f060084;

    public static final int color_000000_02_alpha = 0x7f060086;

    public static final int color_000000_04_alpha = 0x7f060087;

    public static final int color_000000_05_alpha = 0x7f060088;

    public static final int color_000000_06_alpha = 0x7f060089;

    public static final int color_000000_08_alpha = 0x7f06008a;

    public static final int color_000000_10_alpha = 0x7f06008b;

    public static final int color_000000_20_alpha = 0x7f06008c;

    public static final int color_000000_40_alpha = 0x7f06008d;

    public static final int color_000000_50_alpha = 0x7f06008e;

    public static final int color_000000_60_alpha = 0x7f06008f;

    public static final int color_000000_70_alpha = 0x7f060090;

    public static final int color_000000_80_alpha = 0x7f060091;

    public static final int color_0066F5 = 0x7f060092;

    public static final int color_006AFF = 0x7f060093;

    public static final int color_0179FF = 0x7f060094;

    public static final int color_0CAD68 = 0x7f060099;

    public static final int color_0DB86E = 0x7f06009a;

    public static final int color_1BB17C = 0x7f06009d;

    public static final int color_1CB874 = 0x7f06009e;

    public static final int color_31B77E = 0x7f0600a5;

    public static final int color_333333 = 0x7f0600a6;

    public static final int color_333740 = 0x7f0600a7;

    public static final int color_3388FF = 0x7f0600a9;

    public static final int color_4C5464 = 0x7f0600ad;

    public static final int color_666666 = 0x7f0600ae;

    public static final int color_75D5A6 = 0x7f0600b1;

    public static final int color_7738F5 = 0x7f0600b2;

    public static final int color_7C3BFF = 0x7f0600b4;

    public static final int color_999999 = 0x7f0600b9;

    public static final int color_9E6EFF = 0x7f0600ba;

    public static final int color_ADE3CC = 0x7f0600bb;

    public static final int color_AED0FF = 0x7f0600bc;

    public static final int color_B4621B = 0x7f0600bd;

    public static final int color_C1E9D8 = 0x7f0600be;

    public static final int color_CC2929_30_alpha = 0x7f0600c1;

    public static final int color_CCCCCC = 0x7f0600c5;

    public static final int color_CE5424_30_alpha = 0x7f0600c6;

    public static final int color_CFCFCF = 0x7f0600c7;

    public static final int color_D9C5FF = 0x7f0600cb;

    public static final int color_E3E3E6 = 0x7f0600d2;

    public static final int color_E5E5E5 = 0x7f0600d3;

    public static final int color_EAF8F2 = 0x7f0600d5;

    public static final int color_EBEBEB = 0x7f0600d6;

    public static final int color_EBF3FF = 0x7f0600d7;

    public static final int color_ED541A = 0x7f0600d8;

    public static final int color_EEEEEE_36_alpha = 0x7f0600da;

    public static final int color_EFFAF5 = 0x7f0600db;

    public static final int color_F0F0F0 = 0x7f0600dc;

    public static final int color_F50C33 = 0x7f0600e0;

    public static final int color_F55211 = 0x7f0600e1;

    public static final int color_F55A0C = 0x7f0600e2;

    public static final int color_F58B00 = 0x7f0600e3;

    public static final int color_F5940C = 0x7f0600e4;

    public static final int color_F5F5F5 = 0x7f0600e5;

    public static final int color_F5F5F7 = 0x7f0600e6;

    public static final int color_F6F1FF = 0x7f0600e7;

    public static final int color_F7EDE9 = 0x7f0600e8;

    public static final int color_F8F8F8 = 0x7f0600e9;

    public static final int color_FAFAFA = 0x7f0600ea;

    public static final int color_FBF0E2 = 0x7f0600eb;

    public static final int color_FE9424_30_alpha = 0x7f0600ed;

    public static final int color_FEA32F = 0x7f0600ee;

    public static final int color_FEA32F_10_alpha = 0x7f0600ef;

    public static final int color_FEA32F_40_alpha = 0x7f0600f0;

    public static final int color_FEA32F_85_alpha = 0x7f0600f1;

    public static final int color_FEA32F_90_alpha = 0x7f0600f2;

    public static final int color_FEA42F = 0x7f0600f3;

    public static final int color_FF0D35 = 0x7f0600f4;

    public static final int color_FF2146 = 0x7f0600f5;

    public static final int color_FF3334 = 0x7f0600f6;

    public static final int color_FF4060 = 0x7f0600f7;

    public static final int color_FF4D4D = 0x7f0600f8;

    public static final int color_FF4E45 = 0x7f0600f9;

    public static final int color_FF595A = 0x7f0600fa;

    public static final int color_FF5E0D = 0x7f0600fb;

    public static final int color_FF612A = 0x7f0600fd;

    public static final int color_FF6325 = 0x7f0600fe;

    public static final int color_FF6B21 = 0x7f0600ff;

    public static final int color_FF7A45 = 0x7f060100;

    public static final int color_FF7A45_85_alpha = 0x7f060101;

    public static final int color_FF7A45_90_alpha = 0x7f060102;

    public static final int color_FF8040 = 0x7f060103;

    public static final int color_FF8040_10_alpha = 0x7f060104;

    public static final int color_FF8040_40_alpha = 0x7f060105;

    public static final int color_FF9000 = 0x7f060106;

    public static final int color_FF9A0D = 0x7f060107;

    public static final int color_FFAF40 = 0x7f060109;

    public static final int color_FFB3C0 = 0x7f06010a;

    public static final int color_FFBFBF = 0x7f06010b;

    public static final int color_FFC5CF = 0x7f06010c;

    public static final int color_FFC6B1 = 0x7f06010d;

    public static final int color_FFCC48 = 0x7f06010e;

    public static final int color_FFD1BF = 0x7f06010f;

    public static final int color_FFD2B4 = 0x7f060110;

    public static final int color_FFD8C5 = 0x7f060111;

    public static final int color_FFDBAC = 0x7f060112;

    public static final int color_FFDCAD = 0x7f060114;

    public static final int color_FFDFB3 = 0x7f060116;

    public static final int color_FFDFB7 = 0x7f060117;

    public static final int color_FFE5E5 = 0x7f06011a;

    public static final int color_FFECEF = 0x7f06011b;

    public static final int color_FFF0F3 = 0x7f06011c;

    public static final int color_FFF1E0 = 0x7f06011e;

    public static final int color_FFF1F1 = 0x7f06011f;

    public static final int color_FFF2EB = 0x7f060120;

    public static final int color_FFF3B4 = 0x7f060121;

    public static final int color_FFF461 = 0x7f060122;

    public static final int color_FFF5F0 = 0x7f060123;

    public static final int color_FFF5F1 = 0x7f060124;

    public static final int color_FFF6EA = 0x7f060125;

    public static final int color_FFF7EC = 0x7f060126;

    public static final int color_FFF8EF = 0x7f060127;

    public static final int color_FFFFFF = 0x7f060128;

    public static final int color_FFFFFF_0_alpha = 0x7f060129;

    public static final int color_FFFFFF_40_alpha = 0x7f06012c;

    public static final int color_FFFFFF_60_alpha = 0x7f06012d;

    public static final int color_FFFFFF_80_alpha = 0x7f06012e;

    public static final int color_FFFFFF_85_alpha = 0x7f06012f;
  }

  public static final class dimen {
    private dimen() {}

    public static final int rf_dimen_0 = 0x7f0713a8;

    public static final int rf_dimen_1 = 0x7f0713a9;

    public static final int rf_dimen_10 = 0x7f0713aa;

    public static final int rf_dimen_100 = 0x7f0713ab;

    public static final int rf_dimen_1000 = 0x7f0713ac;

    public static final int rf_dimen_1001 = 0x7f0713ad;

    public static final int rf_dimen_1002 = 0x7f0713ae;

    public static final int rf_dimen_1003 = 0x7f0713af;

    public static final int rf_dimen_1004 = 0x7f0713b0;

    public static final int rf_dimen_1005 = 0x7f0713b1;

    public static final int rf_dimen_1006 = 0x7f0713b2;

    public static final int rf_dimen_1007 = 0x7f0713b3;

    public static final int rf_dimen_1008 = 0x7f0713b4;

    public static final int rf_dimen_1009 = 0x7f0713b5;

    public static final int rf_dimen_101 = 0x7f0713b6;

    public static final int rf_dimen_1010 = 0x7f0713b7;

    public static final int rf_dimen_1011 = 0x7f0713b8;

    public static final int rf_dimen_1012 = 0x7f0713b9;

    public static final int rf_dimen_1013 = 0x7f0713ba;

    public static final int rf_dimen_1014 = 0x7f0713bb;

    public static final int rf_dimen_1015 = 0x7f0713bc;

    public static final int rf_dimen_1016 = 0x7f0713bd;

    public static final int rf_dimen_1017 = 0x7f0713be;

    public static final int rf_dimen_1018 = 0x7f0713bf;

    public static final int rf_dimen_1019 = 0x7f0713c0;

    public static final int rf_dimen_102 = 0x7f0713c1;

    public static final int rf_dimen_1020 = 0x7f0713c2;

    public static final int rf_dimen_1021 = 0x7f0713c3;

    public static final int rf_dimen_1022 = 0x7f0713c4;

    public static final int rf_dimen_1023 = 0x7f0713c5;

    public static final int rf_dimen_1024 = 0x7f0713c6;

    public static final int rf_dimen_1025 = 0x7f0713c7;

    public static final int rf_dimen_1026 = 0x7f0713c8;

    public static final int rf_dimen_1027 = 0x7f0713c9;

    public static final int rf_dimen_1028 = 0x7f0713ca;

    public static final int rf_dimen_1029 = 0x7f0713cb;

    public static final int rf_dimen_103 = 0x7f0713cc;

    public static final int rf_dimen_1030 = 0x7f0713cd;

    public static final int rf_dimen_1031 = 0x7f0713ce;

    public static final int rf_dimen_1032 = 0x7f0713cf;

    public static final int rf_dimen_1033 = 0x7f0713d0;

    public static final int rf_dimen_1034 = 0x7f0713d1;

    public static final int rf_dimen_1035 = 0x7f0713d2;

    public static final int rf_dimen_1036 = 0x7f0713d3;

    public static final int rf_dimen_1037 = 0x7f0713d4;

    public static final int rf_dimen_1038 = 0x7f0713d5;

    public static final int rf_dimen_1039 = 0x7f0713d6;

    public static final int rf_dimen_104 = 0x7f0713d7;

    public static final int rf_dimen_1040 = 0x7f0713d8;

    public static final int rf_dimen_1041 = 0x7f0713d9;

    public static final int rf_dimen_1042 = 0x7f0713da;

    public static final int rf_dimen_1043 = 0x7f0713db;

    public static final int rf_dimen_1044 = 0x7f0713dc;

    public static final int rf_dimen_1045 = 0x7f0713dd;

    public static final int rf_dimen_1046 = 0x7f0713de;

    public static final int rf_dimen_1047 = 0x7f0713df;

    public static final int rf_dimen_1048 = 0x7f0713e0;

    public static final int rf_dimen_1049 = 0x7f0713e1;

    public static final int rf_dimen_105 = 0x7f0713e2;

    public static final int rf_dimen_1050 = 0x7f0713e3;

    public static final int rf_dimen_1051 = 0x7f0713e4;

    public static final int rf_dimen_1052 = 0x7f0713e5;

    public static final int rf_dimen_1053 = 0x7f0713e6;

    public static final int rf_dimen_1054 = 0x7f0713e7;

    public static final int rf_dimen_1055 = 0x7f0713e8;

    public static final int rf_dimen_1056 = 0x7f0713e9;

    public static final int rf_dimen_1057 = 0x7f0713ea;

    public static final int rf_dimen_1058 = 0x7f0713eb;

    public static final int rf_dimen_1059 = 0x7f0713ec;

    public static final int rf_dimen_106 = 0x7f0713ed;

    public static final int rf_dimen_1060 = 0x7f0713ee;

    public static final int rf_dimen_1061 = 0x7f0713ef;

    public static final int rf_dimen_1062 = 0x7f0713f0;

    public static final int rf_dimen_1063 = 0x7f0713f1;

    public static final int rf_dimen_1064 = 0x7f0713f2;

    public static final int rf_dimen_1065 = 0x7f0713f3;

    public static final int rf_dimen_1066 = 0x7f0713f4;

    public static final int rf_dimen_1067 = 0x7f0713f5;

    public static final int rf_dimen_1068 = 0x7f0713f6;

    public static final int rf_dimen_1069 = 0x7f0713f7;

    public static final int rf_dimen_107 = 0x7f0713f8;

    public static final int rf_dimen_1070 = 0x7f0713f9;

    public static final int rf_dimen_1071 = 0x7f0713fa;

    public static final int rf_dimen_1072 = 0x7f0713fb;

    public static final int rf_dimen_1073 = 0x7f0713fc;

    public static final int rf_dimen_1074 = 0x7f0713fd;

    public static final int rf_dimen_1075 = 0x7f0713fe;

    public static final int rf_dimen_1076 = 0x7f0713ff;

    public static final int rf_dimen_1077 = 0x7f071400;

    public static final int rf_dimen_1078 = 0x7f071401;

    public static final int rf_dimen_1079 = 0x7f071402;

    public static final int rf_dimen_108 = 0x7f071403;

    public static final int rf_dimen_1080 = 0x7f071404;

    public static final int rf_dimen_1081 = 0x7f071405;

    public static final int rf_dimen_1082 = 0x7f071406;

    public static final int rf_dimen_1083 = 0x7f071407;

    public static final int rf_dimen_1084 = 0x7f071408;

    public static final int rf_dimen_1085 = 0x7f071409;

    public static final int rf_dimen_1086 = 0x7f07140a;

    public static final int rf_dimen_1087 = 0x7f07140b;

    public static final int rf_dimen_1088 = 0x7f07140c;

    public static final int rf_dimen_1089 = 0x7f07140d;

    public static final int rf_dimen_109 = 0x7f07140e;

    public static final int rf_dimen_1090 = 0x7f07140f;

    public static final int rf_dimen_1091 = 0x7f071410;

    public static final int rf_dimen_1092 = 0x7f071411;

    public static final int rf_dimen_1093 = 0x7f071412;

    public static final int rf_dimen_1094 = 0x7f071413;

    public static final int rf_dimen_1095 = 0x7f071414;

    public static final int rf_dimen_1096 = 0x7f071415;

    public static final int rf_dimen_1097 = 0x7f071416;

    public static final int rf_dimen_1098 = 0x7f071417;

    public static final int rf_dimen_1099 = 0x7f071418;

    public static final int rf_dimen_11 = 0x7f071419;

    public static final int rf_dimen_110 = 0x7f07141a;

    public static final int rf_dimen_1100 = 0x7f07141b;

    public static final int rf_dimen_1101 = 0x7f07141c;

    public static final int rf_dimen_1102 = 0x7f07141d;

    public static final int rf_dimen_1103 = 0x7f07141e;

    public static final int rf_dimen_1104 = 0x7f07141f;

    public static final int rf_dimen_1105 = 0x7f071420;

    public static final int rf_dimen_1106 = 0x7f071421;

    public static final int rf_dimen_1107 = 0x7f071422;

    public static final int rf_dimen_1108 = 0x7f071423;

    public static final int rf_dimen_1109 = 0x7f071424;

    public static final int rf_dimen_111 = 0x7f071425;

    public static final int rf_dimen_1110 = 0x7f071426;

    public static final int rf_dimen_1111 = 0x7f071427;

    public static final int rf_dimen_1112 = 0x7f071428;

    public static final int rf_dimen_1113 = 0x7f071429;

    public static final int rf_dimen_1114 = 0x7f07142a;

    public static final int rf_dimen_1115 = 0x7f07142b;

    public static final int rf_dimen_1116 = 0x7f07142c;

    public static final int rf_dimen_1117 = 0x7f07142d;

    public static final int rf_dimen_1118 = 0x7f07142e;

    public static final int rf_dimen_1119 = 0x7f07142f;

    public static final int rf_dimen_112 = 0x7f071430;

    public static final int rf_dimen_1120 = 0x7f071431;

    public static final int rf_dimen_1121 = 0x7f071432;

    public static final int rf_dimen_1122 = 0x7f071433;

    public static final int rf_dimen_1123 = 0x7f071434;

    public static final int rf_dimen_1124 = 0x7f071435;

    public static final int rf_dimen_1125 = 0x7f071436;

    public static final int rf_dimen_1126 = 0x7f071437;

    public static final int rf_dimen_1127 = 0x7f071438;

    public static final int rf_dimen_1128 = 0x7f071439;

    public static final int rf_dimen_1129 = 0x7f07143a;

    public static final int rf_dimen_113 = 0x7f07143b;

    public static final int rf_dimen_1130 = 0x7f07143c;

    public static final int rf_dimen_1131 = 0x7f07143d;

    public static final int rf_dimen_1132 = 0x7f07143e;

    public static final int rf_dimen_1133 = 0x7f07143f;

    public static final int rf_dimen_1134 = 0x7f071440;

    public static final int rf_dimen_1135 = 0x7f071441;

    public static final int rf_dimen_1136 = 0x7f071442;

    public static final int rf_dimen_1137 = 0x7f071443;

    public static final int rf_dimen_1138 = 0x7f071444;

    public static final int rf_dimen_1139 = 0x7f071445;

    public static final int rf_dimen_114 = 0x7f071446;

    public static final int rf_dimen_1140 = 0x7f071447;

    public static final int rf_dimen_1141 = 0x7f071448;

    public static final int rf_dimen_1142 = 0x7f071449;

    public static final int rf_dimen_1143 = 0x7f07144a;

    public static final int rf_dimen_1144 = 0x7f07144b;

    public static final int rf_dimen_1145 = 0x7f07144c;

    public static final int rf_dimen_1146 = 0x7f07144d;

    public static final int rf_dimen_1147 = 0x7f07144e;

    public static final int rf_dimen_1148 = 0x7f07144f;

    public static final int rf_dimen_1149 = 0x7f071450;

    public static final int rf_dimen_115 = 0x7f071451;

    public static final int rf_dimen_1150 = 0x7f071452;

    public static final int rf_dimen_1151 = 0x7f071453;

    public static final int rf_dimen_1152 = 0x7f071454;

    public static final int rf_dimen_1153 = 0x7f071455;

    public static final int rf_dimen_1154 = 0x7f071456;

    public static final int rf_dimen_1155 = 0x7f071457;

    public static final int rf_dimen_1156 = 0x7f071458;

    public static final int rf_dimen_1157 = 0x7f071459;

    public static final int rf_dimen_1158 = 0x7f07145a;

    public static final int rf_dimen_1159 = 0x7f07145b;

    public static final int rf_dimen_116 = 0x7f07145c;

    public static final int rf_dimen_1160 = 0x7f07145d;

    public static final int rf_dimen_1161 = 0x7f07145e;

    public static final int rf_dimen_1162 = 0x7f07145f;

    public static final int rf_dimen_1163 = 0x7f071460;

    public static final int rf_dimen_1164 = 0x7f071461;

    public static final int rf_dimen_1165 = 0x7f071462;

    public static final int rf_dimen_1166 = 0x7f071463;

    public static final int rf_dimen_1167 = 0x7f071464;

    public static final int rf_dimen_1168 = 0x7f071465;

    public static final int rf_dimen_1169 = 0x7f071466;

    public static final int rf_dimen_117 = 0x7f071467;

    public static final int rf_dimen_1170 = 0x7f071468;

    public static final int rf_dimen_1171 = 0x7f071469;

    public static final int rf_dimen_1172 = 0x7f07146a;

    public static final int rf_dimen_1173 = 0x7f07146b;

    public static final int rf_dimen_1174 = 0x7f07146c;

    public static final int rf_dimen_1175 = 0x7f07146d;

    public static final int rf_dimen_1176 = 0x7f07146e;

    public static final int rf_dimen_1177 = 0x7f07146f;

    public static final int rf_dimen_1178 = 0x7f071470;

    public static final int rf_dimen_1179 = 0x7f071471;

    public static final int rf_dimen_118 = 0x7f071472;

    public static final int rf_dimen_1180 = 0x7f071473;

    public static final int rf_dimen_1181 = 0x7f071474;

    public static final int rf_dimen_1182 = 0x7f071475;

    public static final int rf_dimen_1183 = 0x7f071476;

    public static final int rf_dimen_1184 = 0x7f071477;

    public static final int rf_dimen_1185 = 0x7f071478;

    public static final int rf_dimen_1186 = 0x7f071479;

    public static final int rf_dimen_1187 = 0x7f07147a;

    public static final int rf_dimen_1188 = 0x7f07147b;

    public static final int rf_dimen_1189 = 0x7f07147c;

    public static final int rf_dimen_119 = 0x7f07147d;

    public static final int rf_dimen_1190 = 0x7f07147e;

    public static final int rf_dimen_1191 = 0x7f07147f;

    public static final int rf_dimen_1192 = 0x7f071480;

    public static final int rf_dimen_1193 = 0x7f071481;

    public static final int rf_dimen_1194 = 0x7f071482;

    public static final int rf_dimen_1195 = 0x7f071483;

    public static final int rf_dimen_1196 = 0x7f071484;

    public static final int rf_dimen_1197 = 0x7f071485;

    public static final int rf_dimen_1198 = 0x7f071486;

    public static final int rf_dimen_1199 = 0x7f071487;

    public static final int rf_dimen_12 = 0x7f071488;

    public static final int rf_dimen_120 = 0x7f071489;

    public static final int rf_dimen_1200 = 0x7f07148a;

    public static final int rf_dimen_1201 = 0x7f07148b;

    public static final int rf_dimen_1202 = 0x7f07148c;

    public static final int rf_dimen_1203 = 0x7f07148d;

    public static final int rf_dimen_1204 = 0x7f07148e;

    public static final int rf_dimen_1205 = 0x7f07148f;

    public static final int rf_dimen_1206 = 0x7f071490;

    public static final int rf_dimen_1207 = 0x7f071491;

    public static final int rf_dimen_1208 = 0x7f071492;

    public static final int rf_dimen_1209 = 0x7f071493;

    public static final int rf_dimen_121 = 0x7f071494;

    public static final int rf_dimen_1210 = 0x7f071495;

    public static final int rf_dimen_1211 = 0x7f071496;

    public static final int rf_dimen_1212 = 0x7f071497;

    public static final int rf_dimen_1213 = 0x7f071498;

    public static final int rf_dimen_1214 = 0x7f071499;

    public static final int rf_dimen_1215 = 0x7f07149a;

    public static final int rf_dimen_1216 = 0x7f07149b;

    public static final int rf_dimen_1217 = 0x7f07149c;

    public static final int rf_dimen_1218 = 0x7f07149d;

    public static final int rf_dimen_1219 = 0x7f07149e;

    public static final int rf_dimen_122 = 0x7f07149f;

    public static final int rf_dimen_1220 = 0x7f0714a0;

    public static final int rf_dimen_1221 = 0x7f0714a1;

    public static final int rf_dimen_1222 = 0x7f0714a2;

    public static final int rf_dimen_1223 = 0x7f0714a3;

    public static final int rf_dimen_1224 = 0x7f0714a4;

    public static final int rf_dimen_1225 = 0x7f0714a5;

    public static final int rf_dimen_1226 = 0x7f0714a6;

    public static final int rf_dimen_1227 = 0x7f0714a7;

    public static final int rf_dimen_1228 = 0x7f0714a8;

    public static final int rf_dimen_1229 = 0x7f0714a9;

    public static final int rf_dimen_123 = 0x7f0714aa;

    public static final int rf_dimen_1230 = 0x7f0714ab;

    public static final int rf_dimen_1231 = 0x7f0714ac;

    public static final int rf_dimen_1232 = 0x7f0714ad;

    public static final int rf_dimen_1233 = 0x7f0714ae;

    public static final int rf_dimen_1234 = 0x7f0714af;

    public static final int rf_dimen_1235 = 0x7f0714b0;

    public static final int rf_dimen_1236 = 0x7f0714b1;

    public static final int rf_dimen_1237 = 0x7f0714b2;

    public static final int rf_dimen_1238 = 0x7f0714b3;

    public static final int rf_dimen_1239 = 0x7f0714b4;

    public static final int rf_dimen_124 = 0x7f0714b5;

    public static final int rf_dimen_1240 = 0x7f0714b6;

    public static final int rf_dimen_1241 = 0x7f0714b7;

    public static final int rf_dimen_1242 = 0x7f0714b8;

    public static final int rf_dimen_1243 = 0x7f0714b9;

    public static final int rf_dimen_1244 = 0x7f0714ba;

    public static final int rf_dimen_1245 = 0x7f0714bb;

    public static final int rf_dimen_1246 = 0x7f0714bc;

    public static final int rf_dimen_1247 = 0x7f0714bd;

    public static final int rf_dimen_1248 = 0x7f0714be;

    public static final int rf_dimen_1249 = 0x7f0714bf;

    public static final int rf_dimen_125 = 0x7f0714c0;

    public static final int rf_dimen_1250 = 0x7f0714c1;

    public static final int rf_dimen_1251 = 0x7f0714c2;

    public static final int rf_dimen_1252 = 0x7f0714c3;

    public static final int rf_dimen_1253 = 0x7f0714c4;

    public static final int rf_dimen_1254 = 0x7f0714c5;

    public static final int rf_dimen_1255 = 0x7f0714c6;

    public static final int rf_dimen_1256 = 0x7f0714c7;

    public static final int rf_dimen_1257 = 0x7f0714c8;

    public static final int rf_dimen_1258 = 0x7f0714c9;

    public static final int rf_dimen_1259 = 0x7f0714ca;

    public static final int rf_dimen_126 = 0x7f0714cb;

    public static final int rf_dimen_1260 = 0x7f0714cc;

    public static final int rf_dimen_1261 = 0x7f0714cd;

    public static final int rf_dimen_1262 = 0x7f0714ce;

    public static final int rf_dimen_1263 = 0x7f0714cf;

    public static final int rf_dimen_1264 = 0x7f0714d0;

    public static final int rf_dimen_1265 = 0x7f0714d1;

    public static final int rf_dimen_1266 = 0x7f0714d2;

    public static final int rf_dimen_1267 = 0x7f0714d3;

    public static final int rf_dimen_1268 = 0x7f0714d4;

    public static final int rf_dimen_1269 = 0x7f0714d5;

    public static final int rf_dimen_127 = 0x7f0714d6;

    public static final int rf_dimen_1270 = 0x7f0714d7;

    public static final int rf_dimen_1271 = 0x7f0714d8;

    public static final int rf_dimen_1272 = 0x7f0714d9;

    public static final int rf_dimen_1273 = 0x7f0714da;

    public static final int rf_dimen_1274 = 0x7f0714db;

    public static final int rf_dimen_1275 = 0x7f0714dc;

    public static final int rf_dimen_1276 = 0x7f0714dd;

    public static final int rf_dimen_1277 = 0x7f0714de;

    public static final int rf_dimen_1278 = 0x7f0714df;

    public static final int rf_dimen_1279 = 0x7f0714e0;

    public static final int rf_dimen_128 = 0x7f0714e1;

    public static final int rf_dimen_1280 = 0x7f0714e2;

    public static final int rf_dimen_129 = 0x7f0714e3;

    public static final int rf_dimen_13 = 0x7f0714e4;

    public static final int rf_dimen_130 = 0x7f0714e5;

    public static final int rf_dimen_131 = 0x7f0714e6;

    public static final int rf_dimen_132 = 0x7f0714e7;

    public static final int rf_dimen_133 = 0x7f0714e8;

    public static final int rf_dimen_134 = 0x7f0714e9;

    public static final int rf_dimen_135 = 0x7f0714ea;

    public static final int rf_dimen_136 = 0x7f0714eb;

    public static final int rf_dimen_137 = 0x7f0714ec;

    public static final int rf_dimen_138 = 0x7f0714ed;

    public static final int rf_dimen_139 = 0x7f0714ee;

    public static final int rf_dimen_14 = 0x7f0714ef;

    public static final int rf_dimen_140 = 0x7f0714f0;

    public static final int rf_dimen_141 = 0x7f0714f1;

    public static final int rf_dimen_142 = 0x7f0714f2;

    public static final int rf_dimen_143 = 0x7f0714f3;

    public static final int rf_dimen_144 = 0x7f0714f4;

    public static final int rf_dimen_145 = 0x7f0714f5;

    public static final int rf_dimen_146 = 0x7f0714f6;

    public static final int rf_dimen_147 = 0x7f0714f7;

    public static final int rf_dimen_148 = 0x7f0714f8;

    public static final int rf_dimen_149 = 0x7f0714f9;

    public static final int rf_dimen_15 = 0x7f0714fa;

    public static final int rf_dimen_150 = 0x7f0714fb;

    public static final int rf_dimen_151 = 0x7f0714fc;

    public static final int rf_dimen_152 = 0x7f0714fd;

    public static final int rf_dimen_153 = 0x7f0714fe;

    public static final int rf_dimen_154 = 0x7f0714ff;

    public static final int rf_dimen_155 = 0x7f071500;

    public static final int rf_dimen_156 = 0x7f071501;

    public static final int rf_dimen_157 = 0x7f071502;

    public static final int rf_dimen_158 = 0x7f071503;

    public static final int rf_dimen_159 = 0x7f071504;

    public static final int rf_dimen_16 = 0x7f071505;

    public static final int rf_dimen_160 = 0x7f071506;

    public static final int rf_dimen_161 = 0x7f071507;

    public static final int rf_dimen_162 = 0x7f071508;

    public static final int rf_dimen_163 = 0x7f071509;

    public static final int rf_dimen_164 = 0x7f07150a;

    public static final int rf_dimen_165 = 0x7f07150b;

    public static final int rf_dimen_166 = 0x7f07150c;

    public static final int rf_dimen_167 = 0x7f07150d;

    public static final int rf_dimen_168 = 0x7f07150e;

    public static final int rf_dimen_169 = 0x7f07150f;

    public static final int rf_dimen_17 = 0x7f071510;

    public static final int rf_dimen_170 = 0x7f071511;

    public static final int rf_dimen_171 = 0x7f071512;

    public static final int rf_dimen_172 = 0x7f071513;

    public static final int rf_dimen_173 = 0x7f071514;

    public static final int rf_dimen_174 = 0x7f071515;

    public static final int rf_dimen_175 = 0x7f071516;

    public static final int rf_dimen_176 = 0x7f071517;

    public static final int rf_dimen_177 = 0x7f071518;

    public static final int rf_dimen_178 = 0x7f071519;

    public static final int rf_dimen_179 = 0x7f07151a;

    public static final int rf_dimen_18 = 0x7f07151b;

    public static final int rf_dimen_180 = 0x7f07151c;

    public static final int rf_dimen_181 = 0x7f07151d;

    public static final int rf_dimen_182 = 0x7f07151e;

    public static final int rf_dimen_183 = 0x7f07151f;

    public static final int rf_dimen_184 = 0x7f071520;

    public static final int rf_dimen_185 = 0x7f071521;

    public static final int rf_dimen_186 = 0x7f071522;

    public static final int rf_dimen_187 = 0x7f071523;

    public static final int rf_dimen_188 = 0x7f071524;

    public static final int rf_dimen_189 = 0x7f071525;

    public static final int rf_dimen_19 = 0x7f071526;

    public static final int rf_dimen_190 = 0x7f071527;

    public static final int rf_dimen_191 = 0x7f071528;

    public static final int rf_dimen_192 = 0x7f071529;

    public static final int rf_dimen_193 = 0x7f07152a;

    public static final int rf_dimen_194 = 0x7f07152b;

    public static final int rf_dimen_195 = 0x7f07152c;

    public static final int rf_dimen_196 = 0x7f07152d;

    public static final int rf_dimen_197 = 0x7f07152e;

    public static final int rf_dimen_198 = 0x7f07152f;

    public static final int rf_dimen_199 = 0x7f071530;

    public static final int rf_dimen_2 = 0x7f071531;

    public static final int rf_dimen_20 = 0x7f071532;

    public static final int rf_dimen_200 = 0x7f071533;

    public static final int rf_dimen_201 = 0x7f071534;

    public static final int rf_dimen_202 = 0x7f071535;

    public static final int rf_dimen_203 = 0x7f071536;

    public static final int rf_dimen_204 = 0x7f071537;

    public static final int rf_dimen_205 = 0x7f071538;

    public static final int rf_dimen_206 = 0x7f071539;

    public static final int rf_dimen_207 = 0x7f07153a;

    public static final int rf_dimen_208 = 0x7f07153b;

    public static final int rf_dimen_209 = 0x7f07153c;

    public static final int rf_dimen_21 = 0x7f07153d;

    public static final int rf_dimen_210 = 0x7f07153e;

    public static final int rf_dimen_211 = 0x7f07153f;

    public static final int rf_dimen_212 = 0x7f071540;

    public static final int rf_dimen_213 = 0x7f071541;

    public static final int rf_dimen_214 = 0x7f071542;

    public static final int rf_dimen_215 = 0x7f071543;

    public static final int rf_dimen_216 = 0x7f071544;

    public static final int rf_dimen_217 = 0x7f071545;

    public static final int rf_dimen_218 = 0x7f071546;

    public static final int rf_dimen_219 = 0x7f071547;

    public static final int rf_dimen_22 = 0x7f071548;

    public static final int rf_dimen_220 = 0x7f071549;

    public static final int rf_dimen_221 = 0x7f07154a;

    public static final int rf_dimen_222 = 0x7f07154b;

    public static final int rf_dimen_223 = 0x7f07154c;

    public static final int rf_dimen_224 = 0x7f07154d;

    public static final int rf_dimen_225 = 0x7f07154e;

    public static final int rf_dimen_226 = 0x7f07154f;

    public static final int rf_dimen_227 = 0x7f071550;

    public static final int rf_dimen_228 = 0x7f071551;

    public static final int rf_dimen_229 = 0x7f071552;

    public static final int rf_dimen_23 = 0x7f071553;

    public static final int rf_dimen_230 = 0x7f071554;

    public static final int rf_dimen_231 = 0x7f071555;

    public static final int rf_dimen_232 = 0x7f071556;

    public static final int rf_dimen_233 = 0x7f071557;

    public static final int rf_dimen_234 = 0x7f071558;

    public static final int rf_dimen_235 = 0x7f071559;

    public static final int rf_dimen_236 = 0x7f07155a;

    public static final int rf_dimen_237 = 0x7f07155b;

    public static final int rf_dimen_238 = 0x7f07155c;

    public static final int rf_dimen_239 = 0x7f07155d;

    public static final int rf_dimen_24 = 0x7f07155e;

    public static final int rf_dimen_240 = 0x7f07155f;

    public static final int rf_dimen_241 = 0x7f071560;

    public static final int rf_dimen_242 = 0x7f071561;

    public static final int rf_dimen_243 = 0x7f071562;

    public static final int rf_dimen_244 = 0x7f071563;

    public static final int rf_dimen_245 = 0x7f071564;

    public static final int rf_dimen_246 = 0x7f071565;

    public static final int rf_dimen_247 = 0x7f071566;

    public static final int rf_dimen_248 = 0x7f071567;

    public static final int rf_dimen_249 = 0x7f071568;

    public static final int rf_dimen_25 = 0x7f071569;

    public static final int rf_dimen_250 = 0x7f07156a;

    public static final int rf_dimen_251 = 0x7f07156b;

    public static final int rf_dimen_252 = 0x7f07156c;

    public static final int rf_dimen_253 = 0x7f07156d;

    public static final int rf_dimen_254 = 0x7f07156e;

    public static final int rf_dimen_255 = 0x7f07156f;

    public static final int rf_dimen_256 = 0x7f071570;

    public static final int rf_dimen_257 = 0x7f071571;

    public static final int rf_dimen_258 = 0x7f071572;

    public static final int rf_dimen_259 = 0x7f071573;

    public static final int rf_dimen_26 = 0x7f071574;

    public static final int rf_dimen_260 = 0x7f071575;

    public static final int rf_dimen_261 = 0x7f071576;

    public static final int rf_dimen_262 = 0x7f071577;

    public static final int rf_dimen_263 = 0x7f071578;

    public static final int rf_dimen_264 = 0x7f071579;

    public static final int rf_dimen_265 = 0x7f07157a;

    public static final int rf_dimen_266 = 0x7f07157b;

    public static final int rf_dimen_267 = 0x7f07157c;

    public static final int rf_dimen_268 = 0x7f07157d;

    public static final int rf_dimen_269 = 0x7f07157e;

    public static final int rf_dimen_27 = 0x7f07157f;

    public static final int rf_dimen_270 = 0x7f071580;

    public static final int rf_dimen_271 = 0x7f071581;

    public static final int rf_dimen_272 = 0x7f071582;

    public static final int rf_dimen_273 = 0x7f071583;

    public static final int rf_dimen_274 = 0x7f071584;

    public static final int rf_dimen_275 = 0x7f071585;

    public static final int rf_dimen_276 = 0x7f071586;

    public static final int rf_dimen_277 = 0x7f071587;

    public static final int rf_dimen_278 = 0x7f071588;

    public static final int rf_dimen_279 = 0x7f071589;

    public static final int rf_dimen_28 = 0x7f07158a;

    public static final int rf_dimen_280 = 0x7f07158b;

    public static final int rf_dimen_281 = 0x7f07158c;

    public static final int rf_dimen_282 = 0x7f07158d;

    public static final int rf_dimen_283 = 0x7f07158e;

    public static final int rf_dimen_284 = 0x7f07158f;

    public static final int rf_dimen_285 = 0x7f071590;

    public static final int rf_dimen_286 = 0x7f071591;

    public static final int rf_dimen_287 = 0x7f071592;

    public static final int rf_dimen_288 = 0x7f071593;

    public static final int rf_dimen_289 = 0x7f071594;

    public static final int rf_dimen_29 = 0x7f071595;

    public static final int rf_dimen_290 = 0x7f071596;

    public static final int rf_dimen_291 = 0x7f071597;

    public static final int rf_dimen_292 = 0x7f071598;

    public static final int rf_dimen_293 = 0x7f071599;

    public static final int rf_dimen_294 = 0x7f07159a;

    public static final int rf_dimen_295 = 0x7f07159b;

    public static final int rf_dimen_296 = 0x7f07159c;

    public static final int rf_dimen_297 = 0x7f07159d;

    public static final int rf_dimen_298 = 0x7f07159e;

    public static final int rf_dimen_299 = 0x7f07159f;

    public static final int rf_dimen_3 = 0x7f0715a0;

    public static final int rf_dimen_30 = 0x7f0715a1;

    public static final int rf_dimen_300 = 0x7f0715a2;

    public static final int rf_dimen_301 = 0x7f0715a3;

    public static final int rf_dimen_302 = 0x7f0715a4;

    public static final int rf_dimen_303 = 0x7f0715a5;

    public static final int rf_dimen_304 = 0x7f0715a6;

    public static final int rf_dimen_305 = 0x7f0715a7;

    public static final int rf_dimen_306 = 0x7f0715a8;

    public static final int rf_dimen_307 = 0x7f0715a9;

    public static final int rf_dimen_308 = 0x7f0715aa;

    public static final int rf_dimen_309 = 0x7f0715ab;

    public static final int rf_dimen_31 = 0x7f0715ac;

    public static final int rf_dimen_310 = 0x7f0715ad;

    public static final int rf_dimen_311 = 0x7f0715ae;

    public static final int rf_dimen_312 = 0x7f0715af;

    public static final int rf_dimen_313 = 0x7f0715b0;

    public static final int rf_dimen_314 = 0x7f0715b1;

    public static final int rf_dimen_315 = 0x7f0715b2;

    public static final int rf_dimen_316 = 0x7f0715b3;

    public static final int rf_dimen_317 = 0x7f0715b4;

    public static final int rf_dimen_318 = 0x7f0715b5;

    public static final int rf_dimen_319 = 0x7f0715b6;

    public static final int rf_dimen_32 = 0x7f0715b7;

    public static final int rf_dimen_320 = 0x7f0715b8;

    public static final int rf_dimen_321 = 0x7f0715b9;

    public static final int rf_dimen_322 = 0x7f0715ba;

    public static final int rf_dimen_323 = 0x7f0715bb;

    public static final int rf_dimen_324 = 0x7f0715bc;

    public static final int rf_dimen_325 = 0x7f0715bd;

    public static final int rf_dimen_326 = 0x7f0715be;

    public static final int rf_dimen_327 = 0x7f0715bf;

    public static final int rf_dimen_328 = 0x7f0715c0;

    public static final int rf_dimen_329 = 0x7f0715c1;

    public static final int rf_dimen_33 = 0x7f0715c2;

    public static final int rf_dimen_330 = 0x7f0715c3;

    public static final int rf_dimen_331 = 0x7f0715c4;

    public static final int rf_dimen_332 = 0x7f0715c5;

    public static final int rf_dimen_333 = 0x7f0715c6;

    public static final int rf_dimen_334 = 0x7f0715c7;

    public static final int rf_dimen_335 = 0x7f0715c8;

    public static final int rf_dimen_336 = 0x7f0715c9;

    public static final int rf_dimen_337 = 0x7f0715ca;

    public static final int rf_dimen_338 = 0x7f0715cb;

    public static final int rf_dimen_339 = 0x7f0715cc;

    public static final int rf_dimen_34 = 0x7f0715cd;

    public static final int rf_dimen_340 = 0x7f0715ce;

    public static final int rf_dimen_341 = 0x7f0715cf;

    public static final int rf_dimen_342 = 0x7f0715d0;

    public static final int rf_dimen_343 = 0x7f0715d1;

    public static final int rf_dimen_344 = 0x7f0715d2;

    public static final int rf_dimen_345 = 0x7f0715d3;

    public static final int rf_dimen_346 = 0x7f0715d4;

    public static final int rf_dimen_347 = 0x7f0715d5;

    public static final int rf_dimen_348 = 0x7f0715d6;

    public static final int rf_dimen_349 = 0x7f0715d7;

    public static final int rf_dimen_35 = 0x7f0715d8;

    public static final int rf_dimen_350 = 0x7f0715d9;

    public static final int rf_dimen_351 = 0x7f0715da;

    public static final int rf_dimen_352 = 0x7f0715db;

    public static final int rf_dimen_353 = 0x7f0715dc;

    public static final int rf_dimen_354 = 0x7f0715dd;

    public static final int rf_dimen_355 = 0x7f0715de;

    public static final int rf_dimen_356 = 0x7f0715df;

    public static final int rf_dimen_357 = 0x7f0715e0;

    public static final int rf_dimen_358 = 0x7f0715e1;

    public static final int rf_dimen_359 = 0x7f0715e2;

    public static final int rf_dimen_36 = 0x7f0715e3;

    public static final int rf_dimen_360 = 0x7f0715e4;

    public static final int rf_dimen_361 = 0x7f0715e5;

    public static final int rf_dimen_362 = 0x7f0715e6;

    public static final int rf_dimen_363 = 0x7f0715e7;

    public static final int rf_dimen_364 = 0x7f0715e8;

    public static final int rf_dimen_365 = 0x7f0715e9;

    public static final int rf_dimen_366 = 0x7f0715ea;

    public static final int rf_dimen_367 = 0x7f0715eb;

    public static final int rf_dimen_368 = 0x7f0715ec;

    public static final int rf_dimen_369 = 0x7f0715ed;

    public static final int rf_dimen_37 = 0x7f0715ee;

    public static final int rf_dimen_370 = 0x7f0715ef;

    public static final int rf_dimen_371 = 0x7f0715f0;

    public static final int rf_dimen_372 = 0x7f0715f1;

    public static final int rf_dimen_373 = 0x7f0715f2;

    public static final int rf_dimen_374 = 0x7f0715f3;

    public static final int rf_dimen_375 = 0x7f0715f4;

    public static final int rf_dimen_376 = 0x7f0715f5;

    public static final int rf_dimen_377 = 0x7f0715f6;

    public static final int rf_dimen_378 = 0x7f0715f7;

    public static final int rf_dimen_379 = 0x7f0715f8;

    public static final int rf_dimen_38 = 0x7f0715f9;

    public static final int rf_dimen_380 = 0x7f0715fa;

    public static final int rf_dimen_381 = 0x7f0715fb;

    public static final int rf_dimen_382 = 0x7f0715fc;

    public static final int rf_dimen_383 = 0x7f0715fd;

    public static final int rf_dimen_384 = 0x7f0715fe;

    public static final int rf_dimen_385 = 0x7f0715ff;

    public static final int rf_dimen_386 = 0x7f071600;

    public static final int rf_dimen_387 = 0x7f071601;

    public static final int rf_dimen_388 = 0x7f071602;

    public static final int rf_dimen_389 = 0x7f071603;

    public static final int rf_dimen_39 = 0x7f071604;

    public static final int rf_dimen_390 = 0x7f071605;

    public static final int rf_dimen_391 = 0x7f071606;

    public static final int rf_dimen_392 = 0x7f071607;

    public static final int rf_dimen_393 = 0x7f071608;

    public static final int rf_dimen_394 = 0x7f071609;

    public static final int rf_dimen_395 = 0x7f07160a;

    public static final int rf_dimen_396 = 0x7f07160b;

    public static final int rf_dimen_397 = 0x7f07160c;

    public static final int rf_dimen_398 = 0x7f07160d;

    public static final int rf_dimen_399 = 0x7f07160e;

    public static final int rf_dimen_4 = 0x7f07160f;

    public static final int rf_dimen_40 = 0x7f071610;

    public static final int rf_dimen_400 = 0x7f071611;

    public static final int rf_dimen_401 = 0x7f071612;

    public static final int rf_dimen_402 = 0x7f071613;

    public static final int rf_dimen_403 = 0x7f071614;

    public static final int rf_dimen_404 = 0x7f071615;

    public static final int rf_dimen_405 = 0x7f071616;

    public static final int rf_dimen_406 = 0x7f071617;

    public static final int rf_dimen_407 = 0x7f071618;

    public static final int rf_dimen_408 = 0x7f071619;

    public static final int rf_dimen_409 = 0x7f07161a;

    public static final int rf_dimen_41 = 0x7f07161b;

    public static final int rf_dimen_410 = 0x7f07161c;

    public static final int rf_dimen_411 = 0x7f07161d;

    public static final int rf_dimen_412 = 0x7f07161e;

    public static final int rf_dimen_413 = 0x7f07161f;

    public static final int rf_dimen_414 = 0x7f071620;

    public static final int rf_dimen_415 = 0x7f071621;

    public static final int rf_dimen_416 = 0x7f071622;

    public static final int rf_dimen_417 = 0x7f071623;

    public static final int rf_dimen_418 = 0x7f071624;

    public static final int rf_dimen_419 = 0x7f071625;

    public static final int rf_dimen_42 = 0x7f071626;

    public static final int rf_dimen_420 = 0x7f071627;

    public static final int rf_dimen_421 = 0x7f071628;

    public static final int rf_dimen_422 = 0x7f071629;

    public static final int rf_dimen_423 = 0x7f07162a;

    public static final int rf_dimen_424 = 0x7f07162b;

    public static final int rf_dimen_425 = 0x7f07162c;

    public static final int rf_dimen_426 = 0x7f07162d;

    public static final int rf_dimen_427 = 0x7f07162e;

    public static final int rf_dimen_428 = 0x7f07162f;

    public static final int rf_dimen_429 = 0x7f071630;

    public static final int rf_dimen_43 = 0x7f071631;

    public static final int rf_dimen_430 = 0x7f071632;

    public static final int rf_dimen_431 = 0x7f071633;

    public static final int rf_dimen_432 = 0x7f071634;

    public static final int rf_dimen_433 = 0x7f071635;

    public static final int rf_dimen_434 = 0x7f071636;

    public static final int rf_dimen_435 = 0x7f071637;

    public static final int rf_dimen_436 = 0x7f071638;

    public static final int rf_dimen_437 = 0x7f071639;

    public static final int rf_dimen_438 = 0x7f07163a;

    public static final int rf_dimen_439 = 0x7f07163b;

    public static final int rf_dimen_44 = 0x7f07163c;

    public static final int rf_dimen_440 = 0x7f07163d;

    public static final int rf_dimen_441 = 0x7f07163e;

    public static final int rf_dimen_442 = 0x7f07163f;

    public static final int rf_dimen_443 = 0x7f071640;

    public static final int rf_dimen_444 = 0x7f071641;

    public static final int rf_dimen_445 = 0x7f071642;

    public static final int rf_dimen_446 = 0x7f071643;

    public static final int rf_dimen_447 = 0x7f071644;

    public static final int rf_dimen_448 = 0x7f071645;

    public static final int rf_dimen_449 = 0x7f071646;

    public static final int rf_dimen_45 = 0x7f071647;

    public static final int rf_dimen_450 = 0x7f071648;

    public static final int rf_dimen_451 = 0x7f071649;

    public static final int rf_dimen_452 = 0x7f07164a;

    public static final int rf_dimen_453 = 0x7f07164b;

    public static final int rf_dimen_454 = 0x7f07164c;

    public static final int rf_dimen_455 = 0x7f07164d;

    public static final int rf_dimen_456 = 0x7f07164e;

    public static final int rf_dimen_457 = 0x7f07164f;

    public static final int rf_dimen_458 = 0x7f071650;

    public static final int rf_dimen_459 = 0x7f071651;

    public static final int rf_dimen_46 = 0x7f071652;

    public static final int rf_dimen_460 = 0x7f071653;

    public static final int rf_dimen_461 = 0x7f071654;

    public static final int rf_dimen_462 = 0x7f071655;

    public static final int rf_dimen_463 = 0x7f071656;

    public static final int rf_dimen_464 = 0x7f071657;

    public static final int rf_dimen_465 = 0x7f071658;

    public static final int rf_dimen_466 = 0x7f071659;

    public static final int rf_dimen_467 = 0x7f07165a;

    public static final int rf_dimen_468 = 0x7f07165b;

    public static final int rf_dimen_469 = 0x7f07165c;

    public static final int rf_dimen_47 = 0x7f07165d;

    public static final int rf_dimen_470 = 0x7f07165e;

    public static final int rf_dimen_471 = 0x7f07165f;

    public static final int rf_dimen_472 = 0x7f071660;

    public static final int rf_dimen_473 = 0x7f071661;

    public static final int rf_dimen_474 = 0x7f071662;

    public static final int rf_dimen_475 = 0x7f071663;

    public static final int rf_dimen_476 = 0x7f071664;

    public static final int rf_dimen_477 = 0x7f071665;

    public static final int rf_dimen_478 = 0x7f071666;

    public static final int rf_dimen_479 = 0x7f071667;

    public static final int rf_dimen_48 = 0x7f071668;

    public static final int rf_dimen_480 = 0x7f071669;

    public static final int rf_dimen_481 = 0x7f07166a;

    public static final int rf_dimen_482 = 0x7f07166b;

    public static final int rf_dimen_483 = 0x7f07166c;

    public static final int rf_dimen_484 = 0x7f07166d;

    public static final int rf_dimen_485 = 0x7f07166e;

    public static final int rf_dimen_486 = 0x7f07166f;

    public static final int rf_dimen_487 = 0x7f071670;

    public static final int rf_dimen_488 = 0x7f071671;

    public static final int rf_dimen_489 = 0x7f071672;

    public static final int rf_dimen_49 = 0x7f071673;

    public static final int rf_dimen_490 = 0x7f071674;

    public static final int rf_dimen_491 = 0x7f071675;

    public static final int rf_dimen_492 = 0x7f071676;

    public static final int rf_dimen_493 = 0x7f071677;

    public static final int rf_dimen_494 = 0x7f071678;

    public static final int rf_dimen_495 = 0x7f071679;

    public static final int rf_dimen_496 = 0x7f07167a;

    public static final int rf_dimen_497 = 0x7f07167b;

    public static final int rf_dimen_498 = 0x7f07167c;

    public static final int rf_dimen_499 = 0x7f07167d;

    public static final int rf_dimen_5 = 0x7f07167e;

    public static final int rf_dimen_50 = 0x7f07167f;

    public static final int rf_dimen_500 = 0x7f071680;

    public static final int rf_dimen_501 = 0x7f071681;

    public static final int rf_dimen_502 = 0x7f071682;

    public static final int rf_dimen_503 = 0x7f071683;

    public static final int rf_dimen_504 = 0x7f071684;

    public static final int rf_dimen_505 = 0x7f071685;

    public static final int rf_dimen_506 = 0x7f071686;

    public static final int rf_dimen_507 = 0x7f071687;

    public static final int rf_dimen_508 = 0x7f071688;

    public static final int rf_dimen_509 = 0x7f071689;

    public static final int rf_dimen_51 = 0x7f07168a;

    public static final int rf_dimen_510 = 0x7f07168b;

    public static final int rf_dimen_511 = 0x7f07168c;

    public static final int rf_dimen_512 = 0x7f07168d;

    public static final int rf_dimen_513 = 0x7f07168e;

    public static final int rf_dimen_514 = 0x7f07168f;

    public static final int rf_dimen_515 = 0x7f071690;

    public static final int rf_dimen_516 = 0x7f071691;

    public static final int rf_dimen_517 = 0x7f071692;

    public static final int rf_dimen_518 = 0x7f071693;

    public static final int rf_dimen_519 = 0x7f071694;

    public static final int rf_dimen_52 = 0x7f071695;

    public static final int rf_dimen_520 = 0x7f071696;

    public static final int rf_dimen_521 = 0x7f071697;

    public static final int rf_dimen_522 = 0x7f071698;

    public static final int rf_dimen_523 = 0x7f071699;

    public static final int rf_dimen_524 = 0x7f07169a;

    public static final int rf_dimen_525 = 0x7f07169b;

    public static final int rf_dimen_526 = 0x7f07169c;

    public static final int rf_dimen_527 = 0x7f07169d;

    public static final int rf_dimen_528 = 0x7f07169e;

    public static final int rf_dimen_529 = 0x7f07169f;

    public static final int rf_dimen_53 = 0x7f0716a0;

    public static final int rf_dimen_530 = 0x7f0716a1;

    public static final int rf_dimen_531 = 0x7f0716a2;

    public static final int rf_dimen_532 = 0x7f0716a3;

    public static final int rf_dimen_533 = 0x7f0716a4;

    public static final int rf_dimen_534 = 0x7f0716a5;

    public static final int rf_dimen_535 = 0x7f0716a6;

    public static final int rf_dimen_536 = 0x7f0716a7;

    public static final int rf_dimen_537 = 0x7f0716a8;

    public static final int rf_dimen_538 = 0x7f0716a9;

    public static final int rf_dimen_539 = 0x7f0716aa;

    public static final int rf_dimen_54 = 0x7f0716ab;

    public static final int rf_dimen_540 = 0x7f0716ac;

    public static final int rf_dimen_541 = 0x7f0716ad;

    public static final int rf_dimen_542 = 0x7f0716ae;

    public static final int rf_dimen_543 = 0x7f0716af;

    public static final int rf_dimen_544 = 0x7f0716b0;

    public static final int rf_dimen_545 = 0x7f0716b1;

    public static final int rf_dimen_546 = 0x7f0716b2;

    public static final int rf_dimen_547 = 0x7f0716b3;

    public static final int rf_dimen_548 = 0x7f0716b4;

    public static final int rf_dimen_549 = 0x7f0716b5;

    public static final int rf_dimen_55 = 0x7f0716b6;

    public static final int rf_dimen_550 = 0x7f0716b7;

    public static final int rf_dimen_551 = 0x7f0716b8;

    public static final int rf_dimen_552 = 0x7f0716b9;

    public static final int rf_dimen_553 = 0x7f0716ba;

    public static final int rf_dimen_554 = 0x7f0716bb;

    public static final int rf_dimen_555 = 0x7f0716bc;

    public static final int rf_dimen_556 = 0x7f0716bd;

    public static final int rf_dimen_557 = 0x7f0716be;

    public static final int rf_dimen_558 = 0x7f0716bf;

    public static final int rf_dimen_559 = 0x7f0716c0;

    public static final int rf_dimen_56 = 0x7f0716c1;

    public static final int rf_dimen_560 = 0x7f0716c2;

    public static final int rf_dimen_561 = 0x7f0716c3;

    public static final int rf_dimen_562 = 0x7f0716c4;

    public static final int rf_dimen_563 = 0x7f0716c5;

    public static final int rf_dimen_564 = 0x7f0716c6;

    public static final int rf_dimen_565 = 0x7f0716c7;

    public static final int rf_dimen_566 = 0x7f0716c8;

    public static final int rf_dimen_567 = 0x7f0716c9;

    public static final int rf_dimen_568 = 0x7f0716ca;

    public static final int rf_dimen_569 = 0x7f0716cb;

    public static final int rf_dimen_57 = 0x7f0716cc;

    public static final int rf_dimen_570 = 0x7f0716cd;

    public static final int rf_dimen_571 = 0x7f0716ce;

    public static final int rf_dimen_572 = 0x7f0716cf;

    public static final int rf_dimen_573 = 0x7f0716d0;

    public static final int rf_dimen_574 = 0x7f0716d1;

    public static final int rf_dimen_575 = 0x7f0716d2;

    public static final int rf_dimen_576 = 0x7f0716d3;

    public static final int rf_dimen_577 = 0x7f0716d4;

    public static final int rf_dimen_578 = 0x7f0716d5;

    public static final int rf_dimen_579 = 0x7f0716d6;

    public static final int rf_dimen_58 = 0x7f0716d7;

    public static final int rf_dimen_580 = 0x7f0716d8;

    public static final int rf_dimen_581 = 0x7f0716d9;

    public static final int rf_dimen_582 = 0x7f0716da;

    public static final int rf_dimen_583 = 0x7f0716db;

    public static final int rf_dimen_584 = 0x7f0716dc;

    public static final int rf_dimen_585 = 0x7f0716dd;

    public static final int rf_dimen_586 = 0x7f0716de;

    public static final int rf_dimen_587 = 0x7f0716df;

    public static final int rf_dimen_588 = 0x7f0716e0;

    public static final int rf_dimen_589 = 0x7f0716e1;

    public static final int rf_dimen_59 = 0x7f0716e2;

    public static final int rf_dimen_590 = 0x7f0716e3;

    public static final int rf_dimen_591 = 0x7f0716e4;

    public static final int rf_dimen_592 = 0x7f0716e5;

    public static final int rf_dimen_593 = 0x7f0716e6;

    public static final int rf_dimen_594 = 0x7f0716e7;

    public static final int rf_dimen_595 = 0x7f0716e8;

    public static final int rf_dimen_596 = 0x7f0716e9;

    public static final int rf_dimen_597 = 0x7f0716ea;

    public static final int rf_dimen_598 = 0x7f0716eb;

    public static final int rf_dimen_599 = 0x7f0716ec;

    public static final int rf_dimen_6 = 0x7f0716ed;

    public static final int rf_dimen_60 = 0x7f0716ee;

    public static final int rf_dimen_600 = 0x7f0716ef;

    public static final int rf_dimen_601 = 0x7f0716f0;

    public static final int rf_dimen_602 = 0x7f0716f1;

    public static final int rf_dimen_603 = 0x7f0716f2;

    public static final int rf_dimen_604 = 0x7f0716f3;

    public static final int rf_dimen_605 = 0x7f0716f4;

    public static final int rf_dimen_606 = 0x7f0716f5;

    public static final int rf_dimen_607 = 0x7f0716f6;

    public static final int rf_dimen_608 = 0x7f0716f7;

    public static final int rf_dimen_609 = 0x7f0716f8;

    public static final int rf_dimen_61 = 0x7f0716f9;

    public static final int rf_dimen_610 = 0x7f0716fa;

    public static final int rf_dimen_611 = 0x7f0716fb;

    public static final int rf_dimen_612 = 0x7f0716fc;

    public static final int rf_dimen_613 = 0x7f0716fd;

    public static final int rf_dimen_614 = 0x7f0716fe;

    public static final int rf_dimen_615 = 0x7f0716ff;

    public static final int rf_dimen_616 = 0x7f071700;

    public static final int rf_dimen_617 = 0x7f071701;

    public static final int rf_dimen_618 = 0x7f071702;

    public static final int rf_dimen_619 = 0x7f071703;

    public static final int rf_dimen_62 = 0x7f071704;

    public static final int rf_dimen_620 = 0x7f071705;

    public static final int rf_dimen_621 = 0x7f071706;

    public static final int rf_dimen_622 = 0x7f071707;

    public static final int rf_dimen_623 = 0x7f071708;

    public static final int rf_dimen_624 = 0x7f071709;

    public static final int rf_dimen_625 = 0x7f07170a;

    public static final int rf_dimen_626 = 0x7f07170b;

    public static final int rf_dimen_627 = 0x7f07170c;

    public static final int rf_dimen_628 = 0x7f07170d;

    public static final int rf_dimen_629 = 0x7f07170e;

    public static final int rf_dimen_63 = 0x7f07170f;

    public static final int rf_dimen_630 = 0x7f071710;

    public static final int rf_dimen_631 = 0x7f071711;

    public static final int rf_dimen_632 = 0x7f071712;

    public static final int rf_dimen_633 = 0x7f071713;

    public static final int rf_dimen_634 = 0x7f071714;

    public static final int rf_dimen_635 = 0x7f071715;

    public static final int rf_dimen_636 = 0x7f071716;

    public static final int rf_dimen_637 = 0x7f071717;

    public static final int rf_dimen_638 = 0x7f071718;

    public static final int rf_dimen_639 = 0x7f071719;

    public static final int rf_dimen_64 = 0x7f07171a;

    public static final int rf_dimen_640 = 0x7f07171b;

    public static final int rf_dimen_641 = 0x7f07171c;

    public static final int rf_dimen_642 = 0x7f07171d;

    public static final int rf_dimen_643 = 0x7f07171e;

    public static final int rf_dimen_644 = 0x7f07171f;

    public static final int rf_dimen_645 = 0x7f071720;

    public static final int rf_dimen_646 = 0x7f071721;

    public static final int rf_dimen_647 = 0x7f071722;

    public static final int rf_dimen_648 = 0x7f071723;

    public static final int rf_dimen_649 = 0x7f071724;

    public static final int rf_dimen_65 = 0x7f071725;

    public static final int rf_dimen_650 = 0x7f071726;

    public static final int rf_dimen_651 = 0x7f071727;

    public static final int rf_dimen_652 = 0x7f071728;

    public static final int rf_dimen_653 = 0x7f071729;

    public static final int rf_dimen_654 = 0x7f07172a;

    public static final int rf_dimen_655 = 0x7f07172b;

    public static final int rf_dimen_656 = 0x7f07172c;

    public static final int rf_dimen_657 = 0x7f07172d;

    public static final int rf_dimen_658 = 0x7f07172e;

    public static final int rf_dimen_659 = 0x7f07172f;

    public static final int rf_dimen_66 = 0x7f071730;

    public static final int rf_dimen_660 = 0x7f071731;

    public static final int rf_dimen_661 = 0x7f071732;

    public static final int rf_dimen_662 = 0x7f071733;

    public static final int rf_dimen_663 = 0x7f071734;

    public static final int rf_dimen_664 = 0x7f071735;

    public static final int rf_dimen_665 = 0x7f071736;

    public static final int rf_dimen_666 = 0x7f071737;

    public static final int rf_dimen_667 = 0x7f071738;

    public static final int rf_dimen_668 = 0x7f071739;

    public static final int rf_dimen_669 = 0x7f07173a;

    public static final int rf_dimen_67 = 0x7f07173b;

    public static final int rf_dimen_670 = 0x7f07173c;

    public static final int rf_dimen_671 = 0x7f07173d;

    public static final int rf_dimen_672 = 0x7f07173e;

    public static final int rf_dimen_673 = 0x7f07173f;

    public static final int rf_dimen_674 = 0x7f071740;

    public static final int rf_dimen_675 = 0x7f071741;

    public static final int rf_dimen_676 = 0x7f071742;

    public static final int rf_dimen_677 = 0x7f071743;

    public static final int rf_dimen_678 = 0x7f071744;

    public static final int rf_dimen_679 = 0x7f071745;

    public static final int rf_dimen_68 = 0x7f071746;

    public static final int rf_dimen_680 = 0x7f071747;

    public static final int rf_dimen_681 = 0x7f071748;

    public static final int rf_dimen_682 = 0x7f071749;

    public static final int rf_dimen_683 = 0x7f07174a;

    public static final int rf_dimen_684 = 0x7f07174b;

    public static final int rf_dimen_685 = 0x7f07174c;

    public static final int rf_dimen_686 = 0x7f07174d;

    public static final int rf_dimen_687 = 0x7f07174e;

    public static final int rf_dimen_688 = 0x7f07174f;

    public static final int rf_dimen_689 = 0x7f071750;

    public static final int rf_dimen_69 = 0x7f071751;

    public static final int rf_dimen_690 = 0x7f071752;

    public static final int rf_dimen_691 = 0x7f071753;

    public static final int rf_dimen_692 = 0x7f071754;

    public static final int rf_dimen_693 = 0x7f071755;

    public static final int rf_dimen_694 = 0x7f071756;

    public static final int rf_dimen_695 = 0x7f071757;

    public static final int rf_dimen_696 = 0x7f071758;

    public static final int rf_dimen_697 = 0x7f071759;

    public static final int rf_dimen_698 = 0x7f07175a;

    public static final int rf_dimen_699 = 0x7f07175b;

    public static final int rf_dimen_7 = 0x7f07175c;

    public static final int rf_dimen_70 = 0x7f07175d;

    public static final int rf_dimen_700 = 0x7f07175e;

    public static final int rf_dimen_701 = 0x7f07175f;

    public static final int rf_dimen_702 = 0x7f071760;

    public static final int rf_dimen_703 = 0x7f071761;

    public static final int rf_dimen_704 = 0x7f071762;

    public static final int rf_dimen_705 = 0x7f071763;

    public static final int rf_dimen_706 = 0x7f071764;

    public static final int rf_dimen_707 = 0x7f071765;

    public static final int rf_dimen_708 = 0x7f071766;

    public static final int rf_dimen_709 = 0x7f071767;

    public static final int rf_dimen_71 = 0x7f071768;

    public static final int rf_dimen_710 = 0x7f071769;

    public static final int rf_dimen_711 = 0x7f07176a;

    public static final int rf_dimen_712 = 0x7f07176b;

    public static final int rf_dimen_713 = 0x7f07176c;

    public static final int rf_dimen_714 = 0x7f07176d;

    public static final int rf_dimen_715 = 0x7f07176e;

    public static final int rf_dimen_716 = 0x7f07176f;

    public static final int rf_dimen_717 = 0x7f071770;

    public static final int rf_dimen_718 = 0x7f071771;

    public static final int rf_dimen_719 = 0x7f071772;

    public static final int rf_dimen_72 = 0x7f071773;

    public static final int rf_dimen_720 = 0x7f071774;

    public static final int rf_dimen_721 = 0x7f071775;

    public static final int rf_dimen_722 = 0x7f071776;

    public static final int rf_dimen_723 = 0x7f071777;

    public static final int rf_dimen_724 = 0x7f071778;

    public static final int rf_dimen_725 = 0x7f071779;

    public static final int rf_dimen_726 = 0x7f07177a;

    public static final int rf_dimen_727 = 0x7f07177b;

    public static final int rf_dimen_728 = 0x7f07177c;

    public static final int rf_dimen_729 = 0x7f07177d;

    public static final int rf_dimen_73 = 0x7f07177e;

    public static final int rf_dimen_730 = 0x7f07177f;

    public static final int rf_dimen_731 = 0x7f071780;

    public static final int rf_dimen_732 = 0x7f071781;

    public static final int rf_dimen_733 = 0x7f071782;

    public static final int rf_dimen_734 = 0x7f071783;

    public static final int rf_dimen_735 = 0x7f071784;

    public static final int rf_dimen_736 = 0x7f071785;

    public static final int rf_dimen_737 = 0x7f071786;

    public static final int rf_dimen_738 = 0x7f071787;

    public static final int rf_dimen_739 = 0x7f071788;

    public static final int rf_dimen_74 = 0x7f071789;

    public static final int rf_dimen_740 = 0x7f07178a;

    public static final int rf_dimen_741 = 0x7f07178b;

    public static final int rf_dimen_742 = 0x7f07178c;

    public static final int rf_dimen_743 = 0x7f07178d;

    public static final int rf_dimen_744 = 0x7f07178e;

    public static final int rf_dimen_745 = 0x7f07178f;

    public static final int rf_dimen_746 = 0x7f071790;

    public static final int rf_dimen_747 = 0x7f071791;

    public static final int rf_dimen_748 = 0x7f071792;

    public static final int rf_dimen_749 = 0x7f071793;

    public static final int rf_dimen_75 = 0x7f071794;

    public static final int rf_dimen_750 = 0x7f071795;

    public static final int rf_dimen_751 = 0x7f071796;

    public static final int rf_dimen_752 = 0x7f071797;

    public static final int rf_dimen_753 = 0x7f071798;

    public static final int rf_dimen_754 = 0x7f071799;

    public static final int rf_dimen_755 = 0x7f07179a;

    public static final int rf_dimen_756 = 0x7f07179b;

    public static final int rf_dimen_757 = 0x7f07179c;

    public static final int rf_dimen_758 = 0x7f07179d;

    public static final int rf_dimen_759 = 0x7f07179e;

    public static final int rf_dimen_76 = 0x7f07179f;

    public static final int rf_dimen_760 = 0x7f0717a0;

    public static final int rf_dimen_761 = 0x7f0717a1;

    public static final int rf_dimen_762 = 0x7f0717a2;

    public static final int rf_dimen_763 = 0x7f0717a3;

    public static final int rf_dimen_764 = 0x7f0717a4;

    public static final int rf_dimen_765 = 0x7f0717a5;

    public static final int rf_dimen_766 = 0x7f0717a6;

    public static final int rf_dimen_767 = 0x7f0717a7;

    public static final int rf_dimen_768 = 0x7f0717a8;

    public static final int rf_dimen_769 = 0x7f0717a9;

    public static final int rf_dimen_77 = 0x7f0717aa;

    public static final int rf_dimen_770 = 0x7f0717ab;

    public static final int rf_dimen_771 = 0x7f0717ac;

    public static final int rf_dimen_772 = 0x7f0717ad;

    public static final int rf_dimen_773 = 0x7f0717ae;

    public static final int rf_dimen_774 = 0x7f0717af;

    public static final int rf_dimen_775 = 0x7f0717b0;

    public static final int rf_dimen_776 = 0x7f0717b1;

    public static final int rf_dimen_777 = 0x7f0717b2;

    public static final int rf_dimen_778 = 0x7f0717b3;

    public static final int rf_dimen_779 = 0x7f0717b4;

    public static final int rf_dimen_78 = 0x7f0717b5;

    public static final int rf_dimen_780 = 0x7f0717b6;

    public static final int rf_dimen_781 = 0x7f0717b7;

    public static final int rf_dimen_782 = 0x7f0717b8;

    public static final int rf_dimen_783 = 0x7f0717b9;

    public static final int rf_dimen_784 = 0x7f0717ba;

    public static final int rf_dimen_785 = 0x7f0717bb;

    public static final int rf_dimen_786 = 0x7f0717bc;

    public static final int rf_dimen_787 = 0x7f0717bd;

    public static final int rf_dimen_788 = 0x7f0717be;

    public static final int rf_dimen_789 = 0x7f0717bf;

    public static final int rf_dimen_79 = 0x7f0717c0;

    public static final int rf_dimen_790 = 0x7f0717c1;

    public static final int rf_dimen_791 = 0x7f0717c2;

    public static final int rf_dimen_792 = 0x7f0717c3;

    public static final int rf_dimen_793 = 0x7f0717c4;

    public static final int rf_dimen_794 = 0x7f0717c5;

    public static final int rf_dimen_795 = 0x7f0717c6;

    public static final int rf_dimen_796 = 0x7f0717c7;

    public static final int rf_dimen_797 = 0x7f0717c8;

    public static final int rf_dimen_798 = 0x7f0717c9;

    public static final int rf_dimen_799 = 0x7f0717ca;

    public static final int rf_dimen_8 = 0x7f0717cb;

    public static final int rf_dimen_80 = 0x7f0717cc;

    public static final int rf_dimen_800 = 0x7f0717cd;

    public static final int rf_dimen_801 = 0x7f0717ce;

    public static final int rf_dimen_802 = 0x7f0717cf;

    public static final int rf_dimen_803 = 0x7f0717d0;

    public static final int rf_dimen_804 = 0x7f0717d1;

    public static final int rf_dimen_805 = 0x7f0717d2;

    public static final int rf_dimen_806 = 0x7f0717d3;

    public static final int rf_dimen_807 = 0x7f0717d4;

    public static final int rf_dimen_808 = 0x7f0717d5;

    public static final int rf_dimen_809 = 0x7f0717d6;

    public static final int rf_dimen_81 = 0x7f0717d7;

    public static final int rf_dimen_810 = 0x7f0717d8;

    public static final int rf_dimen_811 = 0x7f0717d9;

    public static final int rf_dimen_812 = 0x7f0717da;

    public static final int rf_dimen_813 = 0x7f0717db;

    public static final int rf_dimen_814 = 0x7f0717dc;

    public static final int rf_dimen_815 = 0x7f0717dd;

    public static final int rf_dimen_816 = 0x7f0717de;

    public static final int rf_dimen_817 = 0x7f0717df;

    public static final int rf_dimen_818 = 0x7f0717e0;

    public static final int rf_dimen_819 = 0x7f0717e1;

    public static final int rf_dimen_82 = 0x7f0717e2;

    public static final int rf_dimen_820 = 0x7f0717e3;

    public static final int rf_dimen_821 = 0x7f0717e4;

    public static final int rf_dimen_822 = 0x7f0717e5;

    public static final int rf_dimen_823 = 0x7f0717e6;

    public static final int rf_dimen_824 = 0x7f0717e7;

    public static final int rf_dimen_825 = 0x7f0717e8;

    public static final int rf_dimen_826 = 0x7f0717e9;

    public static final int rf_dimen_827 = 0x7f0717ea;

    public static final int rf_dimen_828 = 0x7f0717eb;

    public static final int rf_dimen_829 = 0x7f0717ec;

    public static final int rf_dimen_83 = 0x7f0717ed;

    public static final int rf_dimen_830 = 0x7f0717ee;

    public static final int rf_dimen_831 = 0x7f0717ef;

    public static final int rf_dimen_832 = 0x7f0717f0;

    public static final int rf_dimen_833 = 0x7f0717f1;

    public static final int rf_dimen_834 = 0x7f0717f2;

    public static final int rf_dimen_835 = 0x7f0717f3;

    public static final int rf_dimen_836 = 0x7f0717f4;

    public static final int rf_dimen_837 = 0x7f0717f5;

    public static final int rf_dimen_838 = 0x7f0717f6;

    public static final int rf_dimen_839 = 0x7f0717f7;

    public static final int rf_dimen_84 = 0x7f0717f8;

    public static final int rf_dimen_840 = 0x7f0717f9;

    public static final int rf_dimen_841 = 0x7f0717fa;

    public static final int rf_dimen_842 = 0x7f0717fb;

    public static final int rf_dimen_843 = 0x7f0717fc;

    public static final int rf_dimen_844 = 0x7f0717fd;

    public static final int rf_dimen_845 = 0x7f0717fe;

    public static final int rf_dimen_846 = 0x7f0717ff;

    public static final int rf_dimen_847 = 0x7f071800;

    public static final int rf_dimen_848 = 0x7f071801;

    public static final int rf_dimen_849 = 0x7f071802;

    public static final int rf_dimen_85 = 0x7f071803;

    public static final int rf_dimen_850 = 0x7f071804;

    public static final int rf_dimen_851 = 0x7f071805;

    public static final int rf_dimen_852 = 0x7f071806;

    public static final int rf_dimen_853 = 0x7f071807;

    public static final int rf_dimen_854 = 0x7f071808;

    public static final int rf_dimen_855 = 0x7f071809;

    public static final int rf_dimen_856 = 0x7f07180a;

    public static final int rf_dimen_857 = 0x7f07180b;

    public static final int rf_dimen_858 = 0x7f07180c;

    public static final int rf_dimen_859 = 0x7f07180d;

    public static final int rf_dimen_86 = 0x7f07180e;

    public static final int rf_dimen_860 = 0x7f07180f;

    public static final int rf_dimen_861 = 0x7f071810;

    public static final int rf_dimen_862 = 0x7f071811;

    public static final int rf_dimen_863 = 0x7f071812;

    public static final int rf_dimen_864 = 0x7f071813;

    public static final int rf_dimen_865 = 0x7f071814;

    public static final int rf_dimen_866 = 0x7f071815;

    public static final int rf_dimen_867 = 0x7f071816;

    public static final int rf_dimen_868 = 0x7f071817;

    public static final int rf_dimen_869 = 0x7f071818;

    public static final int rf_dimen_87 = 0x7f071819;

    public static final int rf_dimen_870 = 0x7f07181a;

    public static final int rf_dimen_871 = 0x7f07181b;

    public static final int rf_dimen_872 = 0x7f07181c;

    public static final int rf_dimen_873 = 0x7f07181d;

    public static final int rf_dimen_874 = 0x7f07181e;

    public static final int rf_dimen_875 = 0x7f07181f;

    public static final int rf_dimen_876 = 0x7f071820;

    public static final int rf_dimen_877 = 0x7f071821;

    public static final int rf_dimen_878 = 0x7f071822;

    public static final int rf_dimen_879 = 0x7f071823;

    public static final int rf_dimen_88 = 0x7f071824;

    public static final int rf_dimen_880 = 0x7f071825;

    public static final int rf_dimen_881 = 0x7f071826;

    public static final int rf_dimen_882 = 0x7f071827;

    public static final int rf_dimen_883 = 0x7f071828;

    public static final int rf_dimen_884 = 0x7f071829;

    public static final int rf_dimen_885 = 0x7f07182a;

    public static final int rf_dimen_886 = 0x7f07182b;

    public static final int rf_dimen_887 = 0x7f07182c;

    public static final int rf_dimen_888 = 0x7f07182d;

    public static final int rf_dimen_889 = 0x7f07182e;

    public static final int rf_dimen_89 = 0x7f07182f;

    public static final int rf_dimen_890 = 0x7f071830;

    public static final int rf_dimen_891 = 0x7f071831;

    public static final int rf_dimen_892 = 0x7f071832;

    public static final int rf_dimen_893 = 0x7f071833;

    public static final int rf_dimen_894 = 0x7f071834;

    public static final int rf_dimen_895 = 0x7f071835;

    public static final int rf_dimen_896 = 0x7f071836;

    public static final int rf_dimen_897 = 0x7f071837;

    public static final int rf_dimen_898 = 0x7f071838;

    public static final int rf_dimen_899 = 0x7f071839;

    public static final int rf_dimen_9 = 0x7f07183a;

    public static final int rf_dimen_90 = 0x7f07183b;

    public static final int rf_dimen_900 = 0x7f07183c;

    public static final int rf_dimen_901 = 0x7f07183d;

    public static final int rf_dimen_902 = 0x7f07183e;

    public static final int rf_dimen_903 = 0x7f07183f;

    public static final int rf_dimen_904 = 0x7f071840;

    public static final int rf_dimen_905 = 0x7f071841;

    public static final int rf_dimen_906 = 0x7f071842;

    public static final int rf_dimen_907 = 0x7f071843;

    public static final int rf_dimen_908 = 0x7f071844;

    public static final int rf_dimen_909 = 0x7f071845;

    public static final int rf_dimen_91 = 0x7f071846;

    public static final int rf_dimen_910 = 0x7f071847;

    public static final int rf_dimen_911 = 0x7f071848;

    public static final int rf_dimen_912 = 0x7f071849;

    public static final int rf_dimen_913 = 0x7f07184a;

    public static final int rf_dimen_914 = 0x7f07184b;

    public static final int rf_dimen_915 = 0x7f07184c;

    public static final int rf_dimen_916 = 0x7f07184d;

    public static final int rf_dimen_917 = 0x7f07184e;

    public static final int rf_dimen_918 = 0x7f07184f;

    public static final int rf_dimen_919 = 0x7f071850;

    public static final int rf_dimen_92 = 0x7f071851;

    public static final int rf_dimen_920 = 0x7f071852;

    public static final int rf_dimen_921 = 0x7f071853;

    public static final int rf_dimen_922 = 0x7f071854;

    public static final int rf_dimen_923 = 0x7f071855;

    public static final int rf_dimen_924 = 0x7f071856;

    public static final int rf_dimen_925 = 0x7f071857;

    public static final int rf_dimen_926 = 0x7f071858;

    public static final int rf_dimen_927 = 0x7f071859;

    public static final int rf_dimen_928 = 0x7f07185a;

    public static final int rf_dimen_929 = 0x7f07185b;

    public static final int rf_dimen_93 = 0x7f07185c;

    public static final int rf_dimen_930 = 0x7f07185d;

    public static final int rf_dimen_931 = 0x7f07185e;

    public static final int rf_dimen_932 = 0x7f07185f;

    public static final int rf_dimen_933 = 0x7f071860;

    public static final int rf_dimen_934 = 0x7f071861;

    public static final int rf_dimen_935 = 0x7f071862;

    public static final int rf_dimen_936 = 0x7f071863;

    public static final int rf_dimen_937 = 0x7f071864;

    public static final int rf_dimen_938 = 0x7f071865;

    public static final int rf_dimen_939 = 0x7f071866;

    public static final int rf_dimen_94 = 0x7f071867;

    public static final int rf_dimen_940 = 0x7f071868;

    public static final int rf_dimen_941 = 0x7f071869;

    public static final int rf_dimen_942 = 0x7f07186a;

    public static final int rf_dimen_943 = 0x7f07186b;

    public static final int rf_dimen_944 = 0x7f07186c;

    public static final int rf_dimen_945 = 0x7f07186d;

    public static final int rf_dimen_946 = 0x7f07186e;

    public static final int rf_dimen_947 = 0x7f07186f;

    public static final int rf_dimen_948 = 0x7f071870;

    public static final int rf_dimen_949 = 0x7f071871;

    public static final int rf_dimen_95 = 0x7f071872;

    public static final int rf_dimen_950 = 0x7f071873;

    public static final int rf_dimen_951 = 0x7f071874;

    public static final int rf_dimen_952 = 0x7f071875;

    public static final int rf_dimen_953 = 0x7f071876;

    public static final int rf_dimen_954 = 0x7f071877;

    public static final int rf_dimen_955 = 0x7f071878;

    public static final int rf_dimen_956 = 0x7f071879;

    public static final int rf_dimen_957 = 0x7f07187a;

    public static final int rf_dimen_958 = 0x7f07187b;

    public static final int rf_dimen_959 = 0x7f07187c;

    public static final int rf_dimen_96 = 0x7f07187d;

    public static final int rf_dimen_960 = 0x7f07187e;

    public static final int rf_dimen_961 = 0x7f07187f;

    public static final int rf_dimen_962 = 0x7f071880;

    public static final int rf_dimen_963 = 0x7f071881;

    public static final int rf_dimen_964 = 0x7f071882;

    public static final int rf_dimen_965 = 0x7f071883;

    public static final int rf_dimen_966 = 0x7f071884;

    public static final int rf_dimen_967 = 0x7f071885;

    public static final int rf_dimen_968 = 0x7f071886;

    public static final int rf_dimen_969 = 0x7f071887;

    public static final int rf_dimen_97 = 0x7f071888;

    public static final int rf_dimen_970 = 0x7f071889;

    public static final int rf_dimen_971 = 0x7f07188a;

    public static final int rf_dimen_972 = 0x7f07188b;

    public static final int rf_dimen_973 = 0x7f07188c;

    public static final int rf_dimen_974 = 0x7f07188d;

    public static final int rf_dimen_975 = 0x7f07188e;

    public static final int rf_dimen_976 = 0x7f07188f;

    public static final int rf_dimen_977 = 0x7f071890;

    public static final int rf_dimen_978 = 0x7f071891;

    public static final int rf_dimen_979 = 0x7f071892;

    public static final int rf_dimen_98 = 0x7f071893;

    public static final int rf_dimen_980 = 0x7f071894;

    public static final int rf_dimen_981 = 0x7f071895;

    public static final int rf_dimen_982 = 0x7f071896;

    public static final int rf_dimen_983 = 0x7f071897;

    public static final int rf_dimen_984 = 0x7f071898;

    public static final int rf_dimen_985 = 0x7f071899;

    public static final int rf_dimen_986 = 0x7f07189a;

    public static final int rf_dimen_987 = 0x7f07189b;

    public static final int rf_dimen_988 = 0x7f07189c;

    public static final int rf_dimen_989 = 0x7f07189d;

    public static final int rf_dimen_99 = 0x7f07189e;

    public static final int rf_dimen_990 = 0x7f07189f;

    public static final int rf_dimen_991 = 0x7f0718a0;

    public static final int rf_dimen_992 = 0x7f0718a1;

    public static final int rf_dimen_993 = 0x7f0718a2;

    public static final int rf_dimen_994 = 0x7f0718a3;

    public static final int rf_dimen_995 = 0x7f0718a4;

    public static final int rf_dimen_996 = 0x7f0718a5;

    public static final int rf_dimen_997 = 0x7f0718a6;

    public static final int rf_dimen_998 = 0x7f0718a7;

    public static final int rf_dimen_999 = 0x7f0718a8;

    public static final int rf_dimen_font_0 = 0x7f0718a9;

    public static final int rf_dimen_font_1 = 0x7f0718aa;

    public static final int rf_dimen_font_10 = 0x7f0718ab;

    public static final int rf_dimen_font_11 = 0x7f0718ac;

    public static final int rf_dimen_font_12 = 0x7f0718ad;

    public static final int rf_dimen_font_13 = 0x7f0718ae;

    public static final int rf_dimen_font_14 = 0x7f0718af;

    public static final int rf_dimen_font_15 = 0x7f0718b0;

    public static final int rf_dimen_font_16 = 0x7f0718b1;

    public static final int rf_dimen_font_17 = 0x7f0718b2;

    public static final int rf_dimen_font_18 = 0x7f0718b3;

    public static final int rf_dimen_font_19 = 0x7f0718b4;

    public static final int rf_dimen_font_2 = 0x7f0718b5;

    public static final int rf_dimen_font_20 = 0x7f0718b6;

    public static final int rf_dimen_font_21 = 0x7f0718b7;

    public static final int rf_dimen_font_22 = 0x7f0718b8;

    public static final int rf_dimen_font_23 = 0x7f0718b9;

    public static final int rf_dimen_font_24 = 0x7f0718ba;

    public static final int rf_dimen_font_25 = 0x7f0718bb;

    public static final int rf_dimen_font_26 = 0x7f0718bc;

    public static final int rf_dimen_font_27 = 0x7f0718bd;

    public static final int rf_dimen_font_28 = 0x7f0718be;

    public static final int rf_dimen_font_29 = 0x7f0718bf;

    public static final int rf_dimen_font_3 = 0x7f0718c0;

    public static final int rf_dimen_font_30 = 0x7f0718c1;

    public static final int rf_dimen_font_31 = 0x7f0718c2;

    public static final int rf_dimen_font_32 = 0x7f0718c3;

    public static final int rf_dimen_font_33 = 0x7f0718c4;

    public static final int rf_dimen_font_34 = 0x7f0718c5;

    public static final int rf_dimen_font_35 = 0x7f0718c6;

    public static final int rf_dimen_font_36 = 0x7f0718c7;

    public static final int rf_dimen_font_37 = 0x7f0718c8;

    public static final int rf_dimen_font_38 = 0x7f0718c9;

    public static final int rf_dimen_font_39 = 0x7f0718ca;

    public static final int rf_dimen_font_4 = 0x7f0718cb;

    public static final int rf_dimen_font_40 = 0x7f0718cc;

    public static final int rf_dimen_font_41 = 0x7f0718cd;

    public static final int rf_dimen_font_42 = 0x7f0718ce;

    public static final int rf_dimen_font_43 = 0x7f0718cf;

    public static final int rf_dimen_font_44 = 0x7f0718d0;

    public static final int rf_dimen_font_45 = 0x7f0718d1;

    public static final int rf_dimen_font_46 = 0x7f0718d2;

    public static final int rf_dimen_font_47 = 0x7f0718d3;

    public static final int rf_dimen_font_48 = 0x7f0718d4;

    public static final int rf_dimen_font_49 = 0x7f0718d5;

    public static final int rf_dimen_font_5 = 0x7f0718d6;

    public static final int rf_dimen_font_50 = 0x7f0718d7;

    public static final int rf_dimen_font_51 = 0x7f0718d8;

    public static final int rf_dimen_font_52 = 0x7f0718d9;

    public static final int rf_dimen_font_53 = 0x7f0718da;

    public static final int rf_dimen_font_54 = 0x7f0718db;

    public static final int rf_dimen_font_55 = 0x7f0718dc;

    public static final int rf_dimen_font_56 = 0x7f0718dd;

    public static final int rf_dimen_font_57 = 0x7f0718de;

    public static final int rf_dimen_font_58 = 0x7f0718df;

    public static final int rf_dimen_font_59 = 0x7f0718e0;

    public static final int rf_dimen_font_6 = 0x7f0718e1;

    public static final int rf_dimen_font_60 = 0x7f0718e2;

    public static final int rf_dimen_font_61 = 0x7f0718e3;

    public static final int rf_dimen_font_62 = 0x7f0718e4;

    public static final int rf_dimen_font_63 = 0x7f0718e5;

    public static final int rf_dimen_font_64 = 0x7f0718e6;

    public static final int rf_dimen_font_65 = 0x7f0718e7;

    public static final int rf_dimen_font_66 = 0x7f0718e8;

    public static final int rf_dimen_font_67 = 0x7f0718e9;

    public static final int rf_dimen_font_68 = 0x7f0718ea;

    public static final int rf_dimen_font_69 = 0x7f0718eb;

    public static final int rf_dimen_font_7 = 0x7f0718ec;

    public static final int rf_dimen_font_70 = 0x7f0718ed;

    public static final int rf_dimen_font_71 = 0x7f0718ee;

    public static final int rf_dimen_font_72 = 0x7f0718ef;

    public static final int rf_dimen_font_73 = 0x7f0718f0;

    public static final int rf_dimen_font_74 = 0x7f0718f1;

    public static final int rf_dimen_font_75 = 0x7f0718f2;

    public static final int rf_dimen_font_76 = 0x7f0718f3;

    public static final int rf_dimen_font_77 = 0x7f0718f4;

    public static final int rf_dimen_font_78 = 0x7f0718f5;

    public static final int rf_dimen_font_79 = 0x7f0718f6;

    public static final int rf_dimen_font_8 = 0x7f0718f7;

    public static final int rf_dimen_font_80 = 0x7f0718f8;

    public static final int rf_dimen_font_81 = 0x7f0718f9;

    public static final int rf_dimen_font_82 = 0x7f0718fa;

    public static final int rf_dimen_font_83 = 0x7f0718fb;

    public static final int rf_dimen_font_84 = 0x7f0718fc;

    public static final int rf_dimen_font_85 = 0x7f0718fd;

    public static final int rf_dimen_font_9 = 0x7f0718fe;

    public static final int rf_dimen_n1 = 0x7f0718ff;

    public static final int rf_dimen_n10 = 0x7f071900;

    public static final int rf_dimen_n100 = 0x7f071901;

    public static final int rf_dimen_n11 = 0x7f071902;

    public static final int rf_dimen_n12 = 0x7f071903;

    public static final int rf_dimen_n13 = 0x7f071904;

    public static final int rf_dimen_n14 = 0x7f071905;

    public static final int rf_dimen_n15 = 0x7f071906;

    public static final int rf_dimen_n16 = 0x7f071907;

    public static final int rf_dimen_n17 = 0x7f071908;

    public static final int rf_dimen_n18 = 0x7f071909;

    public static final int rf_dimen_n19 = 0x7f07190a;

    public static final int rf_dimen_n2 = 0x7f07190b;

    public static final int rf_dimen_n20 = 0x7f07190c;

    public static final int rf_dimen_n21 = 0x7f07190d;

    public static final int rf_dimen_n22 = 0x7f07190e;

    public static final int rf_dimen_n23 = 0x7f07190f;

    public static final int rf_dimen_n24 = 0x7f071910;

    public static final int rf_dimen_n25 = 0x7f071911;

    public static final int rf_dimen_n26 = 0x7f071912;

    public static final int rf_dimen_n27 = 0x7f071913;

    public static final int rf_dimen_n28 = 0x7f071914;

    public static final int rf_dimen_n29 = 0x7f071915;

    public static final int rf_dimen_n3 = 0x7f071916;

    public static final int rf_dimen_n30 = 0x7f071917;

    public static final int rf_dimen_n31 = 0x7f071918;

    public static final int rf_dimen_n32 = 0x7f071919;

    public static final int rf_dimen_n33 = 0x7f07191a;

    public static final int rf_dimen_n34 = 0x7f07191b;

    public static final int rf_dimen_n35 = 0x7f07191c;

    public static final int rf_dimen_n36 = 0x7f07191d;

    public static final int rf_dimen_n37 = 0x7f07191e;

    public static final int rf_dimen_n38 = 0x7f07191f;

    public static final int rf_dimen_n39 = 0x7f071920;

    public static final int rf_dimen_n4 = 0x7f071921;

    public static final int rf_dimen_n40 = 0x7f071922;

    public static final int rf_dimen_n41 = 0x7f071923;

    public static final int rf_dimen_n42 = 0x7f071924;

    public static final int rf_dimen_n43 = 0x7f071925;

    public static final int rf_dimen_n44 = 0x7f071926;

    public static final int rf_dimen_n45 = 0x7f071927;

    public static final int rf_dimen_n46 = 0x7f071928;

    public static final int rf_dimen_n47 = 0x7f071929;

    public static final int rf_dimen_n48 = 0x7f07192a;

    public static final int rf_dimen_n49 = 0x7f07192b;

    public static final int rf_dimen_n5 = 0x7f07192c;

    public static final int rf_dimen_n50 = 0x7f07192d;

    public static final int rf_dimen_n51 = 0x7f07192e;

    public static final int rf_dimen_n52 = 0x7f07192f;

    public static final int rf_dimen_n53 = 0x7f071930;

    public static final int rf_dimen_n54 = 0x7f071931;

    public static final int rf_dimen_n55 = 0x7f071932;

    public static final int rf_dimen_n56 = 0x7f071933;

    public static final int rf_dimen_n57 = 0x7f071934;

    public static final int rf_dimen_n58 = 0x7f071935;

    public static final int rf_dimen_n59 = 0x7f071936;

    public static final int rf_dimen_n6 = 0x7f071937;

    public static final int rf_dimen_n60 = 0x7f071938;

    public static final int rf_dimen_n61 = 0x7f071939;

    public static final int rf_dimen_n62 = 0x7f07193a;

    public static final int rf_dimen_n63 = 0x7f07193b;

    public static final int rf_dimen_n64 = 0x7f07193c;

    public static final int rf_dimen_n65 = 0x7f07193d;

    public static final int rf_dimen_n66 = 0x7f07193e;

    public static final int rf_dimen_n67 = 0x7f07193f;

    public static final int rf_dimen_n68 = 0x7f071940;

    public static final int rf_dimen_n69 = 0x7f071941;

    public static final int rf_dimen_n7 = 0x7f071942;

    public static final int rf_dimen_n70 = 0x7f071943;

    public static final int rf_dimen_n71 = 0x7f071944;

    public static final int rf_dimen_n72 = 0x7f071945;

    public static final int rf_dimen_n73 = 0x7f071946;

    public static final int rf_dimen_n74 = 0x7f071947;

    public static final int rf_dimen_n75 = 0x7f071948;

    public static final int rf_dimen_n76 = 0x7f071949;

    public static final int rf_dimen_n77 = 0x7f07194a;

    public static final int rf_dimen_n78 = 0x7f07194b;

    public static final int rf_dimen_n79 = 0x7f07194c;

    public static final int rf_dimen_n8 = 0x7f07194d;

    public static final int rf_dimen_n80 = 0x7f07194e;

    public static final int rf_dimen_n81 = 0x7f07194f;

    public static final int rf_dimen_n82 = 0x7f071950;

    public static final int rf_dimen_n83 = 0x7f071951;

    public static final int rf_dimen_n84 = 0x7f071952;

    public static final int rf_dimen_n85 = 0x7f071953;

    public static final int rf_dimen_n86 = 0x7f071954;

    public static final int rf_dimen_n87 = 0x7f071955;

    public static final int rf_dimen_n88 = 0x7f071956;

    public static final int rf_dimen_n89 = 0x7f071957;

    public static final int rf_dimen_n9 = 0x7f071958;

    public static final int rf_dimen_n90 = 0x7f071959;

    public static final int rf_dimen_n91 = 0x7f07195a;

    public static final int rf_dimen_n92 = 0x7f07195b;

    public static final int rf_dimen_n93 = 0x7f07195c;

    public static final int rf_dimen_n94 = 0x7f07195d;

    public static final int rf_dimen_n95 = 0x7f07195e;

    public static final int rf_dimen_n96 = 0x7f07195f;

    public static final int rf_dimen_n97 = 0x7f071960;

    public static final int rf_dimen_n98 = 0x7f071961;

    public static final int rf_dimen_n99 = 0x7f071962;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_loading = 0x7f0802ec;

    public static final int shape_loading = 0x7f0807e7;
  }

  public static final class id_2 {
    private id_2() {}

    public static final int merchant_cl_content = 0x7f0a05b9;
  }

  public static final class layout {
    private layout() {}

    public static final int layout_overlay_loading_pad = 0x7f0d013e;
  }

  public static final class string {
    private string() {}

    public static final int MERCHANT_ERROR_CODE_FAIL = 0x7f120404;

    public static final int MERCHANT_ERROR_CODE_FILE_NOT_EXISTS = 0x7f120405;

    public static final int MERCHANT_ERROR_CODE_ILLEGAL_ACCESS_EXCEPTION = 0x7f120406;

    public static final int MERCHANT_ERROR_CODE_INVOCATION_TARGET_EXCEPTION = 0x7f120407;

    public static final int MERCHANT_ERROR_CODE_IO_EXCEPTION = 0x7f120408;

    public static final int MERCHANT_ERROR_CODE_JSON_PARSE = 0x7f120409;

    public static final int MERCHANT_ERROR_CODE_NETWORK_FAIL = 0x7f12040c;

    public static final int MERCHANT_ERROR_CODE_NO_MEMORY_SPACE = 0x7f12040e;

    public static final int MERCHANT_ERROR_CODE_NO_SUCH_METHOD_EXCEPTION = 0x7f12040f;

    public static final int MERCHANT_ERROR_CODE_SERVICE_DATA_EMPTY = 0x7f120410;

    public static final int MERCHANT_ERROR_CODE_SUCCESS = 0x7f120411;

    public static final int MERCHANT_ERROR_UNKNOWN = 0x7f120412;
  }

  public static final class style {
    private style() {}

    public static final int SolvaRixDialog = 0x7f1301a6;
  }
}
