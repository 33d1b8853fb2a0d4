/*
 * Maps a day stem (dGan) and a month branch (mZhi) to two lists of shen-sha index numbers:
 * auspicious ones and inauspicious ones, each with its description. The pair is folded into one
 * integer key, which selects a hard-coded pair of int arrays in a switch. The arrays are then
 * copied into lists, passed through UtilSelectGood.getDescLst to get descriptions, and packed into
 * an OutParmShenSha. Each call builds fresh objects, so nothing is shared between calls.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

/**
 * Holds only the static lookup below and has no fields, so it never needs an instance.
 */
public class ShenShaBasedOnDecDay {

	/**
	 * 输入日干和月支，返回 具备的吉神和凶煞
	 * @param dGan 日干
	 * @param mZhi 月支
	 * @return 吉神和凶煞的序号及描述
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int dGan,int mZhi){
		// A new result object is built on every call, so callers never share lists between
		// lookups.
		OutParmShenSha ret=new OutParmShenSha();
 
		// A new UtilSelectGood is created per call and used only for the two description lookups
		// at the end.
		UtilSelectGood util=new UtilSelectGood();
		// The index lists start empty rather than null, so an unmatched key still returns empty
		// lists.
		ArrayList<Integer> lstGoodInx=new ArrayList<Integer>();
		ArrayList<String> lstGoodInxDesc;
		ArrayList<Integer> lstBadInx=new ArrayList<Integer>();
		ArrayList<String> lstBadInxDesc;
		// Both arrays stay null unless a case matches; the null checks after the switch rely on
		// this.
		int[] goodInx=null;
		int[] badInx=null;
		 
		// The key is dGan*100+mZhi, which stays unique while mZhi is below 100. For example,
		// dGan=1 and mZhi=3 give 103, which selects eleven good indices and the bad indices
		// {87,88,122}. Only pairs where the stem and branch have the same parity appear as cases.
		// A pair such as 1 and 2 (key 102) matches nothing, so both arrays stay null.
		switch(dGan*100+mZhi) {
			// Indices are kept in the order written, not sorted. This order (for example 85 after
			// 102) is carried into the index and description lists.
			case 0:
				goodInx=new int[]{4,5,6,8,10,15,46,58};
				badInx=new int[]{101,102,85,121,125,126,136};
				break;							  
			case 2:
				goodInx=new int[]{4,10,11,17,27,53,61,67,72};
				badInx=new int[]{86,105,115,116,132};
				break;
			case 4:
				goodInx=new int[]{4,10,23};
				badInx=new int[]{102,89,90,138};
				break;
			case 6:
				goodInx=new int[]{4,10,52,59,71};
				badInx=new int[]{92,97,98,99,104,115,139};
				break;
			case 8:
				goodInx=new int[]{4,7,10,12,48,55,60,70,71};
				badInx=new int[]{100,131};
				break;
			case 10:
				goodInx=new int[]{4,10,56,65};
				badInx=new int[]{91,115,116};
				break;
			case 101:
				goodInx=new int[]{2,3,5,10,16,51};
				badInx=new int[]{77,104,79,127,137};
				break;
			case 103:
				goodInx=new int[]{2,3,10,18,30,31,49,53,61,68,72};
				badInx=new int[]{87,88,122};
				break;
			case 105:
				goodInx=new int[]{2,3,10,19,47,69};
				badInx=new int[]{95,96,103,119,120,130};
				break;
			case 107:
				goodInx=new int[]{2,3,10};
				badInx=new int[]{80,81,106,118,140};
				break;
			case 109:
				goodInx=new int[]{2,3,7,10,19,20,38,39,60,71};
				badInx=new int[]{124,131,141};
				break;
			case 111:
				goodInx=new int[]{2,3,10,13,14,21,22,42,43,57,66};
				badInx=new int[]{93,94,130};
				break;

			case 200:
				goodInx=new int[]{15,46,50,58,72};
				badInx=new int[]{101,102,85,121,125,126,133,136};
				break;
			case 202:
				goodInx=new int[]{5,1,17,27,50,53,61,67,72};
				badInx=new int[]{86,105,115};
				break;
			case 204:
				goodInx=new int[]{23,50};
				badInx=new int[]{82,89,90,138};
				break;
			case 206:
				goodInx=new int[]{52,59,71};
				badInx=new int[]{92,97,98,99,104,108,115,139};
				break;
			// Keys 208 and 808 fall through to one shared pair of arrays. Changing this pair
			// changes the result for both.
			case 208:
			case 808:
				goodInx=new int[]{7,12,48,55,60,70,71};
				badInx=new int[]{100,131};
				break;
			// Keys 210, 410 and 810 share this pair of arrays, so an edit here affects all three
			// stems.
			case 210:
			case 410:
			case 810:
				goodInx=new int[]{56,65};
				badInx=new int[]{91,115};
				break;

			case 301:
				goodInx=new int[]{16,50,51};
				badInx=new int[]{77,78,79,127,137};
				break;
			case 303:
				goodInx=new int[]{5,18,30,31,49,50,67,61,68,72};
				badInx=new int[]{87,88};
				break;
			case 305:
				goodInx=new int[]{19,47,69};
				badInx=new int[]{95,96,104,108,119,120,130};
				break;
			case 307:
				goodInx=new int[]{54};
				badInx=new int[]{80,81,106,118,132,140};
				break;
			case 309:
				goodInx=new int[]{7,19,20,38,39,60,71};
				badInx=new int[]{124,131,141};
				break;
			case 311:
				goodInx=new int[]{13,14,21,22,42,43,57,66};
				badInx=new int[]{93,94,130};
				break;
			case 400:
				goodInx=new int[]{15,46,58};
				badInx=new int[]{101,102,85,121,125,126,136};
				break;
			case 402:
				goodInx=new int[]{11,17,27,69,61,67};
				badInx=new int[]{86,105,115};
				break;
			case 404:
				goodInx=new int[]{5,23};
				badInx=new int[]{82,89,90,117,138};
				break;
			case 406:
				goodInx=new int[]{52,59};
				badInx=new int[]{92,97,98,99,104,115,139};
				break;
			case 408:
				goodInx=new int[]{7,12,48,55,60,70};
				badInx=new int[]{100,131};
				break;
			case 501:
				goodInx=new int[]{16,50,51};
				badInx=new int[]{77,78,79,127,129,137};
				break;
			case 503:
				goodInx=new int[]{5,18,30,31,49,50,53,61,68};
				badInx=new int[]{87,88,129};
				break;
			case 505:
				goodInx=new int[]{19,47,69};
				badInx=new int[]{95,96,103,119,120,129,130};
				break;
			case 507:
				goodInx=new int[]{54};
				badInx=new int[]{80,81,106,118,129,132,140};
				break;
			case 509:
				goodInx=new int[]{5,7,19,20,38,39,60,71};
				badInx=new int[]{124,129,131,141};
				break;
			case 511:
				goodInx=new int[]{13,14,21,22,42,43,57,66};
				badInx=new int[]{93,94,129,130};
				break;
			case 600:
				goodInx=new int[7];
				goodInx[1]=1;
				goodInx[2]=15;
				goodInx[3]=46;
				goodInx[4]=50;
				goodInx[5]=58;
				goodInx[6]=72;
				badInx=new int[]{101,102,85,121,125,126,136};
				break;
			case 602:
				goodInx=new int[10];
				goodInx[1]=1;
				goodInx[2]=11;
				goodInx[3]=17;
				goodInx[4]=27;
				goodInx[5]=50;
				goodInx[6]=53;
				goodInx[7]=61;
				goodInx[8]=67;
				goodInx[9]=72;
				badInx=new int[]{86,105,115};
				break;	
			case 604:
				goodInx=new int[5];
				goodInx[1]=1;
				goodInx[2]=5;
				goodInx[3]=23;
				goodInx[4]=50;
				badInx=new int[]{82,89,90,138};
				break;
			case 606:
				goodInx=new int[5];
				goodInx[1]=1;
				goodInx[2]=52;
				goodInx[3]=59;
				goodInx[4]=71;
				badInx=new int[]{92,97,98,99,104,115,139};
				break;
			case 608:
				goodInx=new int[9];
				goodInx[1]=1;
				goodInx[2]=7;
				goodInx[3]=12;
				goodInx[4]=48;
				goodInx[5]=55;
				goodInx[6]=60;
				goodInx[7]=70;
				goodInx[8]=71;
				badInx=new int[]{100,131,132};
				break;
			case 610:
				goodInx=new int[5];
				goodInx[1]=1;
				goodInx[2]=5;
				goodInx[3]=56;
				goodInx[4]=65;
				badInx=new int[]{91,115};
				break;					
			case 701:
				goodInx=new int[]{9,16,50,51};
				badInx=new int[]{77,78,79,127,137};
				break;
			case 703:
				goodInx=new int[]{9,18,30,31,49,50,53,61,68,72};
				badInx=new int[]{87,88};
				break;
			case 705:
				goodInx=new int[]{5,9,19,47,69};
				badInx=new int[]{95,96,103,119,120,130};
				break;
			case 707:
				goodInx=new int[]{9,54};
				badInx=new int[]{80,81,106,118,140};
				break;
			case 709:
				goodInx=new int[]{7,9,19,20,38,39,60,71};
				badInx=new int[]{107,124,131,141};
				break;
			case 711:
				goodInx=new int[]{5,9,13,14,21,22,42,43,57,66};
				badInx=new int[]{93,94,130};
				break;
			case 800:
				goodInx=new int[]{5,15,46,58};
				badInx=new int[]{101,102,85,109,114,121,125,126,136};
				break;
			case 802:
				goodInx=new int[]{11,17,27,69,61,67,72};
				badInx=new int[]{86,105,115};
				break;
			case 804:
				goodInx=new int[]{23};
				badInx=new int[]{82,89,90,138};
				break;
			case 806:
				goodInx=new int[]{5,52,59,71};
				badInx=new int[]{92,97,98,99,104,115,139};
				break;
				

			case 901:
				goodInx=new int[]{5,16,51};
				badInx=new int[]{77,78,79,127,132,133,137};
				break;
			case 903:
				goodInx=new int[]{18,30,31,49,53,61,68,72};
				badInx=new int[]{87,88};
				break;
			case 905:
				goodInx=new int[]{19,13,47,69};
				badInx=new int[]{95,96,103,119,120,130};
				break;
			case 907:
				goodInx=new int[]{5,54};
				badInx=new int[]{80,81,106,118,133,140};
				break;
			case 909:
				goodInx=new int[]{7,19,20,38,39,60,71};
				badInx=new int[]{122,124,131,141};
				break;
			case 911:
				goodInx=new int[]{13,14,21,22,42,43,57,66};
				badInx=new int[]{93,94,110,114,130};
				break;
		}
		// Each array element is boxed into the matching list in array order. A null array adds
		// nothing.
		if(goodInx!=null)
			for(int i=0;i<goodInx.length;i++)
				lstGoodInx.add(new Integer(goodInx[i]));
		if(badInx!=null)
			for(int i=0;i<badInx.length;i++)
				lstBadInx.add(new Integer(badInx[i]));
		 
		// The bad indices are turned into descriptions before the good ones, both with the
		// shen-sha description type. Each description list is built from the index list it is
		// paired with below.
		lstBadInxDesc=util.getDescLst(lstBadInx,UtilSelectGood.DESC_TYPE_SHENSHA);
		lstGoodInxDesc=util.getDescLst(lstGoodInx,UtilSelectGood.DESC_TYPE_SHENSHA);
		
		// The result carries four lists: the bad descriptions, the bad indices, the good
		// descriptions and the good indices.
		ret.setLst2BadDesc(lstBadInxDesc);
		ret.setLst2BadInx(lstBadInx);
		ret.setLst2GoodDesc(lstGoodInxDesc);
		ret.setLst2GoodInx(lstGoodInx);
	 
		return ret;
	}
	
}
