/*
 * Looks up two fixed lists of integer indices, the good entries and the bad entries, for one day
 * value and one type value, and packs them with their descriptions into an OutParmShenSha. A
 * single static method does all the work: it folds both inputs into one switch key, copies the
 * matching int arrays into Integer lists, asks UtilSelectGood for a description list for each, and
 * stores all four lists in the result. No state is kept between calls, so calls may come in any
 * order.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

public class ShenShaBasedOnOctDay {
	/**
	 * Builds a new OutParmShenSha on every call. A key with no case still yields a result, holding
	 * empty index lists and whatever getDescLst gives back for an empty list.
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int day,int shenShaType){
		
		OutParmShenSha rtn = new OutParmShenSha();
		// This instance is used only for the two getDescLst calls after the switch.
		UtilSelectGood util = new UtilSelectGood();
		// The good and bad lists receive boxed copies of the chosen arrays and are handed to the
		// result setters at the end.
		ArrayList<Integer> good = new ArrayList<Integer>() ; 
		ArrayList<Integer> goodNote = new ArrayList<Integer>() ; 
		ArrayList<Integer> bad = new ArrayList<Integer>() ;
		ArrayList<Integer> badNote = new ArrayList<Integer>() ;
		
		// Both arrays stay null unless a case assigns them, and the null checks after the switch
		// depend on that.
		int [] goodInx = null;
		int [] badInx = null;
		// The key packs both inputs, so day 3 with type 9 gives 3*100+9 = 309. It stays
		// unambiguous only while shenShaType is within 0..99; day 0 with type 100 would give 100,
		// the same key as day 1 with type 0.
		int idx = day*100+shenShaType;
		// Days run 0–9 here, and even days are paired only with even types 0–10 while odd days are
		// paired only with odd types 1–11. Any other pairing, such as day 0 with type 1, matches
		// no case and returns empty lists.
		switch(idx){
		
		// add the shensha over day and type;
		case 0:
			// Across this table good indices fall within 0–72 and bad ones within 77–141, so no
			// index appears in both roles.
			goodInx  = new int[]{1,5,6,10,15,23,27,51};
			badInx = new int[]{97,98,99,138};
			
			break;
			
		case 2:
			goodInx  = new int[]{1,10,11,17,46,48,53,61,72};
			badInx = new int[]{82,100,115,116,132,139};
			
			break;
			
		case 4:
			goodInx  = new int[]{1,10,12,59,70};
			badInx = new int[]{104,105,121};
			
			break;
			
		case 6:
			goodInx  = new int[]{1,10,54,65,71};
			badInx = new int[]{101,102,115};
			
			break;
		
		case 8:
			goodInx  = new int[]{1,7,10,60,71};
			badInx = new int[]{86,92,131,136};
			
			break;
			
		case 10:
			goodInx  = new int[]{1,10,57,67};
			// Bad indices are not kept sorted (85 comes after 89 and 90). The order written here
			// is the order they are added to the list and passed to getDescLst.
			badInx = new int[]{89,90,85,115,116};
			
			break;
			
		case 101:
			goodInx  = new int[]{0,5,9,10,16,30,31,53,69};
			badInx = new int[]{93,94,118,124,125};
			
			break;
			
		case 103:
			goodInx  = new int[]{0,9,10,13,18,19,61,72};
			badInx = new int[]{103,140};
			
			break;
			
		case 105:
			goodInx  = new int[]{0,9,10,21,22,49,52};
			badInx = new int[]{80,81,130,141};
			
			break;
			
		case 107:
			goodInx  = new int[]{0,9,10,19,20,38,39,47,55,66};
			badInx = new int[]{95,96,106,127};
			
			break;
			
		case 109:
			goodInx  = new int[]{0,7,9,10,42,43,56,60,71};
			badInx = new int[]{87,88,131,137};
			
			break;
			
		case 111:
			goodInx  = new int[]{0,9,10,14,58,68};
			badInx = new int[]{77,78,79,91,119,120,85,130};
			
			break;
			
		case 200:
			goodInx  = new int[]{15,23,27,51,72};
			badInx = new int[]{97,98,99,133,138};
			
			break;
			
		case 202:
			goodInx  = new int[]{5,11,17,46,48,53,61,72};
			badInx = new int[]{82,100,115,139};
			
			break;
			
		case 204:
			goodInx  = new int[]{12,59,70};
			badInx = new int[]{104,105,121};
			
			break;
			
		case 206:
			goodInx  = new int[]{54,66,71};
			badInx = new int[]{101,102,108,115};
			
			break;
			
		case 208:
			goodInx  = new int[]{7,60,71};
			badInx = new int[]{86,92,131,136};
			
			break;
			
		case 210:
			goodInx  = new int[]{57,67};
			badInx = new int[]{89,90,85,115};
			
			break;
			
		case 301:
			goodInx  = new int[]{16,30,31,53,69};
			badInx = new int[]{93,94,118,124,125};
			
			break;
			
		case 303:
			goodInx  = new int[]{5,13,18,19,61,72};
			badInx = new int[]{103,140};
			
			break;
			
		case 305:
			goodInx  = new int[]{21,22,49,52};
			badInx = new int[]{80,81,108,130,141};
			
			break;
			
		case 307:
			goodInx  = new int[]{19,20,38,39,47,55,66};
			badInx = new int[]{95,96,106,127,132};
			
			break;
			
		case 309:
		// 909 falls through to 309, so day 9 and day 3 at type 9 return identical lists, and
		// editing these arrays changes both.
		case 909:
			goodInx  = new int[]{7,42,43,56,60,71};
			badInx = new int[]{87,88,131,137};
			
			break;
			
		case 311:
			goodInx  = new int[]{14,58,68};
			badInx = new int[]{77,78,79,91,119,120,126,130};
			
			break;
			
		case 400:
			goodInx  = new int[]{15,23,27,51};
			badInx = new int[]{97,98,99,138};
			
			break;
			
		case 402:
			goodInx  = new int[]{11,17,46,48,53,61};
			badInx = new int[]{82,100,115,122,139};
			
			break;
			
		case 404:
			goodInx  = new int[]{5,12,59,70};
			badInx = new int[]{104,105,121};
			
			break;
			
		case 406:
			goodInx  = new int[]{54,66};
			badInx = new int[]{101,102,115};
			
			break;
			
		case 408:
			goodInx  = new int[]{7,60};
			badInx = new int[]{86,92,122,131,136};
			
			break;
			
		case 410:
			goodInx  = new int[]{57,67};
			badInx = new int[]{89,90,85,115};
			
			break;	
			
		case 501:
			goodInx  = new int[]{3,16,30,31,53,69};
			badInx = new int[]{93,94,118,124,125};
			
			break;
			
		case 503:
			goodInx  = new int[]{3,5,13,18,19,50,61};
			badInx = new int[]{103,140};
			
			break;
			
		case 505:
			goodInx  = new int[]{3,21,22,49,50,52};
			badInx = new int[]{80,81,130,141};
			
			break;
			
		case 507:
			goodInx  = new int[]{3,19,20,38,39,47,55,66};
			badInx = new int[]{95,96,106,127,132};
			
			break;
			
		case 509:
			goodInx  = new int[]{1,5,7,42,43,56,60,71};
			badInx = new int[]{87,88,131,137};
			
			break;
			
		case 511:
			goodInx  = new int[]{3,14,58,68};
			badInx = new int[]{77,78,79,91,119,120,126,130};
			
			break;
			
		case 600:
			goodInx  = new int[]{2,4,15,23,27,51,72};
			badInx = new int[]{97,98,99,138};
			
			break;
			
		case 602:
			goodInx  = new int[]{2,4,11,17,46,48,50,53,61,72};
			badInx = new int[]{82,100,115,139};
			
			break;
			
		case 604:
			goodInx  = new int[]{2,4,5,12,50,59,70};
			badInx = new int[]{104,105,121};
			
			break;
			
		case 606:
			goodInx  = new int[]{2,4,50,54,65,71};
			badInx = new int[]{101,102,115};
			
			break;
			
		case 608:
			goodInx  = new int[]{2,4,7,60,71};
			badInx = new int[]{86,92,131,132,136};
			
			break;
			
		case 610:
			goodInx  = new int[]{2,4,5,57,67};
			badInx = new int[]{89,90,85,115};
			
			break;	
			
		case 701:
			goodInx  = new int[]{16,30,32,53,69};
			badInx = new int[]{93,94,118,124,125};
			
			break;
			
		case 703:
		// 903 shares day 7's arrays for type 3 in the same way.
		case 903:
			goodInx  = new int[]{13,18,19,50,61,72};
			badInx = new int[]{103,140};
			
			break;
			
		case 705:
			goodInx  = new int[]{5,21,22,49,50,52};
			badInx = new int[]{80,81,130,141};
			
			break;
			
		case 707:
			goodInx  = new int[]{19,20,38,39,47,55,66};
			badInx = new int[]{95,96,106,127};
			
			break;
			
		case 709:
			goodInx  = new int[]{7,42,43,56,60,71};
			badInx = new int[]{87,88,107,131,137};
			
			break;
			
		case 711:
			goodInx  = new int[]{5,14,58,68};
			badInx = new int[]{77,78,79,91,119,120,126,130};
			
			break;
			
		case 800:
			goodInx  = new int[]{5,15,23,27,51,72};
			// Every day 8 case carries bad index 129, so changing that entry means touching all
			// six day 8 cases.
			badInx = new int[]{97,98,99,109,114,129,138};
			
			break;
			
		case 802:
			goodInx  = new int[]{8,11,17,46,48,50,53,61,72};
			badInx = new int[]{82,100,115,129,139};
			
			break;
			
		case 804:
			goodInx  = new int[]{12,50,59,70};
			badInx = new int[]{104,105,117,121,129};
			
			break;
			
		case 806:
			goodInx  = new int[]{5,50,54,65,71};
			badInx = new int[]{101,102,115,129};
			
			break;
			
		case 808:
			goodInx  = new int[]{7,60,71};
			badInx = new int[]{86,92,129,131,136};
			
			break;
			
		case 810:
			goodInx  = new int[]{57,67};
			badInx = new int[]{89,90,85,115,129};
			
			break;	
			
		case 901:
			goodInx  = new int[]{5,16,30,31,53,69};
			badInx = new int[]{93,94,118,124,125,132,133};
			
			break;
			
		case 905:
			goodInx  = new int[]{21,22,49,50,52};
			badInx = new int[]{80,81,130,141};
			
			break;
			
		case 907:
			goodInx  = new int[]{5,19,20,38,39,47,55,66};
			badInx = new int[]{95,96,106,127,133};
			
			break;
			
		case 911:
			goodInx  = new int[]{14,58,68};
			badInx = new int[]{77,78,79,91,110,114,119,120,126,130};
			
			break;
			
			
		}
		// Copies run in array order, and nothing here removes repeated values, so a duplicate
		// written in a table would appear twice in the result.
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
		
		// Bad descriptions are fetched first, then good ones, each from the index list in
		// insertion order, with DESC_TYPE_SHENSHA as the description type.
		ArrayList<String> tmp = util.getDescLst(bad, UtilSelectGood.DESC_TYPE_SHENSHA);
		ArrayList<String> good2 = util.getDescLst(good, UtilSelectGood.DESC_TYPE_SHENSHA);
		
		// Each description list is stored beside the index list it was built from.
		rtn.setLst2BadDesc(tmp);
		rtn.setLst2BadInx(bad);
		rtn.setLst2GoodDesc(good2);;
		rtn.setLst2GoodInx(good);
		
		return rtn;
	}

}
