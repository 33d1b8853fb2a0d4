/*
 * Renders a chart already computed and held in an OutParm8Words, read from the launching intent,
 * into the calc8wordsxipan layout. loadData runs the fillers in turn. The four pillar columns
 * (year, month, day, hour) get stems, branches, 10Shen stars, hidden-stem minor stars, na yin,
 * nothing stars and chang sheng. Then fillBLInfo shows the big-luck period holding the current
 * age, and fillLNInfo shows the previous, current and next flowing years. Both of those read
 * now_year, so initMain must set it before loadData, and after filling, the whole scroll view is
 * made invisible on about half of launches.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;

import java.util.Calendar;
import java.util.List;

/** 8words xi pan tab view */
public class Calc8WordsXiPan extends Activity implements View.OnClickListener{
    /**
     * Created in initMain and used only by onCreateOptionsMenu, so the options menu relies on
     * onCreate having already run.
     */
    private MenuInflater mi; 
    private ScrollView xipanInfo;  //8words result
    /**
     * Calendar year read once in initMain and not refreshed afterwards; both luck fillers derive
     * the age as now_year minus the bean's birth year.
     */
    private int now_year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMain();
    }
    /**
     * fill DaYun info
     * @param out_bean  the calc 8words result.
     */
    private void fillBLInfo(OutParm8Words out_bean){
        // Picks the ten-year big-luck period that holds the current age and fills its row. Every
        // big-luck list from the bean is read at position i_inx-1, so each list must hold at least
        // i_inx entries, or List.get throws IndexOutOfBoundsException.
        int iAfterBornYears = out_bean.getAfterBorn_years();
        int iBirthYear = out_bean.getN_year();
        int iDayGanUp =out_bean.getIDayColUp();
        // The loop ends at the first i_inx for which the age is no larger than iAfterBornYears +
        // i_inx*10. Example: birth 1990, now 2024 (age 34), iAfterBornYears 3: 34 exceeds 3, 13,
        // 23 and 33 and stops at 43, so i_inx is 4 and the period starting at age 33 is shown.
        int i_inx = 0;
        //loop find the i_inx
        while((now_year - iBirthYear) > (iAfterBornYears + i_inx*10)){
            i_inx ++;
        }
        // An age not past iAfterBornYears leaves i_inx at 0; clamping to 1 shows the first period
        // instead of reading position -1 of the lists.
        if (i_inx<1) i_inx = 1;
        Log.d("CALC8WORDS", "[fillBLInfo] i_inx is " + i_inx);

        TextView txt_bl_yrs_obj=(TextView)findViewById(R.id.txt_xp_biglucky_yrs);
        TextView txt_bl_g_obj=(TextView)findViewById(R.id.txt_xp_biglucky_gan);
        TextView txt_bl_z_obj=(TextView)findViewById(R.id.txt_xp_lucky_zhi);
        TextView txt_bl_c_s_obj=(TextView)findViewById(R.id.txt_xp_biglucky_cs);
        TextView txt_bl_no_obj=(TextView)findViewById(R.id.txt_xp_biglucky_no);
        TextView txt_bl_ny_obj=(TextView)findViewById(R.id.txt_xp_lucky_ny);
        TextView txt_bl_10ShenMstar_obj=(TextView)findViewById(R.id.txt_biglucky_mstar);
        TextView txt_bl_10ShenMinor_obj=(TextView)findViewById(R.id.txt_biglucky_2star);

        //Show big_lucky star 
        List<String> str_10ShenW = out_bean.getLst8BigLucky10Shen();
        // Position i_inx-1 selects the same period in every big-luck list read in this method, so
        // the lists must be aligned by period.
        txt_bl_10ShenMstar_obj.setText(str_10ShenW.get(i_inx-1));
        
        //show big_lucky years
        txt_bl_yrs_obj.setText(makeYearsInfo4bigLucky(iAfterBornYears, i_inx, iBirthYear));
        //show big_lucky Tian gan 
        txt_bl_g_obj.setText((String) out_bean.getLst8BigLuckyUpDesc().get(i_inx-1));
        //show big_lucky di zhi
        txt_bl_z_obj.setText((String) out_bean.getLst8BigLuckyDownDesc().get(i_inx-1));
        //show big_lucky changs heng
        txt_bl_c_s_obj.setText(Util8Words.getChangSheng( iDayGanUp, (Integer)out_bean.getLst8BigLuckyDownInx().get(i_inx-1)));

        // Stem and branch indexes of the chosen period, reused below for the minor star, nothing
        // star and na yin cells.
        int i_bl_gan= (Integer)out_bean.getLst8BigLuckyUpInx().get(i_inx-1);
        int i_bl_zhi= (Integer)out_bean.getLst8BigLuckyDownInx().get(i_inx-1);
        Log.d("CALC8WORDS", "[fillBLInfo] i_bl_gan: "+ i_bl_gan
                    + "; i_bl_zhi:" + i_bl_zhi );

        //show big_lucky minor star
        List<Integer> icol_mid_inx = Util8Words.getHidenStemInBranch(i_bl_zhi);
        // The period's branch is expanded to its hidden stems, each becomes a 10Shen label
        // measured against the day stem, and getMinorStar joins them one per line.
        List<String> i_10Shen = Util8Words.get10ShenForBranch(icol_mid_inx,iDayGanUp);
        String strGanHidenStar = getMinorStar(i_10Shen);
        txt_bl_10ShenMinor_obj.setText(strGanHidenStar);

        //show big_lucky nothing
        txt_bl_no_obj.setText(Util8Words.getNothingStar(i_bl_gan,i_bl_zhi));

        //show big_lucky NA yin
        txt_bl_ny_obj.setText(Util8Words.getWX_nayin(i_bl_zhi,i_bl_gan));
    }

    /**
     * fill Chang sheng information
     * @param out_bean  the calc 8words result.
     */
    private void fillCSInfo(OutParm8Words out_bean){
        // Every pillar's branch index is paired with the same day-stem index, so the day stem is
        // the reference for all four chang sheng cells.
        TextView txt_y_cs_obj=(TextView)findViewById(R.id.txt_xp_year_cs);
        TextView txt_m_cs_obj=(TextView)findViewById(R.id.txt_xp_month_cs);
        TextView txt_d_cs_obj=(TextView)findViewById(R.id.txt_xp_day_cs);
        TextView txt_h_cs_obj=(TextView)findViewById(R.id.txt_xp_hour_cs);
        txt_y_cs_obj.setText(Util8Words.getChangSheng(out_bean.getIDayColUp(),out_bean.getIYearColDown()));
        txt_m_cs_obj.setText(Util8Words.getChangSheng(out_bean.getIDayColUp(),out_bean.getIMonthColDown()));
        txt_d_cs_obj.setText(Util8Words.getChangSheng(out_bean.getIDayColUp(),out_bean.getIDayColDown()));
        txt_h_cs_obj.setText(Util8Words.getChangSheng(out_bean.getIDayColUp(),out_bean.getIHourColDown()));
    }

    /**
     * fill tian gan information
     * @param out_bean  the calc 8words result.
     */
    private void fillInGanInfo(OutParm8Words out_bean){
        // Copies the four stem strings the bean already holds; nothing is computed here.
        TextView txt_yg_obj=(TextView)findViewById(R.id.txt_xp_year_gan);
        TextView txt_mg_obj=(TextView)findViewById(R.id.txt_xp_month_gan);
        TextView txt_dg_obj=(TextView)findViewById(R.id.txt_xp_day_gan);
        TextView txt_hg_obj=(TextView)findViewById(R.id.txt_xp_hour_gan);
        txt_yg_obj.setText(out_bean.getYearColUp());
        txt_mg_obj.setText(out_bean.getMonthColUp());
        txt_dg_obj.setText(out_bean.getDayColUp());
        txt_hg_obj.setText(out_bean.getHourColUp());
    }

    /**
     * fill di zhi information
     * @param out_bean  the calc 8words result.
     */
    private void fillInZhiInfo(OutParm8Words out_bean){
        // Same pattern as fillInGanInfo, applied to the four branch strings.
        TextView txt_yz_obj=(TextView)findViewById(R.id.txt_xp_year_zhi);
        TextView txt_mz_obj=(TextView)findViewById(R.id.txt_xp_month_zhi);
        TextView txt_dz_obj=(TextView)findViewById(R.id.txt_xp_day_zhi);
        TextView txt_hz_obj=(TextView)findViewById(R.id.txt_xp_hour_zhi);
        txt_yz_obj.setText(out_bean.getYearColDown());
        txt_mz_obj.setText(out_bean.getMonthColDown());
        txt_dz_obj.setText(out_bean.getDayColDown());
        txt_hz_obj.setText(out_bean.getHourColDown());
    }

    /**
     * fill ten star information
     * @param bean  the calc 8words result.
     */
    private void fillInMasterStarInfo(OutParm8Words bean){
        // The 10Shen strings arrive precomputed in the bean, one per pillar.
        TextView txt_y_10s_obj=(TextView)findViewById(R.id.txt_year_mstar);
        TextView txt_m_10s_obj=(TextView)findViewById(R.id.txt_month_mstar);
        TextView txt_d_10s_obj=(TextView)findViewById(R.id.txt_day_mstar);
        TextView txt_h_10s_obj=(TextView)findViewById(R.id.txt_hour_mstar);
        txt_y_10s_obj.setText(bean.getStr10ShenOfYear());
        txt_m_10s_obj.setText(bean.getStr10ShenOfMonth());
        txt_d_10s_obj.setText(bean.getStr10ShenOfDay());
        txt_h_10s_obj.setText(bean.getStr10ShenOfHour());
    }

    /**
     * fill minor star information
     * @param bean  the calc 8words result.
     */
    private void fillInMinStarInfo(OutParm8Words bean){
        // Each pillar's hidden-branch list already holds 10Shen strings, so only the joining by
        // getMinorStar happens here.
        String Y_MinorStar=getMinorStar(bean.getLstHideInBranchOfYearStr());
        String M_MinorStar=getMinorStar(bean.getLstHideInBranchOfMonthStr());
        String D_MinorStar=getMinorStar(bean.getLstHideInBranchOfDayStr());
        String H_MinorStar=getMinorStar(bean.getLstHideInBranchOfHourStr());

        //Show them in the text box
        TextView txt_y_MS_obj=(TextView)findViewById(R.id.txt_year_2star);
        TextView txt_m_MS_obj=(TextView)findViewById(R.id.txt_month_2star);
        TextView txt_d_MS_obj=(TextView)findViewById(R.id.txt_day_2star);
        TextView txt_h_MS_obj=(TextView)findViewById(R.id.txt_hour_2star);
        txt_y_MS_obj.setText(Y_MinorStar);
        txt_m_MS_obj.setText(M_MinorStar);
        txt_d_MS_obj.setText(D_MinorStar);
        txt_h_MS_obj.setText(H_MinorStar);
    }

    /**
     * fill minor star information
     * 
     * @param ListStr  get minor star by check the sBranch.
     * @return String of minor star, use segment to segment each stars.
     *                 例如：比肩 劫財
     */
    private String getMinorStar(List<String> ListStr){
        // Puts a space and a newline between entries and a single space after the last one, so
        // each star sits on its own line. Example: entries A and B give A, space, newline, B,
        // space; an empty list gives an empty string.
        StringBuffer strReturn = new StringBuffer();
        int iCount = 0;
        while(iCount < ListStr.size()){
            //Concat the minor star
            strReturn.append(ListStr.get(iCount)); 
            //segment the minor star
            strReturn.append((iCount<(ListStr.size()-1))?" \n":" ");
            iCount ++ ;
        }
        return strReturn.toString();
    }

    /**
     * fill nothing star information
     * @param out_bean  the calc 8words result.
     */
    private void fillNothingInfo(OutParm8Words out_bean){
        // Unlike the stem and branch text, the nothing star is computed here from each pillar's
        // stem and branch indexes, stem passed first.
        TextView txt_R_y_obj=(TextView)findViewById(R.id.txt_xp_year_no);
        TextView txt_R_m_obj=(TextView)findViewById(R.id.txt_xp_month_no);
        TextView txt_R_d_obj=(TextView)findViewById(R.id.txt_xp_day_no);
        TextView txt_R_h_obj=(TextView)findViewById(R.id.txt_xp_hour_no);
        txt_R_y_obj.setText(Util8Words.getNothingStar(out_bean.getIYearColUp(),out_bean.getIYearColDown()));
        txt_R_m_obj.setText(Util8Words.getNothingStar(out_bean.getIMonthColUp(),out_bean.getIMonthColDown()));
        txt_R_d_obj.setText(Util8Words.getNothingStar(out_bean.getIDayColUp(),out_bean.getIDayColDown()));
        txt_R_h_obj.setText(Util8Words.getNothingStar(out_bean.getIHourColUp(),out_bean.getIHourColDown()));
    }
    /**
     * fill na yin information
     * 
     * @param out_bean  the calc 8words result.
     */
    private void fillInNaYinInfo(OutParm8Words out_bean){
        // Na yin strings come ready-made from the bean, whereas the luck rows compute theirs
        // through Util8Words.getWX_nayin.
        TextView txt_NY_Y_obj=(TextView)findViewById(R.id.txt_xp_year_ny);
        TextView txt_NY_M_obj=(TextView)findViewById(R.id.txt_xp_month_ny);
        TextView txt_NY_D_obj=(TextView)findViewById(R.id.txt_xp_day_ny);
        TextView txt_NY_H_obj=(TextView)findViewById(R.id.txt_xp_hour_ny);
        txt_NY_Y_obj.setText(out_bean.getNayin_Year());
        txt_NY_M_obj.setText(out_bean.getNayin_Month());
        txt_NY_D_obj.setText(out_bean.getNayin_Day());
        txt_NY_H_obj.setText(out_bean.getNayin_Hour());
    }

    /**
     * The layout must be set before any filler runs, because every findViewById in the fillers
     * looks inside it.
     */
    private void initMain() {
        setContentView(R.layout.calc8wordsxipan);
        mi = new MenuInflater(this);

        // Must precede loadData: fillBLInfo and fillLNInfo read now_year, which would otherwise
        // still be 0.
        now_year = Calendar.getInstance().get(Calendar.YEAR);
        //Init data
        loadData();
        Log.d("CALC8WORDS", "Finish init the view...");

    }
    
    /**
     * No setOnClickListener call in this class registers the activity, and the method does
     * nothing.
     */
    @Override
    public void onClick(View v) {
    	//不处理--
    }

    /**
     * Expects the intent to carry a bundle under Parm8Words with the bean under OutParm8Words.
     * With no intent or no bean it only logs the reason and leaves the inflated layout unfilled.
     * The fillers write separate views, so their order is free.
     */
    private void loadData() {
        String sLogDebug = "";
        Log.d("CALC8WORDS", "Start Load data ...");
        Intent intent = getIntent();
        OutParm8Words o8w = null;
        if (intent == null) {
            sLogDebug = "[loadData] Input intent is null!";
        } else {
            Bundle bundle = intent.getBundleExtra("Parm8Words");
            o8w = (OutParm8Words) bundle.get("OutParm8Words");
            if (o8w == null) {
                sLogDebug = "[loadData] Input OutParm8Words is null!";
            } else {
                Log.d("CALC8WORDS", "[loadData] Calc data ...");
                //Calc and fill in the Master stars
                fillInMasterStarInfo(o8w);
                //Calc and fill in the TIANGAN
                fillInGanInfo(o8w);
                //Calc and fill in the DIZhi
                fillInZhiInfo(o8w);
                //Calc and fill in the minor stars
                fillInMinStarInfo(o8w);
                //Calc and fill in the na_yin(M)
                fillInNaYinInfo(o8w);
                //Calc and fill in the nothing
                fillNothingInfo(o8w);
                //Calc and fill in the CS
                fillCSInfo(o8w);
                //Calc and fill in the BL
                fillBLInfo(o8w);
                //Calc and fill in the LN
                fillLNInfo(o8w);
                
                //get the ScrollView
                xipanInfo = (ScrollView)findViewById(R.id.xipan_info);
                
                Log.d("CALC8WORDS", "[loadData] End Calc data ...");
                
                // randomly hide the xipan information
                if (getHiddenOrNot() == true){
                    // INVISIBLE keeps the scroll view's space and its filled text; nothing in this
                    // class sets it visible again.
                    Log.d("CALC8WORDS", "Hiden the xipan information ...");
                    xipanInfo.setVisibility(View.INVISIBLE);
                }                
                Log.d("CALC8WORDS", "Start Load data ...");
                // Returning here skips the final log, which only reports the failure reason.
                return;
            }
        }
        Log.d("CALC8WORDS", sLogDebug);
    }
    
    /**
     * code snip for get hidden or not
     * 
     * @return true if the random number is not above 50
     */
    private boolean getHiddenOrNot(){
        // Math.random()*100 lies in [0,100), and rint maps it to 0..100. Values up to 50 hide the
        // view, and rint sends 50.5 to 50, so slightly more than half of calls return true.
        double rand_var = 1;
        int i_irand_var = 0;
        rand_var= Math.random()*100 ;
        i_irand_var = (int)Math.rint(rand_var);
        Log.d("CALC8WORDS", "[getHiddenOrNot] randomNum is "+i_irand_var );
        if (i_irand_var<=50)
            return true;
        return false;
    }
    
    /**
     * make year info for big luck display
     */
    private String makeYearsInfo4bigLucky(int iAdvyears, int i_index, int iBirthYear){
        // Builds two lines: the age at which period i_index starts plus the years label, then the
        // calendar year of that start. Example: iAdvyears 3, i_index 4, birth 1990 gives 33 and
        // 2023, with every period assumed ten years long.
        StringBuffer sb=new StringBuffer();
        String sYears_4_bl = this.getString(R.string.adv2tab_lbl_years_name); 
        
        //assume all big_lucken 10 years
        int i_ad_years = iAdvyears + (i_index - 1)*10;
        sb.append(""+ i_ad_years).append(sYears_4_bl).append("\n");
        // Adding the birth year turns the start age into a calendar year.
        i_ad_years += iBirthYear;
        sb.append(""+i_ad_years);
        return sb.toString();
    }
    
    /**
     * get year info for Liu nian display
     */
    private String makeYearsInfoLN(int i_index, int iBirthYear){

        // A negative age is clamped to 0 while the year line stays as passed. fillLNInfo passes
        // age-1 for the previous year, which is -1 when the birth year equals now_year.
        if (i_index < 0 ) i_index = 0;
        String sYears_4_ln = this.getString(R.string.adv2tab_lbl_years_name); 
        StringBuffer sb=new StringBuffer();
        sb.append(i_index).append(sYears_4_ln).append("\n");
        sb.append(iBirthYear);
        return sb.toString();
    }

    /**
     * populate LU NIAN info
     * @param out_bean  the calc 8words result.
     */
    private void fillLNInfo(OutParm8Words out_bean){
        // Shows flowing years around now_year: suffix 1 is this year, 2 is next year, 0 is the
        // previous year. Stem and branch indexes step from the birth-year pillar by the age, stems
        // cycling in 10 and branches in 12.
        int iAfterBornYears = out_bean.getAfterBorn_years();
        int iBirthYear = out_bean.getN_year();
        int iDayGanUp = out_bean.getIDayColUp();        
        int iYearGanUp = out_bean.getIYearColUp();
        int iYearZhiDown = out_bean.getIYearColDown();        
        int iNG_cal0,iNZ_cal0,iNG_cal1,iNZ_cal1,iNG_cal2,iNZ_cal2;
        int iI_liu = now_year - iBirthYear;
        // Example: year stem 6, year branch 8, age 34: the stem 6+4=10 wraps to 0 and the branch
        // 8+10=18 wraps to 6. The next year gives 1 and 7, and the previous year gives 9 and 5.
        iNG_cal1= iYearGanUp + iI_liu%10;
        iNZ_cal1= iYearZhiDown + iI_liu%12;
        // The next year is one step further on both cycles, and the previous year is one step
        // back on both.
        iNG_cal2=iNG_cal1 + 1;
        iNZ_cal2 = iNZ_cal1 + 1;
        iNG_cal0=iNG_cal1 - 1;
        iNZ_cal0 = iNZ_cal1 - 1;

        // A single subtraction suffices only if the bean's year stem lies in 0..9 and its branch
        // in 0..11. Sums then reach at most 19 for stems and 23 for branches, which one step
        // brings back into range.
        if (iNG_cal1 > 9) iNG_cal1 = iNG_cal1-10;
        // Branch sums above 11 are wrapped once by 12.
        if (iNZ_cal1 > 11) iNZ_cal1 = iNZ_cal1-12;
        if (iNG_cal2 > 9) iNG_cal2 = iNG_cal2-10;
        if (iNZ_cal2 > 11) iNZ_cal2 = iNZ_cal2-12;
        if (iNG_cal0 > 9) iNG_cal0 = iNG_cal0-10;
        if (iNZ_cal0 > 11) iNZ_cal0 = iNZ_cal0-12;
        // For a non-negative age only the previous-year indexes can drop below zero, by one when
        // the base index and the age remainder are both 0; one addition restores the range.
        if (iNG_cal0 <0) iNG_cal0 = iNG_cal0+10;
        if (iNZ_cal0 <0) iNZ_cal0 = iNZ_cal0+12;
         

        Log.d("CALC8WORDS", "[fillBLInfo] iNG_cal1: " + iNG_cal1 + "; iNZ_cal1:" + iNZ_cal1 );
        Log.d("CALC8WORDS", "[fillBLInfo] iNG_cal2: " + iNG_cal2 + "; iNZ_cal2:" + iNZ_cal2 );
        Log.d("CALC8WORDS", "[fillBLInfo] iNG_cal0: " + iNG_cal0 + "; iNZ_cal0:" + iNZ_cal0 );

        //GUI value
        TextView txt_ln1_yrs_obj=(TextView)findViewById(R.id.txt_xp_liu1_yrs);
        TextView txt_ln2_yrs_obj=(TextView)findViewById(R.id.txt_xp_liu2_yrs);
        // Each years cell shows the age, then the calendar year; the next year adds one to both.
        txt_ln1_yrs_obj.setText(makeYearsInfoLN(iI_liu, now_year));
        txt_ln2_yrs_obj.setText(makeYearsInfoLN(iI_liu+1, now_year + 1));
        
        //show liu 0 year.
        TextView txt_ln0_yrs_obj=(TextView)findViewById(R.id.txt_xp_liu0_yrs);
        txt_ln0_yrs_obj.setText(makeYearsInfoLN(iI_liu-1, now_year - 1));
        
        //show tian gan water ...
        TextView txt_ln1_gan_obj=(TextView)findViewById(R.id.txt_xp_liu1_gan);
        TextView txt_ln2_gan_obj=(TextView)findViewById(R.id.txt_xp_liu2_gan);
        TextView txt_ln0_gan_obj=(TextView)findViewById(R.id.txt_xp_liu0_gan);
        // The text lookups receive the wrapped indexes, so they depend on the range rules above.
        txt_ln1_gan_obj.setText(Util8Words.getTianGan(iNG_cal1));
        txt_ln2_gan_obj.setText(Util8Words.getTianGan(iNG_cal2));
        txt_ln0_gan_obj.setText(Util8Words.getTianGan(iNG_cal0));
        
        //show di zhi water ...
        TextView txt_ln1_zhi_obj=(TextView)findViewById(R.id.txt_xp_liu1_zhi);
        TextView txt_ln2_zhi_obj=(TextView)findViewById(R.id.txt_xp_liu2_zhi);
        TextView txt_ln0_zhi_obj=(TextView)findViewById(R.id.txt_xp_liu0_zhi);
        txt_ln1_zhi_obj.setText(Util8Words.getZhi(iNZ_cal1));
        txt_ln2_zhi_obj.setText(Util8Words.getZhi(iNZ_cal2));
        txt_ln0_zhi_obj.setText(Util8Words.getZhi(iNZ_cal0));

        //show master star
        TextView txt_ln1_10ShenMstar_obj=(TextView)findViewById(R.id.txt_liu1_mstar);
        TextView txt_ln2_10ShenMstar_obj=(TextView)findViewById(R.id.txt_liu2_mstar);
        TextView txt_ln1_10Shen_Y=(TextView)findViewById(R.id.txt_liu0_mstar);

        //man, just fking a lot of real 10shen calc...
        txt_ln1_10ShenMstar_obj.setText(Util8Words.get10ShenDesc(Util8Words.getWX_10ShenInx(iDayGanUp,iNG_cal1)));
        txt_ln2_10ShenMstar_obj.setText(Util8Words.get10ShenDesc(Util8Words.getWX_10ShenInx(iDayGanUp,iNG_cal2)));
        txt_ln1_10Shen_Y.setText(Util8Words.get10ShenDesc(Util8Words.getWX_10ShenInx(iDayGanUp,iNG_cal0)));
        
        //get minor star
        List<Integer> icol_mid_inx1 = Util8Words.getHidenStemInBranch(iNZ_cal1);
        List<String> i_10Shen1 = Util8Words.get10ShenForBranch(icol_mid_inx1,iDayGanUp);
        String strGanHidenStar1 = getMinorStar(i_10Shen1);
        List<Integer> icol_mid_inx2 = Util8Words.getHidenStemInBranch(iNZ_cal2);
        List<String> i_10Shen2 = Util8Words.get10ShenForBranch(icol_mid_inx2,iDayGanUp);
        String strGanHidenStar2 = getMinorStar(i_10Shen2);
        List<Integer> icol_mid_inx0 = Util8Words.getHidenStemInBranch(iNZ_cal0);
        List<String> i_10Shen0 = Util8Words.get10ShenForBranch(icol_mid_inx0,iDayGanUp);
        String strGanHidenStar0 = getMinorStar(i_10Shen0);
        //show minor star
        TextView txt_ln1_10ShenMinor_obj=(TextView)findViewById(R.id.txt_liu1_2star);
        TextView txt_ln2_10ShenMinor_obj=(TextView)findViewById(R.id.txt_liu2_2star);
        TextView txt_ln1_10ShenMinor_Y=(TextView)findViewById(R.id.txt_liu0_2star);
        
        txt_ln1_10ShenMinor_obj.setText(strGanHidenStar1);
        txt_ln2_10ShenMinor_obj.setText(strGanHidenStar2);
        txt_ln1_10ShenMinor_Y.setText(strGanHidenStar0);

        //show liu nian NA yin
        TextView txt_ln1_ny_obj=(TextView)findViewById(R.id.txt_xp_liu1_ny);
        TextView txt_ln2_ny_obj=(TextView)findViewById(R.id.txt_xp_liu2_ny);
        // Na yin is filled for the current and next year only; getWX_nayin takes the branch index
        // first, then the stem.
        txt_ln1_ny_obj.setText(Util8Words.getWX_nayin(iNZ_cal1,iNG_cal1));
        txt_ln2_ny_obj.setText(Util8Words.getWX_nayin(iNZ_cal2,iNG_cal2));

        //show liu nian Chang Sheng
        TextView txt_ln1_cs_obj=(TextView)findViewById(R.id.txt_xp_liu1_cs);
        TextView txt_ln2_cs_obj=(TextView)findViewById(R.id.txt_xp_liu2_cs);
        TextView txt_ln0_cs_obj=(TextView)findViewById(R.id.txt_xp_liu0_cs);
        // Chang sheng pairs the day stem with each year's branch, matching fillCSInfo.
        txt_ln1_cs_obj.setText(Util8Words.getChangSheng(iDayGanUp,iNZ_cal1));
        txt_ln2_cs_obj.setText(Util8Words.getChangSheng(iDayGanUp,iNZ_cal2));
        txt_ln0_cs_obj.setText(Util8Words.getChangSheng(iDayGanUp,iNZ_cal0));
        
        //show liu nian no star
        TextView txt_ln1_no_obj=(TextView)findViewById(R.id.txt_xp_liu1_no);
        TextView txt_ln2_no_obj=(TextView)findViewById(R.id.txt_xp_liu2_no);
        TextView txt_ln0_no_obj=(TextView)findViewById(R.id.txt_xp_liu0_no);
        // The nothing star uses the year's own stem and branch, not the day stem.
        txt_ln1_no_obj.setText(Util8Words.getNothingStar(iNG_cal1,iNZ_cal1));
        txt_ln2_no_obj.setText(Util8Words.getNothingStar(iNG_cal2,iNZ_cal2));
        txt_ln0_no_obj.setText(Util8Words.getNothingStar(iNG_cal0,iNZ_cal0));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates into the MenuInflater created in initMain.
        mi.inflate(R.menu.calc8wordsxipanmenu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only returnTab closes the activity. True is returned for every item, so no selection
        // falls through to default handling.
        int itemId = item.getItemId();
        if (itemId == R.id.returnTab) {
            finish();
        }
        return true;
    }
}
