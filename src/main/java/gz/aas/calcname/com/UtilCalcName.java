/*
 * Turns the two name strings of an InParmCalcName into per-character stroke counts and element
 * indexes, then derives five grid numbers from them. calcName pads a one-character name to two
 * with "N" and looks up each character through getBh. It stores the arrays, the characters and the
 * 8-words result in an OutParmCalcName and hands that object to calcNameHasNameBH. That method
 * reads the stroke arrays back, computes sky, man, earth, outside and total, and maps each
 * number's last digit to an element index with get_wx_idx. Only indexes 0 and 1 of each stroke
 * array feed the sums, so characters after the second are looked up but never counted.
 */
package gz.aas.calcname.com;

import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;

import java.util.ArrayList;
import java.util.List;

public class UtilCalcName {
	public UtilCalcName() {
	}
	//格局 地格
	private static int calcBh_Earth( int bh_lastName[] ) {
		int reperentBH = 0;
		if( bh_lastName[1] == 0 || 
				bh_lastName[1] ==  -1  ) {
			reperentBH = bh_lastName[0] + 1;
		} else			{
			reperentBH = bh_lastName[0] + bh_lastName[1];
		}
		return reperentBH;
	}
	//格局 人格
	private static  int calcBh_Man( int bh_firstName[]  , int bh_lastName[] ) {
		// The surname's last character and the given name's first, for a one- or two-character
		// surname alike.
		return bh_firstName[1] + bh_lastName[0];
	}
	//格局 天格
	private static int calcBh_Sky( int bh_firstName[]  ) {
		int reperentBH = 0;
		if( bh_firstName[0] == 0 || 
				bh_firstName[0] ==  -1  ) {
			reperentBH = bh_firstName[1] + 1;
		} else	{
			reperentBH = bh_firstName[0] + bh_firstName[1];
		}
		return reperentBH;
	}
	//格局 总格
	private static int calcBh_Total( int bh_firstName[]  , int bh_lastName[] ) {
		int reperentBH = 0;
		if( bh_firstName[0] == 0 || 
				bh_firstName[0] ==  -1  ) {
			reperentBH =   bh_firstName[1];
		} else	{
			reperentBH =  bh_firstName[0] + bh_firstName[1];
		}
		if( bh_lastName[1] == 0 || 
				bh_lastName[1] ==  -1  ) {
			reperentBH += bh_lastName[0];
		} else	{
			reperentBH +=  bh_lastName[0] + bh_lastName[1];
		}
		return reperentBH;
	}
	
	//计算姓名, 计算完成后，   OutParmCalcName 对象的数据域全都是数字
	public static OutParmCalcName calcName( InParmCalcName inObj ) {
		int bh_firstName[] ;
		int bh_lastName[] ;
		int wx_firstName[] ;
		int wx_lastName[] ;
		char firstName[] ;
		char lastName[] ;
		OutParmCalcName out = new OutParmCalcName();
		OutParm8Words out8words = Util8Words.calc8Words(inObj.getInParm8Words() );
		String temp ;
		temp =  inObj.getSFirstName();
		// 单字时补一个占位字符 "N"，保证至少两个字
		if( temp.length() == 1 ){
			temp = "N" + temp ;
		}
		firstName = temp.toCharArray();
		temp = inObj.getSLastName();
		// lastName gets its "N" after the character, so the real character stays at index 0, where
		// calcBh_Man and calcBh_Earth read it.
		if( temp.length() == 1 ){
			temp = temp + "N" ;
		}
		lastName = temp.toCharArray();
		// The same two raw lists serve both names. toIntArray copies them into new int arrays, so
		// they can be cleared safely only after both conversions are done.
		ArrayList bhList = new ArrayList();
		ArrayList wxList = new ArrayList();	
		for(  int i = 0 ; i < firstName.length ; i ++ ) {
			MetaLibItem it = getBh( firstName[i] + "");
			Integer bh ;
			Integer wx_idx ;
			if( it != null ) {
				bh = new Integer(it.getBh() );
				wx_idx = it.getWx_indx();
			} else		{
				// An unmatched character gets -1 for both its stroke count and its element index,
				// and the grid methods treat -1 like 0.
				bh = new Integer(-1 );
				wx_idx = new Integer(-1 );
			}
			bhList.add( bh );
			wxList.add(wx_idx  );
		}
		bh_firstName = toIntArray( bhList );
		wx_firstName = toIntArray( wxList );
		bhList.clear();
		wxList.clear();
		for(  int i = 0 ; i < lastName.length ; i ++ ) {
			MetaLibItem it = getBh( lastName[i] + "");
			Integer bh ;
			Integer wx_idx ;
			if( it != null  ) {
				bh = new Integer(it.getBh() );
				wx_idx = it.getWx_indx();
			} else 		{
				bh = new Integer(-1);
				wx_idx = new Integer(-1);
			}
			bhList.add( bh );
			wxList.add(  wx_idx );
		}	
		bh_lastName = toIntArray( bhList );
		wx_lastName = toIntArray( wxList );
		out.setBh_firstName( bh_firstName );
		out.setBh_lastName( bh_lastName	 );
		out.setWx_firstName( wx_firstName );
		out.setWx_lastName( wx_lastName );
		out.setFirstName( firstName );
		out.setLastName( lastName );
		out.setOutParm8Words( out8words );
		return calcNameHasNameBH( out ) ;	
	}
	
	/**
	 * Works only from the stroke arrays already on out, so it can also run on an object whose
	 * arrays were set elsewhere. It writes every grid number and element index into that same
	 * object and returns it.
	 */
	public static OutParmCalcName calcNameHasNameBH(  OutParmCalcName out ) {
		int bh_firstName[]  = out.getBh_firstName() ;
		int bh_lastName[] = out.getBh_lastName();		
				
		int sky = calcBh_Sky( bh_firstName  );
		int man = calcBh_Man( bh_firstName , bh_lastName );
		int earth = calcBh_Earth( bh_lastName );
		out.setBh_sky( sky );
		out.setBh_man( man );
		out.setBh_earth( earth );
		// The element index comes from the last digit; for example, man 13 gives 13 % 10 = 3,
		// which maps to 1.
		int sky_wx_idx = get_wx_idx( sky % 10 );
		int man_wx_idx = get_wx_idx( man % 10 );
		int earth_wx_idx = get_wx_idx( earth % 10 );
		out.setBh_earth_wx_idx(earth_wx_idx) ;
		out.setBh_man_wx_idx(man_wx_idx) ;
		out.setBh_sky_wx_idx(sky_wx_idx) ;
		// Reads sky, earth and man back from out, so the three setters above must run first. With
		// sky 9, earth 6 and man 13 the result is 2. A negative result keeps its sign under %, so
		// -16 % 10 = -6 and get_wx_idx returns -1.
		int outside = out.getBh_sky() + out.getBh_earth() - out.getBh_man();
		int outside_wx_idx = get_wx_idx( outside % 10 );
		out.setBh_outside( outside );		
		out.setBh_outside_wx_idx( outside_wx_idx );			
		int total = calcBh_Total( bh_firstName , bh_lastName );
		out.setBh_total( total );
		int total_wx_idx = get_wx_idx( total % 10 );
		out.setBh_total_wx_idx( total_wx_idx);
		return out;				
	}
	
	public static MetaLibItem getBh( String from_chinese ) {
		// Builds a fresh BhWxLib on every call and scans it in order. The first item whose findStr
		// contains the argument as a substring wins, and null means no item matched.
		BhWxLib lib = new BhWxLib();
		ArrayList libList = lib.getLibs();
		for(int i = 0 ;i < libList.size(); i++ ) {
			MetaLibItem it = (MetaLibItem)  libList.get(i) ;
			if ( it.getFindStr().contains( from_chinese) ) {
				return it;
			}			
		}
		return null;
	} 
	/**
	 * This and the four wrappers below pass their numbers straight to the matching GoodBad class
	 * and add no logic.
	 */
	public static GoodBadResult getGoodBad( int  sky ,int man, int earth  ) {
		return GoodBadSkyManEarth.getGoodBad( sky , man , earth );
	}
	public static GoodBadResult getGoodBadMan2Earth(   int man, int earth  ) {
		return GoodBadMan2Earth.getGoodBad( man  , earth );
	}
	public static GoodBadResult getGoodBadMan2Out(   int man, int out  ) {
		return GoodBadMan2Out.getGoodBad( man  , out );
	}
	public static GoodBadResult getGoodBadMan2Sky(   int man, int sky  ) {
		return GoodBadMan2Sky.getGoodBad( man  , sky );
	}
	public static GoodBadResult getGoodBadNumber(   int number   ) {
		return GoodBadNumber.getGoodBad( number  );
	}
	/**
	 * Maps last digits in pairs to 0–4: 1 and 2 give 0, 3 and 4 give 1, 5 and 6 give 2, 7 and 8
	 * give 3, 9 and 0 give 4. Any other value, such as a negative remainder, yields -1.
	 */
	private static int get_wx_idx( int mod ){
		int r = -1;
		switch( mod ) {
		case 0: case 9:
			r = 4; break;
		case 1: case 2:
			r = 0; break;
		case 3: case 4:
			r = 1; break;
		case 5: case 6:
			r = 2; break;
		case 7: case 8:
			r = 3; break;
		}
		return r;
	}
	/**
	 * Unboxes each element into a new array, so later changes to the list do not reach the result.
	 * A null element would throw NullPointerException.
	 */
	static int[] toIntArray( List<Integer>  list){
		  int[] ret = new int[list.size()];      
		  for(int i = 0;i < ret.length;i++)         
		    ret[i] = list.get(i);  
		  return ret;
		}
}
