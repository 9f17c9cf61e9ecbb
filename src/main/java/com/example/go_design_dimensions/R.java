package com.example.go_design_dimensions;

public final class R {
  public static final class dimen {
    public static final int go_dimen_0 = 0x7f07021e;

    public static final int go_dimen_1 = 0x7f07021f;

    public static final int go_dimen_10 = 0x7f070220;

    public static final int go_dimen_100 = 0x7f070221;

    public static final int go_dimen_1000 = 0x7f070222;

    public static final int go_dimen_1001 = 0x7f070223;

    public static final int go_dimen_1002 = 0x7f070224;

    public static final int go_dimen_1003 = 0x7f070225;

    public static final int go_dimen_1004 = 0x7f070226;

    public static final int go_dimen_1005 = 0x7f070227;

    public static final int go_dimen_1006 = 0x7f070228;

    public static final int go_dimen_1007 = 0x7f070229;

    public static final int go_dimen_1008 = 0x7f07022a;

    public static final int go_dimen_1009 = 0x7f07022b;

    public static final int go_dimen_101 = 0x7f07022c;

    public static final int go_dimen_1010 = 0x7f07022d;

    public static final int go_dimen_1011 = 0x7f07022e;

    public static final int go_dimen_1012 = 0x7f07022f;

    public static final int go_dimen_1013 = 0x7f070230;

    public static final int go_dimen_1014 = 0x7f070231;

    public static final int go_dimen_1015 = 0x7f070232;

    public static final int go_dimen_1016 = 0x7f070233;

    public static final int go_dimen_1017 = 0x7f070234;

    public static final int go_dimen_1018 = 0x7f070235;

    public static final int go_dimen_1019 = 0x7f070236;

    public static final int go_dimen_102 = 0x7f070237;

    public static final int go_dimen_1020 = 0x7f070238;

    public static final int go_dimen_1021 = 0x7f070239;

    public static final int go_dimen_1022 = 0x7f07023a;

    public static final int go_dimen_1023 = 0x7f07023b;

    public static final int go_dimen_1024 = 0x7f07023c;

    public static final int go_dimen_1025 = 0x7f07023d;

    public static final int go_dimen_1026 = 0x7f07023e;

    public static final int go_dimen_1027 = 0x7f07023f;

    public static final int go_dimen_1028 = 0x7f070240;

    public static final int go_dimen_1029 = 0x7f070241;

    public static final int go_dimen_103 = 0x7f070242;

    public static final int go_dimen_1030 = 0x7f070243;

    public static final int go_dimen_1031 = 0x7f070244;

    public static final int go_dimen_1032 = 0x7f070245;

    public static final int go_dimen_1033 = 0x7f070246;

    public static final int go_dimen_1034 = 0x7f070247;

    public static final int go_dimen_1035 = 0x7f070248;

    public static final int go_dimen_1036 = 0x7f070249;

    public static final int go_dimen_1037 = 0x7f07024a;

    public static final int go_dimen_1038 = 0x7f07024b;

    public static final int go_dimen_1039 = 0x7f07024c;

    public static final int go_dimen_104 = 0x7f07024d;

    public static final int go_dimen_1040 = 0x7f07024e;

    public static final int go_dimen_1041 = 0x7f07024f;

    public static final int go_dimen_1042 = 0x7f070250;

    public static final int go_dimen_1043 = 0x7f070251;

    public static final int go_dimen_1044 = 0x7f070252;

    public static final int go_dimen_1045 = 0x7f070253;

    public static final int go_dimen_1046 = 0x7f070254;

    public static final int go_dimen_1047 = 0x7f070255;

    public static final int go_dimen_1048 = 0x7f070256;

    public static final int go_dimen_1049 = 0x7f070257;

    public static final int go_dimen_105 = 0x7f070258;

    public static final int go_dimen_1050 = 0x7f070259;

    public static final int go_dimen_1051 = 0x7f07025a;

    public static final int go_dimen_1052 = 0x7f07025b;

    public static final int go_dimen_1053 = 0x7f07025c;

    public static final int go_dimen_1054 = 0x7f07025d;

    public static final int go_dimen_1055 = 0x7f07025e;

    public static final int go_dimen_1056 = 0x7f07025f;

    public static final int go_dimen_1057 = 0x7f070260;

    public static final int go_dimen_1058 = 0x7f070261;

    public static final int go_dimen_1059 = 0x7f070262;

    public static final int go_dimen_106 = 0x7f070263;

    public static final int go_dimen_1060 = 0x7f070264;

    public static final int go_dimen_1061 = 0x7f070265;

    public static final int go_dimen_1062 = 0x7f070266;

    public static final int go_dimen_1063 = 0x7f070267;

    public static final int go_dimen_1064 = 0x7f070268;

    public static final int go_dimen_1065 = 0x7f070269;

    public static final int go_dimen_1066 = 0x7f07026a;

    public static final int go_dimen_1067 = 0x7f07026b;

    public static final int go_dimen_1068 = 0x7f07026c;

    public static final int go_dimen_1069 = 0x7f07026d;

    public static final int go_dimen_107 = 0x7f07026e;

    public static final int go_dimen_1070 = 0x7f07026f;

    public static final int go_dimen_1071 = 0x7f070270;

    public static final int go_dimen_1072 = 0x7f070271;

    public static final int go_dimen_1073 = 0x7f070272;

    public static final int go_dimen_1074 = 0x7f070273;

    public static final int go_dimen_1075 = 0x7f070274;

    public static final int go_dimen_1076 = 0x7f070275;

    public static final int go_dimen_1077 = 0x7f070276;

    public static final int go_dimen_1078 = 0x7f070277;

    public static final int go_dimen_1079 = 0x7f070278;

    public static final int go_dimen_108 = 0x7f070279;

    public static final int go_dimen_1080 = 0x7f07027a;

    public static final int go_dimen_1081 = 0x7f07027b;

    public static final int go_dimen_1082 = 0x7f07027c;

    public static final int go_dimen_1083 = 0x7f07027d;

    public static final int go_dimen_1084 = 0x7f07027e;

    public static final int go_dimen_1085 = 0x7f07027f;

    public static final int go_dimen_1086 = 0x7f070280;

    public static final int go_dimen_1087 = 0x7f070281;

    public static final int go_dimen_1088 = 0x7f070282;

    public static final int go_dimen_1089 = 0x7f070283;

    public static final int go_dimen_109 = 0x7f070284;

    public static final int go_dimen_1090 = 0x7f070285;

    public static final int go_dimen_1091 = 0x7f070286;

    public static final int go_dimen_1092 = 0x7f070287;

    public static final int go_dimen_1093 = 0x7f070288;

    public static final int go_dimen_1094 = 0x7f070289;

    public static final int go_dimen_1095 = 0x7f07028a;

    public static final int go_dimen_1096 = 0x7f07028b;

    public static final int go_dimen_1097 = 0x7f07028c;

    public static final int go_dimen_1098 = 0x7f07028d;

    public static final int go_dimen_1099 = 0x7f07028e;

    public static final int go_dimen_11 = 0x7f07028f;

    public static final int go_dimen_110 = 0x7f070290;

    public static final int go_dimen_1100 = 0x7f070291;

    public static final int go_dimen_1101 = 0x7f070292;

    public static final int go_dimen_1102 = 0x7f070293;

    public static final int go_dimen_1103 = 0x7f070294;

    public static final int go_dimen_1104 = 0x7f070295;

    public static final int go_dimen_1105 = 0x7f070296;

    public static final int go_dimen_1106 = 0x7f070297;

    public static final int go_dimen_1107 = 0x7f070298;

    public static final int go_dimen_1108 = 0x7f070299;

    public static final int go_dimen_1109 = 0x7f07029a;

    public static final int go_dimen_111 = 0x7f07029b;

    public static final int go_dimen_1110 = 0x7f07029c;

    public static final int go_dimen_1111 = 0x7f07029d;

    public static final int go_dimen_1112 = 0x7f07029e;

    public static final int go_dimen_1113 = 0x7f07029f;

    public static final int go_dimen_1114 = 0x7f0702a0;

    public static final int go_dimen_1115 = 0x7f0702a1;

    public static final int go_dimen_1116 = 0x7f0702a2;

    public static final int go_dimen_1117 = 0x7f0702a3;

    public static final int go_dimen_1118 = 0x7f0702a4;

    public static final int go_dimen_1119 = 0x7f0702a5;

    public static final int go_dimen_112 = 0x7f0702a6;

    public static final int go_dimen_1120 = 0x7f0702a7;

    public static final int go_dimen_1121 = 0x7f0702a8;

    public static final int go_dimen_1122 = 0x7f0702a9;

    public static final int go_dimen_1123 = 0x7f0702aa;

    public static final int go_dimen_1124 = 0x7f0702ab;

    public static final int go_dimen_1125 = 0x7f0702ac;

    public static final int go_dimen_1126 = 0x7f0702ad;

    public static final int go_dimen_1127 = 0x7f0702ae;

    public static final int go_dimen_1128 = 0x7f0702af;

    public static final int go_dimen_1129 = 0x7f0702b0;

    public static final int go_dimen_113 = 0x7f0702b1;

    public static final int go_dimen_1130 = 0x7f0702b2;

    public static final int go_dimen_1131 = 0x7f0702b3;

    public static final int go_dimen_1132 = 0x7f0702b4;

    public static final int go_dimen_1133 = 0x7f0702b5;

    public static final int go_dimen_1134 = 0x7f0702b6;

    public static final int go_dimen_1135 = 0x7f0702b7;

    public static final int go_dimen_1136 = 0x7f0702b8;

    public static final int go_dimen_1137 = 0x7f0702b9;

    public static final int go_dimen_1138 = 0x7f0702ba;

    public static final int go_dimen_1139 = 0x7f0702bb;

    public static final int go_dimen_114 = 0x7f0702bc;

    public static final int go_dimen_1140 = 0x7f0702bd;

    public static final int go_dimen_1141 = 0x7f0702be;

    public static final int go_dimen_1142 = 0x7f0702bf;

    public static final int go_dimen_1143 = 0x7f0702c0;

    public static final int go_dimen_1144 = 0x7f0702c1;

    public static final int go_dimen_1145 = 0x7f0702c2;

    public static final int go_dimen_1146 = 0x7f0702c3;

    public static final int go_dimen_1147 = 0x7f0702c4;

    public static final int go_dimen_1148 = 0x7f0702c5;

    public static final int go_dimen_1149 = 0x7f0702c6;

    public static final int go_dimen_115 = 0x7f0702c7;

    public static final int go_dimen_1150 = 0x7f0702c8;

    public static final int go_dimen_1151 = 0x7f0702c9;

    public static final int go_dimen_1152 = 0x7f0702ca;

    public static final int go_dimen_1153 = 0x7f0702cb;

    public static final int go_dimen_1154 = 0x7f0702cc;

    public static final int go_dimen_1155 = 0x7f0702cd;

    public static final int go_dimen_1156 = 0x7f0702ce;

    public static final int go_dimen_1157 = 0x7f0702cf;

    public static final int go_dimen_1158 = 0x7f0702d0;

    public static final int go_dimen_1159 = 0x7f0702d1;

    public static final int go_dimen_116 = 0x7f0702d2;

    public static final int go_dimen_1160 = 0x7f0702d3;

    public static final int go_dimen_1161 = 0x7f0702d4;

    public static final int go_dimen_1162 = 0x7f0702d5;

    public static final int go_dimen_1163 = 0x7f0702d6;

    public static final int go_dimen_1164 = 0x7f0702d7;

    public static final int go_dimen_1165 = 0x7f0702d8;

    public static final int go_dimen_1166 = 0x7f0702d9;

    public static final int go_dimen_1167 = 0x7f0702da;

    public static final int go_dimen_1168 = 0x7f0702db;

    public static final int go_dimen_1169 = 0x7f0702dc;

    public static final int go_dimen_117 = 0x7f0702dd;

    public static final int go_dimen_1170 = 0x7f0702de;

    public static final int go_dimen_1171 = 0x7f0702df;

    public static final int go_dimen_1172 = 0x7f0702e0;

    public static final int go_dimen_1173 = 0x7f0702e1;

    public static final int go_dimen_1174 = 0x7f0702e2;

    public static final int go_dimen_1175 = 0x7f0702e3;

    public static final int go_dimen_1176 = 0x7f0702e4;

    public static final int go_dimen_1177 = 0x7f0702e5;

    public static final int go_dimen_1178 = 0x7f0702e6;

    public static final int go_dimen_1179 = 0x7f0702e7;

    public static final int go_dimen_118 = 0x7f0702e8;

    public static final int go_dimen_1180 = 0x7f0702e9;

    public static final int go_dimen_1181 = 0x7f0702ea;

    public static final int go_dimen_1182 = 0x7f0702eb;

    public static final int go_dimen_1183 = 0x7f0702ec;

    public static final int go_dimen_1184 = 0x7f0702ed;

    public static final int go_dimen_1185 = 0x7f0702ee;

    public static final int go_dimen_1186 = 0x7f0702ef;

    public static final int go_dimen_1187 = 0x7f0702f0;

    public static final int go_dimen_1188 = 0x7f0702f1;

    public static final int go_dimen_1189 = 0x7f0702f2;

    public static final int go_dimen_119 = 0x7f0702f3;

    public static final int go_dimen_1190 = 0x7f0702f4;

    public static final int go_dimen_1191 = 0x7f0702f5;

    public static final int go_dimen_1192 = 0x7f0702f6;

    public static final int go_dimen_1193 = 0x7f0702f7;

    public static final int go_dimen_1194 = 0x7f0702f8;

    public static final int go_dimen_1195 = 0x7f0702f9;

    public static final int go_dimen_1196 = 0x7f0702fa;

    public static final int go_dimen_1197 = 0x7f0702fb;

    public static final int go_dimen_1198 = 0x7f0702fc;

    public static final int go_dimen_1199 = 0x7f0702fd;

    public static final int go_dimen_12 = 0x7f0702fe;

    public static final int go_dimen_120 = 0x7f0702ff;

    public static final int go_dimen_1200 = 0x7f070300;

    public static final int go_dimen_1201 = 0x7f070301;

    public static final int go_dimen_1202 = 0x7f070302;

    public static final int go_dimen_1203 = 0x7f070303;

    public static final int go_dimen_1204 = 0x7f070304;

    public static final int go_dimen_1205 = 0x7f070305;

    public static final int go_dimen_1206 = 0x7f070306;

    public static final int go_dimen_1207 = 0x7f070307;

    public static final int go_dimen_1208 = 0x7f070308;

    public static final int go_dimen_1209 = 0x7f070309;

    public static final int go_dimen_121 = 0x7f07030a;

    public static final int go_dimen_1210 = 0x7f07030b;

    public static final int go_dimen_1211 = 0x7f07030c;

    public static final int go_dimen_1212 = 0x7f07030d;

    public static final int go_dimen_1213 = 0x7f07030e;

    public static final int go_dimen_1214 = 0x7f07030f;

    public static final int go_dimen_1215 = 0x7f070310;

    public static final int go_dimen_1216 = 0x7f070311;

    public static final int go_dimen_1217 = 0x7f070312;

    public static final int go_dimen_1218 = 0x7f070313;

    public static final int go_dimen_1219 = 0x7f070314;

    public static final int go_dimen_122 = 0x7f070315;

    public static final int go_dimen_1220 = 0x7f070316;

    public static final int go_dimen_1221 = 0x7f070317;

    public static final int go_dimen_1222 = 0x7f070318;

    public static final int go_dimen_1223 = 0x7f070319;

    public static final int go_dimen_1224 = 0x7f07031a;

    public static final int go_dimen_1225 = 0x7f07031b;

    public static final int go_dimen_1226 = 0x7f07031c;

    public static final int go_dimen_1227 = 0x7f07031d;

    public static final int go_dimen_1228 = 0x7f07031e;

    public static final int go_dimen_1229 = 0x7f07031f;

    public static final int go_dimen_123 = 0x7f070320;

    public static final int go_dimen_1230 = 0x7f070321;

    public static final int go_dimen_1231 = 0x7f070322;

    public static final int go_dimen_1232 = 0x7f070323;

    public static final int go_dimen_1233 = 0x7f070324;

    public static final int go_dimen_1234 = 0x7f070325;

    public static final int go_dimen_1235 = 0x7f070326;

    public static final int go_dimen_1236 = 0x7f070327;

    public static final int go_dimen_1237 = 0x7f070328;

    public static final int go_dimen_1238 = 0x7f070329;

    public static final int go_dimen_1239 = 0x7f07032a;

    public static final int go_dimen_124 = 0x7f07032b;

    public static final int go_dimen_1240 = 0x7f07032c;

    public static final int go_dimen_1241 = 0x7f07032d;

    public static final int go_dimen_1242 = 0x7f07032e;

    public static final int go_dimen_1243 = 0x7f07032f;

    public static final int go_dimen_1244 = 0x7f070330;

    public static final int go_dimen_1245 = 0x7f070331;

    public static final int go_dimen_1246 = 0x7f070332;

    public static final int go_dimen_1247 = 0x7f070333;

    public static final int go_dimen_1248 = 0x7f070334;

    public static final int go_dimen_1249 = 0x7f070335;

    public static final int go_dimen_125 = 0x7f070336;

    public static final int go_dimen_1250 = 0x7f070337;

    public static final int go_dimen_1251 = 0x7f070338;

    public static final int go_dimen_1252 = 0x7f070339;

    public static final int go_dimen_1253 = 0x7f07033a;

    public static final int go_dimen_1254 = 0x7f07033b;

    public static final int go_dimen_1255 = 0x7f07033c;

    public static final int go_dimen_1256 = 0x7f07033d;

    public static final int go_dimen_1257 = 0x7f07033e;

    public static final int go_dimen_1258 = 0x7f07033f;

    public static final int go_dimen_1259 = 0x7f070340;

    public static final int go_dimen_126 = 0x7f070341;

    public static final int go_dimen_1260 = 0x7f070342;

    public static final int go_dimen_1261 = 0x7f070343;

    public static final int go_dimen_1262 = 0x7f070344;

    public static final int go_dimen_1263 = 0x7f070345;

    public static final int go_dimen_1264 = 0x7f070346;

    public static final int go_dimen_1265 = 0x7f070347;

    public static final int go_dimen_1266 = 0x7f070348;

    public static final int go_dimen_1267 = 0x7f070349;

    public static final int go_dimen_1268 = 0x7f07034a;

    public static final int go_dimen_1269 = 0x7f07034b;

    public static final int go_dimen_127 = 0x7f07034c;

    public static final int go_dimen_1270 = 0x7f07034d;

    public static final int go_dimen_1271 = 0x7f07034e;

    public static final int go_dimen_1272 = 0x7f07034f;

    public static final int go_dimen_1273 = 0x7f070350;

    public static final int go_dimen_1274 = 0x7f070351;

    public static final int go_dimen_1275 = 0x7f070352;

    public static final int go_dimen_1276 = 0x7f070353;

    public static final int go_dimen_1277 = 0x7f070354;

    public static final int go_dimen_1278 = 0x7f070355;

    public static final int go_dimen_1279 = 0x7f070356;

    public static final int go_dimen_128 = 0x7f070357;

    public static final int go_dimen_1280 = 0x7f070358;

    public static final int go_dimen_129 = 0x7f070359;

    public static final int go_dimen_13 = 0x7f07035a;

    public static final int go_dimen_130 = 0x7f07035b;

    public static final int go_dimen_131 = 0x7f07035c;

    public static final int go_dimen_132 = 0x7f07035d;

    public static final int go_dimen_133 = 0x7f07035e;

    public static final int go_dimen_134 = 0x7f07035f;

    public static final int go_dimen_135 = 0x7f070360;

    public static final int go_dimen_136 = 0x7f070361;

    public static final int go_dimen_137 = 0x7f070362;

    public static final int go_dimen_138 = 0x7f070363;

    public static final int go_dimen_139 = 0x7f070364;

    public static final int go_dimen_14 = 0x7f070365;

    public static final int go_dimen_140 = 0x7f070366;

    public static final int go_dimen_141 = 0x7f070367;

    public static final int go_dimen_142 = 0x7f070368;

    public static final int go_dimen_143 = 0x7f070369;

    public static final int go_dimen_144 = 0x7f07036a;

    public static final int go_dimen_145 = 0x7f07036b;

    public static final int go_dimen_146 = 0x7f07036c;

    public static final int go_dimen_147 = 0x7f07036d;

    public static final int go_dimen_148 = 0x7f07036e;

    public static final int go_dimen_149 = 0x7f07036f;

    public static final int go_dimen_15 = 0x7f070370;

    public static final int go_dimen_150 = 0x7f070371;

    public static final int go_dimen_151 = 0x7f070372;

    public static final int go_dimen_152 = 0x7f070373;

    public static final int go_dimen_153 = 0x7f070374;

    public static final int go_dimen_154 = 0x7f070375;

    public static final int go_dimen_155 = 0x7f070376;

    public static final int go_dimen_156 = 0x7f070377;

    public static final int go_dimen_157 = 0x7f070378;

    public static final int go_dimen_158 = 0x7f070379;

    public static final int go_dimen_159 = 0x7f07037a;

    public static final int go_dimen_16 = 0x7f07037b;

    public static final int go_dimen_160 = 0x7f07037c;

    public static final int go_dimen_161 = 0x7f07037d;

    public static final int go_dimen_162 = 0x7f07037e;

    public static final int go_dimen_163 = 0x7f07037f;

    public static final int go_dimen_164 = 0x7f070380;

    public static final int go_dimen_165 = 0x7f070381;

    public static final int go_dimen_166 = 0x7f070382;

    public static final int go_dimen_167 = 0x7f070383;

    public static final int go_dimen_168 = 0x7f070384;

    public static final int go_dimen_169 = 0x7f070385;

    public static final int go_dimen_17 = 0x7f070386;

    public static final int go_dimen_170 = 0x7f070387;

    public static final int go_dimen_171 = 0x7f070388;

    public static final int go_dimen_172 = 0x7f070389;

    public static final int go_dimen_173 = 0x7f07038a;

    public static final int go_dimen_174 = 0x7f07038b;

    public static final int go_dimen_175 = 0x7f07038c;

    public static final int go_dimen_176 = 0x7f07038d;

    public static final int go_dimen_177 = 0x7f07038e;

    public static final int go_dimen_178 = 0x7f07038f;

    public static final int go_dimen_179 = 0x7f070390;

    public static final int go_dimen_18 = 0x7f070391;

    public static final int go_dimen_180 = 0x7f070392;

    public static final int go_dimen_181 = 0x7f070393;

    public static final int go_dimen_182 = 0x7f070394;

    public static final int go_dimen_183 = 0x7f070395;

    public static final int go_dimen_184 = 0x7f070396;

    public static final int go_dimen_185 = 0x7f070397;

    public static final int go_dimen_186 = 0x7f070398;

    public static final int go_dimen_187 = 0x7f070399;

    public static final int go_dimen_188 = 0x7f07039a;

    public static final int go_dimen_189 = 0x7f07039b;

    public static final int go_dimen_19 = 0x7f07039c;

    public static final int go_dimen_190 = 0x7f07039d;

    public static final int go_dimen_191 = 0x7f07039e;

    public static final int go_dimen_192 = 0x7f07039f;

    public static final int go_dimen_193 = 0x7f0703a0;

    public static final int go_dimen_194 = 0x7f0703a1;

    public static final int go_dimen_195 = 0x7f0703a2;

    public static final int go_dimen_196 = 0x7f0703a3;

    public static final int go_dimen_197 = 0x7f0703a4;

    public static final int go_dimen_198 = 0x7f0703a5;

    public static final int go_dimen_199 = 0x7f0703a6;

    public static final int go_dimen_2 = 0x7f0703a7;

    public static final int go_dimen_20 = 0x7f0703a8;

    public static final int go_dimen_200 = 0x7f0703a9;

    public static final int go_dimen_201 = 0x7f0703aa;

    public static final int go_dimen_202 = 0x7f0703ab;

    public static final int go_dimen_203 = 0x7f0703ac;

    public static final int go_dimen_204 = 0x7f0703ad;

    public static final int go_dimen_205 = 0x7f0703ae;

    public static final int go_dimen_206 = 0x7f0703af;

    public static final int go_dimen_207 = 0x7f0703b0;

    public static final int go_dimen_208 = 0x7f0703b1;

    public static final int go_dimen_209 = 0x7f0703b2;

    public static final int go_dimen_21 = 0x7f0703b3;

    public static final int go_dimen_210 = 0x7f0703b4;

    public static final int go_dimen_211 = 0x7f0703b5;

    public static final int go_dimen_212 = 0x7f0703b6;

    public static final int go_dimen_213 = 0x7f0703b7;

    public static final int go_dimen_214 = 0x7f0703b8;

    public static final int go_dimen_215 = 0x7f0703b9;

    public static final int go_dimen_216 = 0x7f0703ba;

    public static final int go_dimen_217 = 0x7f0703bb;

    public static final int go_dimen_218 = 0x7f0703bc;

    public static final int go_dimen_219 = 0x7f0703bd;

    public static final int go_dimen_22 = 0x7f0703be;

    public static final int go_dimen_220 = 0x7f0703bf;

    public static final int go_dimen_221 = 0x7f0703c0;

    public static final int go_dimen_222 = 0x7f0703c1;

    public static final int go_dimen_223 = 0x7f0703c2;

    public static final int go_dimen_224 = 0x7f0703c3;

    public static final int go_dimen_225 = 0x7f0703c4;

    public static final int go_dimen_226 = 0x7f0703c5;

    public static final int go_dimen_227 = 0x7f0703c6;

    public static final int go_dimen_228 = 0x7f0703c7;

    public static final int go_dimen_229 = 0x7f0703c8;

    public static final int go_dimen_23 = 0x7f0703c9;

    public static final int go_dimen_230 = 0x7f0703ca;

    public static final int go_dimen_231 = 0x7f0703cb;

    public static final int go_dimen_232 = 0x7f0703cc;

    public static final int go_dimen_233 = 0x7f0703cd;

    public static final int go_dimen_234 = 0x7f0703ce;

    public static final int go_dimen_235 = 0x7f0703cf;

    public static final int go_dimen_236 = 0x7f0703d0;

    public static final int go_dimen_237 = 0x7f0703d1;

    public static final int go_dimen_238 = 0x7f0703d2;

    public static final int go_dimen_239 = 0x7f0703d3;

    public static final int go_dimen_24 = 0x7f0703d4;

    public static final int go_dimen_240 = 0x7f0703d5;

    public static final int go_dimen_241 = 0x7f0703d6;

    public static final int go_dimen_242 = 0x7f0703d7;

    public static final int go_dimen_243 = 0x7f0703d8;

    public static final int go_dimen_244 = 0x7f0703d9;

    public static final int go_dimen_245 = 0x7f0703da;

    public static final int go_dimen_246 = 0x7f0703db;

    public static final int go_dimen_247 = 0x7f0703dc;

    public static final int go_dimen_248 = 0x7f0703dd;

    public static final int go_dimen_249 = 0x7f0703de;

    public static final int go_dimen_25 = 0x7f0703df;

    public static final int go_dimen_250 = 0x7f0703e0;

    public static final int go_dimen_251 = 0x7f0703e1;

    public static final int go_dimen_252 = 0x7f0703e2;

    public static final int go_dimen_253 = 0x7f0703e3;

    public static final int go_dimen_254 = 0x7f0703e4;

    public static final int go_dimen_255 = 0x7f0703e5;

    public static final int go_dimen_256 = 0x7f0703e6;

    public static final int go_dimen_257 = 0x7f0703e7;

    public static final int go_dimen_258 = 0x7f0703e8;

    public static final int go_dimen_259 = 0x7f0703e9;

    public static final int go_dimen_26 = 0x7f0703ea;

    public static final int go_dimen_260 = 0x7f0703eb;

    public static final int go_dimen_261 = 0x7f0703ec;

    public static final int go_dimen_262 = 0x7f0703ed;

    public static final int go_dimen_263 = 0x7f0703ee;

    public static final int go_dimen_264 = 0x7f0703ef;

    public static final int go_dimen_265 = 0x7f0703f0;

    public static final int go_dimen_266 = 0x7f0703f1;

    public static final int go_dimen_267 = 0x7f0703f2;

    public static final int go_dimen_268 = 0x7f0703f3;

    public static final int go_dimen_269 = 0x7f0703f4;

    public static final int go_dimen_27 = 0x7f0703f5;

    public static final int go_dimen_270 = 0x7f0703f6;

    public static final int go_dimen_271 = 0x7f0703f7;

    public static final int go_dimen_272 = 0x7f0703f8;

    public static final int go_dimen_273 = 0x7f0703f9;

    public static final int go_dimen_274 = 0x7f0703fa;

    public static final int go_dimen_275 = 0x7f0703fb;

    public static final int go_dimen_276 = 0x7f0703fc;

    public static final int go_dimen_277 = 0x7f0703fd;

    public static final int go_dimen_278 = 0x7f0703fe;

    public static final int go_dimen_279 = 0x7f0703ff;

    public static final int go_dimen_28 = 0x7f070400;

    public static final int go_dimen_280 = 0x7f070401;

    public static final int go_dimen_281 = 0x7f070402;

    public static final int go_dimen_282 = 0x7f070403;

    public static final int go_dimen_283 = 0x7f070404;

    public static final int go_dimen_284 = 0x7f070405;

    public static final int go_dimen_285 = 0x7f070406;

    public static final int go_dimen_286 = 0x7f070407;

    public static final int go_dimen_287 = 0x7f070408;

    public static final int go_dimen_288 = 0x7f070409;

    public static final int go_dimen_289 = 0x7f07040a;

    public static final int go_dimen_29 = 0x7f07040b;

    public static final int go_dimen_290 = 0x7f07040c;

    public static final int go_dimen_291 = 0x7f07040d;

    public static final int go_dimen_292 = 0x7f07040e;

    public static final int go_dimen_293 = 0x7f07040f;

    public static final int go_dimen_294 = 0x7f070410;

    public static final int go_dimen_295 = 0x7f070411;

    public static final int go_dimen_296 = 0x7f070412;

    public static final int go_dimen_297 = 0x7f070413;

    public static final int go_dimen_298 = 0x7f070414;

    public static final int go_dimen_299 = 0x7f070415;

    public static final int go_dimen_3 = 0x7f070416;

    public static final int go_dimen_30 = 0x7f070417;

    public static final int go_dimen_300 = 0x7f070418;

    public static final int go_dimen_301 = 0x7f070419;

    public static final int go_dimen_302 = 0x7f07041a;

    public static final int go_dimen_303 = 0x7f07041b;

    public static final int go_dimen_304 = 0x7f07041c;

    public static final int go_dimen_305 = 0x7f07041d;

    public static final int go_dimen_306 = 0x7f07041e;

    public static final int go_dimen_307 = 0x7f07041f;

    public static final int go_dimen_308 = 0x7f070420;

    public static final int go_dimen_309 = 0x7f070421;

    public static final int go_dimen_31 = 0x7f070422;

    public static final int go_dimen_310 = 0x7f070423;

    public static final int go_dimen_311 = 0x7f070424;

    public static final int go_dimen_312 = 0x7f070425;

    public static final int go_dimen_313 = 0x7f070426;

    public static final int go_dimen_314 = 0x7f070427;

    public static final int go_dimen_315 = 0x7f070428;

    public static final int go_dimen_316 = 0x7f070429;

    public static final int go_dimen_317 = 0x7f07042a;

    public static final int go_dimen_318 = 0x7f07042b;

    public static final int go_dimen_319 = 0x7f07042c;

    public static final int go_dimen_32 = 0x7f07042d;

    public static final int go_dimen_320 = 0x7f07042e;

    public static final int go_dimen_321 = 0x7f07042f;

    public static final int go_dimen_322 = 0x7f070430;

    public static final int go_dimen_323 = 0x7f070431;

    public static final int go_dimen_324 = 0x7f070432;

    public static final int go_dimen_325 = 0x7f070433;

    public static final int go_dimen_326 = 0x7f070434;

    public static final int go_dimen_327 = 0x7f070435;

    public static final int go_dimen_328 = 0x7f070436;

    public static final int go_dimen_329 = 0x7f070437;

    public static final int go_dimen_33 = 0x7f070438;

    public static final int go_dimen_330 = 0x7f070439;

    public static final int go_dimen_331 = 0x7f07043a;

    public static final int go_dimen_332 = 0x7f07043b;

    public static final int go_dimen_333 = 0x7f07043c;

    public static final int go_dimen_334 = 0x7f07043d;

    public static final int go_dimen_335 = 0x7f07043e;

    public static final int go_dimen_336 = 0x7f07043f;

    public static final int go_dimen_337 = 0x7f070440;

    public static final int go_dimen_338 = 0x7f070441;

    public static final int go_dimen_339 = 0x7f070442;

    public static final int go_dimen_34 = 0x7f070443;

    public static final int go_dimen_340 = 0x7f070444;

    public static final int go_dimen_341 = 0x7f070445;

    public static final int go_dimen_342 = 0x7f070446;

    public static final int go_dimen_343 = 0x7f070447;

    public static final int go_dimen_344 = 0x7f070448;

    public static final int go_dimen_345 = 0x7f070449;

    public static final int go_dimen_346 = 0x7f07044a;

    public static final int go_dimen_347 = 0x7f07044b;

    public static final int go_dimen_348 = 0x7f07044c;

    public static final int go_dimen_349 = 0x7f07044d;

    public static final int go_dimen_35 = 0x7f07044e;

    public static final int go_dimen_350 = 0x7f07044f;

    public static final int go_dimen_351 = 0x7f070450;

    public static final int go_dimen_352 = 0x7f070451;

    public static final int go_dimen_353 = 0x7f070452;

    public static final int go_dimen_354 = 0x7f070453;

    public static final int go_dimen_355 = 0x7f070454;

    public static final int go_dimen_356 = 0x7f070455;

    public static final int go_dimen_357 = 0x7f070456;

    public static final int go_dimen_358 = 0x7f070457;

    public static final int go_dimen_359 = 0x7f070458;

    public static final int go_dimen_36 = 0x7f070459;

    public static final int go_dimen_360 = 0x7f07045a;

    public static final int go_dimen_361 = 0x7f07045b;

    public static final int go_dimen_362 = 0x7f07045c;

    public static final int go_dimen_363 = 0x7f07045d;

    public static final int go_dimen_364 = 0x7f07045e;

    public static final int go_dimen_365 = 0x7f07045f;

    public static final int go_dimen_366 = 0x7f070460;

    public static final int go_dimen_367 = 0x7f070461;

    public static final int go_dimen_368 = 0x7f070462;

    public static final int go_dimen_369 = 0x7f070463;

    public static final int go_dimen_37 = 0x7f070464;

    public static final int go_dimen_370 = 0x7f070465;

    public static final int go_dimen_371 = 0x7f070466;

    public static final int go_dimen_372 = 0x7f070467;

    public static final int go_dimen_373 = 0x7f070468;

    public static final int go_dimen_374 = 0x7f070469;

    public static final int go_dimen_375 = 0x7f07046a;

    public static final int go_dimen_376 = 0x7f07046b;

    public static final int go_dimen_377 = 0x7f07046c;

    public static final int go_dimen_378 = 0x7f07046d;

    public static final int go_dimen_379 = 0x7f07046e;

    public static final int go_dimen_38 = 0x7f07046f;

    public static final int go_dimen_380 = 0x7f070470;

    public static final int go_dimen_381 = 0x7f070471;

    public static final int go_dimen_382 = 0x7f070472;

    public static final int go_dimen_383 = 0x7f070473;

    public static final int go_dimen_384 = 0x7f070474;

    public static final int go_dimen_385 = 0x7f070475;

    public static final int go_dimen_386 = 0x7f070476;

    public static final int go_dimen_387 = 0x7f070477;

    public static final int go_dimen_388 = 0x7f070478;

    public static final int go_dimen_389 = 0x7f070479;

    public static final int go_dimen_39 = 0x7f07047a;

    public static final int go_dimen_390 = 0x7f07047b;

    public static final int go_dimen_391 = 0x7f07047c;

    public static final int go_dimen_392 = 0x7f07047d;

    public static final int go_dimen_393 = 0x7f07047e;

    public static final int go_dimen_394 = 0x7f07047f;

    public static final int go_dimen_395 = 0x7f070480;

    public static final int go_dimen_396 = 0x7f070481;

    public static final int go_dimen_397 = 0x7f070482;

    public static final int go_dimen_398 = 0x7f070483;

    public static final int go_dimen_399 = 0x7f070484;

    public static final int go_dimen_4 = 0x7f070485;

    public static final int go_dimen_40 = 0x7f070486;

    public static final int go_dimen_400 = 0x7f070487;

    public static final int go_dimen_401 = 0x7f070488;

    public static final int go_dimen_402 = 0x7f070489;

    public static final int go_dimen_403 = 0x7f07048a;

    public static final int go_dimen_404 = 0x7f07048b;

    public static final int go_dimen_405 = 0x7f07048c;

    public static final int go_dimen_406 = 0x7f07048d;

    public static final int go_dimen_407 = 0x7f07048e;

    public static final int go_dimen_408 = 0x7f07048f;

    public static final int go_dimen_409 = 0x7f070490;

    public static final int go_dimen_41 = 0x7f070491;

    public static final int go_dimen_410 = 0x7f070492;

    public static final int go_dimen_411 = 0x7f070493;

    public static final int go_dimen_412 = 0x7f070494;

    public static final int go_dimen_413 = 0x7f070495;

    public static final int go_dimen_414 = 0x7f070496;

    public static final int go_dimen_415 = 0x7f070497;

    public static final int go_dimen_416 = 0x7f070498;

    public static final int go_dimen_417 = 0x7f070499;

    public static final int go_dimen_418 = 0x7f07049a;

    public static final int go_dimen_419 = 0x7f07049b;

    public static final int go_dimen_42 = 0x7f07049c;

    public static final int go_dimen_420 = 0x7f07049d;

    public static final int go_dimen_421 = 0x7f07049e;

    public static final int go_dimen_422 = 0x7f07049f;

    public static final int go_dimen_423 = 0x7f0704a0;

    public static final int go_dimen_424 = 0x7f0704a1;

    public static final int go_dimen_425 = 0x7f0704a2;

    public static final int go_dimen_426 = 0x7f0704a3;

    public static final int go_dimen_427 = 0x7f0704a4;

    public static final int go_dimen_428 = 0x7f0704a5;

    public static final int go_dimen_429 = 0x7f0704a6;

    public static final int go_dimen_43 = 0x7f0704a7;

    public static final int go_dimen_430 = 0x7f0704a8;

    public static final int go_dimen_431 = 0x7f0704a9;

    public static final int go_dimen_432 = 0x7f0704aa;

    public static final int go_dimen_433 = 0x7f0704ab;

    public static final int go_dimen_434 = 0x7f0704ac;

    public static final int go_dimen_435 = 0x7f0704ad;

    public static final int go_dimen_436 = 0x7f0704ae;

    public static final int go_dimen_437 = 0x7f0704af;

    public static final int go_dimen_438 = 0x7f0704b0;

    public static final int go_dimen_439 = 0x7f0704b1;

    public static final int go_dimen_44 = 0x7f0704b2;

    public static final int go_dimen_440 = 0x7f0704b3;

    public static final int go_dimen_441 = 0x7f0704b4;

    public static final int go_dimen_442 = 0x7f0704b5;

    public static final int go_dimen_443 = 0x7f0704b6;

    public static final int go_dimen_444 = 0x7f0704b7;

    public static final int go_dimen_445 = 0x7f0704b8;

    public static final int go_dimen_446 = 0x7f0704b9;

    public static final int go_dimen_447 = 0x7f0704ba;

    public static final int go_dimen_448 = 0x7f0704bb;

    public static final int go_dimen_449 = 0x7f0704bc;

    public static final int go_dimen_45 = 0x7f0704bd;

    public static final int go_dimen_450 = 0x7f0704be;

    public static final int go_dimen_451 = 0x7f0704bf;

    public static final int go_dimen_452 = 0x7f0704c0;

    public static final int go_dimen_453 = 0x7f0704c1;

    public static final int go_dimen_454 = 0x7f0704c2;

    public static final int go_dimen_455 = 0x7f0704c3;

    public static final int go_dimen_456 = 0x7f0704c4;

    public static final int go_dimen_457 = 0x7f0704c5;

    public static final int go_dimen_458 = 0x7f0704c6;

    public static final int go_dimen_459 = 0x7f0704c7;

    public static final int go_dimen_46 = 0x7f0704c8;

    public static final int go_dimen_460 = 0x7f0704c9;

    public static final int go_dimen_461 = 0x7f0704ca;

    public static final int go_dimen_462 = 0x7f0704cb;

    public static final int go_dimen_463 = 0x7f0704cc;

    public static final int go_dimen_464 = 0x7f0704cd;

    public static final int go_dimen_465 = 0x7f0704ce;

    public static final int go_dimen_466 = 0x7f0704cf;

    public static final int go_dimen_467 = 0x7f0704d0;

    public static final int go_dimen_468 = 0x7f0704d1;

    public static final int go_dimen_469 = 0x7f0704d2;

    public static final int go_dimen_47 = 0x7f0704d3;

    public static final int go_dimen_470 = 0x7f0704d4;

    public static final int go_dimen_471 = 0x7f0704d5;

    public static final int go_dimen_472 = 0x7f0704d6;

    public static final int go_dimen_473 = 0x7f0704d7;

    public static final int go_dimen_474 = 0x7f0704d8;

    public static final int go_dimen_475 = 0x7f0704d9;

    public static final int go_dimen_476 = 0x7f0704da;

    public static final int go_dimen_477 = 0x7f0704db;

    public static final int go_dimen_478 = 0x7f0704dc;

    public static final int go_dimen_479 = 0x7f0704dd;

    public static final int go_dimen_48 = 0x7f0704de;

    public static final int go_dimen_480 = 0x7f0704df;

    public static final int go_dimen_481 = 0x7f0704e0;

    public static final int go_dimen_482 = 0x7f0704e1;

    public static final int go_dimen_483 = 0x7f0704e2;

    public static final int go_dimen_484 = 0x7f0704e3;

    public static final int go_dimen_485 = 0x7f0704e4;

    public static final int go_dimen_486 = 0x7f0704e5;

    public static final int go_dimen_487 = 0x7f0704e6;

    public static final int go_dimen_488 = 0x7f0704e7;

    public static final int go_dimen_489 = 0x7f0704e8;

    public static final int go_dimen_49 = 0x7f0704e9;

    public static final int go_dimen_490 = 0x7f0704ea;

    public static final int go_dimen_491 = 0x7f0704eb;

    public static final int go_dimen_492 = 0x7f0704ec;

    public static final int go_dimen_493 = 0x7f0704ed;

    public static final int go_dimen_494 = 0x7f0704ee;

    public static final int go_dimen_495 = 0x7f0704ef;

    public static final int go_dimen_496 = 0x7f0704f0;

    public static final int go_dimen_497 = 0x7f0704f1;

    public static final int go_dimen_498 = 0x7f0704f2;

    public static final int go_dimen_499 = 0x7f0704f3;

    public static final int go_dimen_5 = 0x7f0704f4;

    public static final int go_dimen_50 = 0x7f0704f5;

    public static final int go_dimen_500 = 0x7f0704f6;

    public static final int go_dimen_501 = 0x7f0704f7;

    public static final int go_dimen_502 = 0x7f0704f8;

    public static final int go_dimen_503 = 0x7f0704f9;

    public static final int go_dimen_504 = 0x7f0704fa;

    public static final int go_dimen_505 = 0x7f0704fb;

    public static final int go_dimen_506 = 0x7f0704fc;

    public static final int go_dimen_507 = 0x7f0704fd;

    public static final int go_dimen_508 = 0x7f0704fe;

    public static final int go_dimen_509 = 0x7f0704ff;

    public static final int go_dimen_51 = 0x7f070500;

    public static final int go_dimen_510 = 0x7f070501;

    public static final int go_dimen_511 = 0x7f070502;

    public static final int go_dimen_512 = 0x7f070503;

    public static final int go_dimen_513 = 0x7f070504;

    public static final int go_dimen_514 = 0x7f070505;

    public static final int go_dimen_515 = 0x7f070506;

    public static final int go_dimen_516 = 0x7f070507;

    public static final int go_dimen_517 = 0x7f070508;

    public static final int go_dimen_518 = 0x7f070509;

    public static final int go_dimen_519 = 0x7f07050a;

    public static final int go_dimen_52 = 0x7f07050b;

    public static final int go_dimen_520 = 0x7f07050c;

    public static final int go_dimen_521 = 0x7f07050d;

    public static final int go_dimen_522 = 0x7f07050e;

    public static final int go_dimen_523 = 0x7f07050f;

    public static final int go_dimen_524 = 0x7f070510;

    public static final int go_dimen_525 = 0x7f070511;

    public static final int go_dimen_526 = 0x7f070512;

    public static final int go_dimen_527 = 0x7f070513;

    public static final int go_dimen_528 = 0x7f070514;

    public static final int go_dimen_529 = 0x7f070515;

    public static final int go_dimen_53 = 0x7f070516;

    public static final int go_dimen_530 = 0x7f070517;

    public static final int go_dimen_531 = 0x7f070518;

    public static final int go_dimen_532 = 0x7f070519;

    public static final int go_dimen_533 = 0x7f07051a;

    public static final int go_dimen_534 = 0x7f07051b;

    public static final int go_dimen_535 = 0x7f07051c;

    public static final int go_dimen_536 = 0x7f07051d;

    public static final int go_dimen_537 = 0x7f07051e;

    public static final int go_dimen_538 = 0x7f07051f;

    public static final int go_dimen_539 = 0x7f070520;

    public static final int go_dimen_54 = 0x7f070521;

    public static final int go_dimen_540 = 0x7f070522;

    public static final int go_dimen_541 = 0x7f070523;

    public static final int go_dimen_542 = 0x7f070524;

    public static final int go_dimen_543 = 0x7f070525;

    public static final int go_dimen_544 = 0x7f070526;

    public static final int go_dimen_545 = 0x7f070527;

    public static final int go_dimen_546 = 0x7f070528;

    public static final int go_dimen_547 = 0x7f070529;

    public static final int go_dimen_548 = 0x7f07052a;

    public static final int go_dimen_549 = 0x7f07052b;

    public static final int go_dimen_55 = 0x7f07052c;

    public static final int go_dimen_550 = 0x7f07052d;

    public static final int go_dimen_551 = 0x7f07052e;

    public static final int go_dimen_552 = 0x7f07052f;

    public static final int go_dimen_553 = 0x7f070530;

    public static final int go_dimen_554 = 0x7f070531;

    public static final int go_dimen_555 = 0x7f070532;

    public static final int go_dimen_556 = 0x7f070533;

    public static final int go_dimen_557 = 0x7f070534;

    public static final int go_dimen_558 = 0x7f070535;

    public static final int go_dimen_559 = 0x7f070536;

    public static final int go_dimen_56 = 0x7f070537;

    public static final int go_dimen_560 = 0x7f070538;

    public static final int go_dimen_561 = 0x7f070539;

    public static final int go_dimen_562 = 0x7f07053a;

    public static final int go_dimen_563 = 0x7f07053b;

    public static final int go_dimen_564 = 0x7f07053c;

    public static final int go_dimen_565 = 0x7f07053d;

    public static final int go_dimen_566 = 0x7f07053e;

    public static final int go_dimen_567 = 0x7f07053f;

    public static final int go_dimen_568 = 0x7f070540;

    public static final int go_dimen_569 = 0x7f070541;

    public static final int go_dimen_57 = 0x7f070542;

    public static final int go_dimen_570 = 0x7f070543;

    public static final int go_dimen_571 = 0x7f070544;

    public static final int go_dimen_572 = 0x7f070545;

    public static final int go_dimen_573 = 0x7f070546;

    public static final int go_dimen_574 = 0x7f070547;

    public static final int go_dimen_575 = 0x7f070548;

    public static final int go_dimen_576 = 0x7f070549;

    public static final int go_dimen_577 = 0x7f07054a;

    public static final int go_dimen_578 = 0x7f07054b;

    public static final int go_dimen_579 = 0x7f07054c;

    public static final int go_dimen_58 = 0x7f07054d;

    public static final int go_dimen_580 = 0x7f07054e;

    public static final int go_dimen_581 = 0x7f07054f;

    public static final int go_dimen_582 = 0x7f070550;

    public static final int go_dimen_583 = 0x7f070551;

    public static final int go_dimen_584 = 0x7f070552;

    public static final int go_dimen_585 = 0x7f070553;

    public static final int go_dimen_586 = 0x7f070554;

    public static final int go_dimen_587 = 0x7f070555;

    public static final int go_dimen_588 = 0x7f070556;

    public static final int go_dimen_589 = 0x7f070557;

    public static final int go_dimen_59 = 0x7f070558;

    public static final int go_dimen_590 = 0x7f070559;

    public static final int go_dimen_591 = 0x7f07055a;

    public static final int go_dimen_592 = 0x7f07055b;

    public static final int go_dimen_593 = 0x7f07055c;

    public static final int go_dimen_594 = 0x7f07055d;

    public static final int go_dimen_595 = 0x7f07055e;

    public static final int go_dimen_596 = 0x7f07055f;

    public static final int go_dimen_597 = 0x7f070560;

    public static final int go_dimen_598 = 0x7f070561;

    public static final int go_dimen_599 = 0x7f070562;

    public static final int go_dimen_6 = 0x7f070563;

    public static final int go_dimen_60 = 0x7f070564;

    public static final int go_dimen_600 = 0x7f070565;

    public static final int go_dimen_601 = 0x7f070566;

    public static final int go_dimen_602 = 0x7f070567;

    public static final int go_dimen_603 = 0x7f070568;

    public static final int go_dimen_604 = 0x7f070569;

    public static final int go_dimen_605 = 0x7f07056a;

    public static final int go_dimen_606 = 0x7f07056b;

    public static final int go_dimen_607 = 0x7f07056c;

    public static final int go_dimen_608 = 0x7f07056d;

    public static final int go_dimen_609 = 0x7f07056e;

    public static final int go_dimen_61 = 0x7f07056f;

    public static final int go_dimen_610 = 0x7f070570;

    public static final int go_dimen_611 = 0x7f070571;

    public static final int go_dimen_612 = 0x7f070572;

    public static final int go_dimen_613 = 0x7f070573;

    public static final int go_dimen_614 = 0x7f070574;

    public static final int go_dimen_615 = 0x7f070575;

    public static final int go_dimen_616 = 0x7f070576;

    public static final int go_dimen_617 = 0x7f070577;

    public static final int go_dimen_618 = 0x7f070578;

    public static final int go_dimen_619 = 0x7f070579;

    public static final int go_dimen_62 = 0x7f07057a;

    public static final int go_dimen_620 = 0x7f07057b;

    public static final int go_dimen_621 = 0x7f07057c;

    public static final int go_dimen_622 = 0x7f07057d;

    public static final int go_dimen_623 = 0x7f07057e;

    public static final int go_dimen_624 = 0x7f07057f;

    public static final int go_dimen_625 = 0x7f070580;

    public static final int go_dimen_626 = 0x7f070581;

    public static final int go_dimen_627 = 0x7f070582;

    public static final int go_dimen_628 = 0x7f070583;

    public static final int go_dimen_629 = 0x7f070584;

    public static final int go_dimen_63 = 0x7f070585;

    public static final int go_dimen_630 = 0x7f070586;

    public static final int go_dimen_631 = 0x7f070587;

    public static final int go_dimen_632 = 0x7f070588;

    public static final int go_dimen_633 = 0x7f070589;

    public static final int go_dimen_634 = 0x7f07058a;

    public static final int go_dimen_635 = 0x7f07058b;

    public static final int go_dimen_636 = 0x7f07058c;

    public static final int go_dimen_637 = 0x7f07058d;

    public static final int go_dimen_638 = 0x7f07058e;

    public static final int go_dimen_639 = 0x7f07058f;

    public static final int go_dimen_64 = 0x7f070590;

    public static final int go_dimen_640 = 0x7f070591;

    public static final int go_dimen_641 = 0x7f070592;

    public static final int go_dimen_642 = 0x7f070593;

    public static final int go_dimen_643 = 0x7f070594;

    public static final int go_dimen_644 = 0x7f070595;

    public static final int go_dimen_645 = 0x7f070596;

    public static final int go_dimen_646 = 0x7f070597;

    public static final int go_dimen_647 = 0x7f070598;

    public static final int go_dimen_648 = 0x7f070599;

    public static final int go_dimen_649 = 0x7f07059a;

    public static final int go_dimen_65 = 0x7f07059b;

    public static final int go_dimen_650 = 0x7f07059c;

    public static final int go_dimen_651 = 0x7f07059d;

    public static final int go_dimen_652 = 0x7f07059e;

    public static final int go_dimen_653 = 0x7f07059f;

    public static final int go_dimen_654 = 0x7f0705a0;

    public static final int go_dimen_655 = 0x7f0705a1;

    public static final int go_dimen_656 = 0x7f0705a2;

    public static final int go_dimen_657 = 0x7f0705a3;

    public static final int go_dimen_658 = 0x7f0705a4;

    public static final int go_dimen_659 = 0x7f0705a5;

    public static final int go_dimen_66 = 0x7f0705a6;

    public static final int go_dimen_660 = 0x7f0705a7;

    public static final int go_dimen_661 = 0x7f0705a8;

    public static final int go_dimen_662 = 0x7f0705a9;

    public static final int go_dimen_663 = 0x7f0705aa;

    public static final int go_dimen_664 = 0x7f0705ab;

    public static final int go_dimen_665 = 0x7f0705ac;

    public static final int go_dimen_666 = 0x7f0705ad;

    public static final int go_dimen_667 = 0x7f0705ae;

    public static final int go_dimen_668 = 0x7f0705af;

    public static final int go_dimen_669 = 0x7f0705b0;

    public static final int go_dimen_67 = 0x7f0705b1;

    public static final int go_dimen_670 = 0x7f0705b2;

    public static final int go_dimen_671 = 0x7f0705b3;

    public static final int go_dimen_672 = 0x7f0705b4;

    public static final int go_dimen_673 = 0x7f0705b5;

    public static final int go_dimen_674 = 0x7f0705b6;

    public static final int go_dimen_675 = 0x7f0705b7;

    public static final int go_dimen_676 = 0x7f0705b8;

    public static final int go_dimen_677 = 0x7f0705b9;

    public static final int go_dimen_678 = 0x7f0705ba;

    public static final int go_dimen_679 = 0x7f0705bb;

    public static final int go_dimen_68 = 0x7f0705bc;

    public static final int go_dimen_680 = 0x7f0705bd;

    public static final int go_dimen_681 = 0x7f0705be;

    public static final int go_dimen_682 = 0x7f0705bf;

    public static final int go_dimen_683 = 0x7f0705c0;

    public static final int go_dimen_684 = 0x7f0705c1;

    public static final int go_dimen_685 = 0x7f0705c2;

    public static final int go_dimen_686 = 0x7f0705c3;

    public static final int go_dimen_687 = 0x7f0705c4;

    public static final int go_dimen_688 = 0x7f0705c5;

    public static final int go_dimen_689 = 0x7f0705c6;

    public static final int go_dimen_69 = 0x7f0705c7;

    public static final int go_dimen_690 = 0x7f0705c8;

    public static final int go_dimen_691 = 0x7f0705c9;

    public static final int go_dimen_692 = 0x7f0705ca;

    public static final int go_dimen_693 = 0x7f0705cb;

    public static final int go_dimen_694 = 0x7f0705cc;

    public static final int go_dimen_695 = 0x7f0705cd;

    public static final int go_dimen_696 = 0x7f0705ce;

    public static final int go_dimen_697 = 0x7f0705cf;

    public static final int go_dimen_698 = 0x7f0705d0;

    public static final int go_dimen_699 = 0x7f0705d1;

    public static final int go_dimen_7 = 0x7f0705d2;

    public static final int go_dimen_70 = 0x7f0705d3;

    public static final int go_dimen_700 = 0x7f0705d4;

    public static final int go_dimen_701 = 0x7f0705d5;

    public static final int go_dimen_702 = 0x7f0705d6;

    public static final int go_dimen_703 = 0x7f0705d7;

    public static final int go_dimen_704 = 0x7f0705d8;

    public static final int go_dimen_705 = 0x7f0705d9;

    public static final int go_dimen_706 = 0x7f0705da;

    public static final int go_dimen_707 = 0x7f0705db;

    public static final int go_dimen_708 = 0x7f0705dc;

    public static final int go_dimen_709 = 0x7f0705dd;

    public static final int go_dimen_71 = 0x7f0705de;

    public static final int go_dimen_710 = 0x7f0705df;

    public static final int go_dimen_711 = 0x7f0705e0;

    public static final int go_dimen_712 = 0x7f0705e1;

    public static final int go_dimen_713 = 0x7f0705e2;

    public static final int go_dimen_714 = 0x7f0705e3;

    public static final int go_dimen_715 = 0x7f0705e4;

    public static final int go_dimen_716 = 0x7f0705e5;

    public static final int go_dimen_717 = 0x7f0705e6;

    public static final int go_dimen_718 = 0x7f0705e7;

    public static final int go_dimen_719 = 0x7f0705e8;

    public static final int go_dimen_72 = 0x7f0705e9;

    public static final int go_dimen_720 = 0x7f0705ea;

    public static final int go_dimen_721 = 0x7f0705eb;

    public static final int go_dimen_722 = 0x7f0705ec;

    public static final int go_dimen_723 = 0x7f0705ed;

    public static final int go_dimen_724 = 0x7f0705ee;

    public static final int go_dimen_725 = 0x7f0705ef;

    public static final int go_dimen_726 = 0x7f0705f0;

    public static final int go_dimen_727 = 0x7f0705f1;

    public static final int go_dimen_728 = 0x7f0705f2;

    public static final int go_dimen_729 = 0x7f0705f3;

    public static final int go_dimen_73 = 0x7f0705f4;

    public static final int go_dimen_730 = 0x7f0705f5;

    public static final int go_dimen_731 = 0x7f0705f6;

    public static final int go_dimen_732 = 0x7f0705f7;

    public static final int go_dimen_733 = 0x7f0705f8;

    public static final int go_dimen_734 = 0x7f0705f9;

    public static final int go_dimen_735 = 0x7f0705fa;

    public static final int go_dimen_736 = 0x7f0705fb;

    public static final int go_dimen_737 = 0x7f0705fc;

    public static final int go_dimen_738 = 0x7f0705fd;

    public static final int go_dimen_739 = 0x7f0705fe;

    public static final int go_dimen_74 = 0x7f0705ff;

    public static final int go_dimen_740 = 0x7f070600;

    public static final int go_dimen_741 = 0x7f070601;

    public static final int go_dimen_742 = 0x7f070602;

    public static final int go_dimen_743 = 0x7f070603;

    public static final int go_dimen_744 = 0x7f070604;

    public static final int go_dimen_745 = 0x7f070605;

    public static final int go_dimen_746 = 0x7f070606;

    public static final int go_dimen_747 = 0x7f070607;

    public static final int go_dimen_748 = 0x7f070608;

    public static final int go_dimen_749 = 0x7f070609;

    public static final int go_dimen_75 = 0x7f07060a;

    public static final int go_dimen_750 = 0x7f07060b;

    public static final int go_dimen_751 = 0x7f07060c;

    public static final int go_dimen_752 = 0x7f07060d;

    public static final int go_dimen_753 = 0x7f07060e;

    public static final int go_dimen_754 = 0x7f07060f;

    public static final int go_dimen_755 = 0x7f070610;

    public static final int go_dimen_756 = 0x7f070611;

    public static final int go_dimen_757 = 0x7f070612;

    public static final int go_dimen_758 = 0x7f070613;

    public static final int go_dimen_759 = 0x7f070614;

    public static final int go_dimen_76 = 0x7f070615;

    public static final int go_dimen_760 = 0x7f070616;

    public static final int go_dimen_761 = 0x7f070617;

    public static final int go_dimen_762 = 0x7f070618;

    public static final int go_dimen_763 = 0x7f070619;

    public static final int go_dimen_764 = 0x7f07061a;

    public static final int go_dimen_765 = 0x7f07061b;

    public static final int go_dimen_766 = 0x7f07061c;

    public static final int go_dimen_767 = 0x7f07061d;

    public static final int go_dimen_768 = 0x7f07061e;

    public static final int go_dimen_769 = 0x7f07061f;

    public static final int go_dimen_77 = 0x7f070620;

    public static final int go_dimen_770 = 0x7f070621;

    public static final int go_dimen_771 = 0x7f070622;

    public static final int go_dimen_772 = 0x7f070623;

    public static final int go_dimen_773 = 0x7f070624;

    public static final int go_dimen_774 = 0x7f070625;

    public static final int go_dimen_775 = 0x7f070626;

    public static final int go_dimen_776 = 0x7f070627;

    public static final int go_dimen_777 = 0x7f070628;

    public static final int go_dimen_778 = 0x7f070629;

    public static final int go_dimen_779 = 0x7f07062a;

    public static final int go_dimen_78 = 0x7f07062b;

    public static final int go_dimen_780 = 0x7f07062c;

    public static final int go_dimen_781 = 0x7f07062d;

    public static final int go_dimen_782 = 0x7f07062e;

    public static final int go_dimen_783 = 0x7f07062f;

    public static final int go_dimen_784 = 0x7f070630;

    public static final int go_dimen_785 = 0x7f070631;

    public static final int go_dimen_786 = 0x7f070632;

    public static final int go_dimen_787 = 0x7f070633;

    public static final int go_dimen_788 = 0x7f070634;

    public static final int go_dimen_789 = 0x7f070635;

    public static final int go_dimen_79 = 0x7f070636;

    public static final int go_dimen_790 = 0x7f070637;

    public static final int go_dimen_791 = 0x7f070638;

    public static final int go_dimen_792 = 0x7f070639;

    public static final int go_dimen_793 = 0x7f07063a;

    public static final int go_dimen_794 = 0x7f07063b;

    public static final int go_dimen_795 = 0x7f07063c;

    public static final int go_dimen_796 = 0x7f07063d;

    public static final int go_dimen_797 = 0x7f07063e;

    public static final int go_dimen_798 = 0x7f07063f;

    public static final int go_dimen_799 = 0x7f070640;

    public static final int go_dimen_8 = 0x7f070641;

    public static final int go_dimen_80 = 0x7f070642;

    public static final int go_dimen_800 = 0x7f070643;

    public static final int go_dimen_801 = 0x7f070644;

    public static final int go_dimen_802 = 0x7f070645;

    public static final int go_dimen_803 = 0x7f070646;

    public static final int go_dimen_804 = 0x7f070647;

    public static final int go_dimen_805 = 0x7f070648;

    public static final int go_dimen_806 = 0x7f070649;

    public static final int go_dimen_807 = 0x7f07064a;

    public static final int go_dimen_808 = 0x7f07064b;

    public static final int go_dimen_809 = 0x7f07064c;

    public static final int go_dimen_81 = 0x7f07064d;

    public static final int go_dimen_810 = 0x7f07064e;

    public static final int go_dimen_811 = 0x7f07064f;

    public static final int go_dimen_812 = 0x7f070650;

    public static final int go_dimen_813 = 0x7f070651;

    public static final int go_dimen_814 = 0x7f070652;

    public static final int go_dimen_815 = 0x7f070653;

    public static final int go_dimen_816 = 0x7f070654;

    public static final int go_dimen_817 = 0x7f070655;

    public static final int go_dimen_818 = 0x7f070656;

    public static final int go_dimen_819 = 0x7f070657;

    public static final int go_dimen_82 = 0x7f070658;

    public static final int go_dimen_820 = 0x7f070659;

    public static final int go_dimen_821 = 0x7f07065a;

    public static final int go_dimen_822 = 0x7f07065b;

    public static final int go_dimen_823 = 0x7f07065c;

    public static final int go_dimen_824 = 0x7f07065d;

    public static final int go_dimen_825 = 0x7f07065e;

    public static final int go_dimen_826 = 0x7f07065f;

    public static final int go_dimen_827 = 0x7f070660;

    public static final int go_dimen_828 = 0x7f070661;

    public static final int go_dimen_829 = 0x7f070662;

    public static final int go_dimen_83 = 0x7f070663;

    public static final int go_dimen_830 = 0x7f070664;

    public static final int go_dimen_831 = 0x7f070665;

    public static final int go_dimen_832 = 0x7f070666;

    public static final int go_dimen_833 = 0x7f070667;

    public static final int go_dimen_834 = 0x7f070668;

    public static final int go_dimen_835 = 0x7f070669;

    public static final int go_dimen_836 = 0x7f07066a;

    public static final int go_dimen_837 = 0x7f07066b;

    public static final int go_dimen_838 = 0x7f07066c;

    public static final int go_dimen_839 = 0x7f07066d;

    public static final int go_dimen_84 = 0x7f07066e;

    public static final int go_dimen_840 = 0x7f07066f;

    public static final int go_dimen_841 = 0x7f070670;

    public static final int go_dimen_842 = 0x7f070671;

    public static final int go_dimen_843 = 0x7f070672;

    public static final int go_dimen_844 = 0x7f070673;

    public static final int go_dimen_845 = 0x7f070674;

    public static final int go_dimen_846 = 0x7f070675;

    public static final int go_dimen_847 = 0x7f070676;

    public static final int go_dimen_848 = 0x7f070677;

    public static final int go_dimen_849 = 0x7f070678;

    public static final int go_dimen_85 = 0x7f070679;

    public static final int go_dimen_850 = 0x7f07067a;

    public static final int go_dimen_851 = 0x7f07067b;

    public static final int go_dimen_852 = 0x7f07067c;

    public static final int go_dimen_853 = 0x7f07067d;

    public static final int go_dimen_854 = 0x7f07067e;

    public static final int go_dimen_855 = 0x7f07067f;

    public static final int go_dimen_856 = 0x7f070680;

    public static final int go_dimen_857 = 0x7f070681;

    public static final int go_dimen_858 = 0x7f070682;

    public static final int go_dimen_859 = 0x7f070683;

    public static final int go_dimen_86 = 0x7f070684;

    public static final int go_dimen_860 = 0x7f070685;

    public static final int go_dimen_861 = 0x7f070686;

    public static final int go_dimen_862 = 0x7f070687;

    public static final int go_dimen_863 = 0x7f070688;

    public static final int go_dimen_864 = 0x7f070689;

    public static final int go_dimen_865 = 0x7f07068a;

    public static final int go_dimen_866 = 0x7f07068b;

    public static final int go_dimen_867 = 0x7f07068c;

    public static final int go_dimen_868 = 0x7f07068d;

    public static final int go_dimen_869 = 0x7f07068e;

    public static final int go_dimen_87 = 0x7f07068f;

    public static final int go_dimen_870 = 0x7f070690;

    public static final int go_dimen_871 = 0x7f070691;

    public static final int go_dimen_872 = 0x7f070692;

    public static final int go_dimen_873 = 0x7f070693;

    public static final int go_dimen_874 = 0x7f070694;

    public static final int go_dimen_875 = 0x7f070695;

    public static final int go_dimen_876 = 0x7f070696;

    public static final int go_dimen_877 = 0x7f070697;

    public static final int go_dimen_878 = 0x7f070698;

    public static final int go_dimen_879 = 0x7f070699;

    public static final int go_dimen_88 = 0x7f07069a;

    public static final int go_dimen_880 = 0x7f07069b;

    public static final int go_dimen_881 = 0x7f07069c;

    public static final int go_dimen_882 = 0x7f07069d;

    public static final int go_dimen_883 = 0x7f07069e;

    public static final int go_dimen_884 = 0x7f07069f;

    public static final int go_dimen_885 = 0x7f0706a0;

    public static final int go_dimen_886 = 0x7f0706a1;

    public static final int go_dimen_887 = 0x7f0706a2;

    public static final int go_dimen_888 = 0x7f0706a3;

    public static final int go_dimen_889 = 0x7f0706a4;

    public static final int go_dimen_89 = 0x7f0706a5;

    public static final int go_dimen_890 = 0x7f0706a6;

    public static final int go_dimen_891 = 0x7f0706a7;

    public static final int go_dimen_892 = 0x7f0706a8;

    public static final int go_dimen_893 = 0x7f0706a9;

    public static final int go_dimen_894 = 0x7f0706aa;

    public static final int go_dimen_895 = 0x7f0706ab;

    public static final int go_dimen_896 = 0x7f0706ac;

    public static final int go_dimen_897 = 0x7f0706ad;

    public static final int go_dimen_898 = 0x7f0706ae;

    public static final int go_dimen_899 = 0x7f0706af;

    public static final int go_dimen_9 = 0x7f0706b0;

    public static final int go_dimen_90 = 0x7f0706b1;

    public static final int go_dimen_900 = 0x7f0706b2;

    public static final int go_dimen_901 = 0x7f0706b3;

    public static final int go_dimen_902 = 0x7f0706b4;

    public static final int go_dimen_903 = 0x7f0706b5;

    public static final int go_dimen_904 = 0x7f0706b6;

    public static final int go_dimen_905 = 0x7f0706b7;

    public static final int go_dimen_906 = 0x7f0706b8;

    public static final int go_dimen_907 = 0x7f0706b9;

    public static final int go_dimen_908 = 0x7f0706ba;

    public static final int go_dimen_909 = 0x7f0706bb;

    public static final int go_dimen_91 = 0x7f0706bc;

    public static final int go_dimen_910 = 0x7f0706bd;

    public static final int go_dimen_911 = 0x7f0706be;

    public static final int go_dimen_912 = 0x7f0706bf;

    public static final int go_dimen_913 = 0x7f0706c0;

    public static final int go_dimen_914 = 0x7f0706c1;

    public static final int go_dimen_915 = 0x7f0706c2;

    public static final int go_dimen_916 = 0x7f0706c3;

    public static final int go_dimen_917 = 0x7f0706c4;

    public static final int go_dimen_918 = 0x7f0706c5;

    public static final int go_dimen_919 = 0x7f0706c6;

    public static final int go_dimen_92 = 0x7f0706c7;

    public static final int go_dimen_920 = 0x7f0706c8;

    public static final int go_dimen_921 = 0x7f0706c9;

    public static final int go_dimen_922 = 0x7f0706ca;

    public static final int go_dimen_923 = 0x7f0706cb;

    public static final int go_dimen_924 = 0x7f0706cc;

    public static final int go_dimen_925 = 0x7f0706cd;

    public static final int go_dimen_926 = 0x7f0706ce;

    public static final int go_dimen_927 = 0x7f0706cf;

    public static final int go_dimen_928 = 0x7f0706d0;

    public static final int go_dimen_929 = 0x7f0706d1;

    public static final int go_dimen_93 = 0x7f0706d2;

    public static final int go_dimen_930 = 0x7f0706d3;

    public static final int go_dimen_931 = 0x7f0706d4;

    public static final int go_dimen_932 = 0x7f0706d5;

    public static final int go_dimen_933 = 0x7f0706d6;

    public static final int go_dimen_934 = 0x7f0706d7;

    public static final int go_dimen_935 = 0x7f0706d8;

    public static final int go_dimen_936 = 0x7f0706d9;

    public static final int go_dimen_937 = 0x7f0706da;

    public static final int go_dimen_938 = 0x7f0706db;

    public static final int go_dimen_939 = 0x7f0706dc;

    public static final int go_dimen_94 = 0x7f0706dd;

    public static final int go_dimen_940 = 0x7f0706de;

    public static final int go_dimen_941 = 0x7f0706df;

    public static final int go_dimen_942 = 0x7f0706e0;

    public static final int go_dimen_943 = 0x7f0706e1;

    public static final int go_dimen_944 = 0x7f0706e2;

    public static final int go_dimen_945 = 0x7f0706e3;

    public static final int go_dimen_946 = 0x7f0706e4;

    public static final int go_dimen_947 = 0x7f0706e5;

    public static final int go_dimen_948 = 0x7f0706e6;

    public static final int go_dimen_949 = 0x7f0706e7;

    public static final int go_dimen_95 = 0x7f0706e8;

    public static final int go_dimen_950 = 0x7f0706e9;

    public static final int go_dimen_951 = 0x7f0706ea;

    public static final int go_dimen_952 = 0x7f0706eb;

    public static final int go_dimen_953 = 0x7f0706ec;

    public static final int go_dimen_954 = 0x7f0706ed;

    public static final int go_dimen_955 = 0x7f0706ee;

    public static final int go_dimen_956 = 0x7f0706ef;

    public static final int go_dimen_957 = 0x7f0706f0;

    public static final int go_dimen_958 = 0x7f0706f1;

    public static final int go_dimen_959 = 0x7f0706f2;

    public static final int go_dimen_96 = 0x7f0706f3;

    public static final int go_dimen_960 = 0x7f0706f4;

    public static final int go_dimen_961 = 0x7f0706f5;

    public static final int go_dimen_962 = 0x7f0706f6;

    public static final int go_dimen_963 = 0x7f0706f7;

    public static final int go_dimen_964 = 0x7f0706f8;

    public static final int go_dimen_965 = 0x7f0706f9;

    public static final int go_dimen_966 = 0x7f0706fa;

    public static final int go_dimen_967 = 0x7f0706fb;

    public static final int go_dimen_968 = 0x7f0706fc;

    public static final int go_dimen_969 = 0x7f0706fd;

    public static final int go_dimen_97 = 0x7f0706fe;

    public static final int go_dimen_970 = 0x7f0706ff;

    public static final int go_dimen_971 = 0x7f070700;

    public static final int go_dimen_972 = 0x7f070701;

    public static final int go_dimen_973 = 0x7f070702;

    public static final int go_dimen_974 = 0x7f070703;

    public static final int go_dimen_975 = 0x7f070704;

    public static final int go_dimen_976 = 0x7f070705;

    public static final int go_dimen_977 = 0x7f070706;

    public static final int go_dimen_978 = 0x7f070707;

    public static final int go_dimen_979 = 0x7f070708;

    public static final int go_dimen_98 = 0x7f070709;

    public static final int go_dimen_980 = 0x7f07070a;

    public static final int go_dimen_981 = 0x7f07070b;

    public static final int go_dimen_982 = 0x7f07070c;

    public static final int go_dimen_983 = 0x7f07070d;

    public static final int go_dimen_984 = 0x7f07070e;

    public static final int go_dimen_985 = 0x7f07070f;

    public static final int go_dimen_986 = 0x7f070710;

    public static final int go_dimen_987 = 0x7f070711;

    public static final int go_dimen_988 = 0x7f070712;

    public static final int go_dimen_989 = 0x7f070713;

    public static final int go_dimen_99 = 0x7f070714;

    public static final int go_dimen_990 = 0x7f070715;

    public static final int go_dimen_991 = 0x7f070716;

    public static final int go_dimen_992 = 0x7f070717;

    public static final int go_dimen_993 = 0x7f070718;

    public static final int go_dimen_994 = 0x7f070719;

    public static final int go_dimen_995 = 0x7f07071a;

    public static final int go_dimen_996 = 0x7f07071b;

    public static final int go_dimen_997 = 0x7f07071c;

    public static final int go_dimen_998 = 0x7f07071d;

    public static final int go_dimen_999 = 0x7f07071e;

    public static final int go_dimen_n1 = 0x7f07071f;

    public static final int go_dimen_n10 = 0x7f070720;

    public static final int go_dimen_n100 = 0x7f070721;

    public static final int go_dimen_n11 = 0x7f070722;

    public static final int go_dimen_n12 = 0x7f070723;

    public static final int go_dimen_n13 = 0x7f070724;

    public static final int go_dimen_n14 = 0x7f070725;

    public static final int go_dimen_n15 = 0x7f070726;

    public static final int go_dimen_n16 = 0x7f070727;

    public static final int go_dimen_n17 = 0x7f070728;

    public static final int go_dimen_n18 = 0x7f070729;

    public static final int go_dimen_n19 = 0x7f07072a;

    public static final int go_dimen_n2 = 0x7f07072b;

    public static final int go_dimen_n20 = 0x7f07072c;

    public static final int go_dimen_n21 = 0x7f07072d;

    public static final int go_dimen_n22 = 0x7f07072e;

    public static final int go_dimen_n23 = 0x7f07072f;

    public static final int go_dimen_n24 = 0x7f070730;

    public static final int go_dimen_n25 = 0x7f070731;

    public static final int go_dimen_n26 = 0x7f070732;

    public static final int go_dimen_n27 = 0x7f070733;

    public static final int go_dimen_n28 = 0x7f070734;

    public static final int go_dimen_n29 = 0x7f070735;

    public static final int go_dimen_n3 = 0x7f070736;

    public static final int go_dimen_n30 = 0x7f070737;

    public static final int go_dimen_n31 = 0x7f070738;

    public static final int go_dimen_n32 = 0x7f070739;

    public static final int go_dimen_n33 = 0x7f07073a;

    public static final int go_dimen_n34 = 0x7f07073b;

    public static final int go_dimen_n35 = 0x7f07073c;

    public static final int go_dimen_n36 = 0x7f07073d;

    public static final int go_dimen_n37 = 0x7f07073e;

    public static final int go_dimen_n38 = 0x7f07073f;

    public static final int go_dimen_n39 = 0x7f070740;

    public static final int go_dimen_n4 = 0x7f070741;

    public static final int go_dimen_n40 = 0x7f070742;

    public static final int go_dimen_n41 = 0x7f070743;

    public static final int go_dimen_n42 = 0x7f070744;

    public static final int go_dimen_n43 = 0x7f070745;

    public static final int go_dimen_n44 = 0x7f070746;

    public static final int go_dimen_n45 = 0x7f070747;

    public static final int go_dimen_n46 = 0x7f070748;

    public static final int go_dimen_n47 = 0x7f070749;

    public static final int go_dimen_n48 = 0x7f07074a;

    public static final int go_dimen_n49 = 0x7f07074b;

    public static final int go_dimen_n5 = 0x7f07074c;

    public static final int go_dimen_n50 = 0x7f07074d;

    public static final int go_dimen_n51 = 0x7f07074e;

    public static final int go_dimen_n52 = 0x7f07074f;

    public static final int go_dimen_n53 = 0x7f070750;

    public static final int go_dimen_n54 = 0x7f070751;

    public static final int go_dimen_n55 = 0x7f070752;

    public static final int go_dimen_n56 = 0x7f070753;

    public static final int go_dimen_n57 = 0x7f070754;

    public static final int go_dimen_n58 = 0x7f070755;

    public static final int go_dimen_n59 = 0x7f070756;

    public static final int go_dimen_n6 = 0x7f070757;

    public static final int go_dimen_n60 = 0x7f070758;

    public static final int go_dimen_n61 = 0x7f070759;

    public static final int go_dimen_n62 = 0x7f07075a;

    public static final int go_dimen_n63 = 0x7f07075b;

    public static final int go_dimen_n64 = 0x7f07075c;

    public static final int go_dimen_n65 = 0x7f07075d;

    public static final int go_dimen_n66 = 0x7f07075e;

    public static final int go_dimen_n67 = 0x7f07075f;

    public static final int go_dimen_n68 = 0x7f070760;

    public static final int go_dimen_n69 = 0x7f070761;

    public static final int go_dimen_n7 = 0x7f070762;

    public static final int go_dimen_n70 = 0x7f070763;

    public static final int go_dimen_n71 = 0x7f070764;

    public static final int go_dimen_n72 = 0x7f070765;

    public static final int go_dimen_n73 = 0x7f070766;

    public static final int go_dimen_n74 = 0x7f070767;

    public static final int go_dimen_n75 = 0x7f070768;

    public static final int go_dimen_n76 = 0x7f070769;

    public static final int go_dimen_n77 = 0x7f07076a;

    public static final int go_dimen_n78 = 0x7f07076b;

    public static final int go_dimen_n79 = 0x7f07076c;

    public static final int go_dimen_n8 = 0x7f07076d;

    public static final int go_dimen_n80 = 0x7f07076e;

    public static final int go_dimen_n81 = 0x7f07076f;

    public static final int go_dimen_n82 = 0x7f070770;

    public static final int go_dimen_n83 = 0x7f070771;

    public static final int go_dimen_n84 = 0x7f070772;

    public static final int go_dimen_n85 = 0x7f070773;

    public static final int go_dimen_n86 = 0x7f070774;

    public static final int go_dimen_n87 = 0x7f070775;

    public static final int go_dimen_n88 = 0x7f070776;

    public static final int go_dimen_n89 = 0x7f070777;

    public static final int go_dimen_n9 = 0x7f070778;

    public static final int go_dimen_n90 = 0x7f070779;

    public static final int go_dimen_n91 = 0x7f07077a;

    public static final int go_dimen_n92 = 0x7f07077b;

    public static final int go_dimen_n93 = 0x7f07077c;

    public static final int go_dimen_n94 = 0x7f07077d;

    public static final int go_dimen_n95 = 0x7f07077e;

    public static final int go_dimen_n96 = 0x7f07077f;

    public static final int go_dimen_n97 = 0x7f070780;

    public static final int go_dimen_n98 = 0x7f070781;

    public static final int go_dimen_n99 = 0x7f070782;

    public static final int go_font_size_12 = 0x7f070793;

    public static final int go_font_size_14 = 0x7f070794;

    public static final int go_font_size_16 = 0x7f070795;

    public static final int go_font_size_18 = 0x7f070796;

    public static final int go_font_size_20 = 0x7f070797;

    public static final int go_font_size_24 = 0x7f070798;

    public static final int go_font_size_26 = 0x7f070799;

    public static final int go_font_size_28 = 0x7f07079a;

    public static final int go_font_size_32 = 0x7f07079b;

    public static final int go_font_size_36 = 0x7f07079c;

    public static final int go_font_size_40 = 0x7f07079d;

    public static final int go_font_size_44 = 0x7f07079e;

    public static final int go_font_size_48 = 0x7f07079f;

    public static final int go_font_size_56 = 0x7f0707a0;

    public static final int go_font_size_60 = 0x7f0707a1;

    public static final int go_font_size_64 = 0x7f0707a2;

    public static final int go_font_size_72 = 0x7f0707a3;

    public static final int go_font_size_88 = 0x7f0707a4;

    private dimen() {}
  }
}
