/*
 * A console program that prints the 24 solar-term dates and times for one year by calling
 * SolarTerm.calcJieQi once for each term index. After each call it reads the result back through
 * SolarTerm's static getters, so each read has to follow its own calcJieQi call. main runs only
 * this printout; test_double and test_sin print fixed arithmetic and trigonometry samples.
 */
package gz.aas.calcbase.com;

/**
 * 
 * 测试程序
 *
 */
public class TestSolarTerm {

	public static void main(String[] args) {
		test_calcJieQi();
	}
	
	
	public static void test_calcJieQi(){
		 // The bound x < 1 runs the loop once, so k is 2012; raising the bound adds 2013, 2014 and
		 // so on.
		 for ( int x = 0; x < 1; x++){
		        int k = x + 2012;
		        System.out.println ( "***** " + k +  "年24节气数据 *****");
		        // n runs from 0 to 23, and the same index selects the label from
		        // SolarTerm.section.
		        for ( int n = 0; n < 24; n++)
		        {
		        	SolarTerm.calcJieQi (k, n);
		        	
		        	int y=SolarTerm.getY();
		        	int m=SolarTerm.getM();
		        	int d=SolarTerm.getD();
		        	int h=SolarTerm.geth();
		        	int min=SolarTerm.getm();
		        	int s=SolarTerm.gets();
		            System.out.println( SolarTerm.section[n]+" --> " + y + "." + m + "." + d + " - " + h + ":"+ min + ":" + s ); 
		        }
		        System.out.println(" ******************* ");
		    }
	}
	
	public static void test_double(){
		double cv_real=2;
		double cv_test_ms=4;
		double cv_value=-0.000051;  
		System.out.println(" ---- test_double -----");
		// 1/2.0 prints 0.5, and 1/4.0 on the next line prints 0.25.
		System.out.println("[test_double] 1/2.0 : "+1/cv_real);
		System.out.println("[test_double] 1/4:"+1/cv_test_ms);
		System.out.println("[test_double] e_value is:"+cv_value);
	}
	
	public static void test_sin(){

		// π/6 and π/3 in radians
		double sin_value=Math.sin(0.5235987755982988);
		double cos_value=Math.cos(1.0471975511965976);
		System.out.println(" ---- test_sin -----");
		System.out.println("[test_sin] sin 30':"+sin_value);
		System.out.println("[test_sin] cos 60':"+cos_value);
	}

}
