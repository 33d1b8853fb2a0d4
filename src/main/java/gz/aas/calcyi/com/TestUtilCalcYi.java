/*
 * Console driver that runs UtilCalcYi.calcYi with InputNumber1 and InputNumber2 each going from 0
 * to 9 and hour_zhi fixed at 1, 100 runs in all. It prints the inputs of each run and then the
 * three yao strings of the result.
 */
package gz.aas.calcyi.com;

public class TestUtilCalcYi {
	public static void main(String[] args) {
		InParmCalcYi inParmCalcYiObj = new InParmCalcYi(); 
		OutParmCalcYi outParmCalcYiObj = new OutParmCalcYi(); 
		for( int i = 0;i < 10;i ++) {
			inParmCalcYiObj.setInputNumber1(i);
			for(int j = 0  ; j < 10 ; j ++) {
				inParmCalcYiObj.setInputNumber2(j);
				inParmCalcYiObj.setHour_zhi(1);
				// A single input object is reused and changed on every run. This print reads only
				// the inputs, so the previous result passed alongside is ignored.
				printOutParm( inParmCalcYiObj  , outParmCalcYiObj  ,true );
				outParmCalcYiObj = UtilCalcYi.calcYi(  inParmCalcYiObj); 
				printOutParm( inParmCalcYiObj  , outParmCalcYiObj  ,false );
			}
		}		
	}	
  /**
   * is_input chooses which half to print; when it is true, outObj is not read at all.
   */
  public static void  printOutParm( InParmCalcYi inObj , OutParmCalcYi outObj , boolean is_input ){
	  if( is_input ) {
		  System.out.println( "--- Input [number 1, number 2, HourZhi] = ["+
				  inObj.getInputNumber1() + "," +
				  inObj.getInputNumber2() + "," +
				  inObj.getHour_zhi() + "]"
				  ) ;
	  }else   	{
		  System.out.println( " BenGua:" + outObj.getYao_ben_gua_str() ) ; 
		  System.out.println( "  HuGua:" + outObj.getYao_hu_gua_str()  );
		  System.out.println( "BianGua:" +outObj.getYao_bian_gua_str());  
	  }
	  
  }
}
