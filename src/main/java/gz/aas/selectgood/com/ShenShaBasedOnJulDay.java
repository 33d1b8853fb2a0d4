/*
 * Looks up two lists of numeric indices for a pair of ints, dizhiNum0 and dizhiNum1, using two
 * switch tables on the same combined key. It has the same shape as ShenShaBasedOnJanDay: good
 * indices first, then bad, boxing, a getDescLst call per list, and four setters on an
 * OutParmShenSha. Only the row contents differ. Each call is independent and keeps no state.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

public class ShenShaBasedOnJulDay {
	/**
	 * The good and bad switches each cover the 60 keys with dizhiNum0 from 0 to 9 and dizhiNum1
	 * from 0 to 11, both even or both odd. A mismatched pair such as (2, 3) matches no case, so
	 * both index lists stay empty.
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int dizhiNum0 , int dizhiNum1) {
		OutParmShenSha outparm = new OutParmShenSha();  
		// A fresh helper is made per call, and it is needed only for the description lookup at the
		// end.
		UtilSelectGood util = new UtilSelectGood();
//下面是获取吉神
		ArrayList<Integer> badInx = new ArrayList<Integer>();
		// The description lists created here are later replaced by the results of getDescLst, not
		// filled in place.
		ArrayList<String> badDesc = new ArrayList<String>();
		ArrayList<Integer> goodInx = new ArrayList<Integer>();
		ArrayList<String> goodDesc = new ArrayList<String>();
		
		// A null array means the key had no case in that switch, and the loops below are guarded
		// against it.
		int[] badShenshaVal = null;
		int[] goodShenshaVal = null;
		// 查表键：dizhiNum0*100 + dizhiNum1
		switch (dizhiNum1 +100*dizhiNum0) {   
	        // Worked case: (3, 5) gives key 305, which produces good indices 3, 46, 48, 51, 68 and
	        // bad indices 86, 122, 130. Keys collide once dizhiNum1 leaves 0 to 99; for example,
	        // (1, 205) also gives 305.
	        case 0:  
	        	goodShenshaVal = new int[] {5,11,18,19,20,55,65};  
	            break;  
	        case 2:
	        	goodShenshaVal = new int[] {21,22,56,59,61,72}; 
	            break;   
	        case 4:
	        	goodShenshaVal = new int[] {7,19,38,39,58,67}; 
	            break;   
	        case 6:
	        	goodShenshaVal = new int[] {23,42,43,50,53,71}; 
	            break;    
	        case 8:
	        	// Rows are copied in written order, so 14 comes before 7 in this list.
	        	goodShenshaVal = new int[] {14,7,50,60,71}; 
	            break; 
	        case 10:
	        	goodShenshaVal = new int[] {7,12,16,30,31,47,52,70}; 
	            break; 
	        case 101:
	        	goodShenshaVal = new int[] {5,7,66}; 
	            break; 
	        case 103:
	        	goodShenshaVal = new int[] {57,61,72}; 
	            break; 
	        case 105:
	        	goodShenshaVal = new int[] {46,48,50,51,68}; 
	            break; 
	        case 107:
	        	goodShenshaVal = new int[] {7,50,53,69}; 
	            break; 
	        case 109:
	        	goodShenshaVal = new int[] {13,15,27,50,60,71}; 
	            break; 
	        case 111:
	        // Keys 111 and 511 share this row, so (1, 11) and (5, 11) both get 17 and 54.
	        case 511:
	        	goodShenshaVal = new int[] {17,54}; 
	            break; 
	        case 200:
	        	// Index 4 begins every good row whose dizhiNum0 is 2 (keys 200 to 210).
	        	goodShenshaVal = new int[] {4,11,18,19,20,55,65,72}; 
	            break;  
	        case 202:  
	        	goodShenshaVal = new int[] {4,5,21,22,56,59,61,72}; 
	            break;   
	        case 204:  
	        	goodShenshaVal = new int[] {4,7,19,38,39,58,67}; 
	            break;   
	        case 206:
	        	goodShenshaVal = new int[] {4,23,42,43,53,71}; 
	            break;    
	        case 208:
	        	goodShenshaVal = new int[] {4,14,7,60,71}; 
	            break; 
	        case 210:
	        	goodShenshaVal = new int[] {4,7,12,16,30,31,47,52,70}; 
	            break; 
	        case 301:
	        	// Index 3 begins every good row whose dizhiNum0 is 3.
	        	goodShenshaVal = new int[] {3,7,66}; 
	            break; 
	        case 303:
	        	goodShenshaVal = new int[] {3,5,57,61,72}; 
	            break; 
	        case 305:
	        	goodShenshaVal = new int[] {3,46,48,51,68}; 
	            break; 
	        case 307:
	        	goodShenshaVal = new int[] {3,7,53,69}; 
	            break; 
	        case 309:
	        	goodShenshaVal = new int[] {3,13,15,27,60,71}; 
	            break; 
	        case 311:
	        	goodShenshaVal = new int[] {3,17,54}; 
	            break; 
	        case 400:
	        	// Index 2 begins every good row whose dizhiNum0 is 4.
	        	goodShenshaVal = new int[] {2,11,18,19,20,55,65}; 
	            break;  
	        case 402:  
	        	goodShenshaVal = new int[] {2,21,22,56,59,61}; 
	            break;   
	        case 404:  
	        	goodShenshaVal = new int[] {2,5,7,19,38,39,58}; 
	            break;   
	        case 406:
	        	goodShenshaVal = new int[] {2,23,42,43,50,53}; 
	            break;    
	        case 408:
	        	goodShenshaVal = new int[] {2,6,14,49,50,60}; 
	            break; 
	        case 410:
	        	goodShenshaVal = new int[] {2,7,12,16,30,31,47,52,70}; 
	            break; 
	        case 501:
	        	goodShenshaVal = new int[] {7,66}; 
	            break; 
	        case 503:
	        	goodShenshaVal = new int[] {5,57,61}; 
	            break; 
	        case 505:
	        	goodShenshaVal = new int[] {8,46,48,51,68}; 
	            break; 
	        case 507:
	        	goodShenshaVal = new int[] {7,53,69}; 
	            break; 
	        case 509:
	        	goodShenshaVal = new int[] {5,13,15,27,60,71}; 
	            break; 
	        // Case 711 is written among the 5xx rows but matches only key 711. A case's position
	        // inside a switch has no effect on which key it serves.
	        case 711:
	        	goodShenshaVal = new int[] {5,17,54}; 
	            break; 
	        case 600:
	        	goodShenshaVal = new int[] {11,18,19,20,55,65,72}; 
	            break;  
	        case 602:  
	        	goodShenshaVal = new int[] {21,22,56,59,61,72}; 
	            break;   
	        case 604:  
	        	goodShenshaVal = new int[] {5,7,19,38,39,58,67}; 
	            break;   
	        case 606:
	        	goodShenshaVal = new int[] {23,42,43,53,71}; 
	            break;    
	        case 608:
	        	goodShenshaVal = new int[] {14,7,60,71}; 
	            break; 
	        case 610:
	        	goodShenshaVal = new int[] {5,7,12,16,30,31,47,52,70}; 
	            break; 
	        case 701:
	        	goodShenshaVal = new int[] {7,66}; 
	            break; 
	        case 703:
	        	goodShenshaVal = new int[] {57,61,72}; 
	            break; 
	        case 705:
	        	goodShenshaVal = new int[] {5,46,48,51,68}; 
	            break; 
	        case 707:
	        	goodShenshaVal = new int[] {7,53,69}; 
	            break; 
	        case 709:
	        	goodShenshaVal = new int[] {13,15,27,60,71}; 
	            break; 
	        case 800:
	        	// Indices 1, 9 and 10 appear in every good row whose dizhiNum0 is 8.
	        	goodShenshaVal = new int[] {1,5,9,10,11,18,19,20,55,65,72}; 
	            break;  
	        case 802:  
	        	goodShenshaVal = new int[] {1,9,10,21,22,56,59,61,72}; 
	            break;   
	        case 804:  
	        	goodShenshaVal = new int[] {1,7,9,10,19,38,39,58,67}; 
	            break;   
	        case 806:
	        	goodShenshaVal = new int[] {1,5,9,10,23,42,43,50,53,71}; 
	            break;    
	        case 808:
	        	goodShenshaVal = new int[] {1,9,10,14,49,50,61,71}; 
	            break; 
	        case 810:
	        	goodShenshaVal = new int[] {1,7,9,10,12,16,30,31,47,52,70}; 
	            break; 
	        case 901: 
	        	// Indices 0 and 10 appear in every good row whose dizhiNum0 is 9.
	        	goodShenshaVal = new int[] {0,5,7,10,66}; 
	            break; 
	        case 903:
	        	goodShenshaVal = new int[] {0,10,57,61,72}; 
	            break; 
	        case 905:
	        	goodShenshaVal = new int[] {0,10,46,48,50,51,68}; 
	            break; 
	        case 907:
	        	goodShenshaVal = new int[] {0,5,7,10,50,53,69}; 
	            break; 
	        case 909:
	        	goodShenshaVal = new int[] {0,10,13,15,27,50,60,71}; 
	            break; 
	        case 911:
	        	goodShenshaVal = new int[] {0,10,17,54}; 
	            break; 
	    }
		// Only here are good indices copied, so a key without a good row leaves goodInx empty.
		if ( goodShenshaVal != null ) {
			for ( int i=0; i<goodShenshaVal.length ; i++ ) {
				// Array order is kept, with no sorting or removal of duplicates.
				goodInx.add(new Integer(goodShenshaVal[i]));
			}
		}
//下面是获取凶神
		switch (dizhiNum1 +100*dizhiNum0) {   
        // Bad values here run from 77 to 141 and good values from 0 to 72, so the two lists never
        // share an index. Index 103 appears in every bad row whose dizhiNum1 is 0 (keys 0, 200,
        // 400, 600, 800).
        case 0:  
        	badShenshaVal = new int[] {103};  
            break;  
        case 2:
        	badShenshaVal = new int[] {80,81,91,108,132,136};  
            break;   
        case 4:
        	badShenshaVal = new int[] {93,94,106,124,126};  
            break;   
        case 6:
        	badShenshaVal = new int[] {87,88,138};  
            break;    
        case 8:
        	badShenshaVal = new int[] {77,78,79,131,139};  
            break; 
        case 10:
        	// Index 84 appears only in the bad rows whose dizhiNum1 is 10, and here it follows 95
        	// and 96 in the list.
        	badShenshaVal = new int[] {95,96,84,118};
            break; 
        case 101:
        	badShenshaVal = new int[] {104,125};  
            break; 
        case 103:
        	badShenshaVal = new int[] {101,102,108,115,121,137};
            break; 
        case 105:
        	badShenshaVal = new int[] {86,130};  
            break; 
        case 107:
        	badShenshaVal = new int[] {89,90,85,105,115};  
            break; 
        case 109:
        	badShenshaVal = new int[] {97,98,99,119,120,127,131,140};  
            break; 
        case 200:
        	badShenshaVal = new int[] {103,133};  
            break;  
        case 202:  
        	badShenshaVal = new int[] {80,81,91,136};  
            break;   
        case 204:  
        	badShenshaVal = new int[] {93,94,106,124,126};  
            break;   
        case 206:
        	badShenshaVal = new int[] {87,88,138};  
            break;    
        case 208:
        	badShenshaVal = new int[] {77,78,79,131,139};  
            break; 
        case 210:
        	badShenshaVal = new int[] {95,96,84,118};  
            break; 
        case 301:
        	badShenshaVal = new int[] {104,125};  
            break; 
        case 303:
        	badShenshaVal = new int[] {101,102,115,121,137};
            break; 
        case 305:
        	badShenshaVal = new int[] {86,122,130};  
            break; 
        case 307:
        	// Key 307 adds 116 and 132 to the indices that keys 107 and 707 hold.
        	badShenshaVal = new int[] {89,90,85,105,115,116,132};
            break; 
        case 309:
        	badShenshaVal = new int[] {97,98,99,119,120,127,131,140};
            break; 
        case 311:
        	badShenshaVal = new int[] {82,92,100,115,116,122,130,141};
            break; 
        case 400:
        	badShenshaVal = new int[] {103};  
            break;  
        case 402:  
        	badShenshaVal = new int[] {80,81,91,136};  
            break;   
        case 404:  
        	badShenshaVal = new int[] {93,94,106,124,126};  
            break;   
        case 406:
        	badShenshaVal = new int[] {87,88,107,138};  
            break;    
        case 408:
        	badShenshaVal = new int[] {77,78,79,131,139};  
            break; 
        case 410:
        	badShenshaVal = new int[] {95,96,84,118};  
            break; 
        case 501:
        	badShenshaVal = new int[] {104,125};  
            break; 
        case 503:
        	badShenshaVal = new int[] {101,102,115,121,137};  
            break; 
        case 505:
        	badShenshaVal = new int[] {86,130};  
        	 break;
        case 507:
        	badShenshaVal = new int[] {89,90,85,105,115,132};
            break; 
        case 509:
        	badShenshaVal = new int[] {97,98,99,119,120,127,131,140};
            break; 
        case 111:
        // Keys 111 and 511 share this bad row, as they share a good row.
        case 511:
        	badShenshaVal = new int[] {82,92,100,115,130,141};
            break; 
        case 600:
        	// Index 129 appears in every bad row whose dizhiNum0 is 6 (keys 600 to 610) and in no
        	// other bad row here.
        	badShenshaVal = new int[] {103,109,113,129};  
            break;  
        case 602:  
        	badShenshaVal = new int[] {80,81,91,129,136};  
            break;    
        case 604:
        	badShenshaVal = new int[] {93,94,106,124,126,129};  
            break;    
        case 606:
        	badShenshaVal = new int[] {87,88,129,138};  
            break; 
        case 608:
        	badShenshaVal = new int[] {77,78,79,129,131,132,139};  
            break; 
        case 610:
        	badShenshaVal = new int[] {95,96,84,118,129};  
            break; 
        case 701:
        	badShenshaVal = new int[] {104,117,125};  
            break; 
        case 703:
        	badShenshaVal = new int[] {101,102,115,121,137};
            break; 
        case 705:
        	badShenshaVal = new int[] {86,130};  
            break; 
        case 707:
        	badShenshaVal = new int[] {89,90,85,105,115};  
            break; 
        case 709:
        	badShenshaVal = new int[] {97,98,99,119,120,127,131,140};  
            break; 
        case 711:
        	 // Key 711 has its own bad row: the indices of the shared 111/511 row plus 110 and
        	 // 113.
        	 badShenshaVal = new int[] {82,92,100,110,113,115,130,141};  
            break; 
        case 800:
        	badShenshaVal = new int[] {103};  
            break;  
        case 802:  
        	badShenshaVal = new int[] {80,81,91,136};  
            break;   
        case 804:  
        	badShenshaVal = new int[] {93,94,106,124,126};  
            break;   
        case 806:
        	badShenshaVal = new int[] {87,88,138};  
            break;    
        case 808:
        	badShenshaVal = new int[] {77,78,79,131,139};  
            break; 
        case 810:
        	badShenshaVal = new int[] {95,96,84,118};  
            break; 
        case 901: 
        	badShenshaVal = new int[] {104,125,132,133};  
            break; 
        case 903:
        	badShenshaVal = new int[] {101,102,115,121,137};
            break; 
        case 905:
        	badShenshaVal = new int[] {86,130};  
            break; 
        case 907:
        	badShenshaVal = new int[] {89,90,85,105,115,133};  
            break; 
        case 909:
        	badShenshaVal = new int[] {97,98,99,119,120,127,131,140};  
            break; 
        case 911:
       	 	badShenshaVal = new int[] {82,92,100,115,130,141}; ;
            break; 
    }
		// A key missing from the bad switch yields an empty badInx, mirroring the good side.
		if ( badShenshaVal != null ) {
			for ( int i=0; i<badShenshaVal.length ; i++ ) {
				badInx.add(new Integer(badShenshaVal[i]));
			}
		}
		
		// Each index list is passed to getDescLst with the same type constant, and the returned
		// list replaces the empty one declared at the top.
		badDesc = util.getDescLst(badInx, UtilSelectGood.DESC_TYPE_SHENSHA);
		goodDesc = util.getDescLst(goodInx, UtilSelectGood.DESC_TYPE_SHENSHA);
		// Each index list is stored next to the description list made from it, so Lst2BadInx pairs
		// with Lst2BadDesc and Lst2GoodInx with Lst2GoodDesc.
		outparm.setLst2BadDesc(badDesc);
		outparm.setLst2BadInx(badInx);
		outparm.setLst2GoodDesc(goodDesc);
		outparm.setLst2GoodInx(goodInx);
		// Neither index list is null on return. For an unmatched key both are empty.
		return outparm;
	}
}
