/*
 * Style resource IDs of the form 0x7f0eEEEE, with type byte 0x0e and the entry number in the low
 * 16 bits. Each field is a constant int, so the compiler writes the value into every class that
 * reads it, and a renumbered style reaches those classes only after they are rebuilt. Unlike the
 * other ID classes here, names do not sort by value even within a group: several runs are
 * interleaved or swapped. Going from a number back to a name therefore means searching for the
 * value itself.
 */
package com.dalvalor.camera.flutter;

public final class R$style {

  /**
   * styleIdBigA, 0x1c, follows styleIdZ at 0x1b, and styleIdBigA to styleIdBigZ fill 0x1c to 0x35
   * with no gap.
   */
  public static final int styleIdBigA = 0x7f0e001c;
  public static final int styleIdBigB = 0x7f0e001d;
  public static final int styleIdBigC = 0x7f0e001e;
  public static final int styleIdBigD = 0x7f0e001f;
  public static final int styleIdBigE = 0x7f0e0020;
  public static final int styleIdBigF = 0x7f0e0021;
  public static final int styleIdBigG = 0x7f0e0022;
  public static final int styleIdBigH = 0x7f0e0023;
  public static final int styleIdBigI = 0x7f0e0024;
  public static final int styleIdBigJ = 0x7f0e0025;
  public static final int styleIdBigK = 0x7f0e0026;
  public static final int styleIdBigL = 0x7f0e0027;
  public static final int styleIdBigM = 0x7f0e0028;
  public static final int styleIdBigN = 0x7f0e0029;
  public static final int styleIdBigO = 0x7f0e002a;
  public static final int styleIdBigP = 0x7f0e002b;
  public static final int styleIdBigQ = 0x7f0e002c;
  public static final int styleIdBigR = 0x7f0e002d;
  public static final int styleIdBigS = 0x7f0e002e;
  public static final int styleIdBigT = 0x7f0e002f;
  public static final int styleIdBigU = 0x7f0e0030;
  public static final int styleIdBigV = 0x7f0e0031;
  public static final int styleIdBigW = 0x7f0e0032;
  public static final int styleIdBigX = 0x7f0e0033;
  public static final int styleIdBigY = 0x7f0e0034;
  public static final int styleIdBigZ = 0x7f0e0035;
  /**
   * styleIdA to styleIdE hold 0x00 to 0x04, the lowest style IDs in this class.
   */
  public static final int styleIdA = 0x7f0e0000;
  /**
   * styleIdAA to styleIdAC, 0x48 to 0x4a, fall between styleIdAy at 0x47 and styleIdAz at 0x4b. So
   * by value the two-capital group begins inside the capital-then-lowercase group.
   */
  public static final int styleIdAA = 0x7f0e0048;
  public static final int styleIdAB = 0x7f0e0049;
  public static final int styleIdAC = 0x7f0e004a;
  /**
   * styleIdAD is 0x57, which is above styleIdAE to styleIdAH at 0x53 to 0x56. By value the order
   * is AE, AF, AG, AH, AD, then AI at 0x58.
   */
  public static final int styleIdAD = 0x7f0e0057;
  public static final int styleIdAE = 0x7f0e0053;
  public static final int styleIdAF = 0x7f0e0054;
  public static final int styleIdAG = 0x7f0e0055;
  public static final int styleIdAH = 0x7f0e0056;
  public static final int styleIdAI = 0x7f0e0058;
  public static final int styleIdAJ = 0x7f0e0059;
  public static final int styleIdAK = 0x7f0e005a;
  public static final int styleIdAL = 0x7f0e005b;
  public static final int styleIdAM = 0x7f0e005c;
  public static final int styleIdAN = 0x7f0e005d;
  public static final int styleIdAO = 0x7f0e005e;
  public static final int styleIdAP = 0x7f0e005f;
  public static final int styleIdAQ = 0x7f0e0060;
  /**
   * styleIdAR is 0x65, coming after styleIdAS to styleIdAV at 0x61 to 0x64, and styleIdAW
   * continues at 0x66.
   */
  public static final int styleIdAR = 0x7f0e0065;
  public static final int styleIdAS = 0x7f0e0061;
  public static final int styleIdAT = 0x7f0e0062;
  public static final int styleIdAU = 0x7f0e0063;
  public static final int styleIdAV = 0x7f0e0064;
  public static final int styleIdAW = 0x7f0e0066;
  public static final int styleIdAX = 0x7f0e0067;
  public static final int styleIdAY = 0x7f0e0068;
  public static final int styleIdAZ = 0x7f0e0069;
  /**
   * styleIdAa to styleIdAh fill 0x36 to 0x3d, straight after styleIdBigZ at 0x35.
   */
  public static final int styleIdAa = 0x7f0e0036;
  public static final int styleIdAb = 0x7f0e0037;
  public static final int styleIdAc = 0x7f0e0038;
  public static final int styleIdAd = 0x7f0e0039;
  public static final int styleIdAe = 0x7f0e003a;
  public static final int styleIdAf = 0x7f0e003b;
  public static final int styleIdAg = 0x7f0e003c;
  public static final int styleIdAh = 0x7f0e003d;
  /**
   * styleIdAi to styleIdAo, 0x4c to 0x52, sit above styleIdAz at 0x4b and below styleIdAE at 0x53.
   * By value this run comes after styleIdAp to styleIdAz, even though its names come first.
   */
  public static final int styleIdAi = 0x7f0e004c;
  public static final int styleIdAj = 0x7f0e004d;
  public static final int styleIdAk = 0x7f0e004e;
  public static final int styleIdAl = 0x7f0e004f;
  public static final int styleIdAm = 0x7f0e0050;
  public static final int styleIdAn = 0x7f0e0051;
  public static final int styleIdAo = 0x7f0e0052;
  /**
   * styleIdAp, styleIdAq and styleIdAr take 0x3e to 0x40, right after styleIdAh at 0x3d.
   */
  public static final int styleIdAp = 0x7f0e003e;
  public static final int styleIdAq = 0x7f0e003f;
  public static final int styleIdAr = 0x7f0e0040;
  /**
   * styleIdAs is 0x44 while styleIdAt to styleIdAv are 0x41 to 0x43, so by value styleIdAs falls
   * between styleIdAv and styleIdAw.
   */
  public static final int styleIdAs = 0x7f0e0044;
  public static final int styleIdAt = 0x7f0e0041;
  public static final int styleIdAu = 0x7f0e0042;
  public static final int styleIdAv = 0x7f0e0043;
  public static final int styleIdAw = 0x7f0e0045;
  public static final int styleIdAx = 0x7f0e0046;
  public static final int styleIdAy = 0x7f0e0047;
  public static final int styleIdAz = 0x7f0e004b;
  public static final int styleIdB = 0x7f0e0001;
  /**
   * styleIdBA to styleIdBZ fill 0x84 to 0x9d without a gap, after styleIdBz at 0x83.
   */
  public static final int styleIdBA = 0x7f0e0084;
  public static final int styleIdBB = 0x7f0e0085;
  public static final int styleIdBC = 0x7f0e0086;
  public static final int styleIdBD = 0x7f0e0087;
  public static final int styleIdBE = 0x7f0e0088;
  public static final int styleIdBF = 0x7f0e0089;
  public static final int styleIdBG = 0x7f0e008a;
  public static final int styleIdBH = 0x7f0e008b;
  public static final int styleIdBI = 0x7f0e008c;
  public static final int styleIdBJ = 0x7f0e008d;
  public static final int styleIdBK = 0x7f0e008e;
  public static final int styleIdBL = 0x7f0e008f;
  public static final int styleIdBM = 0x7f0e0090;
  public static final int styleIdBN = 0x7f0e0091;
  public static final int styleIdBO = 0x7f0e0092;
  public static final int styleIdBP = 0x7f0e0093;
  public static final int styleIdBQ = 0x7f0e0094;
  public static final int styleIdBR = 0x7f0e0095;
  public static final int styleIdBS = 0x7f0e0096;
  public static final int styleIdBT = 0x7f0e0097;
  public static final int styleIdBU = 0x7f0e0098;
  public static final int styleIdBV = 0x7f0e0099;
  public static final int styleIdBW = 0x7f0e009a;
  public static final int styleIdBX = 0x7f0e009b;
  public static final int styleIdBY = 0x7f0e009c;
  public static final int styleIdBZ = 0x7f0e009d;
  /**
   * styleIdBa to styleIdBk run 0x6a to 0x74, after styleIdAZ at 0x69.
   */
  public static final int styleIdBa = 0x7f0e006a;
  public static final int styleIdBb = 0x7f0e006b;
  public static final int styleIdBc = 0x7f0e006c;
  public static final int styleIdBd = 0x7f0e006d;
  public static final int styleIdBe = 0x7f0e006e;
  public static final int styleIdBf = 0x7f0e006f;
  public static final int styleIdBg = 0x7f0e0070;
  public static final int styleIdBh = 0x7f0e0071;
  public static final int styleIdBi = 0x7f0e0072;
  public static final int styleIdBj = 0x7f0e0073;
  public static final int styleIdBk = 0x7f0e0074;
  /**
   * styleIdBl and styleIdBm hold 0x7a and 0x7b, above styleIdBn to styleIdBr at 0x75 to 0x79.
   * styleIdBs picks the run back up at 0x7c.
   */
  public static final int styleIdBl = 0x7f0e007a;
  public static final int styleIdBm = 0x7f0e007b;
  public static final int styleIdBn = 0x7f0e0075;
  public static final int styleIdBo = 0x7f0e0076;
  public static final int styleIdBp = 0x7f0e0077;
  public static final int styleIdBq = 0x7f0e0078;
  public static final int styleIdBr = 0x7f0e0079;
  public static final int styleIdBs = 0x7f0e007c;
  public static final int styleIdBt = 0x7f0e007d;
  public static final int styleIdBu = 0x7f0e007e;
  public static final int styleIdBv = 0x7f0e007f;
  public static final int styleIdBw = 0x7f0e0080;
  public static final int styleIdBx = 0x7f0e0081;
  public static final int styleIdBy = 0x7f0e0082;
  public static final int styleIdBz = 0x7f0e0083;
  public static final int styleIdC = 0x7f0e0002;
  public static final int styleIdCA = 0x7f0e00bf;
  public static final int styleIdCB = 0x7f0e00c0;
  public static final int styleIdCC = 0x7f0e00c1;
  public static final int styleIdCD = 0x7f0e00c3;
  public static final int styleIdCE = 0x7f0e00c4;
  public static final int styleIdCF = 0x7f0e00c5;
  public static final int styleIdCG = 0x7f0e00c6;
  public static final int styleIdCH = 0x7f0e00c7;
  public static final int styleIdCI = 0x7f0e00c8;
  public static final int styleIdCJ = 0x7f0e00c9;
  public static final int styleIdCK = 0x7f0e00ca;
  public static final int styleIdCL = 0x7f0e00cb;
  public static final int styleIdCM = 0x7f0e00cc;
  public static final int styleIdCN = 0x7f0e00cd;
  public static final int styleIdCO = 0x7f0e00ce;
  public static final int styleIdCP = 0x7f0e00cf;
  public static final int styleIdCQ = 0x7f0e00d0;
  public static final int styleIdCR = 0x7f0e00d1;
  public static final int styleIdCS = 0x7f0e00d2;
  public static final int styleIdCT = 0x7f0e00d3;
  public static final int styleIdCU = 0x7f0e00d4;
  public static final int styleIdCV = 0x7f0e00d5;
  public static final int styleIdCW = 0x7f0e00d6;
  public static final int styleIdCX = 0x7f0e00d7;
  public static final int styleIdCY = 0x7f0e00d8;
  public static final int styleIdCZ = 0x7f0e00d9;
  /**
   * styleIdCa to styleIdCd take 0x9e to 0xa1, and styleIdCe then jumps to 0xaa, nine entries
   * further on.
   */
  public static final int styleIdCa = 0x7f0e009e;
  public static final int styleIdCb = 0x7f0e009f;
  public static final int styleIdCc = 0x7f0e00a0;
  public static final int styleIdCd = 0x7f0e00a1;
  public static final int styleIdCe = 0x7f0e00aa;
  public static final int styleIdCf = 0x7f0e00ab;
  public static final int styleIdCg = 0x7f0e00ac;
  public static final int styleIdCh = 0x7f0e00ad;
  public static final int styleIdCi = 0x7f0e00ae;
  public static final int styleIdCj = 0x7f0e00af;
  public static final int styleIdCk = 0x7f0e00b0;
  public static final int styleIdCl = 0x7f0e00b1;
  public static final int styleIdCm = 0x7f0e00b2;
  public static final int styleIdCn = 0x7f0e00b3;
  public static final int styleIdCo = 0x7f0e00b4;
  public static final int styleIdCp = 0x7f0e00b5;
  public static final int styleIdCq = 0x7f0e00b6;
  public static final int styleIdCr = 0x7f0e00b7;
  public static final int styleIdCs = 0x7f0e00b8;
  public static final int styleIdCt = 0x7f0e00b9;
  public static final int styleIdCu = 0x7f0e00ba;
  public static final int styleIdCv = 0x7f0e00bb;
  public static final int styleIdCw = 0x7f0e00bc;
  /**
   * styleIdCx is 0xc2, placing it by value between styleIdCC at 0xc1 and styleIdCD at 0xc3.
   * styleIdCy and styleIdCz take 0xbd and 0xbe, just before styleIdCA at 0xbf.
   */
  public static final int styleIdCx = 0x7f0e00c2;
  public static final int styleIdCy = 0x7f0e00bd;
  public static final int styleIdCz = 0x7f0e00be;
  public static final int styleIdD = 0x7f0e0003;
  public static final int styleIdDA = 0x7f0e00f4;
  public static final int styleIdDB = 0x7f0e00f5;
  public static final int styleIdDC = 0x7f0e00f6;
  public static final int styleIdDD = 0x7f0e00f7;
  public static final int styleIdDE = 0x7f0e00f8;
  public static final int styleIdDF = 0x7f0e00f9;
  public static final int styleIdDG = 0x7f0e00fa;
  public static final int styleIdDH = 0x7f0e00fb;
  public static final int styleIdDI = 0x7f0e00fc;
  public static final int styleIdDJ = 0x7f0e00fd;
  public static final int styleIdDK = 0x7f0e00fe;
  public static final int styleIdDL = 0x7f0e00ff;
  public static final int styleIdDM = 0x7f0e0100;
  public static final int styleIdDN = 0x7f0e0101;
  /**
   * styleIdDO to styleIdDU hold 0x118 to 0x11e. That is well above styleIdDV to styleIdDZ at 0x102
   * to 0x106, and above the whole Ea to Ep run, which ends at 0x116.
   */
  public static final int styleIdDO = 0x7f0e0118;
  public static final int styleIdDP = 0x7f0e0119;
  public static final int styleIdDQ = 0x7f0e011a;
  public static final int styleIdDR = 0x7f0e011b;
  public static final int styleIdDS = 0x7f0e011c;
  public static final int styleIdDT = 0x7f0e011d;
  public static final int styleIdDU = 0x7f0e011e;
  public static final int styleIdDV = 0x7f0e0102;
  public static final int styleIdDW = 0x7f0e0103;
  public static final int styleIdDX = 0x7f0e0104;
  public static final int styleIdDY = 0x7f0e0105;
  public static final int styleIdDZ = 0x7f0e0106;
  /**
   * styleIdDa to styleIdDz fill 0xda to 0xf3, and styleIdDA to styleIdDN carry on from 0xf4 to
   * 0x101.
   */
  public static final int styleIdDa = 0x7f0e00da;
  public static final int styleIdDb = 0x7f0e00db;
  public static final int styleIdDc = 0x7f0e00dc;
  public static final int styleIdDd = 0x7f0e00dd;
  public static final int styleIdDe = 0x7f0e00de;
  public static final int styleIdDf = 0x7f0e00df;
  public static final int styleIdDg = 0x7f0e00e0;
  public static final int styleIdDh = 0x7f0e00e1;
  public static final int styleIdDi = 0x7f0e00e2;
  public static final int styleIdDj = 0x7f0e00e3;
  public static final int styleIdDk = 0x7f0e00e4;
  public static final int styleIdDl = 0x7f0e00e5;
  public static final int styleIdDm = 0x7f0e00e6;
  public static final int styleIdDn = 0x7f0e00e7;
  public static final int styleIdDo = 0x7f0e00e8;
  public static final int styleIdDp = 0x7f0e00e9;
  public static final int styleIdDq = 0x7f0e00ea;
  public static final int styleIdDr = 0x7f0e00eb;
  public static final int styleIdDs = 0x7f0e00ec;
  public static final int styleIdDt = 0x7f0e00ed;
  public static final int styleIdDu = 0x7f0e00ee;
  public static final int styleIdDv = 0x7f0e00ef;
  public static final int styleIdDw = 0x7f0e00f0;
  public static final int styleIdDx = 0x7f0e00f1;
  public static final int styleIdDy = 0x7f0e00f2;
  public static final int styleIdDz = 0x7f0e00f3;
  public static final int styleIdE = 0x7f0e0004;
  /**
   * styleIdEA and styleIdEB, 0x12d and 0x12e, follow styleIdEz at 0x12c. styleIdEC and styleIdED
   * jump to 0x134 and 0x135, above styleIdEE to styleIdEI at 0x12f to 0x133.
   */
  public static final int styleIdEA = 0x7f0e012d;
  public static final int styleIdEB = 0x7f0e012e;
  public static final int styleIdEC = 0x7f0e0134;
  public static final int styleIdED = 0x7f0e0135;
  public static final int styleIdEE = 0x7f0e012f;
  public static final int styleIdEF = 0x7f0e0130;
  public static final int styleIdEG = 0x7f0e0131;
  public static final int styleIdEH = 0x7f0e0132;
  public static final int styleIdEI = 0x7f0e0133;
  public static final int styleIdEJ = 0x7f0e0136;
  public static final int styleIdEK = 0x7f0e0137;
  public static final int styleIdEL = 0x7f0e0138;
  public static final int styleIdEM = 0x7f0e0139;
  public static final int styleIdEN = 0x7f0e013a;
  public static final int styleIdEO = 0x7f0e013b;
  public static final int styleIdEP = 0x7f0e013c;
  public static final int styleIdEQ = 0x7f0e013d;
  public static final int styleIdER = 0x7f0e013e;
  public static final int styleIdES = 0x7f0e013f;
  public static final int styleIdET = 0x7f0e0140;
  public static final int styleIdEU = 0x7f0e0141;
  public static final int styleIdEV = 0x7f0e0142;
  public static final int styleIdEW = 0x7f0e0143;
  public static final int styleIdEX = 0x7f0e0144;
  public static final int styleIdEY = 0x7f0e0145;
  public static final int styleIdEZ = 0x7f0e0146;
  /**
   * By value the Ea to Ep fields go Eb, Ec, Ea, Ed, Ee, Eg, Eh, Ef, Ei, Ej, Ek, Em, En, El, Eo,
   * Ep, from 0x107 to 0x116. The run starts right after styleIdDZ at 0x106.
   */
  public static final int styleIdEa = 0x7f0e0109;
  public static final int styleIdEb = 0x7f0e0107;
  public static final int styleIdEc = 0x7f0e0108;
  public static final int styleIdEd = 0x7f0e010a;
  public static final int styleIdEe = 0x7f0e010b;
  public static final int styleIdEf = 0x7f0e010e;
  public static final int styleIdEg = 0x7f0e010c;
  public static final int styleIdEh = 0x7f0e010d;
  public static final int styleIdEi = 0x7f0e010f;
  public static final int styleIdEj = 0x7f0e0110;
  public static final int styleIdEk = 0x7f0e0111;
  public static final int styleIdEl = 0x7f0e0114;
  public static final int styleIdEm = 0x7f0e0112;
  public static final int styleIdEn = 0x7f0e0113;
  public static final int styleIdEo = 0x7f0e0115;
  public static final int styleIdEp = 0x7f0e0116;
  /**
   * styleIdEq to styleIdEz run 0x123 to 0x12c, leaving 0x11f to 0x122 between them and styleIdDU.
   */
  public static final int styleIdEq = 0x7f0e0123;
  public static final int styleIdEr = 0x7f0e0124;
  public static final int styleIdEs = 0x7f0e0125;
  public static final int styleIdEt = 0x7f0e0126;
  public static final int styleIdEu = 0x7f0e0127;
  public static final int styleIdEv = 0x7f0e0128;
  public static final int styleIdEw = 0x7f0e0129;
  public static final int styleIdEx = 0x7f0e012a;
  public static final int styleIdEy = 0x7f0e012b;
  public static final int styleIdEz = 0x7f0e012c;
  /**
   * styleIdF is 0x07, three above styleIdE at 0x04, so it is not styleIdE plus one. styleIdG to
   * styleIdJ continue from 0x08 to 0x0b.
   */
  public static final int styleIdF = 0x7f0e0007;
  /**
   * styleIdFA to styleIdFL run 0x161 to 0x16c, straight on from styleIdFz at 0x160. styleIdFM then
   * skips to 0x16f, the highest style ID in this class.
   */
  public static final int styleIdFA = 0x7f0e0161;
  public static final int styleIdFB = 0x7f0e0162;
  public static final int styleIdFC = 0x7f0e0163;
  public static final int styleIdFD = 0x7f0e0164;
  public static final int styleIdFE = 0x7f0e0165;
  public static final int styleIdFF = 0x7f0e0166;
  public static final int styleIdFG = 0x7f0e0167;
  public static final int styleIdFH = 0x7f0e0168;
  public static final int styleIdFI = 0x7f0e0169;
  public static final int styleIdFJ = 0x7f0e016a;
  public static final int styleIdFK = 0x7f0e016b;
  public static final int styleIdFL = 0x7f0e016c;
  public static final int styleIdFM = 0x7f0e016f;
  /**
   * styleIdFa to styleIdFz fill 0x147 to 0x160 without a gap, after styleIdEZ at 0x146.
   */
  public static final int styleIdFa = 0x7f0e0147;
  public static final int styleIdFb = 0x7f0e0148;
  public static final int styleIdFc = 0x7f0e0149;
  public static final int styleIdFd = 0x7f0e014a;
  public static final int styleIdFe = 0x7f0e014b;
  public static final int styleIdFf = 0x7f0e014c;
  public static final int styleIdFg = 0x7f0e014d;
  public static final int styleIdFh = 0x7f0e014e;
  public static final int styleIdFi = 0x7f0e014f;
  public static final int styleIdFj = 0x7f0e0150;
  public static final int styleIdFk = 0x7f0e0151;
  public static final int styleIdFl = 0x7f0e0152;
  public static final int styleIdFm = 0x7f0e0153;
  public static final int styleIdFn = 0x7f0e0154;
  public static final int styleIdFo = 0x7f0e0155;
  public static final int styleIdFp = 0x7f0e0156;
  public static final int styleIdFq = 0x7f0e0157;
  public static final int styleIdFr = 0x7f0e0158;
  public static final int styleIdFs = 0x7f0e0159;
  public static final int styleIdFt = 0x7f0e015a;
  public static final int styleIdFu = 0x7f0e015b;
  public static final int styleIdFv = 0x7f0e015c;
  public static final int styleIdFw = 0x7f0e015d;
  public static final int styleIdFx = 0x7f0e015e;
  public static final int styleIdFy = 0x7f0e015f;
  public static final int styleIdFz = 0x7f0e0160;
  public static final int styleIdG = 0x7f0e0008;
  public static final int styleIdH = 0x7f0e0009;
  public static final int styleIdI = 0x7f0e000a;
  public static final int styleIdJ = 0x7f0e000b;
  /**
   * styleIdK and styleIdL are swapped by value: styleIdK is 0x0d and styleIdL is 0x0c, with
   * styleIdM at 0x0e.
   */
  public static final int styleIdK = 0x7f0e000d;
  public static final int styleIdL = 0x7f0e000c;
  public static final int styleIdM = 0x7f0e000e;
  public static final int styleIdN = 0x7f0e000f;
  public static final int styleIdO = 0x7f0e0010;
  public static final int styleIdP = 0x7f0e0011;
  public static final int styleIdQ = 0x7f0e0012;
  public static final int styleIdR = 0x7f0e0013;
  public static final int styleIdS = 0x7f0e0014;
  public static final int styleIdT = 0x7f0e0015;
  public static final int styleIdU = 0x7f0e0016;
  public static final int styleIdV = 0x7f0e0017;
  public static final int styleIdW = 0x7f0e0018;
  public static final int styleIdX = 0x7f0e0019;
  public static final int styleIdY = 0x7f0e001a;
  public static final int styleIdZ = 0x7f0e001b;

  /**
   * A private constructor keeps this constant holder from being instantiated.
   */
  private R$style() {}
}
