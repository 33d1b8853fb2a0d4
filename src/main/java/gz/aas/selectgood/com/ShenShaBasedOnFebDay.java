/*
 * Maps a day stem (dGan) and a day branch (dZhi) to auspicious and inauspicious shen-sha index
 * numbers plus their descriptions. The method is named getShenShaBasedInMonth, but it takes the
 * day branch, not a month branch. It combines the two values into one integer key and picks a
 * hard-coded pair of int arrays in a switch. It then copies them into lists, resolves descriptions
 * through UtilSelectGood.getDescLst, and returns everything in an OutParmShenSha. No state is kept
 * between calls.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

/**
 * Has no fields; the single static method does all the work.
 */
public class ShenShaBasedOnFebDay {
	//输入日干、日支，返回 可选择的吉神和避讳的凶煞
	public static OutParmShenSha getShenShaBasedInMonth(int dGan,int dZhi){
		// A fresh result and fresh lists are made on every call, so returned lists are never
		// shared between calls.
		OutParmShenSha ret=new OutParmShenSha();
 
		// Used only for the two description lookups after the switch.
		UtilSelectGood util=new UtilSelectGood();
		ArrayList<Integer> lstGoodInx=new ArrayList<Integer>();
		ArrayList<String> lstGoodInxDesc;
		ArrayList<Integer> lstBadInx=new ArrayList<Integer>();
		ArrayList<String> lstBadInxDesc;
		// These stay null when the key matches no case, and the loops below then leave both lists
		// empty.
		int[] goodInx=null;
		int[] badInx=null;
		
		// 日干和日支组合
		int dayBranch;
		// The key is dGan*100+dZhi. For example, stem 3 with branch 5 gives 305, whose case gives
		// eight good indices and the bad indices {115,116,79,124,131,137}.
		dayBranch=dZhi+dGan*100;

		// Cases exist only for stem and branch pairs of equal parity. A key such as 102 falls
		// through with both arrays null.
		switch (dayBranch){
			case 0:
				goodInx=new int[]{1,5,7,12,70};
				badInx=new int[]{91,97,98,99,105,109,111};
				break;
			case 2:
				goodInx=new int[]{1,14,48,54,61,65,72};
				badInx=new int[]{100,85,125,132};
				break;
			case 4:
				goodInx=new int[]{1,16,27};
				badInx=new int[]{92,136};
				break;
			case 6:
				goodInx=new int[]{1,11,18,57,67,72};
				badInx=new int[]{82,101,102};
				break;
			case 8:
				goodInx=new int[]{1,23,51,59,60,71};
				badInx=new int[]{86,104,131,138};
				break;
			case 10:
				goodInx=new int[]{1,8,46,53};
				badInx=new int[]{89,90,106,139};
				break;
			case 101:
				goodInx=new int[]{5,42,43,49,50,52};
				badInx=new int[]{115,118,119,120,141};
				break;
			case 103:
				goodInx=new int[]{15,47,55,61,66,72};
				badInx=new int[]{77,78,79,95,96,129};
				break;
			case 105:
				goodInx=new int[]{17,21,22,30,31,56};
				badInx=new int[]{115,79,124,127,129,131,137};
				break;
			case 107:
				goodInx=new int[]{13,19,58,68};
				badInx=new int[]{103,117,122,126,129};
				break;
			case 109:
				goodInx=new int[]{53,60,69,71};
				badInx=new int[]{80,81,87,88,93,84,115,129,131};
				break;
			case 111:
				goodInx=new int[]{7,19,20,39,38,50};
				badInx=new int[]{110,111,129,130,140};
				break;
			case 200:
				goodInx=new int[]{7,10,12,50,70,72};
				badInx=new int[]{91,97,98,99,105,133};
				break;
			case 202:
				goodInx=new int[]{5,10,14,48,50,54,61,65,72};
				badInx=new int[]{100,85,125};
				break;
			case 204:
				goodInx=new int[]{10,16,27};
				badInx=new int[]{92,136};
				break;
			case 206:		
				goodInx=new int[]{10,11,18,57,67,72};
				badInx=new int[]{82,101,102};
				break;
			case 208:
				goodInx=new int[]{10,23,51,59,60,71};
				badInx=new int[]{86,104,131,138};
				break;
			case 210:
				goodInx=new int[]{10,46,50,53};
				badInx=new int[]{89,90,106,139};
				break;
			case 301:
				goodInx=new int[]{9,10,42,43,49,50,52};
				badInx=new int[]{115,116,118,119,120,141};
				break;
			case 303:
				goodInx=new int[]{5,9,10,15,47,55,61,66,72};
				badInx=new int[]{77,78,79,95,96};
				break;
			case 305:
				goodInx=new int[]{9,10,17,21,22,30,31,56};
				badInx=new int[]{115,116,79,124,131,137};
				break;
			case 307:
				goodInx=new int[]{9,10,13,19,58,68};
				badInx=new int[]{103,126,132};
				break;
			case 309:
				goodInx=new int[]{9,10,53,60,69,71};
				badInx=new int[]{80,81,87,88,93,94,115,131};
				break;
			case 311:
				goodInx=new int[]{7,9,10,19,20,38,39,50};
				badInx=new int[]{130,140};
				break;
			case 400:
				goodInx=new int[]{7,12,70};
				badInx=new int[]{91,97,98,99,105};
				break;	
			case 402:
				goodInx=new int[]{6,14,49,51,61};
				badInx=new int[]{100,85,125};
				break;
			case 404:
				goodInx=new int[]{5,16,27};
				badInx=new int[]{92,136};
				break;
			case 406:
				goodInx=new int[]{11,18,57,67};
				badInx=new int[]{82,101,102};
				break;
			case 408:
				goodInx=new int[]{23,51,59,60};
				badInx=new int[]{86,104,131,138};
				break;
			// Keys 410 and 810 share one pair of arrays; editing it changes both results.
			case 410:
			case 810:
				goodInx=new int[]{46,53};
				badInx=new int[]{89,90,106,139};
				break;
			case 501:
				goodInx=new int[]{3,42,43,49,50,52};
				badInx=new int[]{115,118,119,120,141};
				break;
			case 503:
				goodInx=new int[]{3,5,15,47,55,61,66};
				badInx=new int[]{77,78,79,95,96};
				break;
			case 505:
				goodInx=new int[]{3,17,21,22,30,31,56};
				badInx=new int[]{115,79,124,127,131,137};
				break;
			case 507:
				goodInx=new int[]{3,13,19,58,68};
				badInx=new int[]{103,126,132};
				break;
			case 509:
				goodInx=new int[]{3,5,53,60,69,71};
				badInx=new int[]{80,81,87,88,93,94,115,131};
				break;
			case 511:
				goodInx=new int[]{3,7,19,20,38,39,50};
				badInx=new int[]{130,140};
				break;
			case 600:
				goodInx=new int[]{4,7,12,50,70,92};
				badInx=new int[]{91,97,98,99,105};
				break;
			case 602:
				goodInx=new int[]{4,14,48,50,54,61,65,72};
				badInx=new int[]{100,85,125};
			break;
			case 604:
				goodInx=new int[]{4,5,16,27};
				badInx=new int[]{92,136};
			break;	
			case 606:
				goodInx=new int[]{4,11,18,57,67,72};
				badInx=new int[]{82,101,102};
				break;
			case 608:
				goodInx=new int[]{4,23,51,59,60,71};
				badInx=new int[]{86,104,108,131,132,138};
				break;
			case 610:
				goodInx=new int[]{4,5,46,50,53};
				badInx=new int[]{89,90,106,139};
				break;
			case 701:
				goodInx=new int[]{42,43,49,52};
				badInx=new int[]{115,118,119,120,141};
			break;
			// Keys 703 and 903 share this pair, so both stems get identical lists.
			case 703:
			case 903:
				goodInx=new int[]{15,47,55,61,66,72};
				badInx=new int[]{77,78,79,95,96};
			break;
			case 705:
				goodInx=new int[]{5,17,21,22,30,31,56};
				badInx=new int[]{115,121,124,127,130,137};
			break;
			case 707:
				goodInx=new int[]{13,19,58,68};
				badInx=new int[]{103,126};
			break;
			case 709:
				goodInx=new int[]{53,60,69,71};
				badInx=new int[]{80,81,87,98,93,94,108,115,131};
			break;
			case 711:
				goodInx=new int[]{5,7,19,20,38,39};
				badInx=new int[]{130,140};
			break;
			case 800:
				goodInx=new int[]{5,7,12,70,92};
				badInx=new int[]{91,97,98,99,105};
			break;
			case 802:
				goodInx=new int[]{14,48,54,61,65,72};
				badInx=new int[]{100,85,125};
			break;
			case 804:
				goodInx=new int[]{16,27};
				badInx=new int[]{92,136};
			break;
			case 806:
				goodInx=new int[]{5,11,18,57,67,71};
				badInx=new int[]{82,101,102};
			break;
			case 808:
				goodInx=new int[]{23,51,59,71};
				badInx=new int[]{86,104,131,138};
			break;
			case 901:
				goodInx=new int[]{5,42,43,49,52};
				badInx=new int[]{115,118,119,120,122,132,133,141};
			break;
			case 905:
				goodInx=new int[]{17,21,22,30,31,56};
				badInx=new int[]{115,79,124,127,131,137};
			break;
			case 907:
				goodInx=new int[]{5,13,19,58,68};
				badInx=new int[]{103,126,133};
			break;
			case 909:
				goodInx=new int[]{53,60,69,71};
				badInx=new int[]{80,81,87,88,93,94,115,131};
			break;
			case 911:
				goodInx=new int[]{7,19,20,38,39};
				badInx=new int[]{130,140};
			break;
		}
		// Array order is kept when boxing into the lists. For example, case 109 keeps 84 after 93
		// exactly as written.
		if(goodInx!=null)
			for(int i=0;i<goodInx.length;i++)
				lstGoodInx.add(new Integer(goodInx[i]));
		if(badInx!=null)
			for(int i=0;i<badInx.length;i++)
				lstBadInx.add(new Integer(badInx[i]));
		 
		// Descriptions are looked up with the shen-sha type, one list per index list, bad first
		// and then good.
		lstBadInxDesc=util.getDescLst(lstBadInx,UtilSelectGood.DESC_TYPE_SHENSHA);
		lstGoodInxDesc=util.getDescLst(lstGoodInx,UtilSelectGood.DESC_TYPE_SHENSHA);
 
		// Each index list is stored next to the description list built from it.
		ret.setLst2BadDesc(lstBadInxDesc);
		ret.setLst2BadInx(lstBadInx);
		ret.setLst2GoodDesc(lstGoodInxDesc);
		ret.setLst2GoodInx(lstGoodInx);

		return ret;
		 
	}
}
