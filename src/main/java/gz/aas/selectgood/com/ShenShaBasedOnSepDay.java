/*
 * Looks up fixed good and bad integer index lists for one day value and one type value, then wraps
 * them with their descriptions in an OutParmShenSha. One static method holds a switch keyed on
 * day*100+type, copies the arrays it picks into Integer lists, and has UtilSelectGood produce a
 * description list for each. Nothing is shared between calls, and no call order is needed.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

public class ShenShaBasedOnSepDay {
	/**
	 * Each call returns a fresh OutParmShenSha. An unmatched key leaves both index lists empty,
	 * and the description lists come from getDescLst called on those empty lists.
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int day,int shenShaType){
		
		OutParmShenSha rtn = new OutParmShenSha();
		// Needed only for the getDescLst calls at the end.
		UtilSelectGood util = new UtilSelectGood();
		// These collect boxed copies of the selected arrays, and both go into the result
		// unchanged.
		ArrayList<Integer> good = new ArrayList<Integer>() ; 
		ArrayList<Integer> goodNote = new ArrayList<Integer>() ; 
		ArrayList<Integer> bad = new ArrayList<Integer>() ;
		ArrayList<Integer> badNote = new ArrayList<Integer>() ;
		
		// Staying null marks the no-match case; the checks after the switch skip copying then.
		int [] goodInx = null;
		int [] badInx = null;
		// Example: day 5 with type 11 gives 5*100+11 = 511. The packing works only for shenShaType
		// in 0..99, since day 0 with type 105 would land on day 1, type 5.
		int idx = day*100+shenShaType;
		// Even days 0–8 have cases only for even types 0–10, and odd days 1–9 only for odd types
		// 1–11. A mismatched parity, for instance day 2 with type 3, hits no case.
		switch(idx){
		
		// add the shensha over day and type;
		case 0:
			// In this table good indices stay within 0–72 and bad indices within 77–141.
			goodInx  = new int[]{5,11,18,31,54};
			badInx = new int[]{87,88,124,125,139};
			
			break;
			
		case 2:
			goodInx  = new int[]{12,19,20,61,70,72};
			badInx = new int[]{93,94,103,108,119,120,132};
			
			break;
			
		case 4:
			goodInx  = new int[]{7,57,59,65};
			badInx = new int[]{80,81,106,118,127};
			
			break;
			
		case 6:
			goodInx  = new int[]{19,38,39,49,51,71};
			badInx = new int[]{136};
			
			break;
		
		case 8:
			goodInx  = new int[]{14,21,22,42,43,47,53,60,67,71};
			badInx = new int[]{95,96,131};
			
			break;
			
		case 10:
			goodInx  = new int[]{7,16,23};
			badInx = new int[]{77,78,79,138};
			
			break;
			
		case 101:
			goodInx  = new int[]{5,7,55};
			badInx = new int[]{82,89,90,140};
			
			break;
			
		case 103:
			goodInx  = new int[]{46,56,61,72};
			badInx = new int[]{97,98,99,104,108,115,141};
			
			break;
			
		case 105:
			goodInx  = new int[]{13,58,66};
			badInx = new int[]{100,105,126,130};
			
			break;
			
		case 107:
			goodInx  = new int[]{7,53};
			badInx = new int[]{91,115,137};
			
			break;
			
		case 109:
			goodInx  = new int[]{15,60,68,71};			
			badInx = new int[]{92,101,102,85,131};
			
			break;
			
		case 111:
		// 511 falls through to 111, so day 5 and day 1 share these lists for type 11.
		case 511:
			goodInx  = new int[]{17,27,48,52,69};
			badInx = new int[]{86,115,121,130};
			
			break;
			
		case 200:
			goodInx  = new int[]{0,1,11,18,30,31,54,72};
			badInx = new int[]{87,88,124,125,133,139};
			
			break;
			
		case 202:
			goodInx  = new int[]{0,1,5,12,19,20,61,70,72};
			badInx = new int[]{93,94,103,119,120};
			
			break;
			
		case 204:
			goodInx  = new int[]{0,1,7,57,59,65};
			badInx = new int[]{80,81,106,118,127};
			
			break;
			
		case 206:
			goodInx  = new int[]{0,1,19,38,39,49,51,71};
			badInx = new int[]{136};
			
			break;
			
		case 208:
			goodInx  = new int[]{0,1,14,21,22,42,43,47,53,60,67,71};
			badInx = new int[]{95,96,131};
			
			break;
			
		case 210:
			goodInx  = new int[]{0,1,7,16,23};
			badInx = new int[]{77,78,79,138};
			
			break;
			
		case 301:
		// 501 shares day 3's type 1 lists, and any edit here affects both days.
		case 501:
			goodInx  = new int[]{7,55};
			badInx = new int[]{82,89,90,140};
			
			break;
			
		case 303:
			goodInx  = new int[]{5,46,56,61,72};
			badInx = new int[]{97,98,99,104,115,141};
			
			break;
			
		case 305:
		// 505 likewise reuses day 3's type 5 lists.
		case 505:
			goodInx  = new int[]{13,58,66};
			badInx = new int[]{100,105,126,130};
			
			break;
			
		case 307:
			goodInx  = new int[]{7,53};
			badInx = new int[]{91,115,116,132,137};
			
			break;
			
		case 309:
			goodInx  = new int[]{15,60,54,71};			
			badInx = new int[]{92,101,102,85,131};
			
			break;
			
		case 311:
			goodInx  = new int[]{17,27,48,52,69};
			badInx = new int[]{86,115,116,121,130};
			
			break;
			
		case 400:
			// All six day 4 cases include bad index 129, so that entry has to be kept in step
			// across them.
			goodInx  = new int[]{11,18,30,31,54};
			badInx = new int[]{87,88,124,125,129,139};
			
			break;
			
		case 402:
			goodInx  = new int[]{12,19,20,61,70};
			badInx = new int[]{93,94,103,119,120,129};
			
			break;
			
		case 404:
			goodInx  = new int[]{5,7,50,57,59,65};
			badInx = new int[]{80,81,106,117,118,127,129};
			
			break;
			
		case 406:
			goodInx  = new int[]{19,38,39,49,50,51};
			badInx = new int[]{107,129,136};
			
			break;
			
		case 408:
			goodInx  = new int[]{6,14,21,22,42,43,47,53,60,67};
			badInx = new int[]{95,96,129,131};
			
			break;
			
		case 410:
			goodInx  = new int[]{7,16,23};
			badInx = new int[]{77,78,79,129,138};
			
			break;
			
		case 503:
			goodInx  = new int[]{5,46,56,61};
			badInx = new int[]{97,98,99,104,115,141};
			
			break;
			
		case 507:
			goodInx  = new int[]{7,53};
			badInx = new int[]{91,115,132,137};
			
			break;
			
		case 509:
			goodInx  = new int[]{5,15,60,54,71};
			badInx = new int[]{90,101,102,85,131};
			
			break;

		case 600:
			goodInx  = new int[]{9,11,18,30,31,54,72};
			// Bad indices are not in ascending order (138 sits before 124); they reach the list
			// and getDescLst in the order written.
			badInx = new int[]{87,88,109,138,124,125,139};
			
			break;
			
		case 602:
			goodInx  = new int[]{9,12,19,20,61,70,72};
			badInx = new int[]{93,94,103,119,120};
			
			break;
			
		case 604:
			goodInx  = new int[]{5,7,9,50,57,59,65};
			badInx = new int[]{80,81,106,118,127};
			
			break;
			
		case 606:
			goodInx  = new int[]{9,19,38,39,49,50,51,71};
			badInx = new int[]{136};
			
			break;
			
		case 608:
			goodInx  = new int[]{9,14,21,22,42,43,47,53,60,67,71};
			badInx = new int[]{95,96,131,132};
			
			break;
			
		case 610:
			goodInx  = new int[]{5,7,9,16,23};
			badInx = new int[]{77,78,79,138};
			
			break;
			
		case 701:
			goodInx  = new int[]{2,3,7,55};
			badInx = new int[]{82,89,90,122,140};
			
			break;
			
		case 703:
			goodInx  = new int[]{2,3,8,46,50,56,61,72};
			badInx = new int[]{97,98,99,104,115,141};
			
			break;
			
		case 705:
			goodInx  = new int[]{2,3,5,13,50,58,66};
			badInx = new int[]{100,105,126,130};
			
			break;
			
		case 707:
			goodInx  = new int[]{2,3,7,50,53};
			badInx = new int[]{91,115,122,137};
			
			break;
			
		case 709:
			goodInx  = new int[]{2,3,15,60,68,71};
			badInx = new int[]{92,101,102,85,131};
			
			break;
			
		case 711:
			goodInx  = new int[]{2,3,5,17,27,48,52,69};
			badInx = new int[]{86,110,115,121,130};
			
			break;
			
		case 800:
			goodInx  = new int[]{4,5,10,11,18,30,31,54,72};
			badInx = new int[]{87,88,124,125,139};			
			break;
			
		case 802:
			goodInx  = new int[]{4,10,12,19,20,61,70,72};
			badInx = new int[]{93,94,103,119,120};
			
			break;
			
		case 804:
			goodInx  = new int[]{4,7,10,50,57,59,65};
			badInx = new int[]{80,81,106,118,127};
			
			break;	
			
		case 806:
			goodInx  = new int[]{4,5,10,19,38,39,49,50,51,71};
			badInx = new int[]{136};
			
			break;	
			
		case 808:
			goodInx  = new int[]{4,10,14,21,22,42,43,47,53,60,67,71};
			badInx = new int[]{95,96,131};
			
			break;	
			
		case 810:
			goodInx  = new int[]{4,7,10,16,23};
			badInx = new int[]{77,78,79,138};
			
			break;
			
		case 901:
			goodInx  = new int[]{5,7,10,55};
			badInx = new int[]{82,89,90,132,133,140};
			
			break;
			
		case 903:
			goodInx  = new int[]{10,46,50,56,61,72};
			badInx = new int[]{97,98,99,104,115,141};
			
			break;
			
		case 905:
			goodInx  = new int[]{10,13,50,58,66};
			badInx = new int[]{100,105,126,130};
			
			break;
			
		case 907:
			goodInx  = new int[]{5,7,10,50,53};
			badInx = new int[]{91,115,133,137};
			
			break;
			
		case 909:
			goodInx  = new int[]{10,15,60,54,71};
			badInx = new int[]{92,101,102,85,131};
			
			break;
			
		case 911:
			goodInx  = new int[]{10,17,27,48,52,69};
			badInx = new int[]{86,115,121,130};
			
			break;
			
			
		}
		// Copying keeps array order and keeps repeats, since nothing here filters the values.
		if(goodInx!=null){
			for(int i = 0;i<goodInx.length;i++){
				good.add(new Integer(goodInx[i]));
			}									
		}
		if(badInx != null){
			for(int i = 0;i<badInx.length;i++){
				bad.add(new Integer(badInx[i]));
				
			}									
		}
		
		// The bad list is described first, then the good list, both with DESC_TYPE_SHENSHA as the
		// description type.
		ArrayList<String> tmp = util.getDescLst(bad, UtilSelectGood.DESC_TYPE_SHENSHA);
		ArrayList<String> good2 = util.getDescLst(good, UtilSelectGood.DESC_TYPE_SHENSHA);
		
		// Each index list is stored alongside the description list derived from it.
		rtn.setLst2BadDesc(tmp);
		rtn.setLst2BadInx(bad);
		rtn.setLst2GoodDesc(good2);;
		rtn.setLst2GoodInx(good);
		
		return rtn;
	}

}
