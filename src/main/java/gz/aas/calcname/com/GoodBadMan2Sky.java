/*
 * Gives a verdict for a pair of indices by joining them into a two-digit code and sorting it into
 * a 吉 or 凶 group, with 不詳 for anything else. The groups differ from the earth lookup, for example
 * at 2, 40 and 43.
 */
package gz.aas.calcname.com;

public class GoodBadMan2Sky {
    public static GoodBadResult getGoodBad(int i_man,int i_sky){
        int in_number;
        GoodBadResult gbr=new GoodBadResult();
        String good="吉";
        String bad="凶";
        String comment="";
        // The digit order is reversed from the parameter order: i_sky is the tens digit and i_man
        // the units digit. So i_man=3 and i_sky=2 give 23, which is 吉.
        in_number=i_sky*10+i_man;
        // Writes the inputs and the combined code to standard output on every call.
        System.out.println("[GoodBadMan2Sky.geteGoodBad] i_man:"+i_man+";i_sky:"+i_sky+";in_number:"+in_number);
        switch(in_number){
            case 0:
            case 1:
            case 10:
            case 11:
            case 12:
            case 21:
            case 22:
            case 23:
            case 32:
            case 40:
            case 43:
                good="吉";
                break;
            case 2:
            case 3:
            case 4:
            case 13:
            case 14:
            case 20:
            case 24:
            case 30:
            case 31:
            case 33:
            case 34:
            case 41:
            case 42:
            case 44:
                good=bad;
                break;
            // Handles any pair with a digit outside 0 to 4, or a negative index.
            default :
                good="不詳";
                comment="沒有該資訊！";
                break;
        }//end of switch
        gbr.setComment(comment);
        gbr.setGoodOrBad(good);
        return gbr;

    }
}
