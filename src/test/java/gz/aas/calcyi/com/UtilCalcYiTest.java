package gz.aas.calcyi.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilCalcYiTest {
    /** Six thrown lines, one of them moving: 本卦 雷天大壮 turns into 之卦 地天泰. */
    @Test
    public void sixLinesWithAMovingLineGiveTheBenAndBianGua() {
        InParmCalcYi in = new InParmCalcYi();
        in.setCalc_Method(UtilCalcYi.QG_6Y);
        in.setInputYao1(UtilCalcYi.V6Y_YANG);
        in.setInputYao2(UtilCalcYi.V6Y_YANG);
        in.setInputYao3(UtilCalcYi.V6Y_YANG);
        in.setInputYao4(UtilCalcYi.V6Y_YANG_YIN);
        in.setInputYao5(UtilCalcYi.V6Y_YIN);
        in.setInputYao6(UtilCalcYi.V6Y_YIN);
        OutParmCalcYi out = UtilCalcYi.calcYi(in);
        assertEquals("111100", out.getYao_ben_gua_str());
        assertEquals("111000", out.getYao_bian_gua_str());
        assertEquals("震", out.getUp_ben_gua_str());
        assertEquals("坤", out.getUp_bian_gua_str());
        assertTrue(out.isIs_yong_up());
        assertEquals("111110", out.getYao_hu_gua_str());
        System.out.println(out.getBen_gua_64_desc_str() + " -> " + out.getBian_gua_64_desc_str());
    }
}
