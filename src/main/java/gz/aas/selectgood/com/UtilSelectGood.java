/*
 * Derives recommended and avoided activity lists and good hours for a day from the stem and branch
 * indices held in an OutParm8Words. getActivityBasedOnDate turns the month branch into a month
 * number 1–12 and asks a per-month class for the day's ShenSha ids. getActivityBasedOnShenShas
 * then maps each id to activity ids through the getActivityBasedOnShenSha table. It counts how
 * often each activity appears on the good and bad sides and keeps it only on the side where it
 * appears more often. Description strings for both kinds of id come from two arrays loaded once by
 * the constructor and are looked up through getDescLst.
 */
package gz.aas.selectgood.com;

import gz.aas.calc8words.com.OutParm8Words;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the two description arrays as instance state, so each instance must be built through the
 * constructor before any lookup; all other state is local to each call.
 */
public class UtilSelectGood {

	/**
	 * Selector passed to getDescLst to resolve ids against the activity description array; it is a
	 * mutable static, so changing it at run time changes which branch getDescLst takes.
	 */
	public static int DESC_TYPE_ACTIVITY = 1;
	/**
	 * Selector passed to getDescLst to resolve ids against the ShenSha description array instead
	 * of the activity array.
	 */
	public static int DESC_TYPE_SHENSHA = 0;
	
	// 社交活动描述
	private String[] socialActivityStr;
	
	/**
	 * ShenSha description strings indexed by ShenSha id; read by getShenShaDesc, which accepts ids
	 * 0 through 162.
	 */
	private String[] shenShaStr;
	
	public UtilSelectGood() {
		
		// Must run before any description lookup, since getActivityDesc and getShenShaDesc read
		// the arrays' length without a null check.
		initStrings();
		
	}
	
   /**
     * 功能：根据社交活动序号取得社交活动描述
     * @param iAcvId：社交活动序号
     * @return
     */
	private String getActivityDesc(int iAcvId) {
		// Returns the activity description for an id, or an empty string when the array is empty
		// or the id is outside 0–62; an out-of-range id is also reported on standard output rather
		// than thrown.
		String strSocialActivity = "";
		int i2ndIndexMax = 0;
		if(socialActivityStr.length <= 0) {
			return "";
		}
		// Fixed upper bound for activity ids, matching the largest id used in the activity tables
		// below (62); it is not taken from the array length.
		i2ndIndexMax = 62;
		if(iAcvId >= 0 && iAcvId <= i2ndIndexMax) {
			strSocialActivity = socialActivityStr[iAcvId];
		} else {
			System.out.println("[UtilSelectGood.getActivityDesc] outOfIndex:" + iAcvId);
		}
		return strSocialActivity;		
	}
	
   /**
     * 功能：根据神煞序号取得神煞描述
     * @param iShenShaId：神煞序号
     * @return
     */
	private String getShenShaDesc(int iShenShaId) {
		// Same lookup as getActivityDesc but over the ShenSha description array, with an accepted
		// range of 0 through 162.
		String strShenSha = "";
		
		int i2ndIndexMax = 0;
		if(shenShaStr.length <= 0) {
			return "";
		}
		// Fixed upper bound for ShenSha ids, matching the largest id handled in
		// getActivityBasedOnShenSha (162).
		i2ndIndexMax = 162;
		if(iShenShaId >= 0 && iShenShaId <= i2ndIndexMax) {
			strShenSha = shenShaStr[iShenShaId];
		} else {
			System.out.println("[UtilSelectGood.getShenShaDesc] outOfIndex:" + iShenShaId);
		}
		return strShenSha;
	}
	
	private void initStrings() {
		// Both arrays come from the same ConstantSelectGood object, obtained with argument 0 from
		// ConstantFactory.
		ConstantSelectGood cf = ConstantFactory.getConstantInstance(0);
		
		// 神煞描述
		shenShaStr = cf.getShenSha();
		
		// 社交活动描述
		socialActivityStr = cf.getSocialActivity();
	}
	
	/**
	 * 功能：把id列表合并到计数列表中，已有的id次数加1，新的id次数为1
	 * @param tmpLst
	 * @param lst
	 * @return
	 */
	private ArrayList<CompValueTimes> mergeArrayList(ArrayList<CompValueTimes> tmpLst,
                                                     ArrayList<Integer> lst) {
		// Builds a new list of id/count pairs from tmpLst and adds one occurrence for each id in
		// lst. When tmpLst is null, each id in lst becomes a fresh entry with count 1, and a null
		// lst with a null tmpLst gives null. Otherwise the result holds the same CompValueTimes
		// objects as tmpLst. Incrementing a count on tmpLst's entry is therefore visible in the
		// result, and tmpLst itself is modified. Example: tmpLst {3×1}, lst [3, 8] gives {3×2,
		// 8×1}.
		if(tmpLst == null) {
			if(lst == null) {
				return null;
			}
			ArrayList<CompValueTimes> resultLst = new ArrayList<CompValueTimes>();
			for(int i = 0; i < lst.size(); i++) {
				CompValueTimes cvt = new CompValueTimes();
				cvt.setI_times(1);
				cvt.setI_value(lst.get(i));
				resultLst.add(cvt);
			}
			return resultLst;
		}
		// Copies references, not the CompValueTimes objects, so the count updates below apply to
		// both lists.
		ArrayList<CompValueTimes> lstResult = new ArrayList<CompValueTimes>();
		for(int i = 0; i < tmpLst.size(); i++) {
			lstResult.add(tmpLst.get(i));
		}
		// 如果没有新增的id，则直接返回已有列表
		if(lst != null) {
			for(int i = 0; i < lst.size(); i++) {
				int iAdd = lst.get(i).intValue();
				boolean found = false;
				// Searches only the original tmpLst entries, not entries appended to lstResult
				// during this call.
				for(int j = 0; j < tmpLst.size(); j++) {
					int id = tmpLst.get(j).getI_value();
					int times = tmpLst.get(j).getI_times();
					if(iAdd == id) {
						tmpLst.get(j).setI_times(times + 1);
						found = true;
						break;
					}
				}
				if(found == false) {
					CompValueTimes cvt = new CompValueTimes();
					cvt.setI_times(1);
					cvt.setI_value(lst.get(i));
					lstResult.add(cvt);
				}
			}
		}
		return lstResult;
	}
	
	/**
	 * Returns the ids from A whose count in A is greater than their count in B, with an id missing
	 * from B counting as 0 there. Ids with equal counts are excluded. Order follows A, and only
	 * the first matching entry in B is compared. Example: A {5×2, 7×1, 9×1}, B {5×1, 7×1} gives
	 * [5, 9]. Both lists must be non-null.
	 */
	private ArrayList<Integer> subArrayList(ArrayList<CompValueTimes> cmpLstA,
                                            ArrayList<CompValueTimes> cmpLstB) {
		ArrayList<Integer> lstResult = new ArrayList<Integer>();
		// lstResult中保存A比B出现次数多的或者只出现在A中的id。认为只出现在A中，表示B中次数为0
		for(int i = 0; i < cmpLstA.size(); i++) {
			CompValueTimes cvtA = cmpLstA.get(i);
			boolean bFound = false;
			boolean bGreater = false;
			for(int j = 0; j < cmpLstB.size(); j++) {
				CompValueTimes cvtB = cmpLstB.get(j);
				if (cvtA.getI_value() == cvtB.getI_value()) {
					bFound = true;
					if(cvtA.getI_times() > cvtB.getI_times()){
						bGreater = true;
					}
					break;
				}
			}
			Integer newValue = null;
			if(bFound == false) {
				// 只出现在A中
				newValue = new Integer(cvtA.getI_value());
				lstResult.add(newValue);
			} else {
				// A比B大
				if(bGreater == true) {
					newValue = new Integer(cvtA.getI_value());
					lstResult.add(newValue);
				}
			}
		}
		return lstResult;
	}
	
	/**
     * 功能：根据干支信息列表，取得优选活动ID列表
     * @param input ：干支信息列表
     * @return
	 */ 
   public OutParmActivity getActivityBasedOnDate(OutParm8Words input) {
	   // Looks up a day's ShenSha ids from its month branch and day stem/branch, then resolves
	   // them into merged good and bad activity lists.
	   int iDayColUp = 0;
	   int iDayColDown = 0;
	   int iMonthColDown = 0;
	   OutParmShenSha output = null;

	   iDayColUp = input.getIDayColUp();
	   iDayColDown = input.getIDayColDown();
	   iMonthColDown = input.getIMonthColDown();
	   
	   // 月支序号转换为月份序号（1-12）
	   if(iMonthColDown >= 2){
		   iMonthColDown -= 1;
	   } else {
		   iMonthColDown += 11;
	   }
	   
	   // Returns null for a month number outside 1–12, and that result is passed straight on.
	   output = getShenShaBasedOnMonthDay(iMonthColDown, iDayColUp, iDayColDown);
	   
	   return getActivityBasedOnShenShas(output);
   }

	/**
	 * 功能：根据神煞id，返回对应的优选活动ID列表
	 * @param iSSId：神煞id
	 * @return
	 */
	public OutParmActivity getActivityBasedOnShenSha(int iSSId) {
		// Maps one ShenSha id to fixed arrays of recommended and avoided activity ids and wraps
		// them with their activity descriptions. Grouped case labels share one list. The ids
		// listed with a bare break, the default, and case 158 (an explicitly empty bad array) all
		// yield empty lists. The index and description lists in the result are parallel, in the
		// order written in the arrays.
		OutParmActivity output = new OutParmActivity();
		ArrayList<String> lst2BadDesc = new ArrayList<String>();
		ArrayList<Integer> lst2BadInx = new ArrayList<Integer>();
		ArrayList<String> lst2GoodDesc = new ArrayList<String>();
		ArrayList<Integer> lst2GoodInx = new ArrayList<Integer>();
		
		int[] arrLst2Good = null;
		int[] arrLst2Bad = null;
		
		// 按神煞id取得宜、忌活动id
		switch(iSSId) {
		case 0:
		case 1:
		case 2:
		case 3:
			arrLst2Good = new int[]{0,1,2,3,5,8,10,11,12,15,16,17,18,19,21,22,23,25,28,
									60,61,30,32,33,54,55,56,58};
			arrLst2Bad = new int[]{51,52};
			break;
		case 4:
			arrLst2Good = new int[]{3};
			break;
		case 5:
			arrLst2Good = new int[]{9,10,11,12};
			break;
		case 6:
			arrLst2Good = new int[]{0,1,2,5,8,10,11,12,15,16,17,19,20,21,22,23,25,28,
									60,61,30,32,33,34,54,55,56,58};
			arrLst2Bad = new int[]{51,52};
			break;
		case 7:
			arrLst2Good = new int[]{40,54,55,56};
			break;
		case 8:
			arrLst2Good = new int[]{0,1,2,3,4,5,8,10,11,12,15,16,17,19,20,21,22,23,62,
									25,61,30,32,33,34,36,37,38,39,40,54,55,56,58};
			break;
		case 9:
		case 10:
		case 11:
			arrLst2Good = new int[]{0,1,2,6,11,12,15,19,20,21,22,25,28,60,61,30,33,
									40,41,54,55,32};
			break;
		case 12:
		case 13:
			arrLst2Good = new int[]{10};
			break;
		case 14:
			arrLst2Good = new int[]{4,5,8,10,11,12,15,16,17,19,20,61};
			break;
		case 15:
		case 16:
		case 17:
			arrLst2Good = new int[]{19,20,16};
			break;
		case 18:
			arrLst2Good = new int[]{12,21,22,62,25,38,39,40,54,55,56};
			break;
		case 19:
			arrLst2Good = new int[]{11,12,21,22,23,62,61,30,32,33,34,36,37,39,40,44,56};
			break;
		case 20:
			arrLst2Good = new int[]{3,19,20};
			break;
		case 21:
		case 22:
		case 23:
			arrLst2Good = new int[]{25};
			break;
		case 24:
			arrLst2Good = new int[]{5,6,15,19,20};
			break;
		case 25:
			arrLst2Good = new int[]{5,6,15,19,20,16,17,18};
			break;
		case 26:
		case 60:
			arrLst2Good = new int[]{28,29,60};
			break;
		case 27:
			arrLst2Good = new int[]{28,29,60,6,15,19,20};
			break;
		case 28:
			arrLst2Good = new int[]{28,29,60,16,17,18};
			break;
		case 29:
			arrLst2Good = new int[]{62,61,34,36,38,39,40,41,45};
			break;
		case 30:
			arrLst2Good = new int[]{62,61,34,36,38,39,40,41,45,0,1};
			break;
		case 31:
			arrLst2Good = new int[]{62,61,34,36,38,39,40,41,45,3,11,12,30};
			break;
		case 32:
			arrLst2Good = new int[]{46,47};
			break;
		case 33:
			arrLst2Good = new int[]{14};
			break;
		case 34:
			arrLst2Good = new int[]{50};
			break;
		case 35:
			arrLst2Good = new int[]{60,48};
			break;
		case 36:
			arrLst2Good = new int[]{16,17,27};
			break;
		case 37:
			arrLst2Good = new int[]{13,16,25,31,38};
			break;
		case 38:
			arrLst2Good = new int[]{13,16,25,31,38,6,11,12,15,21,22,23};
			break;
		case 39:
			arrLst2Good = new int[]{13,16,25,31,38,60};
			break;
		case 40:
			arrLst2Good = new int[]{62,40,50,56};
			break;
		case 41:
		case 42:
		case 43:
			arrLst2Good = new int[]{0,1,2,3,4,5,6,7,8,10,11,12,13,15,19,20,25,28,
									60,61,30,32,33,38,42,43,44,54,55};
			arrLst2Bad = new int[]{49,51,52,57,58,59};
			break;
		case 44:
			arrLst2Good = new int[]{31,45};
			break;
		case 45:
			arrLst2Good = new int[]{16,17,18};
			break;
		case 46:
			arrLst2Good = new int[]{12,21,23,62,36,37,39,40,56,58};
			break;
		case 47:
			arrLst2Good = new int[]{20};
			break;
		case 48:
			arrLst2Good = new int[]{36,37,38,39,40,41,54,55,56};
			break;
		case 49:
			arrLst2Good = new int[]{62,40,56};
			break;
		case 50:
			arrLst2Good = new int[]{23};
			break;
		case 51:
		case 52:
		case 53:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 126:
		case 136:
		case 137:
		case 138:
		case 139:
		case 140:
		case 141:
		case 148:
		case 149:
		case 150:
		case 151:
		case 159:
		case 162:
			break;
		case 54:
		case 55:
		case 56:
			arrLst2Good = new int[]{0,1};
			break;
		case 57:
		case 58:
			arrLst2Good = new int[]{0,1,2};
			break;
		case 59:
			arrLst2Good = new int[]{3,28,29,60};
			break;
		case 61:
			arrLst2Good = new int[]{21,39};
			break;
		case 71:
			arrLst2Good = new int[]{57,58};
			break;
		case 72:
			arrLst2Good = new int[]{57,59};
			break;
		case 73:
		case 74:
			arrLst2Good = new int[]{29};
			break;
		case 75:
		case 76:
			arrLst2Good = new int[]{49};
			break;
		case 77:
		case 78:
		case 79:
			arrLst2Bad = new int[]{1,2,3,21,22,28,60,30,32,33,34,41,42,48,49,54,57,58,59};
			break;
		case 80:
			arrLst2Bad = new int[]{1,2,3,4,5,6,8,11,12,14,15,16,17,18,19,20,21,22,23,62,25,
									27,61,30,31,32,33,34,36,37,38,39,40,41,42,43,44,45,46,49,54,55,
									56,57,58,59};
			break;
		case 81:
		case 104:
			arrLst2Bad = new int[]{34,38,39,40,41};
			break;
		case 82:
			arrLst2Bad = new int[]{1,2,3,4,5,6,8,9,11,12,16,17,18,19,20,21,22,23,62,25,27,
									28,60,61,30,31,32,33,42,43,54,55,56,57,58,59};
			break;
		case 83:
			arrLst2Bad = new int[]{1,2,3,5,6,8,11,12,14,16,17,18,19,20,21,22,23,25,27,28,
									60,61,30,31,32,33,36,37,38,41,42,43,57,58,59};
			break;
		case 84:
			arrLst2Bad = new int[]{5,6,19,20,21,22,60,0};
			break;
		case 85:
			arrLst2Bad = new int[]{3,5,6,8,11,12,18,19,20,21,22,23,62,25,27,60,32,33,38,41,
									42,43};
			break;
		case 86:
		case 87:
		case 88:
		case 89:
		case 90:
			arrLst2Bad = new int[]{1,2,3,4,5,6,8,11,12,14,15,16,17,18,19,20,21,22,23,29,62,
									25,27,28,60,61,30,31,32,33,34,36,37,38,39,40,41,42,43,44,45,46,
									48,54,55,56,57,58,59};
			break;
		case 91:
			arrLst2Bad = new int[]{1,2,3,4,5,6,8,11,12,14,15,16,17,18,19,20,21,22,23,62,25,
									27,28,29,60,61,30,31,32,33,34,36,37,38,39,40,41,42,43,44,45,46,
									48,54,55,56,57,58,59};
			break;
		case 92:
			arrLst2Bad = new int[]{1,2,3,11,12,16,18,21,22,23,62,60,34,36,37,38,39,40,41,42,
									55,56,57,58,59};
			break;
		case 93:
		case 94:
			arrLst2Bad = new int[]{1,2,3,4,5,6,8,11,12,14,15,16,17,18,19,20,21,22,23,62,25,
									26,27,28,29,60,61,30,31,32,33,34,36,37,38,39,40,41,48,49,54,55,
									56,57,58,59};
			break;
		case 95:
		case 96:
			arrLst2Bad = new int[]{23};
			break;
		case 97:
		case 98:
		case 99:
		case 101:
		case 102:
			arrLst2Bad = new int[]{1,2,3,5,6,14,15,16,17,18,19,20,21,22,23,62,25,27,28,60,
									30,31,32,33,34,38,39,40,41,42,54,55,56};
			break;
		case 100:
			arrLst2Bad = new int[]{1,2,28,60};
			break;
		case 103:
			arrLst2Bad = new int[]{16,17,18,28,60,42,54};
			break;
		case 105:
			arrLst2Bad = new int[]{15,34,41};
			break;
		case 106:
		case 123:
		case 124:
		case 134:
		case 135:
			arrLst2Bad = new int[]{16,17,18};
			break;
		case 107:
			arrLst2Bad = new int[]{16,17,18,34,38,39,40,41};
			break;
		case 108:
			arrLst2Bad = new int[]{1,2,3,4,5,6,8,11,12,14,15,16,17,18,19,20,21,22,23,62,25,
									27,28,60,61,30,31,32,33,34,36,37,38,39,40,41,42,43,44,45,46,54,
									55,56,57,58,59};
			break;
		case 109:
		case 111:
		case 112:
		case 113:
		case 114:
		case 132:
			arrLst2Bad = new int[]{16,17,18,21,22,23};
			break;
		case 110:
			arrLst2Bad = new int[]{16,17,18,21,22,23,62,34,38,39,40,41};
			break;
		case 115:
			arrLst2Bad = new int[]{34,41};
			break;
		case 116:
		case 133:
			arrLst2Bad = new int[]{52,53};
			break;
		case 117:
			arrLst2Bad = new int[]{14,15,16,17,18,19,20,21,22,23,62,25,27,28,60,30,32,33,38,
									39,42,54,55,56,57,58,59};
			break;
		case 118:
			arrLst2Bad = new int[]{62,34,38,39,40,41};
			break;
		case 119:
			arrLst2Bad = new int[]{45,52,53};
			break;
		case 120:
			arrLst2Bad = new int[]{45,52,53,54};
			break;
		case 121:
		case 122:
		case 152:
			arrLst2Bad = new int[]{30,31,32,34,42,43,44,45,46,47,48,54,57};
			break;
		case 125:
			arrLst2Bad = new int[]{25,26};
			break;
		case 127:
		case 128:
			arrLst2Bad = new int[]{3,4,5,8,15,16,17,18,19,20,23,62,25,60,50,51,52};
			break;
		case 129:
			arrLst2Bad = new int[]{57,58,59};
			break;
		case 130:
			arrLst2Good = new int[]{61};
			arrLst2Bad = new int[]{57,58,59};
			break;
		case 131:
			arrLst2Bad = new int[]{11,21,22,39};
			break;
		case 142:
			arrLst2Bad = new int[]{28,29,46,47,48,49};
			break;
		case 143:
			arrLst2Bad = new int[]{3};
			break;
		case 144:
		case 145:
		case 146:
		case 147:
			arrLst2Bad = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,
									21,22,23,24,25,26,27,30,31,32,33,34,35,36,37,38,39,40,41,42,
									43,44,50,51,52,53,54,55,56,57,58,59,60,61,62};
			break;
		case 153:
			arrLst2Bad = new int[]{29};
			break;
		case 154:
		case 155:
		case 156:
			arrLst2Bad = new int[]{60};
			break;
		case 157:
			arrLst2Bad = new int[]{0,12,29,60,45,46};
			break;
		case 158:
			arrLst2Bad = new int[0];
			break;
		case 160:
		case 161:
			arrLst2Bad = new int[]{62,61,36,38,39,40,56};
			break;
		default:
			arrLst2Good = null;
			arrLst2Bad = null;
		}
		
		// 加入优选id列表中
		if(arrLst2Good != null) {
			for(int i = 0; i < arrLst2Good.length; i++) {
				lst2GoodInx.add(new Integer(arrLst2Good[i]));
			}
		}

		// 加入忌选id列表中
		if(arrLst2Bad != null) {
			for(int i = 0; i < arrLst2Bad.length; i++) {
				lst2BadInx.add(new Integer(arrLst2Bad[i]));
			}
		}
		
		// Descriptions are resolved against the activity array, since these ids are activity ids.
		lst2BadDesc = getDescLst(lst2BadInx, UtilSelectGood.DESC_TYPE_ACTIVITY);
		lst2GoodDesc = getDescLst(lst2GoodInx, UtilSelectGood.DESC_TYPE_ACTIVITY);

		output.setLst2BadDesc(lst2BadDesc);
		output.setLst2BadInx(lst2BadInx);
		output.setLst2GoodDesc(lst2GoodDesc);
		output.setLst2GoodInx(lst2GoodInx);

		return output;
	}

	/**
    * 功能：根据神煞信息，取得优选活动ID列表
    * @param input ：神煞信息
    * @return
	 */
	public OutParmActivity getActivityBasedOnShenShas(OutParmShenSha input) {
		// Combines several ShenSha ids into one activity verdict. Each id in the input's good list
		// contributes only its recommended activities, and each id in its bad list contributes
		// only its avoided activities. Occurrences are counted per activity. An activity is kept
		// on whichever side has the higher count and dropped from both when the counts tie. The
		// input getters must return ArrayList instances, or the casts below throw
		// ClassCastException.
		OutParmActivity output = new OutParmActivity();
		ArrayList<String> lst2BadDesc = new ArrayList<String>();
		ArrayList<Integer> lst2BadInx = new ArrayList<Integer>();
		ArrayList<String> lst2GoodDesc = new ArrayList<String>();
		ArrayList<Integer> lst2GoodInx = new ArrayList<Integer>();
		ArrayList<CompValueTimes> lst2BadTmp = new ArrayList<CompValueTimes>();
		// Both tallies start as empty non-null lists, so mergeArrayList always takes its
		// copy-and-count path here.
		ArrayList<CompValueTimes> lst2GoodTmp = new ArrayList<CompValueTimes>();
		// 需要根据神煞求出对应活动ID列表，e.g.纳采、订盟、结婚
		// 1、扫描所有神煞，得到所有优选活动ID列表，重复的只保留1个，同时得到出现次数存入列表
		ArrayList<Integer> lst2GoodInput = (ArrayList<Integer>) input.getLst2GoodInx();
		ArrayList<Integer> lst2BadInput = (ArrayList<Integer>) input.getLst2BadInx();

		
		/**
		 *  功能：逐个统计和归类优选活动ID列表及其出现次数
		 */		
		for(int i = 0; i < lst2GoodInput.size(); i++) {
			// Each ShenSha id builds a full OutParmActivity, including description lookups,
			// although only its good index list is used here.
			lst2GoodTmp = mergeArrayList(lst2GoodTmp, (ArrayList<Integer>) getActivityBasedOnShenSha(lst2GoodInput.get(i)).getLst2GoodInx());
			
		}
		
		/**
		 *   功能：逐个统计和归类忌选活动ID列表及其出现次数
		 */	  
		for(int i = 0; i < lst2BadInput.size(); i++) {
			lst2BadTmp = mergeArrayList(lst2BadTmp, (ArrayList<Integer>) getActivityBasedOnShenSha(lst2BadInput.get(i)).getLst2BadInx());
		}

		/**
		 * 在优选忌选活动列表中，如果两个表中都记录的有id，此时需要进行比较，谁次数大记录在谁的列表中，如果相等，则两个表中都不记录
		 */

		// 优选中出现次数多于忌选的id
		lst2GoodInx = subArrayList(lst2GoodTmp, lst2BadTmp);
		// 忌选中出现次数多于优选的id
		lst2BadInx = subArrayList(lst2BadTmp, lst2GoodTmp);

		lst2BadDesc = getDescLst(lst2BadInx, UtilSelectGood.DESC_TYPE_ACTIVITY);
		lst2GoodDesc = getDescLst(lst2GoodInx, UtilSelectGood.DESC_TYPE_ACTIVITY);
		output.setLst2BadDesc(lst2BadDesc);
		output.setLst2BadInx(lst2BadInx);
		output.setLst2GoodDesc(lst2GoodDesc);
		output.setLst2GoodInx(lst2GoodInx);
		
		return output;
	}

	/**
	 * Turns a list of ids into descriptions in the same order. Type 1 uses the activity array and
	 * type 0 the ShenSha array. Any other type yields an empty list. An id outside the accepted
	 * range contributes an empty string, so the output stays the same length as the input.
	 */
	public ArrayList<String> getDescLst(List<Integer> id_lst, int iDescType) {
		String strDesc = "";
		ArrayList<String> retLst = new ArrayList<String>();
		
		for(int i = 0; i < id_lst.size(); i++) {

			// The two checks are independent ifs, but because the selectors hold different values
			// at most one matches for a given type.
			if(iDescType == UtilSelectGood.DESC_TYPE_ACTIVITY) {
				strDesc = getActivityDesc(id_lst.get(i));
				retLst.add(strDesc);
			}
			if(iDescType == UtilSelectGood.DESC_TYPE_SHENSHA) {
				strDesc = getShenShaDesc(id_lst.get(i));
				retLst.add(strDesc);
			}
		}
		return retLst;
	}
	
	/**
	 * 功能：根据日柱干支编码（日干*100+日支）计算对应吉时数组
	 * @param input
	 * @return
	 */
	public int[] getGoodTime(OutParm8Words input) {
		// Packs the day stem and branch into one code as stem × 100 + branch. This is unambiguous
		// because branches stay below 100. Example: stem 3, branch 5 gives 305 and the array {8,
		// 12, 14}. Every code whose stem and branch indices share parity, 60 in all, has a case.
		// Any other code falls to the default and returns an empty array, while a null input
		// returns null.
		int[] resultKey = new int[0];
		if(input == null) {
			return null;
		}
		int code = input.getIDayColUp() * 100 + input.getIDayColDown();
		// Codes sharing a case label share the same array of hour values.
		switch(code) {
		case 0:
			resultKey = new int[]{0,2};
			break;
		case 2:
			resultKey = new int[]{8,14,20};
			break;
		case 4:
		case 301:
		case 810:
			resultKey = new int[]{10,22};
			break;
		case 6:
			resultKey = new int[]{6};
			break;
		case 8:
		case 808:
			resultKey = new int[]{2,8,10};
			break;
		case 10:
		case 604:
			resultKey = new int[]{4,10,22};
			break;
		case 101:
		case 107:
		case 701:
		case 707:
			resultKey = new int[]{4,6,16};
			break;
		case 103:
		case 703:
			resultKey = new int[]{4,6};
			break;
		case 105:
		case 111:
			resultKey = new int[]{2,8,20};
			break;
		case 109:
			resultKey = new int[]{0,4};
			break;
		case 200:
			resultKey = new int[]{0,2};
			break;
		case 202:
			resultKey = new int[]{0,2,14};
			break;
		case 204:
		case 210:
			resultKey = new int[]{4,16,22};
			break;
		case 206:
		case 400:
			resultKey = new int[]{16,18};
			break;
		case 208:
			resultKey = new int[]{0,2,14};
			break;
		case 303:
			resultKey = new int[]{12,14};
			break;
		case 305:
		case 505:
			resultKey = new int[]{8,12,14};
			break;
		case 307:
		case 610:
			resultKey = new int[]{10,16,22};
			break;
		case 309:
			resultKey = new int[]{0,12,14};
			break;
		case 311:
			resultKey = new int[]{2,8,12};
			break;
		case 402:
			resultKey = new int[]{8,14};
			break;
		case 404:
			resultKey = new int[]{10,16,18};
			break;
		case 406:
		case 606:
			resultKey = new int[]{6,16,18};
			break;
		case 408:
			resultKey = new int[]{8,10,14};
			break;
		case 410:
			resultKey = new int[]{16};
			break;
		case 501:
		case 507:
		case 907:
			resultKey = new int[]{4,6,10};
			break;
		case 503:
		case 903:
			resultKey = new int[]{4,6,12};
			break;
		case 509:
			resultKey = new int[]{0,12,14};
			break;
		case 511:
			resultKey = new int[]{12,14,20};
			break;
		case 600:
			resultKey = new int[]{2,16,18};
			break;
		case 602:
			resultKey = new int[]{2,8};
			break;
		case 608:
			resultKey = new int[]{8,10};
			break;
		case 705:
		case 711:
			resultKey = new int[]{2,12,14};
			break;
		case 709:
			resultKey = new int[]{4,12,14};
			break;
		case 800:
			resultKey = new int[]{0,2,18};
			break;
		case 802:
			resultKey = new int[]{0,2,14};
			break;
		case 804:
			resultKey = new int[]{10,18,22};
			break;
			// 无吉时
		case 806:
			// The empty array here matches what the default returns, so callers cannot tell this
			// code apart from an unmatched one by the result alone.
			resultKey = new int[0];
			break;
		case 901:
			resultKey = new int[]{10,16};
			break;
		case 905:
			resultKey = new int[]{8};
			break;
		case 909:
			resultKey = new int[]{4,12};
			break;
		case 911:
			resultKey = new int[]{8,12};
			break;
		default:
		}
		return resultKey;
	}
	
	/**
	 * 功能：根据活动ID获取神煞信息
	 * @param iActivityId
	 * @return
	 */
	public OutParmShenSha getShenShaBasedOnActivity(int iActivityId) {
		// Reverse table of getActivityBasedOnShenSha's purpose: maps one activity id 0–62 to the
		// ShenSha ids that favour it and those that count against it. Both lists are described
		// through the ShenSha array. Ids outside 0–62 hit the empty default and return empty
		// lists. Case 7 and case 10 set only a good array, and cases 26, 35 and 53 set only a bad
		// array.
		OutParmShenSha output = new OutParmShenSha();
		ArrayList<String> lst2BadDesc = new ArrayList<String>();
		ArrayList<Integer> lst2BadInx = new ArrayList<Integer>();
		ArrayList<String> lst2GoodDesc = new ArrayList<String>();
		ArrayList<Integer> lst2GoodInx = new ArrayList<Integer>();

		int[] arrLst2Good = null;
		int[] arrLst2Bad = null;
		
		switch(iActivityId) {
		case 0:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,30,41,54,55,56,57,58};
			arrLst2Bad = new int[]{84};
			break;
		case 1:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,30,41,54,55,56,57,58};
			arrLst2Bad = new int[]{77,80,82,40,86,87,89,91,92,93,97,100,101,108};
			break;
		case 2:
			arrLst2Good = new int[]{0,1,2,6,8,9,10,11,41,57,58};
			arrLst2Bad = new int[]{77,80,82,40,86,87,89,91,92,93,97,100,101,108,127};
			break;
		case 3:
			arrLst2Good = new int[]{0,1,2,3,4,6,8,20,31,41,59};
			arrLst2Bad = new int[]{77,80,82,40,44,86,87,89,91,92,93,97,101,108,127};
			break;
		case 4:
			arrLst2Good = new int[]{0,1,2,3,6,8,14,41};
			arrLst2Bad = new int[]{80,32,40,44,86,87,89,91,93,108,127};
			break;
		case 5:
			arrLst2Good = new int[]{0,1,2,3,6,8,14,24,41};
			arrLst2Bad = new int[]{80,32,40,29,86,87,89,91,93,97,101,108,127};
			break;
		case 6:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,14,24,27,38,41};
			arrLst2Bad = new int[]{80,32,84,44,86,87,89,91,93,97,101,108};
			break;
		case 7:
			arrLst2Good = new int[]{0,1,2,3,6,5,8,12,13,14,41};
			break;
		case 8:
			arrLst2Good = new int[]{0,1,2,3,6,8,14,41};
			arrLst2Bad = new int[]{80,32,40,44,86,87,89,91,93,108,127};
			break;
		case 9:
			arrLst2Good = new int[]{9};
			arrLst2Bad = new int[]{80,32,40,44,86,87,89,91,93,108};
			break;
		case 10:
			arrLst2Good = new int[]{0,1,2,3,5,6,8,12,13,14,41};
			break;
		case 11:
			arrLst2Good = new int[]{0,1,2,3,5,6,8,9,10,11,14,19,31,38,41};
			arrLst2Bad = new int[]{80,82,40,44,86,87,89,91,92,93,108,131};
			break;
		case 12:
			arrLst2Good = new int[]{0,1,2,3,5,6,8,9,10,11,14,18,19,31,38,41,46,61};
			arrLst2Bad = new int[]{80,82,40,44,86,87,89,91,92,93,108,131};
			break;
		case 13:
			arrLst2Good = new int[]{37,41};
			break;
		case 14:
			arrLst2Good = new int[]{23};
			arrLst2Bad = new int[]{80,82,40,86,87,89,91,93,97,101,108,117};
			break;
		case 15:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,14,21,23,24,27,38,41};
			arrLst2Bad = new int[]{80,82,40,44,86,87,89,91,93,97,101,105,108,117,127};
			break;
		case 16:
			arrLst2Good = new int[]{0,1,2,3,6,8,14,16,25,28,45,36,37};
			arrLst2Bad = new int[]{80,82,40,86,87,89,91,92,93,97,101,103,106,107,108,109,
					110,117,123,124,127,132,134,135};
			break;
		case 17:
			arrLst2Good = new int[]{0,1,2,3,6,8,14,25,28,45,36};
			arrLst2Bad = new int[]{80,82,40,86,87,89,91,92,93,97,101,103,106,107,108,109,
					110,117,123,124,127,132,134,135};
			break;
		case 18:
			arrLst2Good = new int[]{0,1,2,3,25,28,45};
			arrLst2Bad = new int[]{80,82,40,44,86,87,89,91,92,93,97,101,103,106,107,108,
					109,110,117,123,124,127,132,134,135};
			break;
		case 19:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,14,15,16,17,20,24,27,38,41};
			arrLst2Bad = new int[]{80,82,40,29,44,86,87,89,91,93,97,101,108,117,127};
			break;
		case 20:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,14,15,16,17,20,24,27,38,41,47};
			arrLst2Bad = new int[]{35,32,40,29,44,86,87,89,91,93,97,101,108,117,127};
			break;
		case 21:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,18,19,38,46,61};
			arrLst2Bad = new int[]{77,80,32,40,29,44,86,87,89,91,92,93,97,101,108,109,110,
					117,131,132};
			break;
		case 22:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,18,19,38};
			arrLst2Bad = new int[]{77,80,32,40,29,44,86,87,89,91,92,93,97,101,108,109,110,
					117,131,132};
			break;
		case 23:
			arrLst2Good = new int[]{0,1,2,3,6,8,19,38,46,50};
			arrLst2Bad = new int[]{80,32,40,44,86,87,89,91,92,93,95,97,101,108,109,110,117,
					127,132,73};
			break;
		case 24:
			arrLst2Good = new int[]{8,18,19,29,40,46,49};
			arrLst2Bad = new int[]{80,32,82,44,86,87,89,91,92,93,97,101,108,110,117,118,
					127};
			break;
		case 25:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,18,21,23,37,41};
			arrLst2Bad = new int[]{80,32,40,44,86,87,89,91,93,97,101,108,110,117,125,127};
			break;
		case 26:
			arrLst2Bad = new int[]{93,125};
			break;
		case 27:
			arrLst2Good = new int[]{36};
			arrLst2Bad = new int[]{80,32,40,44,86,87,89,91,93,97,101,108,117,76};
			break;
		case 28:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,26,41,59,60};
			arrLst2Bad = new int[]{77,32,82,83,86,87,89,91,93,97,100,101,103,108,117};
			break;
		case 29:
			arrLst2Good = new int[]{26,59,60,73,74};
			arrLst2Bad = new int[]{153};
			break;
		case 30:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,31,41};
			arrLst2Bad = new int[]{77,79,80,32,83,44,86,87,89,91,93,97,101,108,117,121,122,
					152};
			break;
		case 31:
			arrLst2Good = new int[]{37,44};
			arrLst2Bad = new int[]{79,80,32,83,86,87,89,91,93,97,101,108,121,122,152};
			break;
		case 32:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,19,41};
			arrLst2Bad = new int[]{77,80,79,22,40,44,86,87,89,91,93,97,101,108,117,121,122,
					152};
			break;
		case 33:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,19,41};
			arrLst2Bad = new int[]{77,80,22,40,44,86,87,89,91,93,97,101,108,117};
			break;
		case 34:
			arrLst2Good = new int[]{0,1,2,3,6,8,19,29};
			arrLst2Bad = new int[]{77,79,80,81,22,86,87,90,91,92,93,97,101,104,105,107,108,
					110,115,118,121,122,152};
			break;
		case 35:
			arrLst2Bad = new int[]{88,35};
			break;
		case 36:
			arrLst2Good = new int[]{8,19,29,46,48};
			arrLst2Bad = new int[]{80,22,40,86,87,89,91,92,93,108};
			break;
		case 37:
			arrLst2Good = new int[]{8,19,46,48};
			arrLst2Bad = new int[]{80,22,40,86,87,89,91,92,93,108};
			break;
		case 38:
			arrLst2Good = new int[]{8,18,29,37,41,48};
			arrLst2Bad = new int[]{80,81,22,86,87,89,91,92,93,97,101,104,105,107,108,110,
					117};
			break;
		case 39:
			arrLst2Good = new int[]{8,18,19,29,46,48,61};
			arrLst2Bad = new int[]{80,81,22,40,86,87,89,91,92,93,97,101,104,105,107,108,
					110,117,118,131};
			break;
		case 40:
			arrLst2Good = new int[]{7,8,9,10,11,19,29,40,46,48,49};
			arrLst2Bad = new int[]{80,81,22,86,87,89,91,92,93,97,101,104,107,108,110,118};
			break;
		case 41:
			arrLst2Good = new int[]{9,10,11,29,48};
			arrLst2Bad = new int[]{77,80,81,22,40,44,86,87,89,90,91,92,93,97,101,104,105,
					107,108,110,115};
			break;
		case 42:
			arrLst2Good = new int[]{41};
			arrLst2Bad = new int[]{77,79,80,22,82,40,44,86,87,89,91,92,93,97,101,103,108,
					117,121,122,152};
			break;
		case 43:
			arrLst2Good = new int[]{41};
			arrLst2Bad = new int[]{79,80,22,40,44,86,87,89,91,92,93,108,121,122,152};
			break;
		case 44:
			arrLst2Good = new int[]{19,41};
			arrLst2Bad = new int[]{79,80,86,87,89,91,93,108,121,122,152};
			break;
		case 45:
			arrLst2Good = new int[]{29,44};
			arrLst2Bad = new int[]{80,86,87,89,91,93,108,119,79,121,122,152};
			break;
		case 46:
			arrLst2Good = new int[]{22};
			arrLst2Bad = new int[]{79,80,86,87,89,91,93,108,121,122,152};
			break;
		case 47:
			arrLst2Good = new int[]{22};
			arrLst2Bad = new int[]{79,93,121,122,152};
			break;
		case 48:
			arrLst2Good = new int[]{80};
			arrLst2Bad = new int[]{77,79,86,87,89,91,93,121,122,152};
			break;
		case 49:
			arrLst2Good = new int[]{36,75,76};
			arrLst2Bad = new int[]{77,80,93,43};
			break;
		case 50:
			arrLst2Good = new int[]{34,40};
			arrLst2Bad = new int[]{127};
			break;
		case 51:
			arrLst2Good = new int[]{34,36,40};
			arrLst2Bad = new int[]{0,1,2,3,6,43,127};
			break;
		case 52:
			arrLst2Good = new int[]{34,36,40};
			arrLst2Bad = new int[]{0,1,2,3,6,43,96,99,116,119,127,133};
			break;
		case 53:
			arrLst2Bad = new int[]{96,99,116,119,133};
			break;
		case 54:
			arrLst2Good = new int[]{0,1,2,3,6,7,8,9,10,11,18,41,48};
			arrLst2Bad = new int[]{77,79,80,22,82,86,87,89,91,93,94,99,101,103,108,117,120,
					121,122,152};
			break;
		case 55:
			arrLst2Good = new int[]{0,1,2,3,6,7,8,9,10,11,18,41,48};
			arrLst2Bad = new int[]{80,22,82,86,87,89,91,92,93,97,101,108,117};
			break;
		case 56:
			arrLst2Good = new int[]{0,1,2,3,6,7,8,18,19,40,46,48,49};
			arrLst2Bad = new int[]{80,22,82,86,87,89,91,92,93,97,101,108,117};
			break;
		case 57:
			arrLst2Good = new int[]{71,72};
			arrLst2Bad = new int[]{77,79,80,22,40,86,87,89,91,93,108,117,121,122,129,130,
					152};
			break;
		case 58:
			arrLst2Good = new int[]{0,1,2,3,6,8,46,71};
			arrLst2Bad = new int[]{77,80,22,40,86,87,89,91,92,93,108,109,110,117,129,130};
			break;
		case 59:
			arrLst2Good = new int[]{22};
			arrLst2Bad = new int[]{77,80,22,40,86,87,89,91,92,93,108,117,129,130};
			break;
		case 60:
			arrLst2Good = new int[]{0,1,2,3,6,9,10,19,26,27,28,35,39,43,59,60};
			arrLst2Bad = new int[]{77,78,79,82,83,84,85,86,87,88,89,90,91,92,93,94,97,98,
					99,100,101,102,117,127,128,144,145,146,147};
			break;
		case 61:
			arrLst2Good = new int[]{0,1,2,3,6,8,9,10,11,14,19,29,30,31,43,130};
			arrLst2Bad = new int[]{80,82,83,86,87,88,89,90,91,93,94,108,144,145,146,147};
			break;
		case 62:
			arrLst2Good = new int[]{18,19,29,30,31,40,46,49};
			arrLst2Bad = new int[]{80,82,85,92,93,94,97,98,99,108,110,117,118,127,128,144,
					145,146,147};
			break;
		default:
		}

		// 加入优选id列表中
		if(arrLst2Good != null) {
			for(int i = 0; i < arrLst2Good.length; i++) {
				lst2GoodInx.add(new Integer(arrLst2Good[i]));
			}
		}
		// 加入忌选id列表中
		if(arrLst2Bad != null) {
			for(int i = 0; i < arrLst2Bad.length; i++) {
				lst2BadInx.add(new Integer(arrLst2Bad[i]));
			}
		}

		// Descriptions use the ShenSha array here because these ids are ShenSha ids, accepted up
		// to 162.
		lst2BadDesc = getDescLst(lst2BadInx, UtilSelectGood.DESC_TYPE_SHENSHA);
		lst2GoodDesc = getDescLst(lst2GoodInx, UtilSelectGood.DESC_TYPE_SHENSHA);

		output.setLst2BadDesc(lst2BadDesc);
		output.setLst2BadInx(lst2BadInx);
		output.setLst2GoodDesc(lst2GoodDesc);
		output.setLst2GoodInx(lst2GoodInx);

		return output;
	}
	
	/**
	 ** 功能：根据月份日的信息，返回神煞列表
	 ** @param iMonthColDown
	 ** @param iDayColUp
	 ** @param iDayColDown
	 ** @return
	 */
	public OutParmShenSha getShenShaBasedOnMonthDay(int iMonthColDown, int iDayColUp, int iDayColDown) {
		// Dispatches to one of twelve per-month classes by month number, each taking the day stem
		// and branch. Any month outside 1–12 returns null, discarding the object created above.
		OutParmShenSha output = new OutParmShenSha();
		
		switch(iMonthColDown) {
		case 1:
			output = ShenShaBasedOnJanDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 2:
			output = ShenShaBasedOnFebDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 3:
			output = ShenShaBasedOnMarDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 4:
			output = ShenShaBasedOnAprDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 5:
			output = ShenShaBasedOnMayDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 6:
			output = ShenShaBasedOnJunDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 7:
			output = ShenShaBasedOnJulDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 8:
			output = ShenShaBasedOnAugDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 9:
			output = ShenShaBasedOnSepDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 10:
			output = ShenShaBasedOnOctDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 11:
			output = ShenShaBasedOnNovDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		case 12:
			output = ShenShaBasedOnDecDay.getShenShaBasedInMonth(iDayColUp, iDayColDown);
			break;
		default:
			output = null;
		}
		return output;
	}
	
	/**
	 * 功能：根据年柱与日柱的干支判断是否需要跳过这个日期
	 * @param date_8w
	 * @return
	 */
	public boolean skipOrNotDay(OutParm8Words date_8w) {
		// Reports whether a day should be skipped by comparing its pillar with the year pillar.
		// The day stem must equal the year stem or the year stem shifted by 6 modulo 10. The day
		// branch must likewise equal the year branch or that branch shifted by 6 modulo 12. Both
		// conditions must hold. Example: year stem 7 and branch 9 give shifted values 3 and 3, so
		// days (3, 9), (7, 3) and (3, 3) are skipped while (7, 4) is not.
		int iDayColUp = date_8w.getIDayColUp();
		int iDayColDown = date_8w.getIDayColDown();
		int iYearColUp = date_8w.getIYearColUp();
		int iYearColDown = date_8w.getIYearColDown();
		
		int yearUpResult;
		int yearDownResult;
		
		yearUpResult = iYearColUp + 6;
		yearDownResult = iYearColDown + 6;
		// A single subtraction wraps the shifted value only when the inputs are already in range
		// (stems 0–9, branches 0–11); larger inputs would stay out of range and never match a day
		// value in range.
		if(yearUpResult >= 10){
			yearUpResult = yearUpResult - 10;
		}
		if(yearDownResult >= 12){
			yearDownResult = yearDownResult - 12;
		}		
		if(((yearUpResult) == iDayColUp || iYearColUp == iDayColUp)
				&& ((yearDownResult) == iDayColDown || iYearColDown == iDayColDown)) {			
			return true;
		} else {
			return false;
		}
	}
}
