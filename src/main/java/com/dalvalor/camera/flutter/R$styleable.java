/*
 * Holds attribute-ID arrays and int positions for reading styled attributes on Android. Each int[]
 * lists resource IDs in decimal. Values from 16842752 (0x01010000) carry package byte 0x01 and
 * belong to the platform, while values from 2130903040 (0x7f030000) up are this app's attribute
 * IDs, the same numbers R$attr writes in hex. Every array is in ascending numeric order, so
 * platform IDs come before app IDs. The int fields hold zero-based positions from 0 to 120, and a
 * position is in range only for an array with more elements than its value.
 */
package com.dalvalor.camera.flutter;

public final class R$styleable {

  /**
   * styleableIdBigA to styleableIdBigD hold 25 to 28. Those positions are in range only for arrays
   * with at least 29 elements: styleableArrayA and styleableArrayGZ, each exactly 29 long, and
   * styleableArrayAV with 121.
   */
  public static final int styleableIdBigA = 25;
  public static final int styleableIdBigB = 26;
  public static final int styleableIdBigC = 27;
  public static final int styleableIdBigD = 28;
  /**
   * Many fields share a value; styleableIdBigF, styleableIdBigH and styleableIdBigK are all 0. A
   * position only means something together with the array it indexes, and the value alone can't
   * tell these fields apart.
   */
  public static final int styleableIdBigF = 0;
  public static final int styleableIdBigH = 0;
  public static final int styleableIdBigK = 0;
  /**
   * styleableIdBigK to styleableIdBigP count 0 to 5, six positions. That is the same length as
   * styleableArrayBigJ, styleableArrayAc, styleableArrayDR, styleableArrayER and styleableArrayGn.
   */
  public static final int styleableIdBigL = 1;
  public static final int styleableIdBigM = 2;
  public static final int styleableIdBigN = 3;
  public static final int styleableIdBigO = 4;
  public static final int styleableIdBigP = 5;
  public static final int styleableIdBigR = 0;
  public static final int styleableIdBigS = 1;
  public static final int styleableIdBigU = 0;
  public static final int styleableIdBigV = 1;
  public static final int styleableIdBigW = 2;
  public static final int styleableIdBigX = 3;
  public static final int styleableIdBigY = 4;
  public static final int styleableIdBigZ = 5;
  public static final int styleableIdAA = 3;
  public static final int styleableIdAC = 0;
  public static final int styleableIdAD = 1;
  public static final int styleableIdAE = 2;
  public static final int styleableIdAF = 3;
  public static final int styleableIdAG = 4;
  public static final int styleableIdAH = 5;
  /**
   * styleableIdAC to styleableIdAI run 0 to 6, seven positions, which matches the seven elements
   * of styleableArrayAB and styleableArrayDA.
   */
  public static final int styleableIdAI = 6;
  public static final int styleableIdAK = 0;
  public static final int styleableIdAL = 1;
  public static final int styleableIdAM = 2;
  public static final int styleableIdAN = 3;
  public static final int styleableIdAO = 4;
  public static final int styleableIdAP = 5;
  public static final int styleableIdAQ = 6;
  public static final int styleableIdAR = 7;
  public static final int styleableIdAS = 8;
  public static final int styleableIdAT = 9;
  /**
   * styleableIdAK to styleableIdAU form 0 to 10, eleven positions, matching the eleven elements of
   * styleableArrayAJ. The largest value, 10, is out of range for any array shorter than eleven.
   */
  public static final int styleableIdAU = 10;
  public static final int styleableIdAW = 0;
  public static final int styleableIdAX = 1;
  public static final int styleableIdAY = 2;
  public static final int styleableIdAZ = 3;
  public static final int styleableIdAa = 6;
  public static final int styleableIdAb = 7;
  public static final int styleableIdAd = 0;
  public static final int styleableIdAe = 1;
  public static final int styleableIdAf = 2;
  public static final int styleableIdAg = 3;
  public static final int styleableIdAh = 4;
  public static final int styleableIdAi = 5;
  public static final int styleableIdAk = 0;
  public static final int styleableIdAl = 1;
  public static final int styleableIdAn = 0;
  public static final int styleableIdAo = 1;
  public static final int styleableIdAp = 2;
  public static final int styleableIdAq = 3;
  public static final int styleableIdAs = 0;
  public static final int styleableIdAt = 1;
  public static final int styleableIdAu = 2;
  public static final int styleableIdAv = 3;
  public static final int styleableIdAx = 0;
  public static final int styleableIdAy = 1;
  public static final int styleableIdAz = 2;
  /**
   * styleableIdB to styleableIdZ hold 0 to 24, one letter at a time, and styleableIdBigA to
   * styleableIdBigD carry on from 25 to 28. Together they make a gapless run of 29 positions.
   */
  public static final int styleableIdB = 0;
  /**
   * From styleableIdBA = 30 upward, no array here is long enough except styleableArrayAV. The next
   * longest, styleableArrayA and styleableArrayGZ, stop at index 28.
   */
  public static final int styleableIdBA = 30;
  public static final int styleableIdBB = 31;
  public static final int styleableIdBC = 32;
  public static final int styleableIdBD = 33;
  public static final int styleableIdBE = 34;
  public static final int styleableIdBF = 35;
  public static final int styleableIdBG = 36;
  public static final int styleableIdBH = 37;
  public static final int styleableIdBI = 38;
  public static final int styleableIdBJ = 39;
  public static final int styleableIdBK = 40;
  public static final int styleableIdBL = 41;
  public static final int styleableIdBM = 42;
  public static final int styleableIdBN = 43;
  public static final int styleableIdBO = 44;
  public static final int styleableIdBP = 45;
  public static final int styleableIdBQ = 46;
  public static final int styleableIdBR = 47;
  public static final int styleableIdBS = 48;
  public static final int styleableIdBT = 49;
  public static final int styleableIdBU = 50;
  public static final int styleableIdBV = 51;
  public static final int styleableIdBW = 52;
  public static final int styleableIdBX = 53;
  public static final int styleableIdBY = 54;
  public static final int styleableIdBZ = 55;
  /**
   * styleableIdBa to styleableIdBz count 4 to 29, and the groups after it continue without a
   * break: BA to BZ cover 30 to 55, Ca to Cz 56 to 81, CA to CZ 82 to 107, and Da to Dm 108 to
   * 120.
   */
  public static final int styleableIdBa = 4;
  public static final int styleableIdBb = 5;
  public static final int styleableIdBc = 6;
  public static final int styleableIdBd = 7;
  public static final int styleableIdBe = 8;
  public static final int styleableIdBf = 9;
  public static final int styleableIdBg = 10;
  public static final int styleableIdBh = 11;
  public static final int styleableIdBi = 12;
  public static final int styleableIdBj = 13;
  public static final int styleableIdBk = 14;
  public static final int styleableIdBl = 15;
  public static final int styleableIdBm = 16;
  public static final int styleableIdBn = 17;
  public static final int styleableIdBo = 18;
  public static final int styleableIdBp = 19;
  public static final int styleableIdBq = 20;
  public static final int styleableIdBr = 21;
  public static final int styleableIdBs = 22;
  public static final int styleableIdBt = 23;
  public static final int styleableIdBu = 24;
  public static final int styleableIdBv = 25;
  public static final int styleableIdBw = 26;
  public static final int styleableIdBx = 27;
  public static final int styleableIdBy = 28;
  public static final int styleableIdBz = 29;
  public static final int styleableIdC = 1;
  public static final int styleableIdCA = 82;
  public static final int styleableIdCB = 83;
  public static final int styleableIdCC = 84;
  public static final int styleableIdCD = 85;
  public static final int styleableIdCE = 86;
  public static final int styleableIdCF = 87;
  public static final int styleableIdCG = 88;
  public static final int styleableIdCH = 89;
  public static final int styleableIdCI = 90;
  public static final int styleableIdCJ = 91;
  public static final int styleableIdCK = 92;
  public static final int styleableIdCL = 93;
  public static final int styleableIdCM = 94;
  public static final int styleableIdCN = 95;
  public static final int styleableIdCO = 96;
  public static final int styleableIdCP = 97;
  public static final int styleableIdCQ = 98;
  public static final int styleableIdCR = 99;
  public static final int styleableIdCS = 100;
  public static final int styleableIdCT = 101;
  public static final int styleableIdCU = 102;
  public static final int styleableIdCV = 103;
  public static final int styleableIdCW = 104;
  public static final int styleableIdCX = 105;
  public static final int styleableIdCY = 106;
  public static final int styleableIdCZ = 107;
  public static final int styleableIdCa = 56;
  public static final int styleableIdCb = 57;
  public static final int styleableIdCc = 58;
  public static final int styleableIdCd = 59;
  public static final int styleableIdCe = 60;
  public static final int styleableIdCf = 61;
  public static final int styleableIdCg = 62;
  public static final int styleableIdCh = 63;
  public static final int styleableIdCi = 64;
  public static final int styleableIdCj = 65;
  public static final int styleableIdCk = 66;
  public static final int styleableIdCl = 67;
  public static final int styleableIdCm = 68;
  public static final int styleableIdCn = 69;
  public static final int styleableIdCo = 70;
  public static final int styleableIdCp = 71;
  public static final int styleableIdCq = 72;
  public static final int styleableIdCr = 73;
  public static final int styleableIdCs = 74;
  public static final int styleableIdCt = 75;
  public static final int styleableIdCu = 76;
  public static final int styleableIdCv = 77;
  public static final int styleableIdCw = 78;
  public static final int styleableIdCx = 79;
  public static final int styleableIdCy = 80;
  public static final int styleableIdCz = 81;
  public static final int styleableIdD = 2;
  /**
   * styleableIdDB to styleableIdDH restart at 0 and reach 6, seven positions in all.
   */
  public static final int styleableIdDB = 0;
  public static final int styleableIdDC = 1;
  public static final int styleableIdDD = 2;
  public static final int styleableIdDE = 3;
  public static final int styleableIdDF = 4;
  public static final int styleableIdDG = 5;
  public static final int styleableIdDH = 6;
  /**
   * styleableIdDJ to styleableIdDQ cover 0 to 7, eight positions, the length of styleableArrayBigT
   * and styleableArrayDI.
   */
  public static final int styleableIdDJ = 0;
  public static final int styleableIdDK = 1;
  public static final int styleableIdDL = 2;
  public static final int styleableIdDM = 3;
  public static final int styleableIdDN = 4;
  public static final int styleableIdDO = 5;
  public static final int styleableIdDP = 6;
  public static final int styleableIdDQ = 7;
  public static final int styleableIdDS = 0;
  public static final int styleableIdDT = 1;
  public static final int styleableIdDU = 2;
  public static final int styleableIdDV = 3;
  public static final int styleableIdDW = 4;
  public static final int styleableIdDX = 5;
  public static final int styleableIdDZ = 0;
  /**
   * styleableIdDm, 120, is the largest position in the class and needs an array of 121 elements,
   * exactly the length of styleableArrayAV. Removing any element from that array would leave 120
   * out of range.
   */
  public static final int styleableIdDa = 108;
  public static final int styleableIdDb = 109;
  public static final int styleableIdDc = 110;
  public static final int styleableIdDd = 111;
  public static final int styleableIdDe = 112;
  public static final int styleableIdDf = 113;
  public static final int styleableIdDg = 114;
  public static final int styleableIdDh = 115;
  public static final int styleableIdDi = 116;
  public static final int styleableIdDj = 117;
  public static final int styleableIdDk = 118;
  public static final int styleableIdDl = 119;
  public static final int styleableIdDm = 120;
  public static final int styleableIdDo = 0;
  public static final int styleableIdDq = 0;
  public static final int styleableIdDr = 1;
  public static final int styleableIdDs = 2;
  public static final int styleableIdDu = 0;
  public static final int styleableIdDv = 1;
  public static final int styleableIdDw = 2;
  public static final int styleableIdDy = 0;
  public static final int styleableIdDz = 1;
  public static final int styleableIdE = 3;
  /**
   * styleableIdEA to styleableIdEI run 0 to 8, nine positions, the length of styleableArrayEz and
   * styleableArrayFw.
   */
  public static final int styleableIdEA = 0;
  public static final int styleableIdEB = 1;
  public static final int styleableIdEC = 2;
  public static final int styleableIdED = 3;
  public static final int styleableIdEE = 4;
  public static final int styleableIdEF = 5;
  public static final int styleableIdEG = 6;
  public static final int styleableIdEH = 7;
  public static final int styleableIdEI = 8;
  public static final int styleableIdEK = 0;
  public static final int styleableIdEL = 1;
  public static final int styleableIdEM = 2;
  public static final int styleableIdEN = 3;
  public static final int styleableIdEP = 0;
  public static final int styleableIdEQ = 1;
  public static final int styleableIdES = 0;
  public static final int styleableIdET = 1;
  public static final int styleableIdEU = 2;
  public static final int styleableIdEV = 3;
  public static final int styleableIdEW = 4;
  public static final int styleableIdEX = 5;
  /**
   * styleableIdEZ to styleableIdEi count 0 to 9, ten positions, the length of styleableArrayDY.
   */
  public static final int styleableIdEZ = 0;
  public static final int styleableIdEa = 1;
  public static final int styleableIdEb = 2;
  public static final int styleableIdEc = 3;
  public static final int styleableIdEd = 4;
  public static final int styleableIdEe = 5;
  public static final int styleableIdEf = 6;
  public static final int styleableIdEg = 7;
  public static final int styleableIdEh = 8;
  public static final int styleableIdEi = 9;
  /**
   * styleableIdEk to styleableIdEv cover 0 to 11, twelve positions, the length of
   * styleableArrayEj.
   */
  public static final int styleableIdEk = 0;
  public static final int styleableIdEl = 1;
  public static final int styleableIdEm = 2;
  public static final int styleableIdEn = 3;
  public static final int styleableIdEo = 4;
  public static final int styleableIdEp = 5;
  public static final int styleableIdEq = 6;
  public static final int styleableIdEr = 7;
  public static final int styleableIdEs = 8;
  public static final int styleableIdEt = 9;
  public static final int styleableIdEu = 10;
  public static final int styleableIdEv = 11;
  public static final int styleableIdEx = 0;
  public static final int styleableIdEy = 1;
  public static final int styleableIdF = 4;
  public static final int styleableIdFA = 3;
  public static final int styleableIdFB = 4;
  public static final int styleableIdFC = 5;
  public static final int styleableIdFD = 6;
  public static final int styleableIdFE = 7;
  public static final int styleableIdFF = 8;
  public static final int styleableIdFH = 0;
  public static final int styleableIdFI = 1;
  public static final int styleableIdFJ = 2;
  public static final int styleableIdFL = 0;
  public static final int styleableIdFN = 0;
  public static final int styleableIdFO = 1;
  /**
   * styleableIdFQ to styleableIdFZ run 0 to 9, and position 9 needs an array of at least ten
   * elements.
   */
  public static final int styleableIdFQ = 0;
  public static final int styleableIdFR = 1;
  public static final int styleableIdFS = 2;
  public static final int styleableIdFT = 3;
  public static final int styleableIdFU = 4;
  public static final int styleableIdFV = 5;
  public static final int styleableIdFW = 6;
  public static final int styleableIdFX = 7;
  public static final int styleableIdFY = 8;
  public static final int styleableIdFZ = 9;
  /**
   * styleableIdFa starts at 1, not 0, and climbs to 22 at styleableIdFv. Position 22 is the last
   * one in range for the 23-element styleableArrayEY; 23 would be one past its end.
   */
  public static final int styleableIdFa = 1;
  public static final int styleableIdFb = 2;
  public static final int styleableIdFc = 3;
  public static final int styleableIdFd = 4;
  public static final int styleableIdFe = 5;
  public static final int styleableIdFf = 6;
  public static final int styleableIdFg = 7;
  public static final int styleableIdFh = 8;
  public static final int styleableIdFi = 9;
  public static final int styleableIdFj = 10;
  public static final int styleableIdFk = 11;
  public static final int styleableIdFl = 12;
  public static final int styleableIdFm = 13;
  public static final int styleableIdFn = 14;
  public static final int styleableIdFo = 15;
  public static final int styleableIdFp = 16;
  public static final int styleableIdFq = 17;
  public static final int styleableIdFr = 18;
  public static final int styleableIdFs = 19;
  public static final int styleableIdFt = 20;
  public static final int styleableIdFu = 21;
  public static final int styleableIdFv = 22;
  public static final int styleableIdFx = 0;
  public static final int styleableIdFy = 1;
  public static final int styleableIdFz = 2;
  public static final int styleableIdG = 5;
  /**
   * styleableIdGA to styleableIdGK run 3 to 13, and 13 is the last position of the 14-element
   * styleableArrayGw.
   */
  public static final int styleableIdGA = 3;
  public static final int styleableIdGB = 4;
  public static final int styleableIdGC = 5;
  public static final int styleableIdGD = 6;
  public static final int styleableIdGE = 7;
  public static final int styleableIdGF = 8;
  public static final int styleableIdGG = 9;
  public static final int styleableIdGH = 10;
  public static final int styleableIdGI = 11;
  public static final int styleableIdGJ = 12;
  public static final int styleableIdGK = 13;
  /**
   * styleableIdGM to styleableIdGY cover 0 to 12, thirteen positions, the length of
   * styleableArrayGL.
   */
  public static final int styleableIdGM = 0;
  public static final int styleableIdGN = 1;
  public static final int styleableIdGO = 2;
  public static final int styleableIdGP = 3;
  public static final int styleableIdGQ = 4;
  public static final int styleableIdGR = 5;
  public static final int styleableIdGS = 6;
  public static final int styleableIdGT = 7;
  public static final int styleableIdGU = 8;
  public static final int styleableIdGV = 9;
  public static final int styleableIdGW = 10;
  public static final int styleableIdGX = 11;
  public static final int styleableIdGY = 12;
  /**
   * styleableIdGa to styleableIdGg hold 10 to 16, and 16 is the last position of the 17-element
   * styleableArrayFP.
   */
  public static final int styleableIdGa = 10;
  public static final int styleableIdGb = 11;
  public static final int styleableIdGc = 12;
  public static final int styleableIdGd = 13;
  public static final int styleableIdGe = 14;
  public static final int styleableIdGf = 15;
  public static final int styleableIdGg = 16;
  public static final int styleableIdGi = 0;
  public static final int styleableIdGj = 1;
  public static final int styleableIdGk = 2;
  public static final int styleableIdGl = 3;
  public static final int styleableIdGm = 4;
  public static final int styleableIdGo = 0;
  public static final int styleableIdGp = 1;
  public static final int styleableIdGq = 2;
  public static final int styleableIdGr = 3;
  public static final int styleableIdGs = 4;
  public static final int styleableIdGt = 5;
  public static final int styleableIdGv = 0;
  public static final int styleableIdGx = 0;
  public static final int styleableIdGy = 1;
  public static final int styleableIdGz = 2;
  public static final int styleableIdH = 6;
  /**
   * styleableIdHA to styleableIdHC continue styleableIdHa to styleableIdHz, which run 0 to 25,
   * reaching 28. That forms a second gapless run of 29 positions.
   */
  public static final int styleableIdHA = 26;
  public static final int styleableIdHB = 27;
  public static final int styleableIdHC = 28;
  /**
   * styleableIdHE to styleableIdHI count 0 to 4, five positions, the length of styleableArrayHD
   * and styleableArrayGh.
   */
  public static final int styleableIdHE = 0;
  public static final int styleableIdHF = 1;
  public static final int styleableIdHG = 2;
  public static final int styleableIdHH = 3;
  public static final int styleableIdHI = 4;
  public static final int styleableIdHK = 0;
  public static final int styleableIdHL = 1;
  public static final int styleableIdHM = 2;
  public static final int styleableIdHO = 0;
  public static final int styleableIdHP = 1;
  public static final int styleableIdHQ = 2;
  public static final int styleableIdHa = 0;
  public static final int styleableIdHb = 1;
  public static final int styleableIdHc = 2;
  public static final int styleableIdHd = 3;
  public static final int styleableIdHe = 4;
  public static final int styleableIdHf = 5;
  public static final int styleableIdHg = 6;
  public static final int styleableIdHh = 7;
  public static final int styleableIdHi = 8;
  public static final int styleableIdHj = 9;
  public static final int styleableIdHk = 10;
  public static final int styleableIdHl = 11;
  public static final int styleableIdHm = 12;
  public static final int styleableIdHn = 13;
  public static final int styleableIdHo = 14;
  public static final int styleableIdHp = 15;
  public static final int styleableIdHq = 16;
  public static final int styleableIdHr = 17;
  public static final int styleableIdHs = 18;
  public static final int styleableIdHt = 19;
  public static final int styleableIdHu = 20;
  public static final int styleableIdHv = 21;
  public static final int styleableIdHw = 22;
  public static final int styleableIdHx = 23;
  public static final int styleableIdHy = 24;
  public static final int styleableIdHz = 25;
  public static final int styleableIdI = 7;
  public static final int styleableIdJ = 8;
  public static final int styleableIdK = 9;
  public static final int styleableIdL = 10;
  public static final int styleableIdM = 11;
  public static final int styleableIdN = 12;
  public static final int styleableIdO = 13;
  public static final int styleableIdP = 14;
  public static final int styleableIdQ = 15;
  public static final int styleableIdR = 16;
  public static final int styleableIdS = 17;
  public static final int styleableIdT = 18;
  public static final int styleableIdU = 19;
  public static final int styleableIdV = 20;
  public static final int styleableIdW = 21;
  public static final int styleableIdX = 22;
  public static final int styleableIdY = 23;
  public static final int styleableIdZ = 24;
  /**
   * styleableArrayA has 29 elements, all app IDs in ascending order. Its first, 2130903091, is
   * 0x7f030033, R$attr.attrIdBigX, and its last, 2130903445, is attrIdDQ.
   */
  public static final int[] styleableArrayA =
      new int[] {
        2130903091,
        2130903094,
        2130903095,
        2130903143,
        2130903144,
        2130903145,
        2130903146,
        2130903147,
        2130903148,
        2130903151,
        2130903159,
        2130903160,
        2130903195,
        2130903221,
        2130903222,
        2130903223,
        2130903224,
        2130903225,
        2130903230,
        2130903233,
        2130903314,
        2130903330,
        2130903344,
        2130903351,
        2130903352,
        2130903403,
        2130903406,
        2130903436,
        2130903445
      };
  /**
   * styleableArrayBigE holds a single platform ID. 16842931 is 16842752 + 179, i.e. 0x010100b3,
   * with package byte 0x01. With one element, only position 0 is in range.
   */
  public static final int[] styleableArrayBigE = new int[] {16842931};
  public static final int[] styleableArrayBigG = new int[] {16843071};
  /**
   * styleableArrayBigI is empty, so no position, not even 0, is in range for it.
   */
  public static final int[] styleableArrayBigI = new int[0];
  /**
   * styleableArrayBigJ repeats the first two IDs of styleableArrayA and then adds 2130903124,
   * which is attrIdAt (0x7f030054).
   */
  public static final int[] styleableArrayBigJ =
      new int[] {2130903091, 2130903094, 2130903124, 2130903221, 2130903406, 2130903445};
  public static final int[] styleableArrayBigQ = new int[] {2130903197, 2130903231};
  /**
   * styleableArrayBigT has eight elements: one platform ID followed by seven app IDs, the fourth
   * of which, 2130903300, is attrIdBX.
   */
  public static final int[] styleableArrayBigT =
      new int[] {
        16842994,
        2130903109,
        2130903110,
        2130903300,
        2130903301,
        2130903327,
        2130903390,
        2130903391
      };
  /**
   * styleableArrayAc holds exactly the same six IDs, in the same order, as styleableArrayGn. They
   * are still two separate array objects, so comparing them with == gives false.
   */
  public static final int[] styleableArrayAc =
      new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] styleableArrayAj = new int[] {16842960, 16843161};
  public static final int[] styleableArrayAm = new int[] {16843161, 16843849, 16843850, 16843851};
  public static final int[] styleableArrayAr =
      new int[] {16843033, 2130903397, 2130903434, 2130903435};
  public static final int[] styleableArrayAw =
      new int[] {16843074, 2130903431, 2130903432, 2130903433};
  public static final int[] styleableArrayAB =
      new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  public static final int[] styleableArrayAJ =
      new int[] {
        16842804,
        2130903086,
        2130903087,
        2130903088,
        2130903089,
        2130903090,
        2130903206,
        2130903208,
        2130903235,
        2130903297,
        2130903415
      };
  /**
   * styleableArrayAV is the longest array at 121 elements: two platform IDs, then 119 app IDs from
   * 2130903040 (attrIdA) up to 2130903468 (attrIdEl). It climbs almost entry by entry through
   * R$attr, but 2130903053 is not in it (it appears in styleableArrayEY). Array positions
   * therefore can't be derived from attribute entry numbers.
   */
  public static final int[] styleableArrayAV =
      new int[] {
        16842839,
        16842926,
        2130903040,
        2130903041,
        2130903042,
        2130903043,
        2130903044,
        2130903045,
        2130903046,
        2130903047,
        2130903048,
        2130903049,
        2130903050,
        2130903051,
        2130903052,
        2130903054,
        2130903055,
        2130903056,
        2130903057,
        2130903058,
        2130903059,
        2130903060,
        2130903061,
        2130903062,
        2130903063,
        2130903064,
        2130903065,
        2130903066,
        2130903067,
        2130903068,
        2130903069,
        2130903070,
        2130903073,
        2130903076,
        2130903077,
        2130903078,
        2130903079,
        2130903085,
        2130903102,
        2130903103,
        2130903104,
        2130903105,
        2130903106,
        2130903107,
        2130903112,
        2130903113,
        2130903121,
        2130903122,
        2130903128,
        2130903129,
        2130903130,
        2130903131,
        2130903132,
        2130903133,
        2130903134,
        2130903135,
        2130903136,
        2130903137,
        2130903149,
        2130903156,
        2130903157,
        2130903158,
        2130903161,
        2130903163,
        2130903173,
        2130903174,
        2130903192,
        2130903193,
        2130903194,
        2130903223,
        2130903229,
        2130903298,
        2130903299,
        2130903302,
        2130903303,
        2130903304,
        2130903305,
        2130903306,
        2130903307,
        2130903308,
        2130903338,
        2130903339,
        2130903340,
        2130903343,
        2130903345,
        2130903355,
        2130903356,
        2130903357,
        2130903358,
        2130903383,
        2130903384,
        2130903385,
        2130903386,
        2130903394,
        2130903395,
        2130903413,
        2130903416,
        2130903417,
        2130903418,
        2130903419,
        2130903420,
        2130903421,
        2130903422,
        2130903423,
        2130903424,
        2130903425,
        2130903446,
        2130903447,
        2130903448,
        2130903449,
        2130903456,
        2130903459,
        2130903460,
        2130903461,
        2130903462,
        2130903463,
        2130903464,
        2130903465,
        2130903466,
        2130903467,
        2130903468
      };
  /**
   * styleableArrayDn's one element, 2130903080, is 2130903040 + 40, i.e. 0x7f030028, which is
   * R$attr.attrIdBigO.
   */
  public static final int[] styleableArrayDn = new int[] {2130903080};
  /**
   * styleableArrayDp mixes two platform IDs with one app ID. The platform ones come first because
   * every 0x0101xxxx value is smaller than every 0x7f03xxxx value.
   */
  public static final int[] styleableArrayDp = new int[] {16843173, 16843551, 2130903081};
  public static final int[] styleableArrayDt = new int[] {16843015, 2130903114, 2130903115};
  public static final int[] styleableArrayDx = new int[] {2130903234, 2130903400};
  public static final int[] styleableArrayDA =
      new int[] {
        16842931, 2130903239, 2130903240, 2130903241, 2130903283, 2130903292, 2130903293
      };
  public static final int[] styleableArrayDI =
      new int[] {
        2130903083,
        2130903084,
        2130903098,
        2130903127,
        2130903171,
        2130903219,
        2130903393,
        2130903427
      };
  public static final int[] styleableArrayDR =
      new int[] {2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214};
  /**
   * styleableArrayDY opens with five platform IDs and ends with five app IDs. Putting a new
   * attribute at its numeric place moves every later element up one position, so any index aimed
   * at those later elements would then read a different attribute.
   */
  public static final int[] styleableArrayDY =
      new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130903207,
        2130903215,
        2130903216,
        2130903217,
        2130903454
      };
  public static final int[] styleableArrayEj =
      new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
      };
  public static final int[] styleableArrayEw = new int[] {16843173, 16844052};
  public static final int[] styleableArrayEz =
      new int[] {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130903160,
        2130903162,
        2130903326,
        2130903388
      };
  public static final int[] styleableArrayEJ = new int[] {16842931, 16842996, 16842997, 16843137};
  public static final int[] styleableArrayEO = new int[] {16843436, 16843437};
  public static final int[] styleableArrayER =
      new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  /**
   * styleableArrayEY has 23 elements: thirteen platform IDs, then ten app IDs. The first app ID,
   * 2130903053, is 0x7f03000d, attrIdN.
   */
  public static final int[] styleableArrayEY =
      new int[] {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130903053,
        2130903071,
        2130903072,
        2130903082,
        2130903142,
        2130903226,
        2130903227,
        2130903331,
        2130903387,
        2130903450
      };
  public static final int[] styleableArrayFw =
      new int[] {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130903346,
        2130903401
      };
  public static final int[] styleableArrayFG = new int[] {16843126, 16843465, 2130903332};
  public static final int[] styleableArrayFK = new int[] {2130903399};
  public static final int[] styleableArrayFM = new int[] {2130903334, 2130903337};
  /**
   * styleableArrayFP has 17 elements: four platform IDs followed by thirteen app IDs, ending at
   * 2130903457.
   */
  public static final int[] styleableArrayFP =
      new int[] {
        16842970,
        16843039,
        16843296,
        16843364,
        2130903123,
        2130903138,
        2130903153,
        2130903220,
        2130903228,
        2130903236,
        2130903353,
        2130903354,
        2130903381,
        2130903382,
        2130903402,
        2130903407,
        2130903457
      };
  public static final int[] styleableArrayGh =
      new int[] {16842930, 16843126, 16843131, 16843362, 2130903344};
  public static final int[] styleableArrayGn =
      new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] styleableArrayGu = new int[] {16843161};
  public static final int[] styleableArrayGw =
      new int[] {
        16843044,
        16843045,
        16843074,
        2130903389,
        2130903396,
        2130903411,
        2130903412,
        2130903414,
        2130903428,
        2130903429,
        2130903430,
        2130903451,
        2130903452,
        2130903453
      };
  /**
   * styleableArrayGL has 13 elements and ends with 2130903208 and 2130903415, attrIdBm and
   * attrIdDm. styleableArrayAJ contains both of those as well.
   */
  public static final int[] styleableArrayGL =
      new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        2130903208,
        2130903415
      };
  /**
   * styleableArrayGZ has 29 elements: two platform IDs, then 27 app IDs. Like styleableArrayA, it
   * contains the run 2130903143 to 2130903148.
   */
  public static final int[] styleableArrayGZ =
      new int[] {
        16842927,
        16843072,
        2130903108,
        2130903125,
        2130903126,
        2130903143,
        2130903144,
        2130903145,
        2130903146,
        2130903147,
        2130903148,
        2130903314,
        2130903315,
        2130903325,
        2130903328,
        2130903329,
        2130903344,
        2130903403,
        2130903404,
        2130903405,
        2130903436,
        2130903437,
        2130903438,
        2130903439,
        2130903440,
        2130903441,
        2130903442,
        2130903443,
        2130903444
      };
  /**
   * styleableArrayHD starts with 16842752, 0x01010000, the lowest platform value in any array
   * here.
   */
  public static final int[] styleableArrayHD =
      new int[] {16842752, 16842970, 2130903335, 2130903336, 2130903426};
  public static final int[] styleableArrayHJ = new int[] {16842964, 2130903096, 2130903097};
  /**
   * styleableArrayHN holds three platform IDs and no app IDs, so none of its elements depends on
   * an R$attr value.
   */
  public static final int[] styleableArrayHN = new int[] {16842960, 16842994, 16842995};

  /**
   * Because the constructor is private, the class can't be instantiated and offers only its static
   * arrays and positions.
   */
  private R$styleable() {}
}
